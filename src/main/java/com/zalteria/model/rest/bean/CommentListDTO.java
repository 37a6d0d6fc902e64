/*
 * Three levels of nesting: the page, each Comment and each Comment's replies, and every level can
 * carry a GoodDTO list with a goodShow flag.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** A page of comments on a dynamic, with the like state of the dynamic itself. */
public class CommentListDTO {
    public int pageNo;
    public int pageCount;
    public int isLastPage;
    public int likeCount;
    /**
     * This liked belongs to the dynamic; each Comment has its own liked and likeCount.
     */
    public int liked;
    public int type;
    public int fromActivity;
    public String commentId;
    public List<Comment> list;

    public static class Comment {
        public String commentId;
        public String userId;
        public String nickname;
        public String headPic;
        public String content;
        public String commentPic;
        public long createtime;
        public int likeCount;
        public int liked;
        /**
         * Nothing here keeps replyCount equal to the size of replyList.
         */
        public int replyCount;
        public int isgood;
        public int istop;
        public String authorId;
        public String authorNickname;
        public List<GoodDTO> goodsList;
        /**
         * A plain boolean that is false unless set, kept apart from the goodsList contents.
         */
        public boolean goodShow;
        public List<CommentReply> replyList;

        /**
         * Replies hold only a name, text, picture and goods, with no ids or times.
         */
        public static class CommentReply {
            public String nickname;
            public String content;
            public String commentPic;
            public List<GoodDTO> goodsList;
            public boolean goodShow;
        }
    }
}
