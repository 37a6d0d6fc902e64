/*
 * Wraps a CircleProgressbar countdown with an idle timer and a reward badge image. startProgress
 * starts the countdown and a one-second Timer, and each tick is moved to the main thread. There it
 * counts idle seconds and, after PAUSE_TIME ticks, pauses both the timer and the bar and tells the
 * WebViewLoadListener. onTouchView resets the idle count and resumes after such a pause.
 * onProgress, called by the bar, stops everything and reports once progress equals totalTime,
 * while setRewardDTO loads the badge and decides what a tap on the bar does.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SignItemDTO;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时控件
 */

public class CircleProgressbarView extends FrameLayout implements CircleProgressbar.OnCountdownProgressListener {
    private Context context;
    CircleProgressbar tv_red_skip;
    SimpleDraweeView time_mei_dou_iv;
    FrameLayout meidou_ll;
    private boolean isPauseState;
    /**
     * Counts ticks since the start or the last onTouchView; it is reset to 0 on the idle pause and
     * on completion.
     */
    private int noActionTime; //闲置时间 10秒为第一次暂停
    private final static int PAUSE_TIME = 10;
    /**
     * Set only by startProgress; onProgress and isProgressComplete compare against it.
     */
    private int totalTime;
    private WebViewLoadListener loadListener; //暂停后上报数据
    private SignItemDTO rewardDTO;
    private int screenWidth;
    private int screenHeight;
    private String className;//用于控制倒计时样式逻辑
    public boolean isShowing;//是否正在展示
    /**
     * The live idle timer; ticks from any earlier timer are ignored by comparing their owner
     * against this field.
     */
    private Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public CircleProgressbarView(Context context, String className) {
        this(context, null, className);
    }

    public CircleProgressbarView(Context context, AttributeSet attrs, String className) {
        this(context, attrs, 0, className);
    }

    public CircleProgressbarView(Context context, AttributeSet attrs, int defStyleAttr, String className) {
        super(context, attrs, defStyleAttr);
        this.className = className;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mConvertView = mInflater.inflate(R.layout.dialog_circle_progressbar, this);
        // Inflating with this as the root attaches the layout and returns this view, so binding it
        // assigns the three fields through the generated binder before they are used below.
        ButterKnife.bind(mConvertView);
        int[] wh = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenHeight = wh[1];
        screenWidth = wh[0];
        if ("RecommendPinDaoTabFragment".equals(className)) {
            tv_red_skip.setInCircleColor(Color.parseColor("#99000000"));
        }
        tv_red_skip.setOutLineWidth(10);
        // Registers this view under id 0 as the bar's listener, so onProgress receives its
        // updates.
        tv_red_skip.setCountdownProgressListener(0, this);
        tv_red_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardDTO == null) {
                    return;
                }
                // Rewards for the recommend tab open their deep link, skipped when it is empty.
                // Every other reward posts a click event carrying the class name and the huangtiao
                // and showBall values on the UI bus.
                if ("RecommendPinDaoTabFragment".equals(rewardDTO.className)) {
                    if (!TextUtils.isEmpty(rewardDTO.androidDeeplink))
                        DeepLinkUtil.openDeepLink(rewardDTO.androidDeeplink, 0, null, null);
                } else {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ClickFollowTimeViewResponse(rewardDTO.className, rewardDTO.huangtiao, rewardDTO.showBall));
                }
            }
        });
    }

    public void setTotalProgress(int totalProgress) {
        tv_red_skip.setTotalProgress(totalProgress);
    }

    public int getProgress() {
        return tv_red_skip.getProgress();
    }

    public void setProgress(int totalProgress) {
        tv_red_skip.setProgress(totalProgress);
    }

    /**
     * Before startProgress runs, totalTime is 0, so this is true whenever getProgress returns 0.
     */
    public boolean isProgressComplete() {
        return getProgress() == totalTime;
    }

    /**
     * @param totalTime 设置总时间
     * @param restart   是否重启
     */
    public void startProgress(int totalTime, boolean restart) {
        this.totalTime = totalTime;
        tv_red_skip.setTotalProgress(totalTime);
        // restart chooses reStart over start on the bar; either way the previous timer is
        // cancelled and a fresh one replaces it.
        if (restart) {
            tv_red_skip.reStart();
        } else {
            tv_red_skip.start();
        }
        if (timer != null) {
            timer.cancel();
        }
        // The timer is assigned before the task is created because the task captures the current
        // timer as its owner.
        timer = new Timer();
        TimerTask task = new NoActionTimeTask();
        // There is no initial delay and a 1000 ms period, so the first tick lands at once; from a
        // count of 0, the tenth tick and the pause come about nine seconds later.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Leaves isPauseState false, so a later onTouchView does not resume the bar; only
     * startProgress starts it again. Nothing happens if startProgress was never called.
     */
    public void pauseProgress() {
        if (timer != null) {
            timer.cancel();
            tv_red_skip.stop();
        }
    }

    @Override
    public void onProgress(int id, int progress) {
        // Runs for every progress update, but only the update equal to totalTime stops the timer
        // and the bar and calls meidaWebViewUploadRewardTime.
        if (progress == totalTime) {//完成总时长
            timer.cancel();
            tv_red_skip.stop();
            noActionTime = 0;
            if (loadListener != null)
                loadListener.meidaWebViewUploadRewardTime();
        }
    }

    public void onTouchView() {
        // Any touch clears the idle count; a restart happens only after the idle pause in tick has
        // set isPauseState.
        noActionTime = 0;
        if (isPauseState) { //暂停状态下点击重新启动
            isPauseState = false;
            // Same order as in startProgress: the timer is assigned first so the new task records
            // it as its owner.
            timer = new Timer();
            TimerTask task = new NoActionTimeTask();
            timer.schedule(task, 0, 1000);
            tv_red_skip.start();
        }
    }

    /**
     * The Timer's background thread only posts each tick to the main thread, where stop() and
     * toPauseTimeStop are called.
     */
    class NoActionTimeTask extends TimerTask {
        /**
         * Captured when the task is constructed, which is why callers assign timer before creating
         * the task.
         */
        private final Timer owner = timer;

        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tick();
                }
            });
        }

        private void tick() { //每秒累计闲置时间，达到暂停时间后停止倒计时
            // A tick already queued on the main thread can arrive after its timer was replaced;
            // comparing owner with the current timer drops it, so the count is not bumped by two
            // timers.
            if (owner != timer) {
                return;
            }
            noActionTime++;
            // At the tenth tick the task and its timer are cancelled, the bar stops and the
            // listener is told. The count then resets, so the next run begins from 0.
            if (noActionTime == PAUSE_TIME) {
                cancel();
                timer.cancel();
                tv_red_skip.stop();
                if (loadListener != null)
                    loadListener.toPauseTimeStop();
                noActionTime = 0;
                isPauseState = true;
            }
        }

    }

    /**
     * Stores the reward for tap handling and loads its badge; a null reward or an empty ballPic
     * shows the bundled default image instead.
     */
    public void setRewardDTO(final SignItemDTO rewardDTO) {
        this.rewardDTO = rewardDTO;
        //非空且有图片地址
        if (rewardDTO != null && !TextUtils.isEmpty(rewardDTO.ballPic)) {
            // The tag holds the last loaded address. Once it is set, later calls with any
            // non-empty ballPic skip the load, even for a different address, because the tag is
            // never compared with it.
            if (time_mei_dou_iv.getTag() == null || TextUtils.isEmpty(time_mei_dou_iv.getTag().toString())) {
                // Posting defers the image load and the huangtiao event to the view's message
                // queue, so they run after setRewardDTO returns.
                time_mei_dou_iv.post(new Runnable() {
                    @Override
                    public void run() {
                        AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(rewardDTO.ballPic)
                                .setAutoPlayAnimations(true)
                                .build();
                        time_mei_dou_iv.setController(abstractDraweeController);
                        time_mei_dou_iv.setTag(rewardDTO.ballPic);
                        if (!TextUtils.isEmpty(rewardDTO.huangtiao)){
                            //黄条展示
                            BusProvider.getUiBusInstance().post(new MainViewResponse.ClickFollowTimeViewResponse(rewardDTO.className, rewardDTO.huangtiao,rewardDTO.showBall));
                        }
                    }
                });
            }
        } else {
            // The tag is not cleared here, so a later reward with a picture is still skipped if
            // one was loaded before.
            time_mei_dou_iv.setImageResource(R.drawable.time_mei_dou_img);
        }
    }

    public void setProgressVisibility(int visible) {
        // Changes the visibility of the meidou_ll container, not of the bar alone.
        meidou_ll.setVisibility(visible);
    }

    /**
     * toPauseTimeStop is called from the main-thread tick at the idle pause, and
     * meidaWebViewUploadRewardTime from onProgress once the total is reached.
     */
    public interface WebViewLoadListener {
        void toPauseTimeStop();

        void meidaWebViewUploadRewardTime();
    }

}
