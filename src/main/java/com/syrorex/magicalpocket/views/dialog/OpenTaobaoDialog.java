/*
 * Shows a centered prompt offering to open the Taobao app, with buy and close buttons that the
 * binder routes to onClick. On first show, onCreate records analytics event 0039 and then sets the
 * window's dim, animation and size. The buy button stores an empty copy_code value, closes the
 * dialog and opens Taobao.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.umeng.analytics.MobclickAgent;

public class OpenTaobaoDialog extends BaseDialog {

    private Context context;

    public OpenTaobaoDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_password_mark_dialog);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(context, "0039");
        // A failure in the window setup is printed, and the dialog still shows with its default
        // window settings.
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Full screen width, with the height fitted to the content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    void onClick(View view){
        switch (view.getId()) {
            case R.id.open_tao_password_dialog_close_btn:
                dismiss();
                break;
            case R.id.open_tao_password_dialog_buy_btn:
                try {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),
                            "copy_code", "");
                    dismiss();
                    // The constructor accepts any Context, but this cast needs an Activity. With
                    // any other Context it throws after the dialog is already dismissed and
                    // copy_code is already reset, and the catch only prints the exception.
                    OpenTaoBaoJingDongAppUtils.openTaoBaoApp((Activity) context);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
