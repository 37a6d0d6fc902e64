/*
 * Two buttons send the user to a device settings screen chosen by the presenter, and the back
 * arrow closes the screen. onCreate starts the presenter's request for the server's device list.
 * That list comes back through getAutoStartPage and replaces the field, and each click passes
 * whatever list is current at that moment. The presenter is stopped in onDestroy after the
 * superclass teardown.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.view.View;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.AutoStartPremissionPresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.iviews.AutoStartPremissionView;
import com.zalteria.model.rest.bean.DeviceDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-start guide: opens this device model's auto-start or floating-window settings screen as
 * the server lists them (device/autoStartActivity), else the app's detail settings. Reached
 * through sqkoudai.com://app/openActivity/AutoStartPremissionActivity.
 */
public class AutoStartPremissionActivity extends BaseActivity implements AutoStartPremissionView, View.OnClickListener {

    private AutoStartPremissionPresenter autoStartPremissionPresenter;
    /**
     * Empty until the server answers; the presenter then falls back to the app's detail settings.
     */
    private List<DeviceDTO> deviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_start_premission);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.auto_start_setting_tv).setOnClickListener(this);
        findViewById(R.id.suspension_setting_tv).setOnClickListener(this);
        autoStartPremissionPresenter = new AutoStartPremissionPresenter(this, this);
        // The answer does not come back as a return value. It arrives later through
        // getAutoStartPage, which is the only place deviceList is replaced.
        autoStartPremissionPresenter.getAutoStartActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoStartPremissionPresenter.stop();
    }

    @Override
    public void onClick(View v) {
        // Both settings buttons hand the presenter the list held at the moment of the tap, so a
        // tap before the server answers uses the empty default.
        switch (v.getId()) {
            case R.id.auto_start_setting_tv:
                autoStartPremissionPresenter.selfStartManagerSettingIntent(deviceList);
                break;
            case R.id.suspension_setting_tv:
                autoStartPremissionPresenter.suspensioSettingIntent(deviceList);
                break;
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    public void getAutoStartPage(List<DeviceDTO> model) {
        // The presenter's list replaces the field outright, so a later answer overrides an earlier
        // one.
        deviceList = model;
    }
}
