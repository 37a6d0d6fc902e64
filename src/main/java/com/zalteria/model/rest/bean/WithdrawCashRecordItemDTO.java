package com.zalteria.model.rest.bean;

/** A withdrawal record; a head item (head) carries the totals. */
public class WithdrawCashRecordItemDTO {
    public boolean head;
    public double tixianzhong;
    public double yitixian;
    public String title;
    public int cash_state;
    public String remark;
    public String reason;
    public String createtime;
    public String link;
    public String link_name;
}
