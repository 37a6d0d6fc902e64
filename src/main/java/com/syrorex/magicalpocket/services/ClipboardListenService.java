package com.syrorex.magicalpocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.clipboard.ClipboardTipController;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardListenService extends Service{
    private static final int GRAY_SERVICE_ID = 1001;
    private ClipboardManager mClipboardWatcher;
    private MyBinderB myBinderB = new MyBinderB();//控制业务方法间的调用组件
    public long previousCheckClipboardTime;
    private MyBroadcastReceiver mBroadcastReceiver;
    private ClipboardTipController mTipViewController;

    public static void startService(Context context) {
        if (!ServiceUtil.isServiceRunning(context, ClipboardListenService.class)) {
            Intent intent = new Intent(context, ClipboardListenService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {  //Android 8.0以上
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinderB;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android 8.0以上
            NotificationChannel notificationChannel = new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            startForeground(GRAY_SERVICE_ID, new Notification.Builder(this, "service").build());
        }
        mClipboardWatcher = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardWatcher.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        //添加广播接收者，关闭状态栏，杜绝因不正常导致的类似无法复制的情况
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter mFilter=new IntentFilter();
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mBroadcastReceiver,mFilter);
        BusProvider.getDataBusInstance().register(this);
    }

    /**
     * 注册一个是否有发生copy行为的listener
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {

        public void onPrimaryClipChanged() {
                long currentTime = System.currentTimeMillis();

                if((currentTime - previousCheckClipboardTime) < 200) {
                    //短时间响应多次去重
                    previousCheckClipboardTime = currentTime;
                    return;
                } else {
                    previousCheckClipboardTime = currentTime;
                    performClipboardCheck();
                }
        }
    };

    /**
     * 通过正则表达式匹配检测粘贴板内容，如果需要符合业务要求，展示tips，可在此修改
     */
    private void performClipboardCheck() {
        try {
            if(mClipboardWatcher.hasPrimaryClip()) {
                ClipData clipData = mClipboardWatcher.getPrimaryClip();
                if( clipData == null || clipData.getItemCount() <= 0
                        || clipData.getItemAt(0) == null
                        || TextUtils.isEmpty(clipData.getItemAt(0).getText())){
                    return;
                }
                String text = clipData.getItemAt(0).getText().toString();
                if(TextUtils.isEmpty(text)) {
                    return;
                }

                //正则持久化修改， 优化
                String regular = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "taobao_code_regular");
                String tkl_regular =  "(?!.*MMSJ1Qqg6l0)(?!＄m[0-9a-zA-Z]{8,16}w￥)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html{0,1}\\?.*id=[0-9]{8,16}"+//淘宝
                        "|https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}.html" +
                        "|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html" +/*京东*/
                        "|(https{0,1}" + ":\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)" +
                        "|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";
                Pattern p = Pattern.compile(TextUtils.isEmpty(regular) ? tkl_regular : regular);//淘宝口令、淘宝链接
                Matcher m = p.matcher(text);
                if(m.find()) {
                    if (!SharedPreferenesUtil.isForeground(ZalteriaApplication.getContext())) {//如果在后台，执行检测逻辑
                        showContent(text,1);
                    }
                } else {//非口令或非满足特定内容，需要判断是否为链接
                    Pattern pattern = Pattern
                            .compile(
                                    "(http|https)+://[^\\s]*",
                                    Pattern.CASE_INSENSITIVE
                            );
                    Matcher match = pattern.matcher(text);
                    boolean matchFound = match.find();
                    if (matchFound) {
                        String clipUrl = match.group();
                        if (clipUrl.contains("apk") || clipUrl.contains("pdf")) {
                            return;
                        }
                        showContent(clipUrl, 0);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        mClipboardWatcher.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        if (mTipViewController != null) {
            mTipViewController.setViewDismissHandler(null);
            mTipViewController = null;
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
        Intent intent=new Intent();
        intent.setClass(this, ClipboardListenService.class);
        startService(intent);//重新启动自己
    }

    /**
     * 展示剪贴板内容提示view
     */
    private void showContent(String content, int type){
        if (mTipViewController == null) {
            mTipViewController = new ClipboardTipController(this);
        }
        mTipViewController.show(content,type);
    }

    /**
     * 用于让activity和service进行通信
     */
    public class MyBinderB extends Binder {
        public ClipboardListenService getService() {
            return ClipboardListenService.this; // 返回ClipService
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTipViewController != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                mTipViewController.removePoppedViewAndClear();
            }
            if(Intent.ACTION_TIME_TICK.equals(intent.getAction())){
                ClipboardListenSlaveService.startService(ClipboardListenService.this);
            }
        }
    }
}
