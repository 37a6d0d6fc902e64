/*
 * Runs the app's main screen: a five-tab bottom TabLayout drives a pager, and floating tips,
 * badges and dialogs are layered over it. onCreate registers on the UI and data buses, starts
 * MainPresenter and inflates the layout off the main thread; initViews runs 500 ms after that
 * layout is set. After that, most updates arrive through @Subscribe bus events or MainView
 * callbacks from the presenter, and each one either changes tab decorations or shows a popup
 * anchored to a tab. Static fields such as currentTab and isMainActivityOnPause carry state that
 * other classes read. SharedPreferences keys hold daily and lifetime limits for each tip. One
 * Handler runs a self-rescheduling image carousel and every delayed UI step, and onDestroy clears
 * all of its messages.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.push.HmsMessaging;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.MainPresenter;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.MoneyTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ShengQianTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.system_notification.SwipeFlingAdapterView;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.syrorex.magicalpocket.views.dialog.BottomMiniDialog;
import com.syrorex.magicalpocket.views.dialog.CustomFirstAgeSexDialog;
import com.syrorex.magicalpocket.views.dialog.InputInviteCodeFollowDialog;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.dialog.PopGoodDialog;
import com.syrorex.magicalpocket.views.dialog.PushSettingDialog;
import com.syrorex.magicalpocket.views.dialog.UpgradeSucessTipDialog;
import com.syrorex.magicalpocket.views.fragments.GoodTabFragment;
import com.syrorex.magicalpocket.views.fragments.PindaoGoodHtmlFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendTabFragment;
import com.syrorex.magicalpocket.views.iviews.MainView;
import com.syrorex.magicalpocket.views.popwindow.CollectTipPopupWindow;
import com.syrorex.magicalpocket.views.popwindow.SexChangeTipPopupWindow;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.GetDaigouCountDTO;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.HandAnimationListDTO;
import com.zalteria.model.rest.bean.ShengqianTipDTO;
import com.zalteria.model.rest.bean.ShowMainTipDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Implements MainView, so MainPresenter calls back into this activity (loginSuccess, updatePager,
 * abTest, showSelectSexDialog and others). Some of those calls come from worker threads, which is
 * why several of them wrap their work in runOnUiThread.
 */
public class MainActivity extends BaseActivity implements MainView {

    /**
     * These view fields are only usable after the asynchronously inflated layout has been set and
     * ButterKnife.bind has run. Handlers such as setPddDiaGou and mainDismissIconResponse
     * null-check pdd_num_fl or main_ad_fl for that reason.
     */
    FrameLayout main_container_fl;

    MainTabViewPager main_center_content;
    TabLayout main_bottom_tab_tl;
    FrameLayout main_ad_fl;
    SimpleDraweeView main_ad_sdv;
    TextView main_yu_fa_tv;


    /**
     * Static, so other classes read it without holding the activity. onSaveInstanceState saves it
     * and onCreate restores it; initViews sets it from the "main_tab_init_index" preference;
     * updatePager and changePageResponse write it; onDestroy resets it to 0.
     */
    public static int currentTab;
    private MainPresenter mainPresenter;
    private MainTabPagerAdapter mainTabPagerAdapter;
    CollectTipPopupWindow collectProductTipWindow;
    SexChangeTipPopupWindow sexChangeTipPopupWindow;
    public BottomMiniDialog bottomMiniDialog;
    /**
     * True from onPause until the next onResume. Because it is static, other components can check
     * it.
     */
    public static boolean isMainActivityOnPause;
    TextView sheng_qian_tip_tv;
    FrameLayout pdd_num_fl;
    ImageView pdd_num_fl_top_iv;
    TextView pdd_num_tv;
    ImageView pdd_num_grean_iv;
    SimpleDraweeView top_num_sdv;
    SimpleDraweeView bottom_num_sdv;
    TextView pdd_num_good_go_by_tv;
    SwipeFlingAdapterView mark_list_swipe_view;

    ImageView wen_zhang_da_ka_pian_iv;
    ImageView wen_zhang_pu_bu_liu_iv;

    MoneyTipPopupWindow tipPopupWindow;
    MoneyTipPopupWindow tipPopupWindow1;
    /**
     * Set true when the quick-login phone prefetch in initQuickLoginData reports code 1022.
     * Nothing in this class sets it back to false.
     */
    public static boolean phoneInfoStatusSuccess;
    /**
     * The two unread-count sources for tab 3. showMeiqiaMessageTip and showFriendRedTip each
     * update their own count and store the sum in bonusTotalCount.
     */
    private int bonusMeiQiaCount;
    private int bonusfriendCount;

    /**
     * Duration in milliseconds of each cross-fade between the two stacked carousel images.
     */
    private static final int PLATFORM_IMG_TIME = 500;
    /**
     * True while a carousel message chain has been started. setPddDiaGou uses it so a refresh does
     * not start a second chain. It is cleared when the list shrinks to one image, when both counts
     * are zero, and on logout.
     */
    private boolean isAlreadyChange;
    /**
     * Read by the handler on each carousel tick. When it is false the tick does nothing and posts
     * no follow-up, so the chain ends.
     */
    private boolean isChangePlatformImg;
    /**
     * Grows by one on each tick. The index actually shown is this value modulo the list size.
     */
    private int showGoodImageIndex;
    LottieAnimationView animation_view;
    /**
     * 更新商品数目轮播图的图片
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isChangePlatformImg) {
                        // The list is the listPic passed in msg.obj by setPddDiaGou, and each step
                        // passes it on. The chain is started only when the list has at least two
                        // entries, so the modulo below never divides by zero.
                        final List<String> listPic = (List<String>) msg.obj;
                        showGoodImageIndex++;

                        final int showIndex = showGoodImageIndex % listPic.size();
                        // isBottomShow tells which view is revealed on this tick. When true,
                        // bottom fades in over top; when false, top fades in over bottom.
                        if (isBottomShow) {

                            ObjectAnimator animatorShow = ObjectAnimator.ofFloat(bottom_num_sdv, "alpha", 0f, 1f);
                            animatorShow.setDuration(PLATFORM_IMG_TIME);

                            ObjectAnimator animatorHidden = ObjectAnimator.ofFloat(top_num_sdv, "alpha", 1f, 0f);
                            animatorHidden.setDuration(PLATFORM_IMG_TIME);

                            animatorHidden.start();
                            animatorShow.start();

                            // The listener is added right after start() on the same UI-thread
                            // turn, so it is in place before the 500 ms animation ends. At the end
                            // it loads the next picture into the view that just faded out, ready
                            // to be revealed on the following tick.
                            animatorShow.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    top_num_sdv.setImageURI(listPic.get(showIndex));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        } else {

                            ObjectAnimator animatorShow = ObjectAnimator.ofFloat(top_num_sdv, "alpha", 0f, 1f);
                            animatorShow.setDuration(PLATFORM_IMG_TIME);

                            ObjectAnimator animatorHidden = ObjectAnimator.ofFloat(bottom_num_sdv, "alpha", 1f, 0f);
                            animatorHidden.setDuration(PLATFORM_IMG_TIME);

                            animatorHidden.start();
                            animatorShow.start();

                            // Mirror image of the branch above: top is revealed and the hidden
                            // bottom view receives the next picture.
                            animatorShow.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    bottom_num_sdv.setImageURI(listPic.get(showIndex));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }
                        // Alternates the two views so each tick reveals the one that was hidden.
                        isBottomShow = !isBottomShow;

                        // Reschedules itself every 6 s with the same list. The chain ends when
                        // isChangePlatformImg is false on a tick, or when onDestroy removes all
                        // handler messages.
                        Message message = new Message();
                        message.what = 0;
                        message.obj = listPic;
                        handler.sendMessageDelayed(message, 6000);
                    }
                    break;
            }
        }
    };
    /**
     * Count of goods for which the small top tip was last shown. The tip is shown again only when
     * the count changes after the badge's first slide-in.
     */
    private int pddShowLastNum;
    /**
     * Which of the two carousel views the next tick reveals. setPddDiaGou sets it to true when it
     * starts a chain.
     */
    private boolean isBottomShow;
    /**
     * True until showDaiGouNumView has run its one slide-in. It is set back to true when the badge
     * is hidden, so the next appearance slides in again.
     */
    private boolean isShowAnimation = true;
    /**
     * Filled in tab order by setTabView, which runs for tabs 0 to 3 but not tab 4. List index
     * therefore equals tab position for 0 to 3.
     */
    private List<ProgressBar> progressBarList = new ArrayList<>();
    private List<ImageView> tabImageViewList = new ArrayList<>();
    /**
     * Set true when tab 1 is selected; see changeTab.
     */
    public static boolean isClickHaoWen;
    /**
     * Cleared once the loading animation is dismissed by mainDismissLoadingResponse.
     */
    public static boolean isShowLoading = true;
    public static final int HUANG_TIAO_TYPE_1 = 1;
    public static final int HUANG_TIAO_TYPE_2 = 2;
    public static final int HUANG_TIAO_TYPE_3 = 3;
    public static final int HUANG_TIAO_TYPE_4 = 4;
    public static final int HUANG_TIAO_TYPE_5 = 5;
    public static final int HUANG_TIAO_TYPE_6 = 6;
    public static final int HUANG_TIAO_TYPE_7 = 7;
    /**
     * Static picture for a pending collect tip. showMainCollectTipResponse shows it once and then
     * nulls it.
     */
    public static String collectTipPic;
    CustomFirstAgeSexDialog customFirstAgeSexDialog;
    UpgradeSucessTipDialog upgradeSucessTipDialog;
    ShengQianTipPopupWindow tipPopupWindowShengQian;
    /**
     * Written by updatePager. onTabSelected reads it before calling updatePager, so at that point
     * it still holds the previously shown tab.
     */
    public int lastCurrent;
    /**
     * True from onCreate until the first green rotation runs. It picks a 6000 ms delay for that
     * first rotation and 500 ms for later ones.
     */
    private boolean isCreat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved support-fragment state is cleared before super.onCreate, so the fragment
        // manager has no old fragment instances to restore. The pager adapter created in initViews
        // supplies the fragments. Only the tab index is carried over.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);

        // Both buses are registered before the layout is inflated, so subscriber methods can fire
        // before initViews has built the tabs.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        mainPresenter = new MainPresenter(this, this);
        mainPresenter.start();

        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(this);
        // ad_already_show selects between the plain layout and the layout that includes the ad
        // area. The callback runs on the main thread once background inflation finishes.
        asyncLayoutInflater.inflate(ZalteriaApplication.ad_already_show ? R.layout.activity_main : R.layout.activity_main_have_ad, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup parent) {
                // Order matters here: setContentView first, then ButterKnife.bind so the view
                // fields refer to this hierarchy. Only after that can showAdImage and the Lottie
                // view be used.
                setContentView(view);
                ButterKnife.bind(MainActivity.this);
                showAdImage();
                animation_view.useHardwareAcceleration(true);
                mainPresenter.startCreate();

                // The tabs and pager adapter are created only in this delayed runnable, 500 ms
                // after the layout is set. Anything that calls main_bottom_tab_tl.getTabAt depends
                // on that having happened.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initViews();
                        mainPresenter.listABTestGet();
                    }
                }, 500);

            }
        });

        // Daily gate, keyed by the formatted date. On the first launch of a new day the main tip
        // is re-enabled and the bottom-good flag is cleared. On a later launch the same day, if
        // the bottom-good tip was already shown, the main tip is turned off.
        String dateStr = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_date");
        if (!DateUtil.getFormData(System.currentTimeMillis()).equals(dateStr)) {
            // 更新日期
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_date", DateUtil.getFormData(System.currentTimeMillis()));
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show", true);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main", false);
        } else {
            boolean showTip = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main");
            if (showTip) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show", false);
            }
        }
        // Fetches hand-animation entries on a worker thread and merges them into the shared list;
        // see getHandAnimationData.
        getHandAnimationData();
        isCreat = true;
        // Enables automatic token initialisation in the HMS push library only when the application
        // says that push is to be started.
        if (ZalteriaApplication.startHuaweiPush()) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Failures while restoring state are printed and ignored, so the activity keeps starting.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        try {
            // The pause flag is cleared before anything else so readers see the resumed state.
            // Exceptions anywhere in resume handling are caught and printed.
            isMainActivityOnPause = false;
            if (StatusBarUtil.canTransparent()) {
                super.onResumeTanslucentStatusBar();
            } else {
                super.onResume();
            }
            mainPresenter.startResume();
            // Resume is forwarded to the story/movie content only while PindaoGoodHtmlFragment
            // reports itself visible. This mirrors the pause event in onPause.
            if (PindaoGoodHtmlFragment.isVisible) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.ReadStoryMovieResumeResponse());
            }
            // The goods-count badge is refreshed on every resume.
            setPddDiaGou();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按屏幕宽高比选择对应尺寸的提示背景图
    public void setImageResource(View view, boolean isBigCard) {
        double ratio = ScreenCalcUtil.getScreenRatio(this);
        if (ratio < 1.8) {
            if (isBigCard) {
                view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_1920);
            } else {
                view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_1920);
            }
        } else if (ratio >= 1.8 && ratio < 1.95) {
            if (isBigCard) {
                view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2040);
            } else {
                view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2040);
            }
        } else if (ratio >= 1.95 && ratio < 2.05) {
            if (isBigCard) {
                view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2160);
            } else {
                view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2160);
            }
        } else if (ratio >= 2.05 && ratio < 2.15) {
            if (isBigCard) {
                view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2280);
            } else {
                view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2280);
            }
        } else {
            if (isBigCard) {
                view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2340);
            } else {
                view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2340);
            }
        }
    }

    /**
     * Refreshes the floating goods-count badge for logged-in users only. The network call runs on
     * a ThreadManager worker, and every view change is sent back with runOnUiThread. A non-200
     * code or null data leaves the badge exactly as it was.
     */
    private void setPddDiaGou() {
        if (ZalteriaApplication.checkLogin()) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.GetDaigouCountResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getDaigouCount();
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        final GetDaigouCountDTO countDTO = response.data;
                        if (countDTO != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-empty qipao text fades in over 500 ms and is hidden
                                    // again 3 s after being shown.
                                    if (!TextUtils.isEmpty(countDTO.qipao)) {
                                        pdd_num_good_go_by_tv.setText(countDTO.qipao);
                                        pdd_num_good_go_by_tv.setVisibility(View.VISIBLE);
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_good_go_by_tv, "alpha", 0f, 1f);
                                        animator.setDuration(500);
                                        animator.start();

                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pdd_num_good_go_by_tv.setAlpha(0f);
                                                pdd_num_good_go_by_tv.setVisibility(View.GONE);
                                            }
                                        }, 3000);
                                    }

                                    // pdd_num_fl is null until the asynchronously inflated layout
                                    // is bound. A resume that arrives earlier skips the badge part
                                    // of this update.
                                    if (pdd_num_fl != null) {
                                        // Each refresh first stops any running carousel at its
                                        // next tick. The multi-image branch below turns it back
                                        // on.
                                        isChangePlatformImg = false;
                                        // The badge shows only when countPdd or countTaobao is
                                        // non-zero and listPic has at least one entry. Zero counts
                                        // take the hide branch at the end; non-zero counts with an
                                        // empty or null list leave the badge unchanged.
                                        if ((countDTO.countPdd != 0) || (countDTO.countTaobao != 0)) {
                                            List<String> listPic = countDTO.listPic;
                                            if (listPic != null && !listPic.isEmpty()) {
                                                pdd_num_fl.setVisibility(View.VISIBLE);
                                                int countGood;
                                                String url;
                                                // With one picture there is no carousel. The count
                                                // text is the literal "1", whatever the counts are,
                                                // and isAlreadyChange is cleared so a later
                                                // multi-image list starts a fresh chain.
                                                if (listPic.size() == 1) {
                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setAlpha(1f);
                                                    url = listPic.get(0);
                                                    top_num_sdv.setImageURI(url);
                                                    isAlreadyChange = false;
                                                    pdd_num_tv.setText("1");
                                                    countGood = 1;
                                                } else {
                                                    isChangePlatformImg = true;
                                                    bottom_num_sdv.setVisibility(View.VISIBLE);
                                                    bottom_num_sdv.setAlpha(0f);
                                                    bottom_num_sdv.setImageURI(listPic.get(1));

                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setAlpha(1f);
                                                    top_num_sdv.setImageURI(listPic.get(0));

                                                    showGoodImageIndex = 1;
                                                    pdd_num_tv.setText((countDTO.countPdd + countDTO.countTaobao) + "");

                                                    countGood = countDTO.countPdd + countDTO.countTaobao;
                                                    if (!isAlreadyChange) {
                                                        isBottomShow = true;
                                                        isAlreadyChange = true;
                                                        Message msg = new Message();
                                                        msg.what = 0;
                                                        msg.obj = countDTO.listPic;
                                                        handler.sendMessageDelayed(msg, 6000);
                                                    }
                                                }
                                                // After the first slide-in has happened
                                                // (isShowAnimation false), a change in the count
                                                // re-shows the small top tip. Before that, the
                                                // slide-in's end callback shows the tip instead, and
                                                // pddShowLastNum is not updated.
                                                if (pddShowLastNum != countGood) {
                                                    if (!isShowAnimation) {
                                                        pddNumFlTopTipShow();
                                                        pddShowLastNum = countGood;
                                                    }
                                                }
                                                // When countKexiadan is positive, the badge turns
                                                // green and both pictures get a single 2 s rotation.
                                                // That rotation runs 6 s after creation the first
                                                // time and 500 ms later on subsequent refreshes.
                                                // Otherwise the default style is restored and any
                                                // running rotation is cleared.
                                                if (countDTO.countKexiadan > 0) {
                                                    pdd_num_tv.setBackgroundResource(R.drawable.pdd_num_tip_bg_green);
                                                    pdd_num_tv.setTextColor(Color.parseColor("#FFFFFF"));
                                                    bottom_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    pdd_num_grean_iv.setVisibility(View.VISIBLE);

                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Rotates one full turn about the view's own centre
                                                            // at constant speed. setFillAfter(false) lets the
                                                            // view return to its unrotated state at the end.
                                                            RotateAnimation anim = new RotateAnimation(0f,
                                                                    360f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                                    Animation.RELATIVE_TO_SELF, 0.5f);
                                                            LinearInterpolator lin = new LinearInterpolator();
                                                            anim.setInterpolator(lin);
                                                            anim.setDuration(2000); // 设置动画持续时间
                                                            anim.setFillAfter(false);
                                                            bottom_num_sdv.startAnimation(anim);
                                                            top_num_sdv.startAnimation(anim);
                                                            isCreat = false;
                                                        }
                                                    }, isCreat ? 6000 : 500);
                                                } else {
                                                    pdd_num_tv.setBackgroundResource(R.drawable.pdd_num_tip_bg);
                                                    pdd_num_tv.setTextColor(Color.parseColor("#231916"));
                                                    bottom_num_sdv.clearAnimation();
                                                    top_num_sdv.clearAnimation();
                                                    pdd_num_grean_iv.setVisibility(View.GONE);
                                                }
                                                // Plays the one-time slide-in if it has not happened
                                                // since the badge last appeared.
                                                showDaiGouNumView();
                                            }
                                        } else {
                                            // Hiding the badge also clears the chain guard and
                                            // re-arms the slide-in, so the next non-zero count
                                            // starts both again.
                                            pdd_num_fl.setVisibility(View.GONE);
                                            isAlreadyChange = false;
                                            isShowAnimation = true;
                                        }


                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only while isShowAnimation is true and clears it immediately, so repeated refreshes
     * slide the badge in once. It reports impression 12 with the user id. After 500 ms the badge
     * moves 51 dp left over 300 ms, and the top tip is shown when the move ends.
     */
    private void showDaiGouNumView() {
        if (isShowAnimation) {
            isShowAnimation = false;
            JSONObject extra = new JSONObject();
            extra.put("userId", ZalteriaApplication.getUserId_2());
            UploadMaidianStatsUtil.sendPopImpression(12, extra);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_fl, "translationX", 0f, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 51));
                    animator.setDuration(300);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            pddNumFlTopTipShow();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    animator.start();
                }
            }, 500);
        }
    }

    /**
     * Shows the small tip above the badge at most three times in total, counted in a preference.
     * Example: a stored value of 2 shows the tip and stores 3; the next call sees 3 and does
     * nothing. Each showing fades in over 500 ms and is hidden after 2.5 s.
     */
    private void pddNumFlTopTipShow() {
        int num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "pdd_num_fl_top_iv_show_num");
        if (num < 3) {
            num++;
            pdd_num_fl_top_iv.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_fl_top_iv, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.start();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pdd_num_fl_top_iv.setAlpha(0f);
                    pdd_num_fl_top_iv.setVisibility(View.GONE);
                }
            }, 2500);
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "pdd_num_fl_top_iv_show_num", num);
        }
    }

    /**
     * On logout the badge is hidden and its flags are reset like the zero-count branch in
     * setPddDiaGou. A request to show the bottom login dialog is then posted.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response) {
        pdd_num_fl.setVisibility(View.GONE);
        isAlreadyChange = false;
        isShowAnimation = true;
        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
    }

    /**
     * Consumes the pending static picture once: it is shown and then cleared, so a repeated event
     * with no new picture does nothing.
     */
    @Subscribe
    public void showMainCollectTipResponse(MainViewResponse.ShowMainCollectTipResponse response) {
        if (!TextUtils.isEmpty(collectTipPic)) {
            showCollectProductTip(collectTipPic);
            collectTipPic = null;
        }
    }

    @Override
    public void initMaidianParams() {
        hasUploadMaidianStat = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with onCreate, which reads "currentTab" back before calling super.
        outState.putInt("currentTab", currentTab);
    }

    /**
     * Posting to the tab layout defers the work until after a layout pass, when the tab-4 anchor
     * has a width and height. The tip is limited to ten showings through a preference counter.
     * Returns at once if the tab layout is not bound yet.
     */
    private void showCollectProductTip(String tip) {
        if (main_bottom_tab_tl == null) {
            return;
        }
        main_bottom_tab_tl.post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window") < 10) {
                    collectProductTipWindow = new CollectTipPopupWindow(MainActivity.this, tip);
                    View view = collectProductTipWindow.getContentView();
                    // The popup content is measured by hand because its size is needed for the
                    // offsets before it is shown.
                    view.measure(makeDropDownMeasureSpec(collectProductTipWindow.getWidth()),
                            makeDropDownMeasureSpec(collectProductTipWindow.getHeight()));

                    View targetView = main_bottom_tab_tl.getTabAt(4).getCustomView();
                    // showAsDropDown places the popup below the anchor. The negative y offset
                    // lifts it above the tab with a 10 dp gap, and the x offset shifts it left by
                    // the width difference. Example: a 300 px popup over a 216 px tab moves 84 px
                    // left, so the right edges line up.
                    int offXBounds = Math.abs(collectProductTipWindow.getContentView().getMeasuredWidth() - targetView.getWidth());
                    int offYBounds = -(collectProductTipWindow.getContentView().getMeasuredHeight() + targetView.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                    collectProductTipWindow.showAsDropDown(targetView, -offXBounds, offYBounds, Gravity.START);
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window", SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window") + 1);
                }

            }
        });
    }

    /**
     * Same anchoring as the collect tip on tab 4, but with no showing limit and using 90% of the
     * tab width. Example: popup 300 px, tab 216 px gives |300 - 194| = 106 px of left shift.
     * Unlike showCollectProductTip, it does not check that the tab layout is bound.
     */
    private void showSexChangeTip() {
        main_bottom_tab_tl.post(new Runnable() {
            @Override
            public void run() {
                sexChangeTipPopupWindow = new SexChangeTipPopupWindow(MainActivity.this);
                View view = sexChangeTipPopupWindow.getContentView();
                view.measure(makeDropDownMeasureSpec(sexChangeTipPopupWindow.getWidth()),
                        makeDropDownMeasureSpec(sexChangeTipPopupWindow.getHeight()));

                View targetView = main_bottom_tab_tl.getTabAt(4).getCustomView();
                int offXBounds = Math.abs((int) (sexChangeTipPopupWindow.getContentView().getMeasuredWidth() - targetView.getWidth() * 0.9));
                int offYBounds = -(sexChangeTipPopupWindow.getContentView().getMeasuredHeight() + targetView.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                sexChangeTipPopupWindow.showAsDropDown(targetView, -offXBounds, offYBounds, Gravity.START);
            }
        });
    }

    @Override
    protected void onPause() {
        // The flag is set before super.onPause so it already reads paused while the pause runs.
        isMainActivityOnPause = true;
        super.onPause();
        // Pause is forwarded only while the story/movie fragment reports itself visible, matching
        // onResume.
        if (PindaoGoodHtmlFragment.isVisible) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.ReadStoryMoviePauseResponse());
        }
    }

    @Override
    public void stop() {
        super.stop();

    }


    @Override
    protected void onDestroy() {
        // Teardown order: stop the presenter, leave both buses so no more events reach this
        // instance, then drop every pending handler message. That last step ends the carousel
        // chain, the back-press reset and all delayed tips. Finally AppExit runs and the static
        // tab index is reset to 0.
        super.onDestroy();
        mainPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
        mainPresenter.AppExit(this);
        currentTab = 0;
    }

    /**
     * Builds the pager adapter and the five custom tab views, wires long-press and selection
     * listeners, and selects the remembered tab. It then runs the startup dialogs and requests the
     * savings tip. It must run only after the layout is bound, which the 500 ms delayed runnable
     * in onCreate ensures.
     */
    private void initViews() {

        mainTabPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), this);
        main_center_content.setAdapter(mainTabPagerAdapter);
        for (int index = 0; index < 5; index++) {
            main_bottom_tab_tl.addTab(main_bottom_tab_tl.newTab().setCustomView(getTabView(index)));
        }

        // Returning false lets every touch continue to TabLayout's own handling.
        main_bottom_tab_tl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // The first child of TabLayout is taken as the strip of tab views. Each tab view gets a
        // long-press that makes that tab the default start tab.
        LinearLayout tabStrip = (LinearLayout) main_bottom_tab_tl.getChildAt(0);
        for (int index = 0; index < tabStrip.getChildCount(); index++) {
            final int tabPosition = index;
            tabStrip.getChildAt(index).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    // A long press stores the 0-based position locally. For a logged-in user with
                    // a cached user it also sends it to the server as 1-based defaultLaunch.
                    // Example: long-pressing tab 2 stores 2 and sends 3.
                    ToastFactory.showMainTabLongClickToast(MainTabPagerAdapter.titles[tabPosition]);
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index", tabPosition);
                    if (ZalteriaApplication.checkLogin() && ZalteriaApplication.getUser_2() != null) {
                        UserDTO userDTO = new UserDTO();
                        userDTO.defaultLaunch = tabPosition + 1;
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                    }
                    return true;
                }
            });
        }
        // This reports 1, meaning the first tab, before the selection listener exists. Later
        // selections report position + 1 from onTabSelected.
        UploadMaidianStatsUtil.sendClickBtnType("main_tab_click", 1);
        main_bottom_tab_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    changeTab(tab, true);
                    UploadMaidianStatsUtil.sendClickBtnType("main_tab_click", tab.getPosition() + 1);
                    // lastCurrent still holds the tab being left here. Leaving tab 0 while its
                    // first inner page is shown hides the follow-moments content.
                    if (lastCurrent == 0 && RecommendTabFragment.currentPage == 0 && tab.getPosition() != 0) {
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.InvisibleFollowMonments());
                    }
                    updatePager(tab.getPosition());
                    // The Lottie loading view is hidden and paused whenever a tab other than 0 is
                    // chosen.
                    if (tab.getPosition() != 0) {
                        if (animation_view.getVisibility() == View.VISIBLE) {
                            animation_view.setVisibility(View.GONE);
                            animation_view.pauseAnimation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping tab 0 replaces its icon with a progress bar and asks the content to
                // refresh.
                if (tab.getPosition() == 0) {
                    showTabProgressBar(0);
                    BusProvider.getUiBusInstance().post(new MainViewResponse.RefreshGoodResponse());
                }
            }
        });

        // TabLayout selects the first tab added before the listener is attached. So when the
        // stored index is 0, this select() goes to onTabReselected (progress bar and refresh)
        // rather than to onTabSelected and updatePager.
        currentTab = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index");
        main_bottom_tab_tl.getTabAt(currentTab).select();

        if (ZalteriaApplication.checkLogin()) {
            User user = ZalteriaApplication.getUser_2();
            if (user != null) {
                // A logged-in user without a server-side default start tab gets the current tab
                // sent as 1-based defaultLaunch.
                if (user.getDefaultLaunch() == null || user.getDefaultLaunch() == 0) {
                    int pageIndex = currentTab;
                    UserDTO userDTO = new UserDTO();
                    userDTO.defaultLaunch = pageIndex + 1;
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                }
            }
        }

        // 控制弹窗顺序
        showOrderedDialogs();
        // A tap on the goods-count badge reports click 12 and opens the waiting-list deep link
        // with this page's source parameters.
        pdd_num_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject extra = new JSONObject();
                extra.put("userId", ZalteriaApplication.getUserId_2());
                UploadMaidianStatsUtil.sendPopClick(12, extra);

                DeepLinkUtil.openDeepLink(Constants.PIN_DUO_DUO_BIJIA_WAIT_LIST, 1, fromPage, fromPageParams);
            }
        });

        // The tip text arrives later in shengqianTipResponse, which subscribes to
        // MeiwuRestResponse.ShengqianTipResponse.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).shengqianTip();

        if (ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).launchApp();
        }
    }

    /**
     * 未登录时重新预取一键登录号码
     */
    private void initQuickLoginData() {
        // Runs only when quick login was initialised and no user is logged in. Only result code
        // 1022 marks the prefetch as successful; other codes are logged and ignored.
        if (ZalteriaApplication.initQuickLogin && !ZalteriaApplication.checkLogin()) {
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Log.e("vvv", "再次预取号：" + code + result);
                    if (code == 1022) {
                        phoneInfoStatusSuccess = true;
                    }
                }
            });
        }
    }

    /**
     * Decides which startup dialogs to queue through dialogManager. While
     * "show_new_function_dialog_new" is unset, it arms two later tips and shows the age/sex guide.
     * Otherwise it shows the upgrade-success dialog until "show_upgrade_tip_dialog" is set.
     * Separately it may queue the login red-bag dialog and the push-setting dialog, and finally it
     * labels non-default environments. Any exception is printed and the rest is skipped.
     */
    public void showOrderedDialogs() {
        try {
            if (!SharedPreferenesUtil.getDefultBoolean(this, "show_new_function_dialog_new")) {
                SharedPreferenesUtil.setDefultBoolean(this, "show_upgrade_tip_dialog", true);
                SharedPreferenesUtil.setDefultBoolean(this, "show_change_version_tip", true);
                User user = ZalteriaApplication.getUser_2();
                // Guide type 0 goes to logged-out users and to users with no cached user, no sex,
                // or sex 2. Other logged-in users go through the server check below, which can
                // only lead to type 1.
                if (!ZalteriaApplication.checkLogin()) {
                    showCustomFirstAgeSexDialog(0);
                } else {
                    if (user != null && user.getSex() != null && user.getSex().shortValue() != 2) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                UserRestResponse.ListMeiwuCustomOptionResponse resp = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                                if (resp.code == HttpURLConnection.HTTP_OK) {
                                    CustomOptionDTO customOptionDTO = resp.data;
                                    if (customOptionDTO != null && customOptionDTO.list != null && !customOptionDTO.list.isEmpty()) {
                                        List<CustomOptionItemDTO.GroupOptionBean> groupOption = customOptionDTO.list.get(0).groupOption;
                                        if (groupOption != null && !groupOption.isEmpty()) {
                                            boolean isShowFirstAgeSex = true;
                                            // If any option with tagId 2 or 3 has isChecked 1, the
                                            // guide is skipped. Example: options [{tagId 2,
                                            // isChecked 0}, {tagId 3, isChecked 1}] suppress it,
                                            // while all-unchecked options show type 1. A non-200
                                            // response or an empty list shows nothing.
                                            for (int index = 0; index < groupOption.size(); index++) {
                                                CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(index);
                                                if (groupOptionBean.tagId == 2 || groupOptionBean.tagId == 3) {
                                                    if (groupOptionBean.isChecked == 1) {
                                                        isShowFirstAgeSex = false;
                                                    }
                                                }
                                            }
                                            final boolean finalIsShowFirstAgeSex = isShowFirstAgeSex;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (finalIsShowFirstAgeSex) {
                                                        showCustomFirstAgeSexDialog(1);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        showCustomFirstAgeSexDialog(0);//没有性别信息
                    }
                }

            } else if (!SharedPreferenesUtil.getDefultBoolean(this, "show_upgrade_tip_dialog")) {
                upgradeSucessTipDialog = new UpgradeSucessTipDialog(this);
                dialogManager.showDialog(upgradeSucessTipDialog);
            }

            // The logged-out login prompt needs three things: the clipboard is empty or lacks
            // "##sq", the video tip has been played, and config loginTiShiShowType is 1. The date
            // is recorded before the dialog is shown, so it appears at most once per calendar day.
            String goodId = getClipboardContent();
            if (!ZalteriaApplication.checkLogin()
                    && (TextUtils.isEmpty(goodId) || (!TextUtils.isEmpty(goodId) && !goodId.contains("##sq")))
                    && SharedPreferenesUtil.getDefultBoolean(this, "have_play_video_tip")) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        UserRestResponse.GetConfigResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            if (response.data != null) {
                                if (response.data.loginTiShiShowType == 1) {
                                    String getDate = DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat);
                                    if (!getDate.equals(SharedPreferenesUtil.getDefultString(MainActivity.this, "get_red_bag_day"))) {
                                        // 记录登录蒙层弹出的日期
                                        SharedPreferenesUtil.setDefultString(MainActivity.this, "get_red_bag_day", DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat));
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "立即登录，领现金红包", "戳我登录领取", R.drawable.get_red_bag_image, 3);
                                                dialogManager.showDialog(bottomMiniDialog);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // The push-setting dialog is queued only when PushSettingDialog asks for it and the
            // application is a commit version.
            if (PushSettingDialog.showPushSetting(this) && ZalteriaApplication.isCommitVersion) {
                dialogManager.showDialog(new PushSettingDialog(this, 2));
            }
            int meiwuEnv = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "美物环境");
            // Values 2 and 3 of the environment preference each show their own label. Any other
            // value leaves the label as laid out.
            if (meiwuEnv == 2) {
                main_yu_fa_tv.setText("预发");
                main_yu_fa_tv.setVisibility(View.VISIBLE);
            } else if (meiwuEnv == 3) {
                main_yu_fa_tv.setText("开发");
                main_yu_fa_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 年龄性别引导弹窗，关闭后未登录时提示登录领红包
     *
     * @param clickType
     */
    private void showCustomFirstAgeSexDialog(int clickType) {
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog", true);
        customFirstAgeSexDialog = new CustomFirstAgeSexDialog(MainActivity.this, clickType);
        customFirstAgeSexDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!ZalteriaApplication.checkLogin()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            UserRestResponse.GetConfigResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                            if (response.code == HttpURLConnection.HTTP_OK) {
                                if (response.data != null) {
                                    if (response.data.loginTiShiShowType == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customFirstAgeSexDialog != null && customFirstAgeSexDialog.click_open_tao_bao_btn) {
                                                    bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "已学会查优惠，登录领红包", "点我登录", R.drawable.get_red_bag_image, 3);
                                                } else {
                                                    bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "立即登录，领现金红包", "戳我登录领取", R.drawable.get_red_bag_image, 3);
                                                }
                                                dialogManager.showDialog(bottomMiniDialog);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }
                BusProvider.getUiBusInstance().post(new MainViewResponse.GuideDismissResponse());
            }
        });
        dialogManager.showDialog(customFirstAgeSexDialog);
    }


    public boolean isGuideShowing() {
        // False both before the guide was ever created and after it has been closed.
        return customFirstAgeSexDialog != null && customFirstAgeSexDialog.isShowing();
    }


    @Override
    public void showSelectSexDialog() {
        boolean isShow = false;
        String clipboardContent = getClipboardContent();
        if (TextUtils.isEmpty(clipboardContent)) {
            if (ZalteriaApplication.showSexAge) {
                if (SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time") + ZalteriaApplication.showSexAgeTime * 60f * 60f * 1000f < DateUtil.getCurrentTime()) {
                    if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
                        if (ZalteriaApplication.getUser_2() != null) {
                            if (ZalteriaApplication.getUser_2().getIsNewUser() == null || ZalteriaApplication.getUser_2().getIsNewUser().shortValue() == 0) {
                                if (MainActivity.currentTab == 1) {
                                    isShow = true;
                                    // Once the outer checks pass, isShow is true even if this
                                    // login dialog or the saved selection blocks the age dialog.
                                    // In that case neither the age dialog nor the qipao dialog is
                                    // shown on this call.
                                    if (bottomMiniDialog == null || (bottomMiniDialog != null && !bottomMiniDialog.isShowing())) {
                                        if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 0) {
                                            // 性别未保存
                                            dialogManager.showDialog(new PopAgeSelectDialog(MainActivity.this));
                                            showQiPaoGoodDialog();
                                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                                            SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // When the age dialog path was not reached, the daily qipao goods dialog is tried on its
        // own.
        if (!isShow) {
            showQiPaoGoodDialog();
        }

        // A pending old-user flag is reported to the server once and then cleared.
        boolean showAgeSexDialogOldUser = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user");
        if (showAgeSexDialogOldUser) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).recordPopCount();
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", false);
        }
    }

    @Override
    public void abTest(String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int showType = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "login_tao_bao_shou_quan");
                if (showType == 1) {
                    BindTBAccountDialog bindTBAccountDialog = new BindTBAccountDialog(activity, 7);
                    bindTBAccountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputInviteCodeFollowDialog mInviteCodeDialog = new InputInviteCodeFollowDialog(MainActivity.this);
                                    mInviteCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            show2YuanTip(null);
                                        }
                                    });
                                    mInviteCodeDialog.show();
                                }
                            }, 2000);
                        }
                    });
                    bindTBAccountDialog.show();
                } else {
                    InputInviteCodeFollowDialog mInviteCodeDialog = new InputInviteCodeFollowDialog(MainActivity.this);
                    mInviteCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            show2YuanTip(null);
                        }
                    });
                    mInviteCodeDialog.show();
                }

            }
        });
    }

    /**
     * Each position has its own layout. Tabs 0 to 3 go through setTabView and so join the
     * progress-bar lists. Tab 4 uses a SimpleDraweeView icon set with setImageResource and always
     * starts grey. changeTab must update the icon with the same call that created it.
     */
    public View getTabView(final int position) {
        View view;

        if (position == 1) {
            view = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab_sheng_qian_item, null);
            setTabView(view, position);
        } else if (position == 3) {
            view = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab_bonus_item, null);
            setTabView(view, position);
        } else if (position == 4) {
            view = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab_my_item, null);
            TextView tab_item_title = (TextView) view.findViewById(R.id.tab_item_title);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.tab_item_logo);
            tab_item_title.setText(MainTabPagerAdapter.titles[position]);
            tab_item_title.setTextColor(Color.parseColor("#A39C9C"));
            imageView.setImageResource(MainTabPagerAdapter.tabIcons[position]);
        } else {
            view = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main_tab_item, null);

            setTabView(view, position);
        }
        return view;
    }

    /**
     * Tab 0 starts with the dark title and pressed icon because it is the tab TabLayout selects
     * first. The others start grey. Icons for these tabs are backgrounds, not image content.
     */
    private void setTabView(View view, int position) {
        TextView tab_item_title = (TextView) view.findViewById(R.id.tab_item_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_item_logo);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.tab_item_progress_bar);
        progressBarList.add(progressBar);
        tabImageViewList.add(imageView);
        tab_item_title.setText(MainTabPagerAdapter.titles[position]);
        tab_item_title.setTextColor(Color.parseColor(position == 0 ? "#333333" : "#A39C9C"));
        imageView.setBackground(ContextCompat.getDrawable(MainActivity.this, position == 0 ? MainTabPagerAdapter.tabIconsPressed[position] : MainTabPagerAdapter.tabIcons[position]));

    }

    /**
     * Restyles a tab on select or unselect and dismisses the tips anchored to it. On select it
     * also records the visit in the stored tip list. Tabs without a custom view are ignored.
     */
    private void changeTab(TabLayout.Tab tab, boolean isSelect) {
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_item_logo);
        TextView tab_item_title = (TextView) tabView.findViewById(R.id.tab_item_title);
        int position = tab.getPosition();
        if (position == 4) {
            if (collectProductTipWindow != null) {
                collectProductTipWindow.dismiss();
            }
            ((SimpleDraweeView) imageView).setImageResource(isSelect ? MainTabPagerAdapter.tabIconsPressed[position] : MainTabPagerAdapter.tabIcons[position]);
        } else {
            imageView.setBackground(ContextCompat.getDrawable(MainActivity.this, isSelect ? MainTabPagerAdapter.tabIconsPressed[position] : MainTabPagerAdapter.tabIcons[position]));
            if (position == 3) {
                if (tipPopupWindow != null) {
                    tipPopupWindow.dismiss();
                }
            }
        }
        // Every selection except tab 1 asks the channel-article content to clear its empty state.
        if (isSelect && (position != 1)) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.PinDaoArticleUpdateEmptyResponse());
        }

        tab_item_title.setTextColor(Color.parseColor(isSelect ? "#333333" : "#A39C9C"));
        if (isSelect) {
            if (position == 1) {
                if (tipPopupWindowShengQian != null) {
                    if (tipPopupWindowShengQian.isShowing()) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                        tipPopupWindowShengQian.dismiss();
                    }
                }
                sheng_qian_tip_tv.setVisibility(View.GONE);

            } else if (position == 3) {
                if (tipPopupWindow1 != null) {
                    if (tipPopupWindow1 != null && tipPopupWindow1.isShowing()) {
                        tipPopupWindow1.dismiss();
                    }
                }
            }
            // Each stored tip record is marked as seen for tab 1 (isClickShengQian) or tab 3
            // (isFuLi), and the list is written back. An empty or missing string makes Gson return
            // null, and then one new record holding only the current flag is stored. Example:
            // selecting tab 3 with nothing stored saves a single record with isFuLi true.
            String str = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count");
            Type listType = new TypeToken<Collection<ShowMainTipDTO>>() {
            }.getType();
            List<ShowMainTipDTO> showMainTipDTOList = JsonUtil.getGSON().fromJson(str, listType);
            List<ShowMainTipDTO> list = new ArrayList<>();
            if (showMainTipDTOList != null) {
                for (int index = 0; index < showMainTipDTOList.size(); index++) {
                    ShowMainTipDTO tipDTO = showMainTipDTOList.get(index);
                    if (position == 1) {
                        tipDTO.isClickShengQian = true;
                        isClickHaoWen = true;
                    } else if (position == 3) {
                        tipDTO.isFuLi = true;
                    }
                    list.add(tipDTO);
                }
                // The empty write is immediately replaced by the full JSON write below, so the key
                // ends up holding the new list.
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", "");
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", JsonUtil.getGSON().toJson(list));
            } else {
                ShowMainTipDTO tipDTO = new ShowMainTipDTO();
                if (position == 1) {
                    tipDTO.isClickShengQian = true;
                    isClickHaoWen = true;
                } else if (position == 3) {
                    tipDTO.isFuLi = true;
                }
                list.add(tipDTO);
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", JsonUtil.getGSON().toJson(list));
            }
        }
    }

    /**
     * At most one qipao goods dialog per day. After 300 ms the goods are fetched on a worker, and
     * the dialog is shown on the UI thread only when status is 1. Today's date is saved only then,
     * so a status other than 1 lets the next call try again the same day.
     */
    private void showQiPaoGoodDialog() {
        String dateStr = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date");
        if (!DateUtil.getFormData(DateUtil.getCurrentTime()).equals(dateStr)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            MeiwuRestResponse.GetQipaoGoodResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getQipaoGood();
                            if (response.code == HttpURLConnection.HTTP_OK) {
                                final GetQipaoGoodDTO data = response.data;
                                if (data != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (data.status == 1) {
                                                dialogManager.showDialog(new PopGoodDialog(activity, data, fromPage, fromPageParams));
                                                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date", DateUtil.getFormData(DateUtil.getCurrentTime()));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }, 300);
        }
    }

    @Override
    public void updatePager(int position) {
        MainActivity.currentTab = position;
        lastCurrent = position;
        boolean isShowFollow = false;
        boolean isShowCircleBar = false;
        switch (position) {
            case 0: {
                MobclickAgent.onEvent(MainActivity.this, "0001");
                MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.RECOMMEND_PAGE;
                // On tab 0, a logged-in user's follow bar shows when inner page 0 is open (and
                // follow moments are lazily loaded), and the circle bar shows when inner page 1 is
                // open.
                if (RecommendTabFragment.currentPage == 0) {
                    if (ZalteriaApplication.checkLogin()) {
                        isShowFollow = true;
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.LazyLoadFollowMonments());
                    }
                }
                if (RecommendTabFragment.currentPage == 1) {
                    if (ZalteriaApplication.checkLogin()) {
                        isShowCircleBar = true;
                    }
                }
            }
            break;
            case 1:
                MobclickAgent.onEvent(MainActivity.this, "0009");
                MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.GOOD_PAGE;
                break;
            case 3:
                MobclickAgent.onEvent(MainActivity.this, "0017");
                MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.BONUS_PAGE;
                dismissBonusTip();
                break;
            case 4:
                MobclickAgent.onEvent(MainActivity.this, "0022");
                MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.MARKLIST_PAGE;
                break;
        }

        BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(isShowFollow));
        BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarDefaultResponse(isShowCircleBar));

        //切换页面动画效果优化
        try {
            // Reflection sets ViewPager's private mFirstLayout field before the switch. If the
            // field cannot be found or set, the exception is ignored and setCurrentItem still
            // runs.
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(main_center_content, true);

        } catch (Exception ignored) {
        }
        main_center_content.setCurrentItem(position, false);
        // Opening tab 1 also asks the presenter to fetch config.
        if (MainActivity.currentTab == 1) {
            mainPresenter.getConfigSycn();
        }
    }


    @Override
    public void loginSuccess(UserDTO user) {
        try {
            if (user != null) {
                if (user.listPlatform == 3) {
                    GoodTabFragment.isPlatformPDD = true;
                } else {
                    GoodTabFragment.isPlatformPDD = false;
                }
            }
            BusProvider.getDataBusInstance().post(new MainViewResponse.UpdatePageResponse());
            startScreenShotListenManager();

            if (user != null) {
                // A missing createtime is treated as now, which counts as 0 hours and so passes
                // the 24-hour check. Example: created 30 hours ago gives 108,000,000 ms /
                // 3,600,000 = 30, so no dialog.
                if (user.createtime == null) {
                    user.createtime = System.currentTimeMillis();
                }
                long time = System.currentTimeMillis() - user.createtime;
                int hours = (int) (time / (1000 * 60 * 60));
                if (hours <= 24) {
                    if (TextUtils.isEmpty(user.userWeixinId) && user.isNewUser != null && user.isNewUser.shortValue() == 0) {
                        InputInviteCodeFollowDialog mInviteCodeDialog = new InputInviteCodeFollowDialog(this);
                        mInviteCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                show2YuanTip(null);
                            }
                        });
                        mInviteCodeDialog.show();
                    }
                }
            }
            mainTabPagerAdapter.invisibleXiaoBaShou();
            ZalteriaApplication.handAnimationDTOS.clear();
            getHandAnimationData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void dismissBottomMiniDialog(MainViewResponse.DismissBottomMiniDialog response) {
        if (bottomMiniDialog != null && bottomMiniDialog.isShowing()) {
            bottomMiniDialog.dismiss();
        }
    }

    @Override
    public void userLogOut() {
        // Returns to tab 0. If tab 0 is already selected, this fires the reselect refresh rather
        // than updatePager.
        main_bottom_tab_tl.getTabAt(0).select();

        BusProvider.getDataBusInstance().post(new MainViewResponse.UpdatePageResponse());
        dismissBonusTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        try {
            // Both super and the presenter see every result, and a failure in either is printed
            // rather than rethrown.
            super.onActivityResult(requestCode, resultCode, dataIntent);
            mainPresenter.onActivityResult(requestCode, resultCode, dataIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-back-to-exit state: the first Back press sets it and arms a 2 s reset. A second press
     * within that window finishes the activity. Example: presses at 0 s and 1.5 s exit; a press at
     * 2.5 s only shows the toast again.
     */
    private boolean isOnKeyBacking;
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isOnKeyBacking) {
                    handler.removeCallbacks(onBackTimeRunnable);
                    this.finish();
                } else {
                    isOnKeyBacking = true;
                    ToastFactory.showNormalToast("再按一次退出程序");
                    handler.postDelayed(onBackTimeRunnable, 2000);
                }
                return true;
        }
        // Keys other than Back are reported as unhandled without calling super.onKeyDown.
        return false;
    }

    /**
     * Both lookups assume the tab at index has a custom view containing the standard title or logo
     * id.
     */
    private TextView findTabTextView(int index) {
        View view = main_bottom_tab_tl.getTabAt(index).getCustomView();
        return (TextView) view.findViewById(R.id.tab_item_title);
    }

    private ImageView findTabImageView(int index) {
        View view = main_bottom_tab_tl.getTabAt(index).getCustomView();
        return (ImageView) view.findViewById(R.id.tab_item_logo);
    }

    @Subscribe
    public void mainShowCollectProductGuide(MainViewResponse.MainShowCollectProductTipResponse response) {
        showCollectProductTip(response.pic);
    }

    @Subscribe
    public void mainShowSexChangeTipResponse(MainViewResponse.MainShowSexChangeTipResponse response) {
        showSexChangeTip();
    }

    @Override
    public void updatePersonalHomeTip(final boolean isShow, final int num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isShow) {
                        if (num > 0) {
                            main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.VISIBLE);
                            main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.GONE);
                            String notificationMsgText = num < 99 ? (num + "") : "99+";
                            TextView tv = ((TextView) main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_num_notice_tv));
                            tv.setText(notificationMsgText);
                        } else {
                            main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.GONE);
                            main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.VISIBLE);
                        }
                    } else {
                        main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.GONE);
                        main_bottom_tab_tl.getTabAt(4).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void updateFollowMomentsNormalTip(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tab 0's dot is shown only if its numbered badge is gone. The
                    // ShowOrDismissTabRedot event is still posted either way so other views stay
                    // in step.
                    ImageView ivNomalTip = ((ImageView) main_bottom_tab_tl.getTabAt(0).getCustomView().findViewById(R.id.tab_item_normal_notice));
                    if (isShow) {
                        RelativeLayout rl = ((RelativeLayout) main_bottom_tab_tl.getTabAt(0).getCustomView().findViewById(R.id.tab_item_num_notice_rl));
                        if (rl.getVisibility() == View.GONE) {
                            ivNomalTip.setVisibility(View.VISIBLE);
                        }
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(true));
                    } else {

                        ivNomalTip.setVisibility(View.GONE);
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(false));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Swaps the tab icon for its progress bar. Valid indexes are 0 to 3; index 4 has no entry and
     * the IndexOutOfBoundsException is caught and printed.
     */
    private void showTabProgressBar(int index) {
        try {
            progressBarList.get(index).setVisibility(View.VISIBLE);
            tabImageViewList.get(index).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverses showTabProgressBar and has the same 0 to 3 index range.
     */
    public void hideTabProgressBar(int index) {
        try {
            tabImageViewList.get(index).setVisibility(View.VISIBLE);
            progressBarList.get(index).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void setBonusBancleTip(MainViewResponse.ShowBounsBanlanceTip response) {
        RelativeLayout rl = (RelativeLayout) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_rl);
        if (rl.getVisibility() != View.VISIBLE) {
            TextView tv_balance_tip = (TextView) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_bonus_balance_tip_tv);
            if ((tv_balance_tip.getVisibility() == View.VISIBLE && response.isUpdate) || (tv_balance_tip.getVisibility() != View.VISIBLE) && !response.isUpdate) {
                String balance = "¥" + response.balance;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_balance_tip.getLayoutParams();
                float sizeLeft = getResources().getDimension(R.dimen.bonus_banlance_tip_margin_left);
                if (balance.length() > 5) {
                    sizeLeft = sizeLeft * 0.4f;
                } else if (balance.length() > 4) {
                    sizeLeft = sizeLeft * 0.66f;
                }
                layoutParams.setMargins((int) sizeLeft, 0, 0, 0);
                tv_balance_tip.setText(balance);
                tv_balance_tip.setVisibility(View.VISIBLE);
            }

        }

    }


    @Subscribe
    public void shengqianTipResponse(MeiwuRestResponse.ShengqianTipResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ShengqianTipDTO data = response.data;
            if (data != null) {
                String tip = data.tip;
                if (!TextUtils.isEmpty(tip)) {
                    sheng_qian_tip_tv.setText(tip);
                    if (sheng_qian_tip_tv.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) sheng_qian_tip_tv.getLayoutParams()).leftMargin = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / 8 * 3;
                        sheng_qian_tip_tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Sum of the friend and message counts, written by showFriendRedTip and showMeiqiaMessageTip
     * before setBonusRedNumTip runs.
     */
    private int bonusTotalCount;

    private void setBonusRedNumTip() {
        // Posted to the handler so the update runs on the main thread. A positive total hides the
        // balance tip (INVISIBLE keeps its space) and shows the number; above 99 it becomes "99+",
        // so 99 shows "99". A total of 0 or less hides a visible numbered badge.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayout rl = (RelativeLayout) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_rl);
                    if (bonusTotalCount > 0) {
                        TextView tv_balance_tip = (TextView) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_bonus_balance_tip_tv);
                        if (tv_balance_tip.getVisibility() == View.VISIBLE) {
                            tv_balance_tip.setVisibility(View.INVISIBLE);
                        }
                        rl.setVisibility(View.VISIBLE);
                        TextView tv = ((TextView) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_tv));
                        String notificationMsgText = bonusTotalCount > 99 ? "99+" : (bonusTotalCount + "");
                        tv.setText(notificationMsgText);
                    } else {
                        if (rl.getVisibility() == View.VISIBLE) {
                            rl.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Subscribe
    public void showFriendRedTip(MainViewResponse.ShowFriendRedTip response) {
        try {
            // The count arrives as a string. A non-numeric value throws before either field
            // changes, and the exception is caught, so the badge keeps its old total.
            bonusfriendCount = Integer.parseInt(response.count);
            bonusTotalCount = bonusfriendCount + bonusMeiQiaCount;
            setBonusRedNumTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMeiqiaMessageTip(int count) {
        bonusMeiQiaCount = count;
        bonusTotalCount = bonusMeiQiaCount + bonusfriendCount;
        setBonusRedNumTip();
    }

    /**
     * 进入2元提示
     */
    @Subscribe
    public void show2YuanTip(MainViewResponse.ShowTwoYuanTip showTwoYuanTip) {
        if (ZalteriaApplication.checkLogin()) {
            if (!SharedPreferenesUtil.getDefultBoolean(this, "show_tow_yuan_tip")) {
                main_bottom_tab_tl.post(new Runnable() {
                    @Override
                    public void run() {
                        tipPopupWindow = new MoneyTipPopupWindow(MainActivity.this, R.drawable.main_tip_1_yuan);
                        View view = tipPopupWindow.getContentView();
                        view.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                                makeDropDownMeasureSpec(tipPopupWindow.getHeight()));

                        View targetView = main_bottom_tab_tl.getTabAt(3).getCustomView();

                        int offXBounds = Math.abs((int) ((tipPopupWindow.getContentView().getMeasuredWidth() / 9.0 * 5.0) - targetView.getWidth() / 2));
                        int offYBounds = -(tipPopupWindow.getContentView().getMeasuredHeight() + targetView.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                        tipPopupWindow.showAsDropDown(targetView, -offXBounds, offYBounds, Gravity.START);
                        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                        SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_tow_yuan_tip", true);
                    }
                });
            }
        }
    }

    @Subscribe
    public void show1YuanTip(MainViewResponse.ShowOneYuanTip response) {
        if (ZalteriaApplication.checkLogin()) {
            if (!SharedPreferenesUtil.getDefultBoolean(this, "show_one_yuan_tip")) {
                main_bottom_tab_tl.post(new Runnable() {
                    @Override
                    public void run() {
                        tipPopupWindow = new MoneyTipPopupWindow(MainActivity.this, R.drawable.main_tip_1_yuan);
                        View view = tipPopupWindow.getContentView();
                        view.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                                makeDropDownMeasureSpec(tipPopupWindow.getHeight()));

                        View targetView = main_bottom_tab_tl.getTabAt(3).getCustomView();

                        int offXBounds = Math.abs((int) ((tipPopupWindow.getContentView().getMeasuredWidth() / 9.0 * 5.0) - targetView.getWidth() / 2));
                        int offYBounds = -(tipPopupWindow.getContentView().getMeasuredHeight() + targetView.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                        tipPopupWindow.showAsDropDown(targetView, -offXBounds, offYBounds, Gravity.START);
                        SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_one_yuan_tip", true);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tipPopupWindow != null) {
                                    tipPopupWindow.dismiss();
                                }
                            }
                        }, 2000);
                    }
                });
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the tab's layout from shifting when the balance tip
     * disappears.
     */
    public void dismissBonusTip() {
        TextView tv_balance_tip = (TextView) main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_bonus_balance_tip_tv);
        if (tv_balance_tip.getVisibility() == View.VISIBLE) {
            tv_balance_tip.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void mainDismissLoadingResponse(MainViewResponse.MainDismissLoadingResponse response) {
        try {
            // Only an event with dismiss true stops the loading animation and clears
            // isShowLoading; the failure is logged through LogUtil.
            if (response.dismiss) {
                isShowLoading = false;
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Subscribe
    public void mainDismissIconResponse(MainViewResponse.MainDismissIconResponse response) {
        // Hides the ad area when it exists. In the layout without the ad, main_ad_fl may be null.
        if (main_ad_fl != null) {
            main_ad_fl.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void logoutInitQuickLoginResponse(MainViewResponse.LogoutInitQuickLoginResponse response) {
        // Re-runs the quick-login phone prefetch after logout.
        initQuickLoginData();
    }

    /**
     * Otto dispatches by parameter type, so this overload and the one below handle different
     * events despite sharing a name. This one shows the change-version tip over tab 4.
     */
    @Subscribe
    public void showHaoWenTipResponse(MainViewResponse.ShowChangeTipResponse response) {
        final View targetView1 = main_bottom_tab_tl.getTabAt(4).getCustomView();
        targetView1.post(new Runnable() {
            @Override
            public void run() {
                showChangeVersionTip(targetView1, R.drawable.change_old_version_img);
            }
        });
    }

    @Subscribe
    public void showHaoWenTipResponse(final MainViewResponse.ShowHaoWenTipResponse response) {
        if (response.isShengQian) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MeiwuRestResponse.GetQipaoGoodResponse getQipaoGoodResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getQipaoGood();
                    if (getQipaoGoodResponse.code == HttpURLConnection.HTTP_OK) {
                        final GetQipaoGoodDTO data = getQipaoGoodResponse.data;
                        if (data != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.isClickShengQian) {
                                        showShengQianTip(main_bottom_tab_tl.getTabAt(1).getCustomView(), R.layout.popup_sheng_qian_tip2, data);
                                    } else {
                                        showShengQianTip(main_bottom_tab_tl.getTabAt(1).getCustomView(), R.layout.popup_sheng_qian_tip1, data);
                                    }
                                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main", true);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            showHaoWenTip(main_bottom_tab_tl.getTabAt(3).getCustomView(), R.drawable.tip_bonus_mei_dou);
        }
    }

    private void showShengQianTip(View targetView, int layoutId, GetQipaoGoodDTO goodDTO) {
        // The tip is centred over the tab and lifted above it. Example: 400 px popup and 216 px
        // tab give |200 - 108| = 92 px of left shift. A tap closes it and switches to tab 1; if
        // goods status is 1 it also saves today's date and opens the goods dialog 600 ms later.
        // Left alone, it closes after 10 s. Every close by this code posts TimeIsStartResponse.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindowShengQian = new ShengQianTipPopupWindow(MainActivity.this, layoutId, goodDTO);
                tipPopupWindowShengQian.setTipClickListener(new ShengQianTipPopupWindow.TipClickListener() {
                    @Override
                    public void onTipClick() {
                        if (tipPopupWindowShengQian.isShowing()) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                            tipPopupWindowShengQian.dismiss();
                        }
                        if (goodDTO.status == 1) {
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date", DateUtil.getFormData(DateUtil.getCurrentTime()));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PopGoodDialog dialog = new PopGoodDialog(MainActivity.this, goodDTO, fromPage, fromPageParams);
                                    dialog.show();
                                }
                            }, 600);

                        }
                        main_bottom_tab_tl.getTabAt(1).select();
                        main_center_content.setCurrentItem(1, false);
                    }
                });
                View view = tipPopupWindowShengQian.getContentView();
                view.measure(makeDropDownMeasureSpec(tipPopupWindowShengQian.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindowShengQian.getHeight()));
                int offXBounds = Math.abs(((tipPopupWindowShengQian.getContentView().getMeasuredWidth() / 2) - targetView.getWidth() / 2));
                int offYBounds = -(tipPopupWindowShengQian.getContentView().getMeasuredHeight() + targetView.getHeight());
                tipPopupWindowShengQian.showAsDropDown(targetView, -offXBounds, offYBounds);
                // Note the key is "discovery_show_bottom_good_tip", not the "_main" key that
                // showHaoWenTipResponse sets.
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip", true);
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindowShengQian.isShowing()) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                            tipPopupWindowShengQian.dismiss();
                        }
                    }
                }, 10000);
            }
        });
    }

    private void showChangeVersionTip(View targetView, int drawableResId) {
        // Shifts the tip left by 57% of its width, lifts it above the anchor, and closes it after
        // 5 s. It shares tipPopupWindow1 with showHaoWenTip, and changeTab also closes it when tab
        // 3 is selected.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindow1 = new MoneyTipPopupWindow(MainActivity.this, drawableResId);
                View view = tipPopupWindow1.getContentView();
                view.measure(makeDropDownMeasureSpec(tipPopupWindow1.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindow1.getHeight()));
                int offXBounds = (int) Math.abs(tipPopupWindow1.getContentView().getMeasuredWidth() * 0.57);
                int offYBounds = -(tipPopupWindow1.getContentView().getMeasuredHeight() + targetView.getHeight());
                tipPopupWindow1.showAsDropDown(targetView, -offXBounds, offYBounds);
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindow1.isShowing()) {
                            tipPopupWindow1.dismiss();
                        }
                    }
                }, 5000);
            }
        });
    }

    private void showHaoWenTip(View targetView, int drawableResId) {
        // Centred over the anchor like the savings tip, closes after 3 s, and shares
        // tipPopupWindow1 with the change-version tip.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindow1 = new MoneyTipPopupWindow(MainActivity.this, drawableResId);
                View view = tipPopupWindow1.getContentView();
                view.measure(makeDropDownMeasureSpec(tipPopupWindow1.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindow1.getHeight()));
                int offXBounds = Math.abs(((tipPopupWindow1.getContentView().getMeasuredWidth() / 2) - targetView.getWidth() / 2));
                int offYBounds = -(tipPopupWindow1.getContentView().getMeasuredHeight() + targetView.getHeight());
                tipPopupWindow1.showAsDropDown(targetView, -offXBounds, offYBounds);
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindow1.isShowing()) {
                            tipPopupWindow1.dismiss();
                        }
                    }
                }, 3000);
            }
        });
    }


    private void showAdImage() {
        // Picks the ad image in this order: the built-in main_ad_1 when isFromThisToLastTime14 is
        // set (id -2), then mainTopImage, then mainCommonImage (both using the stored common image
        // id), and finally the built-in main_ad (id -1). An id of 0 is left out of the page-view
        // report.
        int commonImgId = 0;
        if (ZalteriaApplication.isFromThisToLastTime14) {
            main_ad_sdv.setImageResource(R.drawable.main_ad_1);
            commonImgId = -2;
        } else {
            if (!TextUtils.isEmpty(ZalteriaApplication.mainTopImage)) {
                Uri imageUri = Uri.parse(ZalteriaApplication.mainTopImage);
                main_ad_sdv.setImageURI(imageUri);
                commonImgId = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_common_img_id");
            } else {
                if (!TextUtils.isEmpty(ZalteriaApplication.mainCommonImage)) {
                    Uri imageUri = Uri.parse(ZalteriaApplication.mainCommonImage);
                    main_ad_sdv.setImageURI(imageUri);
                    commonImgId = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_common_img_id");
                } else {
                    commonImgId = -1;
                    main_ad_sdv.setImageResource(R.drawable.main_ad);
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        if (commonImgId != 0) {
            jsonObject.put("imageId", commonImgId);
        }
        UploadMaidianStatsUtil.sendPageView("LaunchActivity", jsonObject, null, null);
    }


    /**
     * 获取手势动画数据，按 id 和频道去重后加入全局列表
     */
    private void getHandAnimationData() {
        // Runs on a worker thread and appends to the shared ZalteriaApplication.handAnimationDTOS
        // list from that thread. Entries with id 0 or less are skipped, and a non-200 response
        // adds nothing.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.HandAnimationResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).handAnimationSync();
                if (response.code == HttpURLConnection.HTTP_OK) {
                    HandAnimationListDTO handAnimationListDTO = response.data;
                    if (handAnimationListDTO != null) {
                        if (handAnimationListDTO.resultList != null && handAnimationListDTO.resultList.size() > 0) {
                            for (int index = 0; index < handAnimationListDTO.resultList.size(); index++) {
                                int numFalg = 0;
                                HandAnimationDTO dto = handAnimationListDTO.resultList.get(index);
                                if (dto.id > 0) {
                                    for (int innerIndex = 0; innerIndex < ZalteriaApplication.handAnimationDTOS.size(); innerIndex++) {
                                        // An entry counts as distinct from an existing one only
                                        // when the ids differ and the channels are not the same
                                        // non-empty pindaoId. It is added only if it is distinct
                                        // from every existing entry. Example: an empty list gives
                                        // 0 == 0, so it is added. An existing {id 5, pindaoId "a"}
                                        // blocks a new {id 6, "a"} and any new id 5.
                                        if (ZalteriaApplication.handAnimationDTOS.get(innerIndex).id != dto.id
                                                && (TextUtils.isEmpty(ZalteriaApplication.handAnimationDTOS.get(innerIndex).pindaoId) || TextUtils.isEmpty(dto.pindaoId) || !ZalteriaApplication.handAnimationDTOS.get(innerIndex).pindaoId.equals(dto.pindaoId))) {
                                            numFalg++;
                                        }
                                    }
                                    if (numFalg == ZalteriaApplication.handAnimationDTOS.size()) {
                                        ZalteriaApplication.handAnimationDTOS.add(dto);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

    }


    @Subscribe
    public void mainShowGuide(final MainViewResponse.MainShowGuideResponse response) {
    }

    @Subscribe
    public void changePageResponse(final MainViewResponse.ChangePageResponse response) {
        if (response.pageType == 2) {
            currentTab = 0;
            main_bottom_tab_tl.getTabAt(0).select();
            main_center_content.setCurrentItem(0, false);
        } else if (response.pageType == 3) {
            if (response.pindaoId == 0) {
                currentTab = 1;
                main_bottom_tab_tl.getTabAt(1).select();
                main_center_content.setCurrentItem(1, false);
            } else {
                // 直接到频道
                currentTab = 1;
                main_bottom_tab_tl.getTabAt(1).select();
                main_center_content.setCurrentItem(1, false);
                // After 100 ms the event is posted again with pageType 10000 and the channel id,
                // for the tab-1 content to open that channel. This method receives it too, but
                // 10000 matches none of its branches.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(10000, response.pindaoId));
                    }
                }, 100);

            }
        } else if (response.pageType == 4) {
            currentTab = 3;
            main_bottom_tab_tl.getTabAt(3).select();
            main_center_content.setCurrentItem(3, false);
        } else if (response.pageType == 5) {
            currentTab = 4;
            main_bottom_tab_tl.getTabAt(4).select();
            main_center_content.setCurrentItem(4, false);
        }
    }

    @Subscribe
    public void updateMyTabIcon(MainViewResponse.UpdateMyTabIcon response) {

    }
}
