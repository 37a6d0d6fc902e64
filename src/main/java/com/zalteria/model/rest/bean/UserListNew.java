package com.zalteria.model.rest.bean;

import java.util.List;

/** Recommended users and sources, grouped by the category they come from. */
public class UserListNew {
    public List<RecommendFrom> list2;
    public List<RecommendPersonAndFrom> list3;
    public SourceDataDTO sourceData;

    public static class RecommendFrom {
        public String categoryId;
        public String categoryName;
    }

    /** A group of recommended people; isSource marks a group of sources. */
    public static class RecommendPersonAndFrom {
        public String categoryId;
        public String categoryName;
        public boolean isSource;
        public List<RecommendPerson> interestUserList;
    }

    /** A recommended user, or (type 1) a source carried in sourceListDTO. */
    public static class RecommendPerson {
        public int type;
        public String userId;
        public String _userId;
        public String _categoryId;
        public String nickname;
        public String headPic;
        public String tag;
        public String interestReason;
        public int markCount;
        public List<String> markImgs;
        public short followed;
        public int hasNewDynamic;
        public boolean isAll;
        public boolean isManage;
        public SourceListDTO sourceListDTO;
    }
}
