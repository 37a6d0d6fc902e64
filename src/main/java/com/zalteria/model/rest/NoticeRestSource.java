/*
 * Requests notice lists and unread counts, and changes notify status, through NoticeApi. Every
 * method starts from createPhoneInfoMap, adds its own keys and runs cleanNullParams before it
 * builds the call. All methods but noReadCount enqueue the call and report through dataBus;
 * noReadCount calls execute and returns its result to the caller. On status 200 each method passes
 * the body's token to storeToken before handing the body on. Other statuses and failed calls
 * become responses built from the status or from ResponseCode.NETWORK_ERROR.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.NoticeApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.NoticeRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeRestSource extends RestSource {
    /**
     * Built in the constructor from the inherited retrofit instance; every request here uses it.
     */
    private final NoticeApi noticeApi;

    private static NoticeRestSource noticeRestSource;

    private NoticeRestSource(Context context) {
        super(context);
        noticeApi = retrofit.create(NoticeApi.class);
    }

    /**
     * The shared instance is created on the first call and reused afterwards; later Application
     * arguments are ignored.
     */
    public static NoticeRestSource getNoticeRestSourceInstance(Application application) {
        if (noticeRestSource == null) {
            noticeRestSource = new NoticeRestSource(application);
        }
        return noticeRestSource;
    }

    /**
     * The signature takes pageSize before pageNo. The key is lastupdate in lowercase, unlike the
     * lastUpDate key that MarktagsRestSource sends, so keys must keep the exact spelling the
     * server expects.
     */
    public void informList(int pageSize, int pageNo, String lastupdate) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("lastupdate", lastupdate);
        // type is fixed at 0 here and in unreadInformCount; myNotifyStat instead sends a type
        // chosen by the caller.
        params.put("type", 0);
        cleanNullParams(params);
        noticeApi.informList(params).enqueue(new Callback<NoticeRestResponse.InformListResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.InformListResponse> call,
                                   Response<NoticeRestResponse.InformListResponse> response) {
                int code = response.code();
                // Only 200 is success; e.g. a 401 is posted as InformListResponse(401), and
                // storeToken is not called.
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.InformListResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.InformListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.InformListResponse> call, Throwable t) {
                // The stack trace is printed and then a NETWORK_ERROR response is posted, so
                // listeners still receive an event.
                t.printStackTrace();
                dataBus.post(new NoticeRestResponse.InformListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * An asynchronous count request; the result arrives on dataBus as an
     * UnreadInformCountResponse.
     */
    public void unreadInformCount() {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("type", 0);
        cleanNullParams(params);
        noticeApi.unreadInformCount(params).enqueue(new Callback<NoticeRestResponse.UnreadInformCountResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.UnreadInformCountResponse> call,
                                   Response<NoticeRestResponse.UnreadInformCountResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.UnreadInformCountResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.UnreadInformCountResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.UnreadInformCountResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new NoticeRestResponse.UnreadInformCountResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The only blocking method in this class. It runs execute on the calling thread, so it must
     * not be called from the Android main thread, and it returns the response instead of posting
     * it.
     */
    public NoticeRestResponse.NoReadCountResponse noReadCount(int ispop) {
        Map<String, Object> params = createPhoneInfoMap();
        // The int argument ispop is sent under the key isPop, the same key listMei uses.
        params.put("isPop", ispop);
        cleanNullParams(params);
        Call<NoticeRestResponse.NoReadCountResponse> call = noticeApi.noReadCount(params);
        try {
            Response<NoticeRestResponse.NoReadCountResponse> response = call.execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                // The token is stored before the body is returned to the caller.
                storeToken(response.body().token);
                return response.body();
            } else {
                return new NoticeRestResponse.NoReadCountResponse(code);
            }
        } catch (Exception e) {
            // Any exception becomes a NETWORK_ERROR response, so this method does not throw on a
            // failed request.
            LogUtil.e(e.getMessage());
            return new NoticeRestResponse.NoReadCountResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * 我的通知列表
     */
    public void myNotifyList() {
        // No keys are sent beyond those from createPhoneInfoMap; the result is posted as a
        // MyNotifyListResponse.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        noticeApi.myNoifylist(params).enqueue(new Callback<NoticeRestResponse.MyNotifyListResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.MyNotifyListResponse> call
                    , Response<NoticeRestResponse.MyNotifyListResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.MyNotifyListResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.MyNotifyListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.MyNotifyListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new NoticeRestResponse.MyNotifyListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 我的通知查看或忽略按钮后修改通知的状态
     */
    public void myNotifyStat(int notifyId, int type) {
        Map<String, Object> params = createPhoneInfoMap();
        // notifyId is an int here, while readNotify takes it as a String; both send it under the
        // key notifyId.
        params.put("notifyId", notifyId);
        // The caller's type is sent under the key type, whereas readNotify sends its type under
        // notify_type.
        params.put("type", type);
        cleanNullParams(params);
        noticeApi.myNoifyStat(params).enqueue(new Callback<NoticeRestResponse.MyNotifyStatResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.MyNotifyStatResponse> call
                    , Response<NoticeRestResponse.MyNotifyStatResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.MyNotifyStatResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.MyNotifyStatResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.MyNotifyStatResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new NoticeRestResponse.MyNotifyStatResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends isPop as noReadCount does, but asynchronously, and posts a ListMeiResponse to dataBus.
     */
    public void listMei(int ispop) {
        Map<String, Object> params = createPhoneInfoMap();
        params.put("isPop", ispop);
        cleanNullParams(params);
        noticeApi.listMei(params).enqueue(new Callback<NoticeRestResponse.ListMeiResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.ListMeiResponse> call, Response<NoticeRestResponse.ListMeiResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.ListMeiResponse body = response.body();
                    storeToken(body.token);
                    // As in the other asynchronous methods, the token is stored before the body is
                    // posted.
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.ListMeiResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.ListMeiResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new NoticeRestResponse.ListMeiResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 有关我的通知已读
     */
    public void readNotify(String notifyId, int notifyType) {
        Map<String, Object> params = createPhoneInfoMap();
        // notifyId is passed on as the String it was given, and notifyType goes under notify_type,
        // a different key from the one myNotifyStat uses.
        params.put("notifyId", notifyId);
        params.put("notify_type", notifyType);
        cleanNullParams(params);
        noticeApi.readNotify(params).enqueue(new Callback<NoticeRestResponse.ReadNotifyResponse>() {
            @Override
            public void onResponse(Call<NoticeRestResponse.ReadNotifyResponse> call, Response<NoticeRestResponse.ReadNotifyResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    NoticeRestResponse.ReadNotifyResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new NoticeRestResponse.ReadNotifyResponse(code));
                }
            }

            @Override
            public void onFailure(Call<NoticeRestResponse.ReadNotifyResponse> call, Throwable t) {
                t.printStackTrace();
                // A failure posts a NETWORK_ERROR ReadNotifyResponse, so the listener waiting for
                // this request is not left without a result.
                dataBus.post(new NoticeRestResponse.ReadNotifyResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}
