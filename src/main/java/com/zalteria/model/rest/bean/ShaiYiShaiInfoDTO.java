package com.zalteria.model.rest.bean;

import java.io.Serializable;

/** Money figures for the "show off" share page, and the URL for its QR code. */
public class ShaiYiShaiInfoDTO implements Serializable {
    public double fanxian;
    public double shengle;
    public double tixian;
    public double youhui;
    public double ggtx;
    public String url;
}
