package com.zalteria.model.rest.bean;

/** One yellow notice bar: text, colours and where a click goes. */
public class ListAppHuangTiaoItemDTO {
    public String id;
    public String content;
    public String txtColor;
    public String bgColor;
    public String androidUrl;
}
