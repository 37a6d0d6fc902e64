/*
 * A centered dialog with two buttons: one closes it, and the other closes it and ends the whole
 * process. onCreate inflates the layout and binds clicks through the generated view binder before
 * adjusting the window, and onClick routes by view id.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class OpenTaobaoErrorDialog extends Dialog {
    /**
     * Kept only to convert the 290 dp width to pixels.
     */
    private Activity context;

    public OpenTaobaoErrorDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.context = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_taobao_error);
        ButterKnife.bind(this);
        // Any failure while adjusting the window is printed and swallowed, so onCreate still
        // returns normally.
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // 290 dp is converted to pixels for the current screen density, and the height follows
            // the content.
            lp.width = ScreenCalcUtil.dip2px(context, 290.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_open_taobao_error_close_btn:
                dismiss();
                break;
            case R.id.dialog_open_taobao_error_open_btn:
                dismiss();
                //退出
                System.exit(0);
                break;
        }
    }

    /**
     * Only delegates to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
