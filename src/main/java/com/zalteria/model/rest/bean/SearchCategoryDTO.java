package com.zalteria.model.rest.bean;

import java.util.List;

/** A first-level goods category with its second-level ones. */
public class SearchCategoryDTO {
    public int id;
    public String name;
    public List<SearchCategoryItemDTO> category2;
}
