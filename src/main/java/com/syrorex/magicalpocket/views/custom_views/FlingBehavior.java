/*
 * App bar behaviour that stops any running fling of the app bar as soon as a new touch goes down,
 * so a tap halts the scroll at once. It reaches the scroller, held in a private field, by
 * reflection, then hands the event to the normal interception.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The scroller is looked up only on ACTION_DOWN; other actions pass straight through.
            // If the field cannot be read the result is null and nothing is stopped.
            Object object = getSuperSuperField(this, "mScroller");
            if (object != null && object instanceof OverScroller) {
                OverScroller overScroller = (OverScroller) object;
                // 立即停止滑动
                overScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }


    /**
     * Reads the named field declared two classes above the runtime class of object, counting from
     * getClass(). Any reflection failure is printed and yields null.
     */
    private Object getSuperSuperField(Object object, String fieldName) {
        Object obj = null;
        try {
            Field field = object.getClass().getSuperclass()
                    .getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            obj = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
