package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of users who saved the same mark, each with some of their marks. */
public class UserDataListDTO {
    public List<UserData> list;
    public int pageCount;
    public int isLastPage;
    public long lastUpDate;

    public static class UserData {
        public UserBean user;
        public List<DayMarkDTO> marks;
    }

    public static class UserBean {
        public String userId;
        public String nickname;
        public String headPic;
        public Integer markCount;
        public Integer categoryCount;
        public Integer followed;
    }
}
