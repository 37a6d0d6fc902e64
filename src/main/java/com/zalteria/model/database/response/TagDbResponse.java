/*
 * Two wrapper types that each carry a list of Tag objects; keeping them as separate classes lets a
 * receiver tell the two results apart by type.
 */
package com.zalteria.model.database.response;

import com.zalteria.model.database.bean.Tag;

import java.util.List;

public class TagDbResponse {

    public static class GoodTagListResponse {

        public List<Tag> tagList;

        public GoodTagListResponse(List<Tag> tagList) {
            this.tagList = tagList;
        }

    }

    public static class ArticleTagListResponse {

        public List<Tag> tagList;

        public ArticleTagListResponse(List<Tag> tagList) {
            this.tagList = tagList;
        }

    }

}
