/*
 * Wraps the task-list endpoint of FunCoinApi behind one lazily created instance that shares
 * RestSource's Retrofit setup. getIntegralList sends only the phone info map and delivers its
 * result through dataBus as a TaskListResponse.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.FunCoinApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.FunCoinRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunCoinRestSource extends RestSource {

    private static FunCoinRestSource source;

    /**
     * Set once in the constructor from the inherited retrofit. The request is built through it.
     */
    private FunCoinApi api;

    private FunCoinRestSource(Context application) {
        super(application);
        api = retrofit.create(FunCoinApi.class);
    }

    /**
     * The first call builds the instance from the given application. Later calls return the same
     * instance and ignore their argument.
     */
    public static FunCoinRestSource getFunCoinRestSourceInstance(Application application) {
        if (source == null) {
            source = new FunCoinRestSource(application);
        }
        return source;
    }

    /**
     * 获取 任务列表
     */
    public void getIntegralList() {
        // On 200 the token is stored, then the body is posted. A non-200 posts a response
        // carrying the HTTP status code; a transport failure posts code 2000.
        Map<String, Object> map = createPhoneInfoMap();
        cleanNullParams(map);
        // getIntegralList calls getTaskList. The Call is enqueued, so the method returns before
        // any result exists.
        Call<FunCoinRestResponse.TaskListResponse> call = api.getTaskList(map);
        call.enqueue(new Callback<FunCoinRestResponse.TaskListResponse>() {
            @Override
            public void onResponse(Call<FunCoinRestResponse.TaskListResponse> call, Response<FunCoinRestResponse.TaskListResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    storeToken(response.body().token);
                    dataBus.post(response.body());
                } else {
                    dataBus.post(new FunCoinRestResponse.TaskListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<FunCoinRestResponse.TaskListResponse> call, Throwable t) {
                dataBus.post(new FunCoinRestResponse.TaskListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

}
