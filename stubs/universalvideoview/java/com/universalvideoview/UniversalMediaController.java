// Stand-in for the UniversalVideoView library: a control bar (play/pause, seek bar, time) built
// in code at the bottom of this FrameLayout; it drives the UniversalVideoView given to it.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {

    private static final int HIDE_DELAY = 3000;

    private UniversalVideoView mVideoView;
    private final LinearLayout mBar;
    private final ImageButton mPlayButton;
    private final SeekBar mSeekBar;
    private final TextView mTime;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            update();
            if (mBar.getVisibility() == VISIBLE) {
                postDelayed(this, 500);
            }
        }
    };

    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            mBar.setVisibility(GONE);
        }
    };

    /**
     * This bar holds only play/pause, the seek bar and the time. The library's controller also has
     * a title, a fullscreen button and loading and error views, and none of those exist here.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x99000000);
        mPlayButton = new ImageButton(context);
        mPlayButton.setBackgroundColor(Color.TRANSPARENT);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                show();
            }
        });
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeCallbacks(mHideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVideoView != null) {
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * seekBar.getProgress() / 1000));
                }
                show();
            }
        });
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        mTime.setPadding(0, 0, 16, 0);
        mBar.addView(mPlayButton);
        mBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBar.addView(mTime);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBar.setVisibility(GONE);
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        update();
    }

    /** Shows the bar; it hides again after a few seconds. */
    void show() {
        mBar.setVisibility(VISIBLE);
        removeCallbacks(mProgressTask);
        post(mProgressTask);
        removeCallbacks(mHideTask);
        postDelayed(mHideTask, HIDE_DELAY);
    }

    void toggle() {
        if (mBar.getVisibility() == VISIBLE) {
            removeCallbacks(mHideTask);
            mBar.setVisibility(GONE);
        } else {
            show();
        }
    }

    void update() {
        if (mVideoView == null) {
            return;
        }
        boolean playing = mVideoView.isPlaying();
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        if (duration > 0) {
            mSeekBar.setProgress((int) (1000L * position / duration));
        }
        mTime.setText(format(position) + "/" + format(Math.max(duration, 0)));
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mProgressTask);
        removeCallbacks(mHideTask);
        super.onDetachedFromWindow();
    }
}
