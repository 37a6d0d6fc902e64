/*
 * Runs the phone-number and third-party login screen inside a UserLoginActivity, acting as the
 * view side of a UserLoginPresenter. onCreate builds the presenter, the share API handle and a
 * 60-second countdown. Views are bound in onCreateView, and the agreement text, checkbox toggling
 * and message dialog are set up in onActivityCreated; click paths that show customDialog rely on
 * that order. Each login path except the code resend first checks the agreement checkbox, then
 * sends a code, submits phone plus code, or routes a platform through the handler to the
 * presenter. The presenter reports back through loginSuccess, loginFailed and
 * sendRegistCodeSuccess, which update the views and post bus events.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.UserLoginPresenter;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.MoneyTipPopupWindow;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.iviews.UserLoginView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserLoginFragment extends BaseFragment implements UserLoginView {
    /**
     * Message codes for handler; each one selects the platform that is passed to thirdPartyLogin.
     */
    public static final int QQLOGIN = 501;
    public static final int SINALOGIN = 502;
    public static final int WEIXINLOGIN = 503;
    private UMShareAPI mShareAPI=null;
    @Bind(R.id.user_login_phone_et)
    EditText user_login_phone_et;
    @Bind(R.id.user_login_code_et)
    EditText user_login_code_et;
    @Bind(R.id.user_login_submit_tv)
    TextView user_login_submit_tv;
    @Bind(R.id.user_login_loading_pr)
    ProgressBar user_login_loading_pr;

    @Bind(R.id.user_login_code_ll)
    LinearLayout user_login_code_ll;
    @Bind(R.id.hint_tv)
    TextView hint_tv;
    @Bind(R.id.user_login_submit_btn)
    View user_login_submit_btn;
    @Bind(R.id.yin_si_xie_yi)
    TextView yin_si_xie_yi;
    @Bind(R.id.yin_si_xie_yi_check_box)
    CheckBox yin_si_xie_yi_check_box;

    private CustomDialog customDialog;
    private UserLoginActivity userLoginActivity;

    MoneyTipPopupWindow tipPopupWindow;

    /**
     * Stays true while the agreement tip popup is up, so repeated blocked taps do not stack
     * popups. It is cleared by the 2-second auto-dismiss or by the close button.
     */
    private boolean xieYiTipIsShow;//协议锁


    private UserLoginPresenter userLoginPresenter;

    public static UserLoginFragment getInstance() {
        return new UserLoginFragment();
    }

    /**
     * Handles the three platform codes by showing the activity's progress bar and then asking the
     * presenter to log in with the matching platform. Other codes go only to the default handling,
     * and any exception is printed rather than thrown.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case QQLOGIN:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.QQ);
                        break;
                    case SINALOGIN:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.SINA);
                        break;
                    case WEIXINLOGIN:
                        userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a UserLoginActivity, otherwise the cast throws. The reference is used
        // later for the activity's progress bar, keyboard hiding and closing.
        userLoginActivity = (UserLoginActivity) getActivity();
        mShareAPI = UMShareAPI.get(userLoginActivity);
        // 60000 ms total with a tick every 1000 ms drives the resend-code countdown shown in
        // hint_tv.
        time = new TimeCount(60000, 1000);
        userLoginPresenter = new UserLoginPresenter(this, userLoginActivity);
        userLoginPresenter.start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are null before this binding and become null again after onDestroyView
        // unbinds them.
        View view = inflater.inflate(R.layout.fragment_user_login, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Must run after the views are bound. It creates customDialog, which login, loginFailed and
     * sendRegistCodeSuccess use to show messages.
     */
    public void initView() {
        customDialog = new CustomDialog(userLoginActivity, R.layout.layout_tips_dialog);
        // Tapping the agreement text flips the checkbox state.
        yin_si_xie_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yin_si_xie_yi_check_box.setChecked(!yin_si_xie_yi_check_box.isChecked());
            }
        });

        SpannableStringBuilder style = new SpannableStringBuilder();
        String text = "我已阅读并同意神奇口袋" + " 用户注册" + "及" + "隐私协议";
        style.append(text);

        // 设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user-agreement page in SimpleHtmlActivity by passing
                // Constants.APP_USER_CONTRACT under the "url" extra. The second span below does
                // the same with Constants.APP_PRIVACY.
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_USER_CONTRACT);
                startActivity(intent);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_PRIVACY);
                startActivity(intent);
            }
        };

        // Span bounds come from each phrase's position in text, with the end exclusive. In this
        // text the first phrase covers [12, 16) and the second covers [17, 21).
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        int start = text.indexOf("用户注册");
        int end = start + "用户注册".length();

        style.setSpan(clickableSpan, text.indexOf("用户注册"),
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start2 = text.indexOf("隐私协议");
        int end2 = start2 + "隐私协议".length();

        style.setSpan(clickableSpan2, text.indexOf("隐私协议"),
                end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        yin_si_xie_yi.setText(style);

        // The color spans are added to the same builder after the first setText. The text is set
        // again at the end so the view shows both the click spans and the color spans.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7272")),
                text.indexOf("用户注册"), end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7272")),
                text.indexOf("隐私协议"), end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置显示的内容可点击必须设置这项，否则点击事件不生效
        yin_si_xie_yi.setMovementMethod(LinkMovementMethod.getInstance());
        yin_si_xie_yi.setText(style);
    }


    @OnClick({R.id.user_login_webchat_imgBtn, R.id.user_login_qq_imgBtn, R.id.user_login_sina_imgBtn,
            R.id.user_login_submit_btn, R.id.close_page_login_iv,R.id.hint_tv})
    public void onClick(View view) {
        // A single handler serves every bound click, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.user_login_submit_btn:
                userLoginActivity.hideSoftInput(user_login_phone_et);
                // isCheckAgree returns true when the agreement box is unchecked, so login is
                // blocked and the tip popup appears instead. The keyboard is hidden first in
                // either case.
                if (isCheckAgree()) return;
                login();

                break;
            case R.id.close_page_login_iv:
                // Dismisses any open agreement tip and resets its lock before the activity closes.
                // It then asks the main view, over the UI bus, to show its mini login dialog.
                if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                    tipPopupWindow.dismiss();
                    xieYiTipIsShow = false;
                }
                userLoginActivity.closeActivity();
                BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
                break;
            case R.id.user_login_webchat_imgBtn:
                if (isCheckAgree()) return;
                // Platform logins go through handler messages rather than calling the presenter
                // directly. handleMessage shows the progress bar before the platform login starts.
                handler.sendEmptyMessage(WEIXINLOGIN);
                break;
            case R.id.user_login_qq_imgBtn:
                if (isCheckAgree()) return;
                handler.sendEmptyMessage(QQLOGIN);
                break;
            case R.id.user_login_sina_imgBtn:
                if (isCheckAgree()) return;
                handler.sendEmptyMessage(SINALOGIN);
                break;
            case R.id.hint_tv:
                // During the countdown onTick makes hint_tv unclickable, so a resend is only
                // possible after onFinish restores clicking.
                reSecurityCode();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, meaning the caller should stop, when the agreement checkbox is unchecked. The
     * first such call shows an arrow tip next to the checkbox for 2 seconds; later calls within
     * that window only return true.
     */
    private boolean isCheckAgree() {
        if (!yin_si_xie_yi_check_box.isChecked()) {//判断为隐私协议未勾选则弹出箭头提示
            if (!xieYiTipIsShow) {
                xieYiTipIsShow = true;//控制窗口弹出的锁
                tipPopupWindow = new MoneyTipPopupWindow(getActivity(), R.drawable.login_agree_img);
                View contentView = tipPopupWindow.getContentView();
                View anchorView = yin_si_xie_yi_check_box;
                // Measuring the content view first yields the measured width and height that the
                // offsets below are computed from.
                contentView.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                //得出split布局距离checkbox左侧的距离
                int offsetX = (int) Math.abs((tipPopupWindow.getContentView().getMeasuredWidth() / 151d) * 62d
                        - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5f));
                //得出split布局距离checkbox顶部的距离
                int offsetY = -(tipPopupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5f));

                // Worked example: take a popup measured at 302 px wide and 90 px high, a 60 px
                // tall checkbox, and 5 dp equal to 15 px. Then offsetX = |302/151*62 − 15| = 109
                // and offsetY = −(90 + 60 − 15) = −135. The popup therefore shifts 109 px left,
                // and its bottom sits 15 px below the checkbox's top edge.
                tipPopupWindow.showAsDropDown(anchorView, -offsetX, offsetY, Gravity.START);
                // Auto-dismisses after 2000 ms. The null and isShowing checks make this a no-op
                // when the close button has already dismissed the popup.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                            tipPopupWindow.dismiss();
                            xieYiTipIsShow = false;//关闭锁
                        }
                    }
                }, 2000);
            }
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void login() {
        // An empty phone, or one that is not exactly 11 characters, shows an error. While the code
        // row is hidden, a valid phone only requests a code, and the row appears when that
        // succeeds. Once the row is visible, an empty code shows an error; otherwise phone and
        // code go to presenter.login. For example, a 10-character phone stops at the first check.
        String phoneNumber = user_login_phone_et.getText().toString();
        String security_code = user_login_code_et.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || !(phoneNumber.length() == 11)) {
            customDialog.show("请输入正确的手机号");
        } else if (user_login_code_ll.getVisibility() == View.VISIBLE && TextUtils.isEmpty(security_code)) {
            customDialog.show("验证码不能为空");
        } else if (user_login_code_ll.getVisibility() == View.VISIBLE) {
                    userLoginPresenter.login(phoneNumber, security_code, null);
        } else {
            userLoginPresenter.sendRegistrationCode(user_login_phone_et.getText().toString());

        }
    }

    @Override
    public void loginSuccess(final UserDTO userDTO) {
        ZalteriaApplication.isLoginSuccessCurrent = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusProvider.getDataBusInstance().post(new MainViewResponse.LeftAndRightSuccessLoginResponse());
            }
        }, 300);

        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(userDTO));
        // The bus posts above still happen when the fragment is detached; only the view updates
        // below are skipped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userLoginActivity.loading_login_pbar.getVisibility() == View.VISIBLE) {
                    userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                }

                // New users (isNewUser == 1) stay on this screen. With no third-party id,
                // ChangeUserUploadResponse is posted; with a third-party id but neither phone
                // field, ChangeUserBindResponse is posted; otherwise nothing happens. Returning
                // users close the activity with the custom animation.
                if (userDTO.isNewUser == 1) {
                    if (TextUtils.isEmpty(userDTO.weixin_third_unionid) && TextUtils.isEmpty(userDTO.qqThird) && TextUtils.isEmpty(userDTO.weiboThird)) {
                        BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserUploadResponse());
                    } else if (TextUtils.isEmpty(userDTO.phone) && TextUtils.isEmpty(userDTO.phonebak)) {
                        BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserBindResponse());
                    }
                } else if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
                }
            }
        });

    }

    /**
     * Created in onCreate, started whenever a code is sent, and cancelled in onDestroy.
     */
    TimeCount time;

    @Override
    public void loginFailed(int errorCode, final String failReason) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userLoginActivity.loading_login_pbar.getVisibility() == View.VISIBLE) {
                    userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                }
                // The progress bar is hidden before this check, so it is cleared even when the
                // activity is finishing and no dialog is shown.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // An empty or null reason falls back to the generic network-error text. The inline
                // spinner and the submit label are reset so the user can retry.
                customDialog.show(TextUtils.isEmpty(failReason) ? "网络错误" : failReason);
                user_login_loading_pr.setVisibility(View.GONE);
                user_login_submit_tv.setText("登录");
            }
        });
    }

    @Override
    public void sendRegistCodeSuccess(boolean isSuccess, String message) {
        if (isSuccess) {
            user_login_code_ll.setVisibility(View.VISIBLE);
            time.start();
            user_login_code_et.setFocusable(true);
            user_login_code_et.setFocusableInTouchMode(true);
            user_login_code_et.requestFocus();
        } else {
            customDialog.show(TextUtils.isEmpty(message) ? "网络错误" : message);
        }
        user_login_loading_pr.setVisibility(View.GONE);
        user_login_submit_tv.setText("登录");
    }

    /**
     * Requests a new code for whatever is in the phone field and restarts the countdown right
     * away, without waiting for sendRegistCodeSuccess. Neither the agreement check nor the length
     * check runs on this path.
     */
    private void reSecurityCode() {
        String phoneNumber = user_login_phone_et.getText().toString();
        userLoginPresenter.sendRegistrationCode(phoneNumber);
        time.start();
        user_login_code_et.setFocusable(true);
        user_login_code_et.setFocusableInTouchMode(true);
        user_login_code_et.requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks, so the timer no longer touches hint_tv once the fragment is
        // destroyed.
        if (time != null) time.cancel();
    }

    /**
     * Drives hint_tv: each tick shows the whole seconds left and disables clicking, and the finish
     * restores clicking and shows the resend text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // hint_tv becomes null after ButterKnife.unbind in onDestroyView, which can happen
            // before the countdown ends.
            if (hint_tv != null) {
                hint_tv.setClickable(true);
                hint_tv.setText("重新获取");
                hint_tv.setTextColor(Color.parseColor("#FF7272"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The catch covers a tick that arrives after hint_tv was unbound; the error is logged
            // instead of thrown.
            try {
                hint_tv.setClickable(false);//设置不能点击
                // Integer division truncates, so 45800 ms left shows 45s.
                hint_tv.setText("已发送验证码·" + millisUntilFinished / 1000 + "s");// 设置倒计时时间
                hint_tv.setTextColor(Color.parseColor("#CCCCCC"));
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the presenter started in onCreate is stopped here.
        ButterKnife.unbind(this);
        userLoginPresenter.stop();
    }

}
