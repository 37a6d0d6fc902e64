/*
 * Runs a one-tap login screen. On creation it starts a presenter, shows the host activity's
 * progress bar and asks OneKeyLoginManager to open its authorization page, with a 4.2-second timer
 * that swaps in UserLoginFragment if no status callback has arrived by then. A token from the
 * one-key login callback goes to the presenter, whose loginSuccess or loginFailed callbacks post
 * bus events, close the activity or fall back to the other fragment. Third-party buttons wired by
 * otherLogin are gated by the agreement flag, which the SDK action listener keeps in step with the
 * checkbox. The flags openLoginAuthStatus and openLoginAuthTimeOut are shared between the timer
 * and the status callback, so the later of the two never swaps the fragment a second time.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.ConfigUtils;
import com.syrorex.magicalpocket.presenters.UserLoginPresenter;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CustomDialog;
import com.syrorex.magicalpocket.views.iviews.UserLoginView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserLoginQuickFragment extends BaseFragment implements UserLoginView {
    private UserLoginPresenter userLoginPresenter;
    private UserLoginActivity userLoginActivity;

    private CustomDialog customDialog;

    /**
     * Mirrors the agreement checkbox on the auth page and is written only by the action listener;
     * it starts false, so every third-party button shows the tip until the box is checked.
     */
    private boolean xieYiIsAgree = false;
    /**
     * Custom auth-page layout handed in by otherLogin; while it is null, taps on the auth page
     * with the box unchecked show no tip.
     */
    private RelativeLayout relativeLayout;
    /**
     * Set by the auth-status callback and read by the timeout runnable to decide whether the
     * fallback fragment is still needed.
     */
    private boolean openLoginAuthStatus = false;

    ///是否超时，4.2秒后仍未收到授权页回调则切换到UserLoginFragment
    private boolean openLoginAuthTimeOut = false;

    /**
     * Message codes for handler: the first three choose the SHARE_MEDIA platform, and
     * SHOWPROGRESSDIALOG only reveals the progress bar.
     */
    public static final int QQLOGIN = 501;
    public static final int SINALOGIN = 502;
    public static final int WEIXINLOGIN = 503;
    public static final int SHOWPROGRESSDIALOG = 504;
    private UMShareAPI mShareAPI = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; any
     * exception thrown while handling a message is caught and printed, so a failing presenter call
     * does not escape.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // QQ登录
                    case QQLOGIN:
                        // Closes the auth page before the third-party flow starts, then calls the
                        // presenter, which reports back through loginSuccess or loginFailed.
                        showProgress();
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.QQ);
                        break;
                    case SINALOGIN:
                        showProgress();
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.SINA);
                        break;
                    case WEIXINLOGIN:
                        showProgress();
                        userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
                        break;
                    case SHOWPROGRESSDIALOG:
                        // Guards against a host activity whose progress bar was never set.
                        if (userLoginActivity.loading_login_pbar != null) {
                            userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
                        }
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

    private void showProgress() {
        // Closing the SDK auth page first lets the third-party login UI take over; the progress
        // bar then appears 300 ms later through the SHOWPROGRESSDIALOG message.
        OneKeyLoginManager.getInstance().finishAuthActivity();

        handler.sendEmptyMessageDelayed(SHOWPROGRESSDIALOG, 300);
    }

    public static UserLoginQuickFragment getInstance() {
        return new UserLoginQuickFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a UserLoginActivity; any other host makes this cast throw.
        userLoginActivity = (UserLoginActivity) getActivity();
        mShareAPI = UMShareAPI.get(userLoginActivity);
        userLoginPresenter = new UserLoginPresenter(this, userLoginActivity);
        userLoginPresenter.start();

        // initView must run before any login result arrives, because loginFailed shows
        // customDialog, which is created there.
        initView();

        loginQuick();

        //4.2秒后获取不到服务商认证状态代表超时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Fires 4200 ms after onCreate. If the activity is still alive and no status has
                // come, it marks the timeout and swaps in UserLoginFragment; the progress bar is
                // hidden in both cases.
                if (!userLoginActivity.isFinishing()) {
                    if (!openLoginAuthStatus) {
                        openLoginAuthTimeOut = true;
                        FragmentUtil.replaceFragment(userLoginActivity.getSupportFragmentManager(), R.id.fragment_content_ll,
                                UserLoginFragment.getInstance());
                    }
                    if (userLoginActivity.loading_login_pbar != null) {
                        userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                    }
                }

            }
        }, 4200);
    }

    public void initView() {
        // Shown by loginFailed for general errors; its button closes the activity and asks the
        // main UI to show the mini login dialog.
        customDialog = new CustomDialog(userLoginActivity, R.layout.layout_tips_dialog);
        customDialog.setOnClickListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (userLoginActivity != null) {
                    userLoginActivity.finish();
                    //未登录状态请求授权
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
                }
            }
        });
        if (userLoginActivity.loading_login_pbar != null) {
            userLoginActivity.loading_login_pbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通过openLoginAuth拉起闪验授权页，并监听授权页的点击事件
     */
    private void loginQuick() {
        // 获取dialog的授权UIConfig
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(userLoginActivity, this));
        // The first listener reports whether the auth page opened; the second reports the final
        // one-key login result.
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            /*
             * code=1000时拉起授权页成功
             */
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Set first, so the pending timeout runnable will not swap the fragment after this
                // callback has run.
                openLoginAuthStatus = true;
                if (userLoginActivity != null) {
                    if (userLoginActivity.activityRootView != null) {
                        // View.post runs the change on the UI thread; the root view gets a
                        // semi-transparent black backdrop behind the auth page.
                        userLoginActivity.activityRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                userLoginActivity.activityRootView.setBackgroundColor(Color.parseColor("#73000000"));
                            }
                        });
                    }

                    // Stays put on code 1000, or when the timer has already swapped fragments. For
                    // example, a non-1000 code at 2 s swaps to UserLoginFragment, while the same
                    // code at 5 s, after the timer fired, does nothing here.
                    if (code == 1000 || openLoginAuthTimeOut) {
                        //成功时拉起授权页
                    } else {
                        FragmentUtil.replaceFragment(userLoginActivity.getSupportFragmentManager(), R.id.fragment_content_ll,
                                UserLoginFragment.getInstance());
                    }
                    if (userLoginActivity.loading_login_pbar != null) {
                        userLoginActivity.loading_login_pbar.setVisibility(View.GONE);

                    }
                }

            }
            /**
             * code=1000时从result中取token去登录
             */
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Code 1011 takes the same path as the error dialog's button: it closes the
                // activity and posts ShowBottomMiniLoginDialog on the UI bus.
                if (code == 1011) {
                    userLoginActivity.finish();
                    //未登录状态请求授权
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
                    return;
                }
                if (code == 1000) {
                    // The token is read from the JSON result; an empty token skips the login call,
                    // and codes other than 1000 and 1011 are ignored.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String token = jsonObject.getString("token");
                    if (!TextUtils.isEmpty(token)) {
                        // Logs in with the token alone; the outcome arrives through loginSuccess
                        // or loginFailed.
                        userLoginPresenter.login(null, null, token);
                    }
                    return;
                }
            }
        });

        // 返回协议选框事件状态
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int tag, String content) {
                // type = 2时，协议选择框的状态变化回调，tag=0表示未勾选协议
                // type = 3时，授权页的点击事件回调
                if (type == 2) {
                    // Only tag 0 means unchecked; any other tag counts as agreed.
                    if (tag == 0) {
                        xieYiIsAgree = false;
                    } else {
                        xieYiIsAgree = true;
                    }
                } else if (type == 3) {
                    // A tap on the auth page while the box is unchecked flashes the agreement tip
                    // from the custom layout.
                    if (!xieYiIsAgree) {
                        if (relativeLayout != null) {
                            ImageView loginAgreeIv = (ImageView) relativeLayout.findViewById(R.id.login_agree_iv);
                            showLoginAgreeTip(loginAgreeIv);
                        }
                    }
                }
            }
        });
    }

    /**
     * 登录协议提示显示2秒
     */
    private void showLoginAgreeTip(ImageView loginAgreeIv) {
        // Acts only when the icon is INVISIBLE, so repeated taps within the 2000 ms window do not
        // queue extra hide runnables; an icon that is GONE or already VISIBLE is left alone.
        if (loginAgreeIv.getVisibility() == View.INVISIBLE) {
            loginAgreeIv.setVisibility(View.VISIBLE);
            loginAgreeIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginAgreeIv.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        }

    }

    /**
     * Stores the layout for the action listener and wires the three platform buttons plus the
     * shared tip icon; each lookup must find its view, or setOnClickListener throws.
     */
    public void otherLogin(RelativeLayout relativeLayout, RelativeLayout rl) {
        this.relativeLayout = relativeLayout;
        ImageView weixin = relativeLayout.findViewById(R.id.shanyan_dmeo_weixin);
        ImageView qq = relativeLayout.findViewById(R.id.shanyan_dmeo_qq);
        ImageView weibo = relativeLayout.findViewById(R.id.shanyan_dmeo_weibo);
        ImageView loginAgreeIv = relativeLayout.findViewById(R.id.login_agree_iv);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qq.getY();
                qq.getPivotY();
                // Each button applies the same gate: with the box unchecked, it shows the tip and
                // starts no login.
                if (!xieYiIsAgree) {
                    showLoginAgreeTip(loginAgreeIv);
                    return;
                }
                otherClick(UserLoginQuickFragment.WEIXINLOGIN);
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!xieYiIsAgree) {
                    showLoginAgreeTip(loginAgreeIv);
                    return;
                }

                otherClick(UserLoginQuickFragment.QQLOGIN);
            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!xieYiIsAgree) {
                    showLoginAgreeTip(loginAgreeIv);
                    return;
                }

                otherClick(UserLoginQuickFragment.SINALOGIN);
            }
        });
    }

    /**
     * Turns a button type into a queued handler message, so the login starts on the handler's
     * Looper after the click returns; unknown types are dropped.
     */
    private void otherClick(int type) {
        switch (type) {
            case QQLOGIN:
                try {
                    this.handler.sendEmptyMessage(QQLOGIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SINALOGIN:
                try {
                    this.handler.sendEmptyMessage(SINALOGIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WEIXINLOGIN:
                try {
                    this.handler.sendEmptyMessage(WEIXINLOGIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops the presenter started in onCreate once the fragment's view is torn down.
        userLoginPresenter.stop();
    }

    @Override
    public void sendRegistCodeSuccess(boolean isSuccess, String message) {


    }

    @Override
    public void loginSuccess(final UserDTO userDTO) {
        // UserLoginResponse is posted on the data bus at once; LeftAndRightSuccessLoginResponse
        // follows 300 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusProvider.getDataBusInstance().post(new MainViewResponse.LeftAndRightSuccessLoginResponse());
            }
        }, 300);

        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(userDTO));

        if (getActivity() != null) {
            // The presenter callback may arrive off the UI thread, so the view work is posted to
            // it, and the activity is checked again inside because it may have finished in
            // between.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing() && userLoginActivity.loading_login_pbar != null) {
                        userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                    }

                    //登录成功返回新用户标志
                    if (userDTO.isNewUser == 1) {
                        if (TextUtils.isEmpty(userDTO.weixin_third_unionid)
                                && TextUtils.isEmpty(userDTO.qqThird) &&
                                TextUtils.isEmpty(userDTO.weiboThird)) {
                            BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserUploadResponse());
                        } else if (TextUtils.isEmpty(userDTO.phone) && TextUtils.isEmpty(userDTO.phonebak)) {
                            BusProvider.getUiBusInstance().post(new UserViewResponse.ChangeUserBindResponse());
                        }
                    } else {
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
                    }
                }
            });
        }
    }

    @Override
    public void loginFailed(final int errorCode, final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (userLoginActivity.loading_login_pbar != null) {
                            userLoginActivity.loading_login_pbar.setVisibility(View.GONE);
                        }

                        // Only LOGIN_QUICK_NO_MONEY shows a long toast and falls back to
                        // UserLoginFragment; every other code opens customDialog with the message,
                        // or "网络错误" when the message is empty.
                        if (errorCode == ResponseCode.LOGIN_QUICK_NO_MONEY) {
                            ToastFactory.showNormalToastLongTime(message);
                            FragmentUtil.replaceFragment(userLoginActivity.getSupportFragmentManager(), R.id.fragment_content_ll,
                                    UserLoginFragment.getInstance());
                        } else {
                            customDialog.show((TextUtils.isEmpty(message) ? "网络错误" : message));
                        }
                    }
                }
            });
        }
    }

}
