package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CouponListV2DTO;

/**
 * Holder for the coupon response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class CouponRestResponse {

    public static class CouponResponse extends BaseResponse<Object> {
        public CouponResponse() {
        }

        public CouponResponse(Integer code) {
            super(code);
        }
    }

    public static class CouponListV2Response extends BaseResponse<CouponListV2DTO> {
        public CouponListV2Response() {
        }

        public CouponListV2Response(Integer code) {
            super(code);
        }
    }
}
