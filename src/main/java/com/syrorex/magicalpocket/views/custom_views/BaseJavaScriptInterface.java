/*
 * Bridges page script in a WebView to the app: each @JavascriptInterface method is called from the
 * page, and most of them post their work to mHandler before touching views or starting screens.
 * Answers go back to the page by running a script through webView.loadUrl. A user record is cached
 * at construction and used to open the privacy screen. shareAction parses the page's JSON and
 * either calls share, which picks link, image or text content and reports results through
 * umShareListener, or shows a share dialog. getDeviceInfo returns the map built by
 * createPhoneInfoMap.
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
import android.webkit.WebView;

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
import java.util.Set;

/**
 * JavaScript通用的接口
 */

public class BaseJavaScriptInterface {

    private Context context;
    private WebView webView;
    /**
     * Handler() binds to the looper of the constructing thread, and script calls arrive on a
     * WebView thread, so all view and activity work is posted here; the object has to be built on
     * the thread that owns webView.
     */
    Handler mHandler = new Handler();
    /**
     * Snapshot taken only at construction; it stays null if the user was logged out then, even
     * after a later login, so openPrivateAction does nothing until a new instance is built.
     */
    private User user;
    /**
     * Only the value 2 enables the height animation in getContentHeight; the two-argument
     * constructor leaves it 0.
     */
    private int h5Animation;

    public BaseJavaScriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        if (ZalteriaApplication.checkLogin()) {
            this.user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    public BaseJavaScriptInterface(Context context, WebView webView, int h5Animation) {
        this.context = context;
        this.webView = webView;
        this.h5Animation = h5Animation;
        if (ZalteriaApplication.checkLogin()) {
            this.user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    /**
     * @param isShowLogin 1代表显示登录页面
     */
    @JavascriptInterface
    public void getuid(final int isShowLogin) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 0, or a logged-in user, returns the real id; otherwise the page receives an
                // empty id, and only 1 also opens the login screen. With isShowLogin 2 and no
                // login, the callback gets '' and no screen opens.
                if (isShowLogin == 0 || ZalteriaApplication.checkLogin()) {
                    webView.loadUrl("javascript:getuid_callback('" + ZalteriaApplication.getUserId_2() + "')");
                } else {
                    webView.loadUrl("javascript:getuid_callback('')");
                    if (isShowLogin == 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("loginPage", "webView获取UserId登录");
                        MobclickAgent.onEvent(context, "0051", map);
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        intent.putExtra("maiDianType", 7);
                        // The login screen gets the extra type 7 and the page's original URL.
                        intent.putExtra("maiDianUrl", webView.getOriginalUrl());
                        context.startActivity(intent);
                    }

                }
            }
        });


    }

    /**
     * Unlike getuid(0), which returns the id even when logged out, this overload returns an empty
     * id unless logged in and never opens the login screen.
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

    @JavascriptInterface
    public void getAppVersion() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Version name and version code go to setAppVersion as two single-quoted string
                // arguments.
                webView.loadUrl("javascript:setAppVersion('" +
                        DeviceInfoUtil.getVersionName(context) + "','" +
                        DeviceInfoUtil.getVersionCode(context) + "')");
            }
        });
    }

    @JavascriptInterface
    public void getDeviceInfo(final String cbName) {
        // cbName is pasted straight into script text, so any name that is not a dotted identifier
        // path is dropped silently and the page gets no callback.
        if (!isCallbackName(cbName)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // The Gson text is wrapped in single quotes so the page receives it as one string
                // argument.
                String info = gson.toJson(createPhoneInfoMap());
                webView.loadUrl("javascript:" + cbName + "('" + info + "')");
            }
        });
    }

    /**
     * Accepts names such as "cb" or "app.onInfo" and rejects "", "a..b", "cb." and "1cb": each
     * dot-separated part must be non-empty, start with an identifier-start character and continue
     * with identifier characters only.
     */
    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Limit -1 keeps trailing empty parts, so a name ending in a dot is rejected instead of
        // passing as "cb".
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                // isJavaIdentifierPart also accepts ignorable control characters, so those are
                // excluded separately.
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }


    @JavascriptInterface
    public void shareAction(final String json) {
        // Null or empty JSON does nothing; when logged out the login screen is started directly
        // from the calling thread, not posted, and nothing is shared.
        if (!TextUtils.isEmpty(json)) {
            if (!ZalteriaApplication.checkLogin()) {
                context.startActivity(new Intent(context, UserLoginActivity.class));
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject p = JSON.parseObject(json);
                        //sharePlatform 大于0时直接分享到指定平台
                        if(p.containsKey("sharePlatform") && p.getInteger("sharePlatform") > 0){
                            share(p);
                        }else{
                            // Dialog type defaults to 8 when the page sends none.
                            int type = 8;
                            if(p.containsKey("type")) {
                                type = p.getInteger("type");
                            }
                            ShareForH5Dialog dialog = new ShareForH5Dialog((Activity) context, p, type);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            });

        }

    }

    /**
     * 打开隐私页面
     */
    @JavascriptInterface
    public void openPrivateAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no cached user the call is ignored.
                if (user != null) {
                    Intent intent = new Intent(context, PersonalPrivatedSettingActivity.class);
                    intent.putExtra("user", user);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    public void openWxAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The explicit launcher component is started in a new task; if that package is
                // missing, startActivity throws and the catch shows a prompt to install the
                // client.
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);

                } catch (Exception e) {
                    //打开失败
                    ToastFactory.showNormalToast("请先安装微信客户端");
                }
            }
        });


    }

    /**
     * 获取当前的版本号
     */
    @JavascriptInterface
    public String getVersion() {
        // Runs synchronously on the calling thread and returns "code/name", e.g. "23/2.1.0".
        return DeviceInfoUtil.getVersionCode(context) + "/" + DeviceInfoUtil.getVersionName(context);
    }

    /**
     * 隐藏mark，首引影藏小手动画
     */
    @JavascriptInterface
    public void setHandAnimationGone() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posts on the UI event bus; whatever subscribes to GoneHandAnimationResponse
                // reacts to it.
                BusProvider.getUiBusInstance().post(new MarkViewResponse.GoneHandAnimationResponse());
            }
        });
    }

    @JavascriptInterface
    public void getContentHeight(final int height) {
        // Any other h5Animation value ignores the reported height.
        if (h5Animation == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page reports height in dp; it is converted to pixels once before the
                    // animation starts.
                    final int heightTemp = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height);
                    // 创建一个ValueAnimator对象，将透明度从 0到1
                    final ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
                    anim.setDuration(300);
                    // 为ValueAnimator添加监听事件
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // 动态设置View的高度和透明度
                            float f = (Float) anim.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            // Height and alpha grow together over 300 ms: for 200dp at density 2,
                            // heightTemp is 400px and at f = 0.5 the view is 200px tall with alpha
                            // 0.5.
                            layoutParams.height = (int) (heightTemp * f);
                            // The view is made visible once its height passes 5px; nothing here
                            // hides it again.
                            if (layoutParams.height > 5) {
                                webView.setVisibility(View.VISIBLE);
                            }
                            webView.setLayoutParams(layoutParams);
                            webView.setAlpha(f);
                        }
                    });
                    // 启动动画
                    anim.start();
                }
            });
        }
    }

    /**
     * 打开推送设置
     */
    @JavascriptInterface
    public void openPushSetPage() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                gotoNotificationSetting((Activity) context);
            }
        });

    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closePageAction(final int action) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only action 1 finishes the activity; other values are ignored.
                if (action == 1) ((Activity) context).finish();
            }
        });
    }

    /**
     * Chooses a settings screen by SDK level and starts it for result with request code 1001; if
     * that throws, the general settings screen is started instead.
     */
    public static void gotoNotificationSetting(Activity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        Intent intent = new Intent();
        try {
            // From API 21 the app notification screen is used, with both the platform extras and
            // the "app_package"/"app_uid" extras filled in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 1001);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) { //4.4
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + DeviceInfoUtil.getPackageName(ZalteriaApplication.getContext())));
                activity.startActivityForResult(intent, 1001);
            } else {
                intent.setAction(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(intent, 1001);
            }
        } catch (Exception e) {

            // If this fallback also throws, the exception propagates to the caller.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1001);

        }


    }

    /**
     * 创建设备信息参数
     */
    public Map<String, Object> createPhoneInfoMap() {
        Map<String, Object> params = new HashMap<>();


        // Device fields are added only when the "uploadDevParams" preference is true; otherwise
        // the map holds only the ids and the login flag.
        if (SharedPreferenesUtil.getDefultBoolean(context, "uploadDevParams")) {
            params.put("dem", DeviceInfoUtil.getDem());  //系统分辩率
            params.put("os", DeviceInfoUtil.getOs());   //android .其它
            params.put("osv", DeviceInfoUtil.getOsv());  //操作系统的版本号
            params.put("model", DeviceInfoUtil.getModel());  //手机型号
            params.put("apv", DeviceInfoUtil.getVersionName(context)); //应用版本，versionName
            params.put("imei", DeviceInfoUtil.getImei(context));  //设备号（或VIN号）
            params.put("appChannel", DeviceInfoUtil.getAppChannel(context));  //应用渠道号
            params.put("versionCode", DeviceInfoUtil.getVersionCode(context)); //应用版本，versionCode
        }

        //应用ID
        params.put("appId", 5);
        //用户渠道ID
        params.put("userChannelId", 5);
        // The stored login user id is preferred, then the logged-out id; if both are empty the key
        // is left out.
        String userId = SharedPreferenesUtil.getLoginUser(context);

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        } else {
            String unLoginUserId = SharedPreferenesUtil.getUnLoginUserId(context);
            if (!TextUtils.isEmpty(unLoginUserId)) {
                params.put("userId", unLoginUserId);
            }
        }
        //是否登录。1：登录；0：未登录
        params.put("isLogin", TextUtils.isEmpty(SharedPreferenesUtil.getLoginUser(context)) ? 0 : 1);

        //清除为空的参数
        cleanNullParams(params);
        return params;
    }

    /**
     * Removing through the iterator avoids the ConcurrentModificationException that map.remove
     * during iteration would throw.
     */
    public void cleanNullParams(Map<String, Object> params) {
        //迭代删除 JAVA中标准的迭代删除集合的方法
        Set<Map.Entry<String, Object>> param = params.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = param.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            if (next.getValue() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据类型分享的最新
     */
    public void share(JSONObject json) {

        //sharePlatform: 1 微信好友 2 微信朋友圈 3 微博 4 QQ 5 QQ空间
        int sharePlatform = json.getInteger("sharePlatform");
        // Missing keys yield null strings, which the TextUtils.isEmpty checks below treat as
        // absent.
        String shareTitle = json.getString("shareTitle");
        String shareDescription = json.getString("shareDescription");
        String shareLink = json.getString("shareLink");
        String shareImg = json.getString("shareImg");
        String shareText = json.getString("shareText");
        // Codes 1 to 5 map to the five platforms; any other code falls back to the same platform
        // as 1.
        final SHARE_MEDIA finalPlatform;
        if (sharePlatform == 1) {
            finalPlatform = SHARE_MEDIA.WEIXIN;
        } else if (sharePlatform == 2) {
            finalPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (sharePlatform == 3) {
            finalPlatform = SHARE_MEDIA.SINA;
        } else if (sharePlatform == 4) {
            finalPlatform = SHARE_MEDIA.QQ;
        } else if (sharePlatform == 5) {
            finalPlatform = SHARE_MEDIA.QZONE;

        } else {
            finalPlatform = SHARE_MEDIA.WEIXIN;
        }
        // Content priority is link, then image, then text; with none of them a toast reports
        // nothing to share.
        if (!TextUtils.isEmpty(shareLink)) {
            UMWeb web = new UMWeb(shareLink);
            if (!TextUtils.isEmpty(shareTitle)) {
                web.setTitle(shareTitle);
            }
            // The description falls back to the title when the description is empty.
            if (!TextUtils.isEmpty(shareDescription) || !TextUtils.isEmpty(shareTitle)) {
                web.setDescription(!TextUtils.isEmpty(shareDescription) ? shareDescription : shareTitle);
            }
            // Without an image URL the app icon is used as the thumbnail.
            web.setThumb(TextUtils.isEmpty(shareImg) ? new UMImage(context, R.mipmap.icon) : new UMImage(context, shareImg));
            new ShareAction((Activity) context).withMedia(web)
                    .setPlatform(finalPlatform)
                    .setCallback(umShareListener).share();
        } else if (!TextUtils.isEmpty(shareImg)) {
            // The image is downloaded on a worker thread and shared from the UI thread; if the
            // download or decode fails the bitmap is null and nothing happens, with no message.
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
            new ShareAction((Activity) context)
                    .withText(shareText)
                    .setPlatform(finalPlatform)
                    .setCallback(umShareListener).share();
        } else {
            ToastFactory.showNormalToast("没有要分享的内容");
        }

    }

    /**
     * Returns null for a malformed URL, an IOException or data BitmapFactory cannot decode; the
     * stream and connection are released in finally on every path.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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
     * One listener serves the link, image and text share paths.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful share shows a follow-up popup through PopShowUtil.
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error message containing code 2008 on either WEIXIN enum platform gets an install
            // prompt; every other failure gets a generic failure toast.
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
    };
}
