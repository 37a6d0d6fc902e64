/*
 * Shows a centered notice while the app switches between two versions chosen by a sex value. The
 * back key and outside taps don't close it. While setting up, it posts a bus event asking the main
 * view to show a mask, then closes itself after four seconds. showMainShowSexTip decides whether a
 * tip event is posted when that timer fires.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;

public class PopSexChangeDialog extends BaseDialog {
    private Context context;
    TextView sex_change_img_tv;
    private int sex;
    private boolean showMainShowSexTip;

    public PopSexChangeDialog(Context context, int sex, boolean showMainShowSexTip) {
        super(context, R.style.pop_sex_change_dialog);
        this.context = context;
        this.sex = sex;
        this.showMainShowSexTip = showMainShowSexTip;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_sex_change);
        ButterKnife.bind(this);

        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // sex 0 selects the first HTML string, colored #ff7272; any other value, including
            // negatives, selects the second, colored #4fbefc.
            if (sex == 0) {
                sex_change_img_tv.setText(Html.fromHtml("正在切换<strong><font color=\"#ff7272\">女生版</font></strong>"));
            } else {
                sex_change_img_tv.setText(Html.fromHtml("正在切换<strong><font color=\"#4fbefc\">男生版</font></strong>"));
            }
            // The mask event is posted from onCreate, so it goes out as soon as the dialog is
            // first shown.
            BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowSexChangeMaskResponse());

            // Posted on the text view so it runs on the UI thread 4000 ms later. The tip event is
            // posted whether or not the dialog is still up, while isShowing keeps dismiss from
            // running on a dialog already closed.
            sex_change_img_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (showMainShowSexTip) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowSexChangeTipResponse());
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
