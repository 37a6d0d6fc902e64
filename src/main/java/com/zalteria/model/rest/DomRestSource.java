package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.DomApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.MarkRestResponse.DomResponse;
import com.zalteria.model.rest.response.MarkRestResponse.PopUrlResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Unlike CouponRestSource, these calls block and return the result directly, so run them off the
 * main thread because Android rejects network I/O there.
 */
public class DomRestSource extends RestSource {
    private DomApi domApi = retrofit.create(DomApi.class);

    private static DomRestSource domRestSource = null;

    private DomRestSource(Context context) {
        // Uses its own base URL instead of the default one.
        super(context, com.zalteria.common.constants.Constants.CRAWLER_URL);
    }

    public static DomRestSource getDomRestSourceInstance(Application application) {
        if (domRestSource == null) {
            domRestSource = new DomRestSource(application);
        }
        return domRestSource;
    }

    /**
     * Returns the body on HTTP 200 (null if empty), a DomResponse holding the status code
     * otherwise, and one holding 2000 on any thrown exception.
     */
    public DomResponse uploadDom(String markId, String articleId, String url, String html) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("markId", markId);
        paramsMap.put("articleId", articleId);
        paramsMap.put("url", url);
        paramsMap.put("html", html);

        cleanNullParams(paramsMap);

        Call<DomResponse> call = domApi.dom(paramsMap);
        try {
            Response<DomResponse> response = call.execute();

            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new DomResponse(httpCode);
            }
        } catch (Exception e) {
            // Exceptions are logged and turned into a result, so callers never get a throw from
            // here.
            LogUtil.e(e.getMessage());
            return new DomResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Same status handling as uploadDom, with only the phone info as parameters.
     */
    public PopUrlResponse popUrl() {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);
        Call<PopUrlResponse> call = domApi.popUrl(paramsMap);
        try {
            Response<PopUrlResponse> response = call.execute();

            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PopUrlResponse(httpCode);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PopUrlResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * Reuses PopUrlResponse as its result type, with the same status handling as popUrl.
     */
    public PopUrlResponse addHtmlContent(String url, String htmlContent) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("url", url);
        paramsMap.put("htmlContent", htmlContent);
        cleanNullParams(paramsMap);
        Call<PopUrlResponse> call = domApi.addHtmlContent(paramsMap);
        try {
            Response<PopUrlResponse> response = call.execute();

            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PopUrlResponse(httpCode);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new PopUrlResponse(ResponseCode.NETWORK_ERROR);
        }
    }

}
