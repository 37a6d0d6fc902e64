package com.zalteria.model.rest.bean;

import java.io.Serializable;

/** A topic tag (huati / biaoqian) that dynamics and qingdans can carry. */
public class HuaTiItemDTO implements Serializable {
    public int id;
    public String name;
    public String pic;
    public int tagCnt;
    public String huodongPic;
    public String huodongPicAndroidUrl;
    /** Set by the app for the "create this topic" entry. */
    public boolean isCreateNew;
    public boolean showLine;
}
