package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A qingdan (list of goods with text and pictures) published by a user. */
public class PublishContentDTO implements Serializable {
    public String id;
    public String dyncId;
    public int type;
    public int qingdanType;
    public String userId;
    public String nickname;
    public String headPic;
    public short followed;
    public String title;
    public String content;
    public String h5Content;
    /** Picture URLs separated by ','. */
    public String contentPic;
    public int contentPicCount;
    public int score;
    public String billId;
    public long createtime;
    public List<GoodDTO> goodsArticleIds;
    public List<HuaTiItemDTO> biaoqianList;
    public List<HuaTiItemDTO> collectBiaoqianList;
}
