package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A comment shown under a feed item, with the comment it replies to (author*, revert*). */
public class CommentDTO implements Serializable {
    public String userId;
    public String nickname;
    public String content;
    public String commentPic;
    public List<GoodDTO> goodsList;
    public boolean goodShow;
    public String authorId;
    public String authorNickname;
    public String authorContent;
    public String revertCommentPic;
    public List<GoodDTO> revertGoodsList;
}
