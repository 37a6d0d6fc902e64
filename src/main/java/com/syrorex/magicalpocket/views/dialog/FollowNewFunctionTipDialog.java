/*
 * Shows a full-screen, three-step guide to a new follow feature. onCreate sizes the window to fill
 * the parent, picks a background image suited to the screen's aspect ratio, and sets a boolean
 * preference recording that the guide was shown. Each tap on the frame, routed here by the view
 * binder, hides the current tip panel and reveals the next one. A tap on the last panel closes the
 * dialog.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

public class FollowNewFunctionTipDialog extends BaseDialog {


    Context context;

    RelativeLayout follow_new_function_tip1_rl;

    RelativeLayout follow_new_function_tip3_rl;

    RelativeLayout follow_new_function_tip2_rl;


    ImageView follow_new_funtion_tip_btn;


    FrameLayout follow_new_funtion_tip_fl;

    View follow_new_funtion_tip_status;





    public FollowNewFunctionTipDialog(Context context) {
        super(context, R.style.follow_new_function_tip_dialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_new_function_tip);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.follow_guidepopwindow_anim_style);

        // setBackGroundImageResource needs the frame view bound above.
        setTranslucentStatus();
        setBackGroundImageResource();

        // Stored as true under show_follow_function_dialog as soon as the dialog is created,
        // before the user steps through the tips.
        SharedPreferenesUtil.setDefultBoolean(context, "show_follow_function_dialog", true);

    }





    /**
     * Chooses the frame background from ScreenCalcUtil.getScreenRatio. Below 1.95 uses the 1920
     * image, 1.95 up to 2.05 the 2160 one, 2.05 up to 2.15 the 2280 one, and 2.15 or above the
     * 2340 one. For example, a ratio of 2.0 fails the first two tests and gets the 2160 image.
     */
    public void setBackGroundImageResource() {
        double ratio = ScreenCalcUtil.getScreenRatio(context);
        if (ratio < 1.8) {
            follow_new_funtion_tip_fl.setBackgroundResource(R.drawable.follow_new_function_bg_1920);
        } else if (ratio >= 1.8 && ratio < 1.95) {
            follow_new_funtion_tip_fl.setBackgroundResource(R.drawable.follow_new_function_bg_1920);
        } else if (ratio >= 1.95 && ratio < 2.05) {
            follow_new_funtion_tip_fl.setBackgroundResource(R.drawable.follow_new_function_bg_2160);
        } else if (ratio >= 2.05 && ratio < 2.15) {
            follow_new_funtion_tip_fl.setBackgroundResource(R.drawable.follow_new_function_bg_2280);
        } else {
            follow_new_funtion_tip_fl.setBackgroundResource(R.drawable.follow_new_function_bg_2340);
        }

    }





    /**
     * Advances the guide one step. If panel 1 is visible, only panel 2 is shown; else if panel 2
     * is visible, only panel 3 is shown; else if panel 3 is visible, the dialog is dismissed. The
     * first visible panel found decides the step, and if none is visible the tap does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {

            case R.id.follow_new_funtion_tip_fl:

                if (follow_new_function_tip1_rl.getVisibility() == View.VISIBLE) {

                    follow_new_function_tip1_rl.setVisibility(View.GONE);
                    follow_new_function_tip2_rl.setVisibility(View.VISIBLE);
                    follow_new_function_tip3_rl.setVisibility(View.GONE);


                } else if (follow_new_function_tip2_rl.getVisibility() == View.VISIBLE) {

                    follow_new_function_tip1_rl.setVisibility(View.GONE);
                    follow_new_function_tip2_rl.setVisibility(View.GONE);
                    follow_new_function_tip3_rl.setVisibility(View.VISIBLE);


                } else if (follow_new_function_tip3_rl.getVisibility() == View.VISIBLE) {
                    dismiss();
                }

                break;


        }
    }


}
