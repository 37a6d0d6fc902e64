/*
 * Bottom-anchored payment chooser that shows a preset amount string. When the user taps one of two
 * payment options, it reports the choice and the same amount to the registered listener, then
 * closes. payForVip changes the notice texts for a membership purchase; it needs the bound views,
 * so it must be called after onCreate.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PayMoneyDialog extends Dialog {

    private String money;

    public PayMoneyDialog(Context context,String money) {
        super(context, R.style.dialog);
        this.context = context;
        this.money = money;
    }

    TextView tvMoeny;
    TextView tv_pay_introduce;
    TextView tv;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_money);
        ButterKnife.bind(this);
        tvMoeny.setText(money);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
    }
    /**
     * The first option passes true to ItemClick and the second passes false. Without a listener, a
     * tap does nothing and the dialog stays open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ali_pay:
                if (onPayMethodLicener!=null) {
                    onPayMethodLicener.ItemClick(true, money);
                    dismiss();
                }
                break;
            case R.id.tv_vxin_pay:
                if (onPayMethodLicener!=null) {
                    onPayMethodLicener.ItemClick(false, money);
                    dismiss();
                }
                break;
        }
    }
    /**
     * isALiPay is true for the first option. pay is the amount string given to the constructor,
     * passed on unchanged.
     */
    public interface OnPayMethodLicener {
        void ItemClick(boolean isALiPay,String pay);
    }
    private OnPayMethodLicener onPayMethodLicener;
    public void setOnPayMethodLicener(OnPayMethodLicener onPayMethodLicener) {
        this.onPayMethodLicener = onPayMethodLicener;
    }

    /**
     * The date string is inserted into the expiry sentence as given, and the introduce line is
     * made visible here.
     */
    public void payForVip(String date) {
        tv.setText("购买后不支持退款和转让。");
        tv_pay_introduce.setVisibility(View.VISIBLE);
        tv_pay_introduce.setText("购买后将在"+date+"到期");
    }
}
