/*
 * A short-lived tip popup whose background image depends on isPdd. A delayed task posted during
 * construction dismisses it 1.5 seconds later. When isHasShow is false, construction also adds one
 * to the sortTipShowNum counter in shared preferences.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.SharedPreferenesUtil;

public class SortTipPopupWindow extends PopupWindow {
    TextView collect_tip_tv;
    RelativeLayout collect_tip_rl;

    public SortTipPopupWindow(Context context, boolean isPdd, boolean isHasShow) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_sort_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // isPdd picks which of the two background drawables goes behind the tip text.
        if (isPdd) {
            collect_tip_tv.setBackgroundResource(R.drawable.sort_tip_bg_img_pdd);
        } else {
            collect_tip_tv.setBackgroundResource(R.drawable.sort_tip_bg_img_tb);
        }

        this.setBackgroundDrawable(new BitmapDrawable());
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setAnimationStyle(R.style.sort_tip_popupAnimation);
        // The 1500 ms delay runs from construction, not from showing. An exception from dismiss is
        // printed and ignored.
        collect_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
        // The counter is read, incremented and written back, so a stored 2 becomes 3. This happens
        // on every construction with isHasShow false, even if the popup is never shown.
        if (!isHasShow) {
            int times = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "sortTipShowNum");
            times++;
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "sortTipShowNum", times);
        }
    }


}
