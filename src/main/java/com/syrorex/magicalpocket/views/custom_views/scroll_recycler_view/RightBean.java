/*
 * A plain holder that RightRecyclerViewAdapter reads: getTag becomes the group title and
 * getItemDTOS the group's grid cells.
 */
package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.List;

/**
 * Right column group of ScrollRecyclerView: a top category (id, name) and its subcategories.
 */
public class RightBean {

    private int id;
    private String tag;
    /**
     * RightRecyclerViewAdapter treats null as no subcategories.
     */
    private List<SearchCategoryItemDTO> itemDTOS;

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<SearchCategoryItemDTO> getItemDTOS() {
        return itemDTOS;
    }

    public void setItemDTOS(List<SearchCategoryItemDTO> itemDTOS) {
        this.itemDTOS = itemDTOS;
    }
}
