package com.zalteria.model.rest.bean;

/** A goods sub-category; isMore marks the app's own "more" entry. */
public class SearchCategoryItemDTO {
    public int id;
    public int parentId;
    public String name;
    public String pic;
    public boolean isMore;

    public SearchCategoryItemDTO(String name, boolean isMore) {
        this.name = name;
        this.isMore = isMore;
    }
}
