/*
 * Shows a centered, full-width dialog with the current user's new-user cash amount and a button
 * that opens SimpleHtmlActivity on a fixed page and then closes. onCreate inflates and binds the
 * layout, sizes the window, fills in the amount and reports an impression with code 17. click
 * handles the two bound views. Touches outside the dialog do not dismiss it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.common.constants.Constants;
import com.zalteria.model.database.bean.User;

/**
 * @Description 绑定邀请码后输入再次引导关注公众号弹窗
 */
public class InputInviteCodeFollowDialog extends BaseDialog {
    Activity context;

    TextView input_invite_code_money_tv;

    DialogBottomBannerView bottomBannerView;

    Window dialogWindow;
    InputMethodManager imm;

    User user;

    public InputInviteCodeFollowDialog(Activity context) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        // The user is read once, when the dialog is constructed rather than when it is shown; a
        // null user or a null amount leaves the amount text as laid out.
        this.user = ZalteriaApplication.getUser_2();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_invite_code_follow_gongzhonghao);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);//dialog弹窗之外的区域,不可点击取消窗口
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.noteCommentAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        //软键盘相关
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        bottomBannerView.setWidth(281);
        bottomBannerView.setType(10, context);

        if (user != null && null != user.getNewUserCash()) {
            double money = user.getNewUserCash();
            // Whole amounts drop the decimal part: 5.0 passes the cast comparison and shows "5",
            // while 5.5 fails it and shows "5.5".
            if ((int) money == money) {
                input_invite_code_money_tv.setText((int) money + "");
            } else {
                input_invite_code_money_tv.setText(money + "");

            }
        }
        uploadDialogImpressionStat(17);

    }

    public void click(View view) {
        // Any exception, for example from starting the activity, is printed and swallowed; if it
        // happens before dismiss, the dialog stays open.
        try {
            switch (view.getId()) {
                case R.id.input_invite_code_follow_close_btn:
                    dismiss();
                    break;
                case R.id.input_invite_code_success_view_tv:
                    Intent intent = new Intent(context, SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.APP_WECHAT_REMIND_POP);
                    context.startActivity(intent);
                    // Only the page button reports a click, with the same code 17 as the
                    // impression; closing reports nothing.
                    uploadDialogClickStat(17);
                    InputInviteCodeFollowDialog.this.dismiss();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
