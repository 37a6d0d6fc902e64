/*
 * Sorts coupons into three separate lists, each null until assigned.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class CouponListV2DTO {
    public List<CouponDTO> unusedList;
    public List<CouponDTO> hasusedList;
    public List<CouponDTO> expiredList;
}
