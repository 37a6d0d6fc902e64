/*
 * Maps payment paths to Retrofit calls. The alipay/ endpoints are GETs, so their map entries
 * become URL query parameters. The meiwu/pay/ and advancedfunction/ endpoints POST the map as a
 * form-encoded body. Each method only builds an unexecuted Call: the caller runs it with execute()
 * or enqueue(), and a Call runs once, so clone() it to send again.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PayApi {

    @GET("alipay/withdrawCash")
    Call<PayRestResponse.WithdrawCashResponse> withdrawCash(@QueryMap Map<String, Object> args);

    @GET("alipay/rewardWithdrawCash")
    Call<PayRestResponse.WithdrawCashResponse> rewardWithdrawCash(@QueryMap Map<String, Object> args);

    @GET("alipay/bind")
    Call<PayRestResponse.BindResponse> bind(@QueryMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("meiwu/pay/wxSign")
    Call<PayRestResponse.WxSignResponse> wxSign(@FieldMap Map<String, Object> args);

    /**
     * aliSign and payStatus reuse WxSignResponse, so all three meiwu/pay/ POSTs are parsed into
     * one response shape.
     */
    @FormUrlEncoded
    @POST("meiwu/pay/aliSign")
    Call<PayRestResponse.WxSignResponse> aliSign(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("meiwu/pay/payStatus")
    Call<PayRestResponse.WxSignResponse> payStatus(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("advancedfunction/payTrade")
    Call<BuyRestResponse.Advancedfunction> buyVip(@FieldMap Map<String, Object> args);

    @GET("alipay/sign")
    Call<BuyRestResponse.SignResponse> sign(@QueryMap Map<String, Object> args);

}
