package com.zalteria.model.rest.bean;

import java.util.ArrayList;

/** A post under a topic. */
public class ListHuatiMarkItemDTO {
    public String nickname;
    public String headPic;
    public long createtime;
    public ArrayList<String> imageList;
}
