package com.zalteria.model.rest.bean;

/** A theme found by search. */
public class ThemeDTO {
    public int id;
    public String title;
    public String imageUrl;
    public int markCount;
}
