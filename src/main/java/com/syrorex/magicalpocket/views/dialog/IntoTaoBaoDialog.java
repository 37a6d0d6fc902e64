/*
 * Shows a centered dialog whose text cycles through one, two and three dots every 250 ms and
 * dismisses itself after the seventh step. onCreate starts the cycle by sending the first message,
 * and each handled message schedules the next one. onDetachedFromWindow removes pending messages
 * so that no tick outlives the window.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * @Description 唤起进入淘宝的弹窗
 */
public class IntoTaoBaoDialog extends Dialog {

    Activity context;

    TextView into_tao_bao_tv_point;

    public IntoTaoBaoDialog(Activity context) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
    }

    String pointStr;
    int pointNum;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so that
     * thread must have a looper, normally the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pointNum++;
            // pointNum runs from 1 to 7 and gives ".", "..", "...", ".", "..", "...", "."; the
            // dismiss at 7 comes 6 × 250 = 1500 ms after the first, immediate tick.
            if (pointNum % 3 == 1){
                pointStr = ".";
            }else if (pointNum % 3 == 2){
                pointStr = "..";
            }else {
                pointStr = "...";
            }
            into_tao_bao_tv_point.setText(pointStr);
            if (pointNum == 7){
                handler.removeMessages(0);
                dismiss();
                return;
            }
            handler.sendEmptyMessageDelayed(0,250);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dialog_into_tao_bao);
            ButterKnife.bind(this);
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
            // The first message goes out with no delay, so one dot shows as soon as the layout is
            // set.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window is gone, closed or taken down with its finished activity, so no later tick
        // may dismiss it again.
        handler.removeMessages(0);
    }

}
