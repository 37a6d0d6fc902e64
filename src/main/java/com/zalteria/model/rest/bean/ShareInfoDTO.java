package com.zalteria.model.rest.bean;

/** Texts and link for sharing the invite page. */
public class ShareInfoDTO {
    public String share_title;
    public String share_content;
    public String share_logo;
    public String share_url;
    /** New shares since last look (stat/shareIncrease). */
    public int shareIncreaseCount;
}
