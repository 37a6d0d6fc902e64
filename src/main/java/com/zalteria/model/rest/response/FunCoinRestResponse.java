package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

import java.util.List;

/**
 * Holder for the fun-coin task response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class FunCoinRestResponse {

    /**
     * The task items go straight to IngegralTaskListAdapter.setList.
     */
    public static class TaskListResponse extends BaseResponse<List> {
        public TaskListResponse() {
        }

        public TaskListResponse(Integer code) {
            super(code);
        }
    }
}
