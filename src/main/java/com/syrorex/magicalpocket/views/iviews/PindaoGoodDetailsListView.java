/*
 * Declares callbacks for a goods list: a server refresh with a GoodSortDTO, refresh stop, showing
 * or hiding an authorization prompt, and a network error.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.GoodSortDTO;

public interface PindaoGoodDetailsListView {

    void refreshGoodListFromServer(GoodSortDTO goodSortDTOs);

    void stopRefreshing();

    void showPddShouquan();

    void dismissPddShouquan();

    void netWorkError();
}
