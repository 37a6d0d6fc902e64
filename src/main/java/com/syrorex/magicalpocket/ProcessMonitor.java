package com.syrorex.magicalpocket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.services.MarkSyncService;
import com.syrorex.magicalpocket.services.WebSocketService;
import com.syrorex.magicalpocket.views.activities.LaunchActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.OpenTaobaoDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class ProcessMonitor {

    private static final String TAG = "ProcessMonitor";
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    public static Stack<Activity> stackActivity = null;
    public static boolean isCompatForeground = false;
    private static final String[] voicePlayerFilter = {
            "ImageShowActivity",
            "ImageStaggeredActivity",
            "PersonalCenterEmailActivity",
            "PersonalCenterNickNameActivity",
            "UserModifyPassActivity",
            "CategoryModifyActivity",
            "MarkAddActivity",
            "NewMarkEditActivity"
    };
    private static final String[] activityFilter = {
            "LaunchActivity",
            "AdShowActivity",
            "PushOpenShoppingOrderActivity",
            "PushOpenKnowAppActivity",
            "PushOpenPublicMarkContentActivity",
            "PushOpenPersonalMarkContentActivity",
            "PushOpenMeiQiaActivity",
            "PushOpenHtmlActivity",
            "PushOpenActivity",
            "OpenActivity",
            "OpenPersonalMarkContentActivity",
            "OpenPublicMarkContentActivity",
            "OpenTaoBaoJingDongActivity",
            "OpenUpdateDialogActivity",
            "OpenBindTaobaoActivity",
            "OpenGetMoneyFriendDialogActivity",
            "OpenTaobaoErrorActivity",

    };
    private static final String[] swipeActivityFilter = {
            "MyGetMoneyTicketActivity",
            "PersonalMarkOriginalContentActivity",
            "PersonalMarkReflowContentActivity",
            "PublicMarkOriginalContentActivity",
            "PublicMarkReflowContentActivity"};

    /**
     * App从前台进入后台
     */

    public static void onForegroundToBackground(Activity activity) {
        try {
            SharedPreferenesUtil.setForegroud(activity, false);
            if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {

                long start_time = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "last_foreground_time");
                // Elapsed foreground time in whole seconds, truncated: started at 10000 ms, now
                // 70500 ms gives 60.
                long life_time = (System.currentTimeMillis() - start_time) / 1000;
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).appLifeTime(life_time);
                //WebSocket断开
                WebSocketService.getInstance().stopWebSocketConnect();
                //关闭美洽消息拉取服务
                MQManager.getInstance(ZalteriaApplication.getContext()).closeMeiqiaService();

                //上传后台运行阅读时间
                new MarkSyncService().sendStatistics();

                UploadMaidianStatsUtil.sendAppPause(life_time, activity.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App从后台唤醒，进入前台
     */

    public static void onBackgroundToForeground(Activity activity) {
        // Runs off the main thread; only the WebSocket start is posted back to the UI thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(ZalteriaApplication.getUnLoginUserId())) {
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getNewUserId();
                        ZalteriaApplication.initUmengAlias(false);
                    }
                    SharedPreferenesUtil.setForegroud(ZalteriaApplication.getContext(), true);
                    if ((!TextUtils.isEmpty(ZalteriaApplication.getUserId_2()))) {
                        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "last_foreground_time", System.currentTimeMillis());
                        //WebSocket建立连接
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebSocketService.getInstance().startWebSocketConnect();
                            }
                        });

                        // If Meiqia is not yet initialised, one retry is made after 2000 ms, with
                        // no further check.
                        if (ZalteriaApplication.isMeiqiaInitSuccess) {
                            getMeiqiaMessage(ZalteriaApplication.getContext());
                        } else {
                            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    getMeiqiaMessage(ZalteriaApplication.getContext());
                                }
                            }, 2000, TimeUnit.MILLISECONDS);
                        }

                        boolean isFirstRequestPop = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "has_list_pop");
                        long delayTime = 4000;
                        if (isFirstRequestPop) {
                            delayTime = 1000;
                        }
                        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is set inside the delayed task, so only the first run
                                // ever waits 4000 ms; every later foreground waits 1000 ms.
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "has_list_pop", true);
                                boolean is_custom_first_age_sex_dialog_show = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),
                                        "have_show_custom_first_age_sex_dialog");
                                boolean is_custom_first_age_sex_dialog_click = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),
                                        "have_show_custom_first_age_sex_dialog_click");
                                // The popup list is requested unless the age/sex dialog was shown
                                // but never clicked.
                                if (is_custom_first_age_sex_dialog_click) {
                                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                                } else if (!is_custom_first_age_sex_dialog_show) {
                                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                                }
                                UploadMaidianStatsUtil.sendAppResume();

                            }
                        }, delayTime, TimeUnit.MILLISECONDS);

                    }

                    // Sent on every foreground, logged in or not: 1 when notifications are
                    // enabled, else 0.
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).uploadPushStatus(PackageInfoUtil.isNotificationEnabled(activity) ? 1 : 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 请求美洽消息
     */
    public static void getMeiqiaMessage(final Context context) {
        try {
            MQManager.getInstance(ZalteriaApplication.getContext()).openMeiqiaService();
            MQManager.getInstance(context).getUnreadMessages(ZalteriaApplication.getUserId_2(), new OnGetMessageListCallback() {
                @Override
                public void onFailure(int i, String s) {
                    LogUtil.e(s);
                }

                @Override
                public void onSuccess(final List<MQMessage> list) {
                    //发送美洽未读消息数事件
                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(list.size()));

                    List<MessageDTO> messages = new ArrayList<>();
                    for (MQMessage m : list) {
                        MessageDTO messageDTO = new MessageDTO();
                        messageDTO.isMeiqia = true;
                        // Meiqia messages are converted to type 3 with a fixed in-app link, and
                        // the numeric id becomes a string.
                        messageDTO.id = m.getId() + "";
                        messageDTO.type = 3;
                        messageDTO.title = m.getAgent_nickname();
                        messageDTO.disc = m.getContent();
                        messageDTO.headPic = m.getAvatar();
                        messageDTO.url = "sqkoudai.com://gl/meiqia";
                        messages.add(messageDTO);
                    }
                    if (messages.size() > 0) {
                        MessageManager.getInstance().pushToQueue(messages);
                        MessageManager.getInstance().send();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attach(Application app) {

        // Lifecycle callbacks exist only from API 14; below that, nothing is tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (activityLifecycleCallbacks == null) {
                // Created once and kept, so a detach followed by attach reuses the same start
                // count and foreground flag.
                activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                    private int mStartCount;
                    private boolean mIsForeground;

                    {
                        mStartCount = 0;
                        mIsForeground = false;
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if (!filterActivity(activity.getClass().getSimpleName())) {
                            try {
                                // Opening a swipe-back page stops the page beneath it;
                                // onActivityDestroyed calls start() on the new top again. A failed
                                // cast or empty stack is caught so the activity is still added.
                                if (filterSwipeBackActivity(activity.getClass().getSimpleName())) {
                                    BaseActivity last_activity = (BaseActivity) ProcessMonitor.stackActivity.lastElement();
                                    last_activity.stop();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addActivity(activity);
                        }
                    }


                    @Override
                    public void onActivityStarted(Activity activity) {
                        try {
                            String currentActivityName = activity.getClass().getSimpleName();
                            if (!filterActivity(currentActivityName)) {
                                // mStartCount is the number of started, unfiltered activities; the
                                // app counts as foreground from the first start out of zero.
                                // Filtered activities never move it, so a session showing only
                                // them is never reported as foreground.
                                mStartCount++;
                                if (!mIsForeground) {
                                    //代表App处于前台的时候
                                    mIsForeground = true;
                                    // Static copy of mIsForeground for code outside the callback.
                                    isCompatForeground = true;
                                    BaseActivity.checkClipboard = true;
                                    onBackgroundToForeground(activity);

                                    // 格式为 "日期_用户id"，日期或用户不同则触发自动签到
                                    String sign_get_data_for_date = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "sign_get_data_for_date");
                                    if (TextUtils.isEmpty(sign_get_data_for_date)) {
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.AutoSiginResponse());
                                    } else {
                                        // The value is expected as "date_userId". Without an
                                        // underscore, split[1] throws, the exception is only
                                        // logged, and the Meiqia tip reset below is skipped,
                                        // although the foreground work above has already run.
                                        String[] split = sign_get_data_for_date.split("_");
                                        if (!ZalteriaApplication.getUserId_2().equals(split[1]) || !(DateUtil.getFormTxtData(DateUtil.getCurrentTime())).equals(split[0])) {
                                            BusProvider.getDataBusInstance().post(new MainViewResponse.AutoSiginResponse());
                                        }
                                    }
                                    // 应用进入前台
                                    if (currentActivityName.equals("MQConversationActivity")) {
                                        // Entering the app straight into the Meiqia conversation
                                        // clears the unread tip, since those messages are being
                                        // read.
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(0));
                                    }

                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        try {
                            if (!filterActivity(activity.getClass().getSimpleName())) {
                                mStartCount--;
                                // Reaching zero marks the background transition. This only
                                // balances if the same activity gives the same filter answer on
                                // start and stop, which holds because both match on the simple
                                // class name.
                                if (mStartCount == 0) {
                                    //代表App处于后台的时候
                                    mIsForeground = false;
                                    isCompatForeground = false;
                                    // Only the activity that brought the count to zero gets its
                                    // Taobao dialog dismissed.
                                    if (activity instanceof BaseActivity) {
                                        BaseActivity baseActivity = (BaseActivity) activity;
                                        OpenTaobaoDialog openTaobaoDialog = baseActivity.openTaobaoDialog;
                                        if (openTaobaoDialog != null && openTaobaoDialog.isShowing()) {
                                            openTaobaoDialog.dismiss();
                                        }
                                    }

                                    // Clearing the stored code and re-arming the clipboard check
                                    // makes the next foreground read the clipboard afresh.
                                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code", "");
                                    BaseActivity.checkClipboard = true;
                                    onForegroundToBackground(activity);

                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        try {
                            if (!filterActivity(activity.getClass().getSimpleName())) {
                                popActivityRemove(activity);
                                // A non-filtered activity was pushed in onActivityCreated, so by
                                // now the stack exists and only its emptiness needs checking.
                                if (!stackActivity.isEmpty()) {
                                    Activity lastActivity = stackActivity.lastElement();
                                    if (lastActivity instanceof BaseActivity) {
                                        BaseActivity baseActivity = (BaseActivity) lastActivity;
                                        baseActivity.start();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override

                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


                    }
                };
            }
            app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public static void detach(Application app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (activityLifecycleCallbacks != null) {
                app.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        }
    }

    /**
     * Exact, case-sensitive simple-name match; listed activities are kept out of the stack and the
     * start count.
     */
    public static boolean filterActivity(String simpleName) {
        boolean filter = false;
        for (String s : activityFilter) {
            if (simpleName.equals(s)) {
                filter = true;
                break;
            }
        }
        return filter;
    }

    public static boolean filterSwipeBackActivity(String simpleName) {
        boolean filter = false;
        for (String s : swipeActivityFilter) {
            if (simpleName.equals(s)) {
                filter = true;
                break;
            }
        }
        return filter;
    }

    /**
     * The stack is created lazily, so it stays null until the first unfiltered activity is
     * created.
     */
    public static void addActivity(Activity activity) {
        if (null == stackActivity) {
            stackActivity = new Stack();
        }
        stackActivity.add(activity);
    }

    /**
     * Returns the full class name of the top activity without removing it, or null when there is
     * none, as Class.forName needs below.
     */
    public static String popActivity() {
        if (null != stackActivity && !stackActivity.empty()) {
            return stackActivity.peek().getClass().getName();
        }
        return null;
    }

    public static void popActivityRemove(Activity activity) {
        if (null != stackActivity && stackActivity.contains(activity)) {
            stackActivity.remove(activity);
        }
    }

    public static void startAppToForeground(Context context) {
        try {
            String activityName = popActivity();
            Intent intent;
            if (!TextUtils.isEmpty(activityName)) {
                intent = new Intent(context, Class.forName(activityName));
                // NEW_TASK allows starting from a non-activity context; SINGLE_TOP reuses the
                // instance if it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                // With no tracked activity, the app is restarted from the launch screen.
                intent = new Intent(context, LaunchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void finishAll() {
        if (stackActivity != null) {
            for (Activity activity : stackActivity) {
                // finish() only requests destruction; the later destroy callbacks find the cleared
                // stack and remove nothing.
                activity.finish();
            }
            stackActivity.clear();
        }
    }
}
