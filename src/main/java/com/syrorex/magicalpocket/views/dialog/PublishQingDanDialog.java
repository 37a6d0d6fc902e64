/*
 * Centred guide popup: onCreate applies its layout, sizes the window to full width and content
 * height, dims the background to 0.7 and sets popup_anim_style as its window animation. Both the
 * close icon and the OK button route to onClick, which dismisses without telling them apart.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseDialog;

/**
 * One-time guide shown on the first visit to the publish-list screen; it closes with its own
 * buttons only.
 */
public class PublishQingDanDialog extends BaseDialog implements View.OnClickListener {

    public PublishQingDanDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_qing_dan);
        // A failure in window setup is printed, and the buttons are still wired.
        try {
            Window win = getWindow();
            win.setDimAmount(0.7f);
            win.setWindowAnimations(R.style.popup_anim_style);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.CENTER);
            // setCancelable(false) blocks the back key and setCanceledOnTouchOutside(false) blocks
            // outside taps.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.publish_qing_dan_dialog_close_iv).setOnClickListener(this);
        findViewById(R.id.publish_qing_dan_dialog_ok_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click closes the dialog; the close icon and the OK button act the same.
        dismiss();
    }
}
