/*
 * Posts coupon list queries as form fields and returns typed Calls, with one method each for the
 * V2 and original list paths.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.CouponRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponApi {

    /**
     * The V2 path has its own response class, so switching a caller between listV2 and list also
     * changes the type it reads.
     */
    @POST("coupon/listV2")
    @FormUrlEncoded()
    Call<CouponRestResponse.CouponListV2Response> listV2(@FieldMap Map<String, Object> requestParams);

    @POST("coupon/list")
    @FormUrlEncoded()
    Call<CouponRestResponse.CouponResponse> list(@FieldMap Map<String, Object> requestParams);

}
