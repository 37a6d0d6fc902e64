/*
 * Shows the user's withdrawable cash, balance and total, offers a two-column grid of fixed
 * withdrawal amounts, and lets the user attach a coupon and a hongbao before submitting. onResume
 * requests account data. The replies arrive on the Otto data bus at the @Subscribe methods, which
 * switch to the UI thread, store the shared data field and build the amount grid once. Every click
 * from the view binder lands in onViewClicked. Submit shows a confirm dialog, then opens either a
 * first-time Alipay setup screen or a dialog for the stored account. A successful withdrawal reply
 * opens the success screen with the current selection and finishes this one.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.adapters.ApplyGetMoneyAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.SingleLineZoomTextView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.BindOtherZhiFuBaoDialog;
import com.syrorex.magicalpocket.views.dialog.GetMoneyConfirmDialog;
import com.syrorex.magicalpocket.views.dialog.GetMoneyQuestionDialog;
import com.syrorex.magicalpocket.views.dialog.PleaseBindWeiXinDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CanUseCouponOrHongbaoDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyGetMoneyActivity extends BaseActivity implements PleaseBindWeiXinDialog.BindWeiXinClickListener {

    TextView apply_get_money_get;
    TextView apply_get_money_now;
    /**
     * Set from WithdrawIdBagResponse. It stays 0 until a hongbao is chosen and is passed to the
     * confirm dialog and the success screen.
     */
    double hongbaoAmount;
    /**
     * Null until a WithdrawIdResponse arrives. Null or empty means no coupon, and the value is
     * forwarded as is with the withdrawal request.
     */
    String couponId;
    /**
     * Coupon value truncated to int from the response, so 5.9 becomes 5.
     */
    int amount;
    RecyclerView recyclerView;
    ApplyGetMoneyAdapter applyGetMoneyAdapter;
    TextView apply_get_money_total_tv,apply_get_money_total_tv_bag;
    /**
     * Read once in onCreate from the launching intent. It switches the account requests to the
     * reward variant and is passed on to every screen opened from here.
     */
    boolean isFriend;
    SingleLineZoomTextView apply_get_money_total;
    RelativeLayout apply_get_money_ticket,money_detals_rl,apply_get_money_bag_rl;
    /**
     * Starts empty rather than null, so the submit paths forward an empty id when no hongbao was
     * picked.
     */
    String hongbaoId = "";
    LinearLayout get_money_details_tixianzhong_ll;
    TextView money_detals_fushu_tip_tv;
    TextView get_money_details_tixianzhong_tv;
    View apply_get_money_line_ticket;
    View apply_get_money_line_bag;
    TextView  apply_get_money_content_title;
    TextView apply_get_money_content_tv;
    View apply_get_money_line;

    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private UMShareAPI mShareAPI;
    /**
     * Makes only the first successful account reply build the grid. Later replies, for example
     * after each onResume, refresh the labels but do not call setData again.
     */
    boolean haveData;
    /**
     * Latest account info. It is null until the first HTTP 200 reply and is read by click handling
     * and by toGetMoneySuccessActivity.
     */
    GetAccountInfoDTO data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so replies still reach this
        // screen while it is stopped but not destroyed.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money);
        // Must follow setContentView, because the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        applyGetMoneyAdapter = new ApplyGetMoneyAdapter(this);
        recyclerView.setAdapter(applyGetMoneyAdapter);

        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        mShareAPI = UMShareAPI.get(this);

        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        // isFriend stays false when the extra is absent.
        if(getIntent()!=null){
            isFriend = getIntent().getBooleanExtra("isFriend",false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the coupon or hongbao pickers refetches the
        // balances. Friend mode asks only for the reward account info; otherwise account info and
        // isShowTixianhongbao are requested.
        if(isFriend) {
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getRewardAccountInfo();
        }else{
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).isShowTixianhongbao();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Handles the friend-mode account reply. It works like getAccountInfo but skips the
     * negative-cash tip and the tixianZhong row.
     */
    @Subscribe
    public void getRewardAccountInfo(final GoodsRestResponse.GetRewardAccountInfoResponse response) {
        // Bus events may be posted off the main thread, so the view updates are moved onto it.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        data = response.data;
                        money_detals_rl.setVisibility(View.VISIBLE);

                        apply_get_money_get.setText(StringFormatUtil.moneyFormat(data.cash));
                        apply_get_money_now.setText(StringFormatUtil.moneyFormat(data.balance));
                        apply_get_money_total.setText(StringFormatUtil.moneyFormat(data.total));

                        if(!haveData) {
                            haveData = true;
                            List<GetMoneyItem> datas = new ArrayList<>();
                            // Adds one grid item per amount. state stays 0 when the price exceeds
                            // cash, becomes 1 when affordable, and becomes 2 for the first item
                            // when that one is affordable. For example, amounts 10, 50, 100 with
                            // cash 60 give states 2, 1, 0.
                            for(int i=0; i<data.amounts.size();i++){
                                GetMoneyItem item = new GetMoneyItem();
                                item.price = data.amounts.get(i);
                                if(item.price<=data.cash) {
                                    item.state = 1;
                                    if(i==0){
                                        item.state = 2;
                                    }
                                }
                                datas.add(item);
                            }
                            applyGetMoneyAdapter.setData(datas);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Subscribe
    public void getAccountInfo(final GoodsRestResponse.GetAccountInfoResponse response) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        data = response.data;
                        money_detals_rl.setVisibility(View.VISIBLE);
                        // Negative cash shows a tip view whose click opens help dialog type 3.
                        // INVISIBLE keeps the tip's layout space when it is hidden.
                        if(data.cash<0){
                            money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
                        }else{
                            money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
                        }
                        // When tixianZhong is above 0, its amount is shown in its own row. Submit
                        // also checks this value in friend mode to block a second withdrawal.
                        if(data.tixianZhong>0){
                            get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
                            get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat(data.tixianZhong));
                        }else{
                            get_money_details_tixianzhong_ll.setVisibility(View.INVISIBLE);
                        }
                        apply_get_money_get.setText(StringFormatUtil.moneyFormat(data.cash));
                        apply_get_money_now.setText(StringFormatUtil.moneyFormat(data.balance));
                        apply_get_money_total.setText(StringFormatUtil.moneyFormat(data.total));
                        // Same one-time grid build as in getRewardAccountInfo.
                        if(!haveData) {
                            haveData = true;
                            List<GetMoneyItem> datas = new ArrayList<>();
                            for(int i=0; i<data.amounts.size();i++){
                                GetMoneyItem item = new GetMoneyItem();
                                item.price = data.amounts.get(i);
                                if(item.price<=data.cash) {
                                    item.state = 1;
                                    if(i==0){
                                        item.state = 2;
                                    }
                                }
                                datas.add(item);
                            }
                            applyGetMoneyAdapter.setData(datas);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reply to a withdrawal sent through GoodsRestSource. On HTTP 200 it opens the success screen;
     * otherwise it shows the server message as a toast.
     */
    @Subscribe
    public void  withdrawCash(final GoodsRestResponse.WithdrawCashResponse response) {
        try {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        toGetMoneySuccessActivity();
                    } else {
                        ToastFactory.showNormalToast(response.message);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same handling for the PayRestResponse withdrawal reply type.
     */
    @Subscribe
    public void  zhifubaoWithdrawCash(final PayRestResponse.WithdrawCashResponse response) {
        try {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        toGetMoneySuccessActivity();
                    } else {
                        ToastFactory.showNormalToast(response.message);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the adapter's selected amount, the coupon amount, the hongbao amount, the friend flag
     * and two fields of data to the success screen. It then finishes, so going back skips this
     * screen. data must be non-null here.
     */
    private void toGetMoneySuccessActivity() {
        MobclickAgent.onEvent(ApplyGetMoneyActivity.this,"0064");
        Intent intent = new Intent(this, ApplyGetMoneySuccessActivity.class);
        intent.putExtra("price", applyGetMoneyAdapter.getGetMoney());
        intent.putExtra("bag", hongbaoAmount);
        intent.putExtra("amount", amount);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("tong_zhi", data.isOpenTixianTongzhi);
        intent.putExtra("phone",data.phone);
        startActivity(intent);
        finish();
    }

    /**
     * Reply naming the coupon the user picked. An empty couponId clears the label; otherwise the
     * label shows the truncated coupon value in the highlight colour.
     */
    @Subscribe
    public void  withdrawId(final GoodsRestResponse.WithdrawIdResponse response){
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    couponId = response.couponId;
                    amount = (int)response.amount;
                    if (TextUtils.isEmpty(couponId)) {
                        apply_get_money_total_tv.setText("");
                    } else {
                        apply_get_money_total_tv.setText("已选择"+amount+"元现金券");
                        apply_get_money_total_tv.setTextColor(Color.parseColor("#FF7272"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counterpart of withdrawId for the hongbao. Its amount stays a double and is passed through
     * moneyFormat instead of being truncated.
     */
    @Subscribe
    public void  withdrawIdBagResponse(final GoodsRestResponse.WithdrawIdBagResponse response){
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    hongbaoId = response.couponId;
                    hongbaoAmount = response.amount;
                    if (TextUtils.isEmpty(hongbaoId)) {
                        apply_get_money_total_tv_bag.setText("");
                    } else {
                        apply_get_money_total_tv_bag.setText("已选择" + StringFormatUtil.moneyFormat(hongbaoAmount) + "元红包");
                        apply_get_money_total_tv_bag.setTextColor(Color.parseColor("#FF7272"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Single click handler for every listener set by the binder, chosen by view id. Any exception,
     * such as data still being null before the first account reply, is printed and the click has
     * no further effect.
     */
    public void onViewClicked(View view) {

        try {
            switch (view.getId()) {
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
                case R.id.submit:
                    // getGetMoney returns 0 while no amount in the grid is selected.
                    if (applyGetMoneyAdapter.getGetMoney() == 0){
                        ToastFactory.showNormalToast("请选择提现金额");
                        return;
                    }

                    // In friend mode a new withdrawal is refused while tixianZhong shows one still
                    // pending.
                    if(isFriend && data!=null && data.tixianZhong>0){
                        ToastFactory.showNormalToast("您有一笔提现正在申请中，请完成后再申请新提现");
                        return;
                    }

                    GetMoneyConfirmDialog dialog = new GetMoneyConfirmDialog(ApplyGetMoneyActivity.this,applyGetMoneyAdapter.getGetMoney(),amount,
                            isFriend,hongbaoAmount);

                    dialog.setConfirmClickListener(new GetMoneyConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void confirmClick() {
                            // The stored alipayInfo is JSON. If it parses to null or has no
                            // payeeAccount, the user goes to the first-time setup screen with the
                            // current selection; otherwise a dialog offers the stored account.
                            UserDTO.AlipayInfo alipayInfo = new Gson().fromJson(ZalteriaApplication.getUser_2().getAlipayInfo(), UserDTO.AlipayInfo.class);
                            if (alipayInfo==null || TextUtils.isEmpty(alipayInfo.payeeAccount) ) {
                                Intent    intent = new Intent(ApplyGetMoneyActivity.this, ApplyGetMoneyFirstActivity.class);
                                intent.putExtra("money",applyGetMoneyAdapter.getGetMoney());
                                intent.putExtra("couponId",couponId);
                                intent.putExtra("hongbaoId",hongbaoId);
                                intent.putExtra("isFriend",isFriend);
                                intent.putExtra("hiddenNoAlipayBtn", data.getCashHiddenNoAlipayBtn);
                                startActivity(intent);
                            } else {
                                BindOtherZhiFuBaoDialog dialog = new BindOtherZhiFuBaoDialog(ApplyGetMoneyActivity.this,
                                        applyGetMoneyAdapter.getGetMoney(), couponId, alipayInfo.payeeAccount,
                                        data.IDNumber, data.phone, isFriend, data.getCashHiddenNoAlipayBtn, hongbaoId);
                                dialog.show();

                            }

                        }
                    });
                    dialog.show();

                    break;
                case R.id.apply_get_money_ticket:
                    // DoubleClickUtil adds a second time-based guard on top of the binder's
                    // debounce before an activity is started.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    } else {
                        // When coupons exist, the picker opens in apply mode and receives the cash
                        // amount, so an amount must be chosen first. With no coupons, it opens
                        // with no extras.
                        if (data.couponCount>0) {
                            if (applyGetMoneyAdapter.getGetMoney() == 0){
                                ToastFactory.showNormalToast("请选择提现金额");
                            }else{
                                Intent intent = new Intent(ApplyGetMoneyActivity.this, MyGetMoneyTicketActivity.class);
                                intent.putExtra("cash",applyGetMoneyAdapter.getGetMoney());
                                intent.putExtra("couponId",couponId);
                                intent.putExtra("isApply",true);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(ApplyGetMoneyActivity.this, MyGetMoneyTicketActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.apply_get_money_bag_rl:
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    } else {
                        // The hongbao picker opens even with no amount selected, receiving 0 as
                        // cash.
                        Intent intent = new Intent(ApplyGetMoneyActivity.this, MyGetMoneyBagActivity.class);
                        intent.putExtra("cash",applyGetMoneyAdapter.getGetMoney());
                        intent.putExtra("couponId",hongbaoId);
                        intent.putExtra("isApply",true);
                        startActivity(intent);
                    }
                    break;
                case R.id.comment_right_tv:
                    Intent intent = new Intent(ApplyGetMoneyActivity.this, AccountRecordActivity.class);
                    intent.putExtra("isFriend",isFriend);
                    startActivity(intent);
                    break;
                // The three help dialogs differ only in their type, 1, 2 or 3, and each receives
                // the first listed amount. This needs data with a non-empty amounts list;
                // otherwise the catch below absorbs the failure.
                case R.id.get_money_help1_ll:
                    GetMoneyQuestionDialog moneyQuestionDialog = new GetMoneyQuestionDialog(this, 1);
                    moneyQuestionDialog.setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.get_money_help2_ll:
                    GetMoneyQuestionDialog moneyQuestionDialog2 = new GetMoneyQuestionDialog(this, 2);
                    moneyQuestionDialog2.setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.money_detals_fushu_tip_tv:
                    GetMoneyQuestionDialog moneyQuestionDialog3 = new GetMoneyQuestionDialog(this, 3);
                    moneyQuestionDialog3.setAmount(data.amounts.get(0)).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards results to UMShareAPI so the WeChat authorization started by pleaseBindWeiXinClick
     * can finish; any exception there is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){

        }
    }

    /**
     * Ignores bind replies whose fromClass is not 1. On HTTP 200 it refetches the user info so the
     * local copy is refreshed.
     */
    @Subscribe
    public void thirdPartBindResponse(final UserRestResponse.ThirdPartyBindResponse response) {
        if (response.fromClass == 1) {
            if (response.code == HttpURLConnection.HTTP_OK) {
                ToastFactory.showNormalToast("绑定成功");
                getRestUserInfo();
            } else {
                ToastFactory.showNormalToast(response.message);
            }
        }
    }

    /**
     * Stores the profile fetched by getRestUserInfo in the local database.
     */
    @Subscribe
    public void updateUserInfo(final UserRestResponse.GetInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            try {
                userDbSource.storeLoginUserInfo(response.data);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 从接口获取个人信息
    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    /**
     * Any BindWXResponse, whatever its code, opens the bind-WeChat prompt. The prompt's click
     * returns to pleaseBindWeiXinClick.
     */
    @Subscribe
    public void  bindWXResponse(UserRestResponse.BindWXResponse response){
        PleaseBindWeiXinDialog dialog = new PleaseBindWeiXinDialog(this);
        dialog.setBindWeiXinClickListener(this);
        dialog.show();
    }

    /**
     * Sends the actual withdrawal through PayRestSource using the grid amount, couponId, the
     * friend flag and hongbaoId; the event's own contents are not read.
     */
    @Subscribe
    public void applyGetMoneyResponse(MainViewResponse.ApplyGetMoneyResponse response){
        DataCenter.getPayRestSource(ZalteriaApplication.getContext()).withdrawCash(applyGetMoneyAdapter.getGetMoney(),couponId,isFriend,hongbaoId);
    }

    /**
     * Shows the coupon row and the hongbao row according to two flags. show is set in every case
     * except both usable, and it controls whether the title and remark text appear.
     */
    @Subscribe
    public void canUseCouponOrHongbaoResponse(GoodsRestResponse.CanUseCouponOrHongbaoResponse response){
        try {
            if(response.code == HttpURLConnection.HTTP_OK && response.data!= null) {
                CanUseCouponOrHongbaoDTO data = response.data;
                boolean show1 = false, show2 = false,show = false;
                // As an example, canUseCoupon 0 with canUseHongbao 1 hides the coupon row, shows
                // the hongbao row and its line, and sets show so the explanatory text appears.
                // Flag values other than 0 or 1 fall to the last branch.
                if (data.canUseCoupon == 1 && data.canUseHongbao == 1) {
                    show1 = true;
                    show2 = true;
                    apply_get_money_line_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_line_bag.setVisibility(View.VISIBLE);
                    apply_get_money_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_bag_rl.setVisibility(View.VISIBLE);
                }else if(data.canUseCoupon == 0 && data.canUseHongbao==1){
                    show2 = true;
                    show = true;
                    apply_get_money_ticket.setVisibility(View.GONE);
                    apply_get_money_bag_rl.setVisibility(View.VISIBLE);
                    apply_get_money_line_bag.setVisibility(View.VISIBLE);
                }else if(data.canUseCoupon == 1 && data.canUseHongbao==0){
                    show1 = true;
                    show = true;
                    apply_get_money_line_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_ticket.setVisibility(View.VISIBLE);
                    apply_get_money_bag_rl.setVisibility(View.GONE);
                }else{
                    show = true;
                    apply_get_money_ticket.setVisibility(View.GONE);
                    apply_get_money_bag_rl.setVisibility(View.GONE);
                }

                // The top divider appears when at least one of the two rows is usable.
                if(show1 || show2){
                    apply_get_money_line.setVisibility(View.VISIBLE);
                }


                // 除了券和红包都可用的情况外，都显示说明文字
                if(show){
                    // An empty title or remark hides its view instead of showing blank text.
                    if(!TextUtils.isEmpty(data.title)) {
                        apply_get_money_content_title.setText(data.title);
                    }else{
                        apply_get_money_content_title.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(data.remark)) {
                        apply_get_money_content_tv.setText(data.remark);
                    }else{
                        apply_get_money_content_tv.setVisibility(View.GONE);
                    }

                }
            }else{
                // A failed reply or one with no data hides both rows.
                apply_get_money_ticket.setVisibility(View.GONE);
                apply_get_money_bag_rl.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void pleaseBindWeiXinClick() {
        // Fetches the WeChat profile through Umeng; the result is delivered to umUserInfoListener.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umUserInfoListener);
    }


    /**
     * Turns the WeChat profile map into a thirdPartyBind request whose reply reaches
     * thirdPartBindResponse.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null map sends no request.
            if (data != null) {
                String headImg="";

                String openId="";
                String unionId="";
                String nickName="";
                String sex="";
                String loginType="";
                String country="";
                String province="";
                String city="";

                // The profile fields are read only for WEIXIN; for any other platform every field
                // stays an empty string. A missing key becomes an empty string.
                if (platform== SHARE_MEDIA.WEIXIN){
                    loginType= "2";
                    openId = data.get("openid")==null?"":data.get("openid").toString();
                    unionId = data.get("unionid")==null?"":data.get("unionid").toString();
                    nickName = data.get("screen_name")==null?"":data.get("screen_name").toString();
                    // gender maps to "1" when it equals 男, to "0" for any other value, and to
                    // empty when absent.
                    sex = data.get("gender")==null?"":(data.get("gender").toString().equals("男")?"1":"0");
                    country = data.get("country")==null?"":data.get("country").toString();
                    province = data.get("province")==null?"":data.get("province").toString();
                    city = data.get("city")==null?"":data.get("city").toString();
                    headImg = data.get("profile_image_url")==null?"":data.get("profile_image_url").toString();
                }

                // The four empty strings and the trailing 1, 1 are passed unchanged.
                userRestSource.thirdPartyBind(openId,unionId,nickName,loginType,sex
                        ,country, province,city,"","","","",
                        headImg,1,1);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastFactory.showNormalToast("取消授权");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

    };

    /**
     * One grid cell: an int price taken from data.amounts, and a state of 0, 1 or 2 as set by the
     * account reply handlers.
     */
    public class GetMoneyItem{
        public int price;
        public int state;
    }

}
