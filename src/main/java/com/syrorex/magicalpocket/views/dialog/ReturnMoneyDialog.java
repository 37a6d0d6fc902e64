/*
 * A centered dialog built from a bill record. Its layout holds an image, a title and two amount
 * text views, plus two buttons that both close it. onCreate binds the views, then sets the
 * window's dim, animation, gravity and size inside one try block.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.BillListDTO;

public class ReturnMoneyDialog extends Dialog {
    private Context context;
    private BillListDTO billListDTO;
    SimpleDraweeView dialog_return_money_image;
    TextView dialog_return_money_title;
    TextView dialog_return_money_pay;
    TextView dialog_return_money_return;

    public ReturnMoneyDialog(Context context, BillListDTO billListDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.billListDTO = billListDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_money);
        ButterKnife.bind(this);

        // Any exception in the window setup or in initView is printed and swallowed, so the dialog
        // still shows with whatever settings were applied before the failure.
        try {
            Window win = this.getWindow();
            // Dim amounts run from 0 (no dimming) to 1 (fully dark), so 0.45 darkens the content
            // behind to a bit under half.
            win.setDimAmount(0.45f);
            win.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both buttons only dismiss; neither branch reads the bill record.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_return_money_red_bag:
                dismiss();

                break;
            case R.id.dialog_return_money_my_wallet:
                dismiss();
                break;
        }
    }

    private void initView() {
    }
}
