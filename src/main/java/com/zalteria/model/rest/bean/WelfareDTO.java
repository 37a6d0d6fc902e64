package com.zalteria.model.rest.bean;

/** Welfare (benefit) entries of the personal page. */
public class WelfareDTO {

    public static class WelfareItem {
        public String name;
        public String logo;
        public String url;
    }
}
