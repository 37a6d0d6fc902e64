/*
 * Declares a Retrofit service for notify/ calls. Every method posts the caller's map as
 * form-encoded fields and returns a Call that sends nothing until it is executed or enqueued.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.NoticeRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoticeApi {
    /**
     * The underscore in list_mei is part of the path and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST ("notify/list_mei")
    Call<NoticeRestResponse.ListMeiResponse> listMei(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("notify/myNoifylist")
    Call<NoticeRestResponse.MyNotifyListResponse> myNoifylist(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("notify/myNotifyStat")
    Call<NoticeRestResponse.MyNotifyStatResponse> myNoifyStat(@FieldMap Map<String, Object> body);

    /**
     * noReadCount and unreadInformCount hit separate paths with separate reply types, so reading
     * both counts takes two calls.
     */
    @FormUrlEncoded
    @POST("notify/noReadCount")
    Call<NoticeRestResponse.NoReadCountResponse> noReadCount(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("notify/readNotify")
    Call<NoticeRestResponse.ReadNotifyResponse> readNotify(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("notify/unreadInformCount")
    Call<NoticeRestResponse.UnreadInformCountResponse> unreadInformCount(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("notify/informList")
    Call<NoticeRestResponse.InformListResponse> informList(@FieldMap Map<String, Object> body);
}
