package com.zalteria.model.rest.bean;

/** A page URL to open (mark/popUrl). */
public class PopUrlDTO {
    public String url;
}
