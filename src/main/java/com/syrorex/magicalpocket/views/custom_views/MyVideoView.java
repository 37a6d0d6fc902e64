/*
 * Wraps VideoView to give callers the MediaPlayer controls that VideoView does not expose. An
 * internal prepared listener keeps a reference to the player, applies the saved volume and then
 * calls the caller's listener; setVolume stores values until then.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView of the guide dialogs, with the player controls they use: volume, the clip length,
 * rewinding (setPosition) and stop. The volume may be set before the clip is prepared.
 */
public class MyVideoView extends VideoView {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener preparedListener;
    private float leftVolume = 1f, rightVolume = 1f;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super so the override below cannot replace it; the caller's listener
        // is only stored and called from here.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applies a volume that was set before the clip was prepared.
                mp.setVolume(leftVolume, rightVolume);
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoPath(Uri uri) {
        setVideoURI(uri);
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            // The player can reject the call in an illegal state; the stored values still apply on
            // the next prepare.
            try {
                mediaPlayer.setVolume(left, right);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clip length in ms, once prepared.
     */
    public int getMaxDuration() {
        return getDuration();
    }

    public void setPosition(int position) {
        seekTo(position);
    }

    public void stop() {
        // Cleared first so setVolume after stopping only stores the values and no longer touches
        // the player.
        mediaPlayer = null;
        stopPlayback();
    }
}
