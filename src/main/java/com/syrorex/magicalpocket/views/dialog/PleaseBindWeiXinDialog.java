/*
 * Shows a centred popup asking the user to bind WeiXin, over a dimmed background and at a fixed
 * width. onCreate inflates the layout and lets ButterKnife route taps on the body and the close
 * button to onClick. A tap on the body first notifies the optional BindWeiXinClickListener, and
 * either tap then closes the dialog, so the listener has to be set before the user can tap.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 提醒绑定微信弹框
 */
public class PleaseBindWeiXinDialog extends Dialog {

    private Context context;

    /**
     * The context is kept because onCreate later needs it to turn 310 dp into pixels.
     */
    public PleaseBindWeiXinDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_please_bind_wei_xin);
        ButterKnife.bind(this);
        // Any failure while setting up the window is only printed, and the dialog is still shown.
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams p = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            // Width is fixed in dp so it scales with density: 310 dp becomes 930 px at a density
            // of 3. Height follows the content.
            p.width = ScreenCalcUtil.dip2px(context, 310f);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;


            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {


    }

    @OnClick({R.id.dialog_please_bind_wei_xin, R.id.dialog_please_bind_wei_xin_close_btn})
    void onClick(View v) {
        // Only a body tap reaches the listener; the close button falls through the switch and,
        // like the body, ends in dismiss.
        switch (v.getId()) {
            case R.id.dialog_please_bind_wei_xin:
                if (bindWeiXinClickListener != null) {
                    bindWeiXinClickListener.pleaseBindWeiXinClick();
                }
                break;
        }
        dismiss();
    }


    /**
     * May stay null, so onClick checks it before calling.
     */
    BindWeiXinClickListener bindWeiXinClickListener;

    public void setBindWeiXinClickListener(BindWeiXinClickListener bindWeiXinClickListener) {
        this.bindWeiXinClickListener = bindWeiXinClickListener;
    }

    public interface BindWeiXinClickListener {
        public void pleaseBindWeiXinClick();
    }


}
