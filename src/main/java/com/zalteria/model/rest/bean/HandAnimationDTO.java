package com.zalteria.model.rest.bean;

/** A pointing-hand guide animation shown on a page (className) or channel (pindaoId). */
public class HandAnimationDTO {
    public int id;
    public String className;
    public String pindaoId;
    public String pic;
    public String smallPicUrl;
    public String clickUrl;
    public boolean isSmall;
    public boolean close;
}
