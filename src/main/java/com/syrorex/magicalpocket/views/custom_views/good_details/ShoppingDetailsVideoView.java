/*
 * A goods video card: a thumbnail with a play button over a player surface, plus a loading bar and
 * a sound toggle. setModel hands the video path and thumbnail to the player and installs the
 * prepare, completion and error callbacks, and it must run before click is used because the play
 * branch reads model. The play button's visibility doubles as the play state: hidden means playing
 * or waiting to play, and the prepare callback, the whole-view tap and pause all read it.
 * isPrepared decides whether a tap starts the player directly or only shows the loading bar until
 * preparation ends.
 */
package com.syrorex.magicalpocket.views.custom_views.good_details;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.GoodVideoDTO;

public class ShoppingDetailsVideoView extends FrameLayout{

    @Bind(R.id.good_video_player_container_fl)
    FrameLayout good_video_player_container_fl;
    @Bind(R.id.good_video_sv)
    SimpleDraweeView good_video_sv;
    @Bind(R.id.good_video_play)
    ImageView good_video_play;
    @Bind(R.id.good_video_voice)
    ImageView good_video_voice;
    @Bind(R.id.good_video_play_bar)
    ProgressBar good_video_play_bar;
    @Bind(R.id.shopping_details_video_player)
    ShoppingDetailsVideoPlayer videoPlayer;
    /**
     * Read when muting, to sample the music stream's current and maximum volume.
     */
    private AudioManager am;
    private GoodVideoDTO.ModelBean model;
    private boolean isPrepared;
    /**
     * Ratio of the music stream volume to its maximum, saved when muting.
     */
    private float currentVoice;
    /**
     * True while muted. It starts false, so the first tap on the sound button mutes.
     */
    private boolean isVoiceClose;

    public ShoppingDetailsVideoView(Context context) {
        this(context,null);
    }

    public ShoppingDetailsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        View view =  LayoutInflater.from(context).inflate(R.layout.good_details_video_layout, this);
        ButterKnife.bind(view);
        // Taps on the view outside its own buttons toggle playback, but only after preparation;
        // before that they are ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPrepared) {
                    // a hidden play button means the video is currently playing
                    if (good_video_play.getVisibility() == GONE) {
                        pause();
                    } else {
                        start();
                    }
                }
            }
        });
    }

    public void setModel(GoodVideoDTO.ModelBean model) {
        try {
            this.model = model;
            videoPlayer.setVideoPath(model.videoUrl);
            good_video_sv.setImageURI(model.thumbnail == null ? null : Uri.parse(model.thumbnail));
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts playback only if the play button is already hidden, which means the
                    // user tapped play while the video was still loading. Otherwise the video
                    // stays ready until the next tap.
                    isPrepared = true;
                    good_video_play_bar.setVisibility(View.GONE);
                    if (videoPlayer!=null&&good_video_play.getVisibility() == View.GONE){
                        videoPlayer.start();
                    }
                }
            });
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Because isPrepared stays true after completion, the next tap on the play
                    // button goes straight to videoPlayer.start.
                    good_video_player_container_fl.setVisibility(INVISIBLE);
                    good_video_play.setVisibility(VISIBLE);
                }
            });
            videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The video cannot load, e.g. on a network error: the loading bar stops and the
                    // play button shows again. Returning false leaves a playback error to
                    // onCompletion as before.
                    good_video_play_bar.setVisibility(View.GONE);
                    good_video_play.setVisibility(VISIBLE);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick({R.id.good_video_play,R.id.good_video_voice})
    void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.good_video_play:
                    // Without a video URL the tap is ignored; if model was never set, this line
                    // throws and the catch below handles it.
                    if (!TextUtils.isEmpty(model.videoUrl)) {
                        good_video_player_container_fl.setVisibility(VISIBLE);
                        good_video_play.setVisibility(GONE);
                        // Before preparation only the loading bar is shown, and onPrepared later
                        // starts playback because the play button is now hidden.
                        if(!isPrepared){
                            good_video_play_bar.setVisibility(VISIBLE);
                        }else{
                            if(videoPlayer!=null){
                                videoPlayer.start();
                            }
                        }
                    }
                    break;
                case R.id.good_video_voice:
                    if (isVoiceClose) {
                        good_video_voice.setImageResource(R.drawable.good_video_voice_img);
                        setVolume(1f, 1f);
                    } else {
                        good_video_voice.setImageResource(R.drawable.good_video_voice_img_close);
                        // Stores the stream volume as a 0 to 1 ratio, e.g. 6 of 15 gives 0.4;
                        // unmute restores full player gain. isVoiceClose starts false, so this branch always runs
                        // before any restore.
                        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        currentVoice =currentVolume  / maxVolume;
                        setVolume(0, 0);
                    }
                    isVoiceClose = !isVoiceClose;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void stop(){
        videoPlayer.stop();
    }
    public void pause(){
        videoPlayer.pause();
        // The current position is stored in the player so that a recreated surface seeks back to
        // it instead of starting over.
        int position = videoPlayer.getCurrentPosition();
        videoPlayer.setPosition(position);
        // The play button is shown only when the loading bar is hidden, so pausing during loading
        // leaves the bar in place without a play button.
        if (good_video_play_bar.getVisibility() == GONE){
            good_video_play.setVisibility(VISIBLE);
        }

    }
    public void start(){
        videoPlayer.start();
        // Hiding the play button marks the video as playing for the whole-view tap and the prepare
        // callback.
        good_video_play.setVisibility(GONE);
        good_video_player_container_fl.setVisibility(VISIBLE);

    }
    public void setVolume(float left,float right){
        videoPlayer.setVolume(left,right);
    }
}
