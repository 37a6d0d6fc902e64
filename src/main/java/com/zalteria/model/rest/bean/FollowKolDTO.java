package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A recommended user to follow, with previews of their goods. */
public class FollowKolDTO implements Serializable {
    public String userId;
    public String nickname;
    public String headPic;
    public String tag;
    public int followed;
    public List<String> goodsImageList;
}
