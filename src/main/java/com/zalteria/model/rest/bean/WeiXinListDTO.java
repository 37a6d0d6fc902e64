package com.zalteria.model.rest.bean;

/** A WeChat account bound to the user. */
public class WeiXinListDTO {
    public String weixin_third_unionid;
    public String weixin_third_nickname;
    public String weixin_head_pic;
}
