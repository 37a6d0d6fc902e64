/*
 * Shows a centered dialog with the reward amount passed to the constructor and two choices
 * reported through OnBtnClickListener. onCreate inflates and binds the layout, dims the background
 * and writes the amount. onClick notifies the listener, if one is set, and then dismisses the
 * dialog for either choice.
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

public class MediaVideoDialog extends Dialog {

    TextView media_video_mei_dou_tv;

    Context context;
    private OnBtnClickListener clickListener;
    private int meidou;

    public void setClickListener(OnBtnClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnBtnClickListener {
        void confirmClick();

        void cancelClick();
    }

    public MediaVideoDialog(Context context, int meidou) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        this.meidou = meidou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is printed and swallowed, so the dialog can still show with
        // setup left partly undone.
        try {
            setContentView(R.layout.dialog_media_video);
            ButterKnife.bind(this);
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
            setCanceledOnTouchOutside(false);
            // The text is a plus sign, the amount and a unit label; a meidou of 20 gives "+20水晶".
            media_video_mei_dou_tv.setText("+" + meidou + "水晶");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.media_video_cancle_tv:
                if (null != clickListener) {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    clickListener.cancelClick();
                }
                dismiss();
                break;
            case R.id.media_video_confirm_ll:
                if (null != clickListener) {
                    clickListener.confirmClick();
                }
                dismiss();
                break;
        }
    }

}
