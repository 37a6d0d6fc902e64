/*
 * A dialog centered on the screen, 310 dp wide, whose only behavior is closing. onCreate inflates
 * the layout and binds the click through ButterKnife. It then dims the background to 0.45 and sets
 * the animation style, gravity and size on the window attributes. An exception in that setup is
 * printed and caught, and the dialog stays up.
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

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class ShareSourceSuccessDialog extends Dialog {

    private Context context;

    public ShareSourceSuccessDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_source_success);
        ButterKnife.bind(this);

        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            {
                window.setWindowAnimations(R.style.tao_password_anim_style);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            // The width is 310 dp converted to pixels with the context given to the constructor.
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the binder's debounced listener. Any id other than the close button is ignored.
     */
    void onClick(View view){
        int id = view.getId();
        if(id == R.id.share_source_success_close_btn){
            dismiss();
        }
    }

    private void initView(){
    }
}
