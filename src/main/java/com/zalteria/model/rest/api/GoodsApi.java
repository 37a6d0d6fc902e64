/*
 * Groups the account, bill, withdrawal, coupon and hongbao endpoints under the goods path, along
 * with two under gaofan. Every method is a form-encoded POST, so each map entry becomes a body
 * field. Several paths and response classes are shared between methods, so the method name alone
 * does not show which path a call hits or which type it returns.
 */
package com.zalteria.model.rest.api;

import com.zalteria.model.rest.response.GoodsRestResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsApi {

    @FormUrlEncoded
    @POST("goods/getBillInfo")
    Call<GoodsRestResponse.GetBillInfoResponse> getBillInfo(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/bindBill")
    Call<GoodsRestResponse.BindBillResponse> bindBill(@FieldMap Map<String, Object> requestParams);

    /**
     * Returns the same WithdrawCashResponse class as rewardWithdrawCash, although the two use
     * different paths.
     */
    @FormUrlEncoded
    @POST("goods/withdrawCash")
    Call<GoodsRestResponse.WithdrawCashResponse> withdrawCash(@FieldMap Map<String, Object> requestParams);

    /**
     * Shares WithdrawCashRecordResponse with rewardWithdrawCashRecord.
     */
    @FormUrlEncoded
    @POST("goods/withdrawCashRecord")
    Call<GoodsRestResponse.WithdrawCashRecordResponse> withdrawCashRecord(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/listShoppingReturnCue")
    Call<GoodsRestResponse.ListShoppingReturnCueResponse> listShoppingReturnCue(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/listHongbao")
    Call<GoodsRestResponse.ListTixianHongbaoResponse> listHongbao(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/billList")
    Call<GoodsRestResponse.BillListResponse> billList(@FieldMap Map<String, Object> requestParams);

    /**
     * getAccountInfo and getInviteAccountInfo post to one path and differ only in the class the
     * body is parsed into.
     */
    @FormUrlEncoded
    @POST("goods/getAccountInfo")
    Call<GoodsRestResponse.GetAccountInfoResponse> getAccountInfo(@FieldMap Map<String, Object> requestParams);

    /**
     * Same path as getAccountInfo, parsed as the invite account response for callers that read
     * that shape.
     */
    @FormUrlEncoded
    @POST("goods/getAccountInfo")
    Call<GoodsRestResponse.GetInviteAccountInfoResponse> getInviteAccountInfo(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/getRewardAccountInfo")
    Call<GoodsRestResponse.GetRewardAccountInfoResponse> getRewardAccountInfo(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/canUseCoupon")
    Call<GoodsRestResponse.CanUseCouponResponse> canUseCoupon(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/storeGoodsContentImgs")
    Call<GoodsRestResponse.StoreGoodsContentImgsResponse> storeGoodsContentImgs(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/getGoodsByItemurl")
    Call<GoodsRestResponse.GetGoodsByItemurlResponse> getGoodsByItemurl(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/getShaiyishaiInfo")
    Call<GoodsRestResponse.ShaiYiShaiInfoResponse> getShaiyishaiInfo(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/rewardBillList")
    Call<GoodsRestResponse.RewardBillListResponse> rewardBillList(@FieldMap Map<String, Object> requestParams);

    /**
     * This method and useGaofan live under the gaofan prefix rather than goods, but they share the
     * interface and base URL.
     */
    @FormUrlEncoded
    @POST("gaofan/cancel")
    Call<GoodsRestResponse.CancelGaofanResponse> cancelGaofan(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("gaofan/use")
    Call<GoodsRestResponse.UseGaofanResponse> useGaofan(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/rewardWithdrawCash")
    Call<GoodsRestResponse.WithdrawCashResponse> rewardWithdrawCash(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/rewardWithdrawCashRecord")
    Call<GoodsRestResponse.WithdrawCashRecordResponse> rewardWithdrawCashRecord(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/canUseHongbao")
    Call<GoodsRestResponse.CanUseHongbaoResponse> canUseHongbao(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/deleteBillAndIncome")
    Call<GoodsRestResponse.DeleteBillAndIncomeResponse> deleteBillAndIncome(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("goods/getFriendsRewardNewCount")
    Call<GoodsRestResponse.GetFriendsRewardNewCountResponse> getFriendsRewardNewCount(@FieldMap Map<String, Object> requestParams);

    /**
     * The method name does not match the path it posts to, which is canUseCouponOrHongbao, and the
     * reply comes back as CanUseCouponOrHongbaoResponse.
     */
    @FormUrlEncoded
    @POST("goods/canUseCouponOrHongbao")
    Call<GoodsRestResponse.CanUseCouponOrHongbaoResponse> isShowTixianhongbao(@FieldMap Map<String, Object> requestParams);
}
