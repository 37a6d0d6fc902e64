/*
 * Sends a private message and fetches the private-message user list through PrivateInfoApi,
 * reporting results asynchronously as PrivateInfoRestResponse events on dataBus. Each method
 * starts from createPhoneInfoMap, adds its own parameters, runs cleanNullParams, then enqueues the
 * call. A 200 reply with a body stores the token and posts the body. Other statuses post a
 * response carrying that code, and transport failures post NETWORK_ERROR. The instance is a lazily
 * created singleton.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.PrivateInfoApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PrivateInfoRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateInfoRestSource extends RestSource {

    private static PrivateInfoRestSource privateInfoRestSource;

    private final PrivateInfoApi privateInfoApi = retrofit.create(PrivateInfoApi.class);

    private PrivateInfoRestSource(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Creates the instance on first use. Application arguments passed on later calls are ignored.
     */
    public static PrivateInfoRestSource getPrivateInfoRestSourceInstance(Application application){
        if (privateInfoRestSource ==null){
            privateInfoRestSource =new PrivateInfoRestSource(application);
        }
        return privateInfoRestSource;
    }

    /**
     * toUserId and messageStr are sent as map entries alongside the phone info fields. The result
     * arrives as a TalkToUserResponse event.
     */
    public void talkToUser(String toUserId, String messageStr){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("toUserId",toUserId);
        map.put("messageStr",messageStr);
        cleanNullParams(map);
        privateInfoApi.talkToUser(map).enqueue(new Callback<PrivateInfoRestResponse.TalkToUserResponse>() {
            @Override
            public void onResponse(Call<PrivateInfoRestResponse.TalkToUserResponse> call, Response<PrivateInfoRestResponse.TalkToUserResponse> response) {

               // Returns without posting anything, so a caller waiting for an event receives none
               // in this case.
               if (response==null) return;

                if (response.code()==HttpURLConnection.HTTP_OK){
                    PrivateInfoRestResponse.TalkToUserResponse talkToUserResponse =response.body();
                    // A 200 reply with no body also ends silently: no token is stored and no event
                    // is posted.
                    if(talkToUserResponse==null) return;
                    storeToken(talkToUserResponse.token);
                    dataBus.post(talkToUserResponse);
                }else{
                    // A non-200 status such as 401 is posted as TalkToUserResponse(401).
                    dataBus.post(new PrivateInfoRestResponse.TalkToUserResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PrivateInfoRestResponse.TalkToUserResponse> call, Throwable t) {
                // Transport-level failures, such as no connection, map to the NETWORK_ERROR code
                // rather than an HTTP status.
                dataBus.post(new PrivateInfoRestResponse.TalkToUserResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the phone info fields. The result arrives as a GetPrivateInfoUserListResponse
     * event.
     */
    public void getPrivateInfoUserList() {
        Map<String, Object> map=createPhoneInfoMap();
        cleanNullParams(map);
        privateInfoApi.getPrivateInfoUserList(map).enqueue(new Callback<PrivateInfoRestResponse.GetPrivateInfoUserListResponse>() {
            @Override
            public void onResponse(Call<PrivateInfoRestResponse.GetPrivateInfoUserListResponse> call, Response<PrivateInfoRestResponse.GetPrivateInfoUserListResponse> response) {
                if (response==null) return;

                if (response.code()==HttpURLConnection.HTTP_OK){
                    PrivateInfoRestResponse.GetPrivateInfoUserListResponse getPrivateInfoUserListResponse =response.body();
                    // Same silent return as in talkToUser when a 200 reply has no body.
                    if(getPrivateInfoUserListResponse==null) return;
                    storeToken(getPrivateInfoUserListResponse.token);
                    dataBus.post(getPrivateInfoUserListResponse);

                }else{
                    dataBus.post(new PrivateInfoRestResponse.GetPrivateInfoUserListResponse(response.code()));
                }

            }

            @Override
            public void onFailure(Call<PrivateInfoRestResponse.GetPrivateInfoUserListResponse> call, Throwable t) {
                dataBus.post(new PrivateInfoRestResponse.GetPrivateInfoUserListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}
