/*
 * Holds one category's int id and its name.
 */
package com.zalteria.model.rest.bean;

public class GoodShareCategoryDTO {
    public int id;
    public String name;
}
