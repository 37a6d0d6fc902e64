/*
 * Displays a full-width sheet anchored to the bottom, with two radio options, and reports which
 * one was checked through a listener supplied by the caller. The needRemindUser value passed to
 * the constructor picks the label of the push option. Each check change is forwarded straight to
 * that listener, so setOnItemClickLicener must be called before the user taps.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class FollowClickMoreDialog extends Dialog implements RadioButton.OnCheckedChangeListener {

    RadioButton follow_guanzhu;
    RadioButton follow_tixing;
    private Context context;
    private int needRemindUser;

    public FollowClickMoreDialog(Context context, int needRemindUser) {
        super(context, R.style.dialog);
        this.context = context;
        this.needRemindUser = needRemindUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_click_more);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Raised 70dp above the bottom edge; the width is the first element of the screen size
        // array.
        lp.y = ScreenCalcUtil.dip2px(context, 70);
        lp.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        dialogWindow.setAttributes(lp);


        // The dialog itself handles check changes for both buttons.
        follow_guanzhu.setOnCheckedChangeListener(this);
        follow_tixing.setOnCheckedChangeListener(this);



        // A value of 1 shows the cancel-push label; any other value shows the enable-push label.
        if (needRemindUser == 1) {
            follow_tixing.setText("取消推送");
        } else {
            follow_tixing.setText("推送提醒");
        }

    }



    /**
     * Fires for both buttons, on both checking and unchecking, and passes only the view id, so the
     * listener decides the action from that id.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {

        onItemClickLicener.ItemClick(view.getId());


    }

    private OnItemClickLicener onItemClickLicener;

    public void setOnItemClickLicener(OnItemClickLicener listener) {
        this.onItemClickLicener = listener;
    }


    public interface OnItemClickLicener {
        void ItemClick(int id);
    }


}
