package com.zalteria.model.rest.bean;

/** A tag of an article. */
public class TagDTO {
    public int tagId;
    public String tagName;
}
