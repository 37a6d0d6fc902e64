/*
 * Makes a frame that can be dragged down to dismiss it: onInterceptTouchEvent watches each gesture
 * and takes it from the children once the finger has moved down past the touch slop, and
 * onTouchEvent then moves the frame with the finger and settles it on release. The two handlers
 * share downY and dragging. On release the frame either slides out by its own height and then
 * calls the dismiss listener, or animates back to zero.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame that can be dragged down to dismiss: it follows a downward drag; let go past a quarter of
 * its height it slides out and OnDismissLisenter.OnDismiss is called, otherwise it springs back.
 */
public class DragView extends FrameLayout {

    /**
     * Distance in pixels the finger must travel downward before the gesture counts as a drag; an
     * upward move gives a negative difference and never counts.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private OnDismissLisenter onDismissLisenter;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissLisenter(OnDismissLisenter onDismissLisenter) {
        this.onDismissLisenter = onDismissLisenter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because moving the frame would shift
                // view-relative Y under the finger.
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getRawY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // Once this returns true, the children get ACTION_CANCEL and later events come to
        // onTouchEvent; downY is kept, so the frame follows the finger from where the touch began.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero, so pulling above the starting point leaves the frame in place
                // instead of lifting it.
                setTranslationY(Math.max(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: height 800 gives a threshold of 200, so a release at 250 slides the
                // frame out and a release at 150 springs it back.
                if (getTranslationY() > getHeight() / 4f) {
                    animate().translationY(getHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view's animator keeps its listener across animations, so it is
                            // cleared here to stop a later animation from calling dismiss again.
                            animate().setListener(null);
                            if (onDismissLisenter != null) {
                                onDismissLisenter.OnDismiss();
                            }
                        }
                    }).start();
                } else {
                    animate().translationY(0).setDuration(200).setListener(null).start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDismissLisenter {
        void OnDismiss();
    }
}
