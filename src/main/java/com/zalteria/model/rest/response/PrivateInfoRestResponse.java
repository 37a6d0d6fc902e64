package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.PrivateInfoDTO;

import java.util.List;

/**
 * Holder for the private message response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class PrivateInfoRestResponse {

    public static class TalkToUserResponse extends BaseResponse<Object> {
        public TalkToUserResponse() {
        }

        public TalkToUserResponse(Integer code) {
            super(code);
        }
    }

    public static class GetPrivateInfoUserListResponse extends BaseResponse<PrivateInfoUserListData> {
        public GetPrivateInfoUserListResponse() {
        }

        public GetPrivateInfoUserListResponse(Integer code) {
            super(code);
        }
    }

    public static class PrivateInfoUserListData {
        public List<PrivateInfoDTO> list;
    }
}
