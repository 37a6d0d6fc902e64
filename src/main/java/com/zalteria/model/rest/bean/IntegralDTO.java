package com.zalteria.model.rest.bean;

/** One entry of the credits (points) record. */
public class IntegralDTO {
    public int credits;
    public String action;
    public String rule;
    public String message;
    public int uv;
    public long createtime;
    /** Set by the app to draw the group header / footer of a day. */
    public boolean showTop;
    public boolean showBottom;
}
