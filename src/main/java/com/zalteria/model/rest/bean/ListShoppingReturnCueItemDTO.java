package com.zalteria.model.rest.bean;

/** A tip shown in the cash-back cue banner. */
public class ListShoppingReturnCueItemDTO {
    public String content;
    public String contentColor;
    public String backgroundColor;
    public String imageUrl;
    public String clickUrl;
}
