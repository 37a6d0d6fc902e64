/*
 * Shows the WeChat nickname and avatar of the stored user, parsed from its JSON field with Gson.
 * The bind button opens ApplyGetMoneyFirstActivity while this screen listens on the data bus, from
 * onCreate to onDestroy. An ApplyGetMoneyResponse sets the binding flag. The next successful
 * user-info response with Alipay details then opens ZhiFuBaoInfoActivity with those details and
 * closes this screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * Shown while withdrawals still go to WeChat (tixianRoute 0): the bound WeChat account and the
 * move to Alipay. Binding an Alipay account (ApplyGetMoneyFirstActivity) leads on to
 * ZhiFuBaoInfoActivity once the refreshed user info carries it.
 */
public class WxToZhiFuBaoInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set when an ApplyGetMoneyResponse arrives and never cleared; until then user-info responses
     * are ignored, so a refresh from elsewhere does not leave this screen.
     */
    private boolean binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_to_zhi_fu_bao_info);
        // Otto delivers @Subscribe events only to registered objects; the matching unregister is
        // in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("提现账户");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.wx_to_zhi_fu_bao_bind_tv).setOnClickListener(this);

        User user = ZalteriaApplication.getUser_2();
        // No stored user, or a null or empty JSON value, leaves weixin null, and the name and
        // avatar stay as the layout has them.
        UserDTO.UserWeixinOpenIdDO weixin = user == null ? null : new Gson().fromJson(user.getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
        if (weixin != null) {
            ((TextView) findViewById(R.id.wx_to_zhi_fu_bao_wx_name_tv)).setText(TextUtils.isEmpty(weixin.weixin_third_nickname) ? "" : weixin.weixin_third_nickname);
            if (!TextUtils.isEmpty(weixin.weixin_head_pic)) {
                ((SimpleDraweeView) findViewById(R.id.wx_to_zhi_fu_bao_wx_head_sdv)).setImageURI(Uri.parse(weixin.weixin_head_pic));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_to_zhi_fu_bao_bind_tv) {
            startActivity(new Intent(this, ApplyGetMoneyFirstActivity.class));
        } else {
            finish();
        }
    }

    // Posted by the confirm page when the Alipay bind succeeded.
    @Subscribe
    public void applyGetMoneyResponse(MainViewResponse.ApplyGetMoneyResponse response) {
        binding = true;
    }

    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse response) {
        // All four checks must pass; a failed response or one without Alipay details keeps this
        // screen open.
        if (binding && response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.alipayInfo != null) {
            Intent intent = new Intent(this, ZhiFuBaoInfoActivity.class);
            // These extra names match what ZhiFuBaoInfoActivity reads in onCreate.
            intent.putExtra("payeeAccount", response.data.alipayInfo.payeeFullAccount);
            intent.putExtra("fullName", response.data.alipayInfo.fullName);
            startActivity(intent);
            // Finishing here means Back from the Alipay page skips this WeChat page.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
