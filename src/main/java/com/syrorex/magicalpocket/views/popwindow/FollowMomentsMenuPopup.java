/*
 * A drop-down menu popup that shows share, like, comment and add icons next to an anchor view and
 * reports which icon was tapped, along with the position value passed when it was shown. The
 * constructor inflates the layout and binds the icon fields and click handlers. showPopupWindow
 * records the position and shows the popup offset from the anchor. onClick forwards the tap to the
 * registered OnItemClickListener and then dismisses. Two private animators fade the activity
 * window's alpha between 1.0 and mShowAlpha through backgroundAlpha.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * @Description:关注cell右边 点击menu选项菜单
 */
public class FollowMomentsMenuPopup extends PopupWindow {

    /**
     * Position from the latest showPopupWindow call; onClick hands it to the listener so the
     * caller knows which item the menu was opened for.
     */
    private int position;
    private OnDismissListener onDismissListener;
    private Activity activity;
    private View conentView;
    ImageView follow_moments_menu_share_iv;
    ImageView follow_moments_menu_awsome_iv;

    private OnItemClickListener onItemClickListener;

    /**
     * Counts showPopupWindow calls, so a popup that is still showing is dismissed before the next
     * show but never on the first call.
     */
    private int showCount = 0;

    ImageView follow_moments_menu_comment_iv;

    /**
     * Lowest window alpha used by the fade animators: showing dims from 1.0 down to 0.3, and
     * dismissing goes back up to 1.0.
     */
    private float mShowAlpha = 0.3f;

    public FollowMomentsMenuPopup(Activity activity,  OnDismissListener onDismissListener) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_follow_moments_menu, null);
        setContentView(conentView);
        // Has to follow inflation so the binder can find the icon ids within conentView; the icon
        // fields stay null until this runs.
        ButterKnife.bind(this, conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        if(onDismissListener != null){
            setOnDismissListener(onDismissListener);
        }
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // This transparent ColorDrawable replaces the BitmapDrawable set just above, so the popup
        // ends up with a transparent background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
        setAnimationStyle(R.style.popupAnimation);
    }

    public void showPopupWindow(View view, int position) {
        this.position = position;
        // On a second or later call, a popup still open for another anchor is dismissed first, and
        // the isShowing check below then shows it again at the new anchor.
        if (showCount > 0){
            if (isShowing()){
                dismiss();
            }
        }
        if (!isShowing()) {
            // The negative x and y offsets place the popup to the left of and above the spot where
            // a plain drop-down would appear under the anchor.
            showAsDropDown(view,-ScreenCalcUtil.dip2px(activity,175),-ScreenCalcUtil.dip2px(activity,38));
        }
        showCount ++;

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow_moments_menu_share_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemShareClick(view, position);
                }
                break;

            case R.id.follow_moments_menu_awsome_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLikeClick(view, position);
                }
                break;

            case R.id.follow_moments_menu_comment_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCommentClick(view, position);
                }
                break;

            case R.id.follow_moments_menu_add_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemAddClick(view, position);
                }
                break;
            default:
                break;
        }
        // Every click, including an unmatched id, ends here, so the menu closes even when no
        // listener is set.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemAddClick(View view, int position);
        void onItemLikeClick(View view, int position);
        void onItemCommentClick(View view, int position);
        void onItemShareClick(View view, int position);
    }


    /**
     *  activity背景透明度
     * @param alpha 透明度
     */
    public void backgroundAlpha(float alpha) {
        // Alpha 1 clears FLAG_DIM_BEHIND and any other value sets it; for example, 0.3 leaves the
        // window 30% opaque. The changed params only take effect through the setAttributes call at
        // the end.
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        if (alpha == 1){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);

    }

    /**
     * 显示popupWindow的动画
     */
    private ValueAnimator showAnimator() {
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, this.mShowAlpha);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated Float is converted through its string form before use; over 360 ms
                // the value runs from 1.0 down to mShowAlpha.
                float f = Float.parseFloat(animator.getAnimatedValue().toString());
                FollowMomentsMenuPopup.this.backgroundAlpha(f);
            }
        });
        va.setDuration(360L);
        return va;
    }

    /**
     * 关闭popupWindow的动画
     */
    private ValueAnimator dismissAnimator() {
        // Reverse fade over 320 ms from mShowAlpha back to 1.0; the last frame at exactly 1.0 is
        // the one that makes backgroundAlpha clear the dim flag.
        ValueAnimator va = ValueAnimator.ofFloat(this.mShowAlpha, 1.0f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                float f = Float.parseFloat(animator.getAnimatedValue().toString());
                FollowMomentsMenuPopup.this.backgroundAlpha(f);
            }
        });

        va.setDuration(320L);
        return va;
    }

}
