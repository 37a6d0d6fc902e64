package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.List;

/**
 * Holder for the popup response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class PopupRestResponse {

    public static class PopupListResponse extends BaseResponse<Object> {
        public PopupListResponse() {
        }

        public PopupListResponse(Integer code) {
            super(code);
        }
    }

    public static class AfterVideoResponse extends BaseResponse<Object> {
        public AfterVideoResponse() {
        }

        public AfterVideoResponse(Integer code) {
            super(code);
        }
    }

    public static class ListNewResponse extends BaseResponse<ListNewData> {
        public ListNewResponse() {
        }

        public ListNewResponse(Integer code) {
            super(code);
        }
    }

    public static class ListNewData {
        public List<MessageDTO> sData;
    }

    public static class ReduceResponse extends BaseResponse<Object> {
        public ReduceResponse() {
        }

        public ReduceResponse(Integer code) {
            super(code);
        }
    }

    public static class WhenChangeResponse extends BaseResponse<Object> {
        public WhenChangeResponse() {
        }

        public WhenChangeResponse(Integer code) {
            super(code);
        }
    }
}
