/*
 * Declares callbacks for a goods list: a server refresh with a GoodListDTO, refresh stop, showing
 * or hiding an authorization prompt, a network error and a category response.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;

public interface PindaoGoodListView {

    void refreshGoodListFromServer(GoodListDTO good);

    void stopRefreshing();

    void showPddShouquan();

    void dismissPddShouquan();

    void netWorkError();

    void pinDaoCategoryResponse(PinDaoCategoryDTO pinDaoCategoryDTO);
}
