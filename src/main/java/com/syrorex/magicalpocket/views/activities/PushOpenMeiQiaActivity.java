/*
 * Opens the MeiQia customer-service chat from a push notification's deep link. onCreate acts only
 * when the intent carries a data URI. It then marks the notification read and reports the click if
 * a notifyId extra is present. If the app is not in the foreground, the URI is saved under
 * "open_deep" and the app is brought forward. Otherwise onLineService builds a chat intent that
 * carries as much visitor information as is known, starts it, and finishes this screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;

import java.util.HashMap;
import java.util.Map;

public class PushOpenMeiQiaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // All handling depends on the data URI; with none, nothing is marked read and no
        // navigation starts.
        if (uri != null) {
            String nId = intent.getStringExtra("notifyId");
            // The read call and the click report happen only for a non-empty notification id.
            if (!TextUtils.isEmpty(nId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext())
                    .readNotify(nId, 1);
                UploadMaidianStatsUtil.sendPushClick(nId);
            }
            // In the background case the link is stored and the app is raised rather than the
            // chat, so whatever reads "open_deep" decides what to open next.
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(PushOpenMeiQiaActivity.this);
            } else {
                onLineService();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    /**
     * Chooses one of three chat intents: full profile from the User object, user id only, or an
     * anonymous builder. Any exception while building or starting is caught and printed.
     */
    private void onLineService() {
        try {
            //-- 设置自定义访客资料，包括访客姓名、头像、电话
            Intent intent;
            User user = ZalteriaApplication.getUser_2();
            // Name, avatar and phone go in only when non-empty, but appUserId is always put in
            // this branch.
            if (user != null) {
                Map<String, String> infoMap = new HashMap<>();//创建顾客信息
                if (!TextUtils.isEmpty(user.getNickname())) {
                    infoMap.put("name", user.getNickname());//增加额外的字段
                }
                if (!TextUtils.isEmpty(user.getHeadPic())) {
                    infoMap.put("avatar", user.getHeadPic());
                }
                if (!TextUtils.isEmpty(user.getPhone())) {
                    infoMap.put("tel", user.getPhone());
                }
                infoMap.put("appUserId", user.getUserid());
                //创建
                intent = new MQIntentBuilder(this)
                        .setCustomizedId(user.getUserid()) //传入用户id
                        .setClientInfo(infoMap)
                        .build();
            } else {
                // With no User object, the stored user id is still used as the customized id if it
                // is non-empty.
                if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                    Map<String, String> infoMap = new HashMap<>();
                    infoMap.put("appUserId", ZalteriaApplication.getUserId_2());
                    intent = new MQIntentBuilder(this)
                            .setCustomizedId(ZalteriaApplication.getUserId_2()) //传入用户id
                            .setClientInfo(infoMap)
                            .build();
                } else {
                    // No user and no id: the chat opens without customized id or client info.
                    intent = new MQIntentBuilder(this).build();
                }
            }

            // Finishing first means back from the chat does not land on this empty screen.
            finish();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
