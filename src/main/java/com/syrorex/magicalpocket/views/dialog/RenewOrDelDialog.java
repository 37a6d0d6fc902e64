/*
 * A bottom-anchored dialog with two choices that reports the tapped one to a registered listener
 * as a boolean and then closes. ButterKnife routes both button clicks to onViewClicked, which acts
 * only after a listener is set with setOnCancleOrContinueListener.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class RenewOrDelDialog extends Dialog {

    private Context context;
    private OnCancleOrContinueListener onPayMethodLicener;

    public RenewOrDelDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renew_cancle);
        ButterKnife.bind(this);
        initWindow();
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window win = this.getWindow();
        // Gravity BOTTOM pins the window to the screen's bottom edge, and the animation style
        // applies when the dialog shows and hides.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_follow:
                // cancle_follow reports false and continue_follow reports true. Without a listener
                // neither button dismisses, so the dialog stays open.
                if (onPayMethodLicener != null) {
                    onPayMethodLicener.ItemClick(false);
                    dismiss();
                }

                break;
            case R.id.continue_follow:
                if (onPayMethodLicener != null) {
                    onPayMethodLicener.ItemClick(true);
                    dismiss();
                }
                break;
        }
    }


    public interface OnCancleOrContinueListener {
        void ItemClick(boolean iscancle);
    }

    public void setOnCancleOrContinueListener(OnCancleOrContinueListener onPayMethodLicener) {
        this.onPayMethodLicener = onPayMethodLicener;
    }
}
