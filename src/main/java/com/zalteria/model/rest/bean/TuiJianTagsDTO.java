package com.zalteria.model.rest.bean;

/** A recommended channel; select and hasImage are kept by the app. */
public class TuiJianTagsDTO {
    public String tagName;
    public String tagImageURL;
    public int hasImage;
    public int select;
}
