/*
 * Pager for full-screen images that passes a touch on to normal paging only when the current
 * TouchImageView allows it. That happens when pagerCanScroll is true, when the finger moves left
 * while the image's onRightSide flag is set or right while onLeftSide is set, or for events
 * without an offset, such as the down event, at either edge. handleMotionEvent records the down
 * point in last and turns later move and up events into offsets from it. onTouchEvent and
 * onInterceptTouchEvent apply the same rule, and mCurrentView must be set before any touch
 * arrives.
 */
package com.syrorex.magicalpocket.views.custom_views.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class ImageShowViewPager extends BaseViewPager {

/**
 * Set on each ACTION_DOWN and read by the move and up events of that gesture.
 */
PointF last;

    public ImageShowViewPager(Context context) {
        super(context);
    }

    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns the movement since ACTION_DOWN, or null when there is none yet
    private float[] handleMotionEvent(MotionEvent event){
        int action = event.getAction();

        PointF curr;
        // ACTION_MASK strips the pointer index bits so multi-touch events still match their base
        // action; only the first pointer's coordinates are used.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                curr = new PointF(event.getX(0), event.getY(0));
                // Example: a down at x 300 and a move at x 220 give deltaX -80, a leftward drag
                // that the callers accept only with onRightSide set.
                float deltaX = curr.x - last.x, deltaY = curr.y - last.y;
                return new float []{deltaX, deltaY};
        }


        return null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass receives every ACTION_UP even when the checks below reject the event, so
        // a gesture it started always gets its end.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // At the end of the gesture
            super.onTouchEvent(ev);
        }
        float[] deltaVector = handleMotionEvent(ev);
        if (mCurrentView.pagerCanScroll()) {
            return super.onTouchEvent(ev);
        } else if (deltaVector != null && mCurrentView.onRightSide &&
                deltaVector[0] < 0) {
            return super.onTouchEvent(ev);
        } else if (deltaVector != null && mCurrentView.onLeftSide &&
                deltaVector[0] > 0) {
            return super.onTouchEvent(ev);
        } else if(deltaVector == null && (
                mCurrentView.onLeftSide||
                        mCurrentView.onRightSide)){
            return super.onTouchEvent(ev);
        }
        // Returning false reports the event as not consumed by the pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // At the end of the gesture
            super.onInterceptTouchEvent(ev);
        }

        float[] deltaVector = handleMotionEvent(ev);
        if (mCurrentView.pagerCanScroll()) {
            return super.onInterceptTouchEvent(ev);
        } else if (deltaVector != null && mCurrentView.onRightSide &&
                deltaVector[0] < 0) {
            return super.onInterceptTouchEvent(ev);
        } else if (deltaVector != null && mCurrentView.onLeftSide &&
                deltaVector[0] > 0) {
            return super.onInterceptTouchEvent(ev);
        } else if(deltaVector == null && (
                mCurrentView.onLeftSide||
                        mCurrentView.onRightSide)){
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the gesture with the child views instead of letting the pager
        // take it over.
        return false;
    }

    /**
     * Page whose image decides whether paging is allowed; both touch handlers dereference it
     * without a null check.
     */
    public TouchImageView mCurrentView;
}
