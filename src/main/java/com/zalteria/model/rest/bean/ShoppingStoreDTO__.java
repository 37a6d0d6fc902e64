/*
 * Nested Serializable holders for a good's detail data: basic fields, shop info, shop score lines,
 * ratings with keywords and reviews, and questions. They hold no logic, and every nested type is
 * Serializable, so the whole object can be passed as one Serializable value.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Shop and detail data of a Taobao good (shop, ratings, Q&A, pictures, video). */
public class ShoppingStoreDTO__ implements Serializable {
    public String title;
    public String priceText;
    public String sellCount;
    public List<String> images;
    public String descUrl;
    public String videoUrl;
    public String videoThumbnailURL;
    public String shopId;
    public String shopName;
    public String shopIcon;
    public String shopUrl;
    public List<EvaluatesBean> evaluates;
    public RateBean rate;
    /**
     * Declared as ArrayList rather than List, so a list of another List type cannot be assigned
     * here.
     */
    public ArrayList<AskAllBean> askAll;

    /** A shop score line, e.g. description / service / delivery. */
    public static class EvaluatesBean implements Serializable {
        public String title;
        /**
         * score and level are Strings, so no arithmetic is done on them in this class.
         */
        public String score;
        public String level;
    }

    /**
     * Groups the rating total, keyword counts and single reviews; totalCount is a String, not a
     * number.
     */
    public static class RateBean implements Serializable {
        public String totalCount;
        public List<KeywordsBean> keywords;
        public List<RateListBean> rateList;

        /**
         * Nested two levels deep and Serializable like its parent.
         */
        public static class KeywordsBean implements Serializable {
            public String word;
            public int count;
        }

        public static class RateListBean implements Serializable {
            public String userName;
            public String headPic;
            public String content;
            public List<String> images;
        }
    }

    public static class AskAllBean implements Serializable {
        public String askText;
        public String answerCountText;
    }
}
