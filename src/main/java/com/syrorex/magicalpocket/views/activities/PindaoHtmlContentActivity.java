/*
 * Shows a web page from the launching intent in a MediaWebView, with a Lottie loading animation, a
 * banner ad container and a timed progress bar whose rewards come from the server. onCreate reads
 * the extras, builds the views, starts the page load and fetches ad keys. After that, the web
 * view's meida* callbacks drive progress counting, reward uploads and dialogs. A JSON list of
 * per-contentType progress records plus a per-day draw threshold is kept in SharedPreferences:
 * onPause saves the current progress and onResume asks the server for a new timer and restores it.
 * Network calls run on ThreadManager, and their results return to the main thread through handler
 * or runOnUiThread.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.MediaWebView;
import com.syrorex.magicalpocket.views.dialog.MediaVideoDialog;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.bean.MediaAlreadyDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.StoryGameAdKeyDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Web view events arrive through the WebViewLoadListener callbacks (the meida* methods). Ad load,
 * render and dismiss events arrive through MyAdManager.AdActionListener.
 */
public class PindaoHtmlContentActivity extends BaseActivity implements MediaWebView.WebViewLoadListener, MyAdManager.AdActionListener {
    TextView title_tv;
    RelativeLayout title_rl;
    FrameLayout simple_html_fl;
    View common_title_line;
    ImageView return_imgBtn_video;
    MediaWebView media_webview;
    LottieAnimationView animation_view;
    FrameLayout mExpressContainer;
    /**
     * Comes from the intent, defaulting to 2. The value 2 selects the full-screen layout with the
     * video loading animation. contentType also selects the stored progress record and the daily
     * threshold key, and it is sent with every reward request.
     */
    private int contentType;
    private Context context;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * totalTime and nextBeanCount are overwritten by each successful reward response. totalTime is
     * the timer length handed to media_webview, and zero hides the progress bar; nextBeanCount
     * above zero enables the dialog shown after a timer completes.
     */
    private int totalTime;
    private int nextBeanCount;
    private String webUrl;
    /**
     * Also from the intent, defaulting to 1. Several branches compare it with the XIAO_SHUO_1 and
     * YOU_XI_ZHONG_JIAN_YE constants.
     */
    private int pageType;

    /**
     * Stays false until 300 ms after the first applied resume response. mediaWebViewPause only
     * saves progress once it is true.
     */
    private boolean isFirstResume;
    /**
     * Set when onResume issues a timer request and cleared by mediaWebViewPause. This keeps a
     * second onResume from requesting again without a pause in between.
     */
    private boolean isResume;
    private User user;
    private String title;
    private UserDbSource userDbSource;
    private PocketRestSource pocketRestSource;
    private PopupRestSource popupRestSource;

    /**
     * Set by meidaWebViewIntoDetails. The first flag gates the exit popup, and the second makes
     * onResume show the game reward dialog.
     */
    private boolean isIntoXiaoShuoDetails;
    private boolean isIntoGameDetails;
    private MyAdManager adManager;
    /**
     * Set by onAdDismiss, which already uploads and restarts the timer when pageType is not 1. The
     * next onResume then skips its own request and clears the flag.
     */
    private boolean fullScreenAdBack;
    /**
     * With resumeRefresh on, every onResume after the first reloads the page. resumeCount counts
     * the resumes.
     */
    private boolean resumeRefresh = false;
    private int resumeCount = 0;

    /**
     * These constants are compared against both contentType and pageType. For example, the game
     * path needs contentType CHU_BAN_WU (4) together with pageType YOU_XI_ZHONG_JIAN_YE (7).
     */
    public static final int XIAO_SHUO_1 = 1;
    public static final int XIAO_SHUO_2 = 2;
    public static final int MAN_HUA = 3;
    public static final int CHU_BAN_WU = 4;
    public static final int YOU_XI = 5;
    public static final int XIAO_SHUO_ZHONG_JIAN_YE = 6;
    public static final int YOU_XI_ZHONG_JIAN_YE = 7;

    @Override
    public void initMaidianParams() {
        pageParams.put("showPage", contentType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields already hold them for anything
        // that runs during it.
        webUrl = getIntent().getStringExtra("url");
        contentType = getIntent().getIntExtra("contentType", 2);
        pageType = getIntent().getIntExtra("pageType", 1);
        resumeRefresh = getIntent().getBooleanExtra("resumeRefresh", false);

        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this block has to come
        // before setContentView. ButterKnife.bind in turn needs the inflated layout.
        if (contentType == 2) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_pindao_html_content);
        ButterKnife.bind(this);
        // Both sources are assigned before initView, because initView starts loadVideoAd, whose
        // background task uses pocketRestSource.
        popupRestSource = DataCenter.getPopupRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        initView();
        // These registrations are matched by the unregister calls in onDestroy.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (media_webview != null) {
            media_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        clipboardManager.setText("");
        adManager.destory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current timer progress for this contentType and clears isResume.
        mediaWebViewPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a new timer only for a logged-in user, and only once per resume/pause cycle.
        if (ZalteriaApplication.checkLogin() && !isResume) {
            isResume = true;
            // A user coming back from game details with contentType 4 and pageType 7 is offered
            // the accumulated reward before the timer restarts.
            if (isIntoGameDetails && contentType == CHU_BAN_WU && pageType == YOU_XI_ZHONG_JIAN_YE) {
                isIntoGameDetails = false;
                showGameRewardDialog();
            } else {
                if (pageType == XIAO_SHUO_1) {
                    mediaWebViewResume(contentType, 0, 0);
                } else {
                    // After a full-screen ad is dismissed, onAdDismiss has already restarted the
                    // timer for pageType values other than 1, so a second request is skipped.
                    if (!fullScreenAdBack) {
                        mediaWebViewResume(contentType, 0, 0);
                    }
                }
                fullScreenAdBack = false;
            }
        }
        resumeCount = resumeCount + 1;
        // The first resume, right after creation, gives a count of 1 and does not reload.
        // Returning from another screen gives 2 and reloads.
        if (resumeCount > 1 && resumeRefresh) {
            media_webview.reloadUrl();
        }
    }

    private void initView() {
        context = this;
        adManager = new MyAdManager(this, this);
        title = getIntent().getStringExtra("title");
        media_webview.setLoadListener(this);
        if (webUrl != null) {
            // A fixed help host prefix, under either scheme, is replaced with
            // Constants.HELP_SERVER_DOMAIN. A null URL loads nothing.
            if (webUrl.contains("https://help.pocket-app.example/")) {
                webUrl = webUrl.replace("https://help.pocket-app.example/", Constants.HELP_SERVER_DOMAIN);
            }
            if (webUrl.contains("http://help.pocket-app.example/")) {
                webUrl = webUrl.replace("http://help.pocket-app.example/", Constants.HELP_SERVER_DOMAIN);
            }
            media_webview.loadUrl(webUrl);
        }

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        // Mode 2 hides the title bar and plays a loading animation read synchronously from assets.
        // Other modes keep the title, use a white background, hide the video return button and
        // reuse the application's shared composition.
        if (contentType == 2) {
            title_rl.setVisibility(View.GONE);
            common_title_line.setVisibility(View.GONE);
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
        } else {
            simple_html_fl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            return_imgBtn_video.setVisibility(View.GONE);
            animation_view.setComposition(ZalteriaApplication.composition);
        }
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);

        user = ZalteriaApplication.getUser_2();

        // Reports the opened contentType through openStoryMovieCartoon. This call is made on the
        // calling thread.
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).openStoryMovieCartoon(contentType);
        loadVideoAd();
    }

    /**
     * The container is cleared right away, then the two ad keys are fetched in sequence on a
     * worker thread. Slot 1 is the full-screen video and slot 2 is the banner; an empty key or a
     * non-200 code skips that slot.
     */
    public void loadVideoAd() {
        mExpressContainer.removeAllViews();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PocketRestResponse.StoryGameAdKeyResponse response = pocketRestSource.storyGameAdKey(pageType, 1);
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        StoryGameAdKeyDTO data = response.data;
                        if (data != null) {
                            String adKey = data.adKey;
                            if (!TextUtils.isEmpty(adKey)) {
                                // For contentType 4, the full-screen video is loaded only when
                                // pageType is 7. Every other contentType always loads it.
                                if (contentType == CHU_BAN_WU) {
                                    if (pageType == YOU_XI_ZHONG_JIAN_YE) {
                                        adManager.getAdInfoVideoFullScreen(adKey);
                                    }
                                } else {
                                    adManager.getAdInfoVideoFullScreen(adKey);
                                }
                            }
                        }
                    }
                    // This runs after slot 1 in the same try block, so an exception in the first
                    // request also skips the banner.
                    PocketRestResponse.StoryGameAdKeyResponse response2 = pocketRestSource.storyGameAdKey(pageType, 2);
                    if (response2.code == HttpURLConnection.HTTP_OK) {
                        StoryGameAdKeyDTO data = response2.data;
                        if (data != null) {
                            String adKey = data.adKey;
                            if (!TextUtils.isEmpty(adKey)) {
                                // The screen width in pixels is converted to dp before it is
                                // passed as the banner width.
                                float cwidth = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);
                                adManager.getAdInfoBanner(cwidth, adKey, 6.4f);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showVideoAd() {
        adManager.renderAdVideo();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismiss() {
        // The flag is read by the next onResume. For pageType values other than 1, the finished
        // timer is uploaded as completed, which restarts the progress from the response.
        fullScreenAdBack = true;
        if (pageType != XIAO_SHUO_1) {
            uploadReadTime(totalTime, 1);
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        // The rendered banner replaces any earlier one and the container becomes visible.
        // onSelected below empties and hides it.
        mExpressContainer.setVisibility(View.VISIBLE);
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(view);
    }

    @Override
    public void onSelected() {
        mExpressContainer.removeAllViews();
        mExpressContainer.setVisibility(View.GONE);
    }

    /**
     * Offers the reward collected under media_you_xi_lei_ji_mei_dou, which uploadReadTime adds to
     * for contentType 4 outside pageType 7. When the amount is zero or less, the timer simply
     * resumes.
     */
    public void showGameRewardDialog() {
        int mediaYouXiLeiJiMeiDou = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou");
        if (mediaYouXiLeiJiMeiDou > 0) {
            // The stored amount is zeroed before the dialog appears, so each collected amount is
            // offered once. Confirming plays the video ad, and cancelling sends totalTime with
            // completed 2.
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou", 0);
            media_webview.pauseProgress();
            MediaVideoDialog videoDialog = new MediaVideoDialog(context, mediaYouXiLeiJiMeiDou);
            videoDialog.setClickListener(new MediaVideoDialog.OnBtnClickListener() {
                @Override
                public void confirmClick() {
                    showVideoAd();
                }

                @Override
                public void cancelClick() {
                    mediaWebViewResume(contentType, totalTime, 2);
                }
            });
            if (!isFinishing()) {
                videoDialog.show();
            }
        } else {
            mediaWebViewResume(contentType, 0, 0);
        }
    }

    /**
     * Keeps a bookId_count string and shows the video ad once a book's count passes 3. For
     * example, with stored "42_3" and the same bookId 42, pageNum becomes 4, so "42_1" is stored
     * and the ad is shown. A different bookId, or nothing stored, starts again at "_1".
     */
    @Override
    public void meidaWebViewShowXiaoshuo1AdVideo(String url) {
        String mediaXiaoShuoBookIdPageNum = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num");
        String bookId = UrlUtil.getValueByName(url, "bookId");
        if (TextUtils.isEmpty(mediaXiaoShuoBookIdPageNum)) {
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
        } else {
            String[] split = mediaXiaoShuoBookIdPageNum.split("_");
            String bookId1 = split[0];
            if (bookId.equals(bookId1)) {
                int pageNum = Integer.parseInt(split[1]) + 1;
                if (pageNum > 3) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
                    showVideoAd();
                } else {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_" + pageNum);
                }
            } else {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "media_xiao_shuo_book_id_page_num", bookId + "_1");
            }
        }
    }

    @Override
    public void meidaWebViewIntoDetails() {
        // Only contentType 1 and 4 set a flag. Other types leave both flags unchanged.
        if (contentType == XIAO_SHUO_1) {
            isIntoXiaoShuoDetails = true;
        } else if (contentType == CHU_BAN_WU) {
            isIntoGameDetails = true;
        }
    }

    @Override
    public void meidaWebViewPageStarted(WebView view) {

    }

    @Override
    public void meidaWebViewPageFinished(WebView view) {
        try {
            if (contentType == 2) {
                // In mode 2, the animation stays visible for another second before the page fades
                // in with the alpha animation.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        media_webview.setAnimation(AnimationUtils.loadAnimation(PindaoHtmlContentActivity.this, R.anim.pindao_good_html_video_alpha));
                        media_webview.setWebVisibility(View.VISIBLE);
                    }
                }, 1000);
            } else {
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                media_webview.setWebVisibility(View.VISIBLE);
                // Other modes show the page at once, then fetch a script string for this pageType
                // and pass it to media_webview.loadUrl on the main thread. An empty string or a
                // non-200 code skips that step.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PocketRestResponse.StoryGameAdKeyResponse response = pocketRestSource.storyGameRemoveAdJs(pageType);
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            StoryGameAdKeyDTO data = response.data;
                            if (data != null) {
                                String jsStr = data.jsStr;
                                if (!TextUtils.isEmpty(jsStr)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            media_webview.loadUrl(jsStr);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
            // The page's own title is used only when the intent supplied none.
            if (TextUtils.isEmpty(title) && view != null) {
                title_tv.setText(view.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each progress tick stores the latest progress in this contentType's record and adds one to
     * its running total. Only the first matching record is changed, and the list is written back
     * even when no record matches.
     */
    @Override
    public void meidaWebViewProgressing(int progress) {
        String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
        // The threshold key joins today's date, contentType and a fixed suffix, so each type has
        // its own threshold per day. A missing or zero value disables the draw.
        int chouJiangTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_" + "media_chou_jiang_time");
        if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
            Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
            }.getType();
            List<MediaAlreadyDTO> mediaAlreadyDTOS = (List<MediaAlreadyDTO>) JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
            for (int i = 0; i < mediaAlreadyDTOS.size(); i++) {
                MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyDTOS.get(i);
                if (mediaAlreadyDTO.contentType != contentType) {
                    continue;
                }
                mediaAlreadyDTO.alreadyProgress = progress;
                mediaAlreadyDTO.alreadyTotalProgress = mediaAlreadyDTO.alreadyTotalProgress + 1;
                // With a threshold of 5 and a stored total of 4, this tick makes 5, so
                // readStoryChouJiang runs, the total returns to 0 and the day's threshold is
                // zeroed. No further draw happens until mediaWebViewResume stores a new non-zero
                // threshold.
                if (chouJiangTime > 0 && mediaAlreadyDTO.alreadyTotalProgress >= chouJiangTime) {
                    pocketRestSource.readStoryChouJiang(contentType);
                    mediaAlreadyDTO.alreadyTotalProgress = 0;
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_" + "media_chou_jiang_time", 0);//抽奖清零
                }
                break;
            }
            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyDTOS));
        }
    }

    @Override
    public void meidaWebViewUploadRewardTime() {
        // Runs when a timer completes. It counts one step toward the daily draw like a progress
        // tick does, then resets the saved progress and the view's progress to 0.
        int chouJiangTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_" + "media_chou_jiang_time");
        String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
        if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
            Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
            }.getType();
            List<MediaAlreadyDTO> mediaAlreadyDTOS = (List<MediaAlreadyDTO>) JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
            for (int i = 0; i < mediaAlreadyDTOS.size(); i++) {
                MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyDTOS.get(i);
                if (mediaAlreadyDTO.contentType != contentType) {
                    continue;
                }
                mediaAlreadyDTO.alreadyTotalProgress = mediaAlreadyDTO.alreadyTotalProgress + 1;
                if (chouJiangTime > 0 && mediaAlreadyDTO.alreadyTotalProgress >= chouJiangTime) {
                    pocketRestSource.readStoryChouJiang(contentType);
                    mediaAlreadyDTO.alreadyTotalProgress = 0;
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_" + "media_chou_jiang_time", 0);//抽奖清零
                }
                mediaAlreadyDTO.alreadyProgress = 0;
                media_webview.setProgress(0);
                break;
            }
            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyDTOS));
        }
        // pageType 1 always uploads a completed read. Other pageTypes act only when the last
        // response gave a positive nextBeanCount.
        if (pageType == XIAO_SHUO_1) {
            uploadReadTime(totalTime, 1);//小说章节阅读完成
        } else {
            if (nextBeanCount > 0) {
                // The dialog path is used unless contentType is 4 outside pageType 7. That
                // excluded case uploads straight away with completed 0.
                if (contentType != 4 || pageType == YOU_XI_ZHONG_JIAN_YE) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // For contentType 4 (which here also means pageType 7), the reward is
                            // reported with completed 0 on the worker thread before the dialog is
                            // built.
                            if (contentType == 4) {
                                pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, totalTime, 0);//游戏增加累计美豆
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //弹窗视频
                                    media_webview.pauseProgress();
                                    // Confirming plays the video ad, whose dismissal leads to
                                    // onAdDismiss. Cancelling uploads with completed 0 instead.
                                    MediaVideoDialog videoDialog = new MediaVideoDialog(context, nextBeanCount);
                                    videoDialog.setClickListener(new MediaVideoDialog.OnBtnClickListener() {
                                        @Override
                                        public void confirmClick() {
                                            showVideoAd();
                                        }

                                        @Override
                                        public void cancelClick() {
                                            uploadReadTime(totalTime, 0);//增加美豆
                                        }
                                    });
                                    if (!isFinishing()) {
                                        videoDialog.show();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    uploadReadTime(totalTime, 0);//增加美豆
                }
            }
        }
    }

    /**
     * The parameter totalTime shadows the field, so the response is stored through
     * PindaoHtmlContentActivity.this. A non-200 code or null data leaves the fields and the timer
     * untouched.
     */
    private void uploadReadTime(final int totalTime, final int completed) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, totalTime, completed);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    SignItemDTO rewardDTO = response.data;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rewardDTO != null) {
                                PindaoHtmlContentActivity.this.totalTime = rewardDTO.time;
                                nextBeanCount = rewardDTO.nextBeanCount;
                                // A returned time of 0 hides the progress bar. Otherwise the timer
                                // restarts with the new length, and visibility follows
                                // initProgressVisibility.
                                if (PindaoHtmlContentActivity.this.totalTime == 0) {
                                    media_webview.setProgressVisibility(View.GONE);
                                } else {
                                    media_webview.startProgress(PindaoHtmlContentActivity.this.totalTime, true);
                                    initProgressVisibility();
                                }
                                if (rewardDTO.tishi != null) {
                                    try {
                                        PopMeidouDialog popMeidouDialog = new PopMeidouDialog(PindaoHtmlContentActivity.this.context, rewardDTO.tishi);
                                        popMeidouDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // For contentType 4 outside pageType 7, each reward's beanCount is
                                // added to the stored total that showGameRewardDialog later offers
                                // and zeroes.
                                if (contentType == 4 && pageType != YOU_XI_ZHONG_JIAN_YE) {
                                    int mediaYouXiLeiJiMeiDou = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou");
                                    mediaYouXiLeiJiMeiDou = mediaYouXiLeiJiMeiDou + rewardDTO.beanCount;
                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "media_you_xi_lei_ji_mei_dou", mediaYouXiLeiJiMeiDou);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * This requests the next timer, writing totalTime and nextBeanCount on the worker thread. It
     * then restores or creates this contentType's progress record on the main thread. The
     * parameters shadow the fields of the same names.
     */
    private void mediaWebViewResume(final int contentType, int totalTime, int completed) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.getStoryMovieCartoonRewardAndTime(contentType, totalTime, completed);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    SignItemDTO rewardDTO = response.data;
                    if (rewardDTO != null) {
                        PindaoHtmlContentActivity.this.totalTime = rewardDTO.time;
                        nextBeanCount = rewardDTO.nextBeanCount;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
                                if (!TextUtils.isEmpty(mediaAlreadyProgress)) {
                                    Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
                                    }.getType();
                                    List<MediaAlreadyDTO> mediaAlreadyDTOS = (List<MediaAlreadyDTO>) JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
                                    for (int i = 0; i < mediaAlreadyDTOS.size(); i++) {
                                        MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyDTOS.get(i);
                                        if (mediaAlreadyDTO.contentType == contentType) {
                                            if (mediaAlreadyDTO.alreadyProgress != 0) {
                                                media_webview.setTotalProgress(PindaoHtmlContentActivity.this.totalTime);
                                                // Saved progress is restored only when it is below
                                                // the new total. For example, with total 60 a saved
                                                // 20 resumes at 20, while a saved 75 restarts at 0.
                                                // A saved 0 changes nothing.
                                                if (mediaAlreadyDTO.alreadyProgress >= PindaoHtmlContentActivity.this.totalTime) {
                                                    media_webview.setProgress(0);
                                                } else {
                                                    media_webview.setProgress(mediaAlreadyDTO.alreadyProgress);
                                                }
                                            }
                                            break;
                                        } else if (i == mediaAlreadyDTOS.size() - 1) {
                                            MediaAlreadyDTO dto = new MediaAlreadyDTO();
                                            dto.contentType = contentType;
                                            dto.alreadyProgress = 0;
                                            mediaAlreadyDTOS.add(dto);
                                            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyDTOS));
                                            break;
                                        }
                                    }
                                } else {
                                    // With nothing stored, a fresh single-record list is written.
                                    List<MediaAlreadyDTO> mediaAlreadyDTOS = new ArrayList<>();
                                    MediaAlreadyDTO dto = new MediaAlreadyDTO();
                                    dto.contentType = contentType;
                                    dto.alreadyProgress = 0;
                                    mediaAlreadyDTOS.add(dto);
                                    SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyDTOS));
                                }
                                // A non-zero choujiangTime becomes today's draw threshold for this
                                // contentType. Zero leaves any stored value as it was.
                                if (rewardDTO.choujiangTime != 0) {
                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), DateUtil.toDate(new Date()) + "_" + contentType + "_" + "media_chou_jiang_time", rewardDTO.choujiangTime);//抽奖
                                }
                                if (PindaoHtmlContentActivity.this.totalTime > 0) {
                                    media_webview.startProgress(PindaoHtmlContentActivity.this.totalTime, false);
                                    initProgressVisibility();
                                } else {
                                    media_webview.setProgressVisibility(View.GONE);
                                }
                                // Saving on pause is enabled 300 ms after the first applied
                                // response, which gives the restored progress time to be set
                                // first.
                                if (!isFirstResume) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isFirstResume = true;
                                        }
                                    }, 300);
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    public void initProgressVisibility() {
        if (ZalteriaApplication.checkLogin()) {//登录
            // Only logged-in users see progress, and never for contentType 4 outside pageType 7.
            if (contentType == 4 && pageType != YOU_XI_ZHONG_JIAN_YE) {
                media_webview.setProgressVisibility(View.GONE);
            } else {
                media_webview.setProgressVisibility(View.VISIBLE);
            }
        } else {
            media_webview.setProgressVisibility(View.GONE);
        }
    }

    private void mediaWebViewPause() {
        if (ZalteriaApplication.checkLogin()) {//登录
            // Progress is saved only once isFirstResume is set, so a pause before the first
            // response has been applied does not overwrite stored progress. Clearing isResume lets
            // the next onResume request again. When no record exists for this type, nothing is saved.
            if (isResume) {
                isResume = false;
                media_webview.pauseProgress();
                String mediaAlreadyProgress = SharedPreferenesUtil.getMediaAlreadyProgress(ZalteriaApplication.getContext());
                if (isFirstResume && !TextUtils.isEmpty(mediaAlreadyProgress)) {
                    Type type = new TypeToken<Collection<MediaAlreadyDTO>>() {
                    }.getType();
                    List<MediaAlreadyDTO> mediaAlreadyDTOS = (List<MediaAlreadyDTO>) JsonUtil.getGSON().fromJson(mediaAlreadyProgress, type);
                    for (int i = 0; i < mediaAlreadyDTOS.size(); i++) {
                        MediaAlreadyDTO mediaAlreadyDTO = mediaAlreadyDTOS.get(i);
                        if (mediaAlreadyDTO.contentType == contentType) {
                            // The progress is read from the web view at pause time. Only the first
                            // record for this contentType is updated.
                            mediaAlreadyDTO.alreadyProgress = media_webview.getProgress();
                            SharedPreferenesUtil.setMediaAlreadyProgress(ZalteriaApplication.getContext(), JsonUtil.getGSON().toJson(mediaAlreadyDTOS));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both return buttons run the exit popup check and then finish. Any other id does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_imgBtn_video:
            case R.id.return_imgBtn: {
                showXiaoshuoVideoExitPop();
                finish();
            }
            break;
            default:
                break;
        }
    }

    private void showXiaoshuoVideoExitPop() {
        // This fires at most once while the stored after_video_dialog flag is false, and only for
        // contentType 1 after entering details. The delayed runnable is posted to the main-thread
        // handler and is not removed in onDestroy, so it still runs after finish().
        if (contentType == XIAO_SHUO_1 && isIntoXiaoShuoDetails && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "after_video_dialog")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupRestSource.afterVideo();
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "after_video_dialog", true);
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. Only when the history is empty does the exit
        // popup check run, followed by the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && media_webview.canGoBack()) {
            media_webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            showXiaoshuoVideoExitPop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {

    }
}
