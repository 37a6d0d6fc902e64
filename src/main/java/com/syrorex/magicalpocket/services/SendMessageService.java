/*
 * Takes a list of messages passed in an Intent, queues each one on MessageManager and sends them,
 * and can bring the app to the foreground afterwards. startService packs the list and a click flag
 * as extras. On Android 8.0 and later, when the app also targets that level, it starts the service
 * as a foreground service. onCreate posts the required foreground notification on a low-importance
 * channel, and onDestroy removes it.
 */
package com.syrorex.magicalpocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.common.MessageManager;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;

/**
 * 通知弹窗、发送
 */
public class SendMessageService extends BaseIntentService {

    public SendMessageService() {
        super("SendMessageService");
    }

    /**
     * The ArrayList goes in as a Serializable extra, matching getSerializableExtra in
     * onHandleIntent, so MessageDTO has to be serializable.
     */
    public static void startService(Context context, ArrayList<MessageDTO> messageDTOList, boolean isClick) {
        Intent intent = new Intent(context, SendMessageService.class);
        intent.putExtra("message", messageDTOList);
        intent.putExtra("isClick", isClick);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {  //Android 8.0以上
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must call startForeground soon after it
        // starts. The channel and notification are therefore set up here on any Android 8.0+
        // device, whatever the target level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android 8.0以上
            String CHANNEL_ONE_ID = "service";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, "后台服务", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID).build();
            int NOTIFY_ID = 100005;
            startForeground(NOTIFY_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android 8.0以上
            stopForeground(true);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            boolean isClick = intent.getBooleanExtra("isClick", false);
            ArrayList<MessageDTO> messageDTOList = (ArrayList<MessageDTO>) intent.getSerializableExtra("message");
            // A null or empty list does nothing at all, so the app is not brought forward either.
            if (messageDTOList != null && !messageDTOList.isEmpty()) {
                for (MessageDTO messageDTO : messageDTOList) {
                    MessageManager.getInstance().pushToQueue(messageDTO);
                }
                MessageManager.getInstance().send();
                // Brings the app forward only when the message was clicked and ProcessMonitor
                // reports that the app is not already in the foreground.
                if (!ProcessMonitor.isCompatForeground && isClick) {
                    ProcessMonitor.startAppToForeground(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
