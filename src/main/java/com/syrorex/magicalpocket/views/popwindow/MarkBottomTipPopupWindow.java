/*
 * Small tip popup. The constructor inflates popup_mark_bottom_tip, binds mark_bottom_tip_rl
 * through ButterKnife, sizes the popup to its content with a transparent background and
 * collect_popupAnimation, and schedules its own dismiss 4000 ms later, so a caller only has to
 * show it.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MarkBottomTipPopupWindow extends PopupWindow {

    RelativeLayout mark_bottom_tip_rl;

    public MarkBottomTipPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_mark_bottom_tip, null);
        setContentView(view);
        // Has to run after setContentView and before mark_bottom_tip_rl is used below, since
        // binding is what fills that field.
        ButterKnife.bind(this, view);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new BitmapDrawable());
        // The transparent ColorDrawable replaces the BitmapDrawable set on the line above as the
        // popup's background.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();

        this.setAnimationStyle(R.style.collect_popupAnimation);

        // The delayed dismiss is posted on the bound view from the constructor.
        mark_bottom_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure in dismiss is caught and printed inside the delayed runnable.
                    dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 4000);


    }
}
