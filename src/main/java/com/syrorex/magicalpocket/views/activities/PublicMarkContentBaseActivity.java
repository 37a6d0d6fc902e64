/*
 * Shows a publicly shared bookmark's article in a WebView inside a nested scroll view, together
 * with a source header, a tag list, bottom toolbar counts, and follow, collect and share actions.
 * onCreate copies intent extras into fields, calls the base onCreate, installs the Handler, then
 * creates and starts PublicMarkContentPresenter. initView builds and configures the WebView, wires
 * both scroll listeners into presenter scroll tracking and data-bus events, and sends the first
 * presenter requests. The presenter answers through the PublicMarkContentView callbacks here,
 * which update views and shared state such as isCollect, countDTO and followed. Much of that state
 * (mark, position, handler, the WebView and the scroll flags) lives in MarkContentBaseActivity and
 * is shared with it.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.presenters.PublicMarkContentPresenter;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface;
import com.syrorex.magicalpocket.views.custom_views.MyNestedScrollView;
import com.syrorex.magicalpocket.views.custom_views.ScrollListenerWebView;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.syrorex.magicalpocket.views.custom_views.guide_view.GuideImageTipView;
import com.syrorex.magicalpocket.views.custom_views.guide_view.base.GuideView;
import com.syrorex.magicalpocket.views.dialog.GuideDialog;
import com.syrorex.magicalpocket.views.dialog.QuestionDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.iviews.PublicMarkContentView;
import com.syrorex.magicalpocket.views.popwindow.MarkBottomTipPopupWindow;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.bean.TagDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书签详情（网络公开）
 */

public class PublicMarkContentBaseActivity extends MarkContentBaseActivity implements PublicMarkContentView {

    /**
     * msg.what codes dispatched by the Handler built in setHandler.
     */
    public static final int DismissKB = 4;
    public static final int ShowSource = 5;

    /**
     * Filled by the generated ViewBinder. All of them except mark_content_bottom_tag_flow may be
     * null when the layout lacks the id.
     */
    RelativeLayout up_to_close;
    LinearLayout mark_content_top_ll2;
    View bottom_fl_shop_ll_view;
    SimpleDraweeView mark_content_top_sourceLogo_draweeView;
    TextView mark_content_top_sourceName_tv;
    public MyNestedScrollView mark_content_scroll_nsv;
    LinearLayout WebViewContainer;
    ImageView contact_help_button;
    ImageView mark_content_nav_addmark_iv;
    LinearLayout mark_content_bottom_ll;
    SimpleDraweeView source_head_iv;
    TextView souce_name_tv;
    TextView souce_content_tv;
    LinearLayout mark_content_bottom_prompt;
    TagFlowLayout mark_content_bottom_tag_flow;
    LinearLayout bottom_toolbar_rl;
    RelativeLayout recommend_mark_content_rl;
    TextView mark_content_top_readlength;
    TextView mark_content_top_url_tv;
    RelativeLayout source_content_ll;
    View mark_content_bottom_divide_line;

    public FrameLayout.LayoutParams lp;
    public WebSettings settings;
    public PublicMarkContentPresenter markContentPresenter;
    public boolean toRecommendMark = false;
    public boolean isExternalLink = false;//是否是外链
    /**
     * Comes from the "markId" extra; passed to QuestionDialog and forwarded to the collect editor
     * as "_markId".
     */
    public String markId;
    public String externalLink;
    public int loadcount = 0;
    public ArrayList<String> images;
    public TimeCount time;
    public String videoUrl;
    /**
     * Last follow state from refreshMarkSourceNum; it does not change when the follow button is
     * clicked.
     */
    public short followed;//订阅状态：0为未订阅,1为已订阅
    public String _userId;
    /**
     * 0 means no "collectChanel" extra was given; the collect action then sends 29 instead.
     */
    public short collectChanel;
    public String tagName;
    public Message message;
    public Gson gson = JsonUtil.getGSON();
    /**
     * Selects the WebView layout mode in initView: true gives a sized, nested-scrolling WebView;
     * false leaves the outer scroll view to do all scrolling.
     */
    public boolean original = false;
    public String totalPerson;
    public String markCount1;//多少书签
    public boolean isWeixin = false;
    public ShareMenuDailyDialog shareMenuDialog;
    public int showSourceTime = 400;
    public int tagId = 0;

    public String originalurl;//原文链接
    public boolean isBottomAnimation;//初始化底部向上箭头
    /**
     * Kept from articleContentBottomCount so markAddCategory can show readCount + 1 after a
     * collect succeeds.
     */
    private ArticleContentBottomCountDTO countDTO;
    /**
     * 0 means the article is not collected, and only then does the collect click open the editor;
     * becomes 1 in markAddCategory.
     */
    private int isCollect;
    /**
     * Must match the literal that updateBtn writes, because click() finds the current follow state
     * by comparing the button text with this value.
     */
    public String followText = "已关注";
    public String followTextUn = "关注";

    /**
     * Extras are copied into fields, and type is set, before super.onCreate, so both are already
     * present while the base onCreate runs. Keys read with getInt default to 0 and getString to
     * null. The optional keys are guarded by containsKey so their field defaults stay when the key
     * is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            markId = bundle.getString("markId");
            dyncId = bundle.getInt("dyncId");
            position = bundle.getInt("position");
            mark = (Mark) bundle.getSerializable("mark");
            fromWhichCode = bundle.getInt("fromWhichCode");
            toRecommendMark = bundle.getBoolean("toRecommendMark", false);
            externalLink = bundle.getString("externalLink");
            videoUrl = bundle.getString("videoUrl");
            if (bundle.containsKey("userid")) {
                _userId = bundle.getString("userid");
            }
            if (bundle.containsKey("tagId")) {
                tagId = bundle.getInt("tagId");
            }
            if (bundle.containsKey("tagName")) {
                tagName = bundle.getString("tagName");
            }
            if (bundle.containsKey("collectChanel")) {
                collectChanel = bundle.getShort("collectChanel");
            }
        }
        type = 1;
        super.onCreate(savedInstanceState);
        // The handler must exist before handleMessage can receive DismissKB or ShowSource.
        // DismissKB dereferences markContentPresenter, which is assigned on the next line.
        setHandler();
        markContentPresenter = new PublicMarkContentPresenter(this, this, position, fromWhichCode, mark);
        markContentPresenter.start();

        // Paired with removePrimaryClipChangedListener in onDestroy.
        clipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    private void setHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DismissKB:
                        markContentPresenter.popupInputMethodWindow();
                        break;
                    case ShowSource:
                        if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                            setVisibility(collect_same_mark_user_rl, View.VISIBLE);
                        } else {
                            setVisibility(collect_same_mark_user_rl, View.GONE);
                        }
                        if (ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                            setVisibility(recommend_mark_content_rl,View.GONE);
                            mark_content_scroll_nsv.isCommentOpen = true;
                            setVisibility(like_and_commend_bottom_line,View.GONE);
                        } else {
                            setVisibility(recommend_mark_content_rl,View.VISIBLE);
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
            }
        };
    }

    /**
     * The whole setup runs in one try block. If any step throws, the exception is printed and the
     * remaining steps are skipped, so a failure can leave the WebView only partly configured.
     */
    public void initView() {
        try {
            super.initView(mark);

            mark_content_detail_wv = new ScrollListenerWebView(this);
            mark_content_scroll_nsv.original = original;

            if (original) {
                // The WebView is added 200 ms later, with an explicit height from
                // getWebviewHeight. The null check covers onDestroy having already destroyed the
                // WebView and set it to null before the delayed runnable runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getWebviewHeight());
                        if (mark_content_detail_wv != null) {
                            WebViewContainer.addView(mark_content_detail_wv, params);
                        }
                    }
                }, 200);
                mark_content_detail_wv.setNestedScrollingEnabled(true);
                mark_content_detail_wv.setOnScrollChangedCallback(new ScrollListenerWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        if (isClickCommentCurrentY){
                            oldScrollCurrentY = oldt;
                        }
                        oldScrollY_ = oldt;
                        scrollPosition = t;
                        // getContentHeight is in CSS pixels and is multiplied by the scale to get
                        // screen pixels; for example 2000 × 1.5 = 3000.
                        webViewContentHeight = mark_content_detail_wv.getContentHeight() * mark_content_detail_wv.getScale();
                        markContentPresenter.scollChange(t, webViewContentHeight);

                        int mWebViewHeight = mark_content_detail_wv.getHeight();
                        // isTuiPin and isTuiPinBottom are set from page JavaScript through
                        // MyJavaScriptInterface. For such pages the bottom is reported by the
                        // page, not computed from geometry.
                        if (isTuiPin) {
                            if (isTuiPinBottom) {
                                mark_content_detail_wv.setNestedScrollingEnabled(false);
                                markContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        } else {
                            // Treated as the bottom when less than 50 px of content remains below
                            // the viewport. Example: content 3000, view height 1200, t 1760 gives
                            // 3000 − 2960 = 40, so it fires. It fires on every scroll event inside
                            // that zone. Nested scrolling is turned off only while moving down
                            // (oldt <= t), which hands scrolling over to the outer view.
                            if (webViewContentHeight - (mWebViewHeight + t) < 50) {
                                if (oldt <= t){
                                    mark_content_detail_wv.setNestedScrollingEnabled(false);
                                }
                                markContentPresenter.uploadReadReward(true);
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                            }
                        }
                        
                        // Fires once per activity: the flag is set on the first offset past twice
                        // the screen height, for example t > 3840 on a 1920 px tall screen.
                        if (!isBottomAnimation && t > ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1] * 2) {
                            isBottomAnimation = true;
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.BottomArrowAnimationResponse());
                        }
                    }
                });
            } else {
                // In non-original mode the WebView gets no explicit size and no nested scrolling,
                // so the outer scroll listener reports reading progress instead (see the else
                // branch below).
                WebViewContainer.addView(mark_content_detail_wv);
                mark_content_detail_wv.setNestedScrollingEnabled(false);
            }

            mark_content_scroll_nsv.setScrollListener(new MyNestedScrollView.OnScrollListener() {
                @Override
                public void onScrollChange(int l, int t, int oldl, int oldt) {
                    // Saved so articleExpend can move this outer offset into the WebView.
                    expendScrollY = t;
                    if (original) {
                        // When the outer view is back at the top and not moving down, inner
                        // WebView scrolling is turned back on and the page-reported bottom flag is
                        // cleared. Without this the WebView would stay locked after the hand-over
                        // at the bottom. oldScrollCurrentY takes the WebView's last offset unless
                        // the comment-click flow is holding its own value.
                        if (t == 0 && oldt >= t) {
                            if (!isClickCommentCurrentY) oldScrollCurrentY = oldScrollY_;
                            mark_content_detail_wv.setNestedScrollingEnabled(true);
                            isTuiPinBottom = false;
                        }
                    } else {
                        scrollPosition = t;
                        markContentPresenter.scollChange(t, webViewContentHeight);
                    }
                    //滚动到相似书签底部加载
                    if (t + mark_content_scroll_nsv.getHeight() >= mark_content_scroll_nsv.computeVerticalScrollRange()) {
                        BusProvider.getDataBusInstance().post(new MarkViewResponse.ListMoreRecommendResponse());
                    }
                }

                @Override
                public void onScrollToWebViewBottom() {//滚动到webview底部
                    markContentPresenter.uploadReadReward(true);
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToWebViewBottomResponse());
                }

                @Override
                public void onScrollToRecommend() {//滚动到相似书签顶部
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToRecommend() {//不在滚动到相似书签顶部
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToRecommendResponse());
                }

                @Override
                public void onNotScrollToComment() {//不再滚动到评论界面
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.NotScrollToCommentResponse());
                }

                @Override
                public void onScrollToComment() {//滚动到评论界面
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ScrollToCommentResponse());
                }
            });

            // The header falls back to an empty Uri when the mark has no source logo; a null
            // analysed flag is replaced with 0.
            if (mark != null) {
                if (mark.getAnalysised() == null) {
                    mark.setAnalysised((short) 0);
                }
                if (souce_name_tv != null) {
                    souce_name_tv.setText(mark.getSourceName());
                }
                if (source_head_iv != null) {
                    Uri imageURI = Uri.parse(mark.getSourceLogo() != null ? mark.getSourceLogo() : "");
                    source_head_iv.setImageURI(imageURI);
                }
            }
            // File URLs may not read other files or other origins, while JavaScript, content
            // access and file access are allowed. Network images are blocked at this point.
            settings = mark_content_detail_wv.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setGeolocationEnabled(true);// 启用地理定位
            settings.setBlockNetworkImage(true);//先加载文本，后加载图片
            settings.setDatabaseEnabled(true);

            // DOM storage is enabled only for pages whose URL starts with this fixed prefix.
            if (mark != null && !TextUtils.isEmpty(mark.getUrl()) && mark.getUrl().startsWith("http://free.easoukk.cn/novelh5/index.m")) {//小说页面判断
                settings.setDomStorageEnabled(true);// 开启DOM storage API功能
            }

            // Lets an HTTPS page load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            mark_content_detail_wv.setOverScrollMode(View.OVER_SCROLL_NEVER);

            mark_content_detail_wv.setWebChromeClient(new MyWebChromeClient());
            // Exposes the bridge to page scripts under the name "base", which is how pages call
            // getMarkContent, tuiPinIndex and the other bridge methods.
            mark_content_detail_wv.addJavascriptInterface(new MyJavaScriptInterface(this, mark_content_detail_wv), "base");
            mark_content_detail_wv.setBackgroundResource(R.color.primary);

            // The results arrive later through refreshMarkSourceNum and articleContentBottomCount.
            // A null article id is sent as the string "null" because of the + "" concatenation.
            markContentPresenter.getSourceNum(mark.getSourceId());//获取订阅人数
            markContentPresenter.uploadClick(tagId, tagName, _userId);//阅读统计
            //查询书签收藏次数
            markContentPresenter.articleContentBottomCount(mark.getArticleId() + "");

            //书签状态
            mark.setStatus((short) 1);
            // Status 1 is set on the mark before it is broadcast, so list screens receive the
            // updated mark together with its position.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.UpdateDailyMarkResponse(2, position, mark));

            mark_content_top_url_tv.setVisibility(View.VISIBLE);

            //分享提示
            int tip_share = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_share");

            int bottom_share_tip_cnt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "bottom_share_tip_cnt");
            // The tip limit is read from preferences, and a stored 0 means the default of 5.
            // Example: a shown count of 3 with limit 0 gives 3 < 5, so the tip shows; with limit
            // 2, 3 < 2 is false, so it does not.
            if (tip_share < (bottom_share_tip_cnt == 0 ? 5 : bottom_share_tip_cnt)) {
                showMarkTipShare(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mark_content_detail_wv != null) {
            // Forwards the lifecycle to the WebView, and the presenter's isPause flag mirrors the
            // activity's resumed or paused state.
            mark_content_detail_wv.onResume();
        }
        if (markContentPresenter != null) {
            markContentPresenter.isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mark_content_detail_wv != null) {
            mark_content_detail_wv.onPause();
        }
        if (markContentPresenter != null) {
            markContentPresenter.isPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mark_content_detail_wv != null) {
                // Reading progress as a percentage of scaled content height. Example: position
                // 1500 on 3000 px gives 50. With zero content height, a positive position gives
                // Infinity, which is clamped to 100. A position of 0 gives NaN, which fails both
                // comparisons and becomes 0 when cast to int.
                float progress = (scrollPosition * 1.0f / (mark_content_detail_wv.getContentHeight() * mark_content_detail_wv.getScale())) * 100;
                if (progress < 0)
                    progress = 0;
                else if (progress > 100)
                    progress = 100;
                // The read status is stored before the presenter stops and the WebView is
                // destroyed, because the progress needs the WebView's content height.
                markContentPresenter.storeMarkReadStatus(mark, (int) progress, markContentPresenter.startReadTime, System.currentTimeMillis());
                markContentPresenter.stop();
                WebViewContainer.removeAllViews();
                mark_content_detail_wv.removeAllViews();
                mark_content_detail_wv.destroy();
                // Set to null so the delayed add in initView and other null checks skip the
                // destroyed view.
                mark_content_detail_wv = null;
                clipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close(false) instead of the default finish; close is empty in this
        // class.
        close(false);
    }

    /**
     * Static, so the 200 ms window is shared by every instance. A change that arrives within the
     * window is ignored but still moves the timestamp forward. Events 150 ms apart are therefore
     * all ignored after the first one.
     */
    public static long previousCheckClipboardTime;//剪贴板上次查看时间
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                long now = System.currentTimeMillis();
                if (now - previousCheckClipboardTime < 200) {
                    previousCheckClipboardTime = now;
                    return;
                } else {
                    previousCheckClipboardTime = now;
                }
                //判断剪切板有内容
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData content = clipboardManager.getPrimaryClip();
                    // Only a first clip item with non-empty text reaches markContentShowTBKDialog.
                    if (content != null && content.getItemCount() > 0 && content.getItemAt(0) != null
                            && !TextUtils.isEmpty(content.getItemAt(0).getText())) {
                        String cbText = content.getItemAt(0).getText().toString();
                        if (!TextUtils.isEmpty(cbText)) {
                            markContentShowTBKDialog(cbText);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    };

    @Override
    public void refreshMarkSourceNum(SourceDTO sourceDTO) {
        // The server's source name is written into the mark only when the mark has none. An empty
        // server name shows a fixed fallback name.
        if (!TextUtils.isEmpty(sourceDTO.sourceLogo)) {
            setImageURI(mark_content_top_sourceLogo_draweeView, sourceDTO.sourceLogo);
        }
        if (TextUtils.isEmpty(sourceDTO.sourceName)) {
            setText(mark_content_top_sourceName_tv, "神奇口袋");
            if (mark != null && TextUtils.isEmpty(mark.getSourceName())) {
                mark.setSourceName("神奇口袋");
            }
        } else {
            setText(mark_content_top_sourceName_tv, sourceDTO.sourceName);
            if (mark != null && TextUtils.isEmpty(mark.getSourceName())) {
                mark.setSourceName(sourceDTO.sourceName);
            }
        }
        setVisibility(souce_content_tv, View.VISIBLE);
        String markCount = StringFormatUtil.getMarkCount(sourceDTO.markCount);

        // Example: collectionNum becomes a number plus a unit suffix from StringFormatUtil. The
        // same string goes to both the footer text and the header read-length text.
        String numberFormat = StringFormatUtil.numberFormat(sourceDTO.collectionNum) + StringFormatUtil.numberUnitFormat(sourceDTO.collectionNum);
        setText(souce_content_tv, numberFormat + "人从这里共收藏了" + markCount + "个书签");
        setText(mark_content_top_readlength, numberFormat + "人收" + markCount + "个书签");
        totalPerson = numberFormat;
        markCount1 = markCount;
        followed = sourceDTO.followed;
        updateBtn(followed);
        canClickSourceAndShowAttention = sourceDTO.canClickSourceAndShowAttention;
        // 0 hides the follow button. This runs after updateBtn, so the button's text is correct
        // whenever it becomes visible.
        if (sourceDTO.canClickSourceAndShowAttention == 0) {//0、隐藏关注按钮；1、显示关注按钮
            mark_content_top_url_tv.setVisibility(View.GONE);
        } else {
            mark_content_top_url_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every id that the ViewBinder wires up arrives here. Any exception in a branch is printed and
     * swallowed.
     */
    void click(View view) {
        try {
            switch (view.getId()) {
                case R.id.problem_report_tv://问题反馈
                    new QuestionDialog(this, markId).show();
                    break;
                case R.id.return_image_btn:
                    // Navigates back through the WebView's history first, and closes only when
                    // there is none.
                    if (mark_content_detail_wv.canGoBack()) {
                        mark_content_detail_wv.goBack();
                    } else {
                        close(false);
                    }
                    break;
                // The footer source row always opens the source list and passes the parent-source
                // fields. The header row (mark_content_top_ll3) opens it only when
                // canClickSourceAndShowAttention is 1, and passes the whole mark instead.
                case R.id.source_content_ll:
                    Intent intent = new Intent(this, SourceMarkListActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("sourceId", mark.getSourceId());
                    mbundle.putString("sourceName", mark.getSourceName());
                    mbundle.putString("sourceUrl", mark.getSourceLogo());
                    mbundle.putString("psourceId", mark.getPSourceId());
                    mbundle.putString("psourceName", mark.getPSourceName());
                    mbundle.putString("psourceUrl", mark.getPSourceLogo());
                    mbundle.putBoolean("isShouSourceCollect", true);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                    break;
                case R.id.mark_content_top_ll3:
                    if (canClickSourceAndShowAttention == 1) {
                        intent = new Intent(this, SourceMarkListActivity.class);
                        mbundle = new Bundle();
                        mbundle.putString("sourceId", mark.getSourceId());
                        mbundle.putString("sourceName", mark.getSourceName());
                        mbundle.putString("sourceUrl", mark.getSourceLogo());
                        mbundle.putSerializable("mark", mark);
                        mbundle.putBoolean("isShouSourceCollect", true);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                        MobclickAgent.onEvent(this, "0030");
                    }
                    break;
                case R.id.mark_content_top_url_tv:
                    if (ZalteriaApplication.checkLogin()) {
                        // The current state comes from the button text, and the button is flipped
                        // before the request, so the UI changes at once. Example: text "关注" gives
                        // isFollowed false, so the new state is 1. The follow request goes
                        // straight to the presenter until the subscription guide has been shown;
                        // after that, the popup activity handles it.
                        boolean isFollowed = TextUtils.equals(followText, mark_content_top_url_tv.getText().toString());
                        updateBtn((short) (isFollowed ? 0 : 1));
                        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription")) {
                            markContentPresenter.siteFollowed(true, mark.getSourceId(), isFollowed ? (short) 0 : (short) 1,
                                    isFollowed ? (short) 0 : (short) 1);
                        } else {
                            Intent intent2 = new Intent(this, UserFollowedPopActivity.class);
                            intent2.putExtra("followCode", 2);
                            intent2.putExtra("siteId", mark.getSourceId());
                            intent2.putExtra("followedName", mark.getSourceName());
                            intent2.putExtra("followed", isFollowed ? (short) 0 : (short) 1);
                            startActivity(intent2);
                        }
                        // Position -1 means there is no list item to update, so both the bus event
                        // and the analytics event are skipped.
                        if (position == -1) return;
                        DiscoveryViewResponse.ItemFollow followEvent = new DiscoveryViewResponse.ItemFollow();
                        followEvent.position = position;
                        followEvent.childenPosition = -1;
                        followEvent.followed = (short) (!isFollowed ? 1 : 0);
                        followEvent.id = mark.getSourceId();
                        followEvent.type = 8;
                        BusProvider.getDataBusInstance().post(followEvent);
                        MobclickAgent.onEvent(this, "0031");
                    } else {
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("loginPage", "书签详情页关注点击");
                        MobclickAgent.onEvent(this, "0051", eventMap);
                        startActivity(new Intent(this, UserLoginActivity.class));
                    }
                    break;
                case R.id.up_to_close:
                    // Fades the view from alpha 1 to 0 over 250 ms, then sets it to GONE at the
                    // end so it no longer takes space or touches.
                    ObjectAnimator animatorHide = new ObjectAnimator().ofFloat(up_to_close, "Alpha", 1.0f, 0.0f);
                    animatorHide.setDuration(250);
                    animatorHide.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            up_to_close.setVisibility(View.GONE);
                        }
                    });
                    animatorHide.start();
                    break;
                case R.id.mark_content_nav_addmark_ll:
                    //收藏
                    if (ZalteriaApplication.checkLogin()) {
                        MobclickAgent.onEvent(this, "0032");
                        // Only a not-yet-collected article opens the editor; otherwise only the
                        // analytics event is sent. For an external link, the URL of the page
                        // currently in the WebView is collected instead of the mark's own URL.
                        if (isCollect == 0) {
                            String url;
                            if (isExternalLink) {
                                url = mark_content_detail_wv.getUrl();
                            } else {
                                url = mark.getUrl();
                            }
                            if (TextUtils.isEmpty(url)) return;

                            Intent intent2 = new Intent(this, NewMarkEditActivity.class);
                            intent2.putExtra("url", url);
                            intent2.putExtra("type_step", 0);
                            intent2.putExtra("mark_type", 0);

                            if (!TextUtils.isEmpty(mark.getArticleId())) {
                                intent2.putExtra("articleId", mark.getArticleId());
                            }

                            if (!TextUtils.isEmpty(_userId)) {
                                intent2.putExtra("_userId", _userId);
                            }

                            if (!TextUtils.isEmpty(markId)) {
                                intent2.putExtra("_markId", markId);
                            }

                            intent2.putExtra("channel",
                                    collectChanel == 0 ? (short) 29 : collectChanel);

                            intent2.putExtra("_title", mark.getTitle());
                            startActivity(intent2);
                            // Reads the first image URL from the mark's JSON image list and keeps
                            // it as a static tip picture. When there is none, MainActivity gets
                            // the string "null" and NewMarkEditActivity's value stays unchanged.
                            Type imageListType = new TypeToken<Collection<MarkDTO.Image>>() {
                            }.getType();
                            List<MarkDTO.Image> mList = JsonUtil.getGSON().fromJson(mark.getImageList(), imageListType);
                            if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(mList.get(0).url)) {
                                MainActivity.collectTipPic = mList.get(0).url;
                                NewMarkEditActivity.collectTipPic = mList.get(0).url;
                            } else {
                                MainActivity.collectTipPic = "null";
                            }
                        }
                    } else {
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("loginPage", "书签详情页收藏点击");
                        MobclickAgent.onEvent(this, "0051", eventMap);
                        startLoginActivity(1, 5);
                    }
                    break;
                case R.id.mark_content_bottom_toolbar_share_ll:
                    shareClick();
                    break;
                case R.id.mark_content_bottom_toolbar_like:
                    clickLike();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An external link is shared as a new Mark that holds only the WebView's current URL;
     * otherwise the loaded mark is shared. Users who are not logged in are sent to login instead.
     */
    public void shareClick() {
        if (ZalteriaApplication.checkLogin()) {
            if (isExternalLink) {//外链分享
                Mark mark = new Mark();
                mark.setUrl(mark_content_detail_wv.getUrl());
                shareMenuDialog = new ShareMenuDailyDialog(this, mark, isExternalLink, fromWhichCode);
                shareMenuDialog.show();
            } else {
                shareMenuDialog = new ShareMenuDailyDialog(this, mark, isExternalLink, fromWhichCode);
                shareMenuDialog.show();
            }

            //用于统计分享的点击
            MobclickAgent.onEvent(this, "0034");
        } else {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("loginPage", "书签详情页分享点击");
            MobclickAgent.onEvent(this, "0051", eventMap);
            startLoginActivity(1, 4);
        }
    }

    /**
     * Tells list screens that the item at position is now collected (collect = 1), matched by
     * article id.
     */
    private void refreshList() {
        DiscoveryViewResponse.ItemCollect collectEvent = new DiscoveryViewResponse.ItemCollect();
        collectEvent.articleId = mark.getArticleId() + "";
        collectEvent.position = position;
        collectEvent.collect = 1;
        BusProvider.getDataBusInstance().post(collectEvent);
    }

    @Override
    public void updateSubscribeStatus(boolean showGuide, Short followed) {
        // The guide is shown at most once: the preference is set right after the first display.
        // The same preference later sends follow clicks in click() to the popup activity.
        if (followed == 1 && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription") && showGuide) {
            showSubscriptionGuide();
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_guide_subscription", true);
        }
        updateBtn(followed);
    }

    /**
     * The two literals must stay equal to followText and followTextUn, because click() reads the
     * state back from this text.
     */
    public void updateBtn(Short followed) {
        if (followed == 1) {
            mark_content_top_url_tv.setText("已关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color_cancel));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
        } else {
            mark_content_top_url_tv.setText("关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
        }
    }


    @Override
    public double getWebViewHeight() {
        // Returns the scaled content height stored by the WebView scroll callback.
        return webViewContentHeight;
    }

    private void showSubscriptionGuide() {
        // A dialog showing the source name in corner brackets; its button only dismisses it.
        final GuideDialog guideDialog = new GuideDialog(PublicMarkContentBaseActivity.this, R.layout.dialog_subscription_guide, 0, 17, null);
        TextView nameView = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_name);
        ImageView guideImage = (ImageView) guideDialog.view.findViewById(R.id.subscription_first_guide_image);
        nameView.setText("「" + mark.getSourceName() + "」");
        TextView subscription_btn = (TextView) guideDialog.view.findViewById(R.id.dialog_subscription_btn);
        subscription_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideDialog.dismiss();
            }
        });
        guideDialog.show();
    }

    protected void getSubSource() {
        // Hides the follow button for users who are not logged in.
        if (!ZalteriaApplication.checkLogin()) {
            mark_content_top_url_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelTimeCount() {
        // time may never have been assigned, hence the null check.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void updateImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Empty in this class.
     */
    @Override
    public void close(boolean share) {
    }

    @Override
    public void loadHtmlComplete(final String textContent) {


    }

    @Override
    public void setCollected(Boolean isCollected) {

    }

    @Override
    public void updateMarkContentHowManyCollect(int collectionNumber) {
    }

    @Override
    public void showTags(List<TagDTO> tags) {
        // A null tag view is tolerated. A null or empty tag list hides the flow layout.
        if (mark_content_bottom_tag_flow == null) return;
        if (tags != null && !tags.isEmpty()) {
            mark_content_bottom_tag_flow.setAdapter(new TagAdapter<TagDTO>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, TagDTO tag) {
                    TextView tv = (TextView) LayoutInflater.from(PublicMarkContentBaseActivity.this)
                            .inflate(R.layout.seach_hot_item_tv, mark_content_bottom_tag_flow, false);
                    // Each tag is shown as "#name", with its id stored as a string in the view's
                    // tag.
                    tv.setText("#" + tag.tagName);
                    tv.setTag(tag.tagId + "");
                    tv.setTextColor(Color.parseColor("#FF7272"));
                    tv.setBackgroundResource(R.drawable.content_tag_bg);
                    return tv;
                }
            });
            mark_content_bottom_tag_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Returns true and does nothing else with the click.
                    return true;
                }
            });
        } else {
            mark_content_bottom_tag_flow.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the whole image just to read its height, and blocks the calling thread; Android
     * does not allow network I/O on the main thread. It returns 0 on any failure: connection
     * errors, non-200 responses, and streams that BitmapFactory cannot decode, whose null result
     * throws and is caught.
     */
    public int getHeight(final String url) {
        int height = 0;
        HttpURLConnection conn = null;
        try {
            URL picUrl = new URL(url);
            conn = (HttpURLConnection) picUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                try {
                    height = BitmapFactory.decodeStream(inputStream).getHeight();
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return height;
    }

    private void showLookImageGuide(final View targetView) {
        // Delayed by one second so targetView has been laid out, because its height is used as the
        // vertical offset of the circular highlight.
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    GuideImageTipView tipView = new GuideImageTipView(PublicMarkContentBaseActivity.this);
                    tipView.setImageView(R.drawable.guide_image_look_image);
                    GuideView.Builder.newInstance(PublicMarkContentBaseActivity.this)
                            .setTargetView(targetView)
                            .setCustomGuideView(tipView)
                            .setDirction(GuideView.Direction.LEFT_TOP)
                            .setShape(GuideView.MyShape.CIRCULAR)
                            .setOnclickExit(true)
                            .setRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 23))
                            .setOffset(-ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), targetView.getHeight())
                            .build()
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void showReadReward(ReadRewardDTO responseDTO) {
        // Delegates to the base class.
        showReadRewardBase(responseDTO);
    }

    @Override
    public void articleContentBottomCount(final ArticleContentBottomCountDTO countDTO) {
        // Runs on the UI thread so it may be called from any thread. The DTO is kept for
        // markAddCategory, and isCollect is taken from it. Each count is shown only when it is
        // above 0, and readCount is the number shown next to the collect icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (countDTO != null) {
                        PublicMarkContentBaseActivity.this.countDTO = countDTO;
                        isCollect = countDTO.isCollect;

                        //转发
                        if (countDTO.shareCount > 0 && mark_content_bottom_toolbar_share_num != null) {
                            mark_content_bottom_toolbar_share_num.setText(StringFormatUtil.numberFormat(countDTO.shareCount) + StringFormatUtil.numberUnitFormat(countDTO.shareCount));
                            mark_content_bottom_toolbar_share_num.setVisibility(View.VISIBLE);
                        }
                        if (countDTO.readCount > 0 && mark_content_nav_addmark_iv_num != null) {
                            mark_content_nav_addmark_iv_num.setText(StringFormatUtil.numberFormat(countDTO.readCount) + StringFormatUtil.numberUnitFormat(countDTO.readCount));
                            mark_content_nav_addmark_iv_num.setVisibility(View.VISIBLE);
                        }
                        if (countDTO.isCollect == 0) {
                            setImageResource(mark_content_nav_addmark_iv, R.drawable.mark_content_nav_addmark);
                        } else {
                            setImageResource(mark_content_nav_addmark_iv, R.drawable.mark_content_nav_addmark_success);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void markAddCategory(final String articleId) {
        // Applies only when the collected article is the one shown, compared as strings, so id 123
        // matches "123".
        if (mark.getArticleId() != null && (mark.getArticleId() + "").equals(articleId)) {
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark_success);
            mark.setCollected((short) 1);
            isCollect = 1;
            markContentPresenter.updateDailyMarkResponse(position, mark);
            refreshList();

            MarkDTO markDTO = MarkCreateUtil.createMarkDTO(mark);
            if (markDTO != null && markDTO.imageList != null && markDTO.imageList.size() > 0 && !TextUtils.isEmpty(markDTO.imageList.get(0).url)) {
                MainActivity.collectTipPic = markDTO.imageList.get(0).url;
            } else {
                MainActivity.collectTipPic = "null";
            }

            // Shows the stored readCount plus one, for example 99 becomes 100. countDTO itself is
            // not changed, so a second call shows the same number.
            if (countDTO != null) {
                mark_content_nav_addmark_iv_num.setText(StringFormatUtil.numberFormat(countDTO.readCount + 1) + StringFormatUtil.numberUnitFormat(countDTO.readCount + 1));
                mark_content_nav_addmark_iv_num.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMarkTipShare(boolean isTop) {
        // The share tip appears at most once per activity, and never while isShowShareComment is
        // set; the comment tip below follows the same rule with its own flag.
        if (!isShowShareComment) {
            if (!uploadReadRewardShare) {
                uploadReadRewardShare = true;
                showShareTip(isTop);
            }
        }
    }

    @Override
    public void showMarkTipComment() {
        if (!isShowShareComment){
            if (!uploadReadRewardComment){
                uploadReadRewardComment = true;
                showCommentTip();
            }
        }
    }

    /**
     * 显示底部商店提示
     */
    private void showSexChangeTip() {
        // Posted so the anchor has been measured before the offsets are computed. Shown while the
        // counter stays below 3, and each display adds 1; clicking the tip sets the counter to 3
        // so it is not shown again. The popup sits above the anchor: popup 200, anchor 100 and 10
        // dp = 30 give a y offset of −330. The x shift is the absolute width difference, moved to
        // the left.
        bottom_fl_shop_ll.post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_bottom_tip_window") < 3) {
                    MarkBottomTipPopupWindow popupWindow = new MarkBottomTipPopupWindow(PublicMarkContentBaseActivity.this);
                    final View contentView = popupWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()), makeDropDownMeasureSpec(popupWindow.getHeight()));
                    int xOffset = Math.abs(popupWindow.getContentView().getMeasuredWidth() - bottom_fl_shop_ll.getWidth());
                    int yOffset = -(popupWindow.getContentView().getMeasuredHeight() + bottom_fl_shop_ll.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                    popupWindow.showAsDropDown(bottom_fl_shop_ll, -xOffset, yOffset, Gravity.START);

                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "mark_bottom_tip_window", SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_bottom_tip_window") + 1);

                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "mark_bottom_tip_window", 3);
                        }
                    });
                }
            }
        });
    }

    /**
     * Bridge methods run on the WebView's JavaScript thread, not the main thread. That is why view
     * and presenter work is posted to the handler or to runOnUiThread, while the plain flags are
     * set directly.
     */
    final class MyJavaScriptInterface extends BaseJavaScriptInterface {
        public MyJavaScriptInterface(Context context, WebView webView) {
            super(context, webView);
        }

        @android.webkit.JavascriptInterface
        public void getMarkContent(final long contentLength) {
            // Lengths of 0 or below are ignored.
            if (contentLength > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        markContentPresenter.getReadLength(contentLength);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void tuiPinIndex() {
            isTuiPin = true;
        }

        @android.webkit.JavascriptInterface
        public void tuiPinIndexBottom() {
            isTuiPinBottom = true;
        }

        @android.webkit.JavascriptInterface
        public void articleExpend() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves the outer view's last offset (expendScrollY) into the WebView and
                    // resets the outer view to the top, so the reading position is kept when the
                    // page expands.
                    mark_content_detail_wv.scrollBy(0, expendScrollY);
                    mark_content_scroll_nsv.scrollTo(0, 0);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void checkIsDelete(final int isDelete) {
            // Only 1 posts the removal event, carrying the article id as a string, or null when
            // the mark has none.
            if (isDelete == 1) {//删除
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getDataBusInstance().post(new MarkRestResponse.RemoveDeleteArticleBusResponse(mark.getArticleId() == null ? null : mark.getArticleId() + ""));
                    }
                });
            }
        }

    }

    /**
     * When the countdown ends, the mark is set to status 1 and its read status is uploaded if it
     * has an article id; ticks do nothing. cancelTimeCount stops it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mark != null) {
                mark.setStatus((short) 1);
                if (mark.getArticleId() != null) {
                    markContentPresenter.uploadReadStatus(mark.getArticleId());
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }

    public class ShowContentAnimator implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // At the end of the animation the WebView is fully opaque and visible, and the outer
            // view is back at the top, since dip2px of 0 is 0.
            mark_content_detail_wv.setAlpha(1);
            mark_content_detail_wv.setVisibility(View.VISIBLE);
            mark_content_scroll_nsv.scrollTo(0, ScreenCalcUtil.dip2px(PublicMarkContentBaseActivity.this, 0));
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    private class GuideDialogListener implements View.OnClickListener {
        private GuideDialog guideDialog;

        public GuideDialogListener(GuideDialog guideDialog) {
            this.guideDialog = guideDialog;
        }

        @Override
        public void onClick(View paramView) {
            // Only the close icon is handled, and it dismisses the dialog only if the dialog is
            // showing; clicks on any other id are ignored.
            switch (paramView.getId()) {
                case R.id.guide_close_page_close_iv:
                    if (guideDialog != null && guideDialog.isShowing()) {
                        guideDialog.dismiss();
                    }
                    break;
            }
        }
    }
}
