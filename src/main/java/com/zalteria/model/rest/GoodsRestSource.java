/*
 * Sends the app's goods, bill, reward-account, withdrawal, coupon and hongbao requests through a
 * Retrofit GoodsApi and hands the results back to callers. Every request method starts from the
 * inherited createPhoneInfoMap, adds its own arguments, passes the map through cleanNullParams and
 * then hands it to the matching GoodsApi method. The void methods enqueue the call and report back
 * by posting a response object on an inherited bus, so callers must subscribe rather than wait for
 * a return value. bindBill, getBillInfo and getGoodsByItemurl instead block on execute and return
 * the object. One shared instance is obtained through getGoodsRestSourceInstance.
 */
package com.zalteria.model.rest;

import android.app.Application;
import android.content.Context;

import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.api.GoodsApi;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.response.GoodsRestResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each asynchronous method posts exactly one object per completed call in every branch except a
 * null response or a 200 reply with no body, where nothing is posted. Error objects are built
 * through a constructor taking an int code, either the HTTP status or ResponseCode.NETWORK_ERROR.
 */
public class GoodsRestSource extends RestSource {
    /**
     * Retrofit proxy built once per instance from the inherited retrofit object; every request
     * method in this class goes through it.
     */
    private final GoodsApi goodsApi;

    /**
     * Lazily filled shared instance. It is never cleared, so it lives for the whole process once
     * created.
     */
    private static GoodsRestSource goodsRestSource;

    /**
     * Private so instances come only from getGoodsRestSourceInstance. super(context) runs first,
     * so retrofit is already available when the GoodsApi proxy is created from it.
     */
    private GoodsRestSource(Context context) {
        super(context);
        goodsApi = retrofit.create(GoodsApi.class);
    }

    /**
     * Only the first call's context is used; once the instance exists, later arguments are ignored
     * and the same object is returned. The parameter type is Application, which keeps the stored
     * instance tied to the application context rather than to an Activity.
     */
    public static GoodsRestSource getGoodsRestSourceInstance(Application context){
        if(goodsRestSource == null){
            goodsRestSource = new GoodsRestSource(context);
        }

        return goodsRestSource;
    }

    /**
     * Asynchronous paged request: returns at once and later posts a BillListResponse on dataBus.
     * Example: billList(20, 1, null) builds the phone-info map plus pageSize=20, pageNo=1 and a
     * null lastUpdate, then hands it to cleanNullParams before the call is made.
     */
    public void billList(int pageSize,int pageNo,String lastUpdate){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("pageNo",pageNo);
        paramsMap.put("lastUpdate",lastUpdate);

        cleanNullParams(paramsMap);

        // enqueue runs the request off the calling thread, so this method is safe to call from the
        // main thread; results arrive only through the callback below.
        Call<GoodsRestResponse.BillListResponse> call = goodsApi.billList(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.BillListResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.BillListResponse> call, Response<GoodsRestResponse.BillListResponse> response) {
                // A null response returns without posting anything, so a subscriber waiting for
                // this result would not be notified.
                if (response == null) return;

                // Only status 200 counts as success. Any other code, including other 2xx values
                // such as 204, goes to the else branch; a 401 reply, for example, is posted as new
                // BillListResponse(401).
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.BillListResponse rsp = response.body();
                    // A 200 reply whose body could not be read or was empty gives null here, and
                    // then nothing is posted at all.
                    if (rsp != null) {
                        // storeToken is called before the post, so whatever it records from the
                        // response is done before subscribers receive the object.
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    // The error object carries the raw HTTP status so subscribers can tell server
                    // errors apart from NETWORK_ERROR.
                    dataBus.post(new GoodsRestResponse.BillListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.BillListResponse> call, Throwable t) {
                // onFailure covers transport-level failures such as no connection, timeouts or an
                // unparsable body. Every such Throwable is reduced to ResponseCode.NETWORK_ERROR
                // and the Throwable itself is discarded.
                dataBus.post(new GoodsRestResponse.BillListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Same request shape and callback flow as billList, but sent to GoodsApi.rewardBillList and
     * posting RewardBillListResponse objects on dataBus.
     */
    public void rewardBillList(int pageSize,int pageNo,String lastUpdate){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("pageNo",pageNo);
        paramsMap.put("lastUpdate",lastUpdate);

        // lastUpdate is the only argument here that can be null; pageSize and pageNo are boxed
        // ints and always present.
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.RewardBillListResponse> call = goodsApi.rewardBillList(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.RewardBillListResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.RewardBillListResponse> call, Response<GoodsRestResponse.RewardBillListResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.RewardBillListResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.RewardBillListResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.RewardBillListResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.RewardBillListResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * position is not sent to the server; only billId and platform go into the map. The callback
     * copies position onto the response so the subscriber knows which displayed item the delete
     * refers to.
     */
    public void deleteBillAndIncome(String billId,int platform,int position){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("billId",billId);
        paramsMap.put("platform",platform);

        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call = goodsApi.deleteBillAndIncome(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.DeleteBillAndIncomeResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call, Response<GoodsRestResponse.DeleteBillAndIncomeResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.DeleteBillAndIncomeResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        // position is set only on a successful body. The error and network-failure
                        // objects below are built from a code alone and do not carry position, so
                        // subscribers cannot tell which item an error belongs to.
                        rsp.position = position;
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.DeleteBillAndIncomeResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.DeleteBillAndIncomeResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.DeleteBillAndIncomeResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Synchronous: execute blocks the calling thread until the reply arrives, and Android throws
     * NetworkOnMainThreadException for network calls made on the main thread, so callers must run
     * this on a background thread. Unlike the enqueued methods it does not call storeToken and
     * posts nothing; the result is only returned.
     */
    public GoodsRestResponse.BindBillResponse bindBill(String billNo){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("billNo",billNo);
        cleanNullParams(paramsMap);

        // Stays null only when the server answers 200 with no readable body, so callers must
        // handle a null return as well as error codes.
        GoodsRestResponse.BindBillResponse rsp = null;
        Call<GoodsRestResponse.BindBillResponse> call = goodsApi.bindBill(paramsMap);
        try {
            Response<GoodsRestResponse.BindBillResponse> response = call.execute();
            // Same success rule as the callbacks: only exactly 200 yields the parsed body, and any
            // other status is wrapped, e.g. a 500 reply returns new BindBillResponse(500).
            if (response.code() == HttpURLConnection.HTTP_OK) {
                rsp = response.body();
            } else {
                rsp = new GoodsRestResponse.BindBillResponse(response.code());
            }
        } catch (Exception e) {
            // getMessage can be null for some exceptions, so the logged line may carry no detail.
            LogUtil.e(e.getMessage());
            rsp = new GoodsRestResponse.BindBillResponse(ResponseCode.NETWORK_ERROR);
        }

        return rsp;
    }

    /**
     * Blocking call like bindBill. popType and platform are Integer rather than int, so callers
     * may pass null for them; the whole map then goes through cleanNullParams before the call is
     * built.
     */
    public GoodsRestResponse.GetBillInfoResponse getBillInfo(String billNo,Integer popType,Integer platform){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("billNo",billNo);
        paramsMap.put("popType", popType);
        paramsMap.put("platform", platform);
        cleanNullParams(paramsMap);

        // Null only for a 200 reply with no body; every other path assigns a response object.
        GoodsRestResponse.GetBillInfoResponse rsp = null;
        Call<GoodsRestResponse.GetBillInfoResponse> call = goodsApi.getBillInfo(paramsMap);
        try {
            Response<GoodsRestResponse.GetBillInfoResponse> response = call.execute();
            if (response.code() == HttpURLConnection.HTTP_OK) {
                rsp = response.body();
            } else {
                rsp = new GoodsRestResponse.GetBillInfoResponse(response.code());
            }
        } catch (Exception e) {
            // The exception message is logged and the caller sees only NETWORK_ERROR; the stack
            // trace is not kept.
            LogUtil.e(e.getMessage());
            rsp = new GoodsRestResponse.GetBillInfoResponse(ResponseCode.NETWORK_ERROR);
        }

        return rsp;
    }

    /**
     * Blocking lookup keyed by a single itemUrl string, following the same execute, wrap-status
     * and catch-to-NETWORK_ERROR pattern as bindBill and getBillInfo, and likewise without
     * storeToken.
     */
    public GoodsRestResponse.GetGoodsByItemurlResponse getGoodsByItemurl(String itemUrl){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("itemUrl",itemUrl);
        cleanNullParams(paramsMap);

        GoodsRestResponse.GetGoodsByItemurlResponse rsp = null;
        Call<GoodsRestResponse.GetGoodsByItemurlResponse> call = goodsApi.getGoodsByItemurl(paramsMap);
        try {
            Response<GoodsRestResponse.GetGoodsByItemurlResponse> response = call.execute();
            // A 200 reply yields the parsed body as is, which may be null; any other status is
            // wrapped with that code.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                rsp = response.body();
            } else {
                rsp = new GoodsRestResponse.GetGoodsByItemurlResponse(response.code());
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            rsp = new GoodsRestResponse.GetGoodsByItemurlResponse(ResponseCode.NETWORK_ERROR);
        }

        return rsp;
    }

    /**
     * Sends only the phone-info map with no extra parameters; the result arrives later on dataBus
     * as a GetAccountInfoResponse.
     */
    public void getAccountInfo(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.GetAccountInfoResponse> call = goodsApi.getAccountInfo(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.GetAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetAccountInfoResponse> call, Response<GoodsRestResponse.GetAccountInfoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.GetAccountInfoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetAccountInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Adds the constant isHaoYou=1 to the phone-info map and calls GoodsApi.getInviteAccountInfo;
     * results are posted on dataBus as GetInviteAccountInfoResponse.
     */
    public void getInvateAccountInfo(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        // The value 1 is fixed here; no argument of this method can change it.
        paramsMap.put("isHaoYou",1);
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.GetInviteAccountInfoResponse> call = goodsApi.getInviteAccountInfo(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.GetInviteAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetInviteAccountInfoResponse> call, Response<GoodsRestResponse.GetInviteAccountInfoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.GetInviteAccountInfoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetInviteAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetInviteAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetInviteAccountInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Takes a timestamp as a primitive long and posts a GetFriendsRewardNewCountResponse on
     * dataBus.
     */
    public void getFriendsRewardNewCount(long lastSearchTime){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        // Added after cleanNullParams, unlike the other methods. A boxed primitive long is never
        // null, so putting it in after that step still leaves it in the request.
        paramsMap.put("lastSearchTime",lastSearchTime);

        Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call = goodsApi.getFriendsRewardNewCount(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.GetFriendsRewardNewCountResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call, Response<GoodsRestResponse.GetFriendsRewardNewCountResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.GetFriendsRewardNewCountResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetFriendsRewardNewCountResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetFriendsRewardNewCountResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Parameterless request like getAccountInfo, but routed to GoodsApi.getRewardAccountInfo and
     * posting GetRewardAccountInfoResponse objects.
     */
    public void getRewardAccountInfo(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.GetRewardAccountInfoResponse> call = goodsApi.getRewardAccountInfo(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.GetRewardAccountInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.GetRewardAccountInfoResponse> call, Response<GoodsRestResponse.GetRewardAccountInfoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.GetRewardAccountInfoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.GetRewardAccountInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.GetRewardAccountInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.GetRewardAccountInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * isReward is not sent to the server; it only chooses between the rewardWithdrawCash and
     * withdrawCash endpoints. Both return a WithdrawCashResponse, so one callback serves either
     * path. amount is a primitive int and always present, while the String arguments may be null.
     */
    public void withdrawCash(String weixinOpenId,int amount,String couponId,String fullName,String iDNumber,String phone,boolean isReward,String hongbaoId){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        // The map keys are sent exactly as written, including the mixed styles weixin_open_id and
        // IDNumber, so renaming a key changes what the server receives.
        paramsMap.put("weixin_open_id",weixinOpenId);
        paramsMap.put("amount",amount);
        paramsMap.put("couponId",couponId);
        paramsMap.put("fullName",fullName);
        paramsMap.put("IDNumber",iDNumber);
        paramsMap.put("phone",phone);
        paramsMap.put("hongbaoId",hongbaoId);
        cleanNullParams(paramsMap);

        // Always reassigned by the if/else below, so call is never null when enqueue runs.
        Call<GoodsRestResponse.WithdrawCashResponse> call = null;
        if(isReward) {
            call = goodsApi.rewardWithdrawCash(paramsMap);
        }else {
            call = goodsApi.withdrawCash(paramsMap);
        }
        // The callback below is shared by both endpoints, so subscribers cannot tell from the
        // posted object alone whether the reward or the normal path was used.
        call.enqueue(new Callback<GoodsRestResponse.WithdrawCashResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.WithdrawCashResponse> call, Response<GoodsRestResponse.WithdrawCashResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.WithdrawCashResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.WithdrawCashResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.WithdrawCashResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.WithdrawCashResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Paged history request; as in withdrawCash, isReward only picks rewardWithdrawCashRecord or
     * withdrawCashRecord and is not part of the parameters.
     */
    public void withdrawCashRecord(int pageNo,int pageSize,boolean isReward){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("pageNo",pageNo);
        paramsMap.put("pageSize",pageSize);
        cleanNullParams(paramsMap);

        // Assigned on both branches before use, so the enqueue below always has a call.
        Call<GoodsRestResponse.WithdrawCashRecordResponse> call = null;
        if(isReward){
            call = goodsApi.rewardWithdrawCashRecord(paramsMap);
        }else {
            call = goodsApi.withdrawCashRecord(paramsMap);
        }
        call.enqueue(new Callback<GoodsRestResponse.WithdrawCashRecordResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.WithdrawCashRecordResponse> call, Response<GoodsRestResponse.WithdrawCashRecordResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.WithdrawCashRecordResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.WithdrawCashRecordResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.WithdrawCashRecordResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.WithdrawCashRecordResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * The only method here that posts on uiBus instead of dataBus, in all three outcomes, so
     * subscribers for ListShoppingReturnCueResponse must register on uiBus to receive it.
     */
    public void listShoppingReturnCue(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.ListShoppingReturnCueResponse> call = goodsApi.listShoppingReturnCue(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.ListShoppingReturnCueResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ListShoppingReturnCueResponse> call, Response<GoodsRestResponse.ListShoppingReturnCueResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.ListShoppingReturnCueResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        // Success also goes through storeToken first, the same as the dataBus
                        // methods.
                        uiBus.post(rsp);
                    }
                } else {
                    uiBus.post(new GoodsRestResponse.ListShoppingReturnCueResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ListShoppingReturnCueResponse> call, Throwable t) {
                // Network failures are reported on uiBus too, keeping every outcome of this
                // request on one bus.
                uiBus.post(new GoodsRestResponse.ListShoppingReturnCueResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Sends id, platform, numIid, title and itemUrl to GoodsApi.useGaofan and posts a
     * UseGaofanResponse on dataBus. numIid is a primitive long and platform a primitive int, so
     * both are always included; id, title and itemUrl may be null.
     */
    public void useGaofan(String id,int platform,long numIid,String title,String itemUrl){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("id",id);
        // platform is sent under the key "platform", the same key deleteBillAndIncome and
        // getBillInfo use for their platform argument.
        paramsMap.put("platform",platform);
        paramsMap.put("numIid",numIid);
        paramsMap.put("title",title);
        paramsMap.put("itemUrl",itemUrl);
        cleanNullParams(paramsMap);

        // Enqueued, so the method returns before the server replies; the outcome arrives only as a
        // UseGaofanResponse on dataBus.
        Call<GoodsRestResponse.UseGaofanResponse> call = goodsApi.useGaofan(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.UseGaofanResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.UseGaofanResponse> call, Response<GoodsRestResponse.UseGaofanResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.UseGaofanResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.UseGaofanResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.UseGaofanResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.UseGaofanResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Takes only id, the same key useGaofan sends, and posts a CancelGaofanResponse on dataBus
     * following the standard callback flow.
     */
    public void cancelGaofan(String id){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("id",id);
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.CancelGaofanResponse> call = goodsApi.cancelGaofan(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.CancelGaofanResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CancelGaofanResponse> call, Response<GoodsRestResponse.CancelGaofanResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.CancelGaofanResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.CancelGaofanResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CancelGaofanResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CancelGaofanResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * imgsArrStr is sent as a single string value; this method does no splitting or encoding of
     * it, so the caller must already have it in the form the server expects.
     */
    public void storeGoodsContentImgs(String markId,String articleId,long numIid,String imgsArrStr){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("markId",markId);
        paramsMap.put("articleId",articleId);
        paramsMap.put("numIid",numIid);
        paramsMap.put("imgsArrStr",imgsArrStr);
        cleanNullParams(paramsMap);

        // The result arrives as a StoreGoodsContentImgsResponse on dataBus, with the same success,
        // error-code and network-failure rules as billList.
        Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call = goodsApi.storeGoodsContentImgs(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.StoreGoodsContentImgsResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call, Response<GoodsRestResponse.StoreGoodsContentImgsResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.StoreGoodsContentImgsResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.StoreGoodsContentImgsResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.StoreGoodsContentImgsResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.StoreGoodsContentImgsResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Parameterless request posting a ShaiYiShaiInfoResponse on dataBus, with the same branch
     * rules as the other enqueued methods.
     */
    public void getShaiyishaiInfo(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call = goodsApi.getShaiyishaiInfo(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.ShaiYiShaiInfoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call, Response<GoodsRestResponse.ShaiYiShaiInfoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.ShaiYiShaiInfoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.ShaiYiShaiInfoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ShaiYiShaiInfoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.ShaiYiShaiInfoResponse(ResponseCode.NETWORK_ERROR));
            }
        });

    }

    /**
     * Parameterless query posting a CanUseCouponResponse on dataBus.
     */
    public void canUseCoupon(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.CanUseCouponResponse> call = goodsApi.canUseCoupon(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.CanUseCouponResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CanUseCouponResponse> call, Response<GoodsRestResponse.CanUseCouponResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.CanUseCouponResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.CanUseCouponResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CanUseCouponResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CanUseCouponResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Parameterless query posting a CanUseHongbaoResponse on dataBus.
     */
    public void canUseHongbao(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.CanUseHongbaoResponse> call = goodsApi.canUseHongbao(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.CanUseHongbaoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CanUseHongbaoResponse> call, Response<GoodsRestResponse.CanUseHongbaoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.CanUseHongbaoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.CanUseHongbaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CanUseHongbaoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CanUseHongbaoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * Posts a CanUseCouponOrHongbaoResponse rather than a type named after this method, so
     * subscribers must listen for that class to receive the result.
     */
    public void isShowTixianhongbao(){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        cleanNullParams(paramsMap);

        Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call = goodsApi.isShowTixianhongbao(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.CanUseCouponOrHongbaoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call, Response<GoodsRestResponse.CanUseCouponOrHongbaoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.CanUseCouponOrHongbaoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.CanUseCouponOrHongbaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.CanUseCouponOrHongbaoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

    /**
     * amount is a String here, unlike the int amount in withdrawCash, so it can be null and then
     * goes through cleanNullParams like any other nullable argument.
     */
    public void listHongbao(String amount){
        Map<String, Object> paramsMap = createPhoneInfoMap();
        paramsMap.put("amount",amount);
        cleanNullParams(paramsMap);

        // Results arrive on dataBus as ListTixianHongbaoResponse objects: the parsed body on 200,
        // a code-only object otherwise.
        Call<GoodsRestResponse.ListTixianHongbaoResponse> call = goodsApi.listHongbao(paramsMap);
        call.enqueue(new Callback<GoodsRestResponse.ListTixianHongbaoResponse>() {
            @Override
            public void onResponse(Call<GoodsRestResponse.ListTixianHongbaoResponse> call, Response<GoodsRestResponse.ListTixianHongbaoResponse> response) {
                if (response == null) return;

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GoodsRestResponse.ListTixianHongbaoResponse rsp = response.body();
                    if (rsp != null) {
                        storeToken(rsp.token);
                        dataBus.post(rsp);
                    }
                } else {
                    dataBus.post(new GoodsRestResponse.ListTixianHongbaoResponse(response.code()));
                }
            }

            @Override
            public void onFailure(Call<GoodsRestResponse.ListTixianHongbaoResponse> call, Throwable t) {
                dataBus.post(new GoodsRestResponse.ListTixianHongbaoResponse(ResponseCode.NETWORK_ERROR));
            }
        });
    }

}
