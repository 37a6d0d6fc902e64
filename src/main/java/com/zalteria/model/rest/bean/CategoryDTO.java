package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's category (folder) of saved articles (isgoods 0) or goods (isgoods 1). Uploaded as JSON
 * with dataActive 1 create, 2 update, 3 delete with marks, 4 delete category only.
 */
public class CategoryDTO implements Serializable {
    public String id;
    public String userId;
    public String parentid;
    public String name;
    public String introduce;
    public int isgoods;
    public Short privated;
    public Long orderid;
    public long createtime;
    public long updatetime;
    public short dataActive;
    public int bookmarkCount;
    public String bookmarkTitle;
    public String bookmarkImgUrl;
    public int amount;
    public boolean checked;
    public ArrayList<String> markIds;
    public List<GoodsInfoListBean> goodsInfoList;
    public List<GoodsInfoListBean> markInfoList;
    public Map<String, Object> latestDynamic;
    private String sortLetters;
    private String sortPinYin;

    public Short getPrivated() {
        return privated;
    }

    public void setPrivated(Short privated) {
        this.privated = privated;
    }

    public Long getOrderid() {
        return orderid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    /** First letter of the name's pinyin, "#" for other names; used by the side index bar. */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /** Full pinyin of the name, used to sort categories. */
    public String getSortPinYin() {
        return sortPinYin;
    }

    public void setSortPinYin(String sortPinYin) {
        this.sortPinYin = sortPinYin;
    }

    /** Preview picture of a goods or mark inside the category. */
    public static class GoodsInfoListBean implements Serializable {
        public String goodsImgUrl;
        public String markImgUrl;
    }
}
