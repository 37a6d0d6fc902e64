/*
 * Shows the WeChat account that a withdrawal will go to and sends the withdrawal request. onCreate
 * reads the amount, coupon, hongbao id and friend flag passed by ApplyGetMoneyOtherActivity and
 * requests the user info at once. The bus response fills in the avatar and nickname and keeps the
 * WeChat binding in userWeixinOpenIdDO. Submit uses that binding to call withdrawCash and then
 * posts the close event that finishes both withdrawal screens. Change re-runs WeChat authorization
 * and a new bind, after which the user info is fetched again to refresh the display.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpURLConnection;
import java.util.Map;

public class ApplyGetMoneyOtherWeiXinActivity extends BaseActivity {
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;
    @Bind(R.id.apply_get_money_other_weixin_head)
    SimpleDraweeView apply_get_money_other_weixin_head;
    @Bind(R.id.apply_get_money_other_weixin_account)
    TextView apply_get_money_other_weixin_account;

    private int money;
    private String couponId;
    private boolean isFriend;
    private String hongbaoId;
    private UMShareAPI mShareAPI;
    /**
     * Set only from a successful user info response; while it is null, submit does nothing, so a
     * tap before the first response arrives is ignored.
     */
    UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO;
    /**
     * Does the same profile-to-bind conversion as in ApplyGetMoneyOtherActivity, except the
     * request is tagged 3 so only this screen's thirdPartBindResponse acts on the result.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> data) {
            if (data != null) {
                String openId = "";
                String unionId = "";
                String nickname = "";
                String sex = "";
                String country = "";
                String province = "";
                String city = "";
                String headImgUrl = "";
                String bindType = "";
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    // weixin
                    openId = data.get("openid") == null ? "" : data.get("openid").toString();
                    unionId = data.get("unionid") == null ? "" : data.get("unionid").toString();
                    nickname = data.get("screen_name") == null ? "" : data.get("screen_name").toString();
                    // Gender 男 becomes "1", any other present value "0", and a missing key an
                    // empty string.
                    sex = data.get("gender") == null ? "" : ("男".equals(data.get("gender").toString()) ? "1" : "0");
                    country = data.get("country") == null ? "" : data.get("country").toString();
                    province = data.get("province") == null ? "" : data.get("province").toString();
                    city = data.get("city") == null ? "" : data.get("city").toString();
                    headImgUrl = data.get("profile_image_url") == null ? "" : data.get("profile_image_url").toString();
                    bindType = "2";
                }
                userRestSource.thirdPartyBind(openId,
                        unionId,
                        nickname,
                        bindType,
                        sex,
                        country,
                        province,
                        city,
                        "",
                        "",
                        "",
                        "",
                        headImgUrl,
                        3, 1);
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        // Cancelling authorization is silent here and leaves the current account shown.
        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int action) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_other_weixin);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            Intent intent = getIntent();
            money = intent.getIntExtra("money", 0);
            couponId = intent.getStringExtra("couponId");
            isFriend = intent.getBooleanExtra("isFriend", false);
            hongbaoId = intent.getStringExtra("hongbaoId");
        }

        mShareAPI = UMShareAPI.get(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        // Called after both sources are set, since getRestUserInfo uses userRestSource; the view
        // fields are already bound by the time the response is handled.
        getRestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /*
 * 第三方账号绑定
 */
    @Subscribe
    public void thirdPartBindResponse(UserRestResponse.ThirdPartyBindResponse thirdPartyBindResponse) {
        // The 3 matches the tag sent from umUserInfoListener above; the other withdrawal screen,
        // still open underneath, uses 2 and ignores this result.
        if (thirdPartyBindResponse.fromClass == 3) {
            if (thirdPartyBindResponse.code == HttpURLConnection.HTTP_OK) {
                ToastFactory.showNormalToast("绑定成功");
                // Refetching the user info lets updateUserInfo show the newly bound account and
                // replace userWeixinOpenIdDO.
                getRestUserInfo();
            } else {
                ToastFactory.showNormalToast(thirdPartyBindResponse.message);
            }
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        if (getInfoResponse.code == HttpURLConnection.HTTP_OK) {
            try {
                UserDTO data = getInfoResponse.data;
                // With null data the field and views keep their previous values; with data but no
                // WeChat binding, userWeixinOpenIdDO becomes null and the views stay unchanged.
                if (data!=null){
                    userWeixinOpenIdDO = data.userWeixinOpenIdDO;
                    if (userWeixinOpenIdDO != null) {
                        // An empty avatar URL falls back to a letter image that HeadLetterUtils
                        // chooses from the nickname.
                        if (!TextUtils.isEmpty(userWeixinOpenIdDO.weixin_head_pic)) {
                            apply_get_money_other_weixin_head.setImageURI(Uri.parse(userWeixinOpenIdDO.weixin_head_pic));
                        } else {
                            apply_get_money_other_weixin_head.setActualImageResource(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(userWeixinOpenIdDO.weixin_third_nickname)));
                        }
                        // An empty nickname leaves the account text as it was.
                        if (!TextUtils.isEmpty(userWeixinOpenIdDO.weixin_third_nickname)) {
                            apply_get_money_other_weixin_account.setText(userWeixinOpenIdDO.weixin_third_nickname);
                        }
                    }
                }
                // Runs whether or not data was null; any exception here or above is printed and
                // swallowed, so the screen stays as it is.
                userDbSource.storeLoginUserInfo(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This screen posts the close event itself on submit and is also a subscriber, so that post
     * finishes this screen as well as ApplyGetMoneyOtherActivity.
     */
    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse response) {
        finish();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }


    @OnClick({R.id.apply_get_money_other_weixin_close, R.id.apply_get_money_other_weixin_submit, R.id.apply_get_money_other_weixin_change})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_get_money_other_weixin_close:
                finish();
                break;
            case R.id.apply_get_money_other_weixin_submit:
                if (userWeixinOpenIdDO != null) {
                    // Sends the bound WeChat open id together with the amount, coupon, friend flag
                    // and hongbao id forwarded from the previous screen.
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).withdrawCash(userWeixinOpenIdDO.weixin_open_id, money, couponId, null, null ,null, isFriend,hongbaoId);
                    // Posted right after the request is issued, not after its result arrives, so
                    // both screens close without waiting for the server.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.CloseApplyGetMoneyAllPageResponse());
                }
                break;
            case R.id.apply_get_money_other_weixin_change:
                // Starts a fresh authorization; its result goes through umUserInfoListener, then a
                // bind tagged 3, then a refetch of the user info.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umUserInfoListener);
                break;
        }
    }
}
