/*
 * A full-screen guide dialog whose content panel slides in after a short delay and slides out
 * before the dialog closes. onActivityCreated sizes the window to the screen, dims what is behind
 * it, blocks cancelling, hides the panel and schedules the handler. The handler plays the slide-up
 * animation, then shows the panel. Either button plays the slide-down animation; at its end the
 * settings button also opens the app detail settings. Both then dismiss, and onDismiss notifies
 * the listener if one is set. onDestroyView clears pending messages and unbinds the views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;

//点开悬浮窗弹出引导对话框
public class SuspensionDialog extends DialogFragment {

    public static SuspensionDialog newInstance() {
        return new SuspensionDialog();
    }

    @Bind(R.id.suspension_setting_rl)
    RelativeLayout suspension_setting_rl;
    private CloseSuspensionDialogListener closeSuspensionDialogListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window animation style on the dialog's window attributes as the dialog is
        // created, so the style applies when the dialog is shown and hidden.
        dialog.getWindow().getAttributes().windowAnimations = R.style.guidepopwindow_anim_style;

        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before onCreateDialog builds the dialog, which is
        // why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_suspension_setting, container);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.8f;
        window.setGravity(Gravity.CENTER);
        // Index 1 is used as the height and index 0 as the width, so the window and its dim cover
        // the whole screen.
        params.height = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        params.width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0];
        window.setAttributes(params);
        // Back presses and outside touches do not close the dialog; only the two buttons do.
        setCancelable(false);
        // Hidden until the delayed slide-up finishes, when the handler makes it visible.
        suspension_setting_rl.setVisibility(View.INVISIBLE);
        // Waits 800 ms before the slide-up; handleMessage does not check the value 1.
        handler.sendEmptyMessageDelayed(1,800);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending delayed message so the handler never animates a panel whose binding
        // is about to be cleared.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    public interface CloseSuspensionDialogListener{
         void CloseSuspensionDialog();
    }

    @OnClick({R.id.suspension_setting_close, R.id.suspension_setting_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.suspension_setting_close:
                // Code 0 only closes the dialog; code 1 also opens the app's settings page.
                colseDialog(0);
                break;
            case R.id.suspension_setting_btn:
                colseDialog(1);
                break;
        }
    }

    private void colseDialog(final int type){
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The settings page is opened before dismiss, and only for the settings button.
                if(type == 1 ){
                    PackageInfoUtil.getAppDetailSettingIntent(getActivity());
                }
                // Dismissing triggers onDismiss, which calls the close listener.
                dismiss();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        suspension_setting_rl.startAnimation(animation);
    }

    public void setCloseSuspensionDialogListener(CloseSuspensionDialogListener closeSuspensionDialogListener) {
        this.closeSuspensionDialogListener = closeSuspensionDialogListener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; with none set, dismissal notifies nobody.
        if(closeSuspensionDialogListener != null ){
            closeSuspensionDialogListener.CloseSuspensionDialog();
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_up_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel turns visible only when the slide-up ends, so it stays hidden
                    // during the delay and appears at its final position.
                    suspension_setting_rl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            suspension_setting_rl.startAnimation(animation);
            super.handleMessage(msg);
        }
    };
}
