/*
 * A short-lived tip popup that shows an image supplied by the caller and closes itself after a
 * fixed delay. The constructor inflates the layout, binds the views, sets the image, sets up a
 * transparent, focusable, outside-touchable window, and schedules the dismissal on the container
 * view.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuaTiTipPopupWindow extends PopupWindow {


    RelativeLayout huati_tip_rl;
    ImageView hua_tip_iv;

    /**
     * Shows the given image and dismisses itself after four seconds.
     */
    public HuaTiTipPopupWindow(final Context context, int imgResID) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_hua_ti_tip, null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // Relies on the bind call above having run; before that hua_tip_iv is null.
        hua_tip_iv.setImageResource(imgResID);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();

        setAnimationStyle(R.style.sort_tip_popupAnimation);

        // The 4000 ms delay starts at construction, not at show time, so a popup shown later stays
        // up for less than four seconds. Any exception from dismiss is printed rather than thrown
        // out of the posted task.
        huati_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },4000);
    }


}
