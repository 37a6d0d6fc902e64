package com.zalteria.model.rest.bean;

/** Which tip of the home page is pending; kept by the app as JSON. */
public class ShowMainTipDTO {
    public boolean isFuLi;
    public boolean isClickShengQian;
}
