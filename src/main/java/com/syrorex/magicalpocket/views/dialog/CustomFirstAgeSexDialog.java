/*
 * Runs a full-screen, non-cancelable dialog in two stages: the user first picks a sex and
 * occupation tags parsed from sexAgeStr, with pulsing animations pointing at whatever is still
 * unchosen. If the "have_play_video_tip" preference is unset, a start button then leads to a guide
 * video. Every tap arrives in click, which switches on the view id; commit writes preferences and
 * uploads through the presenter, and uploadSuccess either shows the start button or dismisses.
 * Handler messages sequence the video, and closeDialog reports the watched percentage before
 * dismissing.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.CustomMadeQingDanPresenter;
import com.syrorex.magicalpocket.views.CustomMadeQingDanView;
import com.syrorex.magicalpocket.views.adapters.CustomFirstAgeSexAdapter;
import com.syrorex.magicalpocket.views.adapters.CustomFirstAgeSexChildAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.MyVideoView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CustomFirstAgeSexDialog extends BaseDialog implements CustomMadeQingDanView, CustomFirstAgeSexAdapter.SelectBaomaListener {

    RelativeLayout sex_age_total_rl_all;  //全部的容器

    RelativeLayout dialog_age_select_cl;  //选择框

    TextView dialog_age_select_close_btn;  //选择框的关闭按钮，跳过

    /**
     * Transparent overlay shown together with page5_start by showPlayBtn; a tap on either one
     * starts the video stage.
     */
    View page3_start_transparent;

    ImageView page5_start;

    RecyclerView item_personal_rv;

    RadioGroup sex_select_gp;

    RadioButton boy_select_rb;

    RadioButton girl_select_rb;

    TextView dialog_age_select_commit_btn;  //提交按钮

    MyVideoView myVideoView;

    LinearLayout guide_helper_ll;

    LinearLayout guide_helper_total_ll;

    LinearLayout top_video_bg;

    RelativeLayout video_wx_layout_rl;

    ImageView start_voice_iv;

    TextView add_wx_helper_tv;

    TextView add_wx_helper_erji_time;

    RelativeLayout video_wx_restart_ll;

    LinearLayout video_wx_restart_bottom_ll;

    Activity context;

    /**
     * Filled in onPrepared and used in closeDialog as the divisor when turning the playback
     * position into a percentage.
     */
    private int maxFileDuration;

    private Uri rawUri;

    /**
     * Holds the raw stream volume from AudioManager after initVideo and the unmuted branch of
     * click, but a 0..1 fraction after LOADDATA; the voice toggle only tests it against 0.
     */
    private float currentVoice;
    private boolean isMuted = false;
    /**
     * Values for Message.what in handler: STARTANIMATION leads to SHOWTIME, which leads to
     * LOADDATA, while FINISH follows video completion and RESTLOADDATA replays.
     */
    private static final int STARTANIMATION = 1;
    private static final int SHOWTIME = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;

    boolean ispause = false;
    /**
     * Set before any close path runs; LOADDATA and FINISH skip their work once it is true, and
     * onBackPressed returns early so closeDialog does not run twice.
     */
    boolean isClose = false;
    AudioManager am;

    /**
     * Share of the maximum music volume forced before playback; with a maximum of 15 the stream is
     * set to (int)(15 * 0.7) = 10.
     */
    private static final double VOICE_PERCENT = 0.7;

    private static final int RESTLOADDATA = 5;

    /**
     * Set by onFinish when playback completes so that closeDialog reports 100; cleared again when
     * the user replays.
     */
    boolean isFinish = false;

    /**
     * With the value 1, SHOWTIME shows "1", decrements to 0 and one second later sends LOADDATA,
     * so playback starts about two seconds after the entrance animation ends. The counter is not
     * reset, so the countdown runs only once per dialog.
     */
    private int startTime = 1; // 视频开始前的倒计时秒数

    /**
     * When it equals 1, the close button also stores "is_xue_sheng_dang_into_tiao_guo" as 1.
     */
    private int isXueShengDangInto;

    private CustomMadeQingDanPresenter presenter;

    private User user;

    private CustomFirstAgeSexChildAdapter adapter;

    private CustomOptionItemDTO optionItemDTO;
    private boolean isSelectSex;

    /**
     * Parsed in onCreate into optionItemDTO: one group with groupType 1 and five tags, all with
     * isChecked 0. The adapter updates isChecked, commit checks tagIds 3 and 1, and uploadData
     * sends every checked tagId.
     */
    public static String sexAgeStr = "{\"groupName\": \"职业身份\",\"groupType\": 1,\"groupOption\": [" +
            "{\"tagId\": 4,\"tagName\": \"大学生\",\"isChecked\": 0}, " +
            "{\"tagId\": 1,\"tagName\": \"中小学生\",\"isChecked\": 0}, " +
            "{\"tagId\": 3,\"tagName\": \"宝爸/宝妈\",\"isChecked\": 0}, " +
            "{\"tagId\": 2,\"tagName\": \"打工人\",\"isChecked\": 0}, " +
            "{\"tagId\": 5,\"tagName\": \"其他\",\"isChecked\": 0}],\"groupCheck\": 0}";

    /**
     * Set to true in closeDialog only when the close type is 1 and a non-empty "video_open_tb_url"
     * was opened.
     */
    public boolean click_open_tao_bao_btn; //点击了去淘宝按钮

    public CustomFirstAgeSexDialog(Activity context, int isXueShengDangInto) {
        super(context, R.style.new_function_tip_dialog_new);
        this.context = context;
        this.isXueShengDangInto = isXueShengDangInto;
    }

    /**
     * Stays -1 until updateSexUI sets 1 or 0; commit validation reads this value rather than
     * userDTO.sex.
     */
    private short sexChangeValue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the dialog and video are shown; closeDialog clears the flag
        // again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_first_age_sex);
        // Must follow setContentView, because the generated binder throws for any required id that
        // it cannot find in the layout.
        ButterKnife.bind(this);

        // Reports the impression under id 24, the same id that the close and commit clicks report
        // with.
        uploadDialogImpressionStat(24);

        setImageResource(sex_age_total_rl_all, 1);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.guidepopwindow_anim_style); // 添加动画

        // Because the dialog is not cancelable, Dialog's own back handling does not dismiss it, so
        // closing always goes through closeDialog or uploadSuccess.
        setCancelable(false);

        // May be null; initSexRoleInfo checks this before reading the sex.
        user = ZalteriaApplication.getUser_2();

        // Started here and stopped in closeDialog or uploadSuccess just before each dismiss.
        presenter = new CustomMadeQingDanPresenter(context,this);
        presenter.start();

        optionItemDTO = JsonUtil.getGSON().fromJson(sexAgeStr,CustomOptionItemDTO.class);

        adapter = new CustomFirstAgeSexChildAdapter(context);
        adapter.setCustomOptionItemDTO(optionItemDTO);
        // The adapter reports whether an occupation is selected. Any selection stops the pulse on
        // every role view, and once sex and occupation are both chosen the commit button starts to
        // pulse.
        adapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
            @Override
            public void selectHave(boolean isSelect) {
                professionSelect = isSelect;
                List<View> viewsLeft = adapter.getLeftViews();
                List<View> viewsRight= adapter.getRightViews();
                for (int i=0; i < viewsLeft.size(); i++){
                    View view = viewsLeft.get(i);
                    view.clearAnimation();
                }
                for (int i=0; i < viewsRight.size(); i++){
                    View view = viewsRight.get(i);
                    view.clearAnimation();
                }
                if(isSelectSex && professionSelect){
                    setOKScaleAnim();
                }
            }

            @Override
            public void clickItem(boolean isFirst) {

            }

            @Override
            public void selectBaoma() {

            }
        });
        GridLayoutManager tagLayoutManager = new GridLayoutManager(context, 2);
        item_personal_rv.setLayoutManager(tagLayoutManager);
        item_personal_rv.setAdapter(adapter);

        // Initial value before any choice; 2 is also the value that initSexRoleInfo treats as no
        // stored sex.
        optionItemDTO.userDTO.sex = 2;

        // The radio listener has to be registered before initSexRoleInfo, because
        // sex_select_gp.check there fires it and it is what writes userDTO.sex. Any id other than
        // the boy button, including -1 from a cleared group, is stored as 0.
        sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.boy_select_rb) {
                    optionItemDTO.userDTO.sex = 1;
                    updateSexUI(true);
                } else {
                    optionItemDTO.userDTO.sex = 0;
                    updateSexUI(false);
                }
                boy_select_rb.clearAnimation();
                girl_select_rb.clearAnimation();
                isSelectSex = true;
                if(professionSelect){
                    setOKScaleAnim();
                }
                // While no occupation is chosen yet, the role views are pulsed to draw attention
                // to them, with the left column growing while the right column shrinks.
                if(!professionSelect) {
                    List<View> viewsLeft = adapter.getLeftViews();
                    List<View> viewsRight = adapter.getRightViews();
                    for (int i = 0; i < viewsLeft.size(); i++) {
                        View view = viewsLeft.get(i);
                        setRoleScaleAnim(view,true);
                    }
                    for (int i = 0; i < viewsRight.size(); i++) {
                        View view = viewsRight.get(i);
                        setRoleScaleAnim(view,false);
                    }
                }
            }
        });
        // Must run after the radio listener and the adapter are set up, since it checks a button
        // and reads the adapter's view lists.
        initSexRoleInfo(user);

        initVideo(window);
    }

    /**
     * 根据用户信息初始化性别选择
     * @param user
     */
    private void initSexRoleInfo(User user) {
        // A stored sex of 0 or 1 preselects the matching button. A null user, a null sex or the
        // value 2 instead pulses both buttons. Any other value matches no case but still marks the
        // sex as selected.
        if(user != null && (user.getSex() != null) && user.getSex() != 2) {
            short sex = user.getSex();
            switch (sex) {
                case 0:
                    sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(false);
                    break;
                case 1:
                    sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(true);
                    break;
            }
            isSelectSex = true;
            if(isSelectSex && professionSelect){
                setOKScaleAnim();
            }
            // After 800 ms the role pulse is restarted, but only if no occupation has been picked
            // by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!professionSelect) {
                        List<View> viewsLeft = adapter.getLeftViews();
                        List<View> viewsRight = adapter.getRightViews();
                        for (int i = 0; i < viewsLeft.size(); i++) {
                            View view = viewsLeft.get(i);
                            setRoleScaleAnim(view, true);
                        }
                        for (int i = 0; i < viewsRight.size(); i++) {
                            View view = viewsRight.get(i);
                            setRoleScaleAnim(view, false);
                        }
                    }
                }
            },800);
        }else{
            // The boy button runs 1.0 to 1.1 and the girl button 1.1 to 1.0, so the two buttons
            // alternate in size.
            setBtnScaleAnim(true);
            setBtnScaleAnim(false);
        }
    }

    /**
     * Scales around the view's centre for one second each way and reverses forever; only
     * clearAnimation in the radio listener stops it.
     */
    private void setBtnScaleAnim(boolean boy) {
        View view;
        float fromX = 1.0f;
        float toX = 1.1f;
        float fromY = 1.0f;
        float toY = 1.1f;
        if(boy) {
            view = boy_select_rb;
        }else{
            view = girl_select_rb;
            fromX = 1.1f;
            toX = 1.0f;
            fromY = 1.1f;
            toY = 1.0f;
        }

        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,  0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//以自身中心为轴进行缩放
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);//重复模式
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Same pulse as setBtnScaleAnim at 7%, with the phase inverted for the right column so the two
     * columns alternate.
     */
    private void setRoleScaleAnim(View view, boolean left) {
        float fromX = 1.0f;
        float toX = 1.07f;
        float fromY = 1.0f;
        float toY = 1.07f;
        if(!left){
            fromX = 1.07f;
            toX = 1.0f;
            fromY = 1.07f;
            toY = 1.0f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,  0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//以自身中心为轴进行缩放
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);//重复模式
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Once set, it stays true in this class, so the commit pulse is started at most once even
     * after commit clears it.
     */
    private boolean isOkAnimation;
    private boolean professionSelect;

    private void setOKScaleAnim() {
        if(!isOkAnimation) {
            isOkAnimation = true;

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,  0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//以自身中心为轴进行缩放
            scaleAnimation.setDuration(1000);
            scaleAnimation.setRepeatMode(Animation.REVERSE);//重复模式
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            dialog_age_select_commit_btn.startAnimation(scaleAnimation);
        }
    }


    /**
     * Highlights the chosen button with a strong colour and bold text and pales the other one,
     * then records 1 for boy or 0 for girl in sexChangeValue.
     */
    private void updateSexUI(boolean isMan) {
        if(isMan) {
            boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            boy_select_rb.getPaint().setFakeBoldText(true);

            girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            girl_select_rb.getPaint().setFakeBoldText(false);
            sexChangeValue = 1;
        }else{
            boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            boy_select_rb.getPaint().setFakeBoldText(false);

            girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            girl_select_rb.getPaint().setFakeBoldText(true);

            sexChangeValue = 0;
        }
    }

    //按钮点击事件
    public void click(View v) {
        // A second guard against repeated taps on top of the binder's debouncing.
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.dialog_age_select_close_btn:
                dialogParams.put("clickType",2);
                uploadDialogClickStat(24);
                // Called before the background is swapped: if the video tip was never seen, it
                // shows the start button, and the lines below switch the background to the second
                // image set.
                uploadSuccess();
                boolean haveClick = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"have_play_video_tip");
                //未看过视频引导时切换背景图
                if(!haveClick) {
                    setImageResource(sex_age_total_rl_all,0);
                }
                if(isXueShengDangInto==1) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(),"is_xue_sheng_dang_into_tiao_guo",1);
                }
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"have_show_custom_first_age_sex_dialog_click",true);
                DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).tuijianPindaoList();
                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                //强行刷新推荐频道接口
                break;
            case R.id.dialog_age_select_commit_btn:
                dialogParams.put("clickType",1);
                uploadDialogClickStat(24);
                // Only the first incomplete commit is blocked with a toast; clickNextBtn then lets
                // a second tap through. For example, with a sex chosen but no tag, the second tap
                // uploads an empty tag list.
                if(!clickNextBtn) {
                    if (sexChangeValue == -1 || !professionSelect) {
                        ToastFactory.showNormalToastLongTime("提供这些信息，才能更好的推荐优惠哟~");
                        clickNextBtn = true;
                        return;
                    }
                }
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"have_show_custom_first_age_sex_dialog_click",true);

                dialog_age_select_commit_btn.clearAnimation();
                // "is_select_first_sex_and_role" is stored only when both a sex and an occupation
                // were chosen.
                if(sexChangeValue!=-1&&professionSelect) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role",1);
                }
                for (int i = 0;i < optionItemDTO.groupOption.size();i++){
                    CustomOptionItemDTO.GroupOptionBean bean = optionItemDTO.groupOption.get(i);
                    if(bean.tagId == 3&&bean.isChecked==1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "dialog_sex_role_select_sex_and_bao_ma",1);
                    }
                    if(bean.tagId == 1&&bean.isChecked==1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG",1);
                    }
                }

                // Both branches upload; only the branch without a login also saves the selection
                // as JSON and calls uploadSuccess directly.
                if(ZalteriaApplication.checkLogin()) {
                    presenter.uploadUserInfo(optionItemDTO.userDTO);
                    uploadData();
                }else{
                    presenter.uploadUserInfo(optionItemDTO.userDTO);
                    uploadData();
                    //未登录用户同时存入本地
                    String str = JsonUtil.getGSON().toJson(optionItemDTO);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data", str);
                    uploadSuccess();
                }

                boolean have_play_video_tip = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"have_play_video_tip");
                //未看过视频引导时切换背景图
                if(!have_play_video_tip) {
                    setImageResource(sex_age_total_rl_all,0);
                }

                break;
            // Starts the video stage: hides the start overlay, restores the first background,
            // kicks off STARTANIMATION and marks the tip as seen.
            case R.id.page3_start_transparent:
            case R.id.page5_start:
                UploadMaidianStatsUtil.sendGuideClick(3);
                page5_start.setVisibility(View.GONE);
                page3_start_transparent.setVisibility(View.GONE);
                setImageResource(sex_age_total_rl_all,1);
                handler.sendEmptyMessage(STARTANIMATION);
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"have_play_video_tip",true);
                // Clearing here keeps the clickType from the earlier click out of the new
                // impression report for id 1.
                dialogParams.clear();
                uploadDialogImpressionStat(1);
                break;
            // Drops any pending countdown or start message, then RESTLOADDATA starts playback at
            // once without a countdown.
            case R.id.start_palying_iv:
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(1);
                isFinish = false;
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.sendEmptyMessage(RESTLOADDATA);
                break;
            // Mutes by setting the player volume to 0. Unmuting with a stream at 0 raises it to
            // 70%: with a maximum of 15 the stream becomes 10 and the player gets 10 / 15 ≈ 0.67.
            // Otherwise the player gets full volume.
            case R.id.start_voice_iv:
                if (currentVoice != 0) {
                    currentVoice = 0;
                    isMuted = true;
                    myVideoView.setVolume(currentVoice, currentVoice);
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_off);
                } else {
                    isMuted = false;
                    float mediaAll = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (currentVoice == 0) {
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mediaAll * VOICE_PERCENT), 0);
                        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC) / mediaAll;
                        myVideoView.setVolume(currentVoice, currentVoice);
                    } else {
                        myVideoView.setVolume(1.0f, 1.0f);
                    }
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_on);
                }

                break;
            // Closes with type 1, which opens the stored URL after the exit animation; the pending
            // handler steps are removed first because closeDialog unbinds the views they use.
            case R.id.add_wx_helper_tv:
                dialogParams.put("clickType", 2);
                uploadDialogClickStat(1);
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                closeDialog(1);
                break;
            // Same close path as the button above, but with type 0, so no URL is opened.
            case R.id.later_see_iv:
                dialogParams.put("clickType", 3);
                uploadDialogClickStat(1);
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                closeDialog(0);
                break;
            default:
                break;

        }
    }

    private void initVideo(Window window) {
        // Resets the "statc_lick_percent_percent" preference to -1 each time the video stage is
        // prepared.
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "statc_lick_percent_percent", -1);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);


        rawUri = Uri.parse("android.resource://com.syrorex.magicalpocket/2131689479");
        // The video box is the screen width minus 40 dp on each side, with a 287:478 aspect; on a
        // 1080 px screen at density 3 this gives 1080 − 240 = 840 wide and (int)(840 / 287 × 478)
        // = 1399 high.
        ViewGroup.LayoutParams layoutParams = video_wx_layout_rl.getLayoutParams();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth() -
                ScreenCalcUtil.dip2px(context, 40) * 2;
        layoutParams.height = (int) (layoutParams.width / 287.0 * 478.0);
        video_wx_layout_rl.setLayoutParams(layoutParams);
        // A failure while loading the video is only printed, which leaves the player without its
        // prepared and completion listeners.
        try {
            myVideoView.setVideoPath(rawUri);
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (myVideoView != null) {
                        maxFileDuration = myVideoView.getMaxDuration();
                    }
                }
            });
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    onFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes HOME key events and lets every other key fall through to the dialog's normal
        // handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    /**
     * Runs from the player's completion callback and routes the end-of-video handling through the
     * handler.
     */
    private void onFinish() {
        isFinish = true;
        handler.sendEmptyMessage(FINISH);
    }

    private void closeDialog(final int type) {
        // Percentage watched; for example, position 15000 of 30000 ms gives 50, and a completed
        // video always reports 100. The value is sent before the exit animation starts.
        int value = (int) (myVideoView.getCurrentPosition() / Double.parseDouble(maxFileDuration + "") * 100);
        if (isFinish) {
            value = 100;
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(false, value);
        Animation mHiddenAction = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_down_anim);
        // The animation start stops the video. The animation end opens the URL for type 1, stops
        // the presenter, dismisses the dialog and finally unbinds the views, which is why
        // myVideoView is nulled and pending messages are removed beforehand.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (myVideoView != null) {
                    myVideoView.stop();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (type == 1) {
                    String url = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "video_open_tb_url");
                    if (!TextUtils.isEmpty(url)) {
                        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(1, context, url, url, 1, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), 0);
                        click_open_tao_bao_btn = true;
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "click_video_go_taobao_btn", true);//点击进入了淘宝页面
                    }
                }
                presenter.stop();
                dismiss();
                SharedPreferenesUtil.setDefultBoolean(context, "show_new_function_dialog_new", true);
                myVideoView = null;
                ButterKnife.unbind(CustomFirstAgeSexDialog.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guide_helper_total_ll.startAnimation(mHiddenAction);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private boolean clickNextBtn;//点击了下一步按钮

    /**
     * isClose makes a repeated back press do nothing. Pending video steps are dropped before
     * closeDialog runs, because it unbinds the views those steps use.
     */
    @Override
    public void onBackPressed() {
        if (isClose) {
            return;
        }
        handler.removeMessages(STARTANIMATION);
        handler.removeMessages(SHOWTIME);
        handler.removeMessages(LOADDATA);
        handler.removeMessages(FINISH);
        isClose = true;
        super.onBackPressed();
        closeDialog(0);
    }

    /**
     * Handler created with the looper of the thread that constructs the dialog; any exception
     * thrown by a step is printed and swallowed instead of propagating.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // The outer container becomes visible when the slide-up animation starts, and
                    // the inner guide becomes visible when it ends; one second later the countdown
                    // begins.
                    case STARTANIMATION:
                        Animation mShowAction = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_up_anim);
                        mShowAction.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                guide_helper_total_ll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guide_helper_ll.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                            }
                        });
                        guide_helper_total_ll.startAnimation(mShowAction);
                        break;
                    // Shows the current value and then decrements it, re-posting itself every
                    // second until the value reaches 0, at which point playback is triggered.
                    case SHOWTIME:
                        if (startTime > 0) {
                            add_wx_helper_erji_time.setText(startTime-- + "");
                            handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                        } else {
                            handler.sendEmptyMessage(LOADDATA);
                        }

                        break;
                    // Forces the music stream to 70% on every start, then honours isMuted when it
                    // sets the player's volume.
                    case LOADDATA:
                        if (!isClose) {
                            top_video_bg.setVisibility(View.GONE);
                            if (!ispause) {
                                float mediaAll = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mediaAll * VOICE_PERCENT), 0);
                                currentVoice = isMuted ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) / mediaAll;
                                myVideoView.setVolume(currentVoice, currentVoice);
                                myVideoView.start();
                            }
                        }
                        break;
                    // Shows the replay overlay, whose bottom part is visible only when no user is
                    // logged in. It also reveals the add button and rewinds the player to 0 so
                    // that a replay starts from the beginning.
                    case FINISH:
                        if (!isClose) {
                            if (myVideoView != null) {
                                if (video_wx_restart_ll.getVisibility() == View.GONE) {
                                    video_wx_restart_ll.setVisibility(View.VISIBLE);
                                    if (!ZalteriaApplication.checkLogin()) {
                                        video_wx_restart_bottom_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        video_wx_restart_bottom_ll.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (add_wx_helper_tv.getVisibility() == View.INVISIBLE) {
                                    add_wx_helper_tv.setVisibility(View.VISIBLE);
                                }
                                myVideoView.setPosition(0);
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "user_tao_bao_video_play_finish", true);
                            }
                        }
                        break;
                    // Replay path: unlike LOADDATA, it ignores isClose and does not change the
                    // stream volume.
                    case RESTLOADDATA:
                        myVideoView.start();
                        top_video_bg.setVisibility(View.GONE);
                        video_wx_restart_ll.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Hides the selection panel and shows the start overlay; the pulse on page5_start begins 200
     * ms later.
     */
    private void showPlayBtn() {
        dialog_age_select_cl.setVisibility(View.INVISIBLE);
        dialog_age_select_close_btn.setVisibility(View.INVISIBLE);
        page3_start_transparent.setVisibility(View.VISIBLE);
        page5_start.setVisibility(View.VISIBLE);
        page5_start.postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleAnimation();
            }
        },200);
    }

    /**
     * Scales page5_start 1 → 1.1 → 1 on both axes together within one second and repeats forever.
     */
    private void scaleAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();// 动画集合
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(page5_start, "scaleX", 1f,1.1f,1f);// 在x轴方向放大1.1倍
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(page5_start, "scaleY", 1f,1.1f,1f);// 在y轴方向放大1.1倍
        oa1.setRepeatCount(ObjectAnimator.INFINITE);
        oa2.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);// 设置时间
        animatorSet.play(oa1).with(oa2); // 两个动画同时开始
        animatorSet.start();
    }

    /**
     * When the video tip has already been seen, the dialog simply stops the presenter and
     * dismisses instead of moving to the video stage.
     */
    @Override
    public void uploadSuccess() {
        boolean have_play_video_tip = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"have_play_video_tip");
        if(!have_play_video_tip) {
            showPlayBtn();
        }else{
            presenter.stop();
            dismiss();
            SharedPreferenesUtil.setDefultBoolean(context, "show_new_function_dialog_new", true);
        }
    }

    /**
     * Builds two entries: the option group's own groupType with the checked tagIds in list order,
     * and groupType 8 with the sex. For example, tags 4 and 3 checked with sex 1 give (1, [4, 3])
     * and (8, [1]); an untouched sex is sent as 2.
     */
    private void uploadData() {
        List<CustomOptionItemUploadDTO> dtoList = new ArrayList<>();
        CustomOptionItemUploadDTO dto0 = new CustomOptionItemUploadDTO();
        dto0.groupType = optionItemDTO.groupType;
        List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeans = optionItemDTO.groupOption;
        List<Integer> values0 = new ArrayList<>();
        for (int i = 0; i < groupOptionBeans.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean bean = groupOptionBeans.get(i);
            if (bean.isChecked == 1) {
                values0.add(bean.tagId);
            }
        }
        dto0.groupOption = values0;
        dtoList.add(dto0);

        CustomOptionItemUploadDTO dto1 = new CustomOptionItemUploadDTO();
        dto1.groupType = 8;
        List<Integer> values1 = new ArrayList<>();
        values1.add(Integer.valueOf(optionItemDTO.userDTO.sex.shortValue()));
        dto1.groupOption = values1;
        dtoList.add(dto1);

        if (dtoList.isEmpty()) return;
        String value = JsonUtil.getGSON().toJson(dtoList);
        presenter.uploadData(value ,true);
    }

    @Override
    public void setBabyView(List<BabyDTO> data) {
    }

    @Override
    public void getOptionData(CustomOptionDTO dto) {

    }

    /**
     * Fetches the list synchronously on a worker thread, then returns to the UI thread and opens
     * AddBabyDialog only when the response code is 200 and the list is null or empty.
     */
    @Override
    public void selectListener() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.ListBabyResponse listBabyResponse = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listBabyResponse.code == HttpURLConnection.HTTP_OK) {
                            if (listBabyResponse.data == null || listBabyResponse.data.isEmpty()) {
                                AddBabyDialog addBabyDialog = new AddBabyDialog(context, 0);
                                addBabyDialog.show();
                                addBabyDialog.addBabyData(null);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Consumes BACK and HOME at key-down; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Chooses the background by the screen ratio from ScreenCalcUtil, where page 1 picks the first
     * image set and any other page the second. For example, a ratio of 2.0 falls in [1.95, 2.05)
     * and selects the 2160 images, while 2.17 falls through to the 2340 images.
     */
    public void setImageResource(View view,int page) {
        double ratio = ScreenCalcUtil.getScreenRatio(context);
        if(ratio<1.8) {
            if(page==1) {
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_1920);
            }else{
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_1920);
            }
        }else if(ratio>=1.8&&ratio<1.95) {
            if(page==1) {
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2040);
            }else{
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2040);
            }
        }else if(ratio>=1.95&&ratio<2.05) {
            if(page==1) {
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2160);
            }else{
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2160);
            }
        }else if(ratio>=2.05&&ratio<2.15) {
            if(page==1) {
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2280);
            }else{
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2280);
            }
        }else{
            if(page==1) {
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2340);
            }else{
                view.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2340);
            }
        }
    }
}
