/*
 * Holds one good's display text, links, id and prices as flat fields; the numeric ones read 0 when
 * unset, so a price of 0 cannot be told apart from a missing one.
 */
package com.zalteria.model.rest.bean;

/** The good shown in the bubble / pop-up tip. */
public class GetQipaoGoodDTO {
    public int status;
    public String title;
    public String pic;
    public String goodDesc;
    public String huangtiao;
    public String popupHuangtiao;
    public String androidUrl;
    public String item_url;
    public long numIid;
    public int platform;
    public double zk_final_price;
    public double denominations;
    public double tkPrice;
    public double tkPriceGaoyong;
    public double shareIncome;
}
