package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

/**
 * Holder for the phone contact response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class PhoneListRestResponse {

    public static class PhoneFriends extends BaseResponse<Object> {
        public PhoneFriends() {
        }

        public PhoneFriends(Integer code) {
            super(code);
        }
    }
}
