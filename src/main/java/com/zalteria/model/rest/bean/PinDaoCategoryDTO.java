package com.zalteria.model.rest.bean;

import java.util.List;

/** Sub-categories of a goods channel. */
public class PinDaoCategoryDTO {
    public int category1Id;
    public List<SearchCategoryItemDTO> list;
}
