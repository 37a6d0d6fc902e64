package com.zalteria.model.rest.bean;

import java.util.List;

/** A theme with one page of its marks. */
public class ThemeArticleDTO {
    public ThemeDTO theme;
    public Page page;

    public static class Page {
        public List<DayMarkDTO> list;
        public int isLastPage;
        public String lastUpDate;
    }
}
