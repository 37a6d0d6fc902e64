/*
 * Binds a phone number to the user's account in two steps inside the login activity. On the first
 * submit, a valid number makes the presenter send a code. The code row then appears and a
 * 60-second countdown runs on the hint text. Once the code row is visible, the next submit sends
 * the number and code to the presenter for binding. The presenter reports back through bindSucess,
 * which finishes the host activity with an animation, or through bindFailed, which shows the
 * message in a dialog. Views are bound in onCreateView and released in onDestroyView. The timer is
 * cancelled in onDestroy.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.UserBindPhonePresenter;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.iviews.UserBindPhoneView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;

public class UserBindPhoneFragment extends BaseFragment implements UserBindPhoneView {

    EditText user_bind_phone_et;

    LinearLayout user_bind_code_ll;
    EditText user_bind_code_et;
    TextView bind_hint_tv;

    private UserLoginActivity userLoginActivity;

    private boolean isCreate = false;
    TimeCount time;

    private UserBindPhonePresenter userBindPhonePresenter;
    private CustomDialog customDialog;

    public static UserBindPhoneFragment getInstance() {
        return new UserBindPhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // UserLoginActivity.
        userLoginActivity = (UserLoginActivity) getActivity();
        isCreate = true;
        // The timer runs 60000 ms in 1000 ms steps. At 42300 ms left, onTick shows 42300/1000 = 42
        // seconds.
        time = new TimeCount(60000, 1000);

        // The presenter is started here and stopped in onDestroyView.
        userBindPhonePresenter = new UserBindPhonePresenter(userLoginActivity, this);
        userBindPhonePresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bind_phone, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog is built after the activity is attached, because it uses the activity stored
        // in onCreate.
        initView();
    }

    /**
     * Init View
     */
    public void initView() {
        customDialog = new CustomDialog(userLoginActivity, R.layout.layout_tips_dialog);
    }

    /**
     * Dispatches on the three ids wired by the view binder. Any other id falls through and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_page_login_iv:
                userLoginActivity.closeActivity();
                break;
            case R.id.bind_hint_tv:
                reSecurityCode();
                break;
            case R.id.user_bind_submit_tv:
                userLoginActivity.hideSoftInput(user_bind_phone_et);
                bindPhone();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 对手机号获取验证码or绑定
     */
    private void bindPhone() {
        String phoneNumber = user_bind_phone_et.getText().toString();
        String code = user_bind_code_et.getText().toString();

        // Only emptiness and a length of exactly 11 are checked. A 10-character entry is rejected,
        // and 11 characters of any kind pass.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            // Whether the code row is visible is the only record of which step the user is on.
            if (user_bind_code_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
                customDialog.show("验证码不能为空");
            } else {
                if (user_bind_code_ll.getVisibility() == View.VISIBLE) {
                    userBindPhonePresenter.bindPhone(phoneNumber, code);
                } else {
                    userBindPhonePresenter.sendRegistrationCode(user_bind_phone_et.getText().toString());
                    // This reveals the code entry for the second step and starts the resend
                    // countdown, which locks the hint.
                    user_bind_code_ll.setVisibility(View.VISIBLE);
                    user_bind_code_ll.requestFocus();
                    time.start();
                }
            }
        } else {
            customDialog.show("请输入正确的手机号");
        }
    }

    /**
     * 重获验证码
     */
    private void reSecurityCode() {
        String phoneNumber = user_bind_phone_et.getText().toString();

        //有手机号，验证手机号
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            userBindPhonePresenter.sendRegistrationCode(phoneNumber);
            time.start();
        } else {
            customDialog.show("请输入正确的手机号");
        }
    }

    @Override
    public void bindSucess(String msg) {
        if (userLoginActivity != null) {
            userLoginActivity.finish();
            userLoginActivity.overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
        }
    }

    @Override
    public void bindFailed(String msg) {
        // The dialog is skipped once the host activity is gone or finishing.
        if (userLoginActivity == null || userLoginActivity.isFinishing())
            return;
        if (customDialog != null)
            customDialog.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From this point the view fields are null. A timer that is still running must tolerate
        // that.
        ButterKnife.unbind(this);
        userBindPhonePresenter.stop();
        // This event is posted on every view teardown, whether or not the bind succeeded.
        BusProvider.getDataBusInstance().post(new MainViewResponse.InputInviteCodeDialogResponse());
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // bind_hint_tv is null after the views are released, so the reset is skipped.
            if (bind_hint_tv != null) {
                bind_hint_tv.setClickable(true);
                bind_hint_tv.setText(("重新获取"));
                bind_hint_tv.setTextColor(Color.parseColor("#FF7272"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // There is no null check here. Any exception, including one from a released view, is
            // logged instead of being thrown.
            try {
                bind_hint_tv.setClickable(false);
                bind_hint_tv.setText("已发送验证码·" + millisUntilFinished / 1000 + "s");
                bind_hint_tv.setTextColor(Color.parseColor("#CCCCCC"));
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }
}
