package com.zalteria.model.rest.bean;

/** A picture of a qingdan: local file until uploaded, then its url. */
public class PicItem {
    public String diskPath;
    public String url;
}
