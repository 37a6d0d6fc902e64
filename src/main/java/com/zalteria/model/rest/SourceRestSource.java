/*
 * Calls the source-related endpoints of SourceApi and turns each reply into a SourceRestResponse
 * event on dataBus. Nothing is returned to the caller, so subscribers must match events by their
 * type. Every method builds its request from createPhoneInfoMap plus its own keys, runs
 * cleanNullParams, and enqueues the call. The callbacks store the token of a 200 body and post
 * that body, or post a new response built from the HTTP code or from ResponseCode.NETWORK_ERROR.
 * The single instance is created lazily.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.SourceApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.SourceRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceRestSource extends RestSource{

    /**
     * Static cache for the one instance. It is never reset, so all callers share it.
     */
    private static SourceRestSource sourceRestSource;

    /**
     * Runs after the RestSource constructor has returned, so it relies on that constructor having
     * set retrofit.
     */
    private final SourceApi sourceApi = retrofit.create(SourceApi.class);

    private SourceRestSource(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * The first call creates the instance with the given Application. Later calls return it
     * unchanged and ignore their argument.
     */
    public static SourceRestSource getSourceRestSourceInstance(Application application){
        if (sourceRestSource ==null){
            sourceRestSource =new SourceRestSource(application);
        }
        return sourceRestSource;
    }

    /**
     * This is the only method in this class that checks for both a null response and a null body.
     * A 200 reply with no body posts nothing.
     */
    public void getSourceStat(String sourceId){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("sourceId",sourceId);
        cleanNullParams(map);
        // The stat endpoint answers with a SourceNumResponse, which is the event type subscribers
        // receive for this request.
        sourceApi.stat(map).enqueue(new Callback<SourceRestResponse.SourceNumResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.SourceNumResponse> call, Response<SourceRestResponse.SourceNumResponse> response) {
                if (response==null) return;

                if (response.code()==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.SourceNumResponse sourceNumResponse =response.body();
                    if (sourceNumResponse != null) {
                        storeToken(sourceNumResponse.token);
                        dataBus.post(sourceNumResponse);
                    }
                }else{
                    dataBus.post(new SourceRestResponse.SourceNumResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.SourceNumResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.SourceNumResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the phone info fields. The result arrives as a ListHotSourceResponse.
     */
    public void getHotSources(){
        Map<String, Object> map=createPhoneInfoMap();
        cleanNullParams(map);
        sourceApi.getHotSources(map).enqueue(new Callback<SourceRestResponse.ListHotSourceResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.ListHotSourceResponse> call, Response<SourceRestResponse.ListHotSourceResponse> response) {
                // A non-200 code such as 500 is posted as ListHotSourceResponse(500). Transport
                // failures come through onFailure instead.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.ListHotSourceResponse hotSourceResponse =response.body();
                    storeToken(hotSourceResponse.token);
                    dataBus.post(hotSourceResponse);
                }else{
                    dataBus.post(new SourceRestResponse.ListHotSourceResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.ListHotSourceResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.ListHotSourceResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends only the phone info fields. Category results arrive as a GetSourceCategoryResponse.
     */
    public void getSourceCategorys(){
        Map<String, Object> map=createPhoneInfoMap();
        cleanNullParams(map);
        sourceApi.getSourceCategorys(map).enqueue(new Callback<SourceRestResponse.GetSourceCategoryResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.GetSourceCategoryResponse> call, Response<SourceRestResponse.GetSourceCategoryResponse> response) {
                // Only exactly 200 is treated as success. Any other status is wrapped in a new
                // GetSourceCategoryResponse that holds that code.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.GetSourceCategoryResponse getSourceCategoryResponse =response.body();
                    storeToken(getSourceCategoryResponse.token);
                    dataBus.post(getSourceCategoryResponse);
                }else{
                    dataBus.post(new SourceRestResponse.GetSourceCategoryResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.GetSourceCategoryResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.GetSourceCategoryResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The parameter key is spelled categoryid, all lower case. Renaming it would change the
     * request that is sent.
     */
    public void getCategorySources(String categoryid){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("categoryid", categoryid);
        cleanNullParams(map);
        sourceApi.getCategorySources(map).enqueue(new Callback<SourceRestResponse.GetCategorySourcesResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.GetCategorySourcesResponse> call, Response<SourceRestResponse.GetCategorySourcesResponse> response) {
                // On 200 the token is stored and the body posted. Otherwise a
                // GetCategorySourcesResponse carrying the status is posted.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.GetCategorySourcesResponse getCategorySourcesResponse =response.body();
                    storeToken(getCategorySourcesResponse.token);
                    dataBus.post(getCategorySourcesResponse);
                }else{
                    dataBus.post(new SourceRestResponse.GetCategorySourcesResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.GetCategorySourcesResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.GetCategorySourcesResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }





    /**
     * Reports a share through the uploadStat endpoint. channel is a boxed Short, so a null value
     * is accepted here and then goes through cleanNullParams with the rest of the map.
     */
    public void uploadShare(String sourceId,Short channel,String shareId){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("channel",channel);
        map.put("shareId",shareId);
        map.put("sourceId",sourceId);
        cleanNullParams(map);
        sourceApi.uploadStat(map).enqueue(new Callback<SourceRestResponse.UploadSourceShareStatResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.UploadSourceShareStatResponse> call, Response<SourceRestResponse.UploadSourceShareStatResponse> response) {
                int code=response.code();
                // The status is read once into code and reused for both the success check and the
                // error event. For example, a 403 is posted as UploadSourceShareStatResponse(403).
                if (code==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.UploadSourceShareStatResponse uploadSourceShareStatResponse =response.body();
                    storeToken(uploadSourceShareStatResponse.token);
                    dataBus.post(uploadSourceShareStatResponse);
                }else{
                    dataBus.post(new SourceRestResponse.UploadSourceShareStatResponse(code));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.UploadSourceShareStatResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.UploadSourceShareStatResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Takes the same three values as uploadShare and sends them under the same keys, but to the
     * sourceShareCancel endpoint, and posts a SourceShareCancelResponse.
     */
    public void sourceShareCancel(String sourceId, Short channel,String shareId){
        Map<String, Object> map=createPhoneInfoMap();
        map.put("channel",channel);
        map.put("shareId",shareId);
        map.put("sourceId",sourceId);
        cleanNullParams(map);
        sourceApi.sourceShareCancel(map).enqueue(new Callback<SourceRestResponse.SourceShareCancelResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.SourceShareCancelResponse> call, Response<SourceRestResponse.SourceShareCancelResponse> response) {
                int code=response.code();
                if (code==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.SourceShareCancelResponse sourceShareCancelResponse =response.body();
                    storeToken(sourceShareCancelResponse.token);
                    dataBus.post(sourceShareCancelResponse);
                }else{
                    dataBus.post(new SourceRestResponse.SourceShareCancelResponse(code));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.SourceShareCancelResponse> call, Throwable t) {
                // Network failures post NETWORK_ERROR, the same code the other methods use, so
                // subscribers can handle them uniformly.
                dataBus.post(new SourceRestResponse.SourceShareCancelResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * Fetches the script list, sending only the phone info fields.
     */
    public void sourceScriptlist(){
        Map<String,Object> map=createPhoneInfoMap();
        cleanNullParams(map);
        sourceApi.sourceScriptList(map).enqueue(new Callback<SourceRestResponse.SourceScriptlistResponse>() {
            @Override
            public void onResponse(Call<SourceRestResponse.SourceScriptlistResponse> call, Response<SourceRestResponse.SourceScriptlistResponse> response) {
                int code=response.code();
                // A 200 reply stores the token and posts the body. Other statuses post
                // SourceScriptlistResponse(code), and onFailure posts NETWORK_ERROR.
                if (code==HttpURLConnection.HTTP_OK){
                    SourceRestResponse.SourceScriptlistResponse sourceScriptlistResponse =response.body();
                    storeToken(sourceScriptlistResponse.token);
                    dataBus.post(sourceScriptlistResponse);
                }else{
                    dataBus.post(new SourceRestResponse.SourceScriptlistResponse(code));
                }
            }

            @Override
            public void onFailure(Call<SourceRestResponse.SourceScriptlistResponse> call, Throwable t) {
                dataBus.post(new SourceRestResponse.SourceScriptlistResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}
