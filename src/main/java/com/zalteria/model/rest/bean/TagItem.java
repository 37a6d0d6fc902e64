package com.zalteria.model.rest.bean;

/** A channel (pindao) tab as the server lists it. */
public class TagItem {
    public int id;
    public String name;
    public String pic;
    public int sort_id;
    /** Set by the app: JSON of the TagImageItem last stored for this channel. */
    public String imageJson;
    public String pindaoPicNormal;
    public String pindaoPicSelected;
    public int pindaoPicWidth;
    public int pindaoPicHeight;
    public int pindaoPicNeedShow;
    public String pindaoPageUrl;
    public int pindaoType;
}
