/*
 * Two form-encoded POSTs under privateInfo/, each sending its map as the request body and
 * returning an unexecuted Call parsed into a PrivateInfoRestResponse type.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.PrivateInfoRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrivateInfoApi {

    @FormUrlEncoded
    @POST("privateInfo/getPrivateInfoUserList")
    Call<PrivateInfoRestResponse.GetPrivateInfoUserListResponse> getPrivateInfoUserList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("privateInfo/talkToUser")
    Call<PrivateInfoRestResponse.TalkToUserResponse> talkToUser(@FieldMap Map<String, Object> args);
}
