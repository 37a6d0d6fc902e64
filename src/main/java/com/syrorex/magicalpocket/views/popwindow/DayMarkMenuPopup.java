/*
 * A popup menu with share and collect buttons, anchored below a list item. The constructor
 * inflates and binds the layout and picks the collect icon from isCollect. showPopupWindow records
 * the item position and shows or re-anchors the popup. onClick reports flag 0 for share and 1 for
 * collect, together with that position, then dismisses. backgroundAlpha and the two animators dim
 * and restore the host Activity window.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class DayMarkMenuPopup extends PopupWindow{

    private View conentView;
    private OnItemClickListener onItemClickListener;


    ImageView dailySelectionMenuShareIv;
    ImageView dailySelectionMenuCollectIv;


    private  Activity activity;
    /**
     * Counts showPopupWindow calls; after the first call, a popup that is still showing is closed
     * and re-shown.
     */
    private int showCount = 0;        //用于标记 当前显示次数
    private short isCollect;
    /**
     * Window alpha the show animation ends at and the dismiss animation starts from.
     */
    private float mShowAlpha = 0.3f;  //背景不透明度
    /**
     * Set on every showPopupWindow call and passed back unchanged in onItemClick.
     */
    private int position;
    private OnDismissListener onDismissListener;

    public DayMarkMenuPopup(Activity context, short isCollect,OnDismissListener onDismissListener) {
        super();
        activity=context;
        this.isCollect=isCollect;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
         //加载popupWindow的布局文件
        conentView = inflater.inflate(R.layout.popup_day_mark_menu, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
         //设置pop窗口的宽和高
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null background together let a tap outside close
        // the popup.
        setFocusable(true);
        if (onDismissListener!=null){
            setOnDismissListener(onDismissListener);
        }
        setOutsideTouchable(true);
        //设置背景图
        setBackgroundDrawable(new BitmapDrawable());
        // 必须设置。否则无法实现点击PopupWindow外边时使Window消失的情况
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // popupWindow防止闪烁，必须调用update，否则会看到一闪一闪的，因为系统重新计算出了背景，和我们的背景不一样。
        update();
        setAnimationStyle(R.style.popupAnimation);

        // isCollect is fixed at construction. Only 1 selects the highlighted icon; any other value
        // gets the plain one.
        if (isCollect==1){
            dailySelectionMenuCollectIv.setBackgroundResource(R.drawable.daily_selection_menu_collect_select);
        }else {
            dailySelectionMenuCollectIv.setBackgroundResource(R.drawable.daily_selection_menu_collect);
        }
    }

    //显示PopupWindow
    public void showPopupWindow(View anchor,int position) {
        this.position=position;
        // Calling again while the popup is showing moves it to the new anchor by dismissing it
        // first.
        if(showCount>0 && isShowing()){
            dismiss();
        }
        if(!isShowing()){
            // Offsets of 136 dp left and 20 dp up from the anchor's bottom-left. On a 3x display,
            // for example, these are -408 px and -60 px.
            showAsDropDown(anchor, -ScreenCalcUtil.dip2px(activity, 136), -ScreenCalcUtil.dip2px(activity, 20));
        }
        showCount++;
    }


    public void onClick(View view){
        switch (view.getId()) {
            case R.id.daily_selection_menu_share_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, 0,position);
                }
                break;
            case R.id.daily_selection_menu_collect_iv:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, 1,position);
                }
                break;

            default:
                break;
        }
        // Dismisses after every click, including ids that match no case.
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
     * Sets the Activity window's alpha and adds FLAG_DIM_BEHIND. Only an alpha of exactly 1 clears
     * the flag, so 0.3 dims the window and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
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
     * Fades the window from 1.0 down to mShowAlpha over 360 ms, calling backgroundAlpha on every
     * frame. It is returned unstarted, so the caller must call start.
     */
    private ValueAnimator showAnimator(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, mShowAlpha);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        valueAnimator.setDuration(360);
        return valueAnimator;
    }

    /**
     * The reverse fade from mShowAlpha back to 1.0 over 320 ms, ending with FLAG_DIM_BEHIND
     * cleared. It is also returned unstarted.
     */
    private ValueAnimator dismissAnimator(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mShowAlpha, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        valueAnimator.setDuration(320);
        return valueAnimator;
    }

    public interface OnItemClickListener {
        //flag   0---分享    1---收藏
        void onItemClick(View view,int flag ,int position);
    }
}
