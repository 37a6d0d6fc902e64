/*
 * Covers the dynamic feed, comments, likes, follows and tag content under the dynamic and content
 * paths. Reads mostly use GET, which turns the map into query parameters. Writes and a few list
 * calls use form-encoded POST, which turns it into body fields. Each method only builds a Call,
 * and no request is sent until it is executed or enqueued. Map values are converted to strings,
 * and a null value makes Retrofit throw an IllegalArgumentException when it builds the request.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DynamicApi {


    /**
     * Parameters such as paging keys go in the query string, so changing this to POST would also
     * require a form annotation and a FieldMap.
     */
    @GET("dynamic/list")
    Call<DynamicRestResponse.DynamicListResponse> list(@QueryMap Map<String, Object> requestParams);

    @GET("dynamic/listRelatedDynamic")
    Call<DynamicRestResponse.ListRelatedDynamicResponse> listRelatedDynamic(@QueryMap Map<String, Object> requestParams);

    @GET("dynamic/listPublish")
    Call<DynamicRestResponse.QindanListResponse> listPublish(@QueryMap Map<String, Object> requestParams);

    @GET("dynamic/listOneDetail")
    Call<DynamicRestResponse.ListOneDetailResponse> listOneDetail(@QueryMap Map<String, Object> requestParams);

    /**
     * FieldMap is only accepted on a FormUrlEncoded method, so removing that annotation makes
     * Retrofit reject the method when it is first used.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncCommentLike")
    Call<DynamicRestResponse.DyncCommentLikeResponse> dyncCommentLike(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/dyncComment")
    Call<DynamicRestResponse.DyncCommentResponse> dyncComment(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/listTopUser")
    Call<DynamicRestResponse.ListTopUserResponse> listTopUser(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/listTopMokuai")
    Call<DynamicRestResponse.ListTopMokuaiResponse> listTopMokuai(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/dyncFollow")
    Call<DynamicRestResponse.DyncFollowResponse> dyncFollow(@FieldMap Map<String, Object> requestParams);

    @GET("dynamic/userInfo")
    Call<DynamicRestResponse.DynamicUserInfoResponse> userInfo(@QueryMap Map<String, Object> requestParams);

    /**
     * Both this method and dyncCommentList2 read the same path, and the only difference is whether
     * the body is parsed as a DynamicRestResponse or an SnsRestResponse class.
     */
    @GET("dynamic/dyncCommentList")
    Call<DynamicRestResponse.DyncCommentListResponse> dyncCommentList(@QueryMap Map<String, Object> requestParams);

    /**
     * Gives the comment list in the reply-list shape from SnsRestResponse, for callers that
     * already handle that type.
     */
    @GET("dynamic/dyncCommentList")
    Call<SnsRestResponse.ReplyListResponse> dyncCommentList2(@QueryMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/dyncStats")
    Call<DynamicRestResponse.DyncStatsResponse> dyncStats(@FieldMap Map<String, Object> requestParams);

    @GET("dynamic/followKol")
    Call<DynamicRestResponse.FollowKolResponse> followKol(@QueryMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/delDyncComment")
    Call<DynamicRestResponse.DelCommentResponse> delComment(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/dyncLike")
    Call<DynamicRestResponse.DyncLikeResponse> dyncLike(@FieldMap Map<String, Object> requestParams);

    /**
     * This content path is requested with GET, so everything in requestParams appears in the URL.
     */
    @GET("content/addBiaoqian")
    Call<DynamicRestResponse.AddBiaoqianResponse> addBiaoqian(@QueryMap Map<String, Object> requestParams);

    @GET("content/listBiaoqian")
    Call<DynamicRestResponse.ListBiaoQianResponse> listBiaoqian(@QueryMap Map<String, Object> requestParams);

    @GET("content/listBiaoqianCategory")
    Call<DynamicRestResponse.ListBiaoqianCategoryResponse> listBiaoqianCategory(@QueryMap Map<String, Object> requestParams);

    /**
     * Lists tag content, and the method name differs from the path, so searching by method name
     * will not find the endpoint string.
     */
    @GET("content/listHaowenBiaoqianContent")
    Call<DynamicRestResponse.ListHuatiHaowenResponse> listHuatiHaowen(@QueryMap Map<String, Object> requestParams);

    @GET("content/listHaowuBiaoqianContent")
    Call<DynamicRestResponse.ListHuatiHaowuResponse> listHuatiHaowu(@QueryMap Map<String, Object> requestParams);

    @GET("content/getBiaoqianInfo")
    Call<DynamicRestResponse.HuatiInfoResponse> getHuatiInfo(@QueryMap Map<String, Object> requestParams);

    @GET("content/listDraftBox")
    Call<DynamicRestResponse.DynamicDraftLisResponse> listDraftBox(@QueryMap Map<String, Object> requestParams);

    /**
     * The like list and the real like list are separate paths with separate response classes, so
     * callers cannot swap them without changing the type they read.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncLikeList")
    Call<DynamicRestResponse.DyncLikeListResponse> dyncLikeList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/dyncRealLikeList")
    Call<DynamicRestResponse.DyncRealLikeListResponse> dyncRealLikeList(@FieldMap Map<String, Object> requestParams);

    /**
     * A delete sent as a form POST, and its result arrives only through the returned Call.
     */
    @FormUrlEncoded
    @POST("dynamic/dyncDelete")
    Call<DynamicRestResponse.DyncDeleteResponse> dyncDelete(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("dynamic/sharedBanner")
    Call<DynamicRestResponse.SharedBannerResponse> sharedBanner(@FieldMap Map<String, Object> requestParams);
}
