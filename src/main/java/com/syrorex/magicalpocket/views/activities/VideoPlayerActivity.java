/*
 * Shows one video in a full-width window anchored at the top, with a 16:9 player, taking the url
 * and title from the launching intent or from a later intent delivered to the running instance.
 * onCreate reads the extras and a persisted first-show flag before initView, which sizes the
 * player, shows the swipe-up tip once and starts playback through playVideo. onPause pauses
 * playback only when the player is in state 2 and records that in mPausedInOnPause, and onResume
 * undoes just that case. The player's close listener and user event type 6 both finish the
 * activity with the note_comment_hidden exit animation.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerActivity extends BaseActivity {
    /**
     * Static reference to the current instance, set at the end of onCreate and cleared in
     * onDestroy.
     */
    public static VideoPlayerActivity clone;
    String url;

    String title;
    @Bind(R.id.video_player)
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    @Bind(R.id.video_player_container_fl)
    FrameLayout video_player_container_fl;

    @Bind(R.id.up_to_close)
    RelativeLayout up_to_close;  //向上滑动关闭视频提示布局


    /**
     * Holds the persisted value read in onCreate; any value but 1 makes initView show the tip and
     * store 1.
     */
    private int isFirstShowVideoPlayView = -1; //是否是第一次进入页面显示全屏播放的页面

    /**
     * True only while playback is paused by onPause.
     */
    private boolean mPausedInOnPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
        isFirstShowVideoPlayView = SharedPreferenesUtil.getDefultInt(VideoPlayerActivity.this, "isFirstShowVideoPlayView");


        // initView must run after url and title are read, because it ends by calling playVideo
        // with them.
        initView();

        clone = this;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clone = null;
        mJcVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //恢复onPause中暂停的播放
        boolean pausedInOnPause = mPausedInOnPause;
        mPausedInOnPause = false;
        // Playback restarts only if onPause made the pause and the player is still in state 5; a
        // pause that onPause didn't make is left alone. The event, media start and UI state change
        // undo the three steps in onPause.
        if (pausedInOnPause && mJcVideoPlayerStandard.currentState == 5) {
            mJcVideoPlayerStandard.onEvent(4);
            JCMediaManager.instance().mediaPlayer.start();
            mJcVideoPlayerStandard.setUiWitStateAndScreen(2);


        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only state 2 is paused here. onResume reverses exactly this by checking the flag and state 5.
        if (mJcVideoPlayerStandard.currentState == 2) {
            mPausedInOnPause = true;
            mJcVideoPlayerStandard.onEvent(3);
            // The shared media player is paused directly, then the player's UI moves to state 5,
            // the state onResume checks for.
            JCMediaManager.instance().mediaPlayer.pause();
            mJcVideoPlayerStandard.setUiWitStateAndScreen(5);
        }


    }

    @Override
    public void onBackPressed() {
        // backPress() returning true means the player used the press, so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void initView() {
        setContentView(R.layout.dialog_video_player);
        ButterKnife.bind(this);

        Window window = getWindow();

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds go to windows behind it;
        // the window then spans full width, wraps its content height and sits at the top.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.TOP;
        wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        int screen_width_height[] = ScreenCalcUtil.getWidthAndHeight(VideoPlayerActivity.this);
        // The first element, used as the width, is divided by 16/9: a 1080 px wide screen gives
        // 1080 / 1.777… = 607.5, truncated to 607 px.
        int video_view_height = (int) (screen_width_height[0] / (16f / 9f));
        LinearLayout.LayoutParams video_player_container_fl_params = new LinearLayout.LayoutParams(
                screen_width_height[0], video_view_height);

        video_player_container_fl.setLayoutParams(video_player_container_fl_params);
        mJcVideoPlayerStandard.setJcUserAction(new MyUserActionStandard());


        // Any stored value other than 1 fades the tip in over 250 ms and stores 1, so later
        // launches skip it.
        if (isFirstShowVideoPlayView != 1) {  //play video first show text tip
            up_to_close.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator = ObjectAnimator.ofFloat(up_to_close, "Alpha", 0f, 1f);
            objectAnimator.setDuration(250);
            objectAnimator.start();

            SharedPreferenesUtil.setDefultInt(VideoPlayerActivity.this, "isFirstShowVideoPlayView", 1);
        }

        playVideo(url, title);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The running instance is reused: new extras replace url and title and playback restarts
        // without rebuilding the layout or showing the tip again.
        Bundle getIntent = intent.getExtras();

        url = getIntent.getString("url");
        title = getIntent.getString("title");

        playVideo(url, title);

    }


    /**
     * Sets up and starts the given url with the close button shown, and installs a close listener
     * that finishes with the note_comment_hidden exit animation. Any exception from these steps is
     * printed and swallowed, so the activity stays open.
     */
    public void playVideo(String playUrl, String playTitle) {

        try {
            mJcVideoPlayerStandard.setShowclose(true);
            mJcVideoPlayerStandard.setUp(playUrl
                    , 0, playTitle);
            mJcVideoPlayerStandard.startVideo();
            mJcVideoPlayerStandard.setCloseVideoListener(new JCVideoPlayer.CloseVideoListener() {
                @Override
                public void CloseVideo() {
                    VideoPlayerActivity.this.finish();
                    overridePendingTransition(0, R.anim.note_comment_hidden);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Finishes the activity when the player reports event type 6; every other event type is
     * ignored.
     */
    class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {

            if (type == 6) {
                finish();
                overridePendingTransition(0, R.anim.note_comment_hidden);
            }
        }
    }

    @OnClick({R.id.up_to_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.up_to_close) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator = ObjectAnimator.ofFloat(up_to_close, "Alpha", 1f, 0f);
            objectAnimator.setDuration(250);
            // GONE is applied only in onAnimationEnd, so the tip stays visible while it fades from
            // 1 to 0 over 250 ms.
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    up_to_close.setVisibility(View.GONE);
                }
            });
            objectAnimator.start();

        }
    }

}
