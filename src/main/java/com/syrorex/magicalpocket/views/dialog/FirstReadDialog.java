/*
 * Shows a centered points-reward explanation dialog that a tap outside does not close, with a line
 * for the number of points added. onCreate inflates the layout and binds the views through
 * ButterKnife, so setMeiDou works only after the dialog has been created, for example after
 * show(). The "know more" button opens an HTML page in SimpleHtmlActivity and closes the dialog;
 * the close button only closes it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.ScreenCalcUtil;

public class FirstReadDialog extends Dialog {

    public Activity context;

    TextView first_read_add_meidou;

    TextView first_read_content;

    public FirstReadDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Writes the amount after a fixed label prefix; for example, 5 gives "水晶+5".
     */
    public void setMeiDou(int meidou) {

        first_read_add_meidou.setText("水晶+" + meidou);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_read);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        this.setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        dialogWindow.setDimAmount(0.4f);
        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 280dp converted to pixels for this screen's density; height wraps the content.
        lp.width = ScreenCalcUtil.dip2px(context, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        // Html.fromHtml parses the markup so the two bold, grey terms render styled in the
        // TextView.
        String text1 = "水晶是「神奇口袋」奖励您的积分，可以兑换<strong><font color=\"#666666\">现金券</font></strong> [提现时多提现金] 和<strong><font color=\"#666666\">高返券</font></strong> [每单多返30%]";
        first_read_content.setText(Html.fromHtml(text1));
    }


    /**
     * The binder calls this for both buttons. context is the owning Activity, which starts the web
     * page activity.
     */
    void onClick(View v) {

        switch (v.getId()) {

            case R.id.first_read_know_more:

                // The page address comes from a shared constant and is passed under the "url"
                // extra key.
                String know_more = Constants.MEIDOU_PAGE;
                Intent webIntent = new Intent(context, SimpleHtmlActivity.class);
                webIntent.putExtra("url", know_more);
                context.startActivity(webIntent);

                dismiss();
                break;

            case R.id.first_read_close_btn:
                dismiss();
                break;
        }
    }

}
