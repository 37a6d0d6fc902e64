/*
 * Declares a Retrofit service in which every method makes a form-encoded POST to a path under
 * tbk/, resolved against the base URL of the Retrofit instance that creates it. Each method takes
 * a loose parameter map and returns an unstarted Call, whose body is decoded into the matching
 * nested type of TbkRestResponse once the caller runs execute or enqueue.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.TbkRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TbkApi {
    /**
     * Each map entry becomes one form field, with its value converted to a string. Retrofit throws
     * IllegalArgumentException for a null key or value when the request is built, so callers must
     * leave such entries out.
     */
    @FormUrlEncoded
    @POST("tbk/tbHtmlExtract")
    Call<TbkRestResponse.TbHtmlExtractResponse> tbHtmlExtract(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/correctTkl")
    Call<TbkRestResponse.CorrectTklResponse> correctTkl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/goodsByTkl")
    Call<TbkRestResponse.GoodsByTklResponse> goodsByTkl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/getPicShareText")
    Call<TbkRestResponse.GetPicShareTextResponse> getPicShareText(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/goodsByItemUrl")
    Call<TbkRestResponse.GoodsByItemUrlResponse> goodsByItemUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/clickBuyGoods")
    Call<TbkRestResponse.ClickBuyGoodsResponse> clickBuyGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/addGoods")
    Call<TbkRestResponse.AddGoodsResponse> addGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/unTklStatic")
    Call<TbkRestResponse.UnTklStaticResponse> unTklStatic(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/setArticleIdForList")
    Call<TbkRestResponse.SetArticleIdForListResponse> setArticleIdForList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("tbk/getTbShouquanInfo")
    Call<TbkRestResponse.GetTbShouquanInfoResponse> getTbShouquanInfo(@FieldMap Map<String, Object> params);
}
