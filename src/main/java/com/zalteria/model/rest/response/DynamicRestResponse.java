/*
 * Declares one event type per dynamic, comment and topic call, each typed by what its data holds:
 * single marks, mark or dynamic pages, comment lists, topic items, a raw JSONObject or an untyped
 * Object. Several classes share one payload type, such as the three on DailyMarkListDTO, so only
 * the class tells those events apart on the bus. The plain classes at the end carry no server data
 * and act as signals between screens; only one of them holds a value.
 */
package com.zalteria.model.rest.response;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.List;

/**
 * Holder for the dynamic (moments, comments, topics) response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class DynamicRestResponse {

    /**
     * Holds one dynamic's detail as a single DayMarkDTO. The explicit no-argument constructor is
     * needed because declaring the Integer constructor removes Java's default one.
     */
    public static class ListOneDetailResponse extends BaseResponse<DayMarkDTO> {
        public ListOneDetailResponse() {
        }

        public ListOneDetailResponse(Integer code) {
            super(code);
        }
    }

    public static class DynamicUserInfoResponse extends BaseResponse<DynamicCollectDTO> {
        public DynamicUserInfoResponse() {
        }

        public DynamicUserInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * DynamicListResponse, QindanListResponse and DynamicDraftLisResponse all carry a
     * DailyMarkListDTO, so a subscriber registered for one of these classes never receives the
     * other two's pages.
     */
    public static class DynamicListResponse extends BaseResponse<DailyMarkListDTO> {
        public DynamicListResponse() {
        }

        public DynamicListResponse(Integer code) {
            super(code);
        }
    }

    public static class QindanListResponse extends BaseResponse<DailyMarkListDTO> {
        public QindanListResponse() {
        }

        public QindanListResponse(Integer code) {
            super(code);
        }
    }

    public static class DynamicDraftLisResponse extends BaseResponse<DailyMarkListDTO> {
        public DynamicDraftLisResponse() {
        }

        public DynamicDraftLisResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The Haowen and Haowu topic lists and the related-dynamic list share DynamicListDTO rather
     * than DailyMarkListDTO, and only the class says which list a reply fills.
     */
    public static class ListHuatiHaowenResponse extends BaseResponse<DynamicListDTO> {
        public ListHuatiHaowenResponse() {
        }

        public ListHuatiHaowenResponse(Integer code) {
            super(code);
        }
    }

    public static class ListHuatiHaowuResponse extends BaseResponse<DynamicListDTO> {
        public ListHuatiHaowuResponse() {
        }

        public ListHuatiHaowuResponse(Integer code) {
            super(code);
        }
    }

    public static class ListRelatedDynamicResponse extends BaseResponse<DynamicListDTO> {
        public ListRelatedDynamicResponse() {
        }

        public ListRelatedDynamicResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The data is a bare List of FollowKolDTO, with no paging fields beside it, unlike the
     * DTO-wrapped lists above.
     */
    public static class FollowKolResponse extends BaseResponse<List<FollowKolDTO>> {
        public FollowKolResponse() {
        }

        public FollowKolResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Comment pages come in a CommentListDTO, while adding, liking and deleting comments use the
     * Object-typed classes below.
     */
    public static class DyncCommentListResponse extends BaseResponse<CommentListDTO> {
        public DyncCommentListResponse() {
        }

        public DyncCommentListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * from_class, dyncId and commentCnt are set by DynamicRestSource on a 200 reply; they are not
     * part of the server data.
     */
    public static class DyncCommentResponse extends BaseResponse<Object> {
        /**
         * These are plain public fields outside the data, so a subscriber reads them straight off
         * the event. They stay null, null and 0 when nothing sets them, as on an instance built
         * with only the code.
         */
        public String from_class;
        public String dyncId;
        /**
         * This is an int, so a missing value reads as 0 rather than as absent.
         */
        public int commentCnt;

        public DyncCommentResponse() {
        }

        public DyncCommentResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Its own event type: subscribers tell it from SnsRestResponse.DelCommentResponse by class.
     */
    public static class DelCommentResponse extends BaseResponse<Object> {
        public DelCommentResponse() {
        }

        public DelCommentResponse(Integer code) {
            super(code);
        }
    }

    /**
     * dyncId and postion (list position) are copied on by DynamicRestSource.dyncDelete.
     */
    public static class DyncDeleteResponse extends BaseResponse<Object> {
        public String dyncId;
        /**
         * The field is named postion, and any code that reads it must use that exact name.
         */
        public int postion;

        public DyncDeleteResponse() {
        }

        public DyncDeleteResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Like, follow and the two like-list calls all return untyped Object data, so callers that
     * need fields must cast or convert it themselves.
     */
    public static class DyncLikeResponse extends BaseResponse<Object> {
        public DyncLikeResponse() {
        }

        public DyncLikeResponse(Integer code) {
            super(code);
        }
    }

    public static class DyncFollowResponse extends BaseResponse<Object> {
        public DyncFollowResponse() {
        }

        public DyncFollowResponse(Integer code) {
            super(code);
        }
    }

    public static class DyncLikeListResponse extends BaseResponse<Object> {
        public DyncLikeListResponse() {
        }

        public DyncLikeListResponse(Integer code) {
            super(code);
        }
    }

    public static class DyncRealLikeListResponse extends BaseResponse<Object> {
        public DyncRealLikeListResponse() {
        }

        public DyncRealLikeListResponse(Integer code) {
            super(code);
        }
    }

    public static class DyncCommentLikeResponse extends BaseResponse<Object> {
        public DyncCommentLikeResponse() {
        }

        public DyncCommentLikeResponse(Integer code) {
            super(code);
        }
    }

    public static class DyncStatsResponse extends BaseResponse<Object> {
        public DyncStatsResponse() {
        }

        public DyncStatsResponse(Integer code) {
            super(code);
        }
    }

    /**
     * ListBiaoQianResponse and ListBiaoqianCategoryResponse both carry a List of HuaTiItemDTO, and
     * only the class separates them.
     */
    public static class ListBiaoQianResponse extends BaseResponse<List<HuaTiItemDTO>> {
        public ListBiaoQianResponse() {
        }

        public ListBiaoQianResponse(Integer code) {
            super(code);
        }
    }

    public static class ListBiaoqianCategoryResponse extends BaseResponse<List<HuaTiItemDTO>> {
        public ListBiaoqianCategoryResponse() {
        }

        public ListBiaoqianCategoryResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Adding a tag returns the single created HuaTiItemDTO, not a list.
     */
    public static class AddBiaoqianResponse extends BaseResponse<HuaTiItemDTO> {
        public AddBiaoqianResponse() {
        }

        public AddBiaoqianResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Topic info and the shared banner stay as fastjson JSONObject, so readers pick keys by name
     * and get no compile-time check of the fields.
     */
    public static class HuatiInfoResponse extends BaseResponse<JSONObject> {
        public HuatiInfoResponse() {
        }

        public HuatiInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class SharedBannerResponse extends BaseResponse<JSONObject> {
        public SharedBannerResponse() {
        }

        public SharedBannerResponse(Integer code) {
            super(code);
        }
    }

    public static class ListTopMokuaiResponse extends BaseResponse<Object> {
        public ListTopMokuaiResponse() {
        }

        public ListTopMokuaiResponse(Integer code) {
            super(code);
        }
    }

    public static class ListTopUserResponse extends BaseResponse<Object> {
        public ListTopUserResponse() {
        }

        public ListTopUserResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by the app itself, like the classes after it; none carries a server reply.
     */
    public static class CollectResponse {
    }

    /**
     * Like CollectResponse, these signal classes have no fields, so posting a new instance is the
     * whole message.
     */
    public static class DyncCommentFromNewDynamicDetailsResponse {
    }

    public static class RefreshDynamicNumResponse {
    }

    public static class DeleteRefreshDynamicNumResponse {
    }

    public static class DeleteOrAddCommentResponse {
    }

    /**
     * This is the only signal class with data: a boolean fixed at construction, which subscribers
     * read as addComment.
     */
    public static class RefreshDynamicNumFromCommentResponse {
        public boolean addComment;

        public RefreshDynamicNumFromCommentResponse(boolean addComment) {
            this.addComment = addComment;
        }
    }
}
