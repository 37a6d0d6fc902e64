/*
 * A small drop-down menu offering delete, edit and share for one entry of a list. showPopupWindow
 * records the entry's position and shows the menu beside the tapped view. A tap on an icon arrives
 * through NotesMenuPopup$$ViewBinder at onClick, which reports an action code and that position to
 * the OnItemClickListener and then closes the menu. backgroundAlpha can dim the host Activity's
 * window.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class NotesMenuPopup extends PopupWindow {
    private View conentView;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the list entry the menu was last shown for; it is handed back unchanged with every
     * item click.
     */
    private int position;
    /**
     * Number of showPopupWindow calls so far, used only to tell whether the menu may already be
     * open.
     */
    private int showCount = 0;
    private float mShowAlpha = 0.3f;    //PopupWindow弹出时透明度
    private OnDismissListener onDismissListener;

    /**
     * The dismiss listener, if not null, is called whenever the window closes, including after an
     * item click.
     */
    public NotesMenuPopup(final Activity activity, android.widget.PopupWindow.OnDismissListener onDismissListener) {

        this.activity = activity;
        //加载布局
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_notes_list_menu, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);

        //设置宽高
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        //获取焦点
        this.setFocusable(true);

        //设置消失监听
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }

        // With focus, outside touch and a non-null background all set, a tap outside the menu or
        // the back key closes it.
        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);
        // 刷新状态
        this.update();

        this.setAnimationStyle(R.style.popupAnimation);//添加动画
    }

    public void showPopupWindow(View parent, int position) {
        this.position = position;
        // Opening the menu for another entry while it is showing first closes it, then reopens it
        // at the new anchor. A tap on row 4 while it is open on row 1 moves it there with position
        // 4.
        if (showCount > 0 && isShowing()) {
            this.dismiss();
        }
        //PopupWindow浮动下拉框布局位置
        if (!this.isShowing()) {
            // Places the menu 165 dp to the left of and 35 dp above the anchor's lower-left
            // corner, converted to pixels for the device.
            this.showAsDropDown(parent, -ScreenCalcUtil.dip2px(activity, 165), -ScreenCalcUtil.dip2px(activity, 35));
        }
        showCount++;
    }

    public void onClick(View view) {
        // Maps the icon to an action code: 0 delete, 1 edit, 2 share. The menu is dismissed
        // afterwards even when no listener is set or the id matches no icon.
        switch (view.getId()) {
            //删除
            case R.id.notes_menu_del_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, 0, position);
                }
                break;
            //编辑
            case R.id.notes_menu_edit_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, 1, position);
                }
                break;
            //分享
            case R.id.notes_menu_share_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, 2, position);
                }
                break;
        }
        this.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Exactly 1 clears FLAG_DIM_BEHIND and any other value sets it, so 0.3 dims the window and
        // 1 restores it. setAttributes applies the changed alpha.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示背景变暗的动画
     */
    private ValueAnimator showAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, mShowAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        animator.setDuration(360);
        return animator;
    }

    /**
     * 背景恢复变亮的动画
     */
    private ValueAnimator dismissAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(mShowAlpha, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        animator.setDuration(320);
        return animator;
    }

    private class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        /**
         * type is one of the codes from onClick, and position is the value given to
         * showPopupWindow.
         */
        void onItemClick(View view, int type, int position);    //菜单项点击
    }
}
