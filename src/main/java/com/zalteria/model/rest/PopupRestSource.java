/*
 * Wraps the popup endpoints of PopupApi as fire-and-forget calls whose results come back as events
 * on dataBus, not as return values. Each public method builds a request map starting from
 * createPhoneInfoMap, enqueues the Retrofit call, and in the callback posts either the parsed body
 * or a new response object that carries the HTTP status or ResponseCode.NETWORK_ERROR. popuplist
 * and afterVideo also pass the body's token to storeToken before posting. One shared instance is
 * created lazily through getPopupRestSourceInstance.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.PopupApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PopupRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopupRestSource extends RestSource {

    /**
     * Single cached instance. It sits in a static field that is never cleared, so every call after
     * the first returns the same object.
     */
    private static PopupRestSource popupRestSource;

    /**
     * Java runs this initializer after super(...) returns, so the inherited retrofit field must
     * already be set by the RestSource constructor or this line throws a NullPointerException.
     */
    private final PopupApi popupApi = retrofit.create(PopupApi.class);

    /**
     * Private, so instances come only from getPopupRestSourceInstance.
     */
    private PopupRestSource(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Creates the instance on the first call with the given Application. On later calls the
     * argument is ignored, so passing a different Application afterwards has no effect.
     */
    public static PopupRestSource getPopupRestSourceInstance(Application application){
        if (popupRestSource ==null){
            popupRestSource =new PopupRestSource(application);
        }
        return popupRestSource;
    }

    /**
     * Returns immediately. The outcome arrives later as a PopupListResponse on dataBus, whether
     * the call succeeds or fails.
     */
    public void popuplist(){
        popupApi.popuplist(createPhoneInfoMap()).enqueue(new Callback<PopupRestResponse.PopupListResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.PopupListResponse> call, Response<PopupRestResponse.PopupListResponse> response) {

                // Retrofit calls onResponse for any HTTP reply, so non-200 statuses arrive here
                // rather than in onFailure.
                int code=response.code();
                // Only exactly 200 counts as success. For example, a 204 or a 404 takes the else
                // branch and is posted as PopupListResponse(204) or PopupListResponse(404), so
                // subscribers must check the code the event carries.
                if (code==HttpURLConnection.HTTP_OK){
                    PopupRestResponse.PopupListResponse popupResponse=response.body();
                    storeToken(popupResponse.token);
                    dataBus.post(popupResponse);
                }else{
                    dataBus.post(new PopupRestResponse.PopupListResponse(code));
                }
            }

            // onFailure covers calls that produced no usable HTTP reply, such as I/O errors. The
            // trace is printed and subscribers receive the NETWORK_ERROR code instead of a status.
            @Override
            public void onFailure(Call<PopupRestResponse.PopupListResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PopupRestResponse.PopupListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Follows the same flow as popuplist for the after-video endpoint, storing the token and
     * posting an AfterVideoResponse.
     */
    public void afterVideo(){
        popupApi.afterVideo(createPhoneInfoMap()).enqueue(new Callback<PopupRestResponse.AfterVideoResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.AfterVideoResponse> call, Response<PopupRestResponse.AfterVideoResponse> response) {

                int code=response.code();
                if (code==HttpURLConnection.HTTP_OK){
                    PopupRestResponse.AfterVideoResponse afterVideoResponse=response.body();
                    storeToken(afterVideoResponse.token);
                    dataBus.post(afterVideoResponse);
                }else{
                    dataBus.post(new PopupRestResponse.AfterVideoResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.AfterVideoResponse> call, Throwable t) {
                t.printStackTrace();
                dataBus.post(new PopupRestResponse.AfterVideoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Fires two independent requests that may complete in either order. The listNew result is
     * posted. whenChange has empty callbacks, so its outcome is neither stored nor posted.
     */
    public void listNew(){
        popupApi.listNew(createPhoneInfoMap()).enqueue(new Callback<PopupRestResponse.ListNewResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ListNewResponse> call, Response<PopupRestResponse.ListNewResponse> response) {

                int code=response.code();
                if (code==HttpURLConnection.HTTP_OK){
                    // Unlike popuplist, the body is posted without storing its token.
                    dataBus.post(response.body());
                }else{
                    dataBus.post(new PopupRestResponse.ListNewResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ListNewResponse> call, Throwable t) {
                // No stack trace is printed here; only the NETWORK_ERROR event is posted.
                dataBus.post(new PopupRestResponse.ListNewResponse(ResponseCode.NETWORK_ERROR));
            }
        });

        popupApi.whenChange(createPhoneInfoMap()).enqueue(new Callback<PopupRestResponse.WhenChangeResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.WhenChangeResponse> call, Response<PopupRestResponse.WhenChangeResponse> response) {

            }

            @Override
            public void onFailure(Call<PopupRestResponse.WhenChangeResponse> call, Throwable t) {

            }
        });

    }

    /**
     * ids is sent as one string value under the key ids, added to the phone info entries before
     * the map goes through cleanNullParams.
     */
    public void reduce(String ids){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("ids",ids);
        cleanNullParams(map);
        popupApi.reduce(map).enqueue(new Callback<PopupRestResponse.ReduceResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ReduceResponse> call, Response<PopupRestResponse.ReduceResponse> response) {
                int code=response.code();
                if (code==HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else{
                    dataBus.post(new PopupRestResponse.ReduceResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ReduceResponse> call, Throwable t) {
                dataBus.post(new PopupRestResponse.ReduceResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Variant of reduce that takes a single id plus an idx, with idx autoboxed to Integer in the
     * map. Both methods post a ReduceResponse, so a subscriber cannot tell from the event type
     * which request answered.
     */
    public void reduceV2(String id,int idx){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("id",id);
        map.put("idx",idx);
        cleanNullParams(map);
        popupApi.reduceV2(map).enqueue(new Callback<PopupRestResponse.ReduceResponse>() {
            @Override
            public void onResponse(Call<PopupRestResponse.ReduceResponse> call, Response<PopupRestResponse.ReduceResponse> response) {
                int code=response.code();
                if (code==HttpURLConnection.HTTP_OK){
                    dataBus.post(response.body());
                }else{
                    dataBus.post(new PopupRestResponse.ReduceResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PopupRestResponse.ReduceResponse> call, Throwable t) {
                dataBus.post(new PopupRestResponse.ReduceResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

}
