package com.zalteria.model.rest.bean;

import java.util.List;

/** Head of a topic page. */
public class ListTagArticleTopDTO {
    public HuatiInfoBean huatiInfo;

    public static class HuatiInfoBean {
        public int biaoqianId;
        public String title;
        public int shareCnt;
        /** Pictures of goods shared under the topic. */
        public List<String> goodList;
    }
}
