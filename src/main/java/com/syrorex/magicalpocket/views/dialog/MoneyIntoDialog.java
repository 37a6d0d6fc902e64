/*
 * Shows a centred, 310dp-wide dialog that displays an amount and the account it went to, both
 * taken from a MessageDTO. onCreate inflates the layout, binds the views, styles the window and
 * then calls initView, which parses the message's disc JSON into the amount text and the account
 * line. onClick handles three buttons. It writes a clickType into dialogParams and then sends a
 * click stat with id 19, the same id the impression stat uses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.activities.MoneyShareTiXianActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MessageDTO;

/**
 * 返现到账提示
 */

public class MoneyIntoDialog extends BaseDialog {


    /**
     * Package-private so the binder in the same package can assign them during ButterKnife.bind;
     * the binder's unbind sets them back to null.
     */
    TextView money_into_title;
    TextView money_into_money_tv;
    TextView money_into_zfb;
    ImageView money_into_platform_iv;

    private Context context;
    /**
     * May be null, and initView and onClick then skip all work that depends on the message.
     */
    private MessageDTO messageDTO;

    public MoneyIntoDialog(Context context,MessageDTO messageDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.messageDTO = messageDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_into);
        ButterKnife.bind(this);
        // An exception in window setup or view filling is printed and swallowed. A disc string
        // Gson cannot parse therefore leaves the dialog showing with only what was set before the
        // failure.
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            //设置弹窗宽度
            params.width = ScreenCalcUtil.dip2px(context, 310f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        if (messageDTO != null) {
            String disc = messageDTO.disc;
            if (!TextUtils.isEmpty(disc)) {
                // disc holds a JSON object mapped to AccountInfo. discAndroid is passed through
                // Html.fromHtml, so markup in it styles the amount text.
                MessageDTO.AccountInfo accountInfo = JsonUtil.getGSON().fromJson(disc, MessageDTO.AccountInfo.class);
                if (accountInfo != null) {
                    money_into_money_tv.setText(Html.fromHtml(accountInfo.discAndroid));
                    // accountType 1 selects the first logo and label prefix. Any other value,
                    // including 0, falls to the second.
                    if (accountInfo.accountType == 1) {
                        money_into_platform_iv.setImageResource(R.drawable.zhi_fu_bao_logo);
                        money_into_zfb.setText("支付宝账户：" + accountInfo.accountInfo);
                    } else {
                        money_into_platform_iv.setImageResource(R.drawable.pay_select_wx);
                        money_into_zfb.setText("微信账户：" + accountInfo.accountInfo);
                    }
                }
            }
            // The title and the impression stat are set whenever a message exists, even if disc
            // was empty or parsed to null.
            money_into_title.setText(messageDTO.title);
            uploadDialogImpressionStat(19);
        }
    }

    /**
     * Reached through the binder's listeners. clickType 2, 1 and 3 mark confirm, money_into_how
     * and close.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.money_into_confirm:
                // A repeat tap caught here returns before clickType is recorded and before the
                // click stat is sent.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                dialogParams.put("clickType", 2);
                // Opens MoneyShareTiXianActivity from the stored context and then closes the
                // dialog.
                Intent intent = new Intent(context, MoneyShareTiXianActivity.class);
                context.startActivity(intent);
                dismiss();
                break;

            case R.id.money_into_how:
                dialogParams.put("clickType", 1);
                // A non-empty androidUrl overwrites url on the shared message object, so later
                // reads of messageDTO.url also see it.
                if (messageDTO != null && !TextUtils.isEmpty(messageDTO.androidUrl)) {
                    messageDTO.url = messageDTO.androidUrl;
                }
                if (messageDTO != null && !TextUtils.isEmpty(messageDTO.url)) {
                    // 52 and the class's simple name go along with dialogParams, which already
                    // holds clickType 1 at this point.
                    DeepLinkUtil.openDeepLink(messageDTO.url, 52, getClass().getSimpleName(), dialogParams);
                }
                break;
            case R.id.money_into_close_btn:
                dialogParams.put("clickType", 3);
                dismiss();
                break;
        }
        // Runs after every case and also for unmatched ids, carrying whatever clickType
        // dialogParams last held.
        uploadDialogClickStat(19);
    }
}
