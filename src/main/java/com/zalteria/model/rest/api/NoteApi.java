/*
 * Declares a Retrofit service for note/ calls, each posting the caller's map as form fields. Both
 * load methods hit note/list and differ only in the reply type they decode, so for either one the
 * reply depends on what the map holds.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.NoteRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoteApi {
    @FormUrlEncoded
    @POST ("note/list")
    Call<NoteRestResponse.LoadNoteListByMarkIdResponse> loadNoteListByMarkId(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("note/list")
    Call<NoteRestResponse.LoadAllMarkNoteListResponse> loadAllMarkNotelist(@FieldMap Map<String, Object> body);

    @FormUrlEncoded
    @POST ("note/upload")
    Call<NoteRestResponse.UploadResponse> upload(@FieldMap Map<String, Object> body);
}
