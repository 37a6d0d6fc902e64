/*
 * Shows one of the user's own saved bookmarks (a Mark) in a WebView inside a nested scroll view
 * and wires up the bookmark actions around it. onCreate reads the mark and its extras, builds a
 * Handler for delayed messages, then creates and starts a PersonalMarkContentPresenter; initView
 * sets up the WebView, its scroll callbacks and the JavaScript bridge. Scroll events from both the
 * WebView and the outer scroll view feed the presenter's reading progress and post bus events for
 * bottom, comment and recommendation positions. Clicks, menu items and dialog buttons edit the
 * mark (read status, privacy, custom title, category) through presenter.updateMark. The presenter
 * calls back through the PersonalMarkContentView methods, some of which switch to the UI thread
 * first.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.presenters.PersonalMarkContentPresenter;
import com.syrorex.magicalpocket.views.adapters.SmartMenuItemAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface;
import com.syrorex.magicalpocket.views.custom_views.MyNestedScrollView;
import com.syrorex.magicalpocket.views.custom_views.ScrollListenerWebView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.category.CategoryAddPopWindow;
import com.syrorex.magicalpocket.views.custom_views.category.CategoryShowDialog;
import com.syrorex.magicalpocket.views.custom_views.guide_view.GuideImageTipView;
import com.syrorex.magicalpocket.views.custom_views.guide_view.base.GuideView;
import com.syrorex.magicalpocket.views.dialog.GuideDialog;
import com.syrorex.magicalpocket.views.dialog.QuestionDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDialog;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.dialog.SmartMenuDialog;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkContentView;
import com.syrorex.magicalpocket.views.popwindow.RemarksMarkTitlePopup;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fields without modifiers are filled by the generated view binder, so they can be null when the
 * layout lacks the view; setText and setVisibility below guard against that.
 */
public class PersonalMarkContentBaseActivity extends MarkContentBaseActivity implements PersonalMarkContentView {

    RelativeLayout up_to_close;
    public CategoryAddPopWindow categoryAddPopWindow;
    public CategoryShowDialog categoryShowDialog;
    public SimpleDialog markContentMore;
    /**
     * Handler message code that asks the presenter to pop up the input method, sent 100 ms after
     * the category add popup is dismissed.
     */
    public static final int DismissKB = 4;
    public ShareMenuDialog shareMenuDialog;
    public String markId;
    public int position;
    public PersonalMarkContentPresenter personalMarkContentPresenter;
    LinearLayout mark_content_top_ll2, mark_content_top_ll, mark_content_bottom_ll;
    RelativeLayout mark_content_top_source_rv;
    SimpleDraweeView mark_content_top_sourceLogo_draweeView, source_head_iv;
    TextView mark_content_top_sourceName_tv, souce_name_tv, souce_content_tv;
    LinearLayout mark_content_bottom_prompt;
    public MyNestedScrollView mark_content_scroll_nsv;
    LinearLayout WebViewContainer;
    public FrameLayout.LayoutParams lp;
    ImageView contact_help_button;
    public Message message;
    TextView mark_content_title;
    ImageView mark_content_bottom_toolbar_private;
    public RemarksMarkTitlePopup remarksMarkTitlePopup;
    public SimpleDialog markListMarkedAsPop, markOriginalContentMore;
    RelativeLayout recommend_mark_content_rl;
    TextView mark_content_top_readlength;
    TextView mark_content_bottom_toolbar_category;
    ImageView mark_content_bottom_toolbar_more;
    /**
     * Countdown whose onFinish marks the mark as read; cancelTimeCount stops it when the user sets
     * the read status by hand.
     */
    public TimeCount time;
    TextView mark_content_top_url_tv;
    View mark_content_bottom_divide_line;
    RelativeLayout source_content_ll;
    public String totalPerson, markCount1;
    /**
     * Static, so the 200 ms clipboard debounce window is shared by every instance of this activity
     * and its subclasses.
     */
    public static long previousCheckClipboardTime;
    /**
     * Handler message codes: 3 restores the saved reading position, 5 shows or hides the
     * source-related sections.
     */
    public static final int Local_Position_Scroll = 3;
    public static final int ShowSource = 5;
    public Long startTime;
    protected int shareCount = 0;
    public Long readTime;
    public Float readPosition;
    public WebSettings settings;
    /**
     * Replaced in onCreate by the presenter's stored setting, so the initial 1 only holds before
     * the presenter starts.
     */
    protected int autoSetReadedStatus = 1;//是否开启自动设置为读过的开关
    /**
     * Starts true and is set true again by the manual read/unread choices; onDestroy passes it to
     * presenter.pageDestory.
     */
    protected boolean isMarkedAs = true; //用户是否已经手动设置过书签状态
    public boolean isBottomAnimation;
    final public int showSourceTime = 400;
    /**
     * Registered in onCreate and removed in onDestroy; when the clipboard changes it hands the
     * first item's text to markContentShowTBKDialog.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {

        @Override
        public void onPrimaryClipChanged() {
            try {
                long now = System.currentTimeMillis();
                // Debounce: an event less than 200 ms after the previous one is ignored, and the
                // timestamp is still updated, so a burst of events every 100 ms keeps being
                // ignored until a 200 ms gap occurs. Example: events at 0, 150 and 400 ms handle
                // the first and third.
                if (now - previousCheckClipboardTime < 200) {
                    previousCheckClipboardTime = now;
                    return;
                }
                previousCheckClipboardTime = now;
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData cdText = clipboardManager.getPrimaryClip();
                    // Guards against a null clip, an empty clip, a null first item and empty text
                    // before calling toString.
                    if (cdText != null && cdText.getItemCount() > 0 && cdText.getItemAt(0) != null && !TextUtils.isEmpty(cdText.getItemAt(0).getText())) {
                        String str = cdText.getItemAt(0).getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            markContentShowTBKDialog(str);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    };
    public boolean isExternalLink = false;
    public String externalLink;
    public Gson gson = JsonUtil.getGSON();
    public SmartMenuDialog smartMenuDialog;
    public SimpleDialog smartSimpleDialog;
    public boolean original = false;
    public ArrayList<String> images;
    public boolean isVideo = false;
    public String videoUrl;
    public int showGuideCount;
    public short scores;
    public String originalurl;
    private long startClickTime;
    public int measuredHeight;

    /**
     * Extras are read before super.onCreate so markId, mark, fromWhichCode, externalLink and
     * videoUrl are already set when the superclass initialization runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            markId = bundle.getString("markId");
            position = bundle.getInt("position");
            mark = (Mark) bundle.getSerializable("mark");
            fromWhichCode = bundle.getInt("fromWhichCode");
            externalLink = bundle.getString("externalLink");
            videoUrl = bundle.getString("videoUrl");
        }
        super.onCreate(savedInstanceState);
        // The handler must exist before the presenter starts, because the click paths and
        // sendScrollMessage post messages to it.
        setHandler();
        personalMarkContentPresenter = new PersonalMarkContentPresenter(this, this, position, fromWhichCode, mark);
        personalMarkContentPresenter.start();
        autoSetReadedStatus = personalMarkContentPresenter.getAutoSetReadedStatus();
        startTime = System.currentTimeMillis();
        type = 1;
        // Paired with removePrimaryClipChangedListener in onDestroy; without the removal the
        // listener would keep this activity reachable.
        clipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * Message handler
     */
    private void setHandler() {
        // Handles the delayed messages defined by the class constants; any exception in a case,
        // such as a number parse failure, is logged and the message is dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case Local_Position_Scroll:
                            // Code 12 is what this screen passes when it opens
                            // PersonalMarkOriginalContentActivity, and no saved position is
                            // restored in that case.
                            if (fromWhichCode == 12) {//笔记原文
                            } else {
                                // The elapsed time since the saved read time decides whether to
                                // restore. Example: a saved time 2 hours ago gives 7,200,000 ms,
                                // which is under 86,400,000, so the view scrolls to the saved dp
                                // position converted to pixels; 25 hours ago it does nothing. The
                                // WebView is scrolled for the original page, otherwise the outer
                                // scroll view.
                                long localreadOnTime = System.currentTimeMillis() - Long.parseLong(mark.getLocalreadOnTime());
                                float localreadPositionfloat = Float.parseFloat(mark.getLocalreadPosition());
                                if (localreadOnTime > 0 && localreadOnTime < (1000 * 60 * 60 * 24)) {//1000毫秒*60秒*60分*24为一天，小于1天就直接设置滚动条位置
                                    if (original) {
                                        mark_content_detail_wv.scrollTo(0, ScreenCalcUtil.dip2px(PersonalMarkContentBaseActivity.this, localreadPositionfloat));
                                    } else {
                                        mark_content_scroll_nsv.scrollTo(0, ScreenCalcUtil.dip2px(PersonalMarkContentBaseActivity.this, localreadPositionfloat));
                                    }
                                }
                            }
                            break;
                        case DismissKB:
                            personalMarkContentPresenter.popupInputMethodWindow();
                            break;
                        case ShowSource:
                            if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                                setVisibility(collect_same_mark_user_rl, View.VISIBLE);
                            } else {
                                setVisibility(collect_same_mark_user_rl, View.GONE);
                            }
                            if (ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                                setVisibility(recommend_mark_content_rl, View.GONE);
                                // Tells the scroll view that comments are enabled so its scroll
                                // callbacks treat the comment section accordingly.
                                mark_content_scroll_nsv.isCommentOpen = true;
                                setVisibility(like_and_commend_bottom_line, View.GONE);
                            } else {
                                setVisibility(recommend_mark_content_rl, View.VISIBLE);
                            }
                            if (ZalteriaApplication.isCopyrightOpen(mark.getSourceId())) {
                                setVisibility(mark_content_bottom_prompt, View.VISIBLE);
                            } else {
                                setVisibility(mark_content_bottom_prompt, View.GONE);
                            }
                            setVisibility(mark_content_bottom_ll, View.VISIBLE);
                            break;
                    }
                    super.handleMessage(msg);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        };
    }

    @Override
    public void updateShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public void articleContentBottomCount(final ArticleContentBottomCountDTO countDTO) {
        // Posted to the UI thread because the presenter may call this from another thread; the
        // share count is only shown when it is greater than zero and the text view exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (countDTO != null && countDTO.shareCount > 0 && mark_content_bottom_toolbar_share_num != null) {
                    mark_content_bottom_toolbar_share_num.setText(StringFormatUtil.numberFormat(countDTO.shareCount) + StringFormatUtil.numberUnitFormat(countDTO.shareCount));
                    mark_content_bottom_toolbar_share_num.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化view基本方法
     */
    public void initView() {
        // Sets up the reading area after the base class's initView(mark); a new
        // ScrollListenerWebView is created here and is the one destroyed in onDestroy.
        super.initView(mark);
        showGuideCount = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "show_guide_personal_mark_content_base");

        mark_content_detail_wv = new ScrollListenerWebView(this);
        // The scroll view receives the same original flag so its own scroll handling matches the
        // mode chosen here.
        this.mark_content_scroll_nsv.original = this.original;//设置是否为原文
        if (!isVideo) {
            if (original) {//笔记原文
                // In original-page mode the WebView is added after 200 ms with a height from
                // getWebviewHeight, and nested scrolling starts enabled so the WebView scrolls
                // first and then hands scrolling to the outer view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getWebviewHeight());
                        WebViewContainer.addView(mark_content_detail_wv, linearParams);
                    }
                }, 200);
                mark_content_detail_wv.setNestedScrollingEnabled(true);
                mark_content_detail_wv.setOnScrollChangedCallback(new ScrollListenerWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScroll(int l, int scrollPosition, int oldl, int oldScrollCurrentY) {
                        // Keeps the last WebView scroll offset while a comment click is in
                        // progress; oldScrollY_ is always updated and is restored into
                        // oldScrollCurrentY when the outer view returns to the top.
                        if(isClickCommentCurrentY){
                            PersonalMarkContentBaseActivity.this.oldScrollCurrentY=oldScrollCurrentY;
                        }
                        PersonalMarkContentBaseActivity.this.oldScrollY_ =oldScrollCurrentY;
                        PersonalMarkContentBaseActivity.this.scrollPosition = scrollPosition;
                        // getContentHeight is in unscaled units, so it is multiplied by the scale
                        // to compare with pixel scroll offsets. Example: 2000 × 1.5 gives 3000.
                        webViewContentHeight = ((mark_content_detail_wv.getContentHeight()) * mark_content_detail_wv.getScale());
                        personalMarkContentPresenter.scollChange(scrollPosition, webViewContentHeight);
                        float webViewHeight = mark_content_detail_wv.getHeight();//得到webView的高度
                        // When the page has reported itself through tuiPinIndex, bottom detection
                        // relies on the page's own tuiPinIndexBottom signal instead of the
                        // distance test.
                        if (isTuiPin) {
                            if (isTuiPinBottom) {
                                mark_content_detail_wv.setNestedScrollingEnabled(false);//将滑动事件向上传递.
                                personalMarkContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        } else {//判断是否是滚动到底部
                            // Remaining distance below the visible part. Example: content 3000,
                            // view 1200, scroll 1760 gives 40, which is under 50, so reading
                            // reward is uploaded and the bottom event is posted.
                            float distance = webViewContentHeight - (webViewHeight + scrollPosition);
                            if (distance < 50) {
                                // Nested scrolling is switched off only while scrolling down, so
                                // further downward drags move the outer view; an upward scroll
                                // near the bottom leaves the WebView in control.
                                if(oldScrollCurrentY<=scrollPosition){
                                    mark_content_detail_wv.setNestedScrollingEnabled(false);//将滑动事件向上传递.
                                }
                                personalMarkContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        }
                        // Fires once per screen: after scrolling past twice the second value from
                        // getWidthAndHeight, the flag blocks further arrow animation events.
                        if (!isBottomAnimation && scrollPosition > ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1] * 2) {
                            PersonalMarkContentBaseActivity.this.isBottomAnimation = true;
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.BottomArrowAnimationResponse());
                        }
                    }
                });
            } else {
                WebViewContainer.addView(mark_content_detail_wv);
                mark_content_detail_wv.setNestedScrollingEnabled(false);
            }
            // Outer scroll view callbacks; expendScrollY records its offset for articleExpend, and
            // the other callbacks only forward reward uploads and bus events.
            mark_content_scroll_nsv.setScrollListener(new MyNestedScrollView.OnScrollListener() {
                @Override
                public void onScrollChange(int scrollx, int scrollY, int oldl, int oldScrollY) {
                    PersonalMarkContentBaseActivity.this.expendScrollY = scrollY;
                    if (original) {
                        // Reaching the top while scrolling up in original mode gives scrolling
                        // back to the WebView and clears the page bottom flag so it can be reached
                        // again.
                        if (scrollY == 0 && oldScrollY>=scrollY) {
                            if(!isClickCommentCurrentY){
                                oldScrollCurrentY= oldScrollY_;
                            }
                            mark_content_detail_wv.setNestedScrollingEnabled(true);
                            isTuiPinBottom=false;
                        }
                    } else {
                        // In article mode the outer view carries the reading position, so its
                        // offset is what the presenter tracks and what onDestroy reports.
                        PersonalMarkContentBaseActivity.this.scrollPosition = scrollY;
                        personalMarkContentPresenter.scollChange(scrollY, webViewContentHeight);
                    }
                    int height = mark_content_scroll_nsv.getHeight();//自己的高度
                    int scrollViewMeasuredHeight = mark_content_scroll_nsv.computeVerticalScrollRange();//得到scrollView的滚动范围
                    // Reaching the end of the scroll range posts a request to load more
                    // recommendations; it can fire on every scroll event while at the bottom.
                    if ((height + scrollY) >= scrollViewMeasuredHeight) {
                        BusProvider.getDataBusInstance().post(new MarkViewResponse.ListMoreRecommendResponse());
                    }
                }

                @Override
                public void onScrollToWebViewBottom() {
                    personalMarkContentPresenter.uploadReadReward(true);
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                }

                @Override
                public void onScrollToRecommend() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToRecommend() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToComment() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToCommentResponse());
                }

                @Override
                public void onScrollToComment() {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToCommentResponse());
                }
            });
        } else {//视频
            // Video marks get the WebView without the outer scroll listener, so no reading
            // progress or bottom events are produced for them.
            WebViewContainer.addView(mark_content_detail_wv);
            mark_content_detail_wv.setNestedScrollingEnabled(false);
        }
        // 网络标记内容相关数据初始化
        if (mark != null) {
            if (mark.getAnalysised() == null) {
                mark.setAnalysised((short) 0);
            }
            if (mark.getCollected() == null) {
                mark.setCollected((short) 0);
            }

            // A mark with a positive attribute hides the category button; otherwise the category
            // names are shown through setCategory. Any non-zero attribute also hides the more
            // button below.
            if (mark.getAttribute() != null && mark.getAttribute().shortValue() > 0) {
                setVisibility(mark_content_bottom_toolbar_category, View.GONE);
            } else {
                setCategory(CategoryUtil.getCategoriesName(mark.getCategories()));
            }
            if (mark.getAttribute() != null && mark.getAttribute().shortValue() != 0) {
                setVisibility(mark_content_bottom_toolbar_more, View.GONE);
            }
            if(mark.getPrivated() != null && mark.getPrivated().shortValue() == 1){
                setVisibility(mark_content_bottom_toolbar_private, View.VISIBLE);
            }
            if (souce_name_tv != null) {
                setText(souce_name_tv, mark.getSourceName());
            }
            if (source_head_iv != null) {
                // A null logo is replaced by an empty string so Uri.parse is never called with
                // null.
                Uri uri = Uri.parse(mark.getSourceLogo() != null ? mark.getSourceLogo() : "");
                source_head_iv.setImageURI(uri);
            }
        }
        // WebView settings: JavaScript on for the interfaces added below, wide viewport with
        // overview mode and single-column layout for fitting pages to the screen, and file URLs
        // denied access to other files and origins.
        settings = mark_content_detail_wv.getSettings();
        // 设置Web视图
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        // Network images start blocked, so pages render text first while images stay unloaded
        // until this setting is changed.
        settings.setBlockNetworkImage(true);
        // 启动数据库
        settings.setDatabaseEnabled(true);
        // DOM storage is enabled only when the mark's URL starts with one fixed prefix; all other
        // pages run without it.
        if (!(mark == null || TextUtils.isEmpty(mark.getUrl())) && mark.getUrl().startsWith("http://free.easoukk.cn/novelh5/index.m")) {
            // 开启 DOM storage API 功能
            settings.setDomStorageEnabled(true);
        }

        // Remote debugging of WebView contents is turned on only when the application is built as
        // debuggable.
        ScrollListenerWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 设置Web显示方式
        mark_content_detail_wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mark_content_detail_wv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two separate bridge instances of the same class are exposed to page scripts under the
        // names base and help, so either name reaches the same methods.
        mark_content_detail_wv.addJavascriptInterface(new PersonalMarkContentBaseActivity.MyJavaScriptInterface(this, mark_content_detail_wv), "base");
        mark_content_detail_wv.addJavascriptInterface(new PersonalMarkContentBaseActivity.MyJavaScriptInterface(this, mark_content_detail_wv), "help");
        mark_content_detail_wv.setWebChromeClient(new BaseActivity.MyWebChromeClient());
        mark_content_detail_wv.setBackgroundResource(R.color.primary);
        // Runs off the UI thread: records an analytics event for source codes 1 and 28, asks for
        // source and bookmark counts for marks whose attribute is null or 0, and loads share data
        // when markId and the article id are known.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (fromWhichCode == 1) {
                    MobclickAgent.onEvent(PersonalMarkContentBaseActivity.this, "0026");
                } else if (fromWhichCode == 28) {
                    MobclickAgent.onEvent(PersonalMarkContentBaseActivity.this, "0029");
                }
                if (mark.getAttribute() == null || mark.getAttribute().shortValue() == 0) {
                    personalMarkContentPresenter.getSourceNum(mark.getSourceId());//获取当前人来源数和书签数
                }
                if (markId != null && mark != null && mark.getArticleId() != null) {
                    personalMarkContentPresenter.getMarkShare(markId, mark.getArticleId());
                }
            }
        });

        // A null article id is sent as the string "null" because of the string concatenation.
        personalMarkContentPresenter.articleContentBottomCount(mark.getArticleId() + "");

        int showTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_comment");
        int getBottom_comment_tip_cnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "bottom_comment_tip_cnt");
        // A stored limit of 0 means unset and becomes 3. Example: a shown count of 2 with no
        // stored limit is below 3, so the share tip is shown.
        getBottom_comment_tip_cnt = getBottom_comment_tip_cnt == 0 ? 3 : getBottom_comment_tip_cnt;
        if (showTime < getBottom_comment_tip_cnt) {
            showMarkTipShare();//显示分享提示
        }
    }

    @Override
    public void showReadReward(ReadRewardDTO readRewardDTO) {
        // Delegates to the shared reward display in the base class.
        showReadRewardBase(readRewardDTO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mark_content_detail_wv != null) {
            mark_content_detail_wv.onResume();
        }
        // The presenter reads isPause; onPause sets it back to true.
        if (personalMarkContentPresenter != null) personalMarkContentPresenter.isPause = false;
    }

    /**
     * Partial 点击事件
     *
     * @param view
     */
    void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.mark_content_bottom_toolbar_category:
                    // With no categories yet, the user first creates one in CategoryAddPopWindow;
                    // on OK the category dialog opens with that category checked, and dismissing
                    // the popup posts DismissKB after 100 ms.
                    if (ZalteriaApplication.categoryCount == 0) {
                        categoryShowDialog = null;
                        categoryAddPopWindow = new CategoryAddPopWindow(this);
                        categoryAddPopWindow.show(1L);
                        categoryAddPopWindow.setOnPopDismisskListener(new CategoryAddPopWindow.OnPopDismisskListener() {
                            @Override
                            public void dismiss(PopupWindow pop) {
                                handler.sendEmptyMessageDelayed(DismissKB, 100);
                            }
                        });
                        categoryAddPopWindow.setOnOkClickListener(new CategoryAddPopWindow.OnOkClickListener() {
                            @Override
                            public void onOkClick(CategoryDTO categoryDTO, PopupWindow pop) {
                                if (categoryDTO != null) {
                                    categoryShowDialog = new CategoryShowDialog(PersonalMarkContentBaseActivity.this, MarkCreateUtil.createMarkDTO(mark), 1);
                                    categoryShowDialog.show();
                                    categoryShowDialog.setChecked(categoryDTO);
                                }
                                pop.dismiss();
                            }
                        });
                    } else {
                        categoryShowDialog = new CategoryShowDialog(this, MarkCreateUtil.createMarkDTO(mark), 0);
                        categoryShowDialog.show();
                    }
                    break;
                case R.id.mark_content_bottom_toolbar_more://更多按钮
                    // Clicks on the more button within 1000 ms of the last accepted click are
                    // ignored. Example: clicks at 0, 500 and 1200 ms open the menu at 0 and 1200.
                    if (System.currentTimeMillis() - startClickTime < 1000) {//防止连续点击
                        return;
                    } else {
                        startClickTime = System.currentTimeMillis();
                    }
                    // External links get a single open-in-browser menu; own bookmarks get the
                    // smart menu with items chosen by the presenter for the mode, mark and source
                    // code.
                    if (isExternalLink) {
                        smartSimpleDialog = new SimpleDialog(this, R.layout.dialog_mark_content_externallink_menu);
                        RadioButton open_browser_rb = (RadioButton) smartSimpleDialog.view.findViewById(R.id.mark_content_externallink_menu_browser_rb);
                        DialogListener dialogListener = new DialogListener(smartSimpleDialog, mark.getMarkid());
                        open_browser_rb.setOnClickListener(dialogListener);
                        smartSimpleDialog.show();
                    } else {
                        smartMenuDialog = new SmartMenuDialog(this, new SmartMenuClickListener(), personalMarkContentPresenter.getMenuNameArray(original, mark, fromWhichCode), personalMarkContentPresenter.getMenuPicArray(original, mark, fromWhichCode), null, 3, 1);
                        smartMenuDialog.show();
                    }
                    break;
                case R.id.mark_content_top_url_tv://关注
                    MobclickAgent.onEvent(this, "0031");//关注点击次数
                    // The current state is read from the button text: "已关注" means followed, so the
                    // click unfollows (sends 0), and any other text follows (sends 1). The button
                    // is updated before the request.
                    String strResult = mark_content_top_url_tv.getText().toString();
                    boolean followed = TextUtils.equals("已关注", strResult);
                    updateBtn((short) (followed ? 0 : 1));
                    // The follow request goes straight to the presenter until the subscription
                    // guide has been shown once; after that a popup activity handles the follow
                    // instead.
                    if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription")) {//是否提示过来源引导
                        personalMarkContentPresenter.siteFollowed(true, mark.getSourceId(), followed == false ? (short) 1 : (short) 0, followed == false ? (short) 1 : (short) 0);
                    } else {
                        Intent intentPop = new Intent(this, UserFollowedPopActivity.class);
                        intentPop.putExtra("followCode", 2);
                        intentPop.putExtra("siteId", mark.getSourceId());
                        intentPop.putExtra("followedName", mark.getSourceName());
                        intentPop.putExtra("followed", followed == false ? (short) 1 : (short) 0);
                        startActivity(intentPop);
                    }
                    // Position -1 means no list item to update, so no ItemFollow event is posted.
                    if (position == -1) {
                        break;
                    }
                    DiscoveryViewResponse.ItemFollow itemFollow = new DiscoveryViewResponse.ItemFollow();
                    itemFollow.position = position;
                    itemFollow.childenPosition = -1;
                    itemFollow.followed = (short) (followed == false ? 1 : 0);
                    itemFollow.id = mark.getSourceId();
                    itemFollow.type = 8;
                    BusProvider.getDataBusInstance().post(itemFollow);
                    break;
                case R.id.mark_content_bottom_toolbar_private:
                    // The private badge makes the mark public again, saves it with update type 2
                    // and hides the badge.
                    mark.setPrivated((short) 0);
                    personalMarkContentPresenter.updateMark(mark, 2);
                    ToastFactory.showNormalToast("已设置为公开");
                    setVisibility(mark_content_bottom_toolbar_private, View.INVISIBLE);
                    break;
                case R.id.return_image_btn:
                    // Back navigates inside the WebView history first and only closes when there
                    // is no earlier page.
                    if (mark_content_detail_wv.canGoBack()) {//判断上一级界面是否存在
                        mark_content_detail_wv.goBack();
                    }else{
                        close(false);
                    }
                    break;
                case R.id.source_content_ll:
                    Intent intentSource = new Intent(this, SourceMarkListActivity.class);
                    Bundle bundleSource = new Bundle();
                    bundleSource.putString("sourceId", mark.getSourceId());
                    bundleSource.putString("sourceName", mark.getSourceName());
                    bundleSource.putString("sourceUrl", mark.getSourceLogo());
                    bundleSource.putBoolean("isShouSourceCollect", true);
                    intentSource.putExtras(bundleSource);
                    startActivity(intentSource);
                    break;
                case R.id.up_to_close:
                    //使用动画
                    ObjectAnimator objectAnimator = new ObjectAnimator();
                    // Fades the pull-up hint from opaque to transparent over 250 ms, then removes
                    // it from layout once the animation ends.
                    objectAnimator = ObjectAnimator.ofFloat(up_to_close, "Alpha", 1, 0);
                    objectAnimator.setDuration(250);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(up_to_close, View.GONE);
                        }
                    });
                    objectAnimator.start();
                    break;
                case R.id.mark_content_top_ll3:
                    // Opening the source list is allowed only when refreshMarkSourceNum has
                    // reported the flag as 1.
                    if (canClickSourceAndShowAttention == 1) {
                        //链接来源数量
                        MobclickAgent.onEvent(this, "0030");
                        Intent intentSourceMarkList = new Intent(this, SourceMarkListActivity.class);
                        Bundle bundleSourceMarkList = new Bundle();
                        bundleSourceMarkList.putString("sourceId", mark.getSourceId());
                        bundleSourceMarkList.putString("sourceName", mark.getSourceName());
                        bundleSourceMarkList.putString("sourceUrl", mark.getSourceLogo());
                        bundleSourceMarkList.putSerializable("mark", mark);
                        bundleSourceMarkList.putBoolean("isShouSourceCollect", true);
                        intentSourceMarkList.putExtras(bundleSourceMarkList);
                        startActivity(intentSourceMarkList);
                    }
                    break;
                case R.id.mark_content_bottom_toolbar_share_ll:
                    shareClick();
                    break;
                case R.id.problem_report_tv://问题反馈
                    QuestionDialog questionDialog = new QuestionDialog(this, mark.getMarkid());
                    questionDialog.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * External links share a new Mark built from the URL currently loaded in the WebView, with
     * share type 2; other pages share this screen's mark with type 0. Both pass the last share
     * count.
     */
    public void shareClick() {
        if (isExternalLink) {
            Mark mark = new Mark();
            mark.setUrl(mark_content_detail_wv.getUrl());
            shareMenuDialog = new ShareMenuDialog(this, mark, 2, shareCount);
        } else {
            shareMenuDialog = new ShareMenuDialog(this, this.mark, 0, shareCount);
        }
        shareMenuDialog.show();
        MobclickAgent.onEvent(this, "0034");//书签内容页点击分享次数
    }

    /**
     * Countdown whose ticks do nothing; only the finish sets the status to 1 and saves it with
     * update type 1.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mark != null) {
                mark.setStatus((short) 1);
                personalMarkContentPresenter.updateMark(mark, 1);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public void cancelTimeCount() {
        // Safe to call before the countdown exists.
        if (time != null) time.cancel();
    }

    /**
     * Dispatches on the item's displayed text, so the case labels must match the names returned by
     * getMenuNameArray exactly.
     */
    private class SmartMenuClickListener implements SmartMenuItemAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, Object data) {
            smartMenuDialog.dismiss();
            TextView content_menu_tv = (TextView) view.findViewById(R.id.content_menu_tv);
            ImageView content_menu_imgView = (ImageView) view.findViewById(R.id.content_menu_imgView);
            SmartMenuItemAdapter.ViewHolder viewHolder = (SmartMenuItemAdapter.ViewHolder) data;
            String item = viewHolder.content_menu_tv.getText().toString();
            switch (item) {
                // Edits the custom title; the popup starts with the custom title or, if it is
                // empty, the original title, and clearing it makes the toast show the original
                // title.
                case "标题备注":
                    String title = mark.getCustomTitle();
                    remarksMarkTitlePopup = new RemarksMarkTitlePopup(PersonalMarkContentBaseActivity.this, title, "备注标题", 1);
                    remarksMarkTitlePopup.setOnOkClickListener(new RemarksMarkTitlePopup.OnOkClickListener() {
                        @Override
                        public void onOkClick(String title, PopupWindow pop) {
                            remarksMarkTitlePopup.dismiss();
                            mark.setCustomTitle(title);
                            personalMarkContentPresenter.updateMark(mark, 3);
                            ToastFactory.showRemarkToast(TextUtils.isEmpty(title) ? mark.getTitle() : title);
                        }
                    });
                    remarksMarkTitlePopup.show(TextUtils.isEmpty(mark.getCustomTitle()) ? mark.getTitle() : mark.getCustomTitle());
                    break;
                // Same flow as the category button in click.
                case "分类":
                    if (ZalteriaApplication.categoryCount == 0) {
                        categoryShowDialog = null;
                        categoryAddPopWindow = new CategoryAddPopWindow(PersonalMarkContentBaseActivity.this);
                        categoryAddPopWindow.show(1L);
                        categoryAddPopWindow.setOnPopDismisskListener(new CategoryAddPopWindow.OnPopDismisskListener() {
                            @Override
                            public void dismiss(PopupWindow pop) {
                                handler.sendEmptyMessageDelayed(DismissKB, 100);
                            }
                        });
                        categoryAddPopWindow.setOnOkClickListener(new CategoryAddPopWindow.OnOkClickListener() {
                            @Override
                            public void onOkClick(CategoryDTO categoryDTO, PopupWindow pop) {
                                if (categoryDTO != null) {
                                    categoryShowDialog = new CategoryShowDialog(PersonalMarkContentBaseActivity.this, MarkCreateUtil.createMarkDTO(mark), 1);
                                    categoryShowDialog.show();
                                    categoryShowDialog.setChecked(categoryDTO);
                                }
                                pop.dismiss();
                            }
                        });
                    } else {
                        MarkDTO markDTO = MarkCreateUtil.createMarkDTO(mark);
                        categoryShowDialog = new CategoryShowDialog(PersonalMarkContentBaseActivity.this, markDTO, 0);
                        categoryShowDialog.show();
                    }
                    break;
                case "设为公开":
                    smartMenuDialog.dismiss();
                    mark.setPrivated((short) 0);
                    personalMarkContentPresenter.updateMark(mark, 2);
                    ToastFactory.showNormalToast("已设置为公开");
                    setVisibility(mark_content_bottom_toolbar_private, View.INVISIBLE);
                    break;
                case "设为私密":
                    smartMenuDialog.dismiss();
                    mark.setPrivated((short) 1);
                    personalMarkContentPresenter.updateMark(mark, 2);
                    ToastFactory.showNormalToast("已设置为私密");
                    setVisibility(mark_content_bottom_toolbar_private, View.VISIBLE);
                    break;
                // Asks the presenter to delete the mark and closes the screen right away.
                case "删除":
                    personalMarkContentPresenter.deleteMark(mark);
                    finish();
                    break;
                // Read, unread and continue-reading buttons share one DialogListener that
                // dispatches on the clicked id.
                case "标记为":
                    markListMarkedAsPop = new SimpleDialog(PersonalMarkContentBaseActivity.this, R.layout.dialog_marked_as, (short) 2);
                    RadioButton unread_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_unread_rb);
                    RadioButton read_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_read_rb);
                    RadioButton conread_rb = (RadioButton) markListMarkedAsPop.view.findViewById(R.id.mark_cleverbuttun_conread_rb);
                    DialogListener dialogListener = new DialogListener(markListMarkedAsPop, mark.getMarkid());
                    unread_rb.setOnClickListener(dialogListener);
                    read_rb.setOnClickListener(dialogListener);
                    conread_rb.setOnClickListener(dialogListener);
                    markListMarkedAsPop.show();
                    break;
                // Opens the original page with source code 12, which tells the handler to skip
                // position restore there, and request code 3.
                case "打开原文":
                    smartMenuDialog.dismiss();
                    Intent intent = new Intent(PersonalMarkContentBaseActivity.this, PersonalMarkOriginalContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("markId", mark.getMarkid());
                    bundle.putInt("position", position);
                    bundle.putSerializable("mark", mark);
                    bundle.putInt("fromWhichCode", 12);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3);
                    break;
                case "浏览器打开":
                    Intent intentBrowser = new Intent();
                    intentBrowser.setAction(Intent.ACTION_VIEW);
                    intentBrowser.setData(Uri.parse(mark.getUrl()));// url为你要链接的地址
                    startActivity(intentBrowser);
                    break;
                // Article mode shows problem report and title remark options; original mode adds
                // browser and privacy options.
                case "更多":
                    if (!original) {
                        //Html页面点击更多的dialog页面显示
                        markContentMore = new SimpleDialog(PersonalMarkContentBaseActivity.this, R.layout.dialog_mark_content_more, (short) 2);
                        RadioButton problem_rb = (RadioButton) markContentMore.view.findViewById(R.id.problem_rb);
                        RadioButton remarks_mark_title_rb = (RadioButton) markContentMore.view.findViewById(R.id.remarks_mark_title_rb);
                        DialogListener dialogListenerMC = new DialogListener(markContentMore, mark.getMarkid());
                        problem_rb.setOnClickListener(dialogListenerMC);
                        remarks_mark_title_rb.setOnClickListener(dialogListenerMC);
                        markContentMore.show();
                    } else {
                        //原文网页点击更多的dialog显示界面
                        markOriginalContentMore = new SimpleDialog(PersonalMarkContentBaseActivity.this, R.layout.dialog_mark_original_content_more, (short) 2);
                        RadioButton open_browser_rb = (RadioButton) markOriginalContentMore.view.findViewById(R.id.open_browser_rb);
                        RadioButton mark_content_menu_privated_rb = (RadioButton) markOriginalContentMore.view.findViewById(R.id.mark_content_menu_privated);
                        RadioButton remarks_mark_title_rb1 = (RadioButton) markOriginalContentMore.view.findViewById(R.id.remarks_mark_title_rb);
                        // The privacy button shows the opposite of the current state, so a private
                        // mark offers "设为公开" and any other mark offers "设为私密".
                        if (mark.getPrivated() != null && mark.getPrivated().shortValue() == 1) {
                            Drawable drawable = ContextCompat.getDrawable(PersonalMarkContentBaseActivity.this, R.drawable.mark_content_menu_public);
                            mark_content_menu_privated_rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            mark_content_menu_privated_rb.setText("设为公开");
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(PersonalMarkContentBaseActivity.this, R.drawable.mark_content_menu_private);
                            mark_content_menu_privated_rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            mark_content_menu_privated_rb.setText("设为私密");
                        }
                        DialogListener dialogListenerMC1 = new DialogListener(markOriginalContentMore, mark.getMarkid());
                        open_browser_rb.setOnClickListener(dialogListenerMC1);
                        mark_content_menu_privated_rb.setOnClickListener(dialogListenerMC1);
                        remarks_mark_title_rb1.setOnClickListener(dialogListenerMC1);
                        markOriginalContentMore.show();
                    }
                    break;
            }
        }
    }

    /**
     * More_Popwindow Or markListMarkedAsPop dialog_more点击事件监听类
     */
    private class DialogListener implements View.OnClickListener {
        SimpleDialog simpleDialog;
        String markId;

        DialogListener(SimpleDialog simpleDialog, String markId) {
            this.simpleDialog = simpleDialog;
            this.markId = markId;
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    // Setting read or unread by hand marks the status as chosen and cancels the
                    // countdown so it cannot later overwrite the choice.
                    case R.id.mark_cleverbuttun_read_rb://已读
                        isMarkedAs = true;
                        ToastFactory.showNormalToast("已标记为已读");
                        mark.setStatus((short) 1);
                        personalMarkContentPresenter.updateMark(mark, 1);
                        simpleDialog.dismiss();
                        cancelTimeCount();
                        break;
                    case R.id.mark_cleverbuttun_unread_rb://未读
                        isMarkedAs = true;
                        mark.setStatus((short) 0);
                        personalMarkContentPresenter.updateMark(mark, 1);
                        ToastFactory.showNormalToast("已标记为未读");
                        simpleDialog.dismiss();
                        cancelTimeCount();
                        break;
                    // Opens the URL currently shown in the WebView, which can differ from the
                    // mark's URL after navigation.
                    case R.id.mark_content_externallink_menu_browser_rb:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mark_content_detail_wv.getUrl()));// url为你要链接的地址
                        startActivity(intent);
                        simpleDialog.dismiss();
                        break;
                    // Flips privacy based on the current value; a null value counts as public and
                    // becomes private.
                    case R.id.mark_content_menu_privated:
                        simpleDialog.dismiss();
                        if (mark.getPrivated() != null && mark.getPrivated().shortValue() == 1) {
                            mark.setPrivated((short) 0);
                            ToastFactory.showNormalToast("已设置为公开");
                        } else {
                            mark.setPrivated((short) 1);
                            ToastFactory.showNormalToast("已设置为私密");
                        }
                        personalMarkContentPresenter.updateMark(mark, 2);
                        break;
                    case R.id.open_browser_rb:
                        simpleDialog.dismiss();
                        Intent intentBrowser = new Intent();
                        intentBrowser.setAction(Intent.ACTION_VIEW);
                        intentBrowser.setData(Uri.parse(mark.getUrl()));// url为你要链接的地址
                        startActivity(intentBrowser);
                        break;
                    // The report dialog uses the mark id captured when this listener was built.
                    case R.id.problem_rb://问题反馈
                        QuestionDialog questionDialog = new QuestionDialog(PersonalMarkContentBaseActivity.this, markId);
                        questionDialog.show();
                        break;
                    case R.id.remarks_mark_title_rb:
                        simpleDialog.dismiss();
                        String title = mark.getCustomTitle();
                        remarksMarkTitlePopup = new RemarksMarkTitlePopup(PersonalMarkContentBaseActivity.this, title, "备注标题", 1);
                        remarksMarkTitlePopup.setOnOkClickListener(new RemarksMarkTitlePopup.OnOkClickListener() {
                            @Override
                            public void onOkClick(String title, PopupWindow pop) {
                                remarksMarkTitlePopup.dismiss();
                                mark.setCustomTitle(title);
                                personalMarkContentPresenter.updateMark(mark, 3);
                                ToastFactory.showRemarkToast(TextUtils.isEmpty(title) ? mark.getTitle() : title);
                            }
                        });
                        remarksMarkTitlePopup.show(TextUtils.isEmpty(mark.getCustomTitle()) ? mark.getTitle() : mark.getCustomTitle());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    public void loadHtmlComplete(String url) {
    }

    @Override
    public void setCategory(String categoryName) {
        if (TextUtils.isEmpty(categoryName)) {
            return;
        }
        setText(mark_content_bottom_toolbar_category, categoryName);
        if (!"未分类".equals(categoryName)) {
            setTextColor(mark_content_bottom_toolbar_category, R.color.color_ff7272);
        } else {
            mark_content_bottom_toolbar_category.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    @Override
    public void refreshMarkSourceNum(long collectionNum, long markCount, short followed, int canClickSourceAndShowAttention) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PersonalMarkContentBaseActivity.this.canClickSourceAndShowAttention = canClickSourceAndShowAttention;
                setVisibility(souce_content_tv, View.VISIBLE);
                String markCountText = StringFormatUtil.getMarkCount(markCount);
                String totalCount = StringFormatUtil.numberFormat(collectionNum) + StringFormatUtil.numberUnitFormat(collectionNum);
                setText(souce_content_tv, totalCount + "人从这里共收藏了" + markCountText + "个书签");
                setText(mark_content_top_readlength, totalCount + "人收" + markCountText + "个书签");
                PersonalMarkContentBaseActivity.this.totalPerson = totalCount;
                PersonalMarkContentBaseActivity.this.markCount1 = markCountText;
                updateSubscribeStatus(false, followed);
                // A value of 0 hides the follow button; any other value shows it.
                if (canClickSourceAndShowAttention == 0) {
                    mark_content_top_url_tv.setVisibility(View.GONE);
                } else {
                    mark_content_top_url_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setText(TextView textView, String content) {
        if (textView != null) textView.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    @Override
    protected void setVisibility(View view, int visible) {
        if (view != null) view.setVisibility(visible);
    }

    @Override
    public void updateMarkContentHowManyCollect(int total) {
    }

    @Override
    public void updateSubscribeStatus(boolean showGuide, Short followed) {
        if (followed == 1 && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription") && showGuide) {
            showSubscriptionGuide();
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription", true);//标记为已显示
        }
        updateBtn(followed);
    }

    /**
     * followed is unboxed, so it must not be null; 1 shows the followed style and any other value
     * the follow style.
     */
    public void updateBtn(Short followed) {
        if (followed == 1) {
            //关注
            mark_content_top_url_tv.setText("已关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color_cancel));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
        } else {
            //未关注
            mark_content_top_url_tv.setText("关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
        }
    }

    protected void getSubSource() {
    }

    @Override
    public double getWebViewHeight() {
        double height = 0;
        try {
            height = !original ? (mark_content_top_ll.getMeasuredHeight() + mark_content_detail_wv.getMeasuredHeight()) : mark_content_detail_wv.getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    @Override
    public void close(boolean isOK) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mark_content_detail_wv != null) {
            mark_content_detail_wv.onPause();
        }
        personalMarkContentPresenter.isPause = true;
        isTuiPinBottom = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mark_content_detail_wv != null) {
                WebViewContainer.removeAllViews();
                mark_content_detail_wv.removeAllViews();
                mark_content_detail_wv.destroy();
                mark_content_detail_wv = null;
                personalMarkContentPresenter.stop();
                if (!isVideo) {//视频不显示激励阅读时长
                    personalMarkContentPresenter.pageDestory(scrollPosition, measuredHeight, startTime, mark, isMarkedAs);
                }
            }
            // Runs even when the WebView was already gone.
            clipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through close(false), which does nothing at this level, so a subclass
        // override decides how the screen leaves.
        close(false);
    }

    @Override
    public void setCollected(Boolean collected) {
        if (collected) {
            mark.setCollected((short) 1);
        } else {
            mark.setCollected((short) 0);
        }
    }

    @Override
    public void updateImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Downloads the image synchronously with a 5 s connect timeout and returns its pixel height; a
     * non-200 response or any exception, including a failed decode, returns 0. It blocks, so it
     * must not run on the UI thread.
     */
    public int getHeight(String imageUrl) {
        URL picUrl = null;
        try {
            picUrl = new URL(imageUrl);
            Bitmap bitmap = null;
            HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
            try {
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        return bitmap.getHeight();
                    } finally {
                        inputStream.close();
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Waits one second so targetView has been laid out, then places a circular highlight of 23 dp
     * radius over it, offset 5 dp left and one and a half view heights down, closed by a tap.
     */
    private void showLookImageGuide(final View targetView) {
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideImageTipView guideImageTipView = new GuideImageTipView(PersonalMarkContentBaseActivity.this);
                guideImageTipView.setImageView(R.drawable.guide_image_look_image);
                GuideView guideView = GuideView.Builder.newInstance(PersonalMarkContentBaseActivity.this)
                        .setTargetView(targetView)
                        .setCustomGuideView(guideImageTipView)
                        .setDirction(GuideView.Direction.LEFT_TOP)
                        .setShape(GuideView.MyShape.CIRCULAR)
                        .setOnclickExit(true)
                        .setRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 23))
                        .setOffset(-ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), (int) (targetView.getHeight() / 2.0 * 3))
                        .build();
                guideView.show();
            }
        }, 1000);
    }

    /**
     * 订阅引导提示
     */
    private void showSubscriptionGuide() {
        final GuideDialog guideDialog = new GuideDialog(this, R.layout.dialog_subscription_guide, 0, Gravity.CENTER, null);
        TextView subscription_name_tv = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_name);
        ImageView guide_image = (ImageView) guideDialog.view.findViewById(R.id.subscription_first_guide_image);
        subscription_name_tv.setText("「" + mark.getSourceName() + "」");
        TextView dialog_subscription_btn = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_btn);
        dialog_subscription_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideDialog.dismiss();
            }
        });
        guideDialog.show();
    }

    public void sendScrollMessage() {
        // Skipped for external links opened in original mode. Restoration is scheduled only when a
        // saved read time exists and the saved position is above 10, and the scroll runs 500 ms
        // later in the handler.
        if (original && isExternalLink) return;
        if (mark != null && !TextUtils.isEmpty(mark.getLocalreadOnTime()) && Float.valueOf(Float.parseFloat(mark.getLocalreadPosition())) > 10) {
            handler.sendEmptyMessageDelayed(Local_Position_Scroll, 500);
        }
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a thread other than the UI
     * thread, so view work is posted to the UI thread or the handler.
     */
    private final class MyJavaScriptInterface extends BaseJavaScriptInterface {

        public MyJavaScriptInterface(Context mContext, WebView webView) {
            super(mContext, webView);
        }

        @JavascriptInterface
        public void tuiPinIndex() {
            isTuiPin = true;
        }

        @JavascriptInterface
        public void tuiPinIndexBottom() {
            isTuiPinBottom = true;
        }

        /**
         * Scrolls the WebView down by the outer view's last offset and resets the outer view to
         * the top, so the reading spot stays in view after the page expands.
         */
        @JavascriptInterface
        public void articleExpend() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //滚动到相应的位置
                    mark_content_detail_wv.scrollBy(0, expendScrollY);//原文
                    mark_content_scroll_nsv.scrollTo(0, 0);
                }
            });
        }

        @JavascriptInterface
        public void checkIsDelete(int isdelete) {
            //判断是否删除
            if (isdelete == 1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getDataBusInstance().post(new MarkRestResponse.RemoveDeleteArticleBusResponse(mark.getArticleId() == null ? null : mark.getArticleId() + ""));
                    }
                });
            }
        }
    }

    @Override
    public void showMarkTipShare() {
        if (isShowShareComment || uploadReadRewardShare) return;
        uploadReadRewardShare = true;
        showShareTip(false);
    }

    @Override
    public void showMarkTipComment() {
        if (isShowShareComment || uploadReadRewardComment) return;
        uploadReadRewardComment = true;
        showCommentTip();
    }
}
