/*
 * Holds one coupon as plain fields; amount, isValid and select read 0 when never set.
 */
package com.zalteria.model.rest.bean;

public class CouponDTO {
    public String id;
    public double amount;
    public String disc;
    public String expDisc;
    public String validinfo;
    public int isValid;
    public int select;
}
