/*
 * A centered confirmation dialog, 310dp wide, that shows a phone number and a line stating how
 * many digits it has, with change and ok buttons. onCreate binds the views and fills them through
 * initView. onClick forwards the tap to an optional ClickListener set by setTbListener and then
 * dismisses. dismiss unregisters the dialog from the data bus it joined in onCreate.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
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
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;

public class BindZhifubaoPhoneDialog extends Dialog {

    private Context context;
    private String phone;
    private ClickListener clickListener;

    TextView bind_zhifubao_phone_num;
    TextView bind_zhifubao_phone_num_des;

    public BindZhifubaoPhoneDialog(Activity context, String phone) {
        super(context, R.style.dialog);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_zhifubao_phone);
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        bind_zhifubao_phone_num.setText(phone);
        // The text says the phone number has only N digits and asks the user to confirm; for phone
        // "1380013", N is 7. A null phone throws here, and the catch in onCreate only prints the
        // exception.
        bind_zhifubao_phone_num_des.setText("您的电话号码只有"+ phone.length()+"位，确定吗？");
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_zhifubao_phone_change:
                if (clickListener != null)
                    clickListener.clickChange();
                break;
            case R.id.bind_zhifubao_phone_ok:
                if (clickListener != null)
                    clickListener.clickOk();
                break;
        }
        // Runs after either button, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    /**
     * The listener must be set before a tap to receive it. With no listener, both buttons simply
     * close the dialog.
     */
    public void setTbListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void clickChange();
        void clickOk();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
