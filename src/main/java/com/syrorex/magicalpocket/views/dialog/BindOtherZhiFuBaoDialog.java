/*
 * Asks the user to confirm a withdrawal to the account shown by name, or to switch to
 * ApplyGetMoneyFirstActivity to enter other details. All request data comes in through the
 * constructor and is held unchanged. Confirm sends the withdrawCash request through DataCenter's
 * pay source and closes; the switch button forwards the fields as intent extras and closes; close
 * just dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.ApplyGetMoneyFirstActivity;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;

public class BindOtherZhiFuBaoDialog extends Dialog {

    TextView zhifubao_account;

    private int money;
    private String hongbaoId;
    private String couponId;
    private Context context;
    private String name;
    private String idCardNum;
    private String phone;
    private boolean isFriend;
    private int hiddenNoAlipayBtn;

    public BindOtherZhiFuBaoDialog(Context context, int money, String couponId, String name, String idCardNum, String phone, boolean isFriend, int hiddenNoAlipayBtn, String hongbaoId) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.money = money;
        this.couponId = couponId;
        this.name = name;
        this.idCardNum = idCardNum;
        this.phone = phone;
        this.isFriend = isFriend;
        this.hiddenNoAlipayBtn = hiddenNoAlipayBtn;
        this.hongbaoId = hongbaoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_other_zhifubao);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Fixed 310dp width centred on screen, with the height following the content.
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The account view shows name, the holder name passed to the constructor.
        zhifubao_account.setText(name);
    }

    /**
     * Time of the last accepted confirm, in epoch milliseconds; it starts at 0, so the first tap
     * always passes.
     */
    private long startClickTime;

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_other_zhifubao_confirm:
                // Taps within 2000 ms of the last accepted confirm are ignored; for example, taps
                // at t and at t+1500 send one request, and the time is recorded before the request
                // is made.
                if (System.currentTimeMillis() - startClickTime < 2000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();
                // The request uses the application context rather than the dialog's context.
                DataCenter.getPayRestSource(ZalteriaApplication.getContext()).withdrawCash(money, couponId, isFriend, hongbaoId);
                dismiss();
                break;
            case R.id.dialog_bind_other_zhifubao_btn:
                Intent intent = new Intent(context, ApplyGetMoneyFirstActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("couponId", couponId);
                intent.putExtra("hongbaoId", hongbaoId);
                intent.putExtra("fullName", name);
                intent.putExtra("IDNumber", idCardNum);
                intent.putExtra("phone", phone);
                intent.putExtra("isFriend", isFriend);
                // Every constructor value except the context goes out as an extra; name is sent
                // under "fullName" and idCardNum under "IDNumber".
                intent.putExtra("hiddenNoAlipayBtn", hiddenNoAlipayBtn);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_return_money_close_btn:
                dismiss();
                break;
        }
    }
}
