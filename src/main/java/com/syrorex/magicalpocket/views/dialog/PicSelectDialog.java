/*
 * Bottom-anchored, full-width dialog that offers to pick a picture, take a picture or cancel. Pick
 * and take are forwarded to the OnClickLisener given to setOnClickLisener, and every click, cancel
 * included, then dismisses the dialog.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

public class PicSelectDialog extends Dialog implements View.OnClickListener{
    private Activity context;
    private OnClickLisener onClickLisener;
    public PicSelectDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photograph);
        setCanceledOnTouchOutside(true);
        Window win = PicSelectDialog.this.getWindow();
        // Because the gravity set below is bottom, y is measured up from the bottom edge of the
        // screen.
        WindowManager.LayoutParams lp = win.getAttributes();
        //dialog的位置
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //距离底部的距离
        lp.y = 10;
        //宽度为充满整个屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        TextView photo_select_tv = (TextView) this.findViewById(R.id.photograph_select_tv);
        TextView photo_take_tv = (TextView) this.findViewById(R.id.photograph_take_tv);
        TextView photo_cancel_tv = (TextView) this.findViewById(R.id.photograph_cancel_tv);

        photo_select_tv.setOnClickListener(this);
        photo_take_tv.setOnClickListener(this);
        photo_cancel_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A listener must be set before pick or take is clicked, since both call it without a null
        // check.
        switch (v.getId()){
            case R.id.photograph_select_tv:
                onClickLisener.onSelectPicClick();
                break;
            case R.id.photograph_take_tv:
                onClickLisener.onTackPicClick();
                break;
            case R.id.photograph_cancel_tv:
                break;
            default:

                break;
        }
        // Runs after every branch, so the dialog closes on cancel and on an unrecognised id too.
        this.dismiss();
    }

    public void setOnClickLisener(OnClickLisener li){
        onClickLisener= li;
    }
    /**
     * Callbacks for the two picture actions; cancel has no callback.
     */
    public interface OnClickLisener{
        void onSelectPicClick();
        void onTackPicClick();
    }
}
