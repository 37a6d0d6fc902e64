/*
 * Holds the users who liked one entry and a separate likeCount that nothing here ties to the
 * list's size.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** Users who liked a comment. */
public class LikeListDTO {
    public String commendId;
    public int likeCount;
    public List<Like> list;

    public static class Like {
        public String userId;
        public String nickname;
    }
}
