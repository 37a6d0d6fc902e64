package com.syrorex.magicalpocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FileCallback;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ProgressListener;
import com.zalteria.common.utils.ProgressResponseBody;
import com.zalteria.common.utils.ServiceUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class APKDownLoadService extends Service {
    private Context mContext;
    String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"zalteria";
    private String downUrl;
    private String destFileName = "meiwulist.apk";
    private NotificationCompat.Builder builder;
    private static NotificationManager notificationManager;//管理通知
    private static int NOTIFY_ID = 1000;
    private int preProgress =0;
    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this,"service")
                    .build();
            this.startForeground(100008, notification);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            downUrl = intent.getStringExtra("downurl");
            if (!TextUtils.isEmpty(downUrl)){
                loadFile();
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }
    private void loadFile() {
        Request request = new Request.Builder()
                .url(downUrl)
                .build();
        initOkHttpClient().newCall(request).enqueue(new FileCallback(cacheDir,destFileName){

            @Override
            public void onSuccess(File file) {
                installApk(file);
                stopSelf();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                stopSelf();
            }
        });
    }

    private void installApk(File file) {
        try {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(this, "com.syrorex.magicalpocket.fileprovider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.MINUTES);
        builder.writeTimeout(1000, TimeUnit.MINUTES);
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), progressListener)).build();
            }
        });
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns!=null){
            builder.dns(dns);
        }
        return builder.build();
    }
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (contentLength > 0) {
                    int p= (int) ((100* bytesRead) / contentLength);
                    BusProvider.getDataBusInstance().post(new MainViewResponse.UpdateApkDownloadProgressResponse(p));
                }
        }
    };
    public void initNotification() {
        builder = new NotificationCompat.Builder(mContext,"service")
                .setSmallIcon(R.mipmap.icon)
                .setContentText("0%")
                .setContentTitle("神奇口袋新版本更新")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify( NOTIFY_ID, builder.build()); // 通过通知管理器发送通知
    }
    public void updateNotification(long progress) {
        int p = (int)progress;
        if (preProgress<p){
            builder.setContentText(progress+"%");
            builder.setProgress(100,p,false);
            notificationManager.notify( NOTIFY_ID, builder.build()); // 重新通过通知管理器发送通知
        }
        this.preProgress = p;

    }
    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }
    public static void startService(Context context,String downUrl){
        if (!ServiceUtil.isServiceRunning(context, APKDownLoadService.class)){
            Intent intent = new Intent(context,APKDownLoadService.class);
            intent.putExtra("downurl",downUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
    public static void stopService(Context context){
        if (ServiceUtil.isServiceRunning(context, APKDownLoadService.class)){
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFY_ID);
            }
            Intent intent = new Intent(context,APKDownLoadService.class);
            context.stopService(intent);
        }
    }
}
