package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.CouponApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.CouponRestResponse.CouponListV2Response;
import com.zalteria.model.rest.response.CouponRestResponse.CouponResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results go to dataBus instead of being returned, so callers subscribe for CouponResponse or
 * CouponListV2Response events.
 */
public class CouponRestSource extends RestSource {
    /**
     * Field initializers run after the RestSource constructor, so retrofit is already set here.
     */
    private final CouponApi couponApi = retrofit.create(CouponApi.class);

    private static CouponRestSource couponRestSource = null;

    private CouponRestSource(Context context) {
        super(context);
    }

    /**
     * Returns one shared instance, and the Application argument matters only on the first call.
     */
    public static CouponRestSource getCouponRestSource(Application application) {
        if (couponRestSource == null) {
            couponRestSource = new CouponRestSource(application);
        }
        return couponRestSource;
    }

    public void list(String cash) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("cash", cash);

        cleanNullParams(paramsMap);

        Call<CouponResponse> call = couponApi.list(paramsMap);
        call.enqueue(new Callback<CouponResponse>() {
            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
                if (response == null) {
                    return;
                }

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    CouponResponse couponResponse = response.body();
                    // A 200 with an empty body posts nothing, so subscribers get no event for that
                    // call.
                    if (couponResponse != null) {
                        // The token is stored before posting, so subscribers already see the new
                        // token.
                        storeToken(couponResponse.token);
                        dataBus.post(couponResponse);
                    }
                } else {
                    dataBus.post(new CouponResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
                // 2000 lies outside the HTTP status range, which keeps transport failures apart
                // from server replies.
                dataBus.post(new CouponResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same flow as list, against the v2 endpoint and response type.
     */
    public void listV2(String cash) {
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("cash", cash);

        cleanNullParams(paramsMap);

        Call<CouponListV2Response> call = couponApi.listV2(paramsMap);
        call.enqueue(new Callback<CouponListV2Response>() {
            @Override
            public void onResponse(Call<CouponListV2Response> call, Response<CouponListV2Response> response) {
                if (response == null) {
                    return;
                }

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    CouponListV2Response couponListV2Response = response.body();
                    if (couponListV2Response != null) {
                        storeToken(couponListV2Response.token);
                        dataBus.post(couponListV2Response);
                    }
                } else {
                    dataBus.post(new CouponListV2Response(response.code()));
                }
            }

            @Override
            public void onFailure(Call<CouponListV2Response> call, Throwable t) {
                dataBus.post(new CouponListV2Response(ResponseCode.NETWORK_ERROR));
            }
        });
    }


}
