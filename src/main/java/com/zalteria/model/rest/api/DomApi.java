/*
 * Sends page data to the server as form-encoded POSTs, one method per path under the same prefix,
 * with each Call typed to the matching MarkRestResponse class.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DomApi {

    /**
     * Reads its reply as the same PopUrlResponse class that popUrl uses, even though the path
     * differs.
     */
    @FormUrlEncoded
    @POST("recieve/addHtmlContent")
    Call<MarkRestResponse.PopUrlResponse> addHtmlContent(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("recieve/popUrl")
    Call<MarkRestResponse.PopUrlResponse> popUrl(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("recieve/dom")
    Call<MarkRestResponse.DomResponse> dom(@FieldMap Map<String, Object> requestParams);
}
