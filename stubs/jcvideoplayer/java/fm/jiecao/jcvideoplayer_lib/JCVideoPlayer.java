// Stand-in for the JieCao video player: a FrameLayout that plays one URL through the shared
// MediaPlayer (JCMediaManager) on a SurfaceView, with a play/pause button, a loading spinner and
// a seek bar built in code. Only one player plays at a time. No full-screen mode.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * Unlike the library's JCVideoPlayer, no full-screen or tiny-window player exists here, and only
 * pause, resume and auto-complete are reported through onEvent.
 */
public class JCVideoPlayer extends FrameLayout {

    public interface CloseVideoListener {
        void CloseVideo();
    }

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static JCVideoPlayer sCurrent;
    private static JCUserAction sUserAction;

    public int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected int currentScreen;
    protected Object[] objects;

    private final SurfaceView mSurface;
    private final ImageView mStartButton;
    private final ProgressBar mLoading;
    private final SeekBar mSeekBar;
    private boolean mSurfaceReady;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
            if (sCurrent == JCVideoPlayer.this && currentState == CURRENT_STATE_PLAYING) {
                int duration = mp.getDuration();
                if (duration > 0) {
                    mSeekBar.setProgress((int) (1000L * mp.getCurrentPosition() / duration));
                }
                postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        mSurface = new SurfaceView(context);
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                if (sCurrent == JCVideoPlayer.this) {
                    JCMediaManager.instance().mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (sCurrent == JCVideoPlayer.this) {
                    JCMediaManager.instance().mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
        addView(mStartButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
                if (sCurrent == JCVideoPlayer.this && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
                    mp.seekTo((int) ((long) mp.getDuration() * seekBar.getProgress() / 1000));
                }
            }
        });
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /** objects[0], when given, is the title. */
    public void setUp(String url, int screen, Object... objects) {
        if (sCurrent == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void startVideo() {
        releaseAllVideos();
        sCurrent = this;
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (sCurrent == JCVideoPlayer.this) {
                    mp.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (sCurrent == JCVideoPlayer.this) {
                    setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
                    onEvent(JCUserAction.ON_AUTO_COMPLETE);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (sCurrent == JCVideoPlayer.this) {
                    setUiWitStateAndScreen(CURRENT_STATE_ERROR);
                }
                return true;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitSurface(width, height);
            }
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(url));
            if (mSurfaceReady) {
                mp.setDisplay(mSurface.getHolder());
            }
            mp.prepareAsync();
            setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        } catch (Exception e) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    /** Keeps the video's aspect ratio inside this view. */
    private void fitSurface(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        mSurface.setLayoutParams(new LayoutParams((int) (videoWidth * fit), (int) (videoHeight * fit), Gravity.CENTER));
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        mLoading.setVisibility(state == CURRENT_STATE_PREPARING ? VISIBLE : GONE);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPARING ? GONE : VISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mSeekBar.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? VISIBLE : INVISIBLE);
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            post(mProgressTask);
        }
    }

    private void onStartClick() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (sCurrent == this && currentState == CURRENT_STATE_PLAYING) {
            onEvent(JCUserAction.ON_CLICK_PAUSE);
            mp.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        } else if (sCurrent == this && currentState == CURRENT_STATE_PAUSE) {
            onEvent(JCUserAction.ON_CLICK_RESUME);
            mp.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        } else if (url != null) {
            // Starting a video from the button reports no event here, whereas the library reports
            // a start-click event to its JCUserAction.
            startVideo();
        }
    }

    /** Passes the event to the JCUserAction set with setJcUserAction. */
    public void onEvent(int type) {
        if (sUserAction != null && url != null) {
            sUserAction.onEvent(type, url, currentScreen, objects);
        }
    }

    public static void setJcUserAction(JCUserAction userAction) {
        sUserAction = userAction;
    }

    /** Stops whatever plays and returns its player to the normal state. */
    public static void releaseAllVideos() {
        if (sCurrent != null) {
            JCVideoPlayer current = sCurrent;
            sCurrent = null;
            current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
        JCMediaManager.instance().mediaPlayer.reset();
    }

    /** True when the player used the back press (leaving full screen); there is none here. */
    public static boolean backPress() {
        // Always false in this stub; the library returns true when it closes a full-screen or
        // tiny-window player on back.
        return false;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
