/*
 * Launch ad screen that shows one of two ads and then moves on to the main screen. With the
 * "showMeiWuAD" extra set, it shows an image ad whose URL, click target and countdown come from
 * shared preferences, and a Handler ticks the skip label down. Otherwise it asks MyAdManager for a
 * splash ad, places the loaded view in the container and waits for the ad callbacks. Every exit
 * path, whether countdown end, skip, ad dismissal, ad click or load failure, goes through
 * startNextActivity, except a tap on the image ad. Back is ignored, so the user cannot leave
 * another way.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;

public class AdShowActivity extends BaseActivity implements MyAdManager.AdActionListener {

    SimpleDraweeView ad_show_image;
    RelativeLayout ad_show_container;
    TextView skip_view;
    /**
     * Filled with the remaining seconds, for example 3 gives "3s 跳过".
     */
    private static final String SKIP_TEXT = "%ds 跳过";
    private int times;
    private String url;
    private String clkUrl;
    private boolean showMeiWuAD;
    private MyAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);

        showMeiWuAD = getIntent().getBooleanExtra("showMeiWuAD", false);

        adManager = new MyAdManager(this, this);
        BusProvider.getDataBusInstance().register(this);

        getDataForConfig();
    }


    @Override
    protected void onResume() {
        if (StatusBarUtil.canTransparent()) {
            super.onResumeTanslucentStatusBar();
        } else {
            super.onResume();
        }
    }

    private void getDataForConfig() {
        if (this.showMeiWuAD) {
            showMeiWuAD_();
        } else {
            //加载穿山甲的闪屏广告
            showChuanShanJiaAD();
        }
    }

    private void showMeiWuAD_() {
        url = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "img_url");
        clkUrl = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "clk_url");
        // Number of countdown ticks, each about one second, read from the "count_down" preference.
        selfTimes = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "count_down");

        ad_show_image.setImageURI(url);
        // The label is set here and set again to the same value by the first tick, so the first
        // number stays up for about 1.3 seconds.
        skip_view.setText(String.format(SKIP_TEXT, selfTimes));
        skip_view.setVisibility(View.VISIBLE);
        ad_show_image.setVisibility(View.VISIBLE);

        // Trace with count_down 3: ticks at 300, 1300 and 2300 ms show 3, 2 and 1. After the third
        // tick selfTimes reaches 0 and startNextActivity runs. A count of 0 or less shows once,
        // then leaves on the first tick.
        handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 300);
    }

    /**
     * Never assigned, so it is 0; it is the message code both for sending ticks and for
     * removeMessages.
     */
    private static int UPDATE_SKIP_VIEW;
    private int selfTimes;
    /**
     * A Handler made with the no-argument constructor posts to the looper of the thread that
     * creates the activity, so handleMessage can update skip_view directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            skip_view.setText(String.format(SKIP_TEXT, selfTimes));
            selfTimes--;
            if (selfTimes > 0) {
                handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 1000);
            } else {
                startNextActivity();
            }
        }
    };


    public void showChuanShanJiaAD() {
        try {
            // The container is shown before the request so the splash view can be added to it when
            // onSplashAdLoad fires; if setup throws, the screen moves on at once.
            ad_show_container.setVisibility(View.VISIBLE);
            String advertKey = SharedPreferenesUtil.getDefultString(this, "open_screen_adkey");
            adManager.getAdInfoSplash(advertKey);
        } catch (Exception e) {
            e.printStackTrace();
            startNextActivity();
        }
    }

    /**
     * Called by the binder for both the image ad and the skip label.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_show_image:
                // startMainActivity runs before the link opens, so the link's activity is started
                // after it and the ad screen is finished in either case.
                startMainActivity();
                if (!TextUtils.isEmpty(clkUrl)) {
                    // Web addresses open in the in-app SimpleHtmlActivity; any other non-empty
                    // value is handed to the system as a VIEW intent.
                    if (clkUrl.startsWith("http")) {
                        Intent intent = new Intent(AdShowActivity.this, SimpleHtmlActivity.class);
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
                            // With no app to handle the URI, the exception is swallowed and only
                            // startMainActivity's result remains.
                            e.printStackTrace();
                        }
                    }
                }
                // Pending ticks are removed so the countdown cannot call startNextActivity after
                // finish.
                handler.removeMessages(UPDATE_SKIP_VIEW);
                finish();
                break;
            case R.id.skip_view:
                // Without removing the ticks, the countdown would later call startNextActivity a
                // second time.
                handler.removeMessages(UPDATE_SKIP_VIEW);
                startNextActivity();
                break;
        }
    }

    /**
     * 跳转
     */
    private void startNextActivity() {
        // The 200 ms post delays the switch slightly. The fade transition is applied right after
        // finish, so it covers this activity's exit.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
                finish();
                overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
            }
        }, 200);
    }

    /**
     * Leaving is possible only through the timer, skip, ad callbacks or the image tap.
     */
    @Override
    public void onBackPressed() {
        //禁止Back键
    }


    @Override
    public void onSelected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown so MyAdManager can let go of its own state for this
        // screen.
        adManager.destory();
    }


    @Override
    public void onAdDismiss() {
        startNextActivity();
    }

    @Override
    public void onAdClicked() {
        // Records the click under the "ad_splash" tag before moving on.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                .uploadClick(ZalteriaApplication.getUserId_2(), null, "ad_splash");

        startNextActivity();
    }

    @Override
    public void onAdShow() {

    }


    @Override
    public void onRenderSuccess(View view) {

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A missing ad, an unbound container or an activity already finishing leads straight to
        // the next screen, so the screen never waits on an ad it cannot show.
        if (ad == null || ad_show_container == null || isFinishing() == true) {
            startNextActivity();
            return;
        }

        // Clearing first keeps only one splash view in the container if this callback fires more
        // than once.
        ad_show_container.removeAllViews();
        //把SplashView 添加到ViewGroup中.
        View splashView = ad.getSplashView();
        ad_show_container.addView(splashView);

    }

}
