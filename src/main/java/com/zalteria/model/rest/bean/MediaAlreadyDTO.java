package com.zalteria.model.rest.bean;

/** Reading / viewing progress of one content type, kept by the app. */
public class MediaAlreadyDTO {
    public int contentType;
    public int alreadyProgress;
    public int alreadyTotalProgress;
}
