/*
 * Six references, all null by default; the kind of target can only be seen from which reference is
 * non-null. sqp and sqv share the Person type, so only the field, not the object, tells them
 * apart.
 */
package com.zalteria.model.rest.bean;

/**
 * What a share code resolves to; exactly one part is set: mkl (shared text), sqa (article), sqs
 * (source), sqc (category), sqp (user page) or sqv (user to follow).
 */
public class CodeDTO {
    public Mkl mkl;
    public Article sqa;
    public Source sqs;
    public Category sqc;
    public Person sqp;
    public Person sqv;

    /**
     * Static nested, so an instance needs no surrounding CodeDTO.
     */
    public static class Mkl {
        public String userId;
        public String nickName;
        public String headPic;
        public String title;
        public String content;
        public String pic;
        public String url;
    }

    public static class Article {
        public String articleId;
        public String title;
        public String img;
        public String userId;
        public String nickName;
        public String headPic;
    }

    public static class Source {
        public String sourceId;
        public String sourceName;
        public String sourceLogo;
        /**
         * The counts here are Strings, while followed is an int flag.
         */
        public String collectCount;
        public String markCount;
        public String followedCount;
        public int followed;
        /**
         * The share* fields are a second set of user fields beside the source's own.
         */
        public String shareUserId;
        public String shareNickName;
        public String shareHeadPic;
    }

    public static class Category {
        public String categoryId;
        public String categoryName;
        public String userIdForCategory;
        public String headPic;
        public String markCount;
        public String fansCount;
        public String followedCount;
        public int followed;
    }

    /**
     * The same shape serves both sqp and sqv.
     */
    public static class Person {
        public String userId;
        public String nickName;
        public String headPic;
        public String markCount;
        public String fansCount;
        public String followedCount;
        public int followed;
    }
}
