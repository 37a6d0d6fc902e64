/*
 * Maps sharing-statistics endpoints to Retrofit calls. Most are GETs whose map entries become URL
 * query parameters. uploadNew is a form-encoded POST with a body, while createShareNoteImg is a
 * POST that still carries its arguments in the query. Each method returns an unexecuted Call.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.StatRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface StatApi {

    /**
     * uploadScreenShotShare and uploadShare send the same GET to stat/share/upload and differ only
     * in the class the reply is parsed into; uploadNew also yields UploadScreenShotShareResponse.
     */
    @GET("stat/share/upload")
    Call<StatRestResponse.UploadScreenShotShareResponse> uploadScreenShotShare(@QueryMap Map<String,Object> args);

    @GET("stat/share/upload")
    Call<StatRestResponse.UploadShareResponse> uploadShare(@QueryMap Map<String,Object> args);


    @GET("stat/share/list")
    Call<StatRestResponse.ListShareResponse> listShare(@QueryMap Map<String,Object> args);

    @GET("stat/share/mark")
    Call<StatRestResponse.MarkShareResponse> MarkShare(@QueryMap Map<String,Object> args);

    @GET("share/uploadPersonStat")
    Call<StatRestResponse.UploadPersonShareStatResponse> uploadPersonShareStat(@QueryMap Map<String,Object> args);

    @GET("share/uploadPersonCancel")
    Call<StatRestResponse.UploadPersonShareCancelResponse> uploadPersonShareCancel(@QueryMap Map<String,Object> args);

    @GET("share/uploadThemeStat")
    Call<StatRestResponse.UploadThemeShareStatResponse> uploadThemeShareStat(@QueryMap Map<String,Object> args);

    @GET("share/uploadCategoryStat")
    Call<StatRestResponse.UploadCategoryShareStatResponse> uploadCategoryShareStat(@QueryMap Map<String,Object> args);

    @GET("share/getShareNoteImgs")
    Call<StatRestResponse.GetShareNoteImgsResponse> getShareNoteImgs(@QueryMap Map<String,Object> args);

    @POST("share/createShareNoteImg2")
    Call<StatRestResponse.CreateShareNoteImgResponse> createShareNoteImg(@QueryMap Map<String,Object> args);

    @GET("stat/share/cancel")
    Call<StatRestResponse.CancelShareResponse> cancelShare(@QueryMap Map<String,Object> args);

    @FormUrlEncoded
    @POST("stat/uploadNew")
    Call<StatRestResponse.UploadScreenShotShareResponse> uploadNew(@FieldMap Map<String, Object> args);

    /**
     * 分享增值
     */
    @GET("stat/getShareIncreaseCount")
    Call<StatRestResponse.ShareIncreaseResponse> getShareIncreaseCount(@QueryMap Map<String,Object> args);

    @GET("stat/xcxShareList")
    Call<StatRestResponse.ShareListNewResponse> xcxShareList(@QueryMap Map<String,Object> args);
}
