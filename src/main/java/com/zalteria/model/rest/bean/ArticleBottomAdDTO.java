/*
 * Holds the pic, pageUrl and clickUrl of an article's bottom ad, plus six Android ad id strings.
 */
package com.zalteria.model.rest.bean;

public class ArticleBottomAdDTO {
    public String pic;
    public String pageUrl;
    public String clickUrl;
    public String csjAdAndroidId;
    public String csjGdAndroidId;
    public String csjSearchAndroidId;
    public String gdtAdAndroidId;
    public String gdtGdAndroidId;
    public String gdtSearchAndroidId;
}
