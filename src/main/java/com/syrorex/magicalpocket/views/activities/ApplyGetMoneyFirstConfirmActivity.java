/*
 * Shows the entered account and name for confirmation and submits them through the pay rest
 * source's bind call. The result comes back on the data bus as a PayRestResponse.BindResponse. On
 * success the screen refreshes user info, posts ApplyGetMoneyResponse so that
 * ApplyGetMoneyFirstActivity also closes, and finishes. Otherwise it shows the response's message.
 * Bus registration lasts from onCreate to onDestroy so that the response can be received.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.PayRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class ApplyGetMoneyFirstConfirmActivity extends BaseActivity {


    TextView account_value;
    TextView name_value;
    TextView apply_get_money_first_confirm_des;

    /**
     * Raw intent values kept for the bind call; unlike the displayed text, they still contain any
     * spaces.
     */
    String account;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_apply_get_money_first_confirm);
        ButterKnife.bind(this);

        // The caller must set both extras; a missing one is null and the replace call below
        // throws.
        account = getIntent().getStringExtra("account");
        name = getIntent().getStringExtra("name");

        // Spaces are removed only from what is shown. For example, "ab c" is displayed as "abc"
        // while "ab c" is still submitted.
        account_value.setText(account.replace(" ", ""));
        name_value.setText(name.replace(" ", ""));
        apply_get_money_first_confirm_des.setText(Html.fromHtml("姓名须与支付宝“个人信息”页面<font color=\"#FF4C61\">身份认证</font>一致"));

    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_get_money_first_return:
                finish();
                break;
            case R.id.apply_get_money_first_confirm_submit:
                // Nothing here waits for the request. The outcome is handled by updateUserInfo
                // when a BindResponse is posted, and pressing submit again sends another request.
                DataCenter
                        .getPayRestSource(ZalteriaApplication.getContext())
                        .bind(account, name);
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void updateUserInfo(PayRestResponse.BindResponse bindResponse) {
        try {
            // Only a code equal to HTTP_OK (200) counts as success; any other code shows the
            // response message.
            if (bindResponse.code == HttpURLConnection.HTTP_OK) {
                UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext())
                        .getInfo();
                // Posted before finish, so that ApplyGetMoneyFirstActivity, which subscribes to
                // this event, closes along with this screen.
                BusProvider.getDataBusInstance().post(new MainViewResponse.ApplyGetMoneyResponse());
                finish();
            } else {
                ToastFactory.showNormalToast(bindResponse.message);
            }

        } catch (Exception e) {
            // Any exception while handling the response is only printed, and the screen stays
            // open.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusProvider.getDataBusInstance().unregister(this);
    }
}
