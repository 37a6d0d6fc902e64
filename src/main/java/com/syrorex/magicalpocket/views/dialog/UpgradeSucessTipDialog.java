/*
 * Shows a full-screen, two-step tip overlay. onCreate inflates and binds the layout, stretches the
 * window to fill the screen, and sets the show_upgrade_tip_dialog preference to true. It then
 * positions two highlight images from the screen width and picks a background image that suits the
 * screen's aspect ratio. Taps reach click through the binder. The first accepted tap swaps
 * highlight 1 for highlight 2 and the next one dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

public class UpgradeSucessTipDialog extends BaseDialog {
    FrameLayout upgrade_success_tip_bg_fl;
    ImageView upgrade_success_tip_hignlist1;
    ImageView upgrade_success_tip_hignlist2;
    View upgrade_success_tip_status;

    Context context;
    /**
     * Starts at 0, the int field default. click only ever raises it to 1, because the tap after
     * that dismisses instead.
     */
    int pageNum;

    public UpgradeSucessTipDialog(Context context) {
        super(context, R.style.new_function_tip_dialog_new);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_success_tip);
        // Binding must follow setContentView so the views can be found by id. The fields used
        // below are null until this call.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style);
        // This preference is written on every onCreate, before any layout changes.
        SharedPreferenesUtil.setDefultBoolean(context, "show_upgrade_tip_dialog", true);

        // Index 0 of the returned array is used as the screen width in pixels.
        int screenw = ScreenCalcUtil.getWidthAndHeight(context)[0];

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)upgrade_success_tip_hignlist1.getLayoutParams();
        // This centres highlight 1 in the first quarter of the width, pulled left by 20dp. On a
        // 1080px-wide screen at density 3 that gives 135 - 60 = 75px.
        layoutParams.leftMargin = (screenw / 4) / 2 - ScreenCalcUtil.dip2px(context, 20);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)upgrade_success_tip_hignlist2.getLayoutParams();
        // Highlight 2 targets the middle of the second quarter, pulled left by 40dp. On the same
        // screen that gives 270 + 135 - 120 = 285px.
        layoutParams2.leftMargin = (screenw / 4) + (screenw / 4) / 2 - ScreenCalcUtil.dip2px(context, 20 * 2);

        setBackgroundImageResource();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void click(View view) {
        // Repeat taps flagged by DoubleClickUtil are dropped before any page change.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.upgrade_success_tip_container_fl:
                // The first accepted tap moves to page 1 by hiding highlight 1 and showing
                // highlight 2.
                if (pageNum == 0) {
                    pageNum++;
                    upgrade_success_tip_hignlist1.setVisibility(View.GONE);
                    upgrade_success_tip_hignlist2.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                }

                break;



        }
    }

    public void setBackgroundImageResource() {
        // The ratio falls into five bands: below 1.8, [1.8, 1.95), [1.95, 2.05), [2.05, 2.15), and
        // 2.15 or above. For example, a ratio of 2.0 lands in the third band and picks
        // recommend_bg_2160. The lower-bound checks are already implied by the earlier branches.
        double ratio = ScreenCalcUtil.getScreenRatio(context);
        if (ratio < 1.8) {
            upgrade_success_tip_bg_fl.setBackgroundResource(R.drawable.recommend_bg_1920);
        } else if (ratio >= 1.8 && ratio < 1.95) {
            upgrade_success_tip_bg_fl.setBackgroundResource(R.drawable.recommend_bg_2040);
        } else if (ratio >= 1.95 && ratio < 2.05) {
            upgrade_success_tip_bg_fl.setBackgroundResource(R.drawable.recommend_bg_2160);
        } else if (ratio >= 2.05 && ratio < 2.15) {
            upgrade_success_tip_bg_fl.setBackgroundResource(R.drawable.recommend_bg_2280);
        } else {
            upgrade_success_tip_bg_fl.setBackgroundResource(R.drawable.recommend_bg_2340);
        }
    }
}
