package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of the goods card swipe, with the theme (qingdan) it belongs to. */
public class CardSlideDTO {
    public Goods goods;
    public Qingdan qingdan;

    public static class Goods {
        public int isLastPage;
        public List<GoodDTO> list;
    }

    public static class Qingdan {
        public String title;
        public String vicetitle;
        public String pic;
        public String keyword;
        public int displaymode;
    }
}
