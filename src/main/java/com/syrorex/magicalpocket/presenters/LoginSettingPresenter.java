/*
 * Backs the login settings screen: loads the user profile, logs out, and binds or unbinds the
 * phone and the QQ, Weixin and Weibo accounts. Requests go out through UserRestSource, and their
 * results come back to the @Subscribe handlers. Those handlers show toasts and, after a successful
 * change, fetch the profile again; updateUserInfo stores it in the local database and re-renders
 * the view from there. Binding fetches the platform profile through the share API, and
 * umUserInfoListener turns it into a thirdPartyBind request. Unbinding first checks the stored
 * user and refuses when no phone and no other platform would remain, offering a phone-binding
 * dialog instead.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.UserBindPhoneActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.iviews.LoginSettingView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpURLConnection;
import java.util.Map;

public class LoginSettingPresenter extends Presenter {
    public static final int LOGIN_SETTING = 0;
    public static final int APPLY_GET_MONEY_ACTIVITY = 1;
    public static final int APPLY_GET_MONEY_OTHER_ACTIVITY = 2;
    public static final int APPLY_GET_MONEY_OTHER_WEIXIN_ACTIVITY = 3;
    private UserRestSource userRestSource;
    private UserDbSource userDbSource;
    private LoginSettingView loginSettingView;
    private Bus bus;
    private UMShareAPI mShareAPI;

    public LoginSettingPresenter(Activity context, LoginSettingView loginSettingView) {
        this.context = context;
        this.userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        this.loginSettingView = loginSettingView;

        this.bus = BusProvider.getDataBusInstance();

        start();
    }


    /**
     * Only sends the request; the profile arrives in updateUserInfo.
     */
    public void getRestUserInfo() {
        userRestSource.getInfo();
    }

    /**
     * Reads the cached user from the local database; thirdPartyUnbind treats a null result as
     * nothing to do.
     */
    public User getLocalUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    public void userloginOut() {
        userRestSource.loginOut();
    }


    /**
     * On 200 the server profile replaces the stored one. In every case the view is redrawn from
     * the database, so a failed request shows the cached profile.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            userDbSource.storeLoginUserInfo(response.data);
        }
        loginSettingView.initUserInfo(getLocalUserInfo());
    }

    /**
     * Only a 200 reply clears the app's login state through ZalteriaApplication.logOut before the
     * view is told; otherwise nothing local changes.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ZalteriaApplication.logOut();
            loginSettingView.logOutSuccess();
        } else {
            loginSettingView.logOutFail();
        }
    }

    /**
     * Judging by which bindings each branch checks, type "1" is QQ, "2" Weixin and "3" Weibo, the
     * same codes umUserInfoListener sends as loginType. Each branch asks whether the account would
     * be left with no phone and none of the other two platforms; if so, no request is sent and the
     * bind-phone dialog opens. Example: unbinding QQ ("1") for a user with no phone and no Weixin
     * but a Weibo binding passes the check and is sent. With no stored user nothing happens.
     */
    public void thirdPartyUnbind(String openId, String type, String nickname) {
        String unionid;
        User user = getLocalUserInfo();
        if (user != null) {
            if ("1".equals(type) && TextUtils.isEmpty(user.getPhone()) && TextUtils.isEmpty(user.getWeixinThird()) && TextUtils.isEmpty(user.getWeiboThird())) {
                showDialog();
            } else if ("2".equals(type) && TextUtils.isEmpty(user.getPhone()) && TextUtils.isEmpty(user.getQqThird()) && TextUtils.isEmpty(user.getWeiboThird())) {
                showDialog();
            } else if ("3".equals(type) && TextUtils.isEmpty(user.getPhone()) && TextUtils.isEmpty(user.getQqThird()) && TextUtils.isEmpty(user.getWeixinThird())) {
                showDialog();
            } else {
                // For Weixin ("2") the openId argument is also sent as the unionid; the other
                // types send the stored Weixin unionid.
                if ("2".equals(type)) {
                    unionid = openId;
                } else {
                    unionid = user.getWeixin_third_unionid();
                }

                userRestSource.thirdPartyUnbind(openId, unionid, type, nickname);
            }

        }

    }

    /**
     * A failed unbind is silent; success reloads the profile so the view reflects the change.
     */
    @Subscribe
    public void thirdPartyUnbindResponse(UserRestResponse.ThirdPartyUnbindResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ToastFactory.showNormalToast("解绑成功");
            getRestUserInfo();
        }
    }

    /**
     * Receives the outcome of the bind request sent from umUserInfoListener; a failure shows the
     * server's message.
     */
    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ToastFactory.showNormalToast("绑定成功");
            getRestUserInfo();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }

    public void phoneUnBind(String phoneNum) {
        userRestSource.phoneUnBind(phoneNum);
    }

    /**
     * 解绑手机号
     */
    @Subscribe
    public void phoneUnBindResponse(UserRestResponse.PhoneUnbindResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ToastFactory.showNormalToast("手机号已解除绑定");
            getRestUserInfo();
        } else {
            ToastFactory.showNormalToast(response.message);
        }
    }

    public void phoneIsBind(String phoenNum) {
        userRestSource.phoneIsBind(phoenNum);
    }


    /**
     * Fetches the platform profile; umUserInfoListener then sends it as a thirdPartyBind request
     * for the current user.
     */
    public void thirdPartyLogin(UMShareAPI mShareAPI, SHARE_MEDIA share_media) {
        this.mShareAPI = mShareAPI;
        mShareAPI.getPlatformInfo(context, share_media, umUserInfoListener);
    }

    /**
     * Removes the share SDK's stored authorization for the platform. The outcome is shown only as
     * a toast, and an exception thrown while starting the call is logged rather than propagated.
     */
    public void thirdPartyDeleteLogin(UMShareAPI mShareAPI, SHARE_MEDIA share_media) {
        try {
            this.mShareAPI = mShareAPI;
            mShareAPI.deleteOauth(context, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    ToastFactory.showNormalToast("取消授权成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToastFactory.showNormalToast("取消授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToastFactory.showNormalToast("取消授权取消");
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * One listener serves both dialog buttons: the bind button opens UserBindPhoneActivity, and
     * every click, cancel included, dismisses the dialog.
     */
    private class BindPopwindowListener implements View.OnClickListener {

        private SimpleDialog simpleDialog;

        public BindPopwindowListener(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bind_phone_tv://绑定手机号
                    context.startActivity(new Intent(context, UserBindPhoneActivity.class));
                    break;

                default:
                    break;
            }
            simpleDialog.dismiss();
        }
    }

    /**
     * Builds the bind prompt from dialog_bind and wires its two text views to a shared listener
     * before showing it.
     */
    private void showDialog() {
        SimpleDialog simpleDialog = new SimpleDialog(context, R.layout.dialog_bind,
                0);
        TextView bindPhoneTv = (TextView) simpleDialog.view.findViewById(R.id.bind_phone_tv);
        TextView cancelTv = (TextView) simpleDialog.view.findViewById(R.id.bind_phone_cancel_tv);
        BindPopwindowListener listener = new BindPopwindowListener(simpleDialog);
        bindPhoneTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);
        simpleDialog.show();
    }


    /**
     * Profile callback used by thirdPartyLogin. Every non-null result leads to one thirdPartyBind
     * request, while errors or cancellation only show a toast.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Missing keys mostly become empty strings, and the card fields and the two trailing
        // numbers are fixed. loginType encodes the platform as Sina "3", QQ "1", Weixin "2"; any
        // other platform sends every field empty.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            if (data == null) {
                return;
            }
            String openid;
            String unionid;
            String userName;
            String gender;
            String country;
            String province;
            String city;
            String address;
            String idCardNO;
            String cardPassword;
            String cardName;
            String headImgUrl;
            String loginType;

            if (share_media == SHARE_MEDIA.SINA) {
                // Sina's uid is read without a null default and its gender is passed as returned,
                // while unionid, country, province and city stay empty.
                openid = data.get("uid").toString();
                unionid = "";
                userName = data.get("screen_name") == null ? "" : data.get(
                        "screen_name").toString();
                gender = data.get("gender") == null ? "" : data.get("gender");
                country = "";
                province = "";
                city = "";
                address = data.get("location") == null ? "" : data.get(
                        "location").toString();
                idCardNO = "";
                cardPassword = "";
                cardName = "";
                headImgUrl = data.get("profile_image_url") == null ? ""
                        : data.get("profile_image_url").toString();
                loginType = "3";
            } else if (share_media == SHARE_MEDIA.QQ) {
                openid = data.get("openid") == null ? "" : data.get("openid")
                        .toString();
                // QQ's unionid is passed as returned, without the empty default used for Weixin.
                unionid = data.get("unionid");
                userName = data.get("screen_name") == null ? "" : data.get(
                        "screen_name").toString();

                gender = "";
                if (data.get("gender") == null) {
                    gender = "";
                } else {

                    // Gender "男" becomes "1", any other value "0", and an absent gender stays
                    // empty; Weixin below uses the same rule.
                    if (data.get("gender").toString().equals("男")) {
                        gender = "1";

                    } else {
                        gender = "0";
                    }
                }

                country = "";
                province = data.get("province") == null ? "" : data.get(
                        "province").toString();

                city = data.get("city") == null ? "" : data.get("city")
                        .toString();

                address = "";
                idCardNO = "";
                cardPassword = "";
                cardName = "";

                headImgUrl = data.get("profile_image_url") == null ? ""
                        : data.get("profile_image_url").toString();

                loginType = "1";

            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                openid = data.get("openid") == null ? "" : data.get("openid").toString();
                unionid = data.get("unionid") == null ? "" : data.get("unionid").toString();
                userName = data.get("screen_name") == null ? "" : data.get(
                        "screen_name").toString();

                gender = "";
                if (data.get("gender") == null) {
                    gender = "";
                } else {

                    if (data.get("gender").toString().equals("男")) {
                        gender = "1";

                    } else {
                        gender = "0";
                    }
                }

                // Weixin is the only platform here that sends a country.
                country = data.get("country") == null ? "" : data.get(
                        "country").toString();

                province = data.get("province") == null ? "" : data.get(
                        "province").toString();

                city = data.get("city") == null ? "" : data.get("city").toString();

                address = "";
                idCardNO = "";
                cardPassword = "";
                cardName = "";

                headImgUrl = data.get("profile_image_url") == null ? ""
                        : data.get("profile_image_url").toString();

                loginType = "2";
            } else {
                openid = "";
                unionid = "";
                userName = "";
                gender = "";
                country = "";
                province = "";
                city = "";
                address = "";
                idCardNO = "";
                cardPassword = "";
                cardName = "";
                headImgUrl = "";
                loginType = "";
            }

            // The server's answer is handled by thirdPartBindResponse, which reloads the profile
            // on success.
            userRestSource.thirdPartyBind(openid, unionid, userName, loginType,
                    gender, country, province, city, address, idCardNO,
                    cardPassword, cardName, headImgUrl, 0, 0);


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastFactory.showNormalToast("取消授权");
        }
    };
}
