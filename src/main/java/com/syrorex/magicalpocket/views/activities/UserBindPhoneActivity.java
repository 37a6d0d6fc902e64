/*
 * Screen for binding a phone number. It reads a phone number and a verification code, asks the
 * presenter to send a code or to bind, and receives the result through the UserBindPhoneView
 * callbacks. Requesting a code starts a 60-second countdown that disables and relabels the code
 * button each second, then restores it. On success it posts BindPhoneSuccessResponse on the data
 * bus and closes; on failure it shows the message in a dialog. onCreate must bind the views and
 * build the presenter and dialog before any click, and onDestroy cancels the timer and stops the
 * presenter.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.UserBindPhonePresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.iviews.UserBindPhoneView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;

public class UserBindPhoneActivity extends BaseActivity implements
        UserBindPhoneView {

    /**
     * Created in onCreate with this activity as both context and view, and stopped in onDestroy.
     */
    private UserBindPhonePresenter presenter;
    /**
     * Holds the most recent countdown only; each code request replaces it, and onDestroy cancels
     * whatever it points to.
     */
    private TimeCount time;
    /**
     * One dialog, built once, that is reused to show each bind-failure message.
     */
    private CustomDialog customDialog;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton common_title_return_imgBtn;

    @OnClick({
            R.id.common_title_return_imgBtn,
            R.id.user_bind_phone_securitycode_btn,
            R.id.user_bind_phone_submit_btn
    })
    void onClick(View view) {
        // Three ids reach this method, all wired by the generated binder; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.user_bind_phone_securitycode_btn:
                reSecurityCode();
                break;
            case R.id.user_bind_phone_submit_btn:
                String phone = user_bind_phone_phone_et.getText().toString();
                String securitycode = user_bind_phone_securitycode_et.getText().toString();
                // Only emptiness is checked; any non-empty text goes to the presenter, and the
                // phone check comes first.
                if (TextUtils.isEmpty(phone)) {
                    ToastFactory.showNormalToast("您输入的手机号错误");
                    return;
                } else if (TextUtils.isEmpty(securitycode)) {
                    ToastFactory.showNormalToast("您输入的验证码错误");
                    return;
                }
                // The answer comes back later through bindSucess or bindFailed.
                presenter.bindPhone(phone, securitycode);
                break;
        }
    }

    @Bind(R.id.user_bind_phone_phone_et)
    EditText user_bind_phone_phone_et;

    @Bind(R.id.user_bind_phone_securitycode_et)
    EditText user_bind_phone_securitycode_et;

    @Bind(R.id.user_bind_phone_submit_btn)
    Button user_bind_phone_submit_btn;

    @Bind(R.id.user_bind_phone_securitycode_btn)
    Button user_bind_phone_securitycode_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone);
        ButterKnife.bind(this);
        presenter = new UserBindPhonePresenter(this, this);
        customDialog = new CustomDialog(this, R.layout.layout_tips_dialog);
        common_title_tv.setText("绑定手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is still null if no code was ever requested; cancelling stops ticks that would
        // otherwise touch the button after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        presenter.stop();
    }

    @Override
    public void bindSucess(String msg) {
        // The success event is posted before finish so that subscribers learn of the new binding;
        // msg is not used here.
        BusProvider.getDataBusInstance().post(new UserViewResponse.BindPhoneSuccessResponse());
        finish();
    }


    @Override
    public void bindFailed(String msg) {
        customDialog.show(msg);
    }


    /**
     * 验证码倒计时
     */
    private void reSecurityCode() {
        // The phone text is sent as typed, and the countdown starts at once without waiting for
        // the presenter's reply.
        String phone = user_bind_phone_phone_et.getText().toString();
        presenter.sendVerifyCode(phone);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60
        // seconds.
        time = new TimeCount(60000, 1000);// 利用初始化构造方法创建TimeCount对象
        time.start();// 开始计时
    }

    /**
     * Inner class so that it can reach the activity's code button and getResources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * 计时完毕时恢复按钮
         */
        @Override
        public void onFinish() {
            // Runs after the last tick: it re-enables the button and switches it back to the blue
            // background.
            user_bind_phone_securitycode_btn.setText("重新获取");
            user_bind_phone_securitycode_btn.setClickable(true);
            user_bind_phone_securitycode_btn.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        /**
         * 在这里处理计时时需要执行的操作
         */
        @Override
        public void onTick(long millisUntilFinished) {
            user_bind_phone_securitycode_btn.setClickable(false);// 倒计时期间禁止点击
            // Integer division truncates, so 59500 ms left shows as "59秒".
            user_bind_phone_securitycode_btn.setText(millisUntilFinished / 1000 + "秒");// 更新剩余秒数
            user_bind_phone_securitycode_btn.setBackgroundColor(getResources().getColor(R.color.primary_dark));
        }
    }

}
