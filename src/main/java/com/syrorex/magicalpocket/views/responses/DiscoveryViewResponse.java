/*
 * Groups data classes for the discovery screen; each holds public fields and no logic, and the two
 * empty ones signal only through their type. Three classes declare no constructor, so callers
 * create them empty and assign fields one by one.
 */
package com.syrorex.magicalpocket.views.responses;

import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;

/**
 * @description 发现界面
 */

public class DiscoveryViewResponse {

    public static class cComment{}

    public static class SubscribeEmptyResponse{}

    public static class CollapseStatusChange{

        public AppBarStateChangeListener.State state;

        public CollapseStatusChange(AppBarStateChangeListener.State state) {
            this.state = state;
        }
    }

    public static class SaveCurrentMarkListResponse{

        public int tagId;

        public SaveCurrentMarkListResponse(int tagId) {
            this.tagId = tagId;
        }
    }

    /**
     * With no constructor, id starts as null and the numbers start at 0 until the caller sets
     * them, so an unset followed or type reads as 0.
     */
    public static class ItemFollow{

        public String id;
        public int position;
        public int childenPosition;
        public short followed;
        public short type;

        @Override
        public String toString() {
            // Builds a debug string from all five fields; for example, id "a1" and position 2 with
            // the rest unset give ItemFollow{id='a1', position=2, childenPosition=0, followed=0,
            // type=0}.
            return "ItemFollow{" +
                    "id='" + id + '\'' +
                    ", position=" + position +
                    ", childenPosition=" + childenPosition +
                    ", followed=" + followed +
                    ", type=" + type +
                    '}';
        }
    }

    public static class ItemCollect{
        public String articleId;
        public int position;
        public short collect;
    }

    public static class LikeAndComment{
        public String articleId;
        public int position;
        public int likeCount;
        public int commentCount;
        public short liked;
    }
}
