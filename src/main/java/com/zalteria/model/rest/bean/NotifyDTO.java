package com.zalteria.model.rest.bean;

import java.io.Serializable;

/** A notice bar shown on an order / good, with its colours and link. */
public class NotifyDTO implements Serializable {
    public String title;
    public String titleColor;
    public String remark;
    public String contentColor;
    public String bgColor;
    public String borderColor;
    public String picurl;
    public String link;
    public String linkColor;
    public String clickurlAndroid;
}
