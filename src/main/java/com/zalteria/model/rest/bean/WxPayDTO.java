package com.zalteria.model.rest.bean;

/** WeChat pay order parameters (pack is the package value), and the pay status. */
public class WxPayDTO {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String pack;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String out_trade_no;
    public int payStatus;
    /** Signed order string for Alipay (pay/aliSign). */
    public String aliSign;
}
