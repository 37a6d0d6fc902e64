/*
 * Reports the outcome of a failed or partial TB authorization in a centered dialog. initView takes
 * the title and message from the TBShouQuanResponse passed in, and both buttons just close the
 * dialog. Any error during window setup or initView is logged, leaving the layout's default texts.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.response.MarkRestResponse;

public class BindTBAccountFailDialog extends Dialog {

    TextView bind_tb_account_fail_message;
    TextView bind_tb_account_fails_title;

    private Context context;
    /**
     * This may be null, in which case all layout texts are kept.
     */
    private MarkRestResponse.TBShouQuanResponse response;

    public BindTBAccountFailDialog(Context context, MarkRestResponse.TBShouQuanResponse response) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.response = response;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account_fail);
        ButterKnife.bind(this);
        try {
            Window dialogWindow = this.getWindow();
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // The dialog is 290 dp wide, converted to pixels for the screen, with height wrapping
            // its content.
            lp.width = ScreenCalcUtil.dip2px(context, 290);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {

        if (response != null) {
            // The code is compared as a string, so "900" and "901" select their titles; any other
            // or null code keeps the layout's title.
            if ("900".equals(response.code)) {
                //授权失败
                bind_tb_account_fails_title.setText("授权失败");
            } else if ("901".equals(response.code)) {
                //部分授权成功
                bind_tb_account_fails_title.setText("部分授权成功");
            }

            if (!TextUtils.isEmpty(response.msg)) {
                // The message arrives URL-encoded and is decoded before display. An empty or null
                // msg keeps the layout's message.
                bind_tb_account_fail_message.setText(EncodeUtil.urlDecode(response.msg));
            }
        }
    }

    /**
     * Both buttons do the same thing, close the dialog, with no result reported to the caller.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bind_tb_fail_close_btn:
            case R.id.dialog_bind_tb_fail_bag: {
                dismiss();
            }
            break;
            default:
                break;
        }
    }
}
