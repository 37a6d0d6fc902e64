/*
 * Mirrors the articleId and platform of CommentSelectGoodDTO, without the picture or Bitmap.
 */
package com.zalteria.model.rest.bean;

public class CommentSelectGoodUploadDTO {
    public String articleId;
    public Integer platform;
}
