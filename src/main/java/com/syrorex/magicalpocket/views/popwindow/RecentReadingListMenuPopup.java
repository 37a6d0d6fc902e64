/*
 * Shows a small dropdown menu with delete and share icons beside a list row. It remembers the row
 * position so that a click on either icon reports it to the OnItemClickListener and then closes
 * the menu. Clicks reach onClick through the generated ViewBinder bound in the constructor.
 * showAnimator and dismissAnimator build fades of the activity window's alpha between 1 and
 * mShowAlpha that call backgroundAlpha on each frame; both are returned unstarted, so a caller
 * must start them.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.ScreenCalcUtil;

public class RecentReadingListMenuPopup extends PopupWindow {
    private OnItemClickListener onItemClickListener;
    /**
     * Row index from the latest showPopupWindow call, passed back unchanged on either icon click.
     */
    private int position;
    private Activity activity;
    /**
     * Counts showPopupWindow calls; only from the second call on is an open menu dismissed before
     * showing again.
     */
    private int showCount = 0;//展示次数
    private float mShowAlpha = 0.3f;

    public RecentReadingListMenuPopup(Activity activity) {

        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_recent_reading_menu, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//可以自适应
        setFocusable(true);
        setOutsideTouchable(true);//外部可以点击
        setBackgroundDrawable(new BitmapDrawable());
        // The transparent ColorDrawable replaces the BitmapDrawable set just before, so the window
        // has a background that draws nothing.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
        setAnimationStyle(R.style.popupAnimation);
    }

    /**
     * A repeated call moves an open menu: it is dismissed and shown again under the new parent,
     * shifted left by 110 dp and up by 34 dp as converted by ScreenCalcUtil.dip2px.
     */
    public void showPopupWindow(View parent, int position) {
        this.position = position;
        if (showCount > 0) {
            if (isShowing()) {
                dismiss();
            }
        }
        if (!isShowing()) {
            showAsDropDown(parent, -ScreenCalcUtil.dip2px(activity,110), -ScreenCalcUtil.dip2px(activity,34));
        }
        showCount++;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recent_reading_delete_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                break;
            case R.id.recent_reading_share_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                break;
        }
        // Runs for any id, so the menu closes after every bound click even when no listener is
        // set.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Writes the alpha into the activity window's attributes; only exactly 1 clears
     * FLAG_DIM_BEHIND, and any other value sets it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置半透明
     */
    private ValueAnimator showAnimator() {
        // Fades from fully opaque down to mShowAlpha over 360 ms, applying each frame through
        // backgroundAlpha.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, mShowAlpha);
        // 监听动画变化过程
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                backgroundAlpha(currentValue);
            }
        });
        //设置动画的执行时间
        animator.setDuration(360);
        return animator;
    }

    /**
     * 取消半透明
     */
    private ValueAnimator dismissAnimator() {
        // Reverse fade back to 1 over 320 ms, ending at the value that clears the dim flag.
        ValueAnimator animator = ValueAnimator.ofFloat(mShowAlpha, 1f);
        // 监听动画变化过程
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                backgroundAlpha(currentValue);
            }
        });
        //设置动画的执行时间
        animator.setDuration(320);
        return animator;
    }
}
