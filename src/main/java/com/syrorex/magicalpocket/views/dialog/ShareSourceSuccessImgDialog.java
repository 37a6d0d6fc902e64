/*
 * Another centered 310 dp dialog like ShareSourceSuccessDialog, using its own layout and adding a
 * text view that initView fills with a fixed value. onCreate must bind before initView, because
 * initView writes to share_source_success_tv. An exception during the window setup or in initView
 * is printed and caught, and the dialog remains shown. Nothing else in the class changes the text.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class ShareSourceSuccessImgDialog extends Dialog {

    private Context context;

    TextView share_source_success_tv;

    public ShareSourceSuccessImgDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_source_success_img);
        ButterKnife.bind(this);

        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            {
                window.setWindowAnimations(R.style.tao_password_anim_style);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        share_source_success_tv.setText("20");
    }
    
    /**
     * Called by the binder's debounced listener. It dismisses only when the id is the close
     * button.
     */
    void onClick(View view){
        int id = view.getId();
        if(id == R.id.share_source_success_close_btn){
            dismiss();
        }
    }
}
