/*
 * A pager whose height follows the natural height of one chosen child, optionally raised to a
 * minimum, and whose paging by touch can be switched off.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class WrapContentHeightViewPager extends BaseViewPager {

    /**
     * When false, the pager never intercepts touches, so its children still receive them. Touches
     * that reach the pager itself are consumed without paging.
     */
    private boolean isScroll = true;
    private boolean showMinHeight=false;

    private int minHeight;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public boolean isShowMinHeight() {
        return showMinHeight;
    }

    public void setShowMinHeight(boolean showMinHeight) {
        this.showMinHeight = showMinHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCan) {
        isScroll = isCan;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll == false) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll == false) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Index of the child that sets the height, and the last measured height. If no child exists at
     * currentIndex, height keeps its previous value, which starts at 0.
     */
    private int currentIndex=0;
    private int height=0;



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View v=getChildAt(currentIndex);
        if (v!=null){
            // Measuring with UNSPECIFIED height lets the child report its full content height,
            // which then fixes the pager height EXACTLY. Example: a child of 120 px with minHeight
            // 200 and showMinHeight true gives 200.
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = v.getMeasuredHeight();
            if (showMinHeight && height < minHeight) {
                height = minHeight;
            }
        }
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        // requestLayout makes onMeasure run again with the new index.
        currentIndex=current;
        requestLayout();
    }
}
