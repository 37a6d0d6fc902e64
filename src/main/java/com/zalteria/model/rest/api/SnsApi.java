/*
 * Maps the sns/ endpoints to Retrofit calls. All but one are form-encoded POSTs that send their
 * map as the request body. uploadCommentPic is multipart instead, taking ready-built RequestBody
 * parts. Each method returns an unexecuted Call, and the response type declared here decides how
 * the reply JSON is parsed.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface SnsApi {

    @FormUrlEncoded
    @POST("sns/comment")
    Call<SnsRestResponse.CommentResponse> comment(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/delComment")
    Call<SnsRestResponse.DelCommentResponse> delComment(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/like")
    Call<SnsRestResponse.LikeResponse> like(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/commentList")
    Call<SnsRestResponse.CommentListResponse> commentList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/commentListOpt")
    Call<SnsRestResponse.CommentListSelfResponse> commentListOpt(@FieldMap Map<String, Object> args);


    @FormUrlEncoded
    @POST("sns/likeList")
    Call<SnsRestResponse.LikeListResponse> likeList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/commentAndLikeList")
    Call<SnsRestResponse.CommentAndLikeListResponse> commentAndLikeList(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/clearMessage")
    Call<SnsRestResponse.ClearMessageResponse> clearMessage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/getUserCommentAndLikeMessage")
    Call<SnsRestResponse.GetUserCommentAndLikeMessageResponse> getUserCommentAndLikeMessage(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/collectAndLikeListAddNewListByUser")
    Call<SnsRestResponse.ZhuanCangAndLikeListByUserResponse> zhuanCangAndLikeListByUser(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/zhuancangList")
    Call<SnsRestResponse.ZhuangCangListResponse> zhuancangList(@FieldMap Map<String, Object> args);

    /**
     * Each map key becomes the name of one multipart part, and its RequestBody is sent unchanged.
     * The caller must build the bodies, including any media type, before calling.
     */
    @Multipart
    @POST("sns/uploadCommentPic")
    Call<SnsRestResponse.UploadCommentPicResponse> uploadCommentPic(@PartMap Map<String, RequestBody> params);

    /**
     * commentListV2, replyListV2 and commentListDetailsV2 all post to sns/commentListV2. They
     * differ only in the class the reply is parsed into; the request is built the same way for all
     * three, so choosing the wrong method parses the same JSON into the wrong shape.
     */
    @FormUrlEncoded
    @POST("sns/commentListV2")
    Call<SnsRestResponse.CommentListResponse> commentListV2(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/commentListV2")
    Call<SnsRestResponse.ReplyListResponse> replyListV2(@FieldMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("sns/commentListV2")
    Call<SnsRestResponse.CommentListDetailsResponse> commentListDetailsV2(@FieldMap Map<String, Object> args);
}
