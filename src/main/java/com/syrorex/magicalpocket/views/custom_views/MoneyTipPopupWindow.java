/*
 * Pops up a tip picture that passes taps on it to a listener. It is wrap-content with a
 * transparent background, so only the picture itself is visible.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Wrap-content popup showing one tip picture (drawableResId) on a transparent background. A tap
 * on it goes to TipClickListener; callers place, time and dismiss it.
 */
public class MoneyTipPopupWindow extends PopupWindow {

    private TipClickListener tipClickListener;

    public MoneyTipPopupWindow(Context context, int drawableResId) {
        super(context);
        ImageView view = new ImageView(context);
        view.setImageResource(drawableResId);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither outside-touchable nor focusable, so touches outside and key events go to the
        // window below instead of being taken by the popup.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The click is on the picture view, so only taps on the picture itself reach the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onTipClick();
                }
            }
        });
    }

    public void setTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    public interface TipClickListener {
        void onTipClick();
    }
}
