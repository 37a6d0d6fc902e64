package com.zalteria.model.rest.bean;

import java.util.List;

/** Withdrawal red packets: unused, used and expired. */
public class ListTixianHongbaoDTO {
    public List<CouponDTO> listWeishiyong;
    public List<CouponDTO> listYishiyong;
    public List<CouponDTO> listYiguoqi;
}
