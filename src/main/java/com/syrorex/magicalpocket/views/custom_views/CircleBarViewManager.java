/*
 * Runs a countdown progress circle for one page key at a time, caching one view per key. The
 * circle's length, reward count and ad settings come from a REST call made on a worker thread. The
 * day's saved progress is restored from a JSON list kept in shared preferences. The view is
 * attached only while the matching fragment reports it is showing. When the circle's listener
 * fires `meidaWebViewUploadRewardTime`, stored progress is cleared and read time is reported,
 * either directly or after a reward dialog and a fullscreen video ad. `createCircleBar` reads
 * `className`, which only `getCircleBarConfig` sets, and the show and pause paths use
 * `show_bar_fl`, so those setters must run first.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.views.dialog.MediaVideoDialog;
import com.syrorex.magicalpocket.views.fragments.FollowMomentsListNewFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendPinDaoTabFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.CircleBarAlreadyDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens to both the progress view and the ad manager, so callbacks from both sources read and
 * change the same fields below.
 */
public class CircleBarViewManager implements CircleProgressbarView.WebViewLoadListener, MyAdManager.AdActionListener {

    /**
     * Countdown length taken from the server's `time` field. A value of 0 hides the ball instead
     * of starting the countdown.
     */
    private int totalTime;
    /**
     * When 0, a finished countdown is reported at once. Any other value routes the reward through
     * the dialog and the video ad.
     */
    private int showAd;
    private Activity activity;
    /**
     * Keyed by page key, so returning to a page reuses its existing view and listener instead of
     * building a new one.
     */
    private Map<String, CircleProgressbarView> progressbarViewMap;
    /**
     * View for the current `className`. It stays null until `initProgressBar` runs.
     */
    private CircleProgressbarView progressbarView;
    private PocketRestSource pocketRestSource;
    /**
     * Reward amount shown in the dialog. The dialog is offered only when this is above 0.
     */
    private int nextBeanCount;
    private String className;
    private ViewGroup adShowLayout;
    private FrameLayout show_bar_fl;
    /**
     * Last configuration received. It is written from worker threads in the two fetch methods and
     * from the UI thread in `uploadReadTime`.
     */
    private SignItemDTO storyMovieRewardDTO;
    private MyAdManager adManager;


    /**
     * 传入上下文
     */
    public CircleBarViewManager(Activity context) {
        this.activity = context;
        this.pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        progressbarViewMap = new HashMap<>();

        adManager = new MyAdManager(activity, this);
        // Registered on the UI bus here and unregistered only in `onAdDismiss`.
        BusProvider.getUiBusInstance().register(this);
    }

    public void setShowBarFrameLayout(FrameLayout show_bar_fl) {
        this.show_bar_fl = show_bar_fl;
    }

    public SignItemDTO getStoryMovieRewardDTO() {
        return storyMovieRewardDTO;
    }

    /**
     * 触摸事件
     */
    public void touchView() {
        if (progressbarView != null) {
            progressbarView.onTouchView();
        }
    }

    /**
     * 获取圆盘配置
     */
    public void getCircleBarConfig(String className) {
        // Stored for every later request and preference lookup, which all key on this value.
        this.className = className;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A read time of 0 and status 0 only fetch configuration. On a non-OK code or null
                // data the fields keep their old values and no UI is touched.
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getPageRewardAndTime(className, 0, 0);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    SignItemDTO storyMovieRewardDTO = response.data;
                    if (null != storyMovieRewardDTO) {
                        totalTime = storyMovieRewardDTO.time;
                        showAd = storyMovieRewardDTO.showAd;
                        nextBeanCount = storyMovieRewardDTO.nextBeanCount;

                        CircleBarViewManager.this.storyMovieRewardDTO = storyMovieRewardDTO;
                    }
                }
            }
        });
    }

    /**
     * 创建倒计时圆盘-在本地取上次的进度
     */
    public void createCircleBar(FrameLayout frameLayout) {
        // Ad views are placed here, and `loadVideoAd` later clears it, so it must be set before
        // the fetch completes.
        adShowLayout = frameLayout;
        // Done before the async fetch so `progressbarView` is already set when the callbacks below
        // run.
        initProgressBar(className);

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getPageRewardAndTime(className, 0, 0);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    final SignItemDTO storyMovieRewardDTO = response.data;
                    if (null != storyMovieRewardDTO) {
                        totalTime = storyMovieRewardDTO.time;
                        showAd = storyMovieRewardDTO.showAd;
                        nextBeanCount = storyMovieRewardDTO.nextBeanCount;
                        CircleBarViewManager.this.storyMovieRewardDTO = storyMovieRewardDTO;
                        if (null != progressbarView) {
                            // Called on the worker thread, before the UI work is posted.
                            progressbarView.setRewardDTO(storyMovieRewardDTO);
                        }

                        // Views may only be changed on the UI thread, so the restore and attach
                        // steps are posted there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //广告加载
                                loadVideoAd(storyMovieRewardDTO.adInfo);

                                //上次的数据
                                String oldCircleJson = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());

                                //解析缓存的数据
                                if (!TextUtils.isEmpty(oldCircleJson)) {
                                    // Gson needs the full generic type, because the erased
                                    // `Collection` type would not yield `CircleBarAlreadyDTO`
                                    // elements.
                                    Type collectionType = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
                                    }.getType();
                                    List<CircleBarAlreadyDTO> old = JsonUtil.getGSON().fromJson(oldCircleJson, collectionType);

                                    //一次性首先遍历把不是今天的对象删除
                                    Iterator<CircleBarAlreadyDTO> it = old.iterator();
                                    while (it.hasNext()) {
                                        CircleBarAlreadyDTO circleBarAlreadyDTO = it.next();
                                        String nowDate = DateUtil.toDate(new Date());
                                        if (!nowDate.equals(circleBarAlreadyDTO.date)) {
                                            it.remove();
                                        }
                                    }

                                    //如果为空则补救新增数据
                                    if (old.size() == 0) {
                                        addNewOneAlreadyDTO(old, className);
                                    }

                                    for (int i = 0; i < old.size(); i++) {
                                        CircleBarAlreadyDTO circleBarAlreadyDTO = old.get(i);
                                        //同一界面、今天的数据、保存的进度不为0且当前用户没退出
                                        if (circleBarAlreadyDTO.className.equals(className)
                                                && DateUtil.toDate(new Date()).equals(circleBarAlreadyDTO.date)
                                                && circleBarAlreadyDTO.alreadyProgress != 0
                                                && ZalteriaApplication.getUserId_2().equals(circleBarAlreadyDTO.userId)) {
                                            if (progressbarView != null) {
                                                progressbarView.setTotalProgress(totalTime);
                                                // Saved progress at or past the total restarts from
                                                // 0; for example, 30 with a total of 20 gives 0.
                                                // Otherwise it resumes, so 12 of 20 continues from
                                                // 12.
                                                if (circleBarAlreadyDTO.alreadyProgress >= totalTime) {
                                                    progressbarView.setProgress(0);
                                                } else {
                                                    progressbarView.setProgress(circleBarAlreadyDTO.alreadyProgress);
                                                }
                                            }
                                            break;
                                        }
                                        //遍历到最后仍未匹配,新增一条数据并重新计时
                                        if (i == old.size() - 1) {
                                            progressbarView.setProgress(0);
                                            addNewOneAlreadyDTO(old, className);
                                            break;
                                        }
                                    }
                                } else {
                                    //如果第一次为空,新建一个加到缓存中
                                    List<CircleBarAlreadyDTO> old = new ArrayList<>();

                                    addNewOneAlreadyDTO(old, className);
                                }

                                // Checked after preferences are written, so a finishing activity
                                // still gets its entry saved, but no view is attached.
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }

                                try {
                                    if (progressbarView != null) {
                                        if (totalTime > 0) {

                                            // Only this literal key checks
                                            // `RecommendPinDaoTabFragment`; every other key checks
                                            // `FollowMomentsListNewFragment`. If the fragment is
                                            // not showing, the view stays detached and the
                                            // countdown does not start.
                                            if (className.equals("RecommendPinDaoTabFragment")) {
                                                //先判断所在的界面是不是这个界面
                                                if (RecommendPinDaoTabFragment.isShowing()) {
                                                    // `addView` throws `IllegalStateException` if the
                                                    // view still has a parent. The surrounding catch
                                                    // absorbs that and any other exception.
                                                    show_bar_fl.addView(progressbarView);
                                                    progressbarView.isShowing = true;
                                                    progressbarView.startProgress(totalTime, false);
                                                    // A `showBall` of 1 shows the ball; any other value
                                                    // hides it, though the countdown has already
                                                    // started.
                                                    progressbarView.setProgressVisibility(storyMovieRewardDTO.showBall == 1 ? View.VISIBLE : View.GONE);

                                                }
                                            } else {
                                                //先判断所在的界面是不是这个界面
                                                if (FollowMomentsListNewFragment.isShowing()) {
                                                    show_bar_fl.addView(progressbarView);
                                                    progressbarView.isShowing = true;
                                                    progressbarView.startProgress(totalTime, false);
                                                    progressbarView.setProgressVisibility(storyMovieRewardDTO.showBall == 1 ? View.VISIBLE : View.GONE);

                                                }
                                            }

                                        } else {
                                            progressbarView.setProgressVisibility(View.GONE);

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds a zero-progress entry stamped with today's date and the current user. It appends the
     * entry and then replaces the stored JSON with the whole list.
     */
    private void addNewOneAlreadyDTO(List<CircleBarAlreadyDTO> old, String className) {
        CircleBarAlreadyDTO alreadyDTO = new CircleBarAlreadyDTO();
        alreadyDTO.className = className;
        alreadyDTO.alreadyProgress = 0;
        alreadyDTO.date = DateUtil.toDate(new Date());
        alreadyDTO.userId = ZalteriaApplication.getUserId_2();
        old.add(alreadyDTO);
        SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(old));
    }

    /**
     * Reports the flag this class sets when it attaches or detaches the view; false when no view
     * exists yet.
     */
    public boolean getProgressBarShow() {
        if (progressbarView != null) {
            return progressbarView.isShowing;
        }
        return false;
    }

    /**
     * The load listener is set only when a view is created, so a reused view keeps the listener it
     * already has.
     */
    private void initProgressBar(String className) {
        try {
            progressbarView = progressbarViewMap.get(className);
            if (progressbarView == null) {
                progressbarView = new CircleProgressbarView(activity, className);
                progressbarView.setLoadListener(this);
                progressbarViewMap.put(className, progressbarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches and pauses the view, then saves progress, so the saved value is read after
     * `pauseProgress` has run.
     */
    public void pause() {
        try {
            if (progressbarView != null) {
                show_bar_fl.removeView(progressbarView);
                progressbarView.isShowing = false;
                progressbarView.pauseProgress();
                pauseSaveProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fragment不可见的时候保存当前的点
     */
    private void pauseSaveProgress() {
        //上次的数据
        String oldCircleJson = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());

        //解析缓存的数据
        if (!TextUtils.isEmpty(oldCircleJson)) {
            Type collectionType = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
            }.getType();
            List<CircleBarAlreadyDTO> old = JsonUtil.getGSON().fromJson(oldCircleJson, collectionType);
            for (int i = 0; i < old.size(); i++) {
                CircleBarAlreadyDTO circleBarAlreadyDTO = old.get(i);
                if (circleBarAlreadyDTO.className.equals(className) && ZalteriaApplication.getUserId_2().equals(circleBarAlreadyDTO.userId)) {
                    circleBarAlreadyDTO.alreadyProgress = progressbarView.getProgress();
                    circleBarAlreadyDTO.userId = ZalteriaApplication.getUserId_2();
                    SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(old));
                    break;
                }
            }

        }

    }

    /**
     * 上传阅读时间并判断是否去获取新的 圆盘配置
     */
    private void uploadReadTime(final int readTime, final int status) {
        //上报读取的时间,并按返回的配置重新设置时间
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getPageRewardAndTime(className, readTime, status);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    final SignItemDTO storyMovieRewardDTO = response.data;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //如果数据体不为空
                            if (null != storyMovieRewardDTO) {
                                //重新设置时间和奖励量
                                totalTime = storyMovieRewardDTO.time;
                                nextBeanCount = storyMovieRewardDTO.nextBeanCount;

                                CircleBarViewManager.this.storyMovieRewardDTO = storyMovieRewardDTO;

                                //重新设置气泡值
                                if (totalTime == 0) {
                                    progressbarView.setProgressVisibility(View.GONE);
                                } else {
                                    progressbarView.startProgress(totalTime, true);
                                    progressbarView.setProgressVisibility(storyMovieRewardDTO.showBall == 1 ? View.VISIBLE : View.GONE);
                                }

                                //弹出提示信息
                                if (null != storyMovieRewardDTO.tishi) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.putExtra("sign", storyMovieRewardDTO);
                                        intent.setAction("com.syrorex.magicalpocket.broadcast.receiver.sign");
                                        ZalteriaApplication.getContext().sendBroadcast(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets this page's stored entry and the view to 0. The list is written back even when no
     * entry matched.
     */
    @Override
    public void meidaWebViewUploadRewardTime() {
        //清空缓存中当前界面的进度
        String oldCircleJson = SharedPreferenesUtil.getCircleAlreadyProgress(ZalteriaApplication.getContext());
        if (!TextUtils.isEmpty(oldCircleJson)) {
            Type collectionType = new TypeToken<Collection<CircleBarAlreadyDTO>>() {
            }.getType();
            List<CircleBarAlreadyDTO> old = JsonUtil.getGSON().fromJson(oldCircleJson, collectionType);
            for (int i = 0; i < old.size(); i++) {
                CircleBarAlreadyDTO circleBarAlreadyDTO = old.get(i);
                if (circleBarAlreadyDTO.className.equals(className) && ZalteriaApplication.getUserId_2().equals(circleBarAlreadyDTO.userId)) {
                    circleBarAlreadyDTO.alreadyProgress = 0;
                    circleBarAlreadyDTO.userId = ZalteriaApplication.getUserId_2();
                    progressbarView.setProgress(0);
                    break;
                }
            }
            SharedPreferenesUtil.setCircleAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(old));
        }

        //自动累计金币
        if (showAd == 0) {
            uploadReadTime(totalTime, 1);
            //如果广告开关开启,并且有广告
        } else {
            if (nextBeanCount > 0) {
                // The worker thread only posts back to the UI thread, where the dialog is built.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The countdown stays paused while the dialog is up. Cancel
                                // reports with status 0, and confirm plays the ad, whose dismissal
                                // reports with status 1 through `onAdDismiss`.
                                progressbarView.pauseProgress();
                                MediaVideoDialog dialog = new MediaVideoDialog(activity, nextBeanCount);
                                dialog.setClickListener(new MediaVideoDialog.OnBtnClickListener() {
                                    @Override
                                    public void cancelClick() {
                                        uploadReadTime(totalTime, 0);
                                    }

                                    @Override
                                    public void confirmClick() {
                                        showVideoAd();
                                    }
                                });

                                // Showing a dialog on a finishing activity is avoided; the
                                // countdown then stays paused.
                                if (!activity.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void toPauseTimeStop() {
        // Lets the view ask for its current progress to be saved, reusing the same matching rules
        // as pause.
        pauseSaveProgress();
    }

    /**
     * 加载全屏视频广告
     */
    public void loadVideoAd(final SignItemDTO.AdInfoDTO adInfo) {
        // Clears the ad container on the calling thread, which is the UI thread when called from
        // `createCircleBar`. The try covers only scheduling the request.
        adShowLayout.removeAllViews();

        try {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A null ad info or an empty ad key skips the request, leaving nothing to
                    // render.
                    if (null != adInfo && !TextUtils.isEmpty(adInfo.adKey)) {
                        adManager.getAdInfoVideoFullScreen(adInfo.adKey);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示视频广告窗口
     */
    public void showVideoAd() {
        // The rendered view comes back through `onRenderSuccess`, and closing it comes back
        // through `onAdDismiss`.
        adManager.renderAdVideo();
    }

    protected void onDestroy() {
        // Releases the ad manager only; the bus registration is left in place.
        adManager.destory();
    }

    @Override
    public void onAdDismiss() {
        // Reports the full `totalTime` with status 1 and then stops receiving bus events.
        uploadReadTime(totalTime, 1);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onRenderSuccess(View view) {
        // Any previous child is removed before the new ad view is added, so the container holds
        // one ad at a time.
        adShowLayout.setVisibility(View.VISIBLE);
        adShowLayout.removeAllViews();
        adShowLayout.addView(view);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {

    }

    @Override
    public void onSelected() {
        // Clears and hides the ad container, undoing `onRenderSuccess`.
        adShowLayout.removeAllViews();
        adShowLayout.setVisibility(View.GONE);
    }
}
