package com.zalteria.model.rest.bean;

import java.util.List;

/** Goods of a category, with its third-level categories. */
public class GoodSortDTO {
    public List<SearchCategoryItemDTO> category3;
    public List<GoodDTO> list;
    public int isLastPage;
    /** Layout of the category head: 1 or 2. */
    public int display_mode;
}
