/*
 * Groups the response types for mark calls as static nested classes of one holder, so each can be
 * named as MarkRestResponse.X without an instance of the outer class. Most types take one of two
 * shapes. Some extend BaseResponse with a payload type argument and only pass their code up.
 * Others declare their own public code, message, token and data fields, where a code-only
 * constructor fills code and leaves the rest null until assigned. A few carry other values set
 * through one constructor, and none holds logic or shared state.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.AddMarkDTO;
import com.zalteria.model.rest.bean.ContentStatus;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DailyShareUrlDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GetDaigouCountDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.HandAnimationListDTO;
import com.zalteria.model.rest.bean.HotSearchDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.MarkUpdateDTO;
import com.zalteria.model.rest.bean.PopUrlDTO;
import com.zalteria.model.rest.bean.PrivateRecDTO;
import com.zalteria.model.rest.bean.RecentReadListDTO;
import com.zalteria.model.rest.bean.SearchMarkListDTO;
import com.zalteria.model.rest.bean.ShareRecordDTO;
import com.zalteria.model.rest.bean.WeiboDTO;

import java.util.List;

/**
 * Has no members of its own; it only serves as the enclosing scope, and because every nested type
 * is static none of them needs an outer instance to be built.
 */
public class MarkRestResponse {

    /**
     * Only forwards code to the BaseResponse constructor and adds no fields, so all of its state
     * comes from BaseResponse<String>.
     */
    public static class RemoveDeleteArticleResponse extends BaseResponse<String> {
        public RemoveDeleteArticleResponse(int code) {
            super(code);
        }

    }

    /**
     * Unlike the BaseResponse subclasses it has no code at all; it only carries the articleIds
     * string passed to the constructor, stored as given, null included.
     */
    public static class RemoveDeleteArticleBusResponse {
        public String articleIds;

        public RemoveDeleteArticleBusResponse(String articleIds) {
            this.articleIds = articleIds;
        }

    }

    public static class HandAnimationResponse extends BaseResponse<HandAnimationListDTO> {
        public HandAnimationResponse(int code) {
            super(code);
        }

    }

    /**
     * Holds a single int, so qingdanId always has a value once built, and 0 is accepted like any
     * other number.
     */
    public static class GetSearchKeyWordResponse {
        public int qingdanId;

        public GetSearchKeyWordResponse(int qingdanId) {
            this.qingdanId = qingdanId;
        }

    }

    /**
     * Adds markId, price and isOrigPrice beside what BaseResponse holds, but the constructor sets
     * none of them: after new AlertGetHandPriceResponse(200) markId and price are null and
     * isOrigPrice is 0 until assigned.
     */
    public static class AlertGetHandPriceResponse extends BaseResponse<String> {
        public String markId;
        public String price;
        public int isOrigPrice;

        public AlertGetHandPriceResponse(int code) {
            super(code);
        }

    }

    /**
     * Only code reaches BaseResponse; url and markId stay null until a caller sets them.
     */
    public static class AlertCoverImgResponse extends BaseResponse<String> {
        public String url;
        public String markId;

        public AlertCoverImgResponse(int code) {
            super(code);
        }

    }

    /**
     * listPostion is an int and so starts at 0, which is also a valid first index; an unset value
     * cannot be told apart from position 0.
     */
    public static class ShowModeAndTalkContentResponse extends BaseResponse<String> {
        public String talkContent;
        public int listPostion;
        public String markId;
        public String fromActivity;

        public ShowModeAndTalkContentResponse(int code) {
            super(code);
        }

    }

    /**
     * Its code is a String, not the Integer used by the other types, so it is compared with equals
     * rather than numerically; all four fields are set only by the constructor.
     */
    public static class TBShouQuanResponse {
        public String code;
        public String msg;
        /**
         * Plain int, so it can never be null once the constructor has run.
         */
        public int fromClass;
        public String callback;

        public TBShouQuanResponse(String code, String msg, int fromClass, String callback) {
            this.code = code;
            this.msg = msg;
            this.fromClass = fromClass;
            this.callback = callback;
        }

    }

    /**
     * Declares no fields or constructors, so it carries no data and only Java's implicit
     * no-argument constructor exists.
     */
    public static class RefreshListResponse {


    }

    /**
     * Declares code, message, token and data by hand instead of extending BaseResponse, and offers
     * both a code-only and a no-argument constructor.
     */
    public static class ListGoodsResponse {
        /**
         * Integer rather than int: a check such as code == 200 unboxes it and throws
         * NullPointerException when code is null, as it is after new ListGoodsResponse().
         */
        public Integer code;
        public String message;
        public String token;
        public MarkListDTO data;

        public ListGoodsResponse(Integer code) {
            this.code = code;
        }

        /**
         * Leaves all four fields null; each must be assigned before it is read.
         */
        public ListGoodsResponse() {
        }
    }

    /**
     * Same shape as the other BaseResponse subclasses typed with MarkListDTO (GetLikedMarkList,
     * MyListBySource, WebList, CommentListGoods); they differ only by class, not by content.
     */
    public static class ListMarkResponse extends BaseResponse<MarkListDTO> {
        public ListMarkResponse(Integer code) {
            super(code);
        }


    }

    public static class GetLikedMarkListResponse extends BaseResponse<MarkListDTO> {
        public GetLikedMarkListResponse(Integer code) {
            super(code);
        }


    }

    public static class MyListBySourceResponse extends BaseResponse<MarkListDTO> {
        public MyListBySourceResponse(Integer code) {
            super(code);
        }
    }

    public static class WebListResponse extends BaseResponse<MarkListDTO> {
        public String fromWhich;

        /**
         * Only code reaches BaseResponse; fromWhich stays null until assigned.
         */
        public WebListResponse(Integer code) {
            super(code);
        }

    }

    /**
     * Stores the list reference it is given, not a copy, so later changes to that list show
     * through markDTOS.
     */
    public static class CommentSelectResponse {
        public List<MarkDTO> markDTOS;
        public String commentFromWhich;

        public CommentSelectResponse(List<MarkDTO> markDTOS, String commentFromWhich) {
            this.markDTOS = markDTOS;
            this.commentFromWhich = commentFromWhich;
        }

    }

    public static class CommentListGoodsResponse extends BaseResponse<MarkListDTO> {
        public CommentListGoodsResponse(int code) {
            super(code);
        }

    }

    // 查询代购次数
    public static class GetDaigouCountResponse extends BaseResponse<GetDaigouCountDTO> {
        /**
         * Forwards only the code; the GetDaigouCountDTO payload is not set here.
         */
        public GetDaigouCountResponse(Integer code) {
            super(code);
        }

    }

    // 搜索的商品
    public static class SeachGoodsResponse extends BaseResponse<GoodListDTO> {
        public SeachGoodsResponse(Integer code) {
            super(code);
        }

    }

    // 口令对应的推荐商品
    public static class TuiJianGoodsByTklResponse extends BaseResponse<GoodListDTO> {
        public TuiJianGoodsByTklResponse(Integer code) {
            super(code);
        }

    }

    // 推荐商品
    public static class TuijianGoodsResponse extends BaseResponse<GoodListDTO> {
        public TuijianGoodsResponse(Integer code) {
            super(code);
        }

    }


    // 商品详情
    public static class GoodDetailNoPicsResponse {
    }

    /**
     * js is stored as passed in and is the only state of this type.
     */
    public static class UploadGoodPicsResponse {
        public String js;

        public UploadGoodPicsResponse(String js) {
            this.js = js;
        }

    }


    /**
     * Payload is a single GoodDTO, unlike the three GoodListDTO types above.
     */
    public static class GetGoodsResponse extends BaseResponse<GoodDTO> {
        public GetGoodsResponse(Integer code) {
            super(code);
        }

    }

    public static class WebMarkCountResponse extends BaseResponse<ShareRecordDTO> {
        public WebMarkCountResponse(int code) {
            super(code);
        }
    }


    public static class PopUrlResponse extends BaseResponse<PopUrlDTO> {
        public PopUrlResponse(int code) {
            super(code);
        }
    }

    public static class DomResponse extends BaseResponse<MarkDTO> {
        public DomResponse(int code) {
            super(code);
        }
    }

    /**
     * Same four fields as ListGoodsResponse but with DailyMarkListDTO data; RecommendMarkResponse,
     * CollectMarkSourceResponse and DailyMarkResponse repeat this exact shape.
     */
    public static class RankingMarkListByDayResponse {
        public Integer code;
        public String message;
        public String token;
        public DailyMarkListDTO data;

        public RankingMarkListByDayResponse(Integer code) {
            this.code = code;
        }

        public RankingMarkListByDayResponse() {
        }
    }

    /**
     * Has no data field, so only code, message and token can come back.
     */
    public static class CheckUserFileSizeResponse {
        public Integer code;
        public String message;
        public String token;

        public CheckUserFileSizeResponse(Integer code) {
            this.code = code;
        }

    }

    public static class DeleteByArticleIdResponse {
        public Integer code;
        public String message;
        public String token;
        public String data;

        public DeleteByArticleIdResponse(Integer code) {
            this.code = code;
        }

    }

    public static class UploadUserArticleStatusResponse {
        public Integer code;
        public String message;
        public String token;
        public String data;

        public UploadUserArticleStatusResponse(Integer code) {
            this.code = code;
        }

    }

    /**
     * data is a ContentStatus and, like message and token, is null after the code-only
     * constructor.
     */
    public static class ArticleStatusResponse {
        public Integer code;
        public String message;
        public ContentStatus data;
        public String token;

        public ArticleStatusResponse(Integer code) {
            this.code = code;
        }

    }

    /**
     * data starts null rather than as an empty list, so iterating it without a null check fails
     * when nothing was assigned.
     */
    public static class PrivateHistoryResponse {
        public Integer code;
        public String message;
        public List<PrivateRecDTO> data;
        public String token;

        public PrivateHistoryResponse(Integer code) {
            this.code = code;
        }

    }

    public static class GetVideoJsResponse {
        public Integer code;
        public String message;
        public MarkDTO data;
        public String token;

        public GetVideoJsResponse(Integer code) {
            this.code = code;
        }

        public GetVideoJsResponse() {
        }
    }

    /**
     * Same fields as GetVideoJsResponse, but with no no-argument constructor, so building one
     * always requires a code.
     */
    public static class GetVideoUrlResponse {
        public Integer code;
        public String message;
        public MarkDTO data;
        public String token;

        public GetVideoUrlResponse(Integer code) {
            this.code = code;
        }

    }

    public static class RecentReadingListResponse {
        public Integer code;
        public String message;
        public RecentReadListDTO data;
        public String token;

        public RecentReadingListResponse(Integer code) {
            this.code = code;
        }

    }

    public static class RecycleListResponse {
        public Integer code;
        public String message;
        public List<MarkDTO> data;
        public String token;

        public RecycleListResponse(Integer code) {
            this.code = code;
        }

    }

    public static class UploadFileResponse {
        public Integer code;
        public String message;
        public String token;

        public UploadFileResponse(Integer code) {
            this.code = code;
        }

        /**
         * Has no data field; this constructor leaves code, message and token all null.
         */
        public UploadFileResponse() {
        }
    }

    public static class HotSearchResponse {
        public Integer code;
        public String message;
        public HotSearchDTO data;
        public String token;

        public HotSearchResponse(Integer code) {
            this.code = code;
        }

        public HotSearchResponse() {
        }
    }

    public static class SearchCollectMarkResponse {
        public Integer code;
        public String message;
        public SearchMarkListDTO data;
        public String token;

        public SearchCollectMarkResponse(Integer code) {
            this.code = code;
        }

        public SearchCollectMarkResponse() {
        }
    }

    /**
     * data here is a plain String, not a DTO.
     */
    public static class DailyMarkploadStatusResponse {
        public Integer code;
        public String message;
        public String data;
        public String token;

        public DailyMarkploadStatusResponse(Integer code) {
            this.code = code;
        }

    }

    public static class MyMarkDetailResponse {
        public Integer code;
        public String message;
        public MarkDTO data;
        public String token;

        public MyMarkDetailResponse(Integer code) {
            this.code = code;
        }

    }

    public static class DailyMarkDetailResponse {
        public Integer code;
        public String message;
        public DayMarkDTO data;
        public String token;

        public DailyMarkDetailResponse(Integer code) {
            this.code = code;
        }

    }

    /**
     * Two ways to build it: the one-argument form leaves message, token and data null, while the
     * four-argument form fills every field in one call.
     */
    public static class VoiceGetDailyResponse {
        public Integer code;
        public String message;
        public String token;
        public MarkDTO.Html data;

        public VoiceGetDailyResponse(Integer code) {
            this.code = code;
        }

        /**
         * Stores the data reference as given, so the MarkDTO.Html object is shared with the caller
         * rather than copied.
         */
        public VoiceGetDailyResponse(Integer code, String message, String token, MarkDTO.Html data) {
            this.code = code;
            this.message = message;
            this.token = token;
            this.data = data;
        }
    }

    public static class GetDailyResponse {
        public Integer code;
        public String message;
        public String token;
        public MarkDTO.Html data;

        public GetDailyResponse(Integer code) {
            this.code = code;
        }

        public GetDailyResponse() {
        }
    }

    public static class DayShareUrlResponse {
        public Integer code;
        public String message;
        public String token;
        public DailyShareUrlDTO data;

        public DayShareUrlResponse(Integer code) {
            this.code = code;
        }

        public DayShareUrlResponse() {
        }
    }

    public static class RecommendMarkResponse {
        public Integer code;
        public String message;
        public String token;
        public DailyMarkListDTO data;

        public RecommendMarkResponse(Integer code) {
            this.code = code;
        }

        public RecommendMarkResponse() {
        }
    }

    public static class CollectMarkSourceResponse {
        public Integer code;
        public String message;
        public String token;
        public DailyMarkListDTO data;

        public CollectMarkSourceResponse(Integer code) {
            this.code = code;
        }

        public CollectMarkSourceResponse() {
        }
    }

    public static class DailyMarkResponse {
        public Integer code;
        public String message;
        public DailyMarkListDTO data;
        public String token;

        public DailyMarkResponse(Integer code) {
            this.code = code;
        }

        public DailyMarkResponse() {
        }
    }

    // 分享到kindle
    public static class ShareKindleRespone {
        public Integer code;
        public String message;

        public ShareKindleRespone(Integer code) {
            this.code = code;
        }

        public ShareKindleRespone() {
        }

        /**
         * Declared after the constructors; their position in the source does not change their null
         * defaults.
         */
        public String token;
        public String data;
    }

    public static class QuestionRespone {
        public Integer code;
        public String message;

        public QuestionRespone(Integer code) {
            this.code = code;
        }

        public QuestionRespone() {
        }

        public String data;
        public String token;
    }

    /**
     * Carries html in place of a data field and has no message field.
     */
    public static class ShareResponse {
        public Integer code;
        public String token;
        public String html;

        public ShareResponse(Integer code) {
            this.code = code;
        }

        public ShareResponse() {
        }
    }

    public static class GetAnalyzedMarksResponse {

        public Integer code;
        public String message;
        public MarkListDTO data;
        public String token;

        public GetAnalyzedMarksResponse(Integer code) {
            this.code = code;
        }

        public GetAnalyzedMarksResponse() {
        }
    }

    public static class PrePageResponse {

        public Integer code;
        public String message;
        public MarkListDTO data;
        public String token;

        public PrePageResponse(Integer code) {
            this.code = code;
        }

        public PrePageResponse() {
        }
    }

    /**
     * data uses WeiboDTO, while GetWeiboFavoritesResponse below uses the nested WeiboDTO.Key.
     */
    public static class GetWeiboImportsStatusResponse {

        public String message;
        public Integer code;
        public String token;
        public WeiboDTO data;

        public GetWeiboImportsStatusResponse(Integer code) {
            this.code = code;
        }
    }

    public static class GetWeiboFavoritesResponse {
        public String message;
        public Integer code;
        public String token;
        public WeiboDTO.Key data;

        public GetWeiboFavoritesResponse(Integer code) {
            this.code = code;
        }

    }

    /**
     * Offers three constructors: no-argument leaves everything null, code-only sets just code, and
     * the four-argument one sets all fields.
     */
    public static class VoiceGetResponse {
        public Integer code;
        public String message;
        public String token;
        public MarkDTO.Html data;

        public VoiceGetResponse(Integer code) {
            this.code = code;
        }

        public VoiceGetResponse() {
        }

        public VoiceGetResponse(Integer code, String message, String token, MarkDTO.Html data) {
            this.code = code;
            this.message = message;
            this.token = token;
            this.data = data;
        }
    }

    /**
     * Unlike VoiceGetResponse it has only the code-only constructor, so it cannot be built empty.
     */
    public static class GetResponse {
        public Integer code;
        public String message;
        public String token;
        public MarkDTO.Html data;

        public GetResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Carries no data; only code, message and token.
     */
    public static class DeleteResponse {
        public Integer code;
        public String message;
        public String token;

        public DeleteResponse(Integer code) {
            this.code = code;
        }

        public DeleteResponse() {
        }
    }

    public static class UpdateCategoryResponse {
        public Integer code;
        public String message;
        public String token;

        public UpdateCategoryResponse(Integer code) {
            this.code = code;
        }

        public UpdateCategoryResponse() {
        }
    }

    /**
     * Besides the usual four fields it holds fromActivity, position, intoDynamic and privated;
     * after new UpdateResponse(0) these read null, 0, false and 0, so a 0 position or privated
     * looks the same as one never assigned.
     */
    public static class UpdateResponse {
        public MarkUpdateDTO data;
        public String fromActivity;
        public int position;
        public boolean intoDynamic;
        public int privated;
        public Integer code;
        public String message;
        public String token;

        public UpdateResponse(Integer code) {
            this.code = code;
        }

        public UpdateResponse() {
        }
    }

    /**
     * Only code and token; there is no message on this type or on the four that follow.
     */
    public static class DeleteItemResponse {
        public Integer code;
        public String token;

        public DeleteItemResponse(Integer code) {
            this.code = code;
        }
    }

    public static class MarkReadRecordUploadResponse {
        public Integer code;
        public String token;

        public MarkReadRecordUploadResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ShareKindleAllResponse {
        public Integer code;
        public String token;

        public ShareKindleAllResponse(Integer code) {
            this.code = code;
        }

    }


    public static class ClearReadListResponse {
        public Integer code;
        public String token;

        public ClearReadListResponse(Integer code) {
            this.code = code;
        }
    }

    public static class ClearRecycleResponse {
        public Integer code;
        public String token;

        public ClearRecycleResponse(Integer code) {
            this.code = code;
        }
    }

    /**
     * Inherits code, message, data and token from ListResponse, and super(code) sets the inherited
     * code, so any change to ListResponse's fields changes this type too; since it declares a
     * constructor, Java gives it no no-argument one.
     */
    public static class NewUserListResponse extends ListResponse{
        public NewUserListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Declared after its subclass NewUserListResponse, which Java allows for nested classes since
     * the name resolves regardless of order.
     */
    public static class ListResponse {

        public Integer code;
        public String message;
        public MarkListDTO data;
        public String token;

        public ListResponse(Integer code) {
            this.code = code;
        }

        public ListResponse() {
        }
    }

    /**
     * data is a List<DayMarkDTO> that stays null until set, not an empty list.
     */
    public static class HotMarkResponse {
        public Integer code;
        public String token;
        public String message;
        public List<DayMarkDTO> data;

        public HotMarkResponse(Integer code) {
            this.code = code;
        }

        public HotMarkResponse() {
        }
    }

    /**
     * data carries an AddMarkDTO; code, message and token follow the same null-until-assigned rule
     * as the other field-based types.
     */
    public static class AddResponse {

        public Integer code;
        public String message;
        public AddMarkDTO data;
        public String token;

        public AddResponse(Integer code) {
            this.code = code;
        }

        public AddResponse() {
        }
    }
}
