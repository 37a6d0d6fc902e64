/*
 * Groups the follow endpoints for users, categories and sites, plus lists of their marks. Almost
 * every method posts its map as form fields, while getCategoryInfo and getUserInfo send it as GET
 * query parameters. Several methods parse into response classes from TagRestResponse or
 * UserRestResponse instead of FollowRestResponse, so the reply type does not always follow the
 * path prefix.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.TagRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FollowApi {


    @FormUrlEncoded
    @POST("follow/categoryFollowed")
    Call<FollowRestResponse.GetCategoryFollowedResponse> categoryFollowed(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/fansList")
    Call<FollowRestResponse.GetMyFansListResponse> fansList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/fansOrGuanzhuUserList")
    Call<FollowRestResponse.GetFansOrGuanzhuUserResponse> fansOrGuanzhuUserList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/followSiteList")
    Call<FollowRestResponse.FollowSiteListResponse> followSiteList(@FieldMap Map<String, Object> requestParams);

    /**
     * The reply is parsed as a TagRestResponse type rather than a follow type, so a change to that
     * class also affects this call.
     */
    @FormUrlEncoded
    @POST("follow/followSiteMarkList")
    Call<TagRestResponse.MarkByTagsResponse> followSiteMarkList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/followUserAndCategory")
    Call<FollowRestResponse.FollowUserListResponse> followUserAndCategory(@FieldMap Map<String, Object> requestParams);

    /**
     * This method and followedUsersAndCategorysMarks share one response class but use different
     * paths, and the second goes to the V2 path.
     */
    @FormUrlEncoded
    @POST("follow/followedUsersAndCategorysAndSiteMarks")
    Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> followedUsersAndCategorysAndSiteMarks(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/followedUsersAndCategorysMarksV2")
    Call<FollowRestResponse.FollowedUsersAndCategorysMarksResponse> followedUsersAndCategorysMarks(@FieldMap Map<String, Object> requestParams);

    /**
     * A GET, unlike most methods here, so the map becomes query parameters.
     */
    @GET("follow/getCategoryInfo")
    Call<FollowRestResponse.GetCategoryInfoResponse> getCategoryInfo(@QueryMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/interestUserMore")
    Call<FollowRestResponse.RecommendMorePersonResponse> getInterestUserMore(@FieldMap Map<String, Object> requestParams);

    /**
     * Reads into the user marks response from UserRestResponse.
     */
    @FormUrlEncoded
    @POST("follow/moreInterestUsersMarks")
    Call<UserRestResponse.GetUserMarksResponse> getMoreInterestUsersMarks(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/viewedUserSameMarkList")
    Call<FollowRestResponse.SameMarksListResponse> getSameMarkList(@FieldMap Map<String, Object> requestParams);

    /**
     * Also a GET, and the map goes into the URL.
     */
    @GET("follow/getUserInfo")
    Call<FollowRestResponse.GetUserInfoResponse> getUserInfo(@QueryMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/interestUserList")
    Call<FollowRestResponse.InterestUserListResponse> interestUserList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/siteFollowed")
    Call<FollowRestResponse.GetSiteFollowedResponse> siteFollowed(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/siteFollowedNew")
    Call<FollowRestResponse.GetSiteFollowedNewResponse> siteFollowedNew(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/userFollowed")
    Call<FollowRestResponse.GetUserFollowedResponse> userFollowed(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/userSiteInfo")
    Call<FollowRestResponse.GetUserSiteInfoResponse> userSiteInfo(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("follow/viewedUserMarkList")
    Call<FollowRestResponse.MeiWuListResponse> viewedUserMarkList(@FieldMap Map<String, Object> requestParams);

}
