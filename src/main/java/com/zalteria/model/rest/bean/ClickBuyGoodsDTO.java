package com.zalteria.model.rest.bean;

/** Result of recording a buy click: the link to open. */
public class ClickBuyGoodsDTO {
    public String click_url;
}
