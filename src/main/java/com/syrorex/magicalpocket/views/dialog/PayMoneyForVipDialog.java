/*
 * Bottom-anchored membership purchase dialog. It shows the plan name, the amount formatted with
 * two decimals and an expiry notice. The user picks one of two payment methods, and on submit the
 * pick and the amount go to the listener. For a user whose isVip flag is 1 it also shows an
 * upgrade entry; tapping it registers on the data bus and calls vipToMember. vipToMemberResponse
 * then unregisters, and either refreshes user info and closes on success or shows the server
 * message otherwise.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;

public class PayMoneyForVipDialog extends Dialog {

    private int money;
    private String name,date;
    private UserRestSource userRestSource;
    TextView tvTitle;
    TextView tvPayIntroduce;
    TextView tvMoneyFront;
    TextView tvMoeny;
    LinearLayout ll;
    ImageView ivAliSelect;
    View view;
    ImageView ivVxinSelect;
    TextView tvSubmit;
    TextView vip_tv;
    ImageView vip_go_logo;
    public PayMoneyForVipDialog(Context context, String name, int money,String date) {
        super(context, R.style.dialog);
        this.context = context;
        this.money = money;
        this.name = name;
        this.date = date;
    }

    private Context context;
    /**
     * Starts true, so submitting without touching a row reports the first payment method.
     */
    private boolean isAliPay = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_money_vip);
        ButterKnife.bind(this);
        // The pattern "#.00" always prints two decimals but no forced integer digit; for example,
        // 30 becomes "30.00" and 0 becomes ".00".
        DecimalFormat df=new DecimalFormat( "#.00");
        tvMoeny.setText(df.format(money));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        tvPayIntroduce.setText("您的会员将于"+date+"到期，不支持退款和转让");
        tvTitle.setText(name);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        // The upgrade text and logo keep the layout's visibility unless a current user exists and
        // its isVip value is 1.
        if (ZalteriaApplication.getUser_2() != null) {
            if (ZalteriaApplication.getUser_2().getIsVip().shortValue() == 1) {
                vip_tv.setVisibility(View.VISIBLE);
                vip_go_logo.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Row taps only move the selection. isAliPay and the two marks change together, so the marks
     * show what submit will send.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ali_pay:
                isAliPay = true;
                ivAliSelect.setBackgroundResource(R.drawable.vip_checked_for_pay);
                ivVxinSelect.setBackgroundResource(R.drawable.vip_unchecked_for_pay);
                break;
            case R.id.ll_vxin_pay:
                isAliPay = false;
                ivAliSelect.setBackgroundResource(R.drawable.vip_unchecked_for_pay);
                ivVxinSelect.setBackgroundResource(R.drawable.vip_checked_for_pay);
                break;
            case R.id.tv_submit:
                // The amount is sent as its plain integer text; for example, 30 is sent as "30",
                // not the formatted "30.00" shown on screen.
                onPayMethodLicener.ItemClick(isAliPay, money+"");
                dismiss();
                break;
            case R.id.vip_tv:
                // Registration happens on the tap, just before the request, and is undone in the
                // response handler.
                BusProvider.getDataBusInstance().register(this);
                userRestSource.vipToMember();
                break;
        }
    }
    public interface OnPayMethodListener {
        void ItemClick(boolean isALiPay,String pay);
    }
    private OnPayMethodListener onPayMethodLicener;
    public void setOnPayMethodListener(OnPayMethodListener onPayMethodLicener) {
        this.onPayMethodLicener = onPayMethodLicener;
    }


    /**
     * Unregisters first, so later responses are not delivered to this dialog. On HTTP 200 it
     * refreshes user info through getInfo, shows a toast and dismisses. On any other code it shows
     * the server message only when one is present, and the dialog stays open.
     */
    @Subscribe
    public void vipToMemberResponse(final UserRestResponse.GetVipToMemberResponse response) {
        BusProvider.getDataBusInstance().unregister(this);
        if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
            userRestSource.getInfo();
            ToastFactory.showNormalToast("您已升级为会员");
            dismiss();
        } else if (!TextUtils.isEmpty(response.message)) {
            ToastFactory.showNormalToast(response.message);
        }
    }

}
