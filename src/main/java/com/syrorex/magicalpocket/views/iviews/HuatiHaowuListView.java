/*
 * Callbacks for a server-loaded dynamic list: the list response, one item's detail response, or a
 * network error.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;

/**
 * 话题列表 IView
 */

public interface HuatiHaowuListView {
    void netWorkError();
    void refreshListFromServer(DynamicListDTO response);
    void setDynamicDetail(DynamicRestResponse.ListOneDetailResponse listData);
}
