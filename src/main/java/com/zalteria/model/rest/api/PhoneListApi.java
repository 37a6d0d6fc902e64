/*
 * Declares one Retrofit call that POSTs its map as a form-encoded body to
 * phoneList/userListByPhone and parses the reply as PhoneListRestResponse.PhoneFriends.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.PhoneListRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PhoneListApi {
    @FormUrlEncoded
    @POST("phoneList/userListByPhone")
    Call<PhoneListRestResponse.PhoneFriends> getListByPhone(@FieldMap Map<String, Object> args);
}
