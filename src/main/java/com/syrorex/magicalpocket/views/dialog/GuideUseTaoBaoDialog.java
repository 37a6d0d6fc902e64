/*
 * Shows a full-screen guide that plays a bundled video, then lets the user open a shopping link or
 * close. Startup is chained through a Handler: a slide-up animation, a one-second countdown, then
 * playback at 70% of the system media volume. When playback ends, a replay overlay and the action
 * button appear, and a finish flag is stored in shared preferences. Every close path cancels
 * pending messages and sets isClose before closeDialog. closeDialog reports how far the video got,
 * plays a slide-down animation, and on its end optionally opens the stored URL, dismisses and
 * unbinds. Handler cases check isClose or myVideoView for null because they can run after a close
 * begins.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.MyVideoView;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

public class GuideUseTaoBaoDialog extends BaseDialog {
    /**
     * Fraction of the maximum media stream volume used when playback starts or sound is restored.
     * With a maximum of 15 it sets index (int)(15 * 0.7) = 10.
     */
    private static final double VOICE_PERCENT = 0.7;
    /**
     * Message codes for the handler below, one per step of the startup and playback sequence.
     */
    private static final int STARTANIMATION = 1;
    private static final int SHOWTIME = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;
    //重新播放视频
    private static final int RESTLOADDATA = 5;

    Context context;
    /**
     * Set to true only after closeDialog actually launches the stored URL, so callers can tell an
     * opened link from a plain close.
     */
    public boolean click_open_tao_bao_btn;
    AudioManager am;
    /**
     * Holds the raw stream index after initView and the unmute branch, but a 0 to 1 ratio after
     * LOADDATA. The mute toggle only tests it against 0, so both forms work there.
     */
    private float currentVoice;
    private boolean isMuted = false;

    boolean ispause = false;
    /**
     * Set before closeDialog on every close path so queued LOADDATA and FINISH messages do nothing
     * once closing has begun.
     */
    boolean isClose = false;
    /**
     * True only after the video has played to its end, and cleared again on replay. closeDialog
     * then reports 100 instead of the position ratio.
     */
    boolean isFinish = false;

    /**
     * Countdown start value for SHOWTIME. With 1 the label shows "1" for one second before
     * playback begins.
     */
    private int startTime = 1;//设置初始的秒数为1

    /**
     * Filled in by onPrepared and used as the divisor for the progress percentage in closeDialog.
     */
    private int maxFileDuration;

    @Bind(R.id.add_wxhelper_video_vv)
    MyVideoView myVideoView;

    //添加微信管家的整体布局
    @Bind(R.id.guide_helper_ll)
    LinearLayout guide_helper_ll;

    //添加微信视频图标布局
    @Bind(R.id.guide_helper_total_ll)
    LinearLayout guide_helper_total_ll;

    //添加视频的背景图
    @Bind(R.id.top_video_bg)
    LinearLayout top_video_bg;

    //视频显示的布局
    @Bind(R.id.video_wx_layout_rl)
    RelativeLayout video_wx_layout_rl;

    //视频的声音按钮
    @Bind(R.id.start_voice_iv)
    ImageView start_voice_iv;

    //添加自己为微信好友文案
    @Bind(R.id.add_wx_helper_tv)
    TextView add_wx_helper_tv;

    //时间
    @Bind(R.id.add_wx_helper_erji_time)
    TextView add_wx_helper_erji_time;

    //重新播放按钮布局
    @Bind(R.id.video_wx_restart_ll)
    RelativeLayout video_wx_restart_ll;

    //已添加微信提示文案
    @Bind(R.id.video_wx_restart_bottom_ll)
    LinearLayout video_wx_restart_bottom_ll;

    private Uri rawUri;

    /**
     * The context is used for system services and animations, and is cast to Activity when the
     * link is opened, so it must be an Activity for the open path to work.
     */
    public GuideUseTaoBaoDialog(Context context) {
        super(context, R.style.use_taobao_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the video plays. closeDialog clears the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_guide_use_tao_bao);
        // Binding must follow setContentView so the ids exist, and initView must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Stores -1 under this preference key each time the dialog is built.
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "statc_lick_percent_percent", -1);
        // The audio manager is used both to read the media volume and to raise it before playback.
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //获取当前系统的媒体音量
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Points at the raw video resource packaged in the app.
        rawUri = Uri.parse("android.resource://com.syrorex.magicalpocket/" + R.raw.use_tao_bao);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // With cancelable off, back presses are handled only by the onBackPressed override, and
        // outside touches do not close the dialog.
        setCancelable(false);

        //初始化视频布局的大小
        ViewGroup.LayoutParams layoutParams = video_wx_layout_rl.getLayoutParams();
        // The video frame is the display width minus 40dp of margin on each side.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth() - ScreenCalcUtil.dip2px(context, 40) * 2;
        // Height keeps a 287:478 ratio to the width. A 1000px width gives (int)(1000 / 287.0 *
        // 478) = 1665px.
        layoutParams.height = (int) (layoutParams.width / 287.0 * 478);
        video_wx_layout_rl.setLayoutParams(layoutParams);

        try {
            myVideoView.setVideoPath(rawUri);
            // The duration is only known once the player is prepared. The null check covers
            // preparation finishing after closeDialog has cleared the view.
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (myVideoView != null) {
                        //计算视频的最大时长
                        maxFileDuration = myVideoView.getMaxDuration();
                    }
                }
            });

            // Completion hands off to the FINISH step through onFinish.
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes only the Home key code. Every other key returns false, so back presses still
        // reach onBackPressed.
        setOnKeyListener(new OnKeyListener()   //让Dialog屏蔽Home键
        {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME
                ) {
                    return true;
                }
                return false;
            }
        });
        // Starts the chain: STARTANIMATION, then SHOWTIME after the animation, then LOADDATA when
        // the countdown reaches zero.
        handler.sendEmptyMessage(STARTANIMATION);
        uploadDialogImpressionStat(1);
    }

    /**
     * Marks the video as fully watched before queuing FINISH, so a close after this point reports
     * 100 percent.
     */
    private void onFinish() {
        isFinish = true;
        handler.sendEmptyMessage(FINISH);
    }

    /**
     * Runs every startup and playback step on the thread that created the dialog. The whole switch
     * sits in a try/catch, so a failing step only prints its stack trace.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // The icon container is made visible when the slide-up starts. The rest of the
                    // guide appears only when it ends, and the countdown begins one second later.
                    case STARTANIMATION:
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_up_anim);//动画效果
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                guide_helper_total_ll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guide_helper_ll.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guide_helper_total_ll.startAnimation(animation);
                        break;
                    // Shows startTime, then decrements it. With startTime = 1 the label shows "1",
                    // startTime becomes 0, and the next tick a second later sends LOADDATA.
                    case SHOWTIME:
                        if (startTime > 0) {
                            add_wx_helper_erji_time.setText(startTime-- + "");
                            handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                        } else {
                            handler.sendEmptyMessage(LOADDATA);
                        }
                        break;
                    // Skipped entirely once a close has started. Otherwise it hides the
                    // placeholder background and starts playback unless paused.
                    case LOADDATA:
                        if (!isClose) {
                            //开始播放视频
                            top_video_bg.setVisibility(View.GONE);
                            if (!ispause) {
                                //最大音量
                                final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                // Sets the system media volume to 70% of its maximum, then derives
                                // the player volume from it. With maximum 15 the index becomes 10
                                // and the player gets 10 / 15 ≈ 0.67, or 0 if the user muted
                                // before playback.
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT),0);
                                currentVoice = isMuted ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                                myVideoView.setVolume(currentVoice, currentVoice);
                                myVideoView.start();
                            }
                        }
                        break;
                    // Runs after completion unless closing. It shows the replay overlay once,
                    // reveals the action button if it was hidden, rewinds to the start and records
                    // that the video was finished.
                    case FINISH:
                        if (!isClose) {
                            if (myVideoView != null) {
                                if (video_wx_restart_ll.getVisibility() == View.GONE) {
                                    //显示透明背景
                                    video_wx_restart_ll.setVisibility(View.VISIBLE);

                                    // The bottom text is shown only when the user is not logged
                                    // in. INVISIBLE keeps its space in the layout when hidden.
                                    if (!ZalteriaApplication.checkLogin()) {
                                        //显示文案
                                        video_wx_restart_bottom_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        //隐藏文案
                                        video_wx_restart_bottom_ll.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (add_wx_helper_tv.getVisibility() == View.INVISIBLE) {
                                    //按钮显示
                                    add_wx_helper_tv.setVisibility(View.VISIBLE);
                                }
                                myVideoView.setPosition(0);
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"user_tao_bao_video_play_finish",true);
                            }
                        }
                        break;
                    // Replay does not check isClose, and it leaves the action button visible if
                    // FINISH revealed it.
                    case RESTLOADDATA:
                        myVideoView.start();
                        top_video_bg.setVisibility(View.GONE);
                        video_wx_restart_ll.setVisibility(View.GONE);
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick({R.id.add_wx_helper_tv, R.id.later_see_iv, R.id.start_voice_iv, R.id.start_palying_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The action button and the skip icon share the same teardown and differ only in the
            // type passed to closeDialog: 1 opens the link, 0 just closes.
            case R.id.add_wx_helper_tv:
                //打开淘宝
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                // Removing queued messages and setting isClose together stops the countdown,
                // playback start and finish overlay from running during the close animation.
                isClose = true;
                closeDialog(1);
                break;
            case R.id.later_see_iv:
                //下次再说
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                closeDialog(0);
                break;
            // Toggles on whether currentVoice is 0. Muting sets the player volume to 0 but leaves
            // the system volume unchanged.
            case R.id.start_voice_iv:
                //切换静音
                if (currentVoice != 0) {
                    currentVoice = 0;
                    isMuted = true;
                    myVideoView.setVolume(currentVoice, currentVoice);
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_off);
                } else {
                    isMuted = false;
                    // On unmute, if the system media volume is 0, it is raised to 70% of maximum
                    // and the player gets that ratio. Otherwise the player goes back to full
                    // volume relative to the current system level.
                    final float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (currentVoice == 0){
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT),0);
                        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        myVideoView.setVolume(currentVoice, currentVoice);
                    }else {
                        //将音量调回初始状态
                        myVideoView.setVolume(1, 1);
                    }

                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_on);
                }
                break;
            // Replay clears isFinish so a later close reports real progress. It cancels the
            // startup messages but not FINISH, then restarts through RESTLOADDATA.
            case R.id.start_palying_iv:
                //开始播放视频
                isFinish = false;
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.sendEmptyMessage(RESTLOADDATA);
        }
    }

    /**
     * @param type 0 下次再说  1打开淘宝
     */
    private void closeDialog(final int type) {
        //进行埋点
        int click_percent = (int) ((myVideoView.getCurrentPosition() / Double.parseDouble(maxFileDuration + "")) * 100);

        // Progress is position / duration * 100, truncated. At 15000ms of 60000ms it reports 25. A
        // finished video always reports 100.
        if (isFinish) {
            click_percent = 100;
        }

        //埋点
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(false, click_percent);
        // The slide-down animation drives the rest of the close. Video stop, link opening,
        // dismissal and unbinding all happen in its callbacks.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_down_anim);//动画效果
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Stops playback as soon as the exit animation starts rather than waiting for it
                // to end.
                if (myVideoView != null) {
                    myVideoView.stop();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With type 1 the stored URL is opened only if non-empty, but the click stat is
                // uploaded either way.
                if (type == 1) {
                    String uri = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "video_open_tb_url");
                    if (!TextUtils.isEmpty(uri)) {
                        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(1, (Activity) context, uri, uri, 1, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), 0L);
                        click_open_tao_bao_btn = true;
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "click_video_go_taobao_btn", true);
                    }
                    uploadDialogClickStat(1);
                }
                // The video field is nulled and the views unbound after dismissal, which is why
                // the handler and prepare callback check myVideoView for null.
                dismiss();
                myVideoView = null;
                ButterKnife.unbind(GuideUseTaoBaoDialog.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guide_helper_total_ll.startAnimation(animation);
        // Cleared immediately rather than after the animation, so the screen may turn off once the
        // dialog is closing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // A second back press during the exit animation is ignored.
        if (isClose) {
            return;
        }
        handler.removeMessages(STARTANIMATION);
        handler.removeMessages(SHOWTIME);
        handler.removeMessages(LOADDATA);
        handler.removeMessages(FINISH);
        isClose = true;
        // Because the dialog is not cancelable, Dialog.onBackPressed does not close it here.
        // closeDialog(0) performs the close.
        super.onBackPressed();
        closeDialog(0);
    }
}
