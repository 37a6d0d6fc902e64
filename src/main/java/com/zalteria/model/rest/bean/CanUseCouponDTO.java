/*
 * canUse is an int flag, with a remark string next to it.
 */
package com.zalteria.model.rest.bean;

public class CanUseCouponDTO {
    public int canUse;
    public String remark;
}
