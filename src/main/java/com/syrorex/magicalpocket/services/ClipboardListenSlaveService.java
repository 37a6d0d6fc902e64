package com.syrorex.magicalpocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.zalteria.common.utils.ServiceUtil;

/**
 * 守护进程service
 */
public class ClipboardListenSlaveService extends Service {
    TimeReceiver mBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            startForeground(1002, new Notification.Builder(this, "service").build());
        }
        mBroadcastReceiver = new TimeReceiver();
        IntentFilter mFilter=new IntentFilter();
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mBroadcastReceiver,mFilter);
    }

    public class TimeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(Intent.ACTION_TIME_TICK.equals(intent.getAction())){
                ClipboardListenService.startService(ClipboardListenSlaveService.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        startService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    public static void startService(Context context){
        if (!ServiceUtil.isServiceRunning(context, ClipboardListenSlaveService.class)){
            Intent intent = new Intent(context,ClipboardListenSlaveService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
