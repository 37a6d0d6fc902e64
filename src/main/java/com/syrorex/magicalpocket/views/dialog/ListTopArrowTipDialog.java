/*
 * Shows a small tip near the bottom of the screen whose arrow image slides upward and fades in a
 * loop, and closes the tip after 3.2 seconds. onCreate places the window and starts a 1.5 s upward
 * slide. Chained listeners fade the arrow in when each slide starts and fade it out when it ends,
 * then restart the slide while the dialog is showing.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;

public class ListTopArrowTipDialog extends BaseDialog {

    ImageView top_arrow_iv;

    private Activity activity;

    public ListTopArrowTipDialog(Activity context) {
        super(context, R.style.pop_mini_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_top_arrow_tip);
        ButterKnife.bind(this);
        try {
            final Window window = getWindow();
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            // With bottom gravity, params.y is an offset up from the screen bottom, so the tip
            // sits 72 dp above it.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.y = ScreenCalcUtil.dip2px(activity, 72);
            setCanceledOnTouchOutside(true);
            // Not-touch-modal lets touches outside the tip reach the window underneath, so the
            // screen behind stays usable.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // The slide goes from 0 to minus 25 dp and so moves the arrow up; the distance is
            // computed from the application context, not the activity.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(top_arrow_iv, "translationY", new float[]{0f, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25)});
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(top_arrow_iv, "alpha", new float[]{0.1f, 1f});
                    animatorAlpha.setDuration(300);
                    animatorAlpha.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the slide ends at the raised position, a 300 ms fade-out runs; a cycle
                    // therefore lasts about 1.8 s, and restarting the slide puts the arrow back at
                    // 0.
                    ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(top_arrow_iv, "alpha", new float[]{1f, 0.1f});
                    animatorAlpha.setDuration(300);
                    animatorAlpha.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restarting the same animator fires onAnimationStart again, which
                            // runs the fade-in for the next cycle; a dismissed tip ends the loop.
                            if (isShowing()) {
                                animator.start();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorAlpha.start();




                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(1500);
            animator.start();
            // Posted on the arrow view, this fires 3200 ms after onCreate, about one full cycle
            // and most of a second; the finishing check skips dismissing while the activity is
            // closing.
            top_arrow_iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 3200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
