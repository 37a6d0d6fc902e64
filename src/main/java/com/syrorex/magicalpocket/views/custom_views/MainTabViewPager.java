/*
 * A pager whose swiping stays switched off until setScanScroll(true) is called.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class MainTabViewPager extends BaseViewPager {
    public MainTabViewPager(Context context) {
        super(context);
    }

    public MainTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so a new pager ignores swipes.
     */
    private boolean isScroll;
    public void setScanScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swiping is off, returning false lets child views receive the touches.
        if (isScroll) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the touch so it does not pass up to parents, yet no page change
        // happens.
        return true;
    }
}
