/*
 * A SurfaceView that owns one MediaPlayer and plays one video path on it. setVideoPath only stores
 * the path; loading happens when the surface is created, on a background thread, and only while
 * the static activityState equals ACTIVITY_STATE_CREATE. In any other case the player is moved to
 * the saved position instead. The remaining methods forward to the player, most of them behind a
 * null check, and release nulls the player so later calls through those checks do nothing.
 */
package com.syrorex.magicalpocket.views.custom_views.good_details;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalteria.common.utils.ThreadManager;

public class ShoppingDetailsVideoPlayer extends SurfaceView {
    private MediaPlayer player;
    /**
     * Playback position in milliseconds that surface creation seeks to when it does not load the
     * path; it is updated through setPosition.
     */
    private int position = 0;
    private String uri;
    private MediaPlayer.OnErrorListener errorListener;
    public static int ACTIVITY_STATE_CREATE = 1;
    public static int ACTIVITY_STATE_PAUSE = 2;
    public static int ACTIVITY_STATE_DESTROY = 3;
    /**
     * Because it is static, one value is shared by every instance. It is 0 until some other code
     * assigns it, and surface creation only loads a video when it equals ACTIVITY_STATE_CREATE.
     */
    public static int activityState;
    Context context;

    public ShoppingDetailsVideoPlayer(Context context) {
        this(context,null);
    }

    public ShoppingDetailsVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingDetailsVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        player=new MediaPlayer();
        SurfaceHolder holder=this.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // Runs off the main thread, so the blocking prepare() does not stall the UI.
                // A blocking prepare() reports a failure only by its exception, so that is passed
                // on to the error listener on the main thread.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The display is attached on every surface creation, so a recreated
                            // surface also gets the player pointed at the current holder.
                            player.setDisplay(getHolder());
                            // The path is loaded only when it is set, the player is not playing
                            // and activityState is 1, for example on first appearance. Any other
                            // case, such as a surface recreated while activityState is 2, takes
                            // the else branch and seeks to the saved position.
                            if (uri!=null&&!player.isPlaying()&&activityState==ACTIVITY_STATE_CREATE){
                                player.setDataSource(uri);
                                player.prepare();
                            }else{
                                player.seekTo(position);    
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (errorListener != null) {
                                        errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                                    }
                                }
                            });
                        }
                    }                             
                });
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoPath(String path){
        uri=path;
    }
    public int getCurrentPosition(){
        if(player!=null){
            return player.getCurrentPosition();
        }
        return 0;
    }
    public void start(){
        // The player is only started when it is not already playing, so a repeated call does
        // nothing.
        if(player!=null&&!player.isPlaying()){
            player.start();
        }
    }
    public boolean isPlaying(){
        if(player!=null){
            return player.isPlaying();
        }
        return false;
    }
    public void seekTo(int position){
        if(player!=null){
            player.seekTo(position);
        }
    }

    public void pause(){
        if(player!=null&&player.isPlaying()){
            player.pause();
        }
    }
    public void stop(){
        if(player!=null){
            player.stop();
            player.release();
        }
    }
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener){
        if (player!=null)
        player.setOnPreparedListener(listener);
    }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener){
        if (player!=null)
        player.setOnCompletionListener(listener);
    }
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener){
        // The listener is also kept in a field because the background load reports its exceptions
        // to it directly, even when the player itself never raises an error.
        errorListener = listener;
        if (player!=null)
        player.setOnErrorListener(listener);
    }
    /**
     * Unlike stop, this also nulls the player, so afterwards the guarded methods above return
     * defaults or do nothing.
     */
    public void release(){
        if (player!=null){
            player.stop();
            player.release();
            player = null;
        }
    }
    public int getMaxDuration(){
        return player.getDuration();
    }
    public void setVolume(float left,float right){
        player.setVolume(left,right);
    }
}
