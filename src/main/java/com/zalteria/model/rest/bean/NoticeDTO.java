package com.zalteria.model.rest.bean;

/** A system notice; content is the page URL to open. */
public class NoticeDTO {
    public String notifyId;
    public String title;
    public String content;
    public String picUrl;
    public Long publishTime;
    public Integer isread;
}
