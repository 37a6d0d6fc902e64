/*
 * Holds the collect and like entries on the user's content. allList is the paged history, and
 * listNewCollectAndLike is a second list beside it with the same item type.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** Collects and likes of the user's content. */
public class ZhuancangAndLikeListDTO {
    public AllList allList;
    public List<ZhuancangAndLike> listNewCollectAndLike;

    public static class AllList {
        public List<ZhuancangAndLike> list;
        public int isLastPage;
        /**
         * This is a boxed Long, so it is null when the reply leaves it out, and any code that
         * unboxes it must check for null first.
         */
        public Long lastUpDate;
    }

    /** One collect or like; sourceCommentId > 0 when a comment was liked. */
    public static class ZhuancangAndLike {
        public int dataAction;
        public String userId;
        public String nickname;
        public String headPic;
        public String markId;
        public String articleId;
        public String dyncId;
        public String qingdanId;
        public int isGoods;
        public String title;
        public String content;
        public String markImage;
        public String categoryName;
        public long sourceCommentId;
        public long createtime;
    }
}
