/*
 * Pairs a category string with an int followed flag for it.
 */
package com.zalteria.model.rest.bean;

public class CategoryFollowedDTO {
    public String category;
    public int followed;
}
