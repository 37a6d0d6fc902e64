/*
 * Reports how long a content screen has been viewed and shows any reward popup that comes back. A
 * Handler fires every 60 seconds on the thread that built the object, which needs a Looper. On
 * each tick it works out the elapsed read time and sends it through
 * PocketRestSource.storyMovieReward on a ThreadManager worker. The server's firstCallTime and
 * resetMilliseconds are stored, and a type 7 or type 8 message is shown as a dialog on the UI
 * thread. pause/resume leave time spent in the background out of the count, and lazyLoad restarts
 * the count from now.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.dialog.PopTbkInquireDialog;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.net.HttpURLConnection;

/**
 *
 * Description :  视频播放阅读时间工具类
 *
 */
public class ReadStoryMovieUtil {
    private Activity activity;
    private int contentType;
    private long readTime; // 每次上传阅读时间
    /**
     * Tick interval in milliseconds: 60*1000 = 60000, so one upload a minute while the screen is
     * active.
     */
    private int movieTime = 60*1000;  // 每次间隔时间
    private long firstCurrentTime;
    private long uploadCurrentTime;  // 上传时上次第一次时间
    /**
     * Zero means the next tick measures from firstCurrentTime; any other server value makes it
     * measure from uploadCurrentTime. It is written by the worker thread, hence volatile.
     */
    private volatile int resetMilliseconds;
    private PocketRestSource pocketRestSource;
    /**
     * Sent back to the server on each upload; null until the first successful response, and
     * cleared again by lazyLoad.
     */
    private volatile Long firstCallTime;  // 首次调用时间
    /**
     * Bumped by lazyLoad so that responses to requests started before the reset are dropped rather
     * than overwriting the fresh state.
     */
    private int loadGeneration;
    private long backGroundCurrentTime; // app从后台切回来使用到
    private boolean isOnPause; // app是否在后台
    public ReadStoryMovieUtil(Activity activity, int contentType) {
        this.activity = activity;
        this.contentType = contentType;
        firstCurrentTime = System.currentTimeMillis();
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
    }

    public void resume(){
        if (isOnPause){
            // Both start points move forward by the time spent paused. For example, paused at
            // t=10000 and resumed at t=40000 gives time=30000, and those 30 seconds are not
            // counted as reading.
            long time = System.currentTimeMillis() - backGroundCurrentTime;
            // 加上从后台到前台的时间
            firstCurrentTime = firstCurrentTime + time;
            uploadCurrentTime = uploadCurrentTime + time;
            handler.sendEmptyMessageDelayed(0,movieTime);
        } else {
            handler.sendEmptyMessageDelayed(0,movieTime);
        }
    }

    public void pause(){
        isOnPause = true;
        backGroundCurrentTime = System.currentTimeMillis();
        // Drops the pending tick so nothing is measured or uploaded while in the background.
        handler.removeMessages(0);
    }

    // 界面不可见时停止计时上传
    public void onInvisible(){
        handler.removeMessages(0);
    }

    // 重置计时并重新开始
    public void lazyLoad(){
       synchronized (this) {
        loadGeneration++;
       // Zero forces the next tick to measure from the new firstCurrentTime; firstCallTime is
       // nulled so the next request starts a new session.
       resetMilliseconds = 0;
        firstCurrentTime = System.currentTimeMillis();
        backGroundCurrentTime = 0;
        firstCallTime = null;
       }
        handler.sendEmptyMessageDelayed(0,movieTime);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                //第一次进入直接用firstCurrentTime
               if (resetMilliseconds==0){
                   // First upload: firstCurrentTime=T and the tick at T+60000 give readTime=60000.
                   readTime = System.currentTimeMillis() - firstCurrentTime;
               } else {//第二次上传用uploadCurrentTime
                   readTime = System.currentTimeMillis() - uploadCurrentTime;
                   firstCurrentTime = uploadCurrentTime;
               }
                // 上传阅读时间
                final int generation = loadGeneration;
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PocketRestResponse.StoryMovieRewardResponse storyRewardResponse = pocketRestSource.storyMovieReward(readTime, contentType,firstCallTime);
                        final SignItemDTO data;
                        // A non-200 code or null data changes no state and shows no dialog; the
                        // next tick still comes.
                        if (storyRewardResponse.code == HttpURLConnection.HTTP_OK) {
                            data = storyRewardResponse.data;
                            if (data != null) {
                                synchronized (ReadStoryMovieUtil.this) {
                                    if (generation == loadGeneration) {
                                        firstCallTime = data.firstCallTime;
                                        resetMilliseconds = data.resetMilliseconds;
                                    }
                                }
                                // 弹出提示弹框
                                final MessageDTO messageDTO = data.tishi;
                                if (messageDTO != null){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is shown only when the activity is a
                                            // BaseActivity, through its dialogManager; other types
                                            // are ignored.
                                            if (messageDTO.type == 7){
                                                PopMeidouDialog popMeidouDialog = new PopMeidouDialog(activity,messageDTO);
                                                if (activity instanceof BaseActivity){
                                                    ((BaseActivity)activity).dialogManager.showDialog(popMeidouDialog);
                                                }
                                            } else if (messageDTO.type == 8){
                                                if (activity instanceof BaseActivity){
                                                    PopTbkInquireDialog popTbkInquireDialog = new PopTbkInquireDialog(activity,messageDTO);
                                                    ((BaseActivity)activity).dialogManager.showDialog(popTbkInquireDialog);
                                                }

                                            }
                                        }
                                    });
                                }

                            }
                        }

                    }
                });
                // Set right after dispatching, so a later tick with nonzero resetMilliseconds
                // measures one interval from this moment.
                uploadCurrentTime = System.currentTimeMillis();
                // Re-arms the timer, which keeps ticking until pause, onInvisible or removal of
                // message 0.
                handler.sendEmptyMessageDelayed(0,movieTime);
            }
            super.handleMessage(msg);
        }
    };


}
