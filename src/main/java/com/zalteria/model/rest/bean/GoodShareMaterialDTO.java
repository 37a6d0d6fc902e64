package com.zalteria.model.rest.bean;

import java.util.ArrayList;

/** A piece of share material (text and pictures) to copy and share. */
public class GoodShareMaterialDTO {
    public String nickName;
    public String headPic;
    public String content;
    public String shareContent;
    public ArrayList<String> imgList;
    public String shareCount;
    public int shared;
    public int isTop;
    public long createtime;
}
