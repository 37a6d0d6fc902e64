/*
 * RecyclerView whose height is capped at the display height minus a fixed margin. The cap is
 * recalculated on every measure pass, so content shorter than the cap wraps and longer content
 * scrolls inside it.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 设置最大高度
 *
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * The cap applies only when this context is an Activity, because onMeasure casts it to one.
     */
    private Context mContext;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MaxHeightRecyclerView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int height;
            WindowManager windowManager = ((Activity) (mContext)).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(mContext);
            // Screens taller than 1920 pixels reserve 365 dp and the rest reserve 265 dp. For
            // example, a 1920-pixel-high screen gets heightPixels minus 265 dp in pixels.
            if (widthAndHeight[1] > 1920) {
                height = dm.heightPixels - ScreenCalcUtil.dip2px(mContext, 365);
            } else {
                height = dm.heightPixels - ScreenCalcUtil.dip2px(mContext, 265);
            }
            // AT_MOST lets the list be shorter than the cap but never taller.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the context is not an Activity or any lookup throws, the parent's original spec
            // passes through uncapped.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
