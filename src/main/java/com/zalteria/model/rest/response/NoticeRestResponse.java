package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.InformListDTO;

/**
 * Holder for the notice response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class NoticeRestResponse {

    public static class InformListResponse extends BaseResponse<InformListDTO> {
        public InformListResponse() {
        }

        public InformListResponse(Integer code) {
            super(code);
        }
    }

    public static class UnreadInformCountResponse extends BaseResponse<UnreadCountData> {
        public UnreadInformCountResponse() {
        }

        public UnreadInformCountResponse(Integer code) {
            super(code);
        }
    }

    public static class UnreadCountData {
        public int count;
    }

    public static class MyNotifyListResponse extends BaseResponse<Object> {
        public MyNotifyListResponse() {
        }

        public MyNotifyListResponse(Integer code) {
            super(code);
        }
    }

    public static class MyNotifyStatResponse extends BaseResponse<Object> {
        public MyNotifyStatResponse() {
        }

        public MyNotifyStatResponse(Integer code) {
            super(code);
        }
    }

    public static class ListMeiResponse extends BaseResponse<Object> {
        public ListMeiResponse() {
        }

        public ListMeiResponse(Integer code) {
            super(code);
        }
    }

    public static class ReadNotifyResponse extends BaseResponse<Object> {
        public ReadNotifyResponse() {
        }

        public ReadNotifyResponse(Integer code) {
            super(code);
        }
    }

    public static class NoReadCountResponse extends BaseResponse<Object> {
        public NoReadCountResponse() {
        }

        public NoReadCountResponse(Integer code) {
            super(code);
        }
    }
}
