/*
 * Shows a tip popup anchored near the bottom of the screen, with a category picture and a talk
 * button, filled from public static fields that callers must set before showing it. onCreate
 * styles the window, starts a looping sideways nudge on the category row and schedules an
 * automatic dismiss after five seconds. Tapping the talk text cancels that dismiss, closes the
 * dialog and half a second later opens CategorySelectActivity with the static values as extras. On
 * every dismiss the nudge animation is cancelled and a ShowMainCollectTipResponse is posted on the
 * UI bus.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.CategorySelectActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class AddMarkTipDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * Counts the scaleY flips run by handler; once it exceeds 3, further messages are ignored, so
     * at most three flips play per instance.
     */
    private int rotaionNum = 0;

    SimpleDraweeView add_mark_tip_pic_sdv;
    LinearLayout add_mark_tip_category_tv_ll;
    TextView add_mark_tip_talk_tv;

    /**
     * Static inputs shared by every instance: they must be set before the dialog is shown and keep
     * their values after it closes, so a later show reuses them unless they are overwritten.
     */
    public static String categoryPic;
    public static String categoryId;
    public static String categoryName;
    public static String images;
    public static int privated;
    public static int isGood;
    public static String markId;
    public static String title;
    public static String sayContent;

    private Context context;

    private ObjectAnimator categoryAnimator;


    public AddMarkTipDialog(Context context) {
        super(context, R.style.pop_mini_dialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_mark_tip);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.return_money_error_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // With BOTTOM gravity, y is an upward offset from the bottom edge, so the window sits
            // 80dp above it.
            lp.y= ScreenCalcUtil.dip2px(context, 80);
            window.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
            setCanceledOnTouchOutside(true);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it, so
            // the screen underneath stays usable while the tip is shown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            initView();
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    // The context is cast to Activity, so the dialog must be created with an
                    // Activity; dismiss is skipped if that activity is finishing or destroyed, so
                    // a window whose activity is gone is not touched.
                    if (!((Activity)context).isDestroyed()&&!((Activity)context).isFinishing()) {
                        dismiss();
                    }
                }
            };
            // Auto-dismiss fires after 5000 ms unless onClick removes this runnable first.
            handler.postDelayed(dismissRunnable, 5000);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // When no picture is set, an empty string is parsed, so the view gets an empty Uri rather
        // than null.
        add_mark_tip_pic_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(categoryPic) ? "" : categoryPic));
        // The values 0, 6dp, 0 shift the category row right and back in one 1000 ms swing, which
        // repeats until onDismiss cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(add_mark_tip_category_tv_ll, "translationX", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6), 0);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);//执行次数，-1为无限循环
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(100);
        animator.start();
        categoryAnimator = animator;
        // Registering the listener here means onDismiss runs whichever way the dialog closes:
        // auto-dismiss, tap or cancel.
        setOnDismissListener(this);
    }

    /**
     * Only the talk text is wired to this method.
     */
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.add_mark_tip_talk_tv:
                    // The pending auto-dismiss is removed first, so it cannot fire after the
                    // dialog has already been closed by this tap.
                    handler.removeCallbacks(dismissRunnable);
                    AddMarkTipDialog.this.dismiss();
                    // The launch is posted 500 ms after dismiss on the same handler; the static
                    // fields are read when the runnable runs, not at tap time, so changes made in
                    // that window are picked up.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, CategorySelectActivity.class);
                            List<CategoryDTO> categoryDTOList = new ArrayList<CategoryDTO>();
                            CategoryDTO categoryDTO = new CategoryDTO();
                            categoryDTO.id = categoryId;
                            categoryDTO.name = categoryName;
                            categoryDTOList.add(categoryDTO);
                            // Only id and name are filled in; the category goes out as a
                            // one-element list, serialized to a JSON array by the shared Gson
                            // instance.
                            intent.putExtra("categoryId", JsonUtil.getGSON().toJson(categoryDTOList));
                            intent.putExtra("images", images);
                            // privated is narrowed to short, so this extra must be read back as a
                            // short; values outside -32768..32767 wrap around.
                            intent.putExtra("privated", (short) privated);
                            intent.putExtra("isGood", isGood);
                            intent.putExtra("markId", markId);
                            // The keys are crossed over: the static title goes under "good_title",
                            // while sayContent goes under "title".
                            intent.putExtra("good_title", title);
                            intent.putExtra("title", sayContent);
                            context.startActivity(intent);
                        }
                    }, 500);
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable dismissRunnable;
    /**
     * Each message plays one 1000 ms scaleY flip (1 to 0 to 1) of the talk text, and when the flip
     * ends it queues the next message 1000 ms later, so flips start every two seconds until
     * rotaionNum passes 3.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rotaionNum++;
            if (rotaionNum > 3) {
                return;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(add_mark_tip_talk_tv, "scaleY", 1, 0, 1);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(1000);
            animator.start();
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // categoryAnimator repeats forever, so it is cancelled here; it is null only if initView
        // never ran.
        if (categoryAnimator != null) {
            categoryAnimator.cancel();
        }
        // Posted on every dismiss, whichever path closed the dialog.
        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainCollectTipResponse());
    }
}
