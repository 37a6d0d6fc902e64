package com.syrorex.magicalpocket;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.UncaughtExceptionHandler;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.PingCeScoreDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: process-wide session helpers, flags and caches, and the SDK start-up.
 * The session lives in the "zalteria_config" preferences (login_user, token, un_login_user)
 * and in the logged-in user's own database (UserDbSource).
 */
public class ZalteriaApplication extends Application {

    private static Application context;

    /** 0 once LaunchActivity has run in this process. */
    public static int isKilled = -1;
    public static long startAppTime;
    /** Set when a Taobao password is found on the clipboard; OpenTaoPasswordDialog times its lookup from it. */
    public static long getTKLStartTime;
    /** True while OpenTaoPasswordDialog is up; DialogManager only queues then. */
    public static boolean openPasswordDialogShow;
    public static boolean ad_already_show;
    public static boolean isJumpOver;
    public static boolean isLoginSuccessCurrent;
    public static boolean click_into_wen_zhang_tip_first;
    public static boolean into_ding_mei_wu_qing_dan_page;
    /** More than 14 days passed between the last start and this one. */
    public static boolean isFromThisToLastTime14;

    /** Review build: config's willUpVersion equals this version. */
    public static boolean isCommitVersion;
    public static boolean showSexAge;
    public static int showSexAgeTime;
    public static boolean initQuickLogin;
    public static boolean isMeiqiaInitSuccess;

    /** Items already reported as shown, so each impression goes out once. */
    public static List<Object> showStatsList = new ArrayList<>();
    public static List<String> recommendRecordSyncList;
    public static List<String> recommendGoodRecordSyncList;
    public static List<HandAnimationDTO> handAnimationDTOS = new ArrayList<>();
    public static List<SourceDTO> sourceScriptList;
    public static List<Tag> haowenTagList;
    public static int categoryCount;
    public static String mainTopImage;
    public static String mainCommonImage;
    /** Shared loading animation. */
    public static LottieComposition composition;

    private static List<PingCeScoreDTO> goodStarList;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        startAppTime = System.currentTimeMillis();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        // The camera and crop intents are given file:// uris (Uri.fromFile), which API 24+ rejects
        // under the default VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initFresco();
        composition = LottieCompositionFactory.fromAssetSync(this, "load_action.json").getValue();
        ProcessMonitor.attach(this);

        long lastStart = SharedPreferenesUtil.getDefultLong(this, SharedPreferenesUtil.APP_START_TIME_INTERVAL_FROM_THIS_TO_LAST);
        isFromThisToLastTime14 = lastStart > 0 && startAppTime - lastStart > 14L * 24 * 60 * 60 * 1000;
        SharedPreferenesUtil.setDefultLong(this, SharedPreferenesUtil.APP_START_TIME_INTERVAL_FROM_THIS_TO_LAST, startAppTime);
        // Header pictures stored from the last config; the top one only until its valid time.
        if (SharedPreferenesUtil.getDefultLong(this, SharedPreferenesUtil.MAIN_TOP_IMG_VALID_TIME) > startAppTime) {
            mainTopImage = SharedPreferenesUtil.getDefultString(this, SharedPreferenesUtil.MAIN_TOP_IMG);
        }
        mainCommonImage = SharedPreferenesUtil.getDefultString(this, SharedPreferenesUtil.MAIN_COMMON_IMG);

        // SDKs that read device information start only after the user agreed (LaunchActivity).
        if (SharedPreferenesUtil.getDefultBoolean(this, SharedPreferenesUtil.LUNCH_XIE_YI_DIALOG)) {
            initGetInfoSDK();
        }
    }

    private void initFresco() {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);
        ApplicationInfo info = getApplicationInfo();
        // Off a device (Robolectric) there is no native library folder: SoLoader needs one to
        // exist, and the pipeline must then use its Java decoders and memory.
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = getFilesDir().getAbsolutePath();
            builder.experiment().setNativeCodeDisabled(true);
        }
        Fresco.initialize(this, builder.build());
    }

    public static Application getContext() {
        return context;
    }

    /**
     * Starts the SDKs that collect device data: Umeng analytics (app key and channel from the
     * manifest meta-data UMENG_APPKEY / UMENG_CHANNEL), the X5 WebView core, which falls back
     * to the system WebView where no core can be loaded, and the one-click login, whose number
     * is prefetched once it is ready (1022) so the login panel can offer it.
     */
    public void initGetInfoSDK() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    initQuickLogin = true;
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            MainActivity.phoneInfoStatusSuccess = code == 1022;
                        }
                    });
                }
            }
        });
        try {
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    LogUtil.d("x5 core: " + isX5);
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Before a WeChat / QQ / Weibo login: registers the app with WeChat and prepares the share
     * API that runs the platform authorisation.
     */
    public static void initThirdPartyLogin() {
        WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
        UMShareAPI.get(context);
    }

    /**
     * Ties the Umeng account to the logged-in user (isLogin) or to the guest id; only a changed
     * id is sent again.
     */
    public static void initUmengAlias(boolean isLogin) {
        String alias = isLogin ? getLoginUserId() : getUnLoginUserId();
        if (TextUtils.isEmpty(alias)
                || alias.equals(SharedPreferenesUtil.getDefultString(context, SharedPreferenesUtil.LAST_UMENG_ALIAS))) {
            return;
        }
        MobclickAgent.onProfileSignIn(alias);
        SharedPreferenesUtil.setDefultString(context, SharedPreferenesUtil.LAST_UMENG_ALIAS, alias);
    }

    /** Huawei and Honor devices take their push through HMS. */
    public static boolean startHuaweiPush() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // ---- session ----

    public static boolean checkLogin() {
        return !TextUtils.isEmpty(SharedPreferenesUtil.getLoginUser(context));
    }

    /** The logged-in user id, "" when logged out. */
    public static String getLoginUserId() {
        return SharedPreferenesUtil.getLoginUser(context);
    }

    /** The server id given to this device while nobody is logged in. */
    public static String getUnLoginUserId() {
        return SharedPreferenesUtil.getUnLoginUserId(context);
    }

    /** The logged-in user id, else the guest id; never null. */
    public static String getUserId_2() {
        String userId = getLoginUserId();
        return TextUtils.isEmpty(userId) ? getUnLoginUserId() : userId;
    }

    /** The logged-in user's stored profile, null when logged out. */
    public static User getUser_2() {
        if (!checkLogin()) {
            return null;
        }
        UserDbSource userDbSource = DataCenter.getUserDbSource(context);
        return userDbSource == null ? null : userDbSource.loadUserInfoByUserid();
    }

    /** The user follows at least one person or source. */
    public static boolean checkFollow() {
        User user = getUser_2();
        if (user == null) {
            return false;
        }
        int users = user.getFollowCount() == null ? 0 : user.getFollowCount();
        int sites = user.getFollowSiteCount() == null ? 0 : user.getFollowSiteCount();
        return users + sites > 0;
    }

    /**
     * Drops the login (user id and token), closes the user's database sources and tells the
     * main screen, which clears the user's preferences, switches the alias to the guest id and
     * prefetches the one-click login number again.
     */
    public static void logOut() {
        SharedPreferenesUtil.clearLoginUser(context);
        DataCenter.cleanUserinfo();
        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLogoutResponse());
        BusProvider.getDataBusInstance().post(new MainViewResponse.LogoutInitQuickLoginResponse());
    }

    // ---- user settings and config ----

    /** The user's category sort (0 manual, 1 by time, 2 by name); type 0 articles, 1 goods. */
    public static int getCategorySort(int type) {
        User user = getUser_2();
        return user == null ? 0 : user.getCategorySort();
    }

    /** A category from the cached list of the user's goods (isGood 1) or article categories. */
    public static CategoryDTO getCategoryGood(String categoryId, int isGood) {
        String json = SharedPreferenesUtil.getDefultString(context,
                isGood == 1 ? SharedPreferenesUtil.USER_HAOWU_CATEGORY_LIST : SharedPreferenesUtil.USER_HAOWEN_CATEGORY_LIST);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<CategoryDTO> list = JsonUtil.getGSON().fromJson(json, new TypeToken<List<CategoryDTO>>() {
        }.getType());
        for (CategoryDTO categoryDTO : list) {
            if (categoryDTO.id != null && categoryDTO.id.equals(categoryId)) {
                return categoryDTO;
            }
        }
        return null;
    }

    /** Loads the review star levels (runs the request on the calling thread). */
    public static void getGoodStarContent() {
        PocketRestResponse.ListPingceScoreResponse response = DataCenter.getPocketRestSource(context).listPingceScoreSync();
        if (response.code != null && response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            Gson gson = JsonUtil.getGSON();
            goodStarList = gson.fromJson(gson.toJson(response.data), new TypeToken<List<PingCeScoreDTO>>() {
            }.getType());
        }
    }

    /** Star levels by score, null until loaded. */
    public static List<PingCeScoreDTO> getGoodStarList() {
        return goodStarList;
    }

    // Config "siteCommentOpen" lists the sources that have comments, the same-collectors list and
    // the copyright note switched on.
    private static boolean isSiteOpen(String sourceId) {
        String json = SharedPreferenesUtil.getDefultString(context, SharedPreferenesUtil.SITE_COMMENT_OPEN);
        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(json)) {
            return false;
        }
        List<String> sources = JsonUtil.getGSON().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return sources != null && sources.contains(sourceId);
    }

    public static boolean isCommentOpen(String sourceId) {
        return isSiteOpen(sourceId);
    }

    public static boolean isCollectOpen(String sourceId) {
        return isSiteOpen(sourceId);
    }

    public static boolean isCopyrightOpen(String sourceId) {
        return isSiteOpen(sourceId);
    }

    /**
     * Taobao authorisation page for this user; the server's redirect ends on a page starting with
     * dto.judge, which AliSdkWebViewProxyActivity watches for.
     */
    public static String getShouQuanUrl(GetTbShouquanInfoDTO dto) {
        try {
            return "https://oauth.m.taobao.com/authorize?response_type=code&client_id=" + dto.appkey
                    + "&redirect_uri=" + URLEncoder.encode(dto.redirectUri, "UTF-8")
                    + "&state=" + getUserId_2() + "&view=wap";
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }
}
