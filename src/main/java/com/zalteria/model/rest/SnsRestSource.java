/*
 * Wraps the social endpoints of SnsApi (likes, favourites lists, comments, replies, comment
 * pictures and message counts) behind one shared instance. Each call starts from
 * createPhoneInfoMap, adds its own query fields, passes the map through cleanNullParams and then
 * calls the matching SnsApi method. The void methods enqueue the call and report by posting a
 * response object on dataBus. The methods that return a response block on execute and hand the
 * result back instead. An HTTP 200 usually yields the server body with its token passed to
 * storeToken, another HTTP status yields a response built from that status, and a transport
 * failure yields one built from ResponseCode.NETWORK_ERROR.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.SnsApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.PicItem;
import com.zalteria.model.rest.response.DynamicRestResponse.RefreshDynamicNumFromCommentResponse;
import com.zalteria.model.rest.response.SnsRestResponse.ClearMessageResponse;
import com.zalteria.model.rest.response.SnsRestResponse.CommentAndLikeListResponse;
import com.zalteria.model.rest.response.SnsRestResponse.CommentListDetailsResponse;
import com.zalteria.model.rest.response.SnsRestResponse.CommentListResponse;
import com.zalteria.model.rest.response.SnsRestResponse.CommentListSelfResponse;
import com.zalteria.model.rest.response.SnsRestResponse.CommentResponse;
import com.zalteria.model.rest.response.SnsRestResponse.DelCommentResponse;
import com.zalteria.model.rest.response.SnsRestResponse.GetUserCommentAndLikeMessageResponse;
import com.zalteria.model.rest.response.SnsRestResponse.LikeListResponse;
import com.zalteria.model.rest.response.SnsRestResponse.LikeResponse;
import com.zalteria.model.rest.response.SnsRestResponse.ReplyListResponse;
import com.zalteria.model.rest.response.SnsRestResponse.UploadCommentPicResponse;
import com.zalteria.model.rest.response.SnsRestResponse.ZhuanCangAndLikeListByUserResponse;
import com.zalteria.model.rest.response.SnsRestResponse.ZhuangCangListResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subscribers tell results apart by the class of the posted object, since every endpoint posts its
 * own response type, including the error ones built from a code.
 */
public class SnsRestSource extends RestSource {

    /**
     * Holds the one lazily created instance that getSnsRestSourceInstance hands out.
     */
    private static SnsRestSource snsRestSource;
    /**
     * Field initializers run after super(context) returns, so this proxy is built from whatever
     * retrofit holds once the base constructor has finished.
     */
    private final SnsApi snsApi = retrofit.create(SnsApi.class);

    private SnsRestSource(Context context) {
        super(context);
    }

    /**
     * The first call builds the instance from the given Application. Every later call returns that
     * same object and ignores its argument.
     */
    public static SnsRestSource getSnsRestSourceInstance(Application application) {
        if (snsRestSource == null) {
            snsRestSource = new SnsRestSource(application);
        }
        return snsRestSource;
    }


    /**
     * Asynchronous like list for an article, mark or comment, paged by pageNo and pageSize, with
     * lastUpDate passed through as a query field.
     */
    public void likeList(int type, String articleId, String markId, String commentId,
                         final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        // When type is 1 the markId key is set to null whatever the caller passed, so the mark id
        // is not sent as given. Any other type keeps markId.
        map.put("markId", type == 1 ? null : markId);
        map.put("commentId", commentId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);

        // Every method in this class runs its map through this step before the request is built,
        // and none adds fields after it.
        cleanNullParams(map);

        snsApi.likeList(map).enqueue(new Callback<LikeListResponse>() {
            @Override
            public void onResponse(Call<LikeListResponse> call, Response<LikeListResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    LikeListResponse likeListResponse = response.body();
                    // When an HTTP 200 arrives with no body, this method posts nothing at all, so
                    // subscribers get no event for that call.
                    if (likeListResponse != null) {
                        storeToken(likeListResponse.token);
                        dataBus.post(likeListResponse);
                    }
                } else {
                    // The error response carries the HTTP status itself, for example 500, rather
                    // than a ResponseCode value.
                    dataBus.post(new LikeListResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<LikeListResponse> call, Throwable t) {
                t.printStackTrace();
                // Any Throwable from the call, not only an IOException, ends up as NETWORK_ERROR.
                dataBus.post(new LikeListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
    /**
     * Blocking twin of likeList with the same fields and markId rule. It returns the response
     * instead of posting it, so it must run off the main thread.
     */
    public LikeListResponse getSyncLikeList(int type, String articleId, String markId, String commentId,
                                                             final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        map.put("markId", type == 1 ? null : markId);
        map.put("commentId", commentId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);

        cleanNullParams(map);
        Call<LikeListResponse> call =  snsApi.likeList(map);
        try {
            // execute performs the request on the calling thread and throws IOException when the
            // exchange cannot complete.
            Response<LikeListResponse> response =  call.execute();

            final int httpResponseCode = response.code();
            LikeListResponse likeListResponse = null;
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                 likeListResponse = response.body();
                // Unlike likeList, the body is read without a null check before its token is
                // stored.
                storeToken(likeListResponse.token);

            } else {
                 likeListResponse = new LikeListResponse(httpResponseCode);
            }
            return likeListResponse;
        } catch (IOException e) {
            e.printStackTrace();
            return new LikeListResponse(ResponseCode.NETWORK_ERROR);
        }

    }
    /**
     * Blocking fetch of one user's favourites list for a mark, paged like the like list, returning
     * the response directly.
     */
    public ZhuangCangListResponse getSyncZhuanCangList(String userId, String markId,
                                                 final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        // The user id goes out under the key "_userId", not "userId".
        map.put("_userId", userId);
        map.put("markId", markId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);

        cleanNullParams(map);
        Call<ZhuangCangListResponse> call =  snsApi.zhuancangList(map);
        try {
            Response<ZhuangCangListResponse> response =  call.execute();

            final int httpResponseCode = response.code();
            ZhuangCangListResponse zhuangCangListResponse = null;
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                zhuangCangListResponse = response.body();
                storeToken(zhuangCangListResponse.token);

            } else {
                zhuangCangListResponse = new ZhuangCangListResponse(httpResponseCode);
            }
            return zhuangCangListResponse;
        } catch (IOException e) {
            e.printStackTrace();
            return new ZhuangCangListResponse(ResponseCode.NETWORK_ERROR);
        }

    }
    /**
     * Asynchronous comment list. It sends the same fields as likeList and uses the same type-1
     * rule for markId.
     */
    public void commentList(int type, String articleId, String markId, String commentId, final int pageSize,
                            final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        map.put("markId", type == 1 ? null : markId);
        // An empty commentId is turned into null here, for example "" becomes null. likeList and
        // getSyncCommentList pass commentId through as given.
        map.put("commentId", TextUtils.isEmpty(commentId) ? null : commentId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);

        cleanNullParams(map);

        snsApi.commentList(map).enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    CommentListResponse commentListResponse = response.body();
                    storeToken(commentListResponse.token);
                    dataBus.post(commentListResponse);
                } else {
                    dataBus.post(new CommentListResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new CommentListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
    /**
     * Blocking first-version-two comment page for an article, with no type, markId or lastUpDate
     * fields.
     */
    public CommentListResponse commentListV2Sycn(String articleId, final int pageSize,
                            final int pageNo) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        cleanNullParams(map);
        Call<CommentListResponse> call =  snsApi.commentListV2(map);
        try {
            Response<CommentListResponse> response = call.execute();
            final int httpResponseCode = response.code();
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                // The body is returned as received. This path does not call storeToken, unlike the
                // other blocking methods.
                return response.body();

            } else {
                return new CommentListResponse(httpResponseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new CommentListResponse(ResponseCode.NETWORK_ERROR);
        }
    }
    /**
     * Asynchronous paged comment details for one article. The result is posted as
     * CommentListDetailsResponse.
     */
    public void commentListDetailsV2(String articleId, final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("articleId", articleId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);
        snsApi.commentListDetailsV2(map).enqueue(new Callback<CommentListDetailsResponse>() {
            @Override
            public void onResponse(Call<CommentListDetailsResponse> call, Response<CommentListDetailsResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    CommentListDetailsResponse commentListDetailsResponse = response.body();
                    storeToken(commentListDetailsResponse.token);
                    dataBus.post(commentListDetailsResponse);
                } else {
                    dataBus.post(new CommentListDetailsResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<CommentListDetailsResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new CommentListDetailsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
    /**
     * Asynchronous paged reply list under one comment. An empty commentId is sent as null, the
     * same as in commentList.
     */
    public void replyListV2(String commentId, final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("commentId", TextUtils.isEmpty(commentId) ? null : commentId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);
        snsApi.replyListV2(map).enqueue(new Callback<ReplyListResponse>() {
            @Override
            public void onResponse(Call<ReplyListResponse> call, Response<ReplyListResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    ReplyListResponse replyListResponse = response.body();
                    storeToken(replyListResponse.token);
                    dataBus.post(replyListResponse);
                } else {
                    dataBus.post(new ReplyListResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<ReplyListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new ReplyListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
    /**
     * Blocking form of commentList. It uses the same fields and markId rule but keeps commentId
     * exactly as passed, so "" stays "".
     */
    public CommentListResponse getSyncCommentList(int type, String articleId, String markId, String commentId, final int pageSize,
                                                                   final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        map.put("markId", type == 1 ? null : markId);
        // No empty-to-null conversion here, in contrast with commentList.
        map.put("commentId", commentId);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);

        cleanNullParams(map);

        Call<CommentListResponse> call =  snsApi.commentList(map);
        try {
            Response<CommentListResponse> response = call.execute();
            final int httpResponseCode = response.code();
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                CommentListResponse commentListResponse = response.body();
                storeToken(commentListResponse.token);
                return commentListResponse;

            } else {
                return new CommentListResponse(httpResponseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new CommentListResponse(ResponseCode.NETWORK_ERROR);
        }
    }
    /**
     * Asynchronous paged list of comments and likes that has no article or comment filter, only
     * paging fields on top of the phone info.
     */
    public void commentAndLikeList(final int pageSize, final int pageNo, final long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);
        snsApi.commentAndLikeList(map).enqueue(new Callback<CommentAndLikeListResponse>() {
            @Override
            public void onResponse(Call<CommentAndLikeListResponse> call, Response<CommentAndLikeListResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    CommentAndLikeListResponse commentAndLikeListResponse = response.body();
                    storeToken(commentAndLikeListResponse.token);
                    dataBus.post(commentAndLikeListResponse);
                } else {
                    dataBus.post(new CommentAndLikeListResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<CommentAndLikeListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new CommentAndLikeListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends a like asynchronously. The mark id is included only when it adds something beyond the
     * article id.
     */
    public void like(final int type, final String articleId, String markId, final String commentId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        // markId is sent only when it is non-empty and differs from articleId. For example,
        // articleId "a1" with markId "a1" sends no markId, while markId "m2" is sent. When markId
        // is non-empty, articleId must be non-null because equals is called on it.
        if (!TextUtils.isEmpty(markId)) {
            if (!articleId.equals(markId)) {
                map.put("markId", markId);
            }
        }

        map.put("commentId", commentId);

        cleanNullParams(map);

        snsApi.like(map).enqueue(new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    LikeResponse likeResponse = response.body();
                    storeToken(likeResponse.token);
                    // The request's commentId is copied into the returned data so subscribers can
                    // match the like to its comment. The copy is skipped when commentId is empty
                    // or the body has no data.
                    if (!TextUtils.isEmpty(commentId) && likeResponse.data != null) {
                        likeResponse.data.commendId = commentId;
                    }
                    dataBus.post(likeResponse);
                } else {
                    dataBus.post(new LikeResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new LikeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking like request. Unlike like, it decides markId by type alone: type 1 drops it, and
     * any other type sends it even when it equals articleId.
     */
    public LikeResponse getSyneLike(final int type, final String articleId, String markId, final String commentId) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("type", type);
        map.put("articleId", articleId);
        // Same type-1 rule as likeList, not the articleId comparison used by like.
        map.put("markId", type == 1 ? null : markId);
        map.put("commentId", commentId);

        cleanNullParams(map);
        Call<LikeResponse> call =  snsApi.like(map);
        try {
            Response<LikeResponse> response  =  call.execute();
            final int httpResponseCode = response.code();
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                LikeResponse likeResponse = response.body();
                storeToken(likeResponse.token);
                return likeResponse;
            } else {
                return new LikeResponse(httpResponseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new LikeResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Posts a new comment or a reply asynchronously. fromActivity is never sent and is only echoed
     * back into the result.
     */
    public void comment(final int type, final String articleId, String markId, final String commentId,
                        final String authorId, final String content, String commentPic, final int fromActivity,
                        String commentGoodsArticleIds,Integer dyncId) {
        Map<String, Object> map = createPhoneInfoMap();
        // A non-empty commentId forces the sent type to 2. For example, type 0 with commentId "c9"
        // sends type 2, while type 1 with a null or empty commentId sends 1.
        map.put("type", TextUtils.isEmpty(commentId) ? type : 2);
        map.put("articleId", articleId);
        map.put("dyncId", dyncId);
        // markId depends on the caller's type, not the sent one, so type 0 with commentId "c9"
        // still sends markId even though the sent type is 2.
        map.put("markId", type == 0 ? markId : null);
        // "" becomes null. A null commentId also stays null because "".equals(null) is false.
        map.put("commentId", "".equals(commentId) ? null : commentId);
        // authorId must be non-null because equals is called on it. An empty author id is sent as
        // null.
        map.put("authorId", authorId.equals("") ? null : authorId);
        map.put("content", content);
        map.put("commentPic", commentPic);
        map.put("commentGoodsArticleIds", commentGoodsArticleIds);
        cleanNullParams(map);

        snsApi.comment(map).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    CommentResponse commentResponse = response.body();
                    // The caller's original type, commentId and fromActivity are written into the
                    // data so the subscriber can route the result. The type is the one before any
                    // rewrite to 2.
                    if (commentResponse.data != null) {
                        commentResponse.data.fromActivity = fromActivity;
                        commentResponse.data.type = type;
                        commentResponse.data.commentId = commentId;
                    }
                    storeToken(commentResponse.token);
                    dataBus.post(commentResponse);
                } else {
                    dataBus.post(new CommentResponse(httpResponseCode));
                }
                // This refresh event with true follows every HTTP response, successful or not, but
                // onFailure does not post it.
                dataBus.post(new RefreshDynamicNumFromCommentResponse(true));
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new CommentResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The picture bytes go in one part, and each phone-info parameter plus picSrc goes in its own
     * text/plain part. A success is posted only when the body's own code is also 200. An HTTP 200
     * carrying any other code posts a response with that code.
     */
    public void uploadCommentPic(String picSrc, byte[] picbody, final int fromActivity) {
        // Builds the multipart parts keyed by part name. The picture goes under commentPic and
        // each text field under its own key.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picbody);
        // The part name carries the file name into the part's Content-Disposition header.
        map.put("commentPic\"; filename=\"picture.jpg", photoRequestBody);
        Map<String, Object> params = createPhoneInfoMap();
        params.put("picSrc", picSrc);
        cleanNullParams(params);
        // Each value is turned into a text/plain part via String.valueOf, so numbers go as their
        // decimal text, for example 3 becomes "3".
        for (Map.Entry entry : params.entrySet()) {
            Object val = entry.getValue();
            map.put((String) entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(val)));
        }
        snsApi.uploadCommentPic(map).enqueue(new Callback<UploadCommentPicResponse>() {
            @Override
            public void onResponse(Call<UploadCommentPicResponse> call, Response<UploadCommentPicResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    UploadCommentPicResponse reponse = response.body();
                    // A 200 whose body code is not SUCCESS is posted as a fresh response holding
                    // just that code, so the body's data and token are dropped.
                    if (reponse.code == ResponseCode.SUCCESS) {
                        reponse.data.fromActivity = fromActivity;
                        storeToken(reponse.token);
                        dataBus.post(reponse);
                    } else {
                        // The new response carries the server's own code, so subscribers see it
                        // the same way as an HTTP status.
                        dataBus.post(new UploadCommentPicResponse(reponse.code));
                    }

                } else {
                    dataBus.post(new UploadCommentPicResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<UploadCommentPicResponse> call, Throwable t) {
                dataBus.post(new UploadCommentPicResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }

    /**
     * Same upload as the overload above, but on success it also copies the picture's local
     * diskPath into the result so the subscriber can tie the uploaded picture back to its local
     * file.
     */
    public void uploadCommentPic(PicItem picItem, String picSrc, byte[] picbody, final int fromActivity) {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picbody);
        // The part name carries the file name into the part's Content-Disposition header.
        map.put("commentPic\"; filename=\"picture.jpg", photoRequestBody);
        Map<String, Object> params = createPhoneInfoMap();
        params.put("picSrc", picSrc);
        cleanNullParams(params);
        for (Map.Entry entry : params.entrySet()) {
            Object val = entry.getValue();
            map.put((String) entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(val)));
        }
        snsApi.uploadCommentPic(map).enqueue(new Callback<UploadCommentPicResponse>() {
            @Override
            public void onResponse(Call<UploadCommentPicResponse> call, Response<UploadCommentPicResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    UploadCommentPicResponse reponse = response.body();
                    if (reponse.code == ResponseCode.SUCCESS) {
                        reponse.data.fromActivity = fromActivity;
                        // picItem is captured by the callback and read only when the upload
                        // succeeds, so it must be non-null by then.
                        reponse.data.diskPath = picItem.diskPath;
                        storeToken(reponse.token);
                        dataBus.post(reponse);
                    } else {
                        dataBus.post(new UploadCommentPicResponse(reponse.code));
                    }

                } else {
                    dataBus.post(new UploadCommentPicResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<UploadCommentPicResponse> call, Throwable t) {
                dataBus.post(new UploadCommentPicResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Deletes a comment asynchronously. type is not sent to the server and only travels back on
     * the posted response.
     */
    public void delComment(final int type, String commentId) {
        Map<String, Object> map = createPhoneInfoMap();
        // Only commentId is added to the phone info. type stays local to the callback.
        map.put("commentId", commentId);
        cleanNullParams(map);
        snsApi.delComment(map).enqueue(new Callback<DelCommentResponse>() {
            @Override
            public void onResponse(Call<DelCommentResponse> call, Response<DelCommentResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    DelCommentResponse delCommentResponse = response.body();
                    // A 200 is posted only when the body exists and reports SUCCESS. Otherwise
                    // nothing is posted as a DelCommentResponse, though the refresh event below
                    // still fires.
                    if (delCommentResponse != null && delCommentResponse.code == ResponseCode.SUCCESS) {
                        delCommentResponse.type = type;
                        storeToken(delCommentResponse.token);
                        dataBus.post(delCommentResponse);
                    }
                } else {
                    DelCommentResponse delCommentResponse = new DelCommentResponse(httpResponseCode);
                    delCommentResponse.type = type;
                    dataBus.post(delCommentResponse);

                }
                // The refresh event with false follows every HTTP response, in contrast to
                // comment's true. A transport failure posts no refresh event.
                dataBus.post(new RefreshDynamicNumFromCommentResponse(false));
            }

            @Override
            public void onFailure(Call<DelCommentResponse> call, Throwable t) {
                t.printStackTrace();
                // The error response still carries the caller's type so subscribers can route it
                // like a success.
                DelCommentResponse delCommentResponse = new DelCommentResponse(ResponseCode.NETWORK_ERROR);
                delCommentResponse.type = type;
                dataBus.post(delCommentResponse);
            }
        });
    }

    /**
     * Asynchronously fetches the user's comment and like messages, sending only the phone info
     * fields.
     */
    public void getUserCommentAndLikeMessage() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        snsApi.getUserCommentAndLikeMessage(map).enqueue(new Callback<GetUserCommentAndLikeMessageResponse>() {
            @Override
            public void onResponse(Call<GetUserCommentAndLikeMessageResponse> call, Response<GetUserCommentAndLikeMessageResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    GetUserCommentAndLikeMessageResponse reponse = response.body();
                    storeToken(reponse.token);
                    dataBus.post(reponse);
                } else {
                    dataBus.post(new GetUserCommentAndLikeMessageResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<GetUserCommentAndLikeMessageResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new GetUserCommentAndLikeMessageResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous paged list posted as CommentListSelfResponse, with the same paging fields as
     * commentAndLikeList.
     */
    public void commentListOpt(int pageSize, int pageNo, long lastUpDate) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        cleanNullParams(map);
        snsApi.commentListOpt(map).enqueue(new Callback<CommentListSelfResponse>() {
            @Override
            public void onResponse(Call<CommentListSelfResponse> call, Response<CommentListSelfResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    CommentListSelfResponse commentListSelfResponse = response.body();
                    storeToken(commentListSelfResponse.token);
                    dataBus.post(commentListSelfResponse);
                } else {
                    dataBus.post(new CommentListSelfResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<CommentListSelfResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new CommentListSelfResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Asynchronous paged favourites-and-likes list for the current user. followtime and isGetNew
     * are passed through unchanged alongside the paging fields.
     */
    public void zhuangCangAndlikeListByUser(int pageSize, int pageNo, long lastUpDate, long followtime, int isGetNew) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("lastUpDate", lastUpDate);
        map.put("followtime", followtime);
        map.put("isGetNew", isGetNew);
        cleanNullParams(map);
        snsApi.zhuanCangAndLikeListByUser(map).enqueue(new Callback<ZhuanCangAndLikeListByUserResponse>() {
            @Override
            public void onResponse(Call<ZhuanCangAndLikeListByUserResponse> call, Response<ZhuanCangAndLikeListByUserResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    ZhuanCangAndLikeListByUserResponse zhuanCangAndLikeListByUserResponse = response.body();
                    storeToken(zhuanCangAndLikeListByUserResponse.token);
                    dataBus.post(zhuanCangAndLikeListByUserResponse);
                } else {
                    dataBus.post(new ZhuanCangAndLikeListByUserResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<ZhuanCangAndLikeListByUserResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new ZhuanCangAndLikeListByUserResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Asynchronously asks the server to clear messages, sending only the phone info fields, and
     * posts ClearMessageResponse with the usual status handling.
     */
    public void clearMessage() {
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        snsApi.clearMessage(map).enqueue(new Callback<ClearMessageResponse>() {
            @Override
            public void onResponse(Call<ClearMessageResponse> call, Response<ClearMessageResponse> response) {
                final int httpResponseCode = response.code();
                if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                    ClearMessageResponse clearMessageResponse = response.body();
                    storeToken(clearMessageResponse.token);
                    dataBus.post(clearMessageResponse);
                } else {
                    dataBus.post(new ClearMessageResponse(httpResponseCode));
                }
            }

            @Override
            public void onFailure(Call<ClearMessageResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new ClearMessageResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


}
