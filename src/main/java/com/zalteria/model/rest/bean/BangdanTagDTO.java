package com.zalteria.model.rest.bean;

/** A tag (tab) of a ranking list. */
public class BangdanTagDTO {
    public int id;
    public int type;
    public String title;
    public String pic;
    public boolean selected;
}
