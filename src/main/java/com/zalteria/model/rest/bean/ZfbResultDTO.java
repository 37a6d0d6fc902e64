package com.zalteria.model.rest.bean;

/** Result string of an Alipay payment, parsed from JSON. */
public class ZfbResultDTO {
    public TradeAppPayResponse alipay_trade_app_pay_response;

    public static class TradeAppPayResponse {
        public String out_trade_no;
    }
}
