/*
 * Maps the popup endpoints to Retrofit calls. Each is a form-encoded POST that sends its map as
 * the request body and returns an unexecuted Call. reduce and reduceV2 both parse into
 * ReduceResponse, so one handler can take either result.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.PopupRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * whenChange sits in this interface although its path is under meiwu/, not popup/; the path string
 * alone picks the endpoint.
 */
public interface PopupApi {

    /*
    *    获取大卡
    * */
    @FormUrlEncoded
    @POST("popup/list")
    Call<PopupRestResponse.PopupListResponse> popuplist(@FieldMap Map<String, Object> args);

    /*
    * 获取小助手
    * */
    @FormUrlEncoded
    @POST("popup/listNewV2")
    Call<PopupRestResponse.ListNewResponse> listNew(@FieldMap Map<String, Object> args);

    /**
     * 消失
     */
    @FormUrlEncoded
    @POST("popup/reduce")
    Call<PopupRestResponse.ReduceResponse> reduce(@FieldMap Map<String, Object> args);

    /**
     * 消失小助手
     */
    @FormUrlEncoded
    @POST("popup/reduceV2")
    Call<PopupRestResponse.ReduceResponse> reduceV2(@FieldMap Map<String, Object> args);

    /**
     * 小助手规则
     */
    @FormUrlEncoded
    @POST("popup/afterVideo")
    Call<PopupRestResponse.AfterVideoResponse> afterVideo(@FieldMap Map<String, Object> args);

    /**
     * 标示
     */
    @FormUrlEncoded
    @POST("meiwu/whenChange")
    Call<PopupRestResponse.WhenChangeResponse> whenChange(@FieldMap Map<String, Object> args);
}
