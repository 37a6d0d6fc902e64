/*
 * Opens the device's auto-start or floating-window permission screen, using activity names from
 * server-supplied DeviceDTO entries, and falls back to the app's details settings page.
 * getAutoStartActivity requests those entries. getAutoStartActivityResponse passes them to the
 * view when the server answers 200 with data, so the view can later call the two intent methods.
 * The constructor takes its rest and database sources from DataCenter and calls start() last.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.AutoStartPremissionView;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DeviceDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class AutoStartPremissionPresenter extends Presenter{
   private AutoStartPremissionView autoStartPremissionView;
   private UserRestSource userRestSource;
   private UserDbSource userDbSource;
    public AutoStartPremissionPresenter(Activity context,  AutoStartPremissionView autoStartPremissionView) {
        this.context = context;
        this.autoStartPremissionView = autoStartPremissionView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        start();
    }


    public User getUserInfo(){
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * Tries each entry in order. An autoStartActivity of the form package/class, e.g.
     * "com.a/com.a.Settings", is launched as an explicit component in a new task, and that ends
     * the search. A launch that throws, or a value that splits into other than two parts, moves on
     * to the next entry. An empty value stops the search at once and opens the app details page.
     * Running out of entries, including an empty list, does the same.
     */
    public void selfStartManagerSettingIntent(List<DeviceDTO> mDeviceDTO) {
        for (DeviceDTO mDeviceDTO2 : mDeviceDTO) {
            String autoStartActivity = mDeviceDTO2.autoStartActivity;
            if (TextUtils.isEmpty(autoStartActivity)) {
                PackageInfoUtil.getAppDetailSettingIntent(context);
                return;
            }
            String[] split = autoStartActivity.split("/");
            if (split != null && split.length == 2) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(split[0], split[1]);
                intent.setComponent(cn);
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
        }
        PackageInfoUtil.getAppDetailSettingIntent(context);
    }


    /**
     * 悬浮选择
     *
     * @param mDeviceDTO
     */
    public void suspensioSettingIntent(List<DeviceDTO> mDeviceDTO) {
        // Same search as selfStartManagerSettingIntent, but it reads alertWindowActivity.
        for (DeviceDTO mDeviceDTO2 : mDeviceDTO) {

            String alertWindowActivity = mDeviceDTO2.alertWindowActivity;
            if (TextUtils.isEmpty(alertWindowActivity)) {
                PackageInfoUtil.getAppDetailSettingIntent(context);
                return;
            }
            String[] split = alertWindowActivity.split("/");
            if (split != null && split.length == 2) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(split[0], split[1]);
                intent.setComponent(cn);
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
        }
        PackageInfoUtil.getAppDetailSettingIntent(context);
    }

    public void getAutoStartActivity() {
        userRestSource.getAutoStartActivity();
    }


    @Subscribe
    public void getAutoStartActivityResponse(UserRestResponse.GetAutoStartPageResponse getAutoStartPageResponse){
        // Non-200 codes and null data are dropped silently, so the view is never told of a failed
        // lookup.
        if(getAutoStartPageResponse.code == HttpURLConnection.HTTP_OK){
            if(getAutoStartPageResponse.data!= null) {
                autoStartPremissionView.getAutoStartPage(getAutoStartPageResponse.data);
            }
        }
    }
}
