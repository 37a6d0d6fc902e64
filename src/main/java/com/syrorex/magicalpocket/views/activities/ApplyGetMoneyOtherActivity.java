/*
 * Lets the user switch the withdrawal method to WeChat and then hands the withdrawal details on to
 * ApplyGetMoneyOtherWeiXinActivity. onCreate reads the amount, coupon, hongbao id and friend flag
 * from the launching intent, and toNextActivity passes them forward. If the stored user has no
 * WeChat binding, submit first fetches the WeChat profile and sends it to thirdPartyBind, and
 * moves on only when the bus delivers a successful bind response. The activity must stay
 * registered on the data bus for those responses and for the close event that ends the withdrawal
 * flow.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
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

public class ApplyGetMoneyOtherActivity extends BaseActivity {
    private UserDbSource userDbSource;
    private UserRestSource userRestSource;
    @Bind(R.id.apply_get_money_other_submit_ll)
    LinearLayout apply_get_money_other_submit_ll;
    @Bind(R.id.apply_get_money_other_submit)
    TextView apply_get_money_other_submit;
    @Bind(R.id.apply_get_money_other_submit_vx)
    ImageView apply_get_money_other_submit_vx;
    @Bind(R.id.apply_get_money_other_no_zhifubao)
    TextView apply_get_money_other_no_zhifubao;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    /**
     * Amount from the intent extra "money"; it is 0 when the extra is absent.
     */
    private int money;
    /**
     * Starts false and is set only by the no_zhifubao click; submit either continues to WeChat or
     * just closes depending on it.
     */
    private boolean isWeixin;

    private String couponId;
    private boolean isFriend;
    private String hongbaoId;
    private UMShareAPI mShareAPI;

    /**
     * Receives the WeChat profile requested by getPlatformInfo in onClick and turns it into a
     * thirdPartyBind request; the outcome comes back through thirdPartBindResponse, not here.
     */
    private UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> data) {
            if (data != null) {
                // Each field defaults to the empty string, so a missing key, or a platform other
                // than WEIXIN, sends an empty value rather than null.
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
                    // The value 男 gives "1", any other present value gives "0", and a missing key
                    // gives "".
                    sex = data.get("gender") == null ? "" : ("男".equals(data.get("gender").toString()) ? "1" : "0");
                    country = data.get("country") == null ? "" : data.get("country").toString();
                    province = data.get("province") == null ? "" : data.get("province").toString();
                    city = data.get("city") == null ? "" : data.get("city").toString();
                    headImgUrl = data.get("profile_image_url") == null ? "" : data.get("profile_image_url").toString();
                    bindType = "2";
                }
                // The 2 tags this request so that only this screen's handler reacts to the result;
                // the WeChat screen sends 3 instead.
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
                        2, 1);
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
            throwable.printStackTrace();
            ToastFactory.showNormalToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int action) {
            ToastFactory.showNormalToast("取消授权");

        }
    };

    /**
     * Registers on the bus first so responses to requests made later in this screen reach its
     * handlers; the bound fields are null until ButterKnife.bind returns, so setText on the title
     * must stay after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_other);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            money = intent.getIntExtra("money", 0);
            couponId = intent.getStringExtra("couponId");
            hongbaoId =intent.getStringExtra("hongbaoId");
            isFriend = intent.getBooleanExtra("isFriend", false);
        }

        mShareAPI = UMShareAPI.get(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        common_title_tv.setText("其他提现方式");
    }

    /**
     * Pairs with the register in onCreate; without it the bus would keep delivering events to a
     * finished activity.
     */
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
        // Both withdrawal screens subscribe to this response type and can be alive at once,
        // because toNextActivity does not finish this one; checking fromClass 2 ignores binds
        // started by the WeChat screen.
        if (thirdPartyBindResponse.fromClass == 2) {
            if (thirdPartyBindResponse.code == HttpURLConnection.HTTP_OK) {
                ToastFactory.showNormalToast("绑定成功");
                // On success the fresh user info is requested so updateUserInfo can store the new
                // binding, and the flow moves on without waiting for that response.
                getRestUserInfo();
                toNextActivity();
            } else {
                ToastFactory.showNormalToast(thirdPartyBindResponse.message);
            }
        }
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        if (getInfoResponse.code == HttpURLConnection.HTTP_OK) {
            try {
                // Any exception while storing is printed and swallowed, so a failed save leaves
                // the screen as it is.
                userDbSource.storeLoginUserInfo(getInfoResponse.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted by the WeChat screen after it sends a withdrawal request; finishing here means
     * neither withdrawal page stays on the back stack.
     */
    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse response) {
        finish();
    }

    public void getRestUserInfo() {
        userRestSource.getInfo();
    }


    @OnClick({R.id.apply_get_money_other_submit_ll, R.id.apply_get_money_other_no_zhifubao, R.id.common_title_return_imgBtn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.apply_get_money_other_submit_ll:
                if (isWeixin) {
                    // When the stored WeChat binding parses to null, the profile is fetched and
                    // bound first, and thirdPartBindResponse later calls toNextActivity; otherwise
                    // the next screen opens at once.
                    if (new Gson().fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class) == null) {
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umUserInfoListener);
                    } else {
                        toNextActivity();
                    }
                } else {
                    // Without the WeChat choice, submit just closes this screen.
                    finish();
                }
                break;
            case R.id.apply_get_money_other_no_zhifubao:
                // Switches the screen into WeChat mode; the option hides itself, so it can be
                // tapped only once per screen instance.
                isWeixin = true;
                apply_get_money_other_submit_vx.setVisibility(View.VISIBLE);
                apply_get_money_other_submit.setText("使用「微信」提现");
                apply_get_money_other_submit_ll.setBackgroundResource(R.drawable.open_tao_password_dialog_vx_btn_bg);
                apply_get_money_other_no_zhifubao.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Forwards the four values read in onCreate unchanged under the same extra keys, which the
     * WeChat screen reads back; this screen stays open underneath.
     */
    private void toNextActivity() {
        Intent intent = new Intent(ApplyGetMoneyOtherActivity.this, ApplyGetMoneyOtherWeiXinActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("couponId", couponId);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("hongbaoId", hongbaoId);
        startActivity(intent);

    }
}
