/*
 * Stops a parent scroll container from taking horizontal drags away from this list. Every touch
 * event first asks the parent not to intercept. On ACTION_MOVE, the view compares how far the
 * finger has moved sideways and vertically since the touch began, and lets the parent intercept
 * again only when the drag is more vertical.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends PublicMarkLoadMoreRecyclerView {
    /**
     * xLast and yLast are set only on ACTION_DOWN, so the distances measure total travel from the
     * start of the touch, not the step since the previous move.
     */
    private float xDistance, yDistance, xLast, yLast;
    private boolean disallowInterceptTouchEvent = false;

    public HorizontalRecyclerView(Context context) {
        super(context);
        init();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance = Math.abs(curX - xLast);
                yDistance = Math.abs(curY - yLast);
                //关键代码
                if (xDistance < yDistance) {
                    // Only a more vertical drag hands the gesture back to the parent, and a tie
                    // stays with this list. For example, dx 10 and dy 30 lets the parent
                    // intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }




}
