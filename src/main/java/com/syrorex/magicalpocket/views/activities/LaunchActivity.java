/*
 * Runs the launch splash. On first start it asks for agreement through LunchXieYiDialog. It then
 * chooses the app's own image ad, the TTSplashAd splash, or going straight to MainActivity, based
 * on values kept in shared preferences. The own image ad is limited to a number of showings per
 * day, tracked as a "yyyyMMdd,count" string. Both kinds of ad share one countdown: handler
 * decrements selfTimes once a second, shows it on skip_view, and opens MainActivity when it runs
 * out.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.LunchXieYiDialog;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.Date;

public class LaunchActivity extends AppCompatActivity implements MyAdManager.AdActionListener {

    SimpleDraweeView ad_show_image;
    RelativeLayout ad_show_container;
    TextView skip_view;

    /**
     * Today's showing count for the own image ad; showAdAccordTimes loads or resets it and
     * adShowCountAdd increments it, so they must run in that order.
     */
    private int times;

    private static final String SKIP_TEXT = "%ds 跳过";

    /**
     * The single message code used by every countdown message, so removeMessages with it cancels
     * the countdown.
     */
    private static int UPDATE_SKIP_VIEW;

    /**
     * Seconds left on the countdown, taken from the "count_down" preference in showAD.
     */
    private int selfTimes;

    /**
     * Each message shows the current value, then decrements it. With count_down 3 the label reads
     * 3, 2 and 1 at 0.3 s, 1.3 s and 2.3 s; after the third message selfTimes reaches 0 and
     * MainActivity opens. A value of 0 or less ends after the first message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            skip_view.setText(String.format(SKIP_TEXT, selfTimes));
            selfTimes--;
            if(selfTimes > 0){
                handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 1000);
            }else{
                startMainActivity();
            }
        }
    };

    /**
     * Set by showMeiWuAD_ and read by onClick, both for stats and to decide where an image tap
     * leads.
     */
    private String url;
    private String clkUrl;

    private MyAdManager adManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);

        ZalteriaApplication.isKilled = 0;
        BaseActivity.checkClipboard = true;

        int count = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "app_running_time");
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "app_running_time", ( count + 1));
        boolean dialog = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "lunch_xie_yi_dialog");
        // Until the user has agreed once, the dialog decides. Agreeing stores the flag, starts
        // initGetInfoSDK and continues to initAd; refusing closes this screen.
        if(!dialog){
            final LunchXieYiDialog xieYiDialog = new LunchXieYiDialog(this);
            xieYiDialog.setOnBtnClickListener(new LunchXieYiDialog.OnBtnClickListener() {
                @Override
                public void onBtnClick(boolean yes) {
                    if(yes){
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "lunch_xie_yi_dialog", true);
                        xieYiDialog.dismiss();
                        ((ZalteriaApplication)ZalteriaApplication.getContext()).initGetInfoSDK();
                        initAd();
                    }else{
                        LaunchActivity.this.finish();
                    }
                }
            });
            xieYiDialog.show();
        }else {
            initAd();
        }

    }

    @Override
    protected void onResume() {
        // super.onResume runs in both branches; the status bar is set up only when
        // StatusBarUtil.canTransparent allows it.
        if (StatusBarUtil.canTransparent()) {
            super.onResume();
            StatusBarUtil.initStatusBar(this, true);
        }else {
            super.onResume();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the splash can be left only through its own paths.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With show_open_screen_adv off, go to MainActivity. Otherwise, if today's limit allows, a
     * nonzero ad_out_time that has passed forces the SDK splash; else a stored img_url shows the
     * own ad and counts it; else the SDK splash is used. At the limit, the SDK splash is used.
     * Exceptions are printed and dropped.
     */
    public void initAd() {
        try {
            if (SharedPreferenesUtil.getDefultBoolean(this, "show_open_screen_adv")) {
                String adKey = SharedPreferenesUtil.getDefultString(this, "open_screen_adkey");
                if (showAdAccordTimes()) {
                    long time = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "ad_out_time");
                    if(time != 0 && (time <= DateUtil.getCurrentTime())){
                        showChuanShanJiaAD(adKey);
                    }else if(!TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "img_url"))){
                        showAD(true);
                        adShowCountAdd();
                    }else {
                        showChuanShanJiaAD(adKey);
                    }
                } else {
                    showChuanShanJiaAD(adKey);
                }
            } else {
                startMainActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();//把Activity从栈中移除
        overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
    }

    /**
     * Marks on the application that an ad was shown, and loads the countdown length before either
     * kind of ad starts it.
     */
    private void showAD(boolean isMeiwu) {
        ZalteriaApplication.ad_already_show = true;
        //获取倒数时间
        selfTimes = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "count_down");
        if(isMeiwu) {
            showMeiWuAD_();
        }else{
            showChuanShanJiaAD();
        }
    }

    private void showMeiWuAD_() {
        url = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "img_url");
        clkUrl = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "clk_url");
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).build();

        ad_show_image.setController(draweeController);
        skip_view.setText(String.format(SKIP_TEXT, selfTimes));
        skip_view.setVisibility(View.VISIBLE);
        ad_show_image.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 300);
        JSONObject extra = new JSONObject();
        extra.put("url", url);
        extra.put("clkUrl", clkUrl);
        UploadMaidianStatsUtil.sendContentImpressionNo(10, extra, getClass().getSimpleName(), null);
    }

    /**
     * Re-reads the ad key from preferences instead of taking it as an argument; the SDK answers
     * through the AdActionListener callbacks below. The manager is kept so that onDestroy can
     * release it.
     */
    public void showChuanShanJiaAD() {
        try{
            ad_show_container.setVisibility(View.VISIBLE);
            String adkey = SharedPreferenesUtil.getDefultString(LaunchActivity.this, "open_screen_adkey");
            adManager = new MyAdManager(this, this);
            adManager.getAdInfoSplash(adkey);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void adShowCountAdd() {
        if(!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeAdRecords(new DayMarkDTO(), "ad", MarkRecordCode.CHANNEL_SPLASH, true);
        }
        times = times + 1;
        // Stores today's date and the new count; for example, a times of 2 loaded for today is
        // written back as today's date followed by ",3".
        SharedPreferenesUtil.setDefultString(LaunchActivity.this, "already_show_times", DateUtil.toDate(new Date(), "yyyyMMdd") + "," + times);
    }

    /**
     * With an empty ad key no splash can be requested, so the screen goes straight to
     * MainActivity.
     */
    private void showChuanShanJiaAD(String adKey) {
        if(!TextUtils.isEmpty(adKey)){
            showAD(false);
        }else {
            startMainActivity();
        }
    }

    /**
     * 广告展示次数限制，返回是否能展示
     */
    private boolean showAdAccordTimes() {
        // Returns true only when the stored date is before today (which also resets times to 0),
        // or is today with fewer than show_times showings. An empty record or a date after today
        // gives false. For example, show_times 3 with today's count 2 gives true, and with count 3
        // gives false.
        boolean result = false;
        int show_times = SharedPreferenesUtil.getDefultInt(this, "show_times");
        String already_show_times = SharedPreferenesUtil.getDefultString(this, "already_show_times");
        int today = Integer.parseInt(DateUtil.toDate(new Date(), "yyyyMMdd"));
        if (!TextUtils.isEmpty(already_show_times)) {
            int date = Integer.parseInt(already_show_times.split(",")[0]);
            times = Integer.parseInt(already_show_times.split(",")[1]);
            if (date <= today) {
                if (date < today) {
                    times = 0;
                    result = true;
                } else if (date == today) {
                    if (show_times > times) {
                        result = true;
                    } else
                        result = false;
                }
            }else{
                result = false;
            }
        }
        return result;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_show_image:
                /**
                 * 美物处理
                 */
                JSONObject extra = new JSONObject();
                extra.put("url", url);
                extra.put("clkUrl", clkUrl);
                UploadMaidianStatsUtil.sendContentClick(10, extra, getClass().getSimpleName(), null);
                // MainActivity is started and this screen is set to finish before the click target
                // opens. The target opens in SimpleHtmlActivity when it starts with http, and
                // otherwise through an ACTION_VIEW intent whose missing handler is caught.
                startMainActivity();
                if (!TextUtils.isEmpty(clkUrl)) {
                    if (clkUrl.startsWith("http")) {
                        Intent intent = new Intent(LaunchActivity.this, SimpleHtmlActivity.class);
                        intent.putExtra("url", clkUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(clkUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cancels the pending countdown so the handler cannot open MainActivity a second
                // time.
                handler.removeMessages(UPDATE_SKIP_VIEW);
                finish();
                break;
            case R.id.skip_view:
                handler.removeMessages(UPDATE_SKIP_VIEW);
                startMainActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adManager != null)
            adManager.destory();
    }

    @Override
    public void onAdDismiss() {
        handler.removeMessages(UPDATE_SKIP_VIEW);
        startMainActivity();
    }

    @Override
    public void onAdShow() {
        skip_view.setText(String.format(SKIP_TEXT, selfTimes));
        skip_view.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 300);
    }

    @Override
    public void onRenderSuccess(View view) {

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // Without an ad, a container or a live activity there is nothing to show, so the app moves
        // on.
        if (ad == null || ad_show_container == null || isFinishing()) {
            startMainActivity();
            return;
        }
        ad_show_container.removeAllViews();
        //把SplashView 添加到ViewGroup中
        View view = ad.getSplashView();
        ad_show_container.addView(view);
        // Asks the SDK not to run its own countdown, leaving the skip_view countdown started in
        // onAdShow to end the screen.
        ad.setNotAllowSdkCountdown();
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onAdClicked() {
        // Reports the click, cancels the countdown, and opens MainActivity after 800 ms instead of
        // at once.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).uploadClick(ZalteriaApplication.getUserId_2(), null, "ad_splash");
        //延时进入主页，关闭开屏广告
        handler.removeMessages(UPDATE_SKIP_VIEW);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 800);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
