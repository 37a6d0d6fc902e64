/*
 * Wraps UserApi behind a lazily created singleton whose Retrofit base URL, passed explicitly to
 * RestSource, is SERVER_IP followed by the api_service v1 path. Requests are built from the shared
 * device-info map, enqueued, and their results reach callers only as events posted to dataBus.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户相关接口
 */
public class UserRestSource1 extends RestSource {

    private static UserRestSource1 userRestSource;
    private final UserApi userApi;

    private UserRestSource1(Context context) {
        // Retrofit requires a base URL ending in '/', which this path provides; the relative paths
        // in UserApi resolve against it.
        super(context, Constants.SERVER_IP + "api_service/api/v1/");
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * The first call creates the instance; later calls return it and ignore the argument.
     */
    public static UserRestSource1 getUserRestSourceInstance(Application application) {
        if (userRestSource == null) {
            userRestSource = new UserRestSource1(application);
        }
        return userRestSource;
    }

    /**
     * pageNo and pageSize select the page, and lastUpTime is sent under the key lastUpDate.
     */
    public void traceList(int pageNo, int pageSize, long lastUpTime) {
        Map<String, Object> map = createPhoneInfoMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("lastUpDate", lastUpTime);


        cleanNullParams(map);
        userApi.traceList(map).enqueue(new Callback<MarkRestResponse.GetLikedMarkListResponse>() {

            @Override
            public void onResponse(Call<MarkRestResponse.GetLikedMarkListResponse> call,
                                   Response<MarkRestResponse.GetLikedMarkListResponse> response) {
                // A 200 with a body stores the token and then posts it; any other code posts an
                // error event carrying that code.
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    MarkRestResponse.GetLikedMarkListResponse data = response.body();
                    if (data != null) {
                        storeToken(data.token);
                        dataBus.post(data);
                    }
                } else {
                    dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(code));
                }
            }

            @Override
            public void onFailure(Call<MarkRestResponse.GetLikedMarkListResponse> call, Throwable t) {
                // Network or conversion failures post a GetLikedMarkListResponse with
                // NETWORK_ERROR.
                dataBus.post(new MarkRestResponse.GetLikedMarkListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

}
