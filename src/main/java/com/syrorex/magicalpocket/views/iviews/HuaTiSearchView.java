/*
 * Two callbacks, each taking a HuaTiItemDTO list: one for items and one for categories.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.List;

/**
 * 社区话题搜索页面 IVIEW
 */

public interface HuaTiSearchView {
    void setHuaTiListData(List<HuaTiItemDTO> listData);
    void setHuaTiCategoryData(List<HuaTiItemDTO> listData);
}
