/*
 * A full-width centered dialog that can be left only by tapping its close view or its image;
 * tapping the image also opens a deep link. The window setup runs inside a try block whose
 * exceptions are printed rather than thrown.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.constants.Constants;

public class ShaiDanPingCeDialog extends BaseDialog {

    public ShaiDanPingCeDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shai_dan_ping_ce);
        ButterKnife.bind(this);
        try {
            Window win = this.getWindow();
            win.setDimAmount(0.7f);
            win.setWindowAnimations(R.style.popup_anim_style);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.CENTER);
            // Back presses and outside touches do not close the dialog, so the two bound views are
            // the only ways out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_popup_close:
                dismiss();
                break;
            case R.id.push_popup_sdv:
                dismiss();
                try {
                    // The dialog is dismissed before the link opens, so a failure in openDeepLink
                    // is only printed and the dialog stays closed. dialogParams is inherited from
                    // BaseDialog.
                    DeepLinkUtil.openDeepLink(Constants.PING_CE_TUAN_ZHAO_MU, 44, getClass().getSimpleName(), dialogParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


}
