/*
 * Handles a push open that carries a Base64-encoded JSON list of messages in the "sData" extra. It
 * marks the notification read and reports the click when a notifyId is present. It decodes the
 * list, queues each MessageDTO in the MessageManager singleton, triggers a send, and brings the
 * app to the foreground if needed. The activity always finishes, including when parsing throws.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class PushOpenShoppingOrderActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            String sData = intent.getStringExtra("sData");
            String nId = intent.getStringExtra("notifyId");
            if (!TextUtils.isEmpty(nId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext())
                        .readNotify(nId, 1);
                UploadMaidianStatsUtil.sendPushClick(nId);
            }
            if (!TextUtils.isEmpty(sData)) {
                // new String(byte[]) decodes with the platform default charset.
                String json = new String(Base64.decode(sData));
                // Gson builds an ArrayList for a Collection type, which is why the result can be
                // assigned to ArrayList.
                Type listType = new TypeToken<Collection<MessageDTO>>() {}.getType();
                ArrayList<MessageDTO> message = JsonUtil.getGSON().fromJson(json, listType);
                // A null result (blank JSON) or an empty list skips queueing and sending.
                if (message != null && !message.isEmpty()) {
                    for (MessageDTO messageDTO : message) {
                        MessageManager.getInstance().pushToQueue(messageDTO);
                    }
                    // The activity is already finishing here, so the isFinishing check below skips
                    // a second finish.
                    finish();

                    // Runs only after every message from the payload is queued.
                    MessageManager.getInstance().send();

                    // The app is raised only when it is not already in the foreground.
                    if (!ProcessMonitor.isCompatForeground) {
                        ProcessMonitor.startAppToForeground(PushOpenShoppingOrderActivity.this);
                    }
                }
            }
            // With no data or no message there is nothing to show, so the activity closes too.
            if (!isFinishing()) {
                finish();
            }
        } catch (Exception e) {
            // Bad Base64, malformed JSON or any other failure is logged, and the activity still
            // closes.
            LogUtil.e("我的  " + e.getMessage());
            finish();
        }
    }
}
