/*
 * Posts form-encoded queries under the jd and pdd paths and returns typed Calls. findJdGoods and
 * findPddGoods both read into ListJdPindaoGoodsResponse, so one goods-list type serves both
 * prefixes.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.JdRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JdApi {

    @FormUrlEncoded
    @POST("jd/listJfPindao")
    Call<JdRestResponse.ListJfPindaoResponse> listJfPindao(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("jd/listJdPindaoGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> listJdPindaoGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("jd/listJfPindaoDetails")
    Call<JdRestResponse.ListJfPindaoDetailsResponse> listJfPindaoDetails(@FieldMap Map<String, Object> params);

    /**
     * Reads into the same class as listJdPindaoGoods, so that class must fit both replies.
     */
    @FormUrlEncoded
    @POST("jd/findJdGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> findJdGoods(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("pdd/findPddGoods")
    Call<JdRestResponse.ListJdPindaoGoodsResponse> findPddGoods(@FieldMap Map<String, Object> params);

    /**
     * Posts to pdd/isBeian, although the method is named getPddShouquan, and parses the reply as
     * PddShouquanResponse.
     */
    @FormUrlEncoded
    @POST("pdd/isBeian")
    Call<JdRestResponse.PddShouquanResponse> getPddShouquan(@FieldMap Map<String, Object> params);

}
