/*
 * Shows the account and name from the extras through showAccount, and shows them again each time a
 * successful user-info response arrives on the data bus, which this screen listens to from
 * onCreate to onDestroy. The change button opens ApplyGetMoneyFirstActivity, and no result is read
 * back, so the page learns of a new account only through that bus event.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * The Alipay account that withdrawals go to ("payeeAccount" and "fullName" extras). Changing it
 * runs the bind flow of ApplyGetMoneyFirstActivity; the refreshed user info then updates the page.
 */
public class ZhiFuBaoInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView zhi_fu_bao_account_tv;
    private TextView zhi_fu_bao_name_tv;
    private TextView zhi_fu_bao_change_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_bao_info);
        BusProvider.getDataBusInstance().register(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("提现账户");
        zhi_fu_bao_account_tv = (TextView) findViewById(R.id.zhi_fu_bao_account_tv);
        zhi_fu_bao_name_tv = (TextView) findViewById(R.id.zhi_fu_bao_name_tv);
        zhi_fu_bao_change_tv = (TextView) findViewById(R.id.zhi_fu_bao_change_tv);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        zhi_fu_bao_change_tv.setOnClickListener(this);
        showAccount(getIntent().getStringExtra("payeeAccount"), getIntent().getStringExtra("fullName"));
    }

    /**
     * An empty account counts as unbound: the text becomes "未绑定" and the button offers binding
     * instead of changing, while an empty name clears the name field.
     */
    private void showAccount(String account, String name) {
        boolean bound = !TextUtils.isEmpty(account);
        zhi_fu_bao_account_tv.setText(bound ? account : "未绑定");
        zhi_fu_bao_name_tv.setText(TextUtils.isEmpty(name) ? "" : name);
        zhi_fu_bao_change_tv.setText(bound ? "更换支付宝账号" : "绑定支付宝账号");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zhi_fu_bao_change_tv) {
            startActivity(new Intent(this, ApplyGetMoneyFirstActivity.class));
        } else {
            finish();
        }
    }

    /**
     * The confirm page asks for fresh user info after a successful bind; it carries the new
     * account.
     */
    @Subscribe
    public void updateUserInfo(UserRestResponse.GetInfoResponse response) {
        // There is no binding flag here, so any successful response with Alipay details updates
        // the page, whatever caused it.
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            UserDTO.AlipayInfo alipayInfo = response.data.alipayInfo;
            // A response without Alipay details leaves the current text as it is, so the page
            // never switches back to unbound this way.
            if (alipayInfo != null) {
                showAccount(alipayInfo.payeeFullAccount, alipayInfo.fullName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
