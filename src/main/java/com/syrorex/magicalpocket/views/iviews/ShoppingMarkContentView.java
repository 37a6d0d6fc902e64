/*
 * Declares callbacks that fill a goods view: item detail, a recommended list, shop info from a
 * mark URL string, and a list of HuangTiao items.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;

import java.util.List;

public interface ShoppingMarkContentView {

    void refreshItemDetail(GoodDTO good);

    void refershRecommendItemList(GoodListDTO goodList);

    void refreshShopInfo(String markUrl);

    void setHuangTiaoView(List<ListAppHuangTiaoItemDTO> datas);
}
