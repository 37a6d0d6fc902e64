package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

/**
 * Holder for the note response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class NoteRestResponse {

    public static class LoadNoteListByMarkIdResponse extends BaseResponse<Object> {
        public LoadNoteListByMarkIdResponse() {
        }

        public LoadNoteListByMarkIdResponse(Integer code) {
            super(code);
        }
    }

    public static class LoadAllMarkNoteListResponse extends BaseResponse<Object> {
        public LoadAllMarkNoteListResponse() {
        }

        public LoadAllMarkNoteListResponse(Integer code) {
            super(code);
        }
    }

    public static class UploadResponse extends BaseResponse<Object> {
        public UploadResponse() {
        }

        public UploadResponse(Integer code) {
            super(code);
        }
    }
}
