/*
 * Shows a centred dialog with a dimmed backdrop and three buttons. Close and confirm only dismiss,
 * while the copy button first calls the caller's OnCopyClickListener and then dismisses. The
 * listener is passed at construction and may be null, in which case copy only dismisses.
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

public class ShareSourceCopyDialog extends Dialog {

    private Context context;
    private OnCopyClickListener copyClickListener;

    public ShareSourceCopyDialog(Context context, OnCopyClickListener copyClickListener) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.copyClickListener = copyClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_source_copy);
        // bind runs outside the try, so a missing view makes onCreate fail, while errors in window
        // setup are only printed.
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is fixed at 310dp converted with dip2px, and height wraps the content.
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void onClick(View view){
        switch (view.getId()){
            case R.id.share_source_copy_close_btn:
            case R.id.share_source_copy_confirm:
                dismiss();
                break;
            case R.id.share_source_copy_btn:
                if (copyClickListener != null){
                    copyClickListener.onCopyToWx();
                }
                dismiss();
                break;
        }
    }

    private void initView() {

    }


    /**
     * Called when the copy button is tapped, before the dialog is dismissed.
     */
    public interface OnCopyClickListener{

        void onCopyToWx();
    }

}
