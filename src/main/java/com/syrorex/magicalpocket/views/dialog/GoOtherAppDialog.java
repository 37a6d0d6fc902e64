/*
 * Shows a centered dialog whose only content is a title passed to the constructor. onCreate
 * inflates the layout, binds the title view, applies the window animation and a wrap-content size,
 * then sets the text.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class GoOtherAppDialog extends Dialog {
    private Activity context;

    TextView dialog_go_other_app_title;

    private String title;

    public GoOtherAppDialog(Activity context, String title) {
        super(context, R.style.use_taobao_dialog);  //主题
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_go_other_app);

        ButterKnife.bind(this);

        // Touching outside the window does not cancel it; cancelable is left at its default, so
        // the back key still can.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.activity_mark_list_screen_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writes the changed attributes back so both dimensions wrap the content.
        dialogWindow.setAttributes(lp);

        dialog_go_other_app_title.setText(title);
    }
}
