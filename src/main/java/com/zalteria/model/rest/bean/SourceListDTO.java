package com.zalteria.model.rest.bean;

import java.util.List;

/** A recommended source with some of its articles. */
public class SourceListDTO {
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public int sourceFansCount;
    public short isFollowed;
    public List<ArticleListBean> articleList;

    public static class ArticleListBean {
        public String id;
        public String title;
        /** Picture URLs separated by ','. */
        public String images;
    }
}
