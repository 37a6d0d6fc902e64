/*
 * Plays the video whose address arrives in the intent extra "url" full screen, and closes when
 * playback ends or the back button is pressed. onCreate binds the views, then setVideoAreaSize
 * posts a task that sets the path and installs the prepared, completion and error listeners once
 * the container has been laid out. Preparation starts playback and hides the loading overlay.
 * Completion and the back button both close the player and finish the activity. onPause and
 * onResume share mSeekPosition so that a paused video restarts near where it stopped.
 */
package com.syrorex.magicalpocket.views.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.LogUtil;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class FullScreenVideoActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    FrameLayout videoLayout;
    ProgressBar pbbar;
    LinearLayout loadingLayout;//video loadding背景

    private String url;
    private int cachedHeight;
    private int mSeekPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing; the value is only read later,
        // inside the posted task.
        url = getIntent().getStringExtra("url");
        setVideoAreaSize();
        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only when the video was actually playing; otherwise mSeekPosition
        // keeps its last value.
        if (videoView != null && videoView.isPlaying()) {
            mSeekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero position means nothing was saved, so the first resume leaves starting playback to
        // the prepared listener.
        if (videoView != null && !videoView.isPlaying() && mSeekPosition > 0) {
            videoView.start();
            videoView.seekTo(mSeekPosition);

        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    private void setVideoAreaSize() {
        // Posting defers the work until after layout, so getWidth returns the measured width
        // rather than 0.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = videoLayout.getWidth();
                // Height for a 720:405 frame. For example, a width of 1080 gives 1080 * 405 / 720
                // = 607.5, truncated to 607. The layout params below are still set to fill the
                // parent.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayout.setLayoutParams(videoLayoutParams);

                videoView.setVideoPath(url);
                videoView.requestFocus();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        LogUtil.i("------------onPause setOnErrorListener callback");
                        // Playback starts only once the source is prepared, and the loading
                        // overlay stays visible until then.
                        videoView.start();
                        loadingLayout.setVisibility(View.GONE);
                    }
                });


                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        videoView.closePlayer();
                        finish();
                    }
                });

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        LogUtil.i("------------onPause setOnErrorListener callback");
                        // Returning false reports the error as not handled by this listener.
                        return false;
                    }
                });

            }
        });
    }


    public void onClick() {
        videoView.closePlayer();
        finish();
    }

}
