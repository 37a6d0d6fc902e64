/*
 * Requests the user task list and reads it as a FunCoinRestResponse task list. The method is a
 * POST, but the map is attached as query parameters, so the request carries no form fields.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.FunCoinRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FunCoinApi {


    @POST("funCoin/userTaskList")
    Call<FunCoinRestResponse.TaskListResponse> getTaskList(@QueryMap Map<String, Object> requestParams);

}
