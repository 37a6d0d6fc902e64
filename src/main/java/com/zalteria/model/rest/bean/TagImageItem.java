package com.zalteria.model.rest.bean;

/**
 * Picture, page URL and type of a channel tab, stored as JSON on the Tag entity. pindaoType 0 is
 * a list, 1 an article page and 2 a goods page at pindaoPageUrl.
 */
public class TagImageItem {
    public String pindaoPicNormal;
    public String pindaoPicSelected;
    public int pindaoPicWidth;
    public int pindaoPicHeight;
    public int pindaoPicNeedShow;
    public String pindaoPageUrl;
    public int pindaoType;

    public TagImageItem(String pindaoPicNormal, String pindaoPicSelected, int pindaoPicWidth,
                        int pindaoPicHeight, int pindaoPicNeedShow, String pindaoPageUrl, int pindaoType) {
        this.pindaoPicNormal = pindaoPicNormal;
        this.pindaoPicSelected = pindaoPicSelected;
        this.pindaoPicWidth = pindaoPicWidth;
        this.pindaoPicHeight = pindaoPicHeight;
        this.pindaoPicNeedShow = pindaoPicNeedShow;
        this.pindaoPageUrl = pindaoPageUrl;
        this.pindaoType = pindaoType;
    }
}
