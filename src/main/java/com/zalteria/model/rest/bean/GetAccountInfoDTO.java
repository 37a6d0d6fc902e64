package com.zalteria.model.rest.bean;

import java.util.List;

/** Account balance and withdrawal settings (goods/getAccountInfo, goods/getRewardAccountInfo). */
public class GetAccountInfoDTO {
    public double balance;
    public double cash;
    public double tixianZhong;
    public double total;
    public int couponCount;
    /** Withdrawal amounts to choose from. */
    public List<Integer> amounts;
    public int isShowBalance;
    public int getCashHiddenNoAlipayBtn;
    public int isOpenTixianTongzhi;
    public String IDNumber;
    public String phone;
}
