package com.zalteria.model.rest.bean;

/** Taobao authorisation info (tbk/getTbShouquanInfo): app key, redirect and the end-page prefix. */
public class GetTbShouquanInfoDTO {
    public String appkey;
    public String redirectUri;
    public String judge;
}
