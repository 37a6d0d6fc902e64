/*
 * Maps the source/ endpoints to Retrofit GETs. Each method appends its map entries to the URL as
 * query parameters and returns an unexecuted Call parsed into a SourceRestResponse type.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.SourceRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SourceApi {


    /**
     * A null key or value in the map makes the call fail with an IllegalArgumentException, so
     * callers leave absent arguments out of the map instead of mapping them to null.
     */
    @GET("source/stat")
    Call<SourceRestResponse.SourceNumResponse> stat(@QueryMap Map<String,Object> args);

    @GET("source/list")
    Call<SourceRestResponse.ListSourceResponse> sourceList(@QueryMap Map<String,Object> args);

    @GET("source/listSPR")
    Call<SourceRestResponse.ListSPRResponse> listSPR(@QueryMap Map<String,Object> args);

    @GET("source/getHotSources")
    Call<SourceRestResponse.ListHotSourceResponse> getHotSources(@QueryMap Map<String,Object> args);

    @GET("source/getCategorySources")
    Call<SourceRestResponse.GetCategorySourcesResponse> getCategorySources(@QueryMap Map<String,Object> args);

    @GET("source/userNoAddCategorys")
    Call<SourceRestResponse.GetSourceCategoryResponse> getSourceCategorys(@QueryMap Map<String,Object> args);

    /**
     * A GET like the rest, so its arguments travel in the URL query with no request body.
     */
    @GET("source/sourceShareCancel")
    Call<SourceRestResponse.SourceShareCancelResponse> sourceShareCancel(@QueryMap Map<String,Object> args);

    @GET("source/uploadStat")
    Call<SourceRestResponse.UploadSourceShareStatResponse> uploadStat(@QueryMap Map<String,Object> args);

    @GET("source/sourceScriptList")
    Call<SourceRestResponse.SourceScriptlistResponse> sourceScriptList(@QueryMap Map<String,Object> args);

    @GET("source/preparedSourcelist")
    Call<SourceRestResponse.PreparedSourcelistResponse> preparedSourcelist(@QueryMap Map<String,Object> params);
}
