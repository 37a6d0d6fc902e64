/*
 * Bridges JavaScript running in a WebView to native app actions. Each @JavascriptInterface method
 * is called from page script, and most post their work to mHandler and then answer the page by
 * loading a javascript: URL that calls a named callback function. The logged-in user is read from
 * the database once, when the object is built, and openPrivateAction depends on that snapshot.
 * Share requests go from shareAction either to a dialog or to share, which picks link, image or
 * text content and reports the outcome through the shared umShareListener. createPhoneInfoMap and
 * cleanNullParams build the device payload for getDeviceInfo, and gotoNotificationSetting is a
 * static helper that needs no instance.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.views.activities.PersonalPrivatedSettingActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.dialog.ShareForH5Dialog;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The share, dialog, notification-settings and close paths cast context to Activity, so the host
 * must be an Activity for them; the other paths use it only as a Context.
 */
public class BaseJavaScriptInterface1 {

    private Context context;
    private WebView webView;
    /**
     * Created on the thread that builds this object, so posted runnables run on that thread's
     * looper. Bridge calls are routed through it so that WebView and activity calls happen there,
     * not on the thread the bridge call arrives on.
     */
    Handler mHandler = new Handler();
    /**
     * Loaded only if the app reports a login when this object is built; otherwise it stays null
     * for the object's lifetime, even after a later login.
     */
    private User user;
    /**
     * Only the value 2 enables the height animation in getContentHeight; the two-argument
     * constructor leaves it at 0.
     */
    private int h5Animation;

    public BaseJavaScriptInterface1(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        // Reads the user record once, here; openPrivateAction relies on this snapshot.
        if (ZalteriaApplication.checkLogin()) {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    public BaseJavaScriptInterface1(Context context, WebView webView, final int h5Animation) {
        this.context = context;
        this.webView = webView;
        this.h5Animation = h5Animation;
        if (ZalteriaApplication.checkLogin()) {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }


    /**
     * Answers getuid_callback with the user id. showLogin 0 returns the id whether or not anyone
     * is logged in; any other value returns it only when logged in and sends an empty string
     * otherwise. Only showLogin 1 also opens the login screen, so for example 2 gives an empty
     * answer with no prompt.
     */
    @JavascriptInterface
    public void getuid(final int showLogin) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {


                if (showLogin == 0 || ZalteriaApplication.checkLogin()) {
                    webView.loadUrl("javascript:getuid_callback('" + ZalteriaApplication.getUserId_2() + "')");
                } else {
                    webView.loadUrl("javascript:getuid_callback('')");
                    if (showLogin == 1) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("loginPage", "webView获取UserId登录");
                        // Records an analytics event for this entry point before launching login;
                        // the two extras pass a type value and the page's original URL to the
                        // login screen.
                        MobclickAgent.onEvent(context, "0051", map);
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        intent.putExtra("maiDianType", 7);
                        intent.putExtra("maiDianUrl", webView.getOriginalUrl());
                        context.startActivity(intent);
                    }
                }

            }
        });
    }


    /**
     * Sends the same callback as the one-argument form but never prompts: the id when logged in,
     * otherwise an empty string.
     */
    @JavascriptInterface
    public void getuid() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZalteriaApplication.checkLogin()) {
                    webView.loadUrl("javascript:getuid_callback('" + ZalteriaApplication.getUserId_2() + "')");
                } else {
                    webView.loadUrl("javascript:getuid_callback('')");
                }
            }
        });
    }

    /**
     * Sends the version name, then the version code, to the page's setAppVersion function, both
     * quoted as strings.
     */
    @JavascriptInterface
    public void getAppVersion() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:setAppVersion('" + DeviceInfoUtil.getVersionName(context) + "','" + DeviceInfoUtil.getVersionCode(context) + "')");
            }
        });
    }

    /**
     * The page chooses the callback name; Gson serializes the device map to JSON, which is passed
     * as a single-quoted string argument.
     */
    @JavascriptInterface
    public void getDeviceInfo(final String callBackName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + callBackName + "('" + new Gson().toJson(createPhoneInfoMap()) + "')");
            }
        });
    }


    /**
     * When not logged in, this opens the login screen directly from the calling thread and drops
     * the request. When logged in, parsing and dispatch run on mHandler, and any exception there,
     * such as a parse failure or a context that is not an Activity, is only logged.
     */
    @JavascriptInterface
    public void shareAction(final String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (!ZalteriaApplication.checkLogin()) {
            context.startActivity(new Intent(context, UserLoginActivity.class));
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = JSON.parseObject(json);
                        // A positive sharePlatform shares straight to that platform. Zero, a
                        // negative value or a missing key shows the share dialog instead, with
                        // type defaulting to 8 when absent.
                        if (object.containsKey("sharePlatform") && object.getInteger("sharePlatform") > 0) {
                            share(object);
                        } else {
                            int type = 8;
                            if (object.containsKey("type")) {
                                type = object.getInteger("type");
                            }
                            new ShareForH5Dialog((Activity) context, object, type).show();
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            });
        }


    }

    /**
     * Does nothing when no user was loaded at construction, so the settings screen never opens
     * without a user record to pass.
     */
    @JavascriptInterface
    public void openPrivateAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    Intent intent = new Intent(context, PersonalPrivatedSettingActivity.class);
                    intent.putExtra("user", user);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Launches the launcher activity of the package named in componentName as a new task. If that
     * start throws, for instance because the package is not installed, a toast prompts
     * installation instead.
     */
    @JavascriptInterface
    public void openWxAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    context.startActivity(intent);

                } catch (Exception e) {
                    ToastFactory.showNormalToast("请先安装微信客户端");
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread and returns the code and name joined by a slash;
     * for example, code 12 and name 1.2.0 give "12/1.2.0".
     */
    @JavascriptInterface
    public String getVersion() {
        return DeviceInfoUtil.getVersionCode(context) + "/" + DeviceInfoUtil.getVersionName(context);
    }

    /**
     * Webview移除新手教程动画
     */
    @JavascriptInterface
    public void setHandAnimationGone() {
        // Posts the event on the UI bus so that subscribers elsewhere remove the animation; this
        // class holds no reference to the animation itself.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getUiBusInstance().post(new MarkViewResponse.GoneHandAnimationResponse());
            }
        });

    }

    /**
     * height is in dp; the call is ignored unless h5Animation is 2.
     */
    @JavascriptInterface
    public void getContentHeight(final int height) {

        //设置h5高度
        if (h5Animation == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final int heightTemp = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height);
                    // Grows the WebView from 0 to the target height and fades it in over 300 ms.
                    // If dip2px turns height into 300 px, then at animated value 0.5 the height is
                    // 150 px and the alpha is 0.5.
                    final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
                    anim.setDuration(300);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            float rate = (float) anim.getAnimatedValue();
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = (int) (heightTemp * rate);
                            // Visibility is switched on only once the view is more than 5 px tall,
                            // so it is not shown during the first near-zero frames.
                            if (params.height > 5) {
                                webView.setVisibility(View.VISIBLE);
                            }
                            webView.setLayoutParams(params);
                            webView.setAlpha(rate);
                        }
                    });
                    anim.start();
                }
            });
        }
    }

    /**
     * h5打开推送开关
     */
    @JavascriptInterface
    public void openPushSetPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Casts context, so this needs an Activity host.
                gotoNotificationSetting((Activity) context);
            }
        });
    }


    /**
     * Only action 1 finishes the host Activity; all other values are ignored.
     */
    @JavascriptInterface
    public void closePageAction(final int action) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (action == 1) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 跳转到通知设置页面
     *
     * @param context
     */
    public static void gotoNotificationSetting(Activity context) {
        // Picks a settings screen by API level. Level 21 and up opens the app's notification
        // settings, passing package and uid under both the platform extra keys and the
        // app_package/app_uid keys. Exactly 19 opens the app details page, and every other level
        // gets the general settings. In all cases the result returns to the given Activity under
        // request code 1001.
        final int apiLevel = Build.VERSION.SDK_INT;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        try {
            if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent, 1001);
            } else if (apiLevel == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + DeviceInfoUtil.getPackageName(ZalteriaApplication.getContext())));
                context.startActivityForResult(intent, 1001);
            } else {
                context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1001);
            }
        } catch (Exception e) {
            // Any failure to start the chosen screen, such as no activity resolving the intent,
            // falls back to the general settings page.
            context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1001);
        }

    }

    /**
     * Device fields are added only when the uploadDevParams preference is true, while appId,
     * userChannelId and isLogin are always present. userId prefers the logged-in id, falls back to
     * the not-logged-in id, and is omitted when both are empty.
     */
    public Map<String, Object> createPhoneInfoMap() {
        Map<String, Object> map = new HashMap<>();

        // 手机基本信息
        if (SharedPreferenesUtil.getDefultBoolean(context, "uploadDevParams")) {
            map.put("dem", DeviceInfoUtil.getDem());
            map.put("os", DeviceInfoUtil.getOs());
            map.put("osv", DeviceInfoUtil.getOsv());
            map.put("model", DeviceInfoUtil.getModel());
            // 补充APP版本
            map.put("apv", DeviceInfoUtil.getVersionName(context));
            // 补充imei
            map.put("imei", DeviceInfoUtil.getImei(context));
            //存入应用渠道号
            map.put("appChannel", DeviceInfoUtil.getAppChannel(context));
            //存入应用代号
            map.put("versionCode", DeviceInfoUtil.getVersionCode(context));
        }
        map.put("appId", 5);
        map.put("userChannelId", 5);
        String loginUserId = SharedPreferenesUtil.getLoginUser(context);
        if (!TextUtils.isEmpty(loginUserId)) {
            map.put("userId", loginUserId);
        } else {
            String uinLoginUserUid = SharedPreferenesUtil.getUnLoginUserId(context);
            if (!TextUtils.isEmpty(uinLoginUserUid)) {
                map.put("userId", uinLoginUserUid);
            }
        }
        // isLogin comes from the stored login id alone, so it can be 0 while userId holds the
        // fallback id.
        map.put("isLogin", TextUtils.isEmpty(SharedPreferenesUtil.getLoginUser(context)) ? 0 : 1);
        // Drops keys whose getters returned null, so the JSON handed to the page has no null
        // fields.
        cleanNullParams(map);
        return map;
    }


    /**
     * Removes entries through the iterator; removing through the map during the loop would throw
     * ConcurrentModificationException.
     */
    public void cleanNullParams(Map<String, Object> map) {
        for (Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            }
        }
    }


    /**
     * json格式{"sharePlatform":1,"shareTitle":"...","shareDescription":"...","shareLink":"...","shareImg":"...","shareText":"..."}
     *
     * @param jsonObject
     */
    public void share(JSONObject jsonObject) {
        // Callers must supply sharePlatform, because the Integer is unboxed here; shareAction
        // calls this only after checking that the key exists and is positive.
        int sharePlatform = jsonObject.getInteger("sharePlatform");// 1微信,2微信朋友圈,3微博,4QQ,5QQ空间
        String shareTitle = jsonObject.getString("shareTitle");
        String shareDescription = jsonObject.getString("shareDescription");
        String shareLink = jsonObject.getString("shareLink");
        String shareImg = jsonObject.getString("shareImg");
        String shareText = jsonObject.getString("shareText");

        // Codes 1 to 5 each select a platform; any other value falls back to the same default as
        // code 1.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if (sharePlatform == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (sharePlatform == 2) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (sharePlatform == 3) {
            platform = SHARE_MEDIA.SINA;
        } else if (sharePlatform == 4) {
            platform = SHARE_MEDIA.QQ;
        } else if (sharePlatform == 5) {
            platform = SHARE_MEDIA.QZONE;
        } else {
            platform = SHARE_MEDIA.WEIXIN;
        }

        // Content is chosen by priority: a link wins over an image, and an image over text. With
        // none of them, a toast reports that there is nothing to share.
        if (!TextUtils.isEmpty(shareLink)) {
            UMWeb web = new UMWeb(shareLink);
            if (!TextUtils.isEmpty(shareTitle)) {
                web.setTitle(shareTitle);
            }
            // The description falls back to the title: title "A" with an empty description sets
            // both to "A". When both are empty, neither is set.
            if (!TextUtils.isEmpty(shareDescription) || !TextUtils.isEmpty(shareTitle)) {
                web.setDescription(TextUtils.isEmpty(shareDescription) ? shareTitle : shareDescription);
            }

            // Without an image URL, the app icon resource becomes the thumbnail.
            web.setThumb(TextUtils.isEmpty(shareImg) ? new UMImage(context, R.mipmap.icon) : new UMImage(context, shareImg));
            new ShareAction((Activity) context).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(umShareListener).share();

        } else if (!TextUtils.isEmpty(shareImg)) {

            // The image is downloaded on a worker thread, then the share starts on the UI thread;
            // a failed download yields null and the share is silently skipped.
            final SHARE_MEDIA finalPlatform = platform;
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {

                    final Bitmap bitmap = returnBitmap(shareImg);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                UMImage image = new UMImage(context, bitmap);
                                image.setThumb(new UMImage(context, bitmap));
                                new ShareAction((Activity) context).withMedia(image)
                                        .setPlatform(finalPlatform)
                                        .setCallback(umShareListener).share();
                            }
                        }
                    });
                }
            });

        } else if (!TextUtils.isEmpty(shareText)) {
            new ShareAction((Activity) context).withText(shareText)
                    .setPlatform(platform)
                    .setCallback(umShareListener).share();

        } else {
            ToastFactory.showNormalToast("没有要分享的内容");
        }

    }

    /**
     * Blocks on the network, so it is called only from the worker thread in share. Returns null on
     * a malformed URL, on any IOException, or on data that BitmapFactory cannot decode.
     */
    private Bitmap returnBitmap(String url) {
        URL fileURL = null;
        Bitmap bitmap = null;

        try {
            fileURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // malformed address: nothing to download
        if (fileURL == null) {
            return bitmap;
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) fileURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released in finally, so they are closed after both
            // success and failure.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }


    /**
     * Shared by every share path: onResult shows a popup, error and cancel show toasts, and
     * onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error whose message contains the 2008 error-code text, on a platform whose name
            // contains WEIXIN, gets an install prompt; every other error gets a generic failure
            // toast.
            if (t.getMessage().contains("错误码：2008") && platform.name().contains("WEIXIN")) {
                ToastFactory.showNormalToast("请安装微信客户端");
            } else {
                ToastFactory.showNormalToast("分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
