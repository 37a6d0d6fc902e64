/*
 * Holds the data of one feed module as nested beans with public fields and no logic, all
 * Serializable, so the whole tree can be passed as one Serializable value. Flash-sale goods appear
 * twice: once at top level and again inside each time slot.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** Data of a module row in the feed: entries, tips and flash sales. */
public class MoKuaiDataDTO implements Serializable {
    public String url;
    public List<MokuaiListBean> mokuaiList;
    public List<TipListBean> tipList;
    public List<MiaoshaTimeListBean> miaoshaTimeList;
    /**
     * This list is kept apart from each slot's own miaoshaGoodList, and nothing in this class
     * links the two.
     */
    public List<MiaoshaGoodListBean> miaoshaGoodList;

    /**
     * Every nested bean implements Serializable because the outer lists hold them; a member that
     * is not Serializable would make serializing the outer object fail.
     */
    public static class MokuaiListBean implements Serializable {
        public String id;
        public String name;
        public String title;
        public String pic;
        public String img;
        public String bubble;
        public int shake;
        public String url;
        public String androidLink;
    }

    public static class TipListBean implements Serializable {
        public String id;
        public String title;
        public String content;
        public String pic;
        public int isRead;
        public String articleUrlAndroid;
    }

    /** A flash-sale time slot and its goods. */
    public static class MiaoshaTimeListBean implements Serializable {
        public String time;
        public String title;
        public int isActive;
        /**
         * A primitive long, so a countdown missing from the data reads as 0.
         */
        public long miaoshaCountDownTime;
        public String url;
        public List<MiaoshaGoodListBean> miaoshaGoodList;
    }

    /**
     * Also the element type of each MiaoshaTimeListBean's miaoshaGoodList.
     */
    public static class MiaoshaGoodListBean implements Serializable {
        public long numIid;
        public int platform;
        public String title;
        public String pic;
        public String remark;
        public double zkFinalPrice;
        public double zkFinalPriceMiaosha;
        public String androidLink;
    }
}
