package com.zalteria.model.rest.bean;

/** Weibo login / analysis state. */
public class WeiboDTO {
    public String weibocompleted;

    public static class Key {
        public String key;
    }
}
