/*
 * Prompts the user to turn on notifications. The static showPushSetting uses counters in default
 * shared preferences to decide whether a prompt is due, and records each showing after the fourth
 * run through addSettingTime. It does not create the dialog, so the caller checks it and then
 * shows the dialog. The dialog shows a tip text chosen by type; its open button dismisses it and
 * asks PackageInfoUtil to request notification access.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

public class PushSettingDialog extends BaseDialog {

    LinearLayout push_setting_ll;
    TextView push_setting_tip_tv;
    private int type;
    public static final int INVATE = 0;
    public static final int NORMAL = 2;


    /**
     * Returns false whenever notifications are already enabled. Otherwise app_running_time
     * decides: 2 or 4 returns true without recording anything, and other values up to 4 return
     * false. Above 4, the first prompt is immediate and each later one waits 7 days times the
     * number already shown; after 2 showings, for example, the next needs 14 whole days.
     */
    public static boolean showPushSetting(Context context) {
        if (PackageInfoUtil.isNotificationEnabled(context)) {
            return false;
        }
        int running_time = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "app_running_time");
        if (running_time == 2 || running_time == 4) {
            return true;
        } else if (running_time > 4) {
            int total_push_setting_num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "total_push_setting_num");
            if (total_push_setting_num == 0) {
                addSettingTime();
                return true;
            }
            long last_push_setting_time = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "last_push_setting_time");
            long currentTime = System.currentTimeMillis();
            // Integer division yields whole days, so 6.9 elapsed days count as 6 and do not
            // satisfy a 7-day wait.
            int diffDay = (int) ((currentTime - last_push_setting_time) / (24 * 60 * 60 * 1000));
            if (diffDay >= 7 * total_push_setting_num) {
                addSettingTime();
                return true;
            }
        }
        return false;
    }

    /**
     * Stamps the current time as the last showing and raises the showing count by one, which
     * lengthens the next required wait by 7 days.
     */
    private static void addSettingTime() {
        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "last_push_setting_time", System.currentTimeMillis());
        int total_push_setting_num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "total_push_setting_num");
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "total_push_setting_num", total_push_setting_num + 1);
    }


    private Context context;

    public PushSettingDialog(Context context, int type) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_setting);
        ButterKnife.bind(this);
        try {
            Window window = getWindow();
            window.setDimAmount(0.6f);
            window.getAttributes().windowAnimations = R.style.guidepopwindow_anim_style;
            window.setWindowAnimations(R.style.taobao_anim_style);
            setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
            // A type other than INVATE (0) or NORMAL (2) leaves the tip text as the layout defines
            // it.
            switch (type) {
                case INVATE:
                    push_setting_tip_tv.setText("好友注册后我们会通知您奖励和提成信息");
                    break;
                case NORMAL:
                    push_setting_tip_tv.setText("才能不错过重要消息哦~");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.push_setting_close_btn:
                dismiss();
                break;
            case R.id.push_setting_open_btn:
                dismiss();
                PackageInfoUtil.requestNotification(context);
                break;
        }
    }
}
