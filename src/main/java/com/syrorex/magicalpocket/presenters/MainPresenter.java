/*
 * Drives the main screen's startup, resume, login, logout and exit work, sitting between
 * MainActivity/MainView and the REST, database and analytics layers. startCreate and startResume
 * start delayed background work through ThreadManager and a Handler. The @Subscribe methods react
 * to Otto bus events such as server responses, login and logout, and write the results into
 * SharedPreferences, static fields on ZalteriaApplication, Constants and other classes, or pass
 * them to the view. Some state links the handlers: tasks queued by userLoginTaskResponse wait in
 * loginTaskQueue until checkLoginTask runs them on login, getAccountNum sets the draw flag for
 * balance tips, and isCommitVersion (set from the app config) suppresses server popup messages.
 * Much of the work runs on ThreadManager threads, so view updates are sent back with
 * context.runOnUiThread.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.heytap.mcssdk.PushManager;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.MarkXiaoHongShuAnalysisUtil;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PinduoduoUtil;
import com.syrorex.magicalpocket.common.UpdateManager;
import com.syrorex.magicalpocket.common.WriteDeviceIdUtils;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.receivers.MeiqiaMessageReceiver;
import com.syrorex.magicalpocket.services.APKDownLoadService;
import com.syrorex.magicalpocket.services.WebSocketService;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.InputInviteCodeDialog;
import com.syrorex.magicalpocket.views.dialog.PictureShowDialog;
import com.syrorex.magicalpocket.views.iviews.MainView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.ListABTestDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.PopupRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class MainPresenter extends Presenter {
    /**
     * Same object as the inherited context, kept with its concrete type because onActivityResult
     * and the comment-picture handlers read and write its fields (theLarge, protraitFile,
     * protraitBitmap, commentPic).
     */
    private MainActivity mainActivity;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter. The 4000 ms startup step, the delayed listNew call and queued login
     * tasks flagged mainThread all run through it.
     */
    Handler handler = new Handler();
    private MainView mainView;
    private UserRestSource userRestSource;
    private PopupRestSource popupRestSource;
    private NoticeRestSource noticeRestSource;
    private PocketRestSource pocketRestSource;
    private TagDbSource tagDbSource;
    private SourceRestSource sourceRestSource;
    public SnsRestSource snsRestSource;
    /**
     * Set to true by startResume once the user is logged in, and reset to false by userLogout.
     */
    private  boolean loadSourceCache;
    /**
     * Static flag, reset to false each time a presenter is constructed and set to true by
     * loadLatestMessageFromServerResponse when a server message of type 3 arrives.
     */
    public static boolean isHaveMiniPop = false;
    /**
     * Tasks to run after the next successful login. userLoginTaskResponse fills it, checkLoginTask
     * drains it, and userLogout empties it without running anything.
     */
    private Queue<LoginTask> loginTaskQueue = new LinkedList<>();
    /**
     * Counts successful account-info responses since the last login. Zero means the next balance
     * tip is posted with draw false; any later value means draw true.
     */
    private int getAccountNum = 0;
    MarkXiaoHongShuAnalysisUtil markXiaoHongShuAnalysisUtil;
    MeiqiaMessageReceiver meiqiaMessageReceiver;
    PinduoduoUtil pinduoduoUtil;
    /**
     * Stores the activity both as the inherited context and as mainActivity, and looks up each
     * data source from DataCenter with the application context rather than the activity. No
     * request is sent here; requests start only in startCreate and startResume.
     */
    public MainPresenter(MainView mainView, MainActivity mainActivity) {
        this.context = mainActivity;
        this.mainActivity = mainActivity;
        this.mainView = mainView;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        noticeRestSource = DataCenter.getNoticeRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        popupRestSource = DataCenter.getPopupRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());

        // Resets the static flag so a value left by an earlier presenter instance does not carry
        // over.
        isHaveMiniPop = false;

    }

    /**
     * Starts the first-launch work in three stages. The config request fires at once, the account
     * and content requests follow on a ThreadManager thread after 1000 ms, and the receiver
     * registration and popUrl analysis follow on the handler after 4000 ms. pinduoduoUtil is
     * created in between these stages, and openPinduoduo does nothing until this method has run.
     */
    public void startCreate() {
        userRestSource.getConfig();
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                // The permission request runs only while the first_request_permission flag is
                // unset. The flag is written right after, so later launches never reach
                // requestPermission from here, even if the user denied everything.
                if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "first_request_permission")) {
                    requestPermission();
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "first_request_permission", true);
                }

                // The per-user requests (account info, baby list, user info, main-page picture
                // list) go out only when logged in. The script list, star content and analytics
                // sign-in below run in both states, except that sign-in needs a non-empty user id.
                if (ZalteriaApplication.checkLogin()) {
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                    pocketRestSource.listBaby();
                    userRestSource.getInfo();
                    userRestSource.getMainPageLocalPicList();
                }
                sourceRestSource.sourceScriptlist();

                ZalteriaApplication.getGoodStarContent();

                if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){
                    MobclickAgent.onProfileSignIn(ZalteriaApplication.getUserId_2());
                }
                }catch (Exception e) {e.printStackTrace();}

            }
        }, 1000L, TimeUnit.MILLISECONDS);

        // Built on the calling thread, outside both delayed blocks; openPinduoduo checks it for
        // null because its event can come before this line has run.
        pinduoduoUtil = new PinduoduoUtil(context);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The analysis helper must exist before xiaoHongShuAnalysis runs below, because
                // that method's UI-thread callback skips the analysis while this field is null.
                markXiaoHongShuAnalysisUtil = new MarkXiaoHongShuAnalysisUtil(context);

                meiqiaMessageReceiver = new MeiqiaMessageReceiver();
                IntentFilter filter  = new IntentFilter();
                filter.addAction("new_msg_received_action");
                // Registered with LocalBroadcastManager for the new_msg_received_action action
                // only; AppExit unregisters this same instance.
                LocalBroadcastManager.getInstance(context).registerReceiver(meiqiaMessageReceiver, filter);

                xiaoHongShuAnalysis();
            }
        },4000);


    }



    /**
     * Refreshes login-dependent tips 700 ms after each resume, on a ThreadManager thread; when
     * logged out, nothing happens. The red tips are refreshed through showRedTipMessage. The
     * unread count from MQManager is posted on the data bus as ShowMeiqiaMessageTip, and this
     * class's showMeiqiaMessageTip subscriber passes such events to the view.
     */
    public void startResume() {
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ZalteriaApplication.checkLogin()) {

                    // showRedTipMessage never reads its argument, so null is passed.
                    showRedTipMessage(null);
                    // The flag becomes true on the first logged-in resume and stays true until
                    // userLogout sets it back.
                    if (!loadSourceCache && ZalteriaApplication.checkLogin()) {

                        loadSourceCache = true;
                    }


                    // MQManager is queried only once ZalteriaApplication.isMeiqiaInitSuccess is
                    // true. A failure is only logged and posts nothing, so the view keeps its last
                    // count.
                    if (ZalteriaApplication.isMeiqiaInitSuccess) {
                        MQManager.getInstance(context).getUnreadMessages(ZalteriaApplication.getUserId_2(), new OnGetMessageListCallback() {
                            @Override
                            public void onSuccess(List<MQMessage> messageList) {
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(messageList.size()));

                            }

                            @Override
                            public void onFailure(int code, String message) {
                                LogUtil.e(message);
                            }
                        });

                    }


                }

                } catch (Exception e){ e.printStackTrace();}
            }
        }, 700L, TimeUnit.MILLISECONDS);
    }


    /**
     * Builds one permission request from the storage and phone-state permissions that are still
     * denied, and writes the device id first when storage access is already granted. Example:
     * storage granted and phone state denied gives strings = [phoneStatePermissions[0]]; both
     * denied gives every denied storage permission plus that one entry; both granted requests
     * nothing. After a request, granted or denied, the listener asks PushManager for notification
     * permission when push is supported. On Android M and later, no notification request is made
     * when nothing was requested.
     */
    public void requestPermission(){
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] strings = PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions);


            String[] phoneStrings = PermissionUtil.getDeniedPermissions(context, PermissionUtil.phoneStatePermissions);
            String[] emptyPermissions = new String[]{};
            // storage already granted: the device id can be written now
            if (strings.length <= 0) {
                // A new id from DeviceInfoUtil.getMeiWuID is stored only when both the mei_wu_id
                // preference and the id file at FILE_PATH1 are empty, so an id kept in either
                // place is not replaced. writeDeviceIdToSD then runs in every case of this branch.
                if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "mei_wu_id")) && TextUtils.isEmpty(WriteDeviceIdUtils.readDeviceID(new File(WriteDeviceIdUtils.FILE_PATH1)))) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "mei_wu_id", DeviceInfoUtil.getMeiWuID());
                }
                WriteDeviceIdUtils.writeDeviceIdToSD();
                strings = emptyPermissions;
            }

            if (phoneStrings.length > 0) {
                // copyOf grows the array by one and pads it with null, which the next line
                // overwrites. Only the first phone-state permission is added, however many are
                // denied.
                strings = Arrays.copyOf(strings, strings.length + 1);
                strings[strings.length - 1] = PermissionUtil.phoneStatePermissions[0];
            }

            // When storage is denied on M or later, this method never writes the device id; only
            // the notification request follows in the listener callbacks.
            if (strings != null && strings.length > 0) {
                PermissionUtil.requestPermissions(context, 225, strings, new PermissionUtil.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (PushManager.isSupportPush(ZalteriaApplication.getContext())) {
                            PushManager.getInstance().requestNotificationPermission();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        if (PushManager.isSupportPush(ZalteriaApplication.getContext())) {
                            PushManager.getInstance().requestNotificationPermission();
                        }

                    }
                });
            }
        } else {
            // Before Android M, permissions are granted at install, so the id is written at once
            // and the notification permission is requested without a runtime prompt.
            if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "mei_wu_id")) && TextUtils.isEmpty(WriteDeviceIdUtils.readDeviceID(new File(WriteDeviceIdUtils.FILE_PATH1)))) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "mei_wu_id", DeviceInfoUtil.getMeiWuID());
            }
            WriteDeviceIdUtils.writeDeviceIdToSD();



            if (PushManager.isSupportPush(ZalteriaApplication.getContext())) {
                PushManager.getInstance().requestNotificationPermission();
            }
        }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Fetches a URL synchronously from the dom rest source on a ThreadManager thread, then passes
     * a non-empty URL to markXiaoHongShuAnalysisUtil on the UI thread. A null data field or an
     * empty URL ends the work with nothing done.
     */
    public void xiaoHongShuAnalysis(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.PopUrlResponse popUrlResponse = DataCenter.getDomRestSource(ZalteriaApplication.getContext()).popUrl();
                if (popUrlResponse.data != null ){
                final String  xiaoHongShuUrl = popUrlResponse.data.url;
                if (!TextUtils.isEmpty(xiaoHongShuUrl)){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (markXiaoHongShuAnalysisUtil != null) {
                                markXiaoHongShuAnalysisUtil.xiaoHongShuAnalysis(xiaoHongShuUrl);
                            }
                        }
                    });
                }
                }
            }
        });
    }

    /**
     * Fetches the A/B test list on a ThreadManager thread and stores it as GSON JSON under
     * list_ab_test_content. Only a 200 response with a non-empty list overwrites the stored value,
     * so an empty or failed response keeps the previous list. showInputInviteCodeDialog reads this
     * key later.
     */
    public void listABTestGet(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.ListABTestResponse listABTestResponse = userRestSource.listABTest();
                if (listABTestResponse.code == HttpURLConnection.HTTP_OK){
                    if (listABTestResponse.data != null){

                        List<ListABTestDTO.ListABTestBean> list = listABTestResponse.data.listABTest;
                        if (list != null && !list.isEmpty()){
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "list_ab_test_content", JsonUtil.getGSON().toJson(list));
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the A/B JSON stored by listABTestGet and passes it to mainView.abTest. The event's
     * contents are not used, and this method creates no dialog.
     */
    @Subscribe
    public void showInputInviteCodeDialog(MainViewResponse.InputInviteCodeDialogResponse inputInviteCodeDialog) {
        mainView.abTest(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "list_ab_test_content"));

    }

    /**
     * Clears per-user state on logout. Queued login tasks are dropped without running, and the
     * view is told first. loadSourceCache resets so the next logged-in resume sets it again, and
     * initUmengAlias(false) turns the alias off.
     */
    @Subscribe
    public void userLogout(UserViewResponse.UserLogoutResponse userLogoutResponse) {
        loginTaskQueue.clear();
        mainView.userLogOut();
        loadSourceCache = false;
        SharedPreferenesUtil.logOutCleanPreferences(ZalteriaApplication.getContext());
        ZalteriaApplication.initUmengAlias(false);
    }

    /**
     * Stores whether the async baby list came back non-empty; a null list counts as empty and
     * writes have_baby false.
     */
    @Subscribe
    public void ListBabyResponse(PocketRestResponse.ListBabyResponse listBabyResponse) {
        List<BabyDTO> babyDTOS = listBabyResponse.data;
        if (babyDTOS != null && babyDTOS.size() > 0) {
            SharedPreferenesUtil.setDefultBoolean(context, "have_baby", true);
        } else {
            SharedPreferenesUtil.setDefultBoolean(context, "have_baby", false);

        }
    }


    /**
     * 进程退出
     *
     * @param context
     */
    public void AppExit(Context context) {
        // Tears down in order: receiver, download service, analytics notice, then the process
        // kill. An exception in any step skips the steps after it, including the kill, and is
        // ignored.
        try{


        // Every call in this method uses the context argument, not the presenter's field.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(meiqiaMessageReceiver);

        APKDownLoadService.stopService(context);
        // The analytics agent is notified while the process is still alive, before killProcess
        // ends it.
        MobclickAgent.onKillProcess(context);

        android.os.Process.killProcess(android.os.Process.myPid());

        System.exit(0);
        }catch (Exception e){

        }
    }

    /**
     * Returns true when the given epoch-millisecond time is at most 15 whole days ahead, with the
     * day count truncated by integer division. Example: a time 15.9 days ahead gives 15 and true;
     * 16 days ahead gives 16 and false; any past time gives a zero or negative count and true.
     * Null or 0 returns false.
     */
    private boolean getDistanceDay(Long longTime) {
        if (longTime == null || longTime == 0L){
            return  false;
        }
        long diff = longTime - System.currentTimeMillis();
        if (diff / (24 * 60 * 60 * 1000) <= 15) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the post-login sequence. It refreshes the A/B config, resets the balance-tip counter
     * and stores have_baby from a synchronous baby-list fetch, then dispatches queued login tasks,
     * so those tasks already see the new flag. After that it updates the view, requests channel
     * data, schedules popupRestSource.listNew after 1000 ms, turns the analytics alias on and
     * opens the web socket. Last, it reports the stored click statistics and push token and
     * requests account info. An exception in any step skips the rest.
     */
    @Subscribe
    public void userLoginResponse(final UserViewResponse.UserLoginResponse userLoginResponse) {
        try {
            listABTestGet();
            // Reset before the getAccountInfo call at the end, so the first account-info response
            // after this login posts its tip with draw false.
            getAccountNum = 0;
            List<BabyDTO> babyDTOS = pocketRestSource.listBabySync().data;
            if (babyDTOS != null && babyDTOS.size() > 0) {
                SharedPreferenesUtil.setDefultBoolean(context, "have_baby", true);
            } else {
                SharedPreferenesUtil.setDefultBoolean(context, "have_baby", false);

            }
            // Runs after have_baby is written; checkLoginTask starts each queued task with a 500
            // ms delay.
            checkLoginTask();
            // An async listBaby follows the synchronous fetch; the ListBabyResponse subscriber
            // writes have_baby again from its result.
            pocketRestSource.listBaby();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainView.loginSuccess(userLoginResponse.userDTO);
                }
            });


            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).haowenPindaoGuanli();

            // Waits 1000 ms on the handler; the subscriber for PopupRestResponse.ListNewResponse
            // below handles list-new results.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupRestSource.listNew();
                }
            }, 1000);

            ZalteriaApplication.initUmengAlias(true);

            WebSocketService.getInstance().startWebSocketConnect();

            {
            // Sends the stored click flag and percent. statClickPercentResponse resets one or both
            // of these keys according to the server's reply.
            boolean isClick = SharedPreferenesUtil.getDefultBoolean(context, "statc_lick_percent_is_click");
            int percent = SharedPreferenesUtil.getDefultInt(context, "statc_lick_percent_percent");
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(isClick, percent);
            }

            // The saved push token is sent again after each login, but only when one is stored.
            String pushToken =  SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "push_device_token");
            if (!TextUtils.isEmpty(pushToken)){
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateUserHuaweiToken(pushToken);

            }

            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the config synchronously on a ThreadManager thread and updates the two gender-popup
     * fields on ZalteriaApplication. It then asks the view, on the UI thread, to show the
     * select-sex dialog. A genderPopTimeSpace of 0 becomes 24 and any other value is kept: 0 gives
     * 24, 48 gives 48. Nothing happens when the response or its data is null.
     */
    public void getConfigSycn(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {

                UserRestResponse.GetConfigResponse getConfigResonpse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                if (getConfigResonpse != null) {
                    final AppConfigDTO appConfigDTO = getConfigResonpse.data;

                    if (appConfigDTO != null) {
                        ZalteriaApplication.showSexAge = appConfigDTO.genderPopAndroid == 1;
                        ZalteriaApplication.showSexAgeTime = appConfigDTO.genderPopTimeSpace == 0 ? 24 : appConfigDTO.genderPopTimeSpace;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainView.showSelectSexDialog();
                            }
                        });
                    }


                }
            }
        });
    }

    /**
     * Drains loginTaskQueue. Each poll removes the head, and the loop goes on while entries
     * remain, so every task queued before this call is dispatched once. A task without a context
     * gets the presenter's context. mainThread tasks go to the handler and the rest to
     * ThreadManager, both with a 500 ms delay.
     */
    public void checkLoginTask() {
        try {
            if (!loginTaskQueue.isEmpty()) {
                Iterator<LoginTask> iterator = loginTaskQueue.iterator();
                while (iterator.hasNext()) {
                    LoginTask task = loginTaskQueue.poll();
                    if (task.context == null) {
                        task.context = context;
                    }

                    if (task.mainThread) {
                        handler.postDelayed(task, 500);
                    } else {
                        ThreadManager.getThreadManagerInstance().schedule(task, 500, TimeUnit.MILLISECONDS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only queues the task. It runs when checkLoginTask is next called, which in this class
     * happens on login, and it is dropped on logout.
     */
    @Subscribe
    public void userLoginTaskResponse(UserViewResponse.UserLoginTaskResponse loginTaskResponse) {
        loginTaskQueue.offer(loginTaskResponse.loginTask);
    }

    /**
     * Does nothing while getAppConfigResonpse has set isCommitVersion. Otherwise, a 200 response
     * with a non-empty sData list sets isHaveMiniPop when any entry has type 3. The whole list
     * then goes into MessageManager's queue and send is triggered. This method never clears the
     * flag; only a new presenter does.
     */
    @Subscribe
    public void loadLatestMessageFromServerResponse(PopupRestResponse.ListNewResponse mMessagesResponse) {
        if (ZalteriaApplication.isCommitVersion) {
            return;
        }
        if (mMessagesResponse.code == HttpURLConnection.HTTP_OK && mMessagesResponse.data != null && mMessagesResponse.data.sData != null && !mMessagesResponse.data.sData.isEmpty()) {
            int size = mMessagesResponse.data.sData.size();

            for (int i = 0; i < size; i++) {
                if (mMessagesResponse.data.sData.get(i).type == 3) {
                    isHaveMiniPop = true;
                    break;
                }
            }
            MessageManager.getInstance().pushToQueue(mMessagesResponse.data.sData);
            MessageManager.getInstance().send();
        }

    }

    @Subscribe
    public void sourceScriptlistResponse(SourceRestResponse.SourceScriptlistResponse sourceScriptlist) {
        // A failed or empty response keeps the previous ZalteriaApplication.sourceScriptList.
        if (sourceScriptlist.code == HttpURLConnection.HTTP_OK && sourceScriptlist.data != null && !sourceScriptlist.data.isEmpty())
            ZalteriaApplication.sourceScriptList = sourceScriptlist.data;

    }

    /**
     * Applies a config response on a ThreadManager thread. isCommitVersion becomes true only when
     * the server's willUpVersion is non-empty and equal to this app's version name; otherwise it
     * is false, including when appVersion is null. The store helpers run in order, then the update
     * check and the preference writes. An exception in any step skips every step after it, for
     * example a non-numeric invalidtime in storeAdConfigData or a null cssjsList in
     * storeCssJsData.
     */
    @Subscribe
    public void getAppConfigResonpse(final UserRestResponse.GetConfigResponse resonpse) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only 200 responses are applied; a null data object throws on the next line
                    // and is caught.
                    if (resonpse.code == HttpURLConnection.HTTP_OK) {
                        AppConfigDTO appConfigDTO = resonpse.data;
                        if (appConfigDTO.appVersion != null && !TextUtils.isEmpty(appConfigDTO.appVersion.willUpVersion) && appConfigDTO.appVersion.willUpVersion.equals(DeviceInfoUtil.getVersionName(context))) {
                            ZalteriaApplication.isCommitVersion = true;
                        } else {
                            ZalteriaApplication.isCommitVersion = false;
                        }

                        // storeMainSplashImage returns at once and downloads on its own thread.
                        // storeCssJsData downloads synchronously on this thread before the later
                        // steps run.
                        storeAdConfigData(appConfigDTO.appVersion);
                        storeCssJsData(appConfigDTO.cssjsList);
                        storeShareConfigData(appConfigDTO);
                        storeMainSplashImage(appConfigDTO);

                        // The update check runs only after the ad, script, share and splash data
                        // have been handled.
                        UpdateManager manager = new UpdateManager(context, appConfigDTO.appVersion);

                        manager.checkUpdateInAppRun();



                        // Each value is copied unchanged from the DTO into preferences under the
                        // key shown.
                        SharedPreferenesUtil.setDefultString(context, "recommend_login_dialog_image", appConfigDTO.noLoginPopupPic);
                        SharedPreferenesUtil.setDefultString(context, "remind_get_mei_dou_image", appConfigDTO.meidouPopupPic);
                        SharedPreferenesUtil.setDefultString(context, "remind_get_mei_dou_image_click", appConfigDTO.meidouPopupPicClickurl);
                        SharedPreferenesUtil.setDefultInt(context, "focus_image_change_time", appConfigDTO.focusImageChangeSeconds);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular", appConfigDTO.regular);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular_suning", appConfigDTO.regularSuning);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular_vip", appConfigDTO.regularVip);

                        SharedPreferenesUtil.setDefultString(context, "regular_title", appConfigDTO.regularTitle);
                        SharedPreferenesUtil.setDefultString(context, "regular_tao", appConfigDTO.regularTao);
                        SharedPreferenesUtil.setDefultString(context, "regular_tkl", appConfigDTO.regularTkl);
                        SharedPreferenesUtil.setDefultString(context, "android_tb_goods_content_js", appConfigDTO.androidTbGoodsContentJS);
                        SharedPreferenesUtil.setDefultString(context, "android_tb_goods_imgs_content_js", appConfigDTO.androidTbGoodsImgsContentJS);

                        SharedPreferenesUtil.setDefultString(context, "story_1_Url", appConfigDTO.story1Url);
                        SharedPreferenesUtil.setDefultString(context, "story_2_Url", appConfigDTO.story2Url);


                        SharedPreferenesUtil.setDefultString(context, "cartoon_url", appConfigDTO.cartoonUrl);

                        SharedPreferenesUtil.setDefultString(context, "android_story_1_remove_ad_js", appConfigDTO.androidStoryRemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "android_story_2_remove_ad_js", appConfigDTO.androidStory2RemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "android_cartoon_remove_ad_js", appConfigDTO.androidCartoonRemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "video_open_tb_url", appConfigDTO.videoOpenTbUrl);
                        // site_comment_open and exception_arr are stored as JSON made by the
                        // inherited gson instance, not as raw values.
                        SharedPreferenesUtil.setDefultString(context, "site_comment_open",  gson.toJson(appConfigDTO.siteCommentOpen));
                        SharedPreferenesUtil.setDefultString(context, "judge_article_deleted_js",  appConfigDTO.judgeArticleDeletedJsAndroid);
                        SharedPreferenesUtil.setDefultInt(context, "goods_content_show_bind_tb", appConfigDTO.goodsContentShowBindTb);
                        SharedPreferenesUtil.setDefultInt(context, "tao_password_first_server_jie_xi",  appConfigDTO.taoPasswordFirstServerJieXi);
                        SharedPreferenesUtil.setDefultInt(context, "tao_password_request_timeout",  appConfigDTO.taoPasswordRequestTimeout);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_share_tip_cnt",  appConfigDTO.bottomShareTipCnt);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_comment_tip_cnt",  appConfigDTO.bottomCommentTipCnt);
                        SharedPreferenesUtil.setDefultInt(context, "show_taobao_shou_quan",  appConfigDTO.showTaobaoShouquan);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_wei_bo_share_tip_cnt",  appConfigDTO.bottomWeiboShareTipCnt);
                        SharedPreferenesUtil.setDefultInt(context, "login_tao_bao_shou_quan",  appConfigDTO.loginTaobaoShouquan);
                        SharedPreferenesUtil.setDefultString(context, "share_menue_btn_order",  appConfigDTO.shareMenueBtnOrder);
                        SharedPreferenesUtil.setDefultInt(context, "show_invitation_material",  appConfigDTO.showInvitationMaterial);
                        SharedPreferenesUtil.setDefultString(context, "invitation_material_tip",  appConfigDTO.invitationMaterialTip);
                        SharedPreferenesUtil.setDefultString(context, "time_reward_pic",  appConfigDTO.timeRewardPic);
                        SharedPreferenesUtil.setDefultString(context, "follow_time_reward_pic",  appConfigDTO.followTimeRewardPic);
                        SharedPreferenesUtil.setDefultString(context, "follow_time_reward_huang_tiao",  appConfigDTO.followTimeRewardHuangTiao);
                        SharedPreferenesUtil.setDefultString(context, "exception_arr", gson.toJson(appConfigDTO.exception));
                        SharedPreferenesUtil.setDefultInt(context, "tu_pian_shi_bie", appConfigDTO.tupianshibie);
                        SharedPreferenesUtil.setDefultInt(context, "first_rec_page_nav_more_btn_need_show", appConfigDTO.FirstRecPageNavMoreBtnNeedShow);
                        SharedPreferenesUtil.setDefultInt(context, "pasteboardInfoCheck", appConfigDTO.pasteboardInfoCheck);
                        // Same two gender-popup fields as in getConfigSycn and
                        // recordPopCountResponse, with 0 mapped to 24.
                        ZalteriaApplication.showSexAge = appConfigDTO.genderPopAndroid == 1;
                        ZalteriaApplication.showSexAgeTime = appConfigDTO.genderPopTimeSpace == 0 ? 24 : appConfigDTO.genderPopTimeSpace;



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignores the event's content and fetches the config again synchronously, only to refresh
     * showSexAge and showSexAgeTime. A null response or null data throws and is caught, and both
     * fields keep their values.
     */
    @Subscribe
    public void recordPopCountResponse(UserRestResponse.RecordPopCountResponse recordPopCountResponse) {


        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                UserRestResponse.GetConfigResponse getConfigResonpse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                AppConfigDTO appConfigDTO = getConfigResonpse.data;
                ZalteriaApplication.showSexAge = appConfigDTO.genderPopAndroid == 1;
                ZalteriaApplication.showSexAgeTime = appConfigDTO.genderPopTimeSpace == 0 ? 24 : appConfigDTO.genderPopTimeSpace;
                } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });
    }

    /**
     * An empty siteUrl keeps the previous shareDomain preference and Constants.SITE_URL; a
     * non-empty one updates both.
     */
    private void storeShareConfigData(AppConfigDTO appConfigDTO){
        String shareDomain = appConfigDTO.siteUrl;
        if (!TextUtils.isEmpty(shareDomain)){
            SharedPreferenesUtil.setDefultString(context, "shareDomain", shareDomain);
            Constants.SITE_URL = shareDomain;
        }
    }

    /**
     * Copies the ad settings from appVersion into preferences and turns the int switches into
     * booleans, where any non-zero value means true. A null appVersion stores nothing.
     */
    private void storeAdConfigData(AppConfigDTO.AppVersionDTO appVersionDTO) {
        if (appVersionDTO == null) return;
        SharedPreferenesUtil.setDefultBoolean(context, "show_open_screen_adv", appVersionDTO.isShowOpenScreenAdv != 0);
        SharedPreferenesUtil.setDefultBoolean(context, "show_text_adv", appVersionDTO.isShowTextAdv != 0);
        SharedPreferenesUtil.setDefultBoolean(context, "show_jd_share", appVersionDTO.isShowJDShare != 0);
        SharedPreferenesUtil.setDefultString(context, "open_screen_appid", appVersionDTO.openScreenAppId);
        SharedPreferenesUtil.setDefultString(context, "open_screen_adkey", appVersionDTO.openScreenAdKey);
        SharedPreferenesUtil.setDefultString(context, "text_app_id", appVersionDTO.textAppId);
        SharedPreferenesUtil.setDefultString(context, "text_adkey", appVersionDTO.textAdKey);
        SharedPreferenesUtil.setDefultInt(context, "show_times", appVersionDTO.show_times);

        // already_show_times is seeded only once, as today's date in yyyyMMdd form followed by
        // ",0"; later calls leave an existing value alone.
        if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(context, "already_show_times"))) {
            SharedPreferenesUtil.setDefultString(context, "already_show_times", DateUtil.toDate(new Date(), "yyyyMMdd") + ",0");
        }

        SharedPreferenesUtil.setDefultString(context, "mylist_appId", appVersionDTO.mylist_appId);
        SharedPreferenesUtil.setDefultString(context, "mylist_adKey", appVersionDTO.mylist_adKey);
        SharedPreferenesUtil.setDefultInt(context, "mylist_adsplit", appVersionDTO.mylist_adsplit);
        SharedPreferenesUtil.setDefultBoolean(context, "mylist_advisible", appVersionDTO.mylist_advisible != 0);
        SharedPreferenesUtil.setDefultString(context, "img_url", appVersionDTO.imgURL);
        SharedPreferenesUtil.setDefultString(context, "clk_url", appVersionDTO.clkURL);
        // An empty invalidtime is stored as 0. Otherwise it must parse as a long, or the exception
        // ends the rest of getAppConfigResonpse's work.
        SharedPreferenesUtil.setDefultLong(context, "ad_out_time", TextUtils.isEmpty(appVersionDTO.invalidtime) ? 0 : Long.parseLong(appVersionDTO.invalidtime));
        SharedPreferenesUtil.setDefultInt(context, "count_down", appVersionDTO.countdown);



    }


    /**
     * Downloads the top and common main-screen images on a ThreadManager thread and records their
     * local paths. For each image, a null config entry or a failed download writes null for the
     * image key; a success writes the first cache entry's sdUrl and records the id. The top
     * image's validtime is stored before its download, whatever the result. An exception ends the
     * work with nothing reported.
     */
    private void storeMainSplashImage(final AppConfigDTO appConfigDTO){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                if (appConfigDTO.mainTopImg == null){
                    SharedPreferenesUtil.setDefultString(context, "main_top_img", null);
                } else {
                    String picUrl = appConfigDTO.mainTopImg.pic;
                    long validtime = appConfigDTO.mainTopImg.validtime;
                    int id = appConfigDTO.mainTopImg.id;
                    SharedPreferenesUtil.setDefultLong(context, "main_top_img_valid_time", validtime);
                    List<ImageUtils.UrlCache> caches = ImageUtils.imageDownloadAndSave(Arrays.asList(picUrl));
                    if (caches == null || caches.isEmpty()) {
                        SharedPreferenesUtil.setDefultString(context, "main_top_img", null);
                    } else {
                        SharedPreferenesUtil.setDefultString(context,"main_top_img", caches.get(0).sdUrl);
                        SharedPreferenesUtil.setDefultInt(context, "main_common_img_id", id);

                    }
                }


                if (appConfigDTO.mainCommonImg == null){
                    SharedPreferenesUtil.setDefultString(context, "main_common_img", null);

                } else {
                    String picUrl = appConfigDTO.mainCommonImg.pic;
                    int id = appConfigDTO.mainCommonImg.id;
                    List<ImageUtils.UrlCache> caches = ImageUtils.imageDownloadAndSave(Arrays.asList(picUrl));
                    if (caches == null || caches.isEmpty()) {
                        SharedPreferenesUtil.setDefultString(context, "main_common_img", null);
                    } else {
                        SharedPreferenesUtil.setDefultString(context, "main_common_img", caches.get(0).sdUrl);
                        SharedPreferenesUtil.setDefultInt(context, "main_common_img_id", id);

                    }
                }
                } catch (Exception e) {}
                }
        });

    }

    /**
     * Keeps local copies of the article stylesheet and scripts in the app files directory and
     * points the Constants paths at them. Each known fileName maps to a fixed local file and a
     * hash preference key. article.css entries are skipped, and article.android.css is saved under
     * the name article.css. A file is downloaded only when it is missing or empty, or when its
     * stored hash differs from articleHash. Runs synchronously on the caller's thread.
     */
    private void storeCssJsData(List<AppConfigDTO.CssJsDTO> cssJsDTOs) {


        File file = null;
        String filePatch = ZalteriaApplication.getContext().getFilesDir().getAbsolutePath();
        for (AppConfigDTO.CssJsDTO dto : cssJsDTOs) {
            String name = dto.fileName;
            if (name.equals("article.css")) continue;
            String path = "";
            String hashName = "";
            // A name outside these cases leaves path empty. The existence check then fails,
            // opening the output stream throws, and the catch moves on to the next entry.
            switch (name) {
                case "article.android.css":
                    path = filePatch + "/article.css";
                    hashName = "css_hash";
                    break;
                case "article.js":
                    path = filePatch + "/article.js";
                    hashName = "article_js_hash";
                    break;
                case "base.js":
                    path = filePatch + "/base.js";
                    hashName = "base_js_hash";
                    break;
                case "common.js":
                    path = filePatch + "/common.js";
                    hashName = "common_js_hash";
                    break;
                case "plugin.js":
                    path = filePatch + "/plugin.js";
                    hashName = "plugin_js_hash";
                    break;
            }
            file = new File(path);
            // skip the download when the local file is present and its hash is unchanged
            if (file.exists() && file.length() != 0 && SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), hashName).equals(dto.articleHash)){
                continue;
            }

            try {
                // Copies the download in 8 KB chunks. The hash preference is written only after
                // flush and close succeed, so a failed download is tried again next time.
                InputStream inputStream = OkHttpUtil.downloadBySysn(dto.filepath);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path));
                byte[] buffer = new byte[8 * 1024];
                int read = 0;
                while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    bufferedOutputStream.write(buffer, 0, read);
                }
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                inputStream.close();
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), hashName, dto.articleHash);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A Constants path is set for each local file that exists and is non-empty, including
        // files kept from earlier runs. A failed download therefore leaves the previous copy in
        // use, and a file never saved leaves its Constants value unchanged.
        File cssFile = new File(filePatch + "/article.css");
        File articleFile = new File(filePatch + "/article.js");
        File baseFile = new File(filePatch + "/base.js");
        File commonFile = new File(filePatch + "/common.js");
        File pluginFile = new File(filePatch + "/plugin.js");
        if (cssFile.exists() && cssFile.length() > 0) {
            Constants.CSS_PATH = "file://" + filePatch + "/article.css";
        }
        if (articleFile.exists() && articleFile.length() > 0) {
            Constants.ARTICLE_JS_PATH = "file://" + filePatch + "/article.js";
        }
        if (baseFile.exists() && baseFile.length() > 0) {
            Constants.BASE_JS_PATH = "file://" + filePatch + "/base.js";
        }

        if (commonFile.exists() && commonFile.length() > 0) {
            Constants.COMMON_JS_PATH = "file://" + filePatch + "/common.js";
        }
        if (pluginFile.exists() && pluginFile.length() > 0) {
            Constants.PLUGIN_JS_PATH = "file://" + filePatch + "/plugin.js";
        }


    }

    /**
     * A share upload response only triggers the red-tip refresh.
     */
    @Subscribe
    public void uploadShareResponseentResponse(StatRestResponse.UploadShareResponse uploadShareResponse) {
        showRedTipMessage(null);
    }

    /**
     * Refreshes the tips without reading its argument. The follow-moments tip is shown when
     * new_follow_update is set and is never hidden here. The personal-home count is recomputed on
     * a ThreadManager thread, and RefreshPersonalHomeRedTip is posted on the data bus.
     */
    @Subscribe
    public void showRedTipMessage(MainViewResponse.ShowRedTipMessage showRedTipMessage) {
        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update")) {
            mainView.updateFollowMomentsNormalTip(true);

        }

        refreshPersonalHomeTabRedTip();

        BusProvider.getDataBusInstance().post(new MainViewResponse.RefreshPersonalHomeRedTip());
    }

    /**
     * Gets the personal-home red-tip total from MessageManager on a ThreadManager thread. A
     * positive total shows the tip with that count; zero or less hides it and passes 0.
     */
    public void refreshPersonalHomeTabRedTip(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                int totalPersonalHomeRedTip = MessageManager.getTotalPersonalHomeRedTip();

                if (totalPersonalHomeRedTip > 0) {
                    mainView.updatePersonalHomeTip(true, totalPersonalHomeRedTip);

                } else {
                    mainView.updatePersonalHomeTip(false, 0);

                }
            }
        });
    }

    /**
     * Resets the stored click statistics by reply code: 1 clears the click flag, 2 sets the
     * percent to -1, 3 does both, and any other value changes neither. userLoginResponse sends
     * these stored values after each login.
     */
    @Subscribe
    public void statClickPercentResponse(UserRestResponse.StatClickPercentResponse statClickPercentResponse){
        if (statClickPercentResponse.data == 1){
            SharedPreferenesUtil.setDefultBoolean(context, "statc_lick_percent_is_click", false);
        } else if (statClickPercentResponse.data == 2){
            SharedPreferenesUtil.setDefultInt(context, "statc_lick_percent_percent", -1);
        } else if (statClickPercentResponse.data == 3){
            SharedPreferenesUtil.setDefultBoolean(context, "statc_lick_percent_is_click", false);
            SharedPreferenesUtil.setDefultInt(context, "statc_lick_percent_percent", -1);
        }

    }

    /**
     * Passes the unread count posted by startResume to the view.
     */
    @Subscribe
    public void showMeiqiaMessageTip(MainViewResponse.ShowMeiqiaMessageTip showMeiqiaMessageTip){
        mainView.showMeiqiaMessageTip(showMeiqiaMessageTip.count);
    }

    /**
     * On the UI thread, resets isLoading before opening the URL; does nothing while startCreate
     * has not yet created pinduoduoUtil.
     */
    @Subscribe
    public void openPinduoduo(final MainViewResponse.OpenPinduoduo pinduoduo){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pinduoduoUtil != null){
                    pinduoduoUtil.isLoading = false;
                    pinduoduoUtil.openPinduoduo(pinduoduo.url);
                }
            }
        });
    }

    /**
     * Stores the picture list in PictureShowDialog's static field only for a 200 response with a
     * non-null list; otherwise the previous list stays.
     */
    @Subscribe
    public void getMainPageLocalPicListResponse(UserRestResponse.GetMainPageLocalPicListResponse getMainPageLocalPicListResponse){
        if (getMainPageLocalPicListResponse.code == HttpURLConnection.HTTP_OK && getMainPageLocalPicListResponse.data != null && getMainPageLocalPicListResponse.data.list != null){
            PictureShowDialog.picDTOList = getMainPageLocalPicListResponse.data.list;
        }
    }

    /**
     * Uploads a picture chosen for the main page, on a ThreadManager thread. The path must be
     * non-empty and name an existing file that decodes to a bitmap. The path is sent together with
     * the bitmap's bytes from PicFormatUtil.Bitmap2Bytes.
     */
    public void uploadPic(final String pic){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(pic) && new File(pic).exists()){
                    Bitmap bitmap = ImageUtils.getBitmapByPath(pic);
                    if (bitmap != null) {
                        userRestSource.uploadMainPagePic(pic, PicFormatUtil.Bitmap2Bytes(bitmap));
                    }
                }
            }
        });
    }

    /**
     * Acts only on a 200 response with data and a non-zero status. After 1000 ms, it copies
     * qingdanId and dyncId from the JSON into BaseActivity.publishContent and broadcasts the
     * shareQingdanImage action. It does nothing when publishContent is null or either key is
     * missing.
     */
    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse) {
        if (publishContentResponse.code != HttpURLConnection.HTTP_OK || publishContentResponse.data == null || publishContentResponse.status == 0) {
            return;
        }
        final JSONObject jsonObject = publishContentResponse.data;

        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {

                if (BaseActivity.publishContent != null && jsonObject.containsKey("dyncId") && jsonObject.containsKey("qingdanId")) {
                    BaseActivity.publishContent.id = jsonObject.getString("qingdanId");
                    // dyncId is read as an integer and turned into its decimal string, so 57
                    // becomes "57".
                    BaseActivity.publishContent.dyncId = "" + jsonObject.getInteger("dyncId");
                    Intent intent = new Intent();
                    intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.shareQingdanImage");
                    // Sent with Context.sendBroadcast, not LocalBroadcastManager, so only
                    // receivers registered with the system for this action get it.
                    ZalteriaApplication.getContext().sendBroadcast(intent);

                }
            }
        },1000,TimeUnit.MILLISECONDS);


    }


    /**
     * Passes every result to UMShareAPI first, then handles this screen's request codes. Codes 1
     * and 2 load, rotate and upload a comment picture on a ThreadManager thread with fromActivity
     * 4, the only value uploadCommentPic accepts. Code 233 uploads the first selected photo
     * through uploadPic, and 1001 reports whether notifications are enabled, as 1 or 0. Only 233
     * checks resultCode.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {

        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                // Case 1 needs mainActivity.theLarge to be set and the portrait file to exist. The
                // image is compressed with the 800 argument, then rotated by the angle read from
                // the file at theLarge.
                if (!TextUtils.isEmpty(mainActivity.theLarge) && mainActivity.protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.protraitBitmap = PhotoImageUtil.compressImageFromFile(mainActivity.theLarge, 800);
                            mainActivity.protraitBitmap = PhotoImageUtil.rotateBitmap(mainActivity.protraitBitmap, PhotoImageUtil.getBitmapDegree(mainActivity.theLarge));
                            if (mainActivity.protraitBitmap != null) {
                                String fileName = "commentPic.jpg";
                                snsRestSource.uploadCommentPic(fileName, PicFormatUtil.Bitmap2Bytes(mainActivity.protraitBitmap), 4);
                            }
                        }
                    });
                }
                break;
            case 2:
                if (intent != null && intent.getData() != null) {
                    final Uri origUri = intent.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Case 2 decodes the picked Uri with the activity's pickImage; an
                            // intent without data does nothing.
                            mainActivity.protraitBitmap = mainActivity.pickImage(origUri, mainActivity);
                            mainActivity.protraitBitmap = PhotoImageUtil.rotateBitmap(mainActivity.protraitBitmap, PhotoImageUtil.getBitmapDegree(mainActivity.theLarge));
                            if (mainActivity.protraitBitmap != null) {
                                String fileName = "commentPic.jpg";
                                snsRestSource.uploadCommentPic(fileName, PicFormatUtil.Bitmap2Bytes(mainActivity.protraitBitmap), 4);
                            }
                        }
                    });
                }
                break;

            case 233:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> path = null;
                    if (intent != null) {
                        // Only the first entry of SELECTED_PHOTOS is uploaded.
                        path = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    if (path != null) {
                        uploadPic(path.get(0));
                    }

                }

                break;
            case 1001:
                // Reached whatever resultCode is; the enabled state is read again at this point
                // and sent as 1 or 0.
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).uploadPushStatus(PackageInfoUtil.isNotificationEnabled(ZalteriaApplication.getContext())?1:0);
        }
    }

    /**
     * Accepts only a response with a non-empty picSrc and fromActivity 4, matching the uploads
     * started in onActivityResult. It stores the server path in mainActivity.commentPic and posts
     * two UI-bus events: first the local bitmap, then the path with its fromActivity.
     */
    @Subscribe
    public void uploadCommentPic(final SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        if (uploadCommentPicResponse == null || uploadCommentPicResponse.data == null || TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc) || uploadCommentPicResponse.data.fromActivity != 4) {
            return;
        }
        mainActivity.commentPic = uploadCommentPicResponse.data.picSrc;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(mainActivity.protraitBitmap));
        BusProvider.getUiBusInstance().post(new SnsRestResponse.SendCommentPicResponse(mainActivity.commentPic, uploadCommentPicResponse.data.fromActivity));


    }

    /**
     * Clears the stored comment picture path and posts DeleteCommentPicResponse on the UI bus.
     */
    @Subscribe
    public void deleteImageListener(SnsRestResponse.DeleteImageListenerResponse deleteImageListenerResponse) {
        mainActivity.commentPic = null;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.DeleteCommentPicResponse());
    }

    /**
     * Opens the activity's picture chooser only for notifyActivity 4, the same value the comment
     * uploads use; any other value is ignored.
     */
    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        if (showCommentPicDialog.notifyActivity == 4) {
            mainActivity.showSelectPicDialog();
        }

    }


    /**
     * On a 200 response, posts ShowBounsBanlanceTip only when isShowBalance is 1 and balance is
     * above 0, formatting the balance by moneyFormat with %.2f. draw is false for the first
     * response since the last login and true after that. getAccountNum goes up on every 200
     * response, whether or not a tip was posted. Example: login resets the count to 0, the first
     * response posts draw false and leaves 1, and the next posts draw true. Null data throws and
     * is caught, and the count stays as it was.
     */
    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse getAccountInfoResponse) {
        try {
        if (getAccountInfoResponse.code == HttpURLConnection.HTTP_OK) {
            GetAccountInfoDTO getAccountInfoDTO = getAccountInfoResponse.data;
            boolean draw = false;
            if (getAccountNum != 0) {
                draw = true;
            }
            if (getAccountInfoDTO.isShowBalance == 1 && getAccountInfoDTO.balance > 0) {

                BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBounsBanlanceTip(draw, StringFormatUtil.moneyFormat("%.2f", getAccountInfoDTO.balance)));
            }
            getAccountNum++;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void AutoSiginResponse(MainViewResponse.AutoSiginResponse autoSiginResponse) {
        // Sign-in is requested only when logged in; the SignInResponse subscriber below handles
        // the result.
        if (ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).sign();
        }

    }

    /**
     * Treats a new sign-in and the already-signed code the same way. Both store
     * sign_get_data_for_date as the formatted current date, an underscore and the user id, so the
     * record belongs to both a day and a user. When data is present, the sign action is broadcast
     * on the UI thread with data as a Serializable extra. The broadcast is skipped while
     * InputInviteCodeDialog.isShowInputInviteCode is set or no user is loaded.
     */
    @Subscribe
    public void signResponse(final UserRestResponse.SignInResponse signIn) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                // 720: already signed in today
                if (signIn.code == HttpURLConnection.HTTP_OK || signIn.code == ResponseCode.SIGN_ALREADY) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "sign_get_data_for_date", DateUtil.getFormTxtData(DateUtil.getCurrentTime()) + "_" + ZalteriaApplication.getUserId_2());

                    if (signIn.data != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (!InputInviteCodeDialog.isShowInputInviteCode && ZalteriaApplication.getUser_2() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("sign", (Serializable) signIn.data);
                                    intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.sign");
                                    ZalteriaApplication.getContext().sendBroadcast(intent);


                                }
                            }
                        });


                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * For a 200 response with data, stores listViewMode only when it is present, saves the user in
     * the user database, then refreshes the A/B list through listABTestGet. A failed response
     * changes nothing.
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse getInfoSync) {
        if (getInfoSync.code == HttpURLConnection.HTTP_OK) {
            if (getInfoSync.data != null) {
                if (getInfoSync.data.listViewMode != null) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", getInfoSync.data.listViewMode);
                }

                DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoSync.data);
                listABTestGet();
            }
        }

    }

}
