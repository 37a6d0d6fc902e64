/*
 * Two int flags, one for each kind, plus a title and a remark.
 */
package com.zalteria.model.rest.bean;

public class CanUseCouponOrHongbaoDTO {
    public int canUseCoupon;
    public int canUseHongbao;
    public String title;
    public String remark;
}
