/*
 * Defines data classes for the follow-moments list: each stores its constructor arguments in
 * public mutable fields and does nothing else, and the empty classes signal by their type alone.
 * Several pair a position with a dynamicListType value, so a receiver gets both numbers together
 * in one object.
 */
package com.syrorex.magicalpocket.views.responses;

/**
 * 发现-动态
 */

public class FollowMomentsViewResponse {

    public static class CollectFollowResponse {
        public int position;
        public int dynamicListType;
        public String _userId;

        /**
         * The userId argument is stored in the _userId field, so the parameter name and the field
         * name differ.
         */
        public CollectFollowResponse(int position, int dynamicListType, String userId) {
            this.position = position;
            this.dynamicListType = dynamicListType;
            this._userId = userId;
        }
    }

    //false隐藏  true显示
    public static class ShowOrDismissTabRedot {
        public boolean show;

        public ShowOrDismissTabRedot(boolean show) {
            this.show = show;
        }
    }

    public static class InvisibleFollowMonments {
    }

    public static class LazyLoadFollowMonments {
    }

    public static class AnimationViewShow {
        public boolean visible;

        public AnimationViewShow(boolean visible) {
            this.visible = visible;
        }
    }

    public static class RecommendNoDataUpdateFollowMonments {
        public boolean isSelectRecommendData;

        public RecommendNoDataUpdateFollowMonments(boolean isSelectRecommendData) {
            this.isSelectRecommendData = isSelectRecommendData;
        }
    }

    public static class RefreshFollowMonmentItemLike {

        public String dynamicId;
        public short like;
        public int position;
        public int likeNum;
        public int dynamicListType;

        /**
         * Fields are assigned by name rather than in declaration order, so callers follow the
         * parameter order dynamicId, like, position, likeNum, dynamicListType. Because like is a
         * short, an int value needs a cast.
         */
        public RefreshFollowMonmentItemLike(String dynamicId, short like, int position, int likeNum, int dynamicListType) {
            this.position = position;
            this.dynamicId = dynamicId;
            this.like = like;
            this.likeNum = likeNum;
            this.dynamicListType = dynamicListType;
        }
    }

    public static class RefreshFollowMonmentPage {
    }

    public static class ShowFollowMonmentPage {
    }

    public static class RefreshWeiBoContentItemLike {
        public int position;
        public int like;
        public int likeNum;
        public int dynamicListType;


        /**
         * Unlike the class above, like comes before position here and is an int, and there is no
         * id field, so calls to the two constructors cannot be swapped without changing their
         * arguments.
         */
        public RefreshWeiBoContentItemLike(int like, int position, int likeNum, int dynamicListType) {
            this.position = position;
            this.like = like;
            this.likeNum = likeNum;
            this.dynamicListType = dynamicListType;
        }
    }

    public static class CollectFollowDynamicDetailsResponse {
    }
}
