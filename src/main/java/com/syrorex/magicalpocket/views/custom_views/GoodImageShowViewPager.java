package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Pager of zoomable images. The adapter stores the page being shown in currentView (read for
 * saving and sharing the picture). Pinch gestures handed over between pages can leave the pager
 * with a stale pointer index; those events are dropped instead of crashing.
 */
public class GoodImageShowViewPager extends ViewPager {

    public PhotoDraweeView currentView;

    public GoodImageShowViewPager(Context context) {
        super(context);
    }

    public GoodImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
