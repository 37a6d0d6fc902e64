/*
 * Shows a centred, 310dp-wide dialog with a strong dim, and both of its bound views close it.
 * onCreate inflates the layout, binds the two click targets through ButterKnife and styles the
 * window. onClick dismisses for either id.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 未关注用戶弹窗
 */
public class NoFollowUserDialog extends Dialog{

    private Activity context;

    public NoFollowUserDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_follow_user);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it. The back key still can, because cancelable
        // is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.taobao_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.8f);
        //设置弹窗宽度
        layoutParams.width = ScreenCalcUtil.dip2px(context, 310f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the changed width and height back so the new size takes effect.
        window.setAttributes(layoutParams);
    }

    /**
     * Both ids fall through to the same dismiss, and any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_no_follow_close_btn:
            case R.id.dialog_no_follow_bag:
                dismiss();
                break;
        }
    }

}
