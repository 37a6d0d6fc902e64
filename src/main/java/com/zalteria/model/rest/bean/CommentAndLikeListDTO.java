/*
 * A page of comment and like entries; lastUpDate is a long here, unlike the String in BillListDTO.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CommentAndLikeListDTO {
    public long lastUpDate;
    /**
     * isLastPage is an int flag, not a boolean.
     */
    public int isLastPage;
    public List<CommentAndLike> list;

    /**
     * Static nested entry; type and dataAction are raw ints, with no named constants here.
     */
    public static class CommentAndLike {
        public int type;
        public int dataAction;
        public String userId;
        public String nickname;
        public String headPic;
        public String content;
        public String hostContent;
        public String rightImg;
        public long createtime;
        public String markId;
        public String articleId;
        public String dyncId;
        public String qingdanId;
        public int isGoods;
    }
}
