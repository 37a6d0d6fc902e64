/*
 * Maps tag endpoints to Retrofit calls. Each is a form-encoded POST that sends its map as the
 * request body and returns an unexecuted Call parsed into a TagRestResponse type.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.TagRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TagApi {

    @FormUrlEncoded
    @POST("markbytags/markbytagsnewV2")
    Call<TagRestResponse.MarkByTagsResponse> markbytags(@FieldMap Map<String,Object> args);

    @FormUrlEncoded
    @POST("markbytags/listbyThemeIdPage")
    Call<TagRestResponse.ListByThemeIdResponse> listbyThemeId(@FieldMap Map<String,Object> args);

    @FormUrlEncoded
    @POST("markbytags/tuijianTags")
    Call<TagRestResponse.TuiJianTagsResponse> tuijianTags(@FieldMap Map<String,Object> args);

    /**
     * grouptags posts to markbytags/listArticle, so its name and path differ; the path alone
     * decides which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("markbytags/listArticle")
    Call<TagRestResponse.GroupTagsResponse> grouptags(@FieldMap Map<String,Object> args);

    @FormUrlEncoded
    @POST("markbytags/listtags")
    Call<TagRestResponse.ListResponse> listtags(@FieldMap Map<String,Object> args);

    @FormUrlEncoded
    @POST("theme/listMoreTheme")
    Call<TagRestResponse.ListMoreThemeResponse> listMoreTheme(@FieldMap Map<String,Object> args);
}
