/*
 * Fetches theme and article lists through MarktagsApi and posts each outcome to dataBus; both
 * methods are asynchronous and return nothing. On status 200 the body's token goes to storeToken
 * before the body is posted. Any other status, or a failed call, is posted as a response built
 * from that status or from ResponseCode.NETWORK_ERROR.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.MarktagsApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MarktagsRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarktagsRestSource extends RestSource {

    /**
     * Built in the constructor from the inherited retrofit instance; both requests use it.
     */
    private final MarktagsApi marktagsApi;

    private static MarktagsRestSource marktagsRestSource;

    private MarktagsRestSource(Context context) {
        super(context);
        marktagsApi = retrofit.create(MarktagsApi.class);
    }

    /**
     * Returns one shared instance, created on the first call; an Application passed on a later
     * call is not used.
     */
    public static MarktagsRestSource getMarktagsRestSourceInstance(Application application) {
        if (marktagsRestSource == null) {
            marktagsRestSource = new MarktagsRestSource(application);
        }
        return marktagsRestSource;
    }


    public void listTheme() {
        // No keys are sent beyond those from createPhoneInfoMap.
        Map<String, Object> params = createPhoneInfoMap();
        cleanNullParams(params);
        marktagsApi.listTheme(params).enqueue(new Callback<MarktagsRestResponse.SearchListThemeResponse>() {
            @Override
            public void onResponse(Call<MarktagsRestResponse.SearchListThemeResponse> call,
                                   Response<MarktagsRestResponse.SearchListThemeResponse> response) {
                int code = response.code();
                // Only 200 is success; e.g. a 404 is posted as SearchListThemeResponse(404), and
                // storeToken is not called.
                if (code == HttpURLConnection.HTTP_OK) {
                    MarktagsRestResponse.SearchListThemeResponse body = response.body();
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new MarktagsRestResponse.SearchListThemeResponse(code));
                }
            }
            @Override
            public void onFailure(Call<MarktagsRestResponse.SearchListThemeResponse> call, Throwable t) {
                // Posted when the request never produced an HTTP response.
                dataBus.post(new MarktagsRestResponse.SearchListThemeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }


    /**
     * The signature takes pageSize before pageNo, the reverse of the order in which they are put
     * into the map.
     */
    public void listArticle(int searchType, String keyWord, int pageSize, int pageNo, String lastUpDate) {
        Map<String, Object> params = createPhoneInfoMap();
        // searchType picks the key that carries keyWord: 1 sends it as id, 2 as tagId and any
        // other value as keyword. For example, listArticle(2, "15", 20, 1, d) sends tagId "15",
        // pageNo 1, pageSize 20 and lastUpDate d, with no keyword key.
        if (searchType == 1) {
            params.put("id", keyWord);
        } else if (searchType == 2) {
            params.put("tagId", keyWord);
        } else {
            params.put("keyword", keyWord);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("lastUpDate", lastUpDate);
        cleanNullParams(params);
        marktagsApi.listArticle(params).enqueue(new Callback<MarktagsRestResponse.SearchListThemeArticleResponse>() {
            @Override
            public void onResponse(Call<MarktagsRestResponse.SearchListThemeArticleResponse> call,
                                   Response<MarktagsRestResponse.SearchListThemeArticleResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    MarktagsRestResponse.SearchListThemeArticleResponse body = response.body();
                    // The token is stored before the body is posted, as in listTheme.
                    storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new MarktagsRestResponse.SearchListThemeArticleResponse(code));
                }
            }
            @Override
            public void onFailure(Call<MarktagsRestResponse.SearchListThemeArticleResponse> call, Throwable t) {
                // A failed call becomes a NETWORK_ERROR response, so listeners get one event for
                // each request.
                dataBus.post(new MarktagsRestResponse.SearchListThemeArticleResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }
}
