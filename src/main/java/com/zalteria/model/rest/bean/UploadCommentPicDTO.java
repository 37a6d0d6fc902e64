package com.zalteria.model.rest.bean;

/** Result of uploading a comment picture; diskPath and fromActivity are set by the app. */
public class UploadCommentPicDTO {
    public String picSrc;
    public String diskPath;
    public int fromActivity;
}
