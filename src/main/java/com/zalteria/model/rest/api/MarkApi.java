/*
 * Declares a Retrofit service: each method binds one relative path and HTTP verb to a typed Call,
 * and Retrofit's create builds the implementation, resolving every path against the instance's
 * base URL. The caller puts all request parameters in one Map; POST methods send it as a
 * form-encoded body, GET methods as URL query parameters. Nothing goes over the network until the
 * returned Call is executed or enqueued, and each Call runs once unless cloned. Several paths are
 * bound by more than one method with different reply types, so the method chosen decides only how
 * the reply is decoded.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state, and every parameter travels in the single untyped map, so a
 * missing or misspelled key still compiles and only shows up in the server's reply. Retrofit
 * refuses a null map, key or value while building the request, so absent parameters must be left
 * out of the map rather than set to null.
 */
public interface MarkApi {

    @FormUrlEncoded
    @POST ("daily/uploadStatus")
    Call<MarkRestResponse.DailyMarkploadStatusResponse> dailyMarkUploadStatus(@FieldMap Map<String, Object> body);

    /**
     * Uses the same daily/dailyMarkDetail path as myMarkDetail below, so the same map produces the
     * same request from both methods. They differ only in the type the reply is decoded into.
     */
    @FormUrlEncoded
    @POST ("daily/dailyMarkDetail")
    Call<MarkRestResponse.DailyMarkDetailResponse> dailyMarkDetail(@FieldMap Map<String, Object> body);
    @FormUrlEncoded
    @POST ("daily/dailyMarkDetail")
    Call<MarkRestResponse.MyMarkDetailResponse> myMarkDetail(@FieldMap Map<String, Object> body);
    @FormUrlEncoded
    @POST ("mark/getUserArticleStatus")
    Call<MarkRestResponse.ArticleStatusResponse> getUserArticleStatus(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("mark/uploadUserArticleStatus")
    Call<MarkRestResponse.UploadUserArticleStatusResponse> uploadUserArticleStatus(@FieldMap Map<String, Object> body);

    /**
     * The version lives only in the path (listV1 here, getV2 and listV3 below), so moving a call
     * to another server version means editing the path string while callers keep the same method.
     */
    @FormUrlEncoded
    @POST ("mark/listV1")
    Call<MarkRestResponse.NewUserListResponse> newUserlist(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("mark/getV2")
    Call<MarkRestResponse.GetResponse> get(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("mark/listV3")
    Call<MarkRestResponse.ListResponse> list(@FieldMap Map<String, Object> body);


    @FormUrlEncoded
    @POST("mark/readlist")
    Call<MarkRestResponse.RecentReadingListResponse> readingList(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/checkUserFileSize")
    Call<MarkRestResponse.CheckUserFileSizeResponse> checkUserFileSize(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/add")
    Call<MarkRestResponse.AddResponse> add(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/delete")
    Call<MarkRestResponse.DeleteItemResponse> deleteItem(@FieldMap Map<String, Object> body);

    /**
     * mark/update is also bound by updateCategoryInAsyn; both post the same form body and differ
     * only in the reply type.
     */
    @FormUrlEncoded
    @POST("mark/update")
    Call<MarkRestResponse.UpdateResponse> update(@FieldMap Map<String, Object> body);

    /**
     * Decodes into the same UpdateResponse as update and updatePrivate, so one handler can read
     * the replies of all three.
     */
    @FormUrlEncoded
    @POST("mark/alertTitle")
    Call<MarkRestResponse.UpdateResponse> alertTitle(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/alertGetHandPrice")
    Call<MarkRestResponse.AlertGetHandPriceResponse> alertGetHandPrice(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/alertCoverImg")
    Call<MarkRestResponse.AlertCoverImgResponse> alertCoverImg(@FieldMap Map<String, Object> body);

    /**
     * The name does not make the call asynchronous: like every method here it returns a Call, and
     * it runs in the background only if enqueue is used.
     */
    @FormUrlEncoded
    @POST("mark/update")
    Call<MarkRestResponse.UpdateCategoryResponse> updateCategoryInAsyn(@FieldMap Map<String, Object> body);

    /**
     * updatePrivate and deleteV2 both post to mark/deleteOrPrivate, so whatever separates the two
     * actions has to be carried by the fields in the map.
     */
    @FormUrlEncoded
    @POST("mark/deleteOrPrivate")
    Call<MarkRestResponse.UpdateResponse> updatePrivate(@FieldMap Map<String, Object> body);


    @FormUrlEncoded
    @POST("mark/deleteOrPrivate")
    Call<MarkRestResponse.DeleteResponse> deleteV2(@FieldMap Map<String, Object> body);


    @FormUrlEncoded
    @POST("mark/upload")
    Call<MarkRestResponse.MarkReadRecordUploadResponse> uploadMarkReadRecord(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/getweibofavorites")
    Call<MarkRestResponse.GetWeiboFavoritesResponse> getWeiboFavorites(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/weiboimportstatus")
    Call<MarkRestResponse.GetWeiboImportsStatusResponse> getWeiboiImportStatus(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/clearRecycle")
    Call<MarkRestResponse.ClearRecycleResponse> clearRecycle(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/recycleList")
    Call<MarkRestResponse.RecycleListResponse> recycleList(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/shareKindle")
    Call<MarkRestResponse.ShareKindleRespone> shareKindle(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/getJsUrl")
    Call<MarkRestResponse.GetVideoJsResponse> getVideoJs(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/shareKindleAll")
    Call<MarkRestResponse.ShareKindleAllResponse> shareKindleAll(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/webMarkCount")
    Call<MarkRestResponse.WebMarkCountResponse> webMarkCount(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/getVideoUrl")
    Call<MarkRestResponse.GetVideoUrlResponse> getVideoUrl(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/deleteByArticleId")
    Call<MarkRestResponse.DeleteByArticleIdResponse> deleteByArticleId(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/listGoods")
    Call<MarkRestResponse.ListGoodsResponse> listGoods(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/showModeAndTalkContent")
    Call<MarkRestResponse.ShowModeAndTalkContentResponse> showModeAndTalkContent(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/commentListGoods")
    Call<MarkRestResponse.CommentListGoodsResponse> commentListGoods(@FieldMap Map<String, Object> body);

    /**
     * Retrofit sends the path exactly as written, capital P included.
     */
    @FormUrlEncoded
    @POST("mark/PrePage")
    Call<MarkRestResponse.PrePageResponse> prePage(@FieldMap Map<String, Object> body);


    @FormUrlEncoded
    @POST("mark/listMark")
    Call<MarkRestResponse.ListMarkResponse> listMark(@FieldMap Map<String, Object> body);

    @GET("mark/newHotSearch")
    Call<MarkRestResponse.HotSearchResponse> hotSearch(@QueryMap Map<String, Object> body);
    @FormUrlEncoded
    @POST("mark/listBySearch")
    Call<MarkRestResponse.SearchCollectMarkResponse> listBySearch(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/listBySource")
    Call<MarkRestResponse.CollectMarkSourceResponse> listBySource(@FieldMap Map<String, Object> body);

    //我从某个来源收藏的书签
    @FormUrlEncoded
    @POST("mark/myListBySource")
    Call<MarkRestResponse.MyListBySourceResponse> myListBySource(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/question")
    Call<MarkRestResponse.QuestionRespone> submitQuestion(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/getAnalyzedMarks")
    Call<MarkRestResponse.GetAnalyzedMarksResponse> getAnalyzedMarks(@FieldMap Map<String, Object> body);

    /**
     * Paths are not limited to mark/: active/, recommendMark/, markBathupPrivateRec/, pdd/, jd/
     * and selector/ are bound too, all against the same base URL.
     */
    @FormUrlEncoded
    @POST("active/xiaobashou")
    Call<MarkRestResponse.HandAnimationResponse> xiaobashou(@FieldMap Map<String, Object> body);

    /**
     * This is the only method whose reply type comes from TagRestResponse, which is the reason for
     * that import.
     */
    @FormUrlEncoded
    @POST("recommendMark/list")
    Call<TagRestResponse.MarkByTagsResponse> recommendlistByUser(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("recommendMark/listBySemblance")
    Call<MarkRestResponse.RecommendMarkResponse> recommendlistByArticle(@FieldMap Map<String, Object> body);
    @GET("mark/getCategoryMarkList")
    Call<MarkRestResponse.WebListResponse> getCategoryMarkList(@QueryMap Map<String, Object> body);


    @FormUrlEncoded
    @POST ("recommendMark/getArticle")
    Call<MarkRestResponse.GetDailyResponse> getArticle(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("markBathupPrivateRec/getupBachRec")
    Call<MarkRestResponse.PrivateHistoryResponse> getupBachRec(@FieldMap Map<String, Object> body);

    @GET("mark/getGoods")
    Call<MarkRestResponse.GetGoodsResponse> getGoods(@QueryMap Map<String, Object> body);

    @GET("mark/searchGoods")
    Call<MarkRestResponse.SeachGoodsResponse> searchGoods(@QueryMap Map<String, Object> body);

    /**
     * searchGoods, searchPddGoods and searchJdGoods all decode into SeachGoodsResponse, so one
     * parser serves all three search paths.
     */
    @GET("pdd/listPddGoodsForKeyword")
    Call<MarkRestResponse.SeachGoodsResponse> searchPddGoods(@QueryMap Map<String, Object> body);
    @GET("jd/listJdGoodsForKeyword")
    Call<MarkRestResponse.SeachGoodsResponse> searchJdGoods(@QueryMap Map<String, Object> body);
    @GET("pdd/tuijian")
    Call<MarkRestResponse.TuijianGoodsResponse> tuiJianPddGoods(@QueryMap Map<String, Object> body);
    @GET("mark/tuiJianGoods")
    Call<MarkRestResponse.TuijianGoodsResponse> tuiJianGoods(@QueryMap Map<String, Object> body);
    @GET("mark/tuiJianGoodsByTkl")
    Call<MarkRestResponse.TuiJianGoodsByTklResponse> tuiJianGoodsByTkl(@QueryMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/clearAll")
    Call<MarkRestResponse.ClearReadListResponse> clearAll(@FieldMap Map<String, Object> body);

    /**
     * Reuses CommentListGoodsResponse from commentListGoods, though it posts to a different path.
     */
    @FormUrlEncoded
    @POST("mark/willSelectedMarkList")
    Call<MarkRestResponse.CommentListGoodsResponse> willSelectedMarkList(@FieldMap Map<String, Object> body);

    @GET("mark/removeDeletedArticle")
    Call<MarkRestResponse.RemoveDeleteArticleResponse> removeDeletedArticle(@QueryMap Map<String, Object> body);

    @GET("selector/listByDay")
    Call<MarkRestResponse.RankingMarkListByDayResponse> rankingMarklistByDay(@QueryMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("mark/dayShareUrl")
    Call<MarkRestResponse.DayShareUrlResponse> dayShareUrl(@FieldMap Map<String, Object> body);

    @GET("pdd/getDaigouCount")
    Call<MarkRestResponse.GetDaigouCountResponse> getDaigouCount(@QueryMap Map<String, Object> body);

    /**
     * New endpoints follow the same pattern: a verb and path annotation, a Call of a response
     * type, and one map. Retrofit checks these annotations when the method is first invoked, not
     * at compile time.
     */
    @GET("mark/getLikedMarkList")
    Call<MarkRestResponse.GetLikedMarkListResponse> getLikedMarkList(@QueryMap Map<String, Object> body);

}
