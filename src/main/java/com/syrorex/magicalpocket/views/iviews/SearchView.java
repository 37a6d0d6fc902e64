/*
 * Declares one callback that passes a view another user's info response.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.response.UserRestResponse;

public interface SearchView {
    void notifyData(UserRestResponse.OtherInfoResponse otherInfoResponse);
}
