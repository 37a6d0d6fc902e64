package com.zalteria.model.rest.bean;

/** A good of a qingdan sent to get its article id. */
public class SetArticleIdForUploadDTO {
    public String articleId;
    public long numIid;
    public String itemUrl;
    public Integer platform;
}
