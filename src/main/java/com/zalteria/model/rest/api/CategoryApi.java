/*
 * Declares the Retrofit endpoints for category data, each relative to the client's base URL. Reads
 * go out as GET with the map entries in the query string, and the single upload posts them as form
 * fields. A Retrofit instance turns the interface into an implementation whose methods return a
 * Call, and that Call runs once through execute or enqueue.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.CategoryRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CategoryApi {

    @GET("category/getCategoryInfoByUserIdAndCategoryId")
    Call<CategoryRestResponse.CategoryInfoByUserIdAndCategoryIdResponse> getCategoryInfoByUserIdAndCategoryId(@QueryMap Map<String, Object> requestParams);

    /**
     * The upload request is form-encoded, so every entry of requestParams becomes a body field
     * rather than a URL parameter.
     */
    @POST("category/upload")
    @FormUrlEncoded
    Call<CategoryRestResponse.UploadResponse> upload(@FieldMap Map<String, Object> requestParams);

    @GET("category/wenzhaiList")
    Call<CategoryRestResponse.ListResponse> list(@QueryMap Map<String, Object> requestParams);

    @GET("category/getHaoWenCategoryList")
    Call<CategoryRestResponse.GetHaoWenCategoryListResponse> getHaoWenCategoryList(@QueryMap Map<String, Object> requestParams);

    /**
     * Hits the same path as getHaoWenCategoryList, but the converter maps the reply into the Other
     * response class, so callers pick the method by the shape they want to read.
     */
    @GET("category/getHaoWenCategoryList")
    Call<CategoryRestResponse.GetHaoWenCategoryListOtherResponse> getHaoWenCategoryOtherList(@QueryMap Map<String, Object> requestParams);

    @GET("category/getHaoWuCategoryList")
    Call<CategoryRestResponse.GetHaoWuCategoryListResponse> getHaoWuCategoryList(@QueryMap Map<String, Object> requestParams);

    /**
     * Shares its path with getHaoWuCategoryList and differs only in the class the response body is
     * read into.
     */
    @GET("category/getHaoWuCategoryList")
    Call<CategoryRestResponse.GetHaoWuCategoryListOtherResponse> getHaoWuCategoryOtherList(@QueryMap Map<String, Object> requestParams);

    @GET("category/splitHaoWenHaoWuCategory")
    Call<CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse> splitHaoWenHaoWuCategory(@QueryMap Map<String, Object> requestParams);
}
