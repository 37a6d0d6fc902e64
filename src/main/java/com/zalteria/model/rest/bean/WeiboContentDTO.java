/*
 * Carries one saved Weibo post: who posted and saved it, its text, images and topic tags, its
 * category, and the viewer's like and collect flags with the counts. Serializable lets it travel
 * whole by Java serialization.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A saved Weibo post inside a dynamic. */
public class WeiboContentDTO implements Serializable {
    public String articleId;
    public String markId;
    public long userId;
    public String nickname;
    public String headPic;
    public short followed;
    public String weiboUsername;
    public String url;
    public String introduct;
    public String talkContent;
    public List<DayMarkDTO.Image> imageList;
    public List<HuaTiItemDTO> biaoqianList;
    public String categoryId;
    public String categoryName;
    public int privated;
    /** 1 on, 2 follow the local setting, others off. */
    public int tupianshibie;
    public int liked;
    public int likeCnt;
    public int collected;
    public int markCnt;
    public int commontCnt;
    public int shareCnt;
}
