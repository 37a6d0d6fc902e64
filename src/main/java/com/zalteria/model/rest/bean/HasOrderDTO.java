package com.zalteria.model.rest.bean;

/** Whether the user has an order, with the tip to show (meiwu/hasOrder). */
public class HasOrderDTO {
    public Integer hasOrder;
    public String content;
    public String url;
}
