/*
 * Lets the user pick one of four read-status values, marking the current choice with a check
 * image. The starting value comes from the "readstatus" short extra and defaults to -1. Every
 * click in onClick sends a UserDTO holding the current value through alterInfo. The screen closes
 * when any AlterInfoResponse arrives on the data bus, which it is registered with until onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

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

public class ReadStatusSettingActivity extends BaseActivity {
    TextView common_title_tv;//标题
    ImageView readstatus_setting_all_iv;
    ImageView readstatus_setting_read_iv;
    ImageView readstatus_setting_unread_iv;
    ImageView readstatus_setting_conread_iv;

    private UserRestSource userRestSource;
    /**
     * The values are -1 (all), 0 (unread), 1 (read) and 3 (conread), matching the four rows.
     */
    private short readstatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readstatus_setting);
        ButterKnife.bind(this);

        BusProvider.getDataBusInstance().register(this);
        // The bus is registered before any request is made, so the alterInfo reply reaches
        // alertUserInfo.
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());

        common_title_tv.setText("阅读状态");

        // Without the extra, the value stays -1 and the "all" mark is shown.
        readstatus = getIntent().getShortExtra("readstatus",(short)-1);

        // Only the matching mark is made visible here. Any other value leaves all four marks as
        // the layout defines them.
        switch (readstatus) {
            case -1:
                readstatus_setting_all_iv.setVisibility(View.VISIBLE);
                break;
            case 0:
                readstatus_setting_unread_iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                readstatus_setting_read_iv.setVisibility(View.VISIBLE);
                break;
            case 3:
                readstatus_setting_conread_iv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each row case shows its own mark and hides the other three, so exactly one mark is visible
     * after a row click.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.readstatus_setting_all_rl:

                readstatus_setting_all_iv.setVisibility(View.VISIBLE);
                readstatus_setting_unread_iv.setVisibility(View.GONE);
                readstatus_setting_read_iv.setVisibility(View.GONE);
                readstatus_setting_conread_iv.setVisibility(View.GONE);

                readstatus = -1;
                break;
            case R.id.readstatus_setting_unread_rl:
                readstatus_setting_all_iv.setVisibility(View.GONE);
                readstatus_setting_unread_iv.setVisibility(View.VISIBLE);
                readstatus_setting_read_iv.setVisibility(View.GONE);
                readstatus_setting_conread_iv.setVisibility(View.GONE);

                readstatus = 0;
                break;
            case R.id.readstatus_setting_read_rl:
                readstatus_setting_all_iv.setVisibility(View.GONE);
                readstatus_setting_unread_iv.setVisibility(View.GONE);
                readstatus_setting_read_iv.setVisibility(View.VISIBLE);
                readstatus_setting_conread_iv.setVisibility(View.GONE);

                readstatus = 1;
                break;
            case R.id.readstatus_setting_conread_rl:
                readstatus_setting_all_iv.setVisibility(View.GONE);
                readstatus_setting_unread_iv.setVisibility(View.GONE);
                readstatus_setting_read_iv.setVisibility(View.GONE);
                readstatus_setting_conread_iv.setVisibility(View.VISIBLE);

                readstatus = 3;
                break;
        }
        // This runs after every case, including the return button, so going back also sends the
        // current value.
        UserDTO user = new UserDTO();
        user.readstatus = this.readstatus;
        userRestSource.alterInfo(user);
    }

    /**
     * The screen finishes whatever the response code is.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching the destroyed activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
