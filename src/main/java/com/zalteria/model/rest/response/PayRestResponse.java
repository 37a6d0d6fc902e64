package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.WxPayDTO;

/**
 * Holder for the payment response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class PayRestResponse {

    public static class BindResponse extends BaseResponse<Object> {
        public BindResponse() {
        }

        public BindResponse(Integer code) {
            super(code);
        }
    }

    public static class WxSignResponse extends BaseResponse<WxPayDTO> {
        public WxSignResponse() {
        }

        public WxSignResponse(Integer code) {
            super(code);
        }
    }

    public static class WithdrawCashResponse extends BaseResponse<Object> {
        public WithdrawCashResponse() {
        }

        public WithdrawCashResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by PayActivity with the payment result; it carries no server reply.
     */
    public static class PayResultResponse {
        public String payResult;

        public PayResultResponse(String payResult) {
            this.payResult = payResult;
        }
    }
}
