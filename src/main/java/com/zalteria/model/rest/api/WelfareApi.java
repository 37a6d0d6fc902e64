/*
 * Declares one Retrofit GET to welfare/list that sends the map as query parameters and decodes the
 * reply into WelfareListResponse.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.WelfareRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WelfareApi {

    @GET("welfare/list")
    Call<WelfareRestResponse.WelfareListResponse> getWelfareList(@QueryMap Map<String, Object> params);

}
