/*
 * Lets the user pick one of five delay values: 0, 10*60, 30*60, 60*60 and 60*60*6. onCreate reads
 * the current value from the launching intent's "delayTime" extra and marks the matching row. A
 * row click updates the marks and the delay field, then sends alterInfo with a UserDTO carrying
 * that delay. The response arrives over the data bus in alertUserInfo, which hands the delay back
 * and finishes; the return button hands it back without a request.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

/**
 * 个人隐私设置
 */

public class PersonalPrivatedSettingDelayActivity extends BaseActivity {

    /**
     * These fields are package-visible so the binder can assign them, and they are null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView common_title_tv;
    ImageView activity_personal_privated_setting_delay_now_iv;
    ImageView activity_personal_privated_setting_delay_ten_minute_iv;
    ImageView activity_personal_privated_setting_delay_thirty_minute_iv;
    ImageView activity_personal_privated_setting_delay_one_hour_iv;
    ImageView activity_personal_privated_setting_delay_six_hour_iv;

    private UserRestSource userRestSource;
    /**
     * Holds the current selection, and it is the value both exit paths put in the "delayTime"
     * result extra.
     */
    private int delay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_privated_setting_delay);
        // Binding has to follow setContentView, since the binder looks up ids in the inflated
        // layout. It also has to come before every use of the view fields below.
        ButterKnife.bind(this);
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        // Registering here is what lets alertUserInfo receive the alterInfo response. Without it a
        // row click would send the request but not close the screen.
        BusProvider.getDataBusInstance().register(this);
        common_title_tv.setText("设置延时公开");
        delay = getIntent().getIntExtra("delayTime", 0);
        switch (delay) {
            case 0:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.VISIBLE);
                break;
            case 10 * 60:
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.VISIBLE);
                break;
            case 30 * 60:
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.VISIBLE);
                break;
            case 60 * 60:
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.VISIBLE);
                break;
            case 60 * 60 * 6:
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.VISIBLE);
                break;
            // A value outside the five options, say 900, marks the immediate row, but delay keeps
            // 900. Pressing return then hands back 900 unchanged.
            default:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every branch except the return button falls through to the request below. The screen
     * therefore closes only when the alterInfo response arrives, not on the tap itself.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                // Hands back the current selection the same way the alterInfo response does and
                // leaves without sending another request.
                Intent intent = new Intent();
                intent.putExtra("delayTime", delay);
                setResult(0, intent);
                finish();
                return;
            // Each row shows its own mark and hides the other four, so one mark stays visible,
            // then sets delay. For example, the thirty-minute row sets 30*60 = 1800.
            case R.id.activity_personal_privated_setting_delay_now_rl:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.VISIBLE);
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.GONE);
                delay = 0;
                break;
            case R.id.activity_personal_privated_setting_delay_ten_minute_rl:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.VISIBLE);
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.GONE);
                delay = 10*60;
                break;
            case R.id.activity_personal_privated_setting_delay_thirty_minute_rl:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.VISIBLE);
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.GONE);
                delay = 30*60;
                break;
            case R.id.activity_personal_privated_setting_delay_one_hour_rl:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.VISIBLE);
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.GONE);
                delay = 60*60;
                break;
            case R.id.activity_personal_privated_setting_delay_six_hour_rl:
                activity_personal_privated_setting_delay_now_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_ten_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_thirty_minute_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_one_hour_iv.setVisibility(View.GONE);
                activity_personal_privated_setting_delay_six_hour_iv.setVisibility(View.VISIBLE);
                delay = 60*60*6;
                break;
            default:
                break;
        }
        // Only delayTime is set on this object before it is passed to alterInfo.
        UserDTO userDTO = new UserDTO();
        userDTO.delayTime = delay;
        userRestSource.alterInfo(userDTO);
    }

    /**
     * Otto calls this on a registered subscriber when an AlterInfoResponse is posted. The response
     * is not read; the locally held delay goes back with result code 0.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response) {
        Intent intent = new Intent();
        intent.putExtra("delayTime", delay);
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering later responses to this destroyed activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
