/*
 * Declares a Retrofit service for three marktags/ paths. Each method posts the caller's map as
 * form fields and returns a Call that sends nothing until it is executed or enqueued.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MarktagsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MarktagsApi {
    @FormUrlEncoded
    @POST("marktags/listTheme")
    Call<MarktagsRestResponse.SearchListThemeResponse> listTheme(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST("marktags/listArticle")
    Call<MarktagsRestResponse.SearchListThemeArticleResponse> listArticle(@FieldMap Map<String, Object> body);
    @FormUrlEncoded
    @POST("marktags/mylist")
    Call<MarktagsRestResponse.ChannelListResponse> getTagList(@FieldMap Map<String, Object> body);

}
