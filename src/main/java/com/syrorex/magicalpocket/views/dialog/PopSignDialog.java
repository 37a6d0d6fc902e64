/*
 * Shows a centered sign-in result built from a SignItemDTO: the day count, the coin gain and a
 * remark on the button. The back key and outside taps don't close it. It closes itself after three
 * seconds unless its activity is finishing.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.model.rest.bean.SignItemDTO;

public class PopSignDialog extends BaseDialog {
    TextView pop_sign_content;
    TextView pop_sign_mei_dou;
    TextView pop_sign_btn_content;
    /**
     * Read directly in onCreate; if it is null, the first read throws inside the try and all later
     * texts and window settings are skipped.
     */
    private SignItemDTO signItemDTO;
    private Context context;

    public PopSignDialog(Context context, SignItemDTO signItemDTO) {
        super(context, R.style.pop_mini_dialog);
        this.signItemDTO = signItemDTO;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_sign);
        ButterKnife.bind(this);
        try {
            // day 2 or more selects the first markup, anything lower the second; both color the
            // number #FF4C61. For example, day 5 uses the first and day 1 the second.
            if (signItemDTO.day >= 2) {
                pop_sign_content.setText(Html.fromHtml("连续<font color=\"#FF4C61\">" + signItemDTO.day + "</font>天签到"));
            } else {
                pop_sign_content.setText(Html.fromHtml("已签到<font color=\"#FF4C61\">" + signItemDTO.day + "</font>天"));
            }
            // The gain is wrapped in two big tags, so Html.fromHtml renders it two size steps
            // above the surrounding text.
            pop_sign_mei_dou.setText(Html.fromHtml("水晶+<font><big><big>" + signItemDTO.gainCoin + "</big></big></font>"));
            pop_sign_btn_content.setText(signItemDTO.firstDone7DaysRemark);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // Dismisses after 3000 ms unless the activity is finishing; the cast requires the
            // constructor's context to be an Activity.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (((Activity) context).isFinishing()
                            ) {
                        return;
                    }
                    dismiss();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
