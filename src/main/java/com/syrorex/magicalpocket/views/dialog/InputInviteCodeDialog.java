/*
 * Shows a centered dialog where the user enters an invitation code, in one of two layouts chosen
 * by isFromMainShow, and switches to a success panel when the server accepts the code. The
 * constructor captures the activity and the current user. onCreate inflates and binds the views,
 * picks which layout is visible and fills in the new-user cash amount. Taps go through click,
 * which dismisses the dialog, sends verifyCode and getAccountInfo requests, or opens other
 * screens. The verification answer arrives later as an event on the data bus, and the dialog only
 * receives it between onStart and onStop. invitationCode carries the submitted code from the tap
 * to that handler. When the dialog was opened from the main screen, closing it posts a UI-bus
 * event so the caller can show its next tip.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.GetMoneyDetailsActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

public class InputInviteCodeDialog extends Dialog {
    /**
     * These fields are filled by ButterKnife.bind in onCreate. The _rl group is used when
     * isFromMainShow is true and the _bonus group otherwise. Each group has its own code field,
     * submit view and close button.
     */
    @Bind(R.id.input_invite_code_et)
    EditText input_invite_code_et;
    @Bind(R.id.input_invite_code_success_name)
    TextView input_invite_code_success_name;
    @Bind(R.id.input_invite_code_money_tv)
    TextView input_invite_code_money_tv;
    @Bind(R.id.input_invite_code_money_tv_1)
    TextView input_invite_code_money_tv_1;
    @Bind(R.id.input_invite_code_rl)
    RelativeLayout input_invite_code_rl;
    @Bind(R.id.input_invite_code_success_rl)
    RelativeLayout input_invite_code_success_rl;
    @Bind(R.id.input_invite_code_success_close_btn)
    ImageView input_invite_code_success_close_btn;
    @Bind(R.id.input_invite_code_close_btn)
    ImageView input_invite_code_close_btn;
    /**
     * The root container that showDismissAnimation moves, scales or fades before the dialog is
     * dismissed.
     */
    @Bind(R.id.input_invite_container_ll)
    RelativeLayout input_invite_container_ll;

    @Bind(R.id.input_invite_code_rl_bonus)
    LinearLayout input_invite_code_rl_bonus;
    @Bind(R.id.input_invite_code_close_bonus_btn)
    ImageView input_invite_code_close_bonus_btn;
    @Bind(R.id.input_invite_code_open_iv_bonus)
    TextView input_invite_code_open_iv_bonus;
    @Bind(R.id.input_invite_code_et_bonus)
    EditText input_invite_code_et_bonus;
    @Bind(R.id.input_invite_code_kefu)
    TextView input_invite_code_kefu;
    @Bind(R.id.input_invite_code_kefu1)
    TextView input_invite_code_kefu1;
    @Bind(R.id.input_invite_code_ling)
    TextView input_invite_code_ling;

    /**
     * The hosting activity. It supplies system services, starts the other screens and runs UI
     * work, and it is checked with isFinishing before dismiss.
     */
    Activity context;
    /**
     * Chooses the layout variant and decides whether closing posts tip events on the UI bus.
     */
    boolean isFromMainShow;
    Window dialogWindow;
    /**
     * Cached at construction. onCreate reads it for the new-user cash amount, while the has1Yuan
     * check fetches the user again.
     */
    User user;
    /**
     * Obtained in onCreate and used to hide the soft keyboard after each submit tap.
     */
    InputMethodManager imm;
    public static boolean isShowInputInviteCode = false;

    /**
     * With this constructor isFromMainShow is false, so the dialog uses the bonus layout and posts
     * no tip events.
     */
    public InputInviteCodeDialog(Activity context) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        this.isFromMainShow = false;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Pass true when showing from the main screen. This selects the input_invite_code_rl layout
     * and enables the tip events posted on close.
     */
    public InputInviteCodeDialog(Activity context, boolean isFromMainShow) {
        super(context, R.style.new_function_tip_dialog);
        this.context = context;
        this.isFromMainShow = isFromMainShow;
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Must complete before any click or bus event is handled, because it binds every field those
     * handlers use. Touches outside the dialog do not cancel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_invite_code);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.noteCommentAnimation); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Full window width and content height. These edits take effect only when written back
        // with setAttributes below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER); // 设置位置
        dialogWindow.setAttributes(lp);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the chosen variant's panel and close button are made visible here. The other
        // variant keeps whatever visibility the layout gives it.
        if (isFromMainShow) {
            input_invite_code_rl.setVisibility(View.VISIBLE);
            input_invite_code_close_btn.setVisibility(View.VISIBLE);
        } else {
            input_invite_code_rl_bonus.setVisibility(View.VISIBLE);
            input_invite_code_close_bonus_btn.setVisibility(View.VISIBLE);

            User user = ZalteriaApplication.getUser_2();
            // getHas1Yuan is null-checked before the comparison, because unboxing a null Integer
            // would throw. When the value is 1, the ling and kefu1 views are hidden but keep their
            // space (INVISIBLE, not GONE).
            if (user != null && user.getHas1Yuan() != null && user.getHas1Yuan() == 1) {
                input_invite_code_ling.setVisibility(View.INVISIBLE);
                input_invite_code_kefu1.setVisibility(View.INVISIBLE);
            }
        }

        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched on again on the next line.
        input_invite_code_kefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        input_invite_code_kefu.getPaint().setAntiAlias(true);// 抗锯齿
        input_invite_code_kefu1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        input_invite_code_kefu1.getPaint().setAntiAlias(true);// 抗锯齿


        // Shows the amount without decimals when it is whole. For 3.0 the int cast gives 3, which
        // equals 3.0, so the text is "3". For 2.5 the cast gives 2, which is not equal, so the
        // text is "2.5".
        if (user != null && user.getNewUserCash() != null) {
            double newUserCash = user.getNewUserCash();
            int newCache = (int) newUserCash;
            if (newCache == newUserCash) {
                input_invite_code_money_tv_1.setText(newCache + "");
            } else {
                input_invite_code_money_tv_1.setText(newUserCash + "");
            }
        }

        // Records an analytics event through MobclickAgent each time the dialog is created.
        MobclickAgent.onEvent(context, "0071");
    }

    /**
     * Registering here and unregistering in onStop means verifyInvitationCode receives responses
     * only while the dialog is started. A response that arrives after onStop is not delivered to
     * it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Set just before verifyCode is sent, then read by verifyInvitationCode to store the accepted
     * code. It therefore holds the latest code submitted from either field.
     */
    String invitationCode = null;

    /**
     * One handler serves every clickable view. Any exception inside it is caught and printed, so a
     * failed tap leaves the dialog open.
     */
    @OnClick({R.id.input_invite_code_close_btn, R.id.input_invite_code_open_iv, R.id.input_invite_code_success_close_btn, R.id.input_invite_code_success_view_tv, R.id.input_invite_code_close_bonus_btn, R.id.input_invite_code_open_iv_bonus, R.id.input_invite_code_kefu, R.id.input_invite_code_kefu1})
    public void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.input_invite_code_close_btn:
                case R.id.input_invite_code_close_bonus_btn:
                    // The dialog is dismissed before the tip event is posted. The event is posted
                    // only for the main-screen variant.
                    dismiss();
                    // 从首页弹出时，关闭后通知显示一元提示
                    if (isFromMainShow) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowOneYuanTip());
                    }
                    break;
                case R.id.input_invite_code_open_iv:
                    // An empty field only shows a toast. Otherwise the entry is compared with the
                    // user's own code from the local database, and a match is refused without any
                    // request being sent.
                    if (input_invite_code_et.getText().toString().equals("")) {
                        ToastFactory.showNormalToast("请输入邀请码");
                    } else {
                        User u = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                        if (!TextUtils.isEmpty(u.getInvitationCode()) && u.getInvitationCode().equals(input_invite_code_et.getText().toString())) {
                            ToastFactory.showNormalToast("请不要输入自己的邀请码");
                        } else {
                            invitationCode = input_invite_code_et.getText().toString();
                            // Sends both the verification and an account-info refresh. The
                            // verification result arrives later as a VerifyCodeResponse on the
                            // data bus.
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).verifyCode(invitationCode);
                            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                        }
                    }
                    // The keyboard is hidden after every tap on this view, whether or not a
                    // request was sent.
                    imm.hideSoftInputFromWindow(input_invite_code_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                // Same checks and requests as the main-screen submit, but reading the bonus
                // variant's field.
                case R.id.input_invite_code_open_iv_bonus:
                    if (input_invite_code_et_bonus.getText().toString().equals("")) {
                        ToastFactory.showNormalToast("请输入邀请码");
                    } else {
                        User u1 = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                        if (!TextUtils.isEmpty(u1.getInvitationCode()) && u1.getInvitationCode().equals(input_invite_code_et_bonus.getText().toString())) {
                            ToastFactory.showNormalToast("请不要输入自己的邀请码");
                        } else {
                            invitationCode = input_invite_code_et_bonus.getText().toString();
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).verifyCode(invitationCode);
                            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                        }
                    }
                    imm.hideSoftInputFromWindow(input_invite_code_et_bonus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case R.id.input_invite_code_success_close_btn:
                    // 动画
                    showDismissAnimation(true);
                    break;
                case R.id.input_invite_code_success_view_tv:
                    // 跳转到现金红包余额页面
                    showDismissAnimation(true);
                    // The exit animation runs asynchronously, so the activity starts while the
                    // dialog is still animating away.
                    context.startActivity(new Intent(context, GetMoneyDetailsActivity.class));
                    break;
                case R.id.input_invite_code_kefu:
                case R.id.input_invite_code_kefu1:
                    // Both links open SimpleHtmlActivity, passing the URL constant in the "url"
                    // extra.
                    Intent intent3 = new Intent(context, SimpleHtmlActivity.class);
                    intent3.putExtra("url", Constants.APP_HOW_TO_GET_INVITE_CODE);
                    context.startActivity(intent3);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the bus answer to verifyCode. On HTTP 200 with result "1", it saves invitationCode
     * as checked and swaps to the success panel. Result "3" fades the dialog out without the
     * two-yuan tip. Any other result or status shows the server's message as a toast. Exceptions,
     * for example from a missing result field, are caught and printed.
     */
    @Subscribe
    public void verifyInvitationCode(final UserRestResponse.VerifyCodeResponse response) {
        try {
            if (response.code == HttpURLConnection.HTTP_OK) {
                String resultCode = (String) response.data.get("result");
                if (resultCode.equals("1")) {
                    DataCenter.getUserDbSource(ZalteriaApplication.getContext()).updateInvitationCodeChecked(invitationCode);
                    // Wrapping the view work in runOnUiThread keeps it on the UI thread, whatever
                    // thread delivered the event.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Animation close_alpha = AnimationUtils.loadAnimation(context, R.anim.dialog_input_invite_code_anim);
                            final Animation enter_scale = AnimationUtils.loadAnimation(context, R.anim.dialog_input_invite_code_anim_second);
                            // The swap to the success panel waits for the first animation to end.
                            // The second animation then plays on the success panel.
                            close_alpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hides the input views of both variants, whichever one was
                                    // showing.
                                    input_invite_code_close_btn.setVisibility(View.GONE);
                                    input_invite_code_rl.setVisibility(View.GONE);

                                    input_invite_code_close_bonus_btn.setVisibility(View.GONE);
                                    input_invite_code_rl_bonus.setVisibility(View.GONE);

                                    input_invite_code_success_rl.setVisibility(View.VISIBLE);
                                    input_invite_code_success_close_btn.setVisibility(View.VISIBLE);
                                    input_invite_code_success_rl.startAnimation(enter_scale);
                                    // The name line is set only when the response carries a
                                    // nickname. Otherwise the layout's text stays.
                                    if (response.data.containsKey("nickname") && response.data.get("nickname") != null) {
                                        input_invite_code_success_name.setText(response.data.get("nickname").toString() + "又送你一个红包");
                                    }
                                    if (response.data.containsKey("cash") && response.data.get("cash") != null) {
                                        String cash = response.data.get("cash").toString();
                                        // Drops a trailing ".0": "2.0" is split on the dot and
                                        // shows "2", while "2.5" is shown unchanged.
                                        if (cash.endsWith(".0")) {
                                            input_invite_code_money_tv.setText(cash.split("\\.")[0]);
                                        } else {
                                            input_invite_code_money_tv.setText(cash);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // 开始动画
                            if (isFromMainShow) {
                                // The fade starts on whichever panel this variant showed. The swap
                                // happens in the listener above once it ends.
                                input_invite_code_rl.startAnimation(close_alpha);
                            } else {
                                input_invite_code_rl_bonus.startAnimation(close_alpha);
                            }
                        }
                    });
                } else if (resultCode.equals("3")) {
                    showDismissAnimation(false);
                } else {
                    ToastFactory.showNormalToast((String) response.data.get("message"));
                }
            } else {
                ToastFactory.showNormalToast((String) response.data.get("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When showTwoYuanTip is true, the container slides right by 80dp converted to pixels, drops
     * by 2560 pixels and scales to zero, all together. When false, it fades from alpha 1 to 0. In
     * both cases the end listener dismisses the dialog. It posts ShowTwoYuanTip only if
     * showTwoYuanTip and isFromMainShow are both true.
     */
    public void showDismissAnimation(final boolean showTwoYuanTip) {
        AnimatorSet set = new AnimatorSet();
        if (showTwoYuanTip) {
            set.playTogether(
                    ObjectAnimator.ofFloat(input_invite_container_ll, "translationX", 0, ScreenCalcUtil.dip2px(context, 80)),
                    ObjectAnimator.ofFloat(input_invite_container_ll, "translationY", 0, 2560),
                    ObjectAnimator.ofFloat(input_invite_container_ll, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(input_invite_container_ll, "scaleY", 1, 0)
            );
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(input_invite_container_ll, "alpha", 1, 0)
            );
        }

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Skips dismiss when the activity is null or finishing, since its window may
                    // already be going away.
                    if (context != null && !context.isFinishing()) {
                        dismiss();
                    }
                    if (showTwoYuanTip && isFromMainShow) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowTwoYuanTip());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The 500 ms duration applies to every child animator of the set.
        set.setDuration(500).start();
    }
}
