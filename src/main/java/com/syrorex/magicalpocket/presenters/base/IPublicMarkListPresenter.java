/*
 * Declares one method that applies a mark update from an UpdateDailyMarkResponse.
 */
package com.syrorex.magicalpocket.presenters.base;

import com.syrorex.magicalpocket.views.responses.MarkViewResponse;

public interface IPublicMarkListPresenter {
    void updateMark(MarkViewResponse.UpdateDailyMarkResponse updateDailyMarkReponse);




}
