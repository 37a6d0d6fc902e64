/*
 * A centered dialog with a fixed 290dp width. It inflates dialog_bind_tb_account_success_dialog,
 * binds its views through the generated ViewBinder and closes itself when either of its two
 * clickable views is tapped.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class BindTBAccountSuccessDialog extends Dialog {

    private Context context;
    /**
     * Assigned by the ViewBinder during ButterKnife.bind and set to null in its unbind. It is
     * package-private so the binder can write to it.
     */
    TextView bind_tb_account_fail_message;

    public BindTBAccountSuccessDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account_success_dialog);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // ScreenCalcUtil converts the 290dp width into pixels using context, which is why the
            // constructor keeps that context.
            lp.width = ScreenCalcUtil.dip2px(context, 290);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close button and dialog_bind_tb_fail_bag both lead to the same dismiss. Any other id is
     * ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_tb_fail_close_btn:
            case R.id.dialog_bind_tb_fail_bag:
                dismiss();
                break;
        }
    }

    private void initView() {
    }
}
