package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of marks (saved articles / goods) of a category. */
public class MarkListDTO {
    public List<MarkDTO> list;
    public List<MarkDTO> markList;
    public int isLastPage;
    public int pageNo;
    public long lastUpDate;
    public int pageCount;
    public String categoryIntroduct;
    public CategoryNotice categoryNotice;

    /** Notice card shown on top of some system categories when isShow is 1. */
    public static class CategoryNotice {
        public int isShow;
        public String ava;
        public String nick;
        public String words;
    }
}
