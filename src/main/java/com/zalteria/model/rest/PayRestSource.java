/*
 * Binds a payout account, requests withdrawals, and signs payments and checks their status through
 * PayApi. bind and withdrawCash enqueue their call, pass the body's token to storeToken and post
 * the body to dataBus. wxSign, aliSign and payStatus call execute, block the calling thread and
 * return a WxSignResponse. Non-200 statuses and transport failures become responses built from the
 * status or from ResponseCode.NETWORK_ERROR.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.model.rest.api.PayApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.PayRestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayRestSource extends RestSource {
    /**
     * Built in the constructor from the inherited retrofit instance.
     */
    private final PayApi payApi;

    private static PayRestSource payRestSource;

    /**
     * This constructor is public, unlike those of the other rest sources, so an instance can be
     * made apart from the shared one from getPayRestSourceInstance.
     */
    public PayRestSource(Context context) {
        super(context);
        payApi = retrofit.create(PayApi.class);
    }

    /**
     * The shared instance is created on the first call; an Application passed later is ignored.
     */
    public static PayRestSource getPayRestSourceInstance(Application application) {
        if (payRestSource == null) {
            payRestSource = new PayRestSource(application);
        }
        return payRestSource;
    }

    /**
     * 绑定收款账户
     */
    public void bind(String payeeAccount, String fullName) {
        // payeeAccount and fullName are sent as given, and the outcome is posted as a
        // BindResponse.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("payeeAccount", payeeAccount);
        params.put("fullName", fullName);
        cleanNullParams(params);
        payApi.bind(params).enqueue(new Callback<PayRestResponse.BindResponse>() {
            @Override
            public void onResponse(Call<PayRestResponse.BindResponse> call, Response<PayRestResponse.BindResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    PayRestResponse.BindResponse body = response.body();
                    // PayRestSource.this names the outer object from inside the anonymous
                    // Callback; it calls the same storeToken that an unqualified call would.
                    PayRestSource.this.storeToken(body.token);
                    dataBus.post(body);
                } else {
                    dataBus.post(new PayRestResponse.BindResponse(code));
                }
            }

            @Override
            public void onFailure(Call<PayRestResponse.BindResponse> call, Throwable t) {
                dataBus.post(new PayRestResponse.BindResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 提现
     */
    public void withdrawCash(int amount, String couponId, boolean isRewardWithdrawal, String hongbaoId) {
        // amount is an int, while couponId and hongbaoId are Strings. isRewardWithdrawal is not
        // sent; it only chooses the endpoint below.
        Map<String, Object> params = createPhoneInfoMap();
        params.put("amount", amount);
        params.put("couponId", couponId);
        params.put("hongbaoId", hongbaoId);
        cleanNullParams(params);
        // isRewardWithdrawal selects rewardWithdrawCash, otherwise withdrawCash; both take the
        // same params and yield a WithdrawCashResponse, so one callback serves both.
        Call<PayRestResponse.WithdrawCashResponse> call =
                isRewardWithdrawal ? payApi.rewardWithdrawCash(params) : payApi.withdrawCash(params);
        call.enqueue(new Callback<PayRestResponse.WithdrawCashResponse>() {
            @Override
            public void onResponse(Call<PayRestResponse.WithdrawCashResponse> call, Response<PayRestResponse.WithdrawCashResponse> response) {
                // If the response, or below its body, is null, the callback returns without
                // posting, so no WithdrawCashResponse reaches dataBus for that call.
                if (response == null) {
                    return;
                }
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    PayRestResponse.WithdrawCashResponse body = response.body();
                    if (body == null) {
                        return;
                    }
                    PayRestSource.this.storeToken(body.token);
                    dataBus.post(body);
                } else {
                    // response.code() gives the same value as code, e.g. a 403 is posted as
                    // WithdrawCashResponse(403).
                    dataBus.post(new PayRestResponse.WithdrawCashResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PayRestResponse.WithdrawCashResponse> call, Throwable t) {
                dataBus.post(new PayRestResponse.WithdrawCashResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * 微信支付
     */
    public PayRestResponse.WxSignResponse wxSign(String subject, String amount, String tradeType, String goodId) {
        // The whole request sits inside the try, but only IOException is caught, so any other
        // exception thrown here reaches the caller. The call blocks and must run off the main
        // thread.
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("subject", subject);
            // amount is a String here, unlike the int amount of withdrawCash.
            params.put("amount", amount);
            params.put("tradeType", tradeType);
            // The goodId argument is sent under the key goodsId.
            params.put("goodsId", goodId);
            cleanNullParams(params);
            Response<PayRestResponse.WxSignResponse> response = payApi.wxSign(params).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * 支付宝支付
     */
    public PayRestResponse.WxSignResponse aliSign(String subject, String amount, String tradeType, String goodId) {
        // This uses the same keys and flow as wxSign but goes through payApi.aliSign. The result
        // is still a WxSignResponse, so callers handle both payment kinds with one type.
        try {
            Map<String, Object> params = createPhoneInfoMap();
            params.put("subject", subject);
            params.put("amount", amount);
            params.put("tradeType", tradeType);
            params.put("goodsId", goodId);
            cleanNullParams(params);
            Response<PayRestResponse.WxSignResponse> response = payApi.aliSign(params).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(ResponseCode.NETWORK_ERROR);
        }
    }

    /**
     * 主动请求最新支付状态.
     */
    public PayRestResponse.WxSignResponse payStatus(String id) {
        try {
            Map<String, Object> params = createPhoneInfoMap();
            // The id argument is sent under the key outTradeNo; the result is again a
            // WxSignResponse built from the body, the status or NETWORK_ERROR.
            params.put("outTradeNo", id);
            cleanNullParams(params);
            Response<PayRestResponse.WxSignResponse> response = payApi.payStatus(params).execute();
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                return response.body();
            } else {
                return new PayRestResponse.WxSignResponse(code);
            }
        } catch (IOException e) {
            return new PayRestResponse.WxSignResponse(ResponseCode.NETWORK_ERROR);
        }
    }
}
