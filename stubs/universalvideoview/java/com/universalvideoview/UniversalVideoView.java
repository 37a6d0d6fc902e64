// Stand-in for the UniversalVideoView library: android.widget.VideoView that drives a
// UniversalMediaController and reports start/pause/buffering to a VideoViewCallback.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        /**
         * Nothing in this stub calls this, because it has no fullscreen switch. The library calls
         * it when the player enters or leaves fullscreen.
         */
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mController;
    private VideoViewCallback mCallback;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private MediaPlayer mPlayer;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer = mp;
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
                if (mController != null) {
                    mController.show();
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mCallback.onBufferingStart(mp);
                } else if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mCallback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (mCallback != null && mPlayer != null) {
            mCallback.onStart(mPlayer);
        }
        if (mController != null) {
            mController.update();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mCallback != null && mPlayer != null) {
            mCallback.onPause(mPlayer);
        }
        if (mController != null) {
            mController.update();
        }
    }

    /** Stops playback and releases the player. */
    public void closePlayer() {
        stopPlayback();
        mPlayer = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mController != null) {
            mController.toggle();
        }
        return true;
    }
}
