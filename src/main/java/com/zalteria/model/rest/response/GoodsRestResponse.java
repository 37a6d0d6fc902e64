/*
 * Declares the events for bills, rewards, accounts, withdrawals, cash-back cues and coupons, each
 * typed by what its data holds, with two small data shapes declared beside them.
 * WithdrawCashRecordData and ShoppingReturnCueData wrap a reply's list in an object, and the first
 * also adds two totals. The last two classes carry no reply: each holds an id and an amount given
 * at construction. Because they are separate classes, they reach separate subscribers.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.BillListDTO;
import com.zalteria.model.rest.bean.CanUseCouponDTO;
import com.zalteria.model.rest.bean.CanUseCouponOrHongbaoDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.ListShoppingReturnCueItemDTO;
import com.zalteria.model.rest.bean.ListTixianHongbaoDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;

import java.util.List;

/**
 * Holder for the goods, bills and withdrawals response types; it has no state of its own.
 * Each BaseResponse subclass is both the Retrofit body and the Otto event posted for it; the
 * code-only constructor carries the HTTP status, or 2000 when the call failed.
 */
public class GoodsRestResponse {

    /**
     * BillListResponse and RewardBillListResponse both carry BillListDTO, so a subscriber picks
     * one list by the class it registers for.
     */
    public static class BillListResponse extends BaseResponse<BillListDTO> {
        public BillListResponse() {
        }

        public BillListResponse(Integer code) {
            super(code);
        }
    }

    public static class RewardBillListResponse extends BaseResponse<BillListDTO> {
        public RewardBillListResponse() {
        }

        public RewardBillListResponse(Integer code) {
            super(code);
        }
    }

    /**
     * position is the adapter position sent with the delete, copied on by GoodsRestSource.
     */
    public static class DeleteBillAndIncomeResponse extends BaseResponse<Object> {
        /**
         * This int defaults to 0, so an event that nothing fills reads as position 0, which is
         * also a valid first row.
         */
        public int position;

        public DeleteBillAndIncomeResponse() {
        }

        public DeleteBillAndIncomeResponse(Integer code) {
            super(code);
        }
    }

    public static class BindBillResponse extends BaseResponse<Object> {
        public BindBillResponse() {
        }

        public BindBillResponse(Integer code) {
            super(code);
        }
    }

    public static class GetBillInfoResponse extends BaseResponse<Object> {
        public GetBillInfoResponse() {
        }

        public GetBillInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class GetGoodsByItemurlResponse extends BaseResponse<GoodsByTklDTO> {
        public GetGoodsByItemurlResponse() {
        }

        public GetGoodsByItemurlResponse(Integer code) {
            super(code);
        }
    }

    /**
     * GetAccountInfoResponse and GetRewardAccountInfoResponse share GetAccountInfoDTO, while the
     * invite account info and the friends' reward count come as untyped Object.
     */
    public static class GetAccountInfoResponse extends BaseResponse<GetAccountInfoDTO> {
        public GetAccountInfoResponse() {
        }

        public GetAccountInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class GetInviteAccountInfoResponse extends BaseResponse<Object> {
        public GetInviteAccountInfoResponse() {
        }

        public GetInviteAccountInfoResponse(Integer code) {
            super(code);
        }
    }

    public static class GetFriendsRewardNewCountResponse extends BaseResponse<Object> {
        public GetFriendsRewardNewCountResponse() {
        }

        public GetFriendsRewardNewCountResponse(Integer code) {
            super(code);
        }
    }

    public static class GetRewardAccountInfoResponse extends BaseResponse<GetAccountInfoDTO> {
        public GetRewardAccountInfoResponse() {
        }

        public GetRewardAccountInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * The withdrawal request itself returns untyped Object, while the record list below has its
     * own typed data.
     */
    public static class WithdrawCashResponse extends BaseResponse<Object> {
        public WithdrawCashResponse() {
        }

        public WithdrawCashResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Record pages use WithdrawCashRecordData, declared just below in this class, not a bean DTO.
     */
    public static class WithdrawCashRecordResponse extends BaseResponse<WithdrawCashRecordData> {
        public WithdrawCashRecordResponse() {
        }

        public WithdrawCashRecordResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Withdrawal records with the amounts being paid out (tixianzhong) and already paid (yitixian).
     */
    public static class WithdrawCashRecordData {
        /**
         * The items are WithdrawCashRecordItemDTO, which also has tixianzhong and yitixian fields,
         * so the same two totals can sit on an item as well as here.
         */
        public List<WithdrawCashRecordItemDTO> list;
        /**
         * The amounts are doubles, so a sum such as 0.1 + 0.2 prints as 0.30000000000000004 unless
         * it is formatted.
         */
        public double tixianzhong;
        public double yitixian;
    }

    public static class ListShoppingReturnCueResponse extends BaseResponse<ShoppingReturnCueData> {
        public ListShoppingReturnCueResponse() {
        }

        public ListShoppingReturnCueResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Wraps the cue list in an object with one list field, which matches a reply whose data is an
     * object rather than a bare array.
     */
    public static class ShoppingReturnCueData {
        public List<ListShoppingReturnCueItemDTO> list;
    }

    /**
     * Using and cancelling gaofan both return untyped Object, and only the class tells the two
     * outcomes apart.
     */
    public static class UseGaofanResponse extends BaseResponse<Object> {
        public UseGaofanResponse() {
        }

        public UseGaofanResponse(Integer code) {
            super(code);
        }
    }

    public static class CancelGaofanResponse extends BaseResponse<Object> {
        public CancelGaofanResponse() {
        }

        public CancelGaofanResponse(Integer code) {
            super(code);
        }
    }

    public static class StoreGoodsContentImgsResponse extends BaseResponse<Object> {
        public StoreGoodsContentImgsResponse() {
        }

        public StoreGoodsContentImgsResponse(Integer code) {
            super(code);
        }
    }

    public static class ShaiYiShaiInfoResponse extends BaseResponse<ShaiYiShaiInfoDTO> {
        public ShaiYiShaiInfoResponse() {
        }

        public ShaiYiShaiInfoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * CanUseCouponResponse and CanUseHongbaoResponse share CanUseCouponDTO, while the combined
     * query has its own CanUseCouponOrHongbaoDTO.
     */
    public static class CanUseCouponResponse extends BaseResponse<CanUseCouponDTO> {
        public CanUseCouponResponse() {
        }

        public CanUseCouponResponse(Integer code) {
            super(code);
        }
    }

    public static class CanUseHongbaoResponse extends BaseResponse<CanUseCouponDTO> {
        public CanUseHongbaoResponse() {
        }

        public CanUseHongbaoResponse(Integer code) {
            super(code);
        }
    }

    public static class CanUseCouponOrHongbaoResponse extends BaseResponse<CanUseCouponOrHongbaoDTO> {
        public CanUseCouponOrHongbaoResponse() {
        }

        public CanUseCouponOrHongbaoResponse(Integer code) {
            super(code);
        }
    }

    public static class ListTixianHongbaoResponse extends BaseResponse<ListTixianHongbaoDTO> {
        public ListTixianHongbaoResponse() {
        }

        public ListTixianHongbaoResponse(Integer code) {
            super(code);
        }
    }

    /**
     * Posted by the screens when a withdrawal coupon is picked (empty id and 0 for none), like
     * WithdrawIdBagResponse for a red packet.
     */
    public static class WithdrawIdResponse {
        /**
         * Both fields are public and set once in the constructor, so a subscriber reads them
         * directly, and nothing here checks the id or the amount.
         */
        public String couponId;
        public double amount;

        public WithdrawIdResponse(String couponId, double amount) {
            this.couponId = couponId;
            this.amount = amount;
        }
    }

    /**
     * This has the same shape as WithdrawIdResponse but is a different class, so a subscriber for
     * one never receives the other.
     */
    public static class WithdrawIdBagResponse {
        public String couponId;
        public double amount;

        /**
         * The String-then-double argument order matches WithdrawIdResponse, so both events are
         * built the same way.
         */
        public WithdrawIdBagResponse(String couponId, double amount) {
            this.couponId = couponId;
            this.amount = amount;
        }
    }
}
