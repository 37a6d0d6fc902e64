/*
 * Wraps the list of GoodShareCategoryDTO entries.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class ListGoodShareCategoryDTO {
    public List<GoodShareCategoryDTO> list;
}
