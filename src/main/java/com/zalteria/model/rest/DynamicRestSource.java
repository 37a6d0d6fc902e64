/*
 * Wraps the DynamicApi endpoints behind one shared instance, turning each call into a parameter
 * map and a result object. Each method starts from createPhoneInfoMap, adds its own keys, passes
 * the map through cleanNullParams and hands it to one DynamicApi method. The methods that return a
 * value block on Call.execute; those returning void use Call.enqueue and hand the result to
 * dataBus.post from the Retrofit callback. In both styles an HTTP status other than 200 becomes a
 * response object built from that status code, and a caught failure becomes one built from
 * ResponseCode.NETWORK_ERROR. Only listSync, listPublish and listDraftBox pass the token from a
 * successful body to storeToken.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.DynamicApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers obtain the single instance through getDynamicRestSourceInstance because the constructor
 * is private, so dynamicApi and the inherited state are shared by every caller.
 */
public class DynamicRestSource extends RestSource {

    /**
     * Null until the first call to getDynamicRestSourceInstance, which sets it and then returns
     * the same object on every later call.
     */
    private static DynamicRestSource dynamicRestSource;
    /**
     * Instance field initializers run after super(context) returns, so the inherited retrofit
     * field must already be set by the RestSource constructor when this create call runs. The
     * proxy is built once per instance, and every method below reuses it.
     */
    private final DynamicApi dynamicApi = retrofit.create(DynamicApi.class);

    /**
     * Private so that new instances come only through getDynamicRestSourceInstance.
     */
    private DynamicRestSource(Context context) {
        super(context);
    }

    /**
     * Takes an Application rather than any Context, and that object is what reaches the RestSource
     * constructor on first use.
     */
    public static DynamicRestSource getDynamicRestSourceInstance(Application application){
        // The argument matters only on the first call. A second call with a different Application
        // still returns the object built from the first one.
        if(dynamicRestSource == null)  dynamicRestSource = new DynamicRestSource(application);

        return dynamicRestSource;
    }

    /**
     * Blocks the calling thread until the HTTP exchange ends or throws, then returns the parsed
     * list. Paging comes from pageSize and pageNo, alongside lastUpDate, type, refreshTop and
     * h5Width.
     */
    public DynamicRestResponse.DynamicListResponse listSync(int pageSize,int pageNo,String lastUpDate,int type,String userId,int refreshTop,int h5Width){
        try {
            // The feed keys are added on top of whatever the shared map already holds. Map.put
            // replaces any entry of the same name, so a key here that matches one from
            // createPhoneInfoMap overrides it.
            Map<String,Object> map = createPhoneInfoMap();
            map.put("pageSize", pageSize);
            map.put("pageNo", pageNo);
            map.put("lastUpDate", lastUpDate);
            map.put("type",type);
            // The userId argument is sent under the key _userId.
            map.put("_userId",userId);
            map.put("refreshTop",refreshTop);
            map.put("h5Width", h5Width);

            // This runs after the last put, so every entry above passes through it before the map
            // is sent, including nullable arguments such as lastUpDate and userId.
            cleanNullParams(map);
            // The call object is built from the finished map, so the order of puts above does not
            // matter, only their final values.
            Call<DynamicRestResponse.DynamicListResponse> call = dynamicApi.list(map);
            Response<DynamicRestResponse.DynamicListResponse> response = call.execute();
            int code = response.code();
            // Only status 200 yields the server body. For example, a 404 returns a
            // DynamicListResponse constructed with 404 instead of anything the server sent.
            if(code == HttpURLConnection.HTTP_OK){
                // storeToken runs before the body is returned, so whatever it does with the token
                // is done by the time the caller sees the result.
                storeToken(response.body().token);
                return response.body();
            }else {
                return new DynamicRestResponse.DynamicListResponse(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new DynamicRestResponse.DynamicListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Same blocking flow as listSync for a QindanListResponse, with the user id sent under _userId
     * and a successful token passed to storeToken.
     */
    public DynamicRestResponse.QindanListResponse listPublish(int pageSize,int pageNo,String lastUpDate,String _userId,String labelIds){
        try {
            Map<String,Object> map = createPhoneInfoMap();
            map.put("pageSize", pageSize);
            map.put("pageNo", pageNo);
            map.put("lastUpDate", lastUpDate);
            map.put("_userId",_userId);
            // labelIds travels under the key categoryIds. TextUtils.isEmpty treats null and ""
            // alike, so both produce a request with no categoryIds key at all.
            if(!TextUtils.isEmpty(labelIds)){
                map.put("categoryIds",labelIds);
            }

            cleanNullParams(map);
            Call<DynamicRestResponse.QindanListResponse> call = dynamicApi.listPublish(map);
            Response<DynamicRestResponse.QindanListResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                storeToken(response.body().token);
                return response.body();
            }else {
                return new DynamicRestResponse.QindanListResponse(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new DynamicRestResponse.QindanListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking draft list request carrying only paging and lastUpDate on top of the shared map. A
     * successful body has its token stored, as in listSync.
     */
    public DynamicRestResponse.DynamicDraftLisResponse listDraftBox(int pageSize, int pageNo, String lastUpDate){
        try {
            Map<String,Object> map = createPhoneInfoMap();
            map.put("pageSize", pageSize);
            map.put("pageNo", pageNo);
            map.put("lastUpDate", lastUpDate);

            cleanNullParams(map);
            Call<DynamicRestResponse.DynamicDraftLisResponse> call = dynamicApi.listDraftBox(map);
            Response<DynamicRestResponse.DynamicDraftLisResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                storeToken(response.body().token);
                return response.body();
            }else {
                return new DynamicRestResponse.DynamicDraftLisResponse(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new DynamicRestResponse.DynamicDraftLisResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Sends only the shared map and returns nothing. The outcome reaches listeners through
     * dataBus.post from the Retrofit callback.
     */
    public void listBiaoqianCategory(){
        Map<String,Object> map = createPhoneInfoMap();

        cleanNullParams(map);
        Call<DynamicRestResponse.ListBiaoqianCategoryResponse> call = dynamicApi.listBiaoqianCategory(map);
        // enqueue returns at once. Retrofit later calls exactly one of onResponse or onFailure for
        // this call, and each of them posts one object.
        call.enqueue(new Callback<DynamicRestResponse.ListBiaoqianCategoryResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListBiaoqianCategoryResponse> call, Response<DynamicRestResponse.ListBiaoqianCategoryResponse> response) {
                int code = response.code();
               // A non-200 status is posted as a ListBiaoqianCategoryResponse built from that
               // status, so both outcomes arrive as the same type.
               if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListBiaoqianCategoryResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListBiaoqianCategoryResponse> call, Throwable t) {
                // Transport failures, such as no connection, are posted as NETWORK_ERROR. The
                // Throwable itself is not printed here, whereas the callbacks from listTopUser
                // onward print it first.
                dataBus.post(new DynamicRestResponse.ListBiaoqianCategoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * labelCategoryId is a boxed Integer, so it may be null. It goes out as categoryId and
     * categoryName goes out as name. No token is stored from this response.
     */
    public DynamicRestResponse.ListBiaoQianResponse listBiaoqian(Integer labelCategoryId, String categoryName){
        try {
            Map<String,Object> map = createPhoneInfoMap();
            map.put("categoryId", labelCategoryId);
            map.put("name",categoryName);

            cleanNullParams(map);
            Call<DynamicRestResponse.ListBiaoQianResponse> call = dynamicApi.listBiaoqian(map);
            Response<DynamicRestResponse.ListBiaoQianResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                return response.body();
            }else {
                return new DynamicRestResponse.ListBiaoQianResponse(code);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new DynamicRestResponse.ListBiaoQianResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Blocking request whose only extra key is the name. On 200 the body is returned as is.
     * Otherwise the result is built from the status or from NETWORK_ERROR.
     */
    public DynamicRestResponse.AddBiaoqianResponse addBiaoqian(String categoryName){
        try {
            Map<String,Object> map = createPhoneInfoMap();
            map.put("name",categoryName);
            cleanNullParams(map);
            Call<DynamicRestResponse.AddBiaoqianResponse> call = dynamicApi.addBiaoqian(map);
            Response<DynamicRestResponse.AddBiaoqianResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                return response.body();
            }else {
                return new DynamicRestResponse.AddBiaoqianResponse(code);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new DynamicRestResponse.AddBiaoqianResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Asynchronous counterpart of listOneDetailSync: same keys, same DynamicApi method, but the
     * result is posted to dataBus. The argument qindanId is sent under the key qingdanId.
     */
    public void listOneDetail(String dyncId, String qindanId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("qingdanId", qindanId);
        map.put("dyncId",dyncId);
        cleanNullParams(map);
        Call<DynamicRestResponse.ListOneDetailResponse> call = dynamicApi.listOneDetail(map);
        call.enqueue(new Callback<DynamicRestResponse.ListOneDetailResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListOneDetailResponse> call, Response<DynamicRestResponse.ListOneDetailResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListOneDetailResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListOneDetailResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.ListOneDetailResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Builds exactly the request listOneDetail builds but blocks and returns the result, so a
     * caller can use it without going through dataBus.
     */
    public DynamicRestResponse.ListOneDetailResponse listOneDetailSync(String dyncId, String qindanId){
        try {
            Map<String, Object> map = createPhoneInfoMap();
            map.put("qingdanId", qindanId);
            map.put("dyncId", dyncId);
            cleanNullParams(map);
            Call<DynamicRestResponse.ListOneDetailResponse> call = dynamicApi.listOneDetail(map);
            Response<DynamicRestResponse.ListOneDetailResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new DynamicRestResponse.ListOneDetailResponse(code);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new DynamicRestResponse.ListOneDetailResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Posts a DynamicUserInfoResponse for the user id sent under _userId. userInfoSync below sends
     * the identical map through the same endpoint.
     */
    public void userInfo(String userId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("_userId",userId);
        cleanNullParams(map);

        Call<DynamicRestResponse.DynamicUserInfoResponse> call = dynamicApi.userInfo(map);
        call.enqueue(new Callback<DynamicRestResponse.DynamicUserInfoResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DynamicUserInfoResponse> call, Response<DynamicRestResponse.DynamicUserInfoResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DynamicUserInfoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DynamicUserInfoResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DynamicUserInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Blocking form of userInfo. Any exception in the try block, not only IOException, turns into
     * a NETWORK_ERROR response.
     */
    public DynamicRestResponse.DynamicUserInfoResponse userInfoSync(String userId){
        try{
            Map<String,Object> map = createPhoneInfoMap();
            map.put("_userId",userId);
            cleanNullParams(map);
            Call<DynamicRestResponse.DynamicUserInfoResponse> call = dynamicApi.userInfo(map);
            Response<DynamicRestResponse.DynamicUserInfoResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                return response.body();
            }else {
                return new DynamicRestResponse.DynamicUserInfoResponse(code);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new DynamicRestResponse.DynamicUserInfoResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * isSingle is sent as given, with no check on its value. The body is returned on 200 and no
     * token is stored.
     */
    public DynamicRestResponse.FollowKolResponse followKol(int isSingle){
        try{
            Map<String,Object> map = createPhoneInfoMap();
            map.put("isSingle",isSingle);
            cleanNullParams(map);
            Call<DynamicRestResponse.FollowKolResponse> call = dynamicApi.followKol(map);
            Response<DynamicRestResponse.FollowKolResponse> response = call.execute();
            int code = response.code();
            if(code == HttpURLConnection.HTTP_OK){
                return response.body();
            }else {
                return new DynamicRestResponse.FollowKolResponse(code);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new DynamicRestResponse.FollowKolResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * The map is built before the try, so an exception from createPhoneInfoMap or cleanNullParams
     * reaches the caller. Only execute is guarded, and only for IOException. No floorCommentId is
     * sent, which matches the first branch of dyncCommentList.
     */
    public DynamicRestResponse.DyncCommentListResponse dyncCommentListSync(int pageSize, int pageNo, String dyncId, String articleId, String qindanid){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo",pageNo);
        map.put("dyncId",dyncId);
        map.put("articleId",articleId);
        map.put("qingdanId",qindanid);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncCommentListResponse> call= dynamicApi.dyncCommentList(map);
        try {
            Response<DynamicRestResponse.DyncCommentListResponse> response = call.execute();
            int code= response.code();
            if(code == HttpURLConnection.HTTP_OK){
                return response.body();
            }else {
                return new DynamicRestResponse.DyncCommentListResponse(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new DynamicRestResponse.DyncCommentListResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * floorCommentId picks both the endpoint and the result type. Null goes to dyncCommentList and
     * posts a DyncCommentListResponse; anything else goes to dyncCommentList2 and posts an
     * SnsRestResponse.ReplyListResponse.
     */
    public void dyncCommentList(int pageSize, int pageNo, String dyncId, String articleId, String qindanid,String floorCommentId ){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("pageSize", pageSize);
        map.put("pageNo",pageNo);
        map.put("dyncId",dyncId);
        map.put("articleId",articleId);
        map.put("qingdanId",qindanid);
        // The test is for null only. An empty string therefore takes the reply branch and is put
        // as floorCommentId, unlike dyncComment, which skips empty values.
        if(floorCommentId==null){
            // cleanNullParams runs inside each branch rather than before the if. This lets it also
            // cover floorCommentId, which the second branch adds after the shared keys.
            cleanNullParams(map);
            Call<DynamicRestResponse.DyncCommentListResponse> call= dynamicApi.dyncCommentList(map);
            call.enqueue(new Callback<DynamicRestResponse.DyncCommentListResponse>() {
                @Override
                public void onResponse(Call<DynamicRestResponse.DyncCommentListResponse> call, Response<DynamicRestResponse.DyncCommentListResponse> response) {
                    int code= response.code();
                    if(code == HttpURLConnection.HTTP_OK){
                        dataBus.post(response.body());
                    }else {
                        dataBus.post(new DynamicRestResponse.DyncCommentListResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<DynamicRestResponse.DyncCommentListResponse> call, Throwable t) {
                    dataBus.post(new DynamicRestResponse.DyncCommentListResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        }else {
            map.put("floorCommentId",floorCommentId);
            cleanNullParams(map);
            // The posted object belongs to a different class from the one in the other branch.
            // Code handling results from this method has to expect both DyncCommentListResponse
            // and ReplyListResponse.
            dynamicApi.dyncCommentList2(map).enqueue(new Callback<SnsRestResponse.ReplyListResponse>() {
                @Override
                public void onResponse(Call<SnsRestResponse.ReplyListResponse> call,
                                       Response<SnsRestResponse.ReplyListResponse> response) {
                    int code= response.code();
                    if(code == HttpURLConnection.HTTP_OK){
                        dataBus.post(response.body());
                    }else {
                        dataBus.post(new SnsRestResponse.ReplyListResponse(code));
                    }
                }

                @Override
                public void onFailure(Call<SnsRestResponse.ReplyListResponse> call, Throwable t) {
                    dataBus.post(new SnsRestResponse.ReplyListResponse(ResponseCode.NETWORK_ERROR));
                }
            });
        }
    }

    /**
     * Only non-empty optional arguments are sent. articleId and dyncId are always put, and type is
     * always 1.
     */
    public void dyncComment(String qingdanId, String floorCommentId, String articleId, String dyncId, String markId
            , String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, final String from_class){
        // type is put first, and the isEmpty checks below never remove it. articleId and dyncId
        // are put unchecked, so a null or empty value reaches cleanNullParams instead of being
        // skipped like the optional keys.
        Map<String,Object> map = createPhoneInfoMap();
        map.put("type",1);
        map.put("articleId",articleId);
        map.put("dyncId",dyncId);
        // TextUtils.isEmpty treats null and "" alike. For example, an empty content string leaves
        // the content key out of the request.
        if(!TextUtils.isEmpty(qingdanId)) map.put("qingdanId",qingdanId);
        if(!TextUtils.isEmpty(floorCommentId)) map.put("floorCommentId", floorCommentId);

        if(!TextUtils.isEmpty(markId)) map.put("markId",markId);
        if(!TextUtils.isEmpty(commentId)) map.put("commentId",commentId);
        if(!TextUtils.isEmpty(authorId)) map.put("authorId",authorId);
        if(!TextUtils.isEmpty(content)) map.put("content",content);
        if(!TextUtils.isEmpty(commentPic)) map.put("commentPic",commentPic);
        if(!TextUtils.isEmpty(goodsArticleIds)) map.put("goodsArticleIds",goodsArticleIds);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncCommentResponse> call = dynamicApi.dyncComment(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncCommentResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncCommentResponse> call, Response<DynamicRestResponse.DyncCommentResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    // On 200, the from_class and dyncId given to this call replace whatever the
                    // parsed body held in those fields, so the receiver gets them back with the
                    // result.
                    response.body().from_class = from_class;
                    response.body().dyncId = dyncId;
                    // commentCnt is set to 0 on every successful body, overriding any count the
                    // server sent.
                    response.body().commentCnt = 0;
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DyncCommentResponse(code));
                }
                // Posted after both branches of onResponse, including non-200 statuses, but not
                // from onFailure. Its true flag distinguishes it from the false posted by
                // delComment.
                dataBus.post(new DynamicRestResponse.RefreshDynamicNumFromCommentResponse(true));
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncCommentResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DyncCommentResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends the comment id and dyncId and posts the result. A refresh event with false follows
     * every server response.
     */
    public void delComment(String commentId,final String dyncId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("commentId",commentId);
        map.put("dyncId",dyncId);
        cleanNullParams(map);
        Call<DynamicRestResponse.DelCommentResponse> call = dynamicApi.delComment(map);
        call.enqueue(new Callback<DynamicRestResponse.DelCommentResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DelCommentResponse> call, Response<DynamicRestResponse.DelCommentResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    DynamicRestResponse.DelCommentResponse body = response.body();
                    // A 200 whose body is null or whose code is not ResponseCode.SUCCESS posts no
                    // DelCommentResponse at all. For instance, a 200 carrying any other code
                    // leaves only the refresh event below.
                    if (body != null && body.code == ResponseCode.SUCCESS) {
                        dataBus.post(body);
                    }
                }else {
                    dataBus.post(new DynamicRestResponse.DelCommentResponse(code));
                }
                // Sent with false after every onResponse, whatever the status. onFailure sends
                // only the NETWORK_ERROR response.
                dataBus.post(new DynamicRestResponse.RefreshDynamicNumFromCommentResponse(false));
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DelCommentResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DelCommentResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * dyncId is an int here, while most other methods take a String. qingdanId is put even when
     * null and left to cleanNullParams.
     */
    public void dyncRealLikeList(int pageSize, int pageNo, int dyncId, String qingdanId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        map.put("dyncId",dyncId);
        map.put("qingdanId",qingdanId);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncRealLikeListResponse> call = dynamicApi.dyncRealLikeList(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncRealLikeListResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncRealLikeListResponse> call, Response<DynamicRestResponse.DyncRealLikeListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    DynamicRestResponse.DyncRealLikeListResponse body = response.body();
                    // A 200 with a null body or a non-SUCCESS code posts nothing. A non-200 status
                    // still posts a response built from that status.
                    if(body != null && body.code == ResponseCode.SUCCESS){
                        dataBus.post(body);
                    }
                }else {
                    dataBus.post(new DynamicRestResponse.DyncRealLikeListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncRealLikeListResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DyncRealLikeListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same keys and posting rules as dyncRealLikeList, but sent to dyncLikeList and posted as a
     * DyncLikeListResponse.
     */
    public void dyncLikeList(int pageSize,int pageNo,int dyncId,String qingdanId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        map.put("dyncId",dyncId);
        map.put("qingdanId",qingdanId);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncLikeListResponse> call = dynamicApi.dyncLikeList(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncLikeListResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncLikeListResponse> call, Response<DynamicRestResponse.DyncLikeListResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    DynamicRestResponse.DyncLikeListResponse body = response.body();
                    if(body != null && body.code == ResponseCode.SUCCESS){
                        dataBus.post(body);
                    }
                }else {
                    dataBus.post(new DynamicRestResponse.DyncLikeListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncLikeListResponse> call, Throwable t) {
                dataBus.post(new DynamicRestResponse.DyncLikeListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends lastUpDate on top of the shared map. The top-user result, or a status or NETWORK_ERROR
     * response, goes to dataBus.
     */
    public void listTopUser(String lastUpDate){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("lastUpDate",lastUpDate);
        cleanNullParams(map);

        Call<DynamicRestResponse.ListTopUserResponse> call = dynamicApi.listTopUser(map);
        call.enqueue(new Callback<DynamicRestResponse.ListTopUserResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListTopUserResponse> call, Response<DynamicRestResponse.ListTopUserResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListTopUserResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListTopUserResponse> call, Throwable t) {
                // From here on each onFailure prints the Throwable before posting NETWORK_ERROR,
                // which the earlier asynchronous methods do not do.
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.ListTopUserResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Takes no arguments, so the request is only the shared map after cleanNullParams.
     */
    public void listTopMokuai(){
        Map<String,Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        Call<DynamicRestResponse.ListTopMokuaiResponse> call = dynamicApi.listTopMokuai(map);
        call.enqueue(new Callback<DynamicRestResponse.ListTopMokuaiResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListTopMokuaiResponse> call, Response<DynamicRestResponse.ListTopMokuaiResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListTopMokuaiResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListTopMokuaiResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.ListTopMokuaiResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Another argument-free request. The posting rules match listTopMokuai: body on 200, otherwise
     * a status or NETWORK_ERROR response.
     */
    public void dyncFollow(){
        Map<String,Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncFollowResponse> call = dynamicApi.dyncFollow(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncFollowResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncFollowResponse> call, Response<DynamicRestResponse.DyncFollowResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DyncFollowResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncFollowResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.DyncFollowResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * likeUpdate is sent under the key like without checks, together with the comment id. The
     * result is posted as is on 200.
     */
    public void dyncCommentLike(String commentId, final int likeUpdate){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("like",likeUpdate);
        map.put("commentId",commentId);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncCommentLikeResponse> call = dynamicApi.dyncCommentLike(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncCommentLikeResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncCommentLikeResponse> call, Response<DynamicRestResponse.DyncCommentLikeResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DyncCommentLikeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncCommentLikeResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.DyncCommentLikeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same shape as dyncCommentLike but keyed by dyncId. Unlike dyncComment, the posted body is
     * not altered before it goes out.
     */
    public void dyncLike(String dyncId, final int likeUpdate){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("dyncId",dyncId);
        map.put("like",likeUpdate);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncLikeResponse> call = dynamicApi.dyncLike(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncLikeResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncLikeResponse> call, Response<DynamicRestResponse.DyncLikeResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DyncLikeResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncLikeResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.DyncLikeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Argument-free request whose body is posted unchanged on 200.
     */
    public void sharedBanner(){
        Map<String,Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        Call<DynamicRestResponse.SharedBannerResponse> call = dynamicApi.sharedBanner(map);
        call.enqueue(new Callback<DynamicRestResponse.SharedBannerResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.SharedBannerResponse> call, Response<DynamicRestResponse.SharedBannerResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.SharedBannerResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.SharedBannerResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.SharedBannerResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only dyncId. The position given to the call never goes to the server; it is attached
     * to the result instead.
     */
    public void dyncDelete(String dyncId, final int position){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("dyncId",dyncId);
        cleanNullParams(map);
        Call<DynamicRestResponse.DyncDeleteResponse> call = dynamicApi.dyncDelete(map);
        call.enqueue(new Callback<DynamicRestResponse.DyncDeleteResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.DyncDeleteResponse> call, Response<DynamicRestResponse.DyncDeleteResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    // dyncId and position from this call are written into the body, with position
                    // going into the field postion, so the receiver gets them back alongside the
                    // server's answer.
                    response.body().dyncId = dyncId;
                    response.body().postion = position;
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.DyncDeleteResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.DyncDeleteResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.DyncDeleteResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The id goes out under the key biaoqianId. The result, or a status or NETWORK_ERROR response,
     * is posted to dataBus.
     */
    public void getHuatiInfo(final int id){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("biaoqianId",id);
        cleanNullParams(map);
        Call<DynamicRestResponse.HuatiInfoResponse> call = dynamicApi.getHuatiInfo(map);
        call.enqueue(new Callback<DynamicRestResponse.HuatiInfoResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.HuatiInfoResponse> call, Response<DynamicRestResponse.HuatiInfoResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.HuatiInfoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.HuatiInfoResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.HuatiInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends biaoqianId plus paging, and posts a ListHuatiHaowenResponse built from the body, the
     * status or NETWORK_ERROR.
     */
    public void listHuatiHaowen(int pageSize, int pageNo,int id){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("biaoqianId",id);
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        cleanNullParams(map);
        Call<DynamicRestResponse.ListHuatiHaowenResponse> call = dynamicApi.listHuatiHaowen(map);
        call.enqueue(new Callback<DynamicRestResponse.ListHuatiHaowenResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListHuatiHaowenResponse> call, Response<DynamicRestResponse.ListHuatiHaowenResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListHuatiHaowenResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListHuatiHaowenResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.ListHuatiHaowenResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same request shape as listHuatiHaowen, biaoqianId plus pageSize and pageNo, sent to
     * listHuatiHaowu and posted as a ListHuatiHaowuResponse.
     */
    public void listHuatiHaowu(int pageSize, int pageNo,int id){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("biaoqianId",id);
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        cleanNullParams(map);
        Call<DynamicRestResponse.ListHuatiHaowuResponse> call = dynamicApi.listHuatiHaowu(map);
        call.enqueue(new Callback<DynamicRestResponse.ListHuatiHaowuResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListHuatiHaowuResponse> call, Response<DynamicRestResponse.ListHuatiHaowuResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListHuatiHaowuResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListHuatiHaowuResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.ListHuatiHaowuResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Pages through results for a dyncId given as a String. The posting rules match the other
     * asynchronous list methods.
     */
    public void listRelatedDynamic(int pageSize, int pageNo,String dyncId){
        Map<String,Object> map = createPhoneInfoMap();
        map.put("dyncId",dyncId);
        map.put("pageSize",pageSize);
        map.put("pageNo",pageNo);
        cleanNullParams(map);
        Call<DynamicRestResponse.ListRelatedDynamicResponse> call = dynamicApi.listRelatedDynamic(map);
        call.enqueue(new Callback<DynamicRestResponse.ListRelatedDynamicResponse>() {
            @Override
            public void onResponse(Call<DynamicRestResponse.ListRelatedDynamicResponse> call, Response<DynamicRestResponse.ListRelatedDynamicResponse> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else {
                    dataBus.post(new DynamicRestResponse.ListRelatedDynamicResponse(code));
                }
            }

            @Override
            public void onFailure(Call<DynamicRestResponse.ListRelatedDynamicResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new DynamicRestResponse.ListRelatedDynamicResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

}
