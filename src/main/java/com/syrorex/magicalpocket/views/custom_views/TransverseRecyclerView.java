/*
 * A RecyclerView that, each time its scroll settles to idle, asks the view above it not to
 * intercept touch events. This keeps the next touches reaching this list instead of being taken by
 * a scrolling parent.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class TransverseRecyclerView extends RecyclerView {

    private int lastX = -1;
    private int lastY = -1;

    private ViewGroup parent;

    public TransverseRecyclerView(Context context) {
        super(context);
    }

    public TransverseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Uses getParent() rather than the parent stored through setNestParent.
        if (state == SCROLL_STATE_IDLE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
