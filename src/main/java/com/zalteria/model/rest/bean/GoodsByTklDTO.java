package com.zalteria.model.rest.bean;

/** The good found for a pasted Taobao password / link, with price-comparison info. */
public class GoodsByTklDTO {
    public GoodDTO goods;
    public int popType;
    public String text;
    public String showQueryTip;
    public QueryBanner queryBanner;
    public int taobaoBijia;
    public int pddBijia;
    public TaobaoBijiaTkPrice taobaoBijiaTkPrice;

    public static class QueryBanner {
        public String pic;
        public String text;
        public String textColor;
        public String androidUrl;
    }

    /** Rebates of the same good on Taobao. */
    public static class TaobaoBijiaTkPrice {
        public double tkPrice;
        public double tkPriceGaoyong;
        public double tkPriceSuper;
    }
}
