package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

/**
 * Holder for the VIP purchase response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class BuyRestResponse {

    public static class Advancedfunction extends BaseResponse<Object> {
        public Advancedfunction() {
        }

        public Advancedfunction(Integer code) {
            super(code);
        }
    }

    public static class SignResponse extends BaseResponse<Object> {
        public SignResponse() {
        }

        public SignResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted when VIP was opened; screens hide their ads.
     */
    public static class OpenVipSuccessful {
    }
}
