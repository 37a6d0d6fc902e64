package com.zalteria.model.rest.bean;

import android.graphics.Bitmap;

/** An attachment picked for a comment: a collected goods, or the camera picture (camera true). */
public class CommentSelectGoodDTO {
    public String articleId;
    public Integer platform;
    public String pic;
    public Bitmap bitmap;
    public boolean camera;
}
