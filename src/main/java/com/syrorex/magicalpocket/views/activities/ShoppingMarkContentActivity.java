package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.presenters.ShoppingMarkContentPresenter;
import com.syrorex.magicalpocket.views.adapters.GoodDetailsHorizontalAdapter;
import com.syrorex.magicalpocket.views.adapters.RecommendGoodListAdapter;
import com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShow;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ShareVerticalAnimView;
import com.syrorex.magicalpocket.views.custom_views.ShareVerticalView;
import com.syrorex.magicalpocket.views.custom_views.ShoppingDetailNestedScrollView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayout;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapter;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsTopBarView;
import com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsVideoPlayer;
import com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsVideoView;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowProperty;
import com.syrorex.magicalpocket.views.custom_views.shadow.ShadowViewDrawable;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.custom_views.text_view.RoundBackgroundColorSpan;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountFailDialog;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.syrorex.magicalpocket.views.fragments.ShoppingAskFragment;
import com.syrorex.magicalpocket.views.fragments.ShoppingCommentFragment;
import com.syrorex.magicalpocket.views.fragments.ShoppingDetailFragment;
import com.syrorex.magicalpocket.views.fragments.ShoppingStoreFragment;
import com.syrorex.magicalpocket.views.iviews.ShoppingMarkContentView;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodCommentDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.GoodVideoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.ShoppingStoreDTO__;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宝贝详情
 */

public class ShoppingMarkContentActivity extends BaseActivity implements ShoppingMarkContentView, ShoppingDetailsTopBarView.ClickTopBarListener {

    /**
     * Created in onCreate only when extras exist; every load, buy statistic, shop lookup and
     * delete goes through it, and onStart/onPause call its start and stop.
     */
    public ShoppingMarkContentPresenter markContentPresenter;

    /**
     * The item on screen, null until refreshItemDetail gets one. Its fields are rewritten in place
     * here (numIid, click_url, title, video, comment, coupon state), and the buy and share tasks
     * receive this same object.
     */
    public GoodDTO goodItem;

    /**
     * Launch extras keyed by name, handed to the presenter. itemUrl and hostUserId are read back
     * with toString in many places, so both keys must be present; onCreate only fills them when
     * extras exist.
     */
    Map<String, Object> params;

    /**
     * From the isPersonal extra; when true the collect button always offers delete, and a
     * confirmed delete closes the page.
     */
    public boolean isPersonal;

    //加载动画
    LottieAnimationView animation_view;

    /**
     * Bottom notice strip, filled by setHuangTiaoView from the request made at the end of
     * initView.
     */
    HuangTiaoView huangTiaoView;

    //顶部banner相关
    BaseViewPager mark_content_item_pic_vp;
    RadioGroup mark_content_item_pic_rg;
    GoodImageShow mark_content_item_pic;
    /**
     * Banner pages in display order: the optional video view first, then the main picture, then
     * each small picture. Indices here equal ViewPager page indices and the radio button ids.
     */
    public List<View> mList;

    TextView mark_content_item_title_tv;
    LinearLayout mark_content_item_detail_ll;
    ShareVerticalView shareVerticalView;
    TextView mark_content_item_sale_count_tv;
    TextView mark_content_good_desc;
    WebView mark_content_good_desc_h5;
    LinearLayout mark_content_good_desc_ll;

    LinearLayout mark_content_item_original_price_tv_ll;
    TextView mark_content_item_original_price_tv;
    TextView mark_content_item_final_price_tv;
    TextView mark_list_item_11_priceTitle;

    TextView mark_content_item_coupon_tv;
    TextView mark_content_item_coupon_date_tv;
    LinearLayout mark_content_item_coupon_tv_rl;

    TextView mark_content_item_fanli_tv;
    LinearLayout mark_content_item_fanli_tv_ll;

    LinearLayout mark_content_item_super_gaofan_upgrade_ll;
    SimpleDraweeView mark_content_item_super_gaofan_upgrade_fanli_iv;
    TextView mark_content_item_super_gaofan_upgrade_fanli_tv;
    TextView mark_content_item_super_gaofan_upgrade_go_tv;
    SimpleDraweeView mark_content_item_fanli_iv;

    LinearLayout mark_content_item_sub_tag_ll;               //子标签布局

    private String shopId;                   //店铺Id

    //悬浮标签相关
    ShareVerticalAnimView shareVerticalViewBottom;

    //猜你喜欢底部布局
    LinearLayout recommend_good_container_bottom;

    //bottom
    LinearLayout mark_content_bottom_bar;
    TextView mark_content_bottom_share_tv;
    ImageView mark_content_bottom_addmark_iv;
    TextView mark_content_bottom_price_tv;
    ImageView mark_content_bottom_shop_iv;
    View mark_content_bottom_shop_line;

    //猜你喜欢
    GoodDetailsHorizontalAdapter goodDetailsHorizontalAdapter;
    RecyclerView recommendRecyclerView;
    LinearLayout recommend_good_container;

    RecommendGoodListAdapter recommendGoodListAdapterBottom;
    LoadMoreRecyclerView recommendRecyclerViewBottom;

    //web
    ImageView webView_return_iv;
    RelativeLayout shopping_mark_content_webView_rl;
    com.tencent.smtt.sdk.WebView shopping_mark_content_webView;
    WebSettings settings;
    View shopping_mark_content_top_view;

    //商品详情
    RelativeLayout shopping_mark_content_detal_rl;
    //提问
    RelativeLayout shopping_mark_content_ask_rl;
    //评分
    RelativeLayout shopping_mark_content_ping_ce_rl;
    //评论
    RelativeLayout shopping_mark_content_comment_rl;
    LinearLayout shopping_mark_content_comment_ll;

    //店铺
    RelativeLayout shopping_mark_content_store_rl;

    ShoppingDetailsTopBarView topBarView;
    ShoppingDetailNestedScrollView mark_content_scroll_nsv;
    LinearLayout shopping_mark_ad_ll;
    //拖动后点亮的距离
    private int barItemHeight = 82;
    /**
     * Screen height in pixels, given to the outer scroll view and used as the fixed height of the
     * bottom recommendation list once it holds more than 10 items.
     */
    int screenHeight;

    //评论所在布局的y轴
    float commentLayoutY;
    //宝贝详情所在布局的y轴
    float detailsLayoutY;
    //猜你喜欢所在布局的y轴
    float recommendLayoutY;

    TagFlowLayout mark_content_price_tag_flow;
    FrameLayout hand_animation_fl;
    SimpleDraweeView hand_animation_sd;
    ImageView hand_animation_sd_close_iv;

    /**
     * Rebate amount currently shown in the rebate row; every branch that changes that text updates
     * it, and setItemPic hands it to the full-screen image viewer.
     */
    private double tkPrice;

    /**
     * Time of the last accepted collect tap, used for the one-second debounce in click.
     */
    private long startClickTime;

    ImageView good_details_share_tip_iv;

    /**
     * Counts finished wiggles of the share tip; after the second one the tip hides and this resets
     * to 0.
     */
    private int animNumTip;

    /**
     * Set from bundle.getLong, which yields 0 for a missing key, so it is 0 rather than null when
     * the extra is absent; a nonzero value hides the rebate rows.
     */
    private Long hostUserId;

    /**
     * Only set when the caller passed numIid; stays 0 when the id was parsed from itemUrl, and
     * refreshItemDetail then parses itemUrl again.
     */
    long tempNumIid;

    /**
     * Set after opening the authorization page so the next platform 3 purchase first refetches
     * click_url; cleared only when that refetch succeeds.
     */
    private boolean isIntoAuth;

    /**
     * Link from the last authorization-state response, placed URL-encoded into the authorization
     * page address.
     */
    private String beianLink;

    /**
     * Origin code from the extras, passed to the presenter, the save task and deep links; the
     * value 34 hides the rebate rows.
     */
    private int fromWhichCode;

    /**
     * True while the banner is still mostly uncovered; the scroll listener flips it and onResume
     * picks the status bar mode from it.
     */
    public boolean translucentBar = true;
    //是否使用了高返券
    public boolean useGaofanQuan;
    /**
     * Set once a recommendation page returns more than 10 items; only then do the scroll callbacks
     * toggle nested scrolling of the bottom list.
     */
    public boolean recommendGoodNestedScroll;

    //是否有评论
    public boolean haveComment;

    public short followed = 0;

    /**
     * Built in setItemPic only when the item has a video, otherwise null, which is why pausing and
     * stopping check for null.
     */
    ShoppingDetailsVideoView videoView;

    /**
     * Paging state of the bottom recommendation list; the list, presenter and bottom adapter all
     * share this one instance.
     */
    PageManager pageManager;

    /**
     * Last vertical offset of the outer scroll view, passed to the image viewer when a banner
     * picture is tapped.
     */
    private int scrollYPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras there is nothing to load, so the else branch finishes the activity at
        // once.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            params = new HashMap<>();
            // Bundle.getInt returns 0 for a missing key, so every id key is present in params and
            // defaults to 0.
            params.put("firstCatId", bundle.getInt("firstCatId"));
            params.put("secondCatId", bundle.getInt("secondCatId"));
            params.put("thirdCatId", bundle.getInt("thirdCatId"));
            params.put("qingdanId", bundle.getInt("qingdanId"));
            params.put("mokuaiId", bundle.getInt("mokuaiId"));
            params.put("bangdanId", bundle.getInt("bangdanId"));
            params.put("pindaoId", bundle.getInt("pindaoId"));
            hostUserId = bundle.getLong("hostUserId");
            params.put("hostUserId", hostUserId);
            // String extras default to an empty string, so later toString calls on these entries
            // get text, not null.
            params.put("articleId", bundle.getString("articleId", ""));
            params.put("markId", bundle.getString("markId", ""));
            params.put("position", bundle.getInt("position"));
            params.put("itemUrl", bundle.getString("itemUrl", ""));
            params.put("fromPage", bundle.getString("fromPage", ""));
            params.put("platform", bundle.getInt("platform"));
            params.put("customAdzoneType", bundle.getInt("customAdzoneType"));
            // getLong yields 0 when the extra is missing, so 0 is treated as "not passed".
            long numIid = bundle.getLong("numIid");
            //没有传numIid时从itemUrl解析
            if (numIid == 0 && !TextUtils.isEmpty(params.get("itemUrl").toString())) {
                params.put("numIid", ShoppingMarkContentPresenter.getNumIid(params.get("itemUrl").toString()));
            } else {
                params.put("numIid", numIid);
                tempNumIid = numIid;
            }

            isPersonal = bundle.getBoolean("isPersonal", false);
            fromWhichCode = bundle.getInt("fromWhichCode");

            // params is already filled when the base onCreate runs, and initMaidianParams reads
            // numIid from it.
            super.onCreate(savedInstanceState);
            activity = this;
            setContentView(R.layout.activity_shopping_mark_content);
            // Binds the @OnClick handler click() to the listed view ids.
            ButterKnife.bind(this);

            // Replaces the bundle's fromPage entry with the base class's fromPage value and adds
            // fromPageParams, so the presenter gets both.
            params.put("fromPage", fromPage);
            params.put("fromPageParams", fromPageParams);
            // Order matters: the presenter needs params, getGoods starts the product load,
            // initView hands the presenter the page manager, and only then is the first
            // recommendation page requested; the load-more listener passes true instead.
            markContentPresenter = new ShoppingMarkContentPresenter(this, this, fromWhichCode, params);
            markContentPresenter.getGoods();
            initView();
            markContentPresenter.tuijianGoods(false);
        } else {
            // An empty map keeps params non-null; finish and return skip the animation setup and
            // bus registration below.
            params = new HashMap<>();
            super.onCreate(savedInstanceState);
            activity = this;
            finish();
            return;
        }
        // Reuses the animation composition held by the application; it plays until data, a web
        // page or the no-data path hides it.
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        // Registers the @Subscribe methods at the end of this file on the UI bus; onDestroy
        // unregisters them.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    protected void onResume() {
        // Exactly one base resume variant runs, chosen by translucentBar; any exception is printed
        // instead of thrown.
        try {
            StatusBarUtil.initStatusBar(activity, false);
            if (translucentBar) {
                super.onResumeTanslucentStatusBar();
            } else {
                super.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点参数
     */
    @Override
    public void initMaidianParams() {
        // Tracking parameters carry the numIid from params, which may be the parsed value.
        pageParams.put("numIid", params.get("numIid"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Paired with markContentPresenter.stop() in onPause; exceptions are printed.
            markContentPresenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops the presenter, pauses the video and marks the player's shared state as paused;
            // setItemPic sets it back to the create state.
            markContentPresenter.stop();
            pausePlay();
            ShoppingDetailsVideoPlayer.activityState = ShoppingDetailsVideoPlayer.ACTIVITY_STATE_PAUSE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Stops both auto-scrolling share views and the video before unregistering from the
            // bus; the try keeps super.onDestroy running even if one of these throws.
            shareVerticalView.stopAutoScroll();
            shareVerticalViewBottom.stopAutoScroll();

            if (videoView != null) {
                videoView.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void initView() {
        // Index 1 of getWidthAndHeight is the height; index 0 (the width) sizes the banner below.
        screenHeight = ScreenCalcUtil.getWidthAndHeight(this)[1];
        // Settings for the full-screen web view that noData uses to show the item URL.
        settings = shopping_mark_content_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        // File access stays enabled while file URLs are denied access to other files and to other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        // MyWebViewClient keeps http(s) links in this view, hands other schemes to the system, and
        // hides the loading animation when a page finishes.
        shopping_mark_content_webView.setWebViewClient(new MyWebViewClient());

        // OnScrollChangeListener exists only on API 23 and later; on older versions the return
        // button keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shopping_mark_content_webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Shows the return button once the page is scrolled 200 px down and hides it
                    // above that; the visibility checks skip calls that would change nothing.
                    if (scrollY >= 200 && webView_return_iv.getVisibility() == View.GONE) {
                        webView_return_iv.setVisibility(View.VISIBLE);
                    } else if (scrollY < 200 && webView_return_iv.getVisibility() == View.VISIBLE) {
                        webView_return_iv.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The shadow is 3 dp of translucent black; side value 16 is passed to ShadowProperty as
        // given.
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(Color.parseColor("#33000000"))
                .setShadowRadius(ScreenCalcUtil.dip2px(this, 3))
                .setShadowSide(16);
        ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE, 0, 0);
        ViewCompat.setBackground(mark_content_bottom_bar, shadowViewDrawable);
        // The bottom bar's shadow drawable is drawn on a software layer.
        ViewCompat.setLayerType(mark_content_bottom_bar, ViewCompat.LAYER_TYPE_SOFTWARE, null);

        //设置banner图尺寸
        mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(activity)[0]));

        //猜你喜欢列表
        goodDetailsHorizontalAdapter = new GoodDetailsHorizontalAdapter(this);
        // Both recommendation adapters get this page's class name and tracking params.
        goodDetailsHorizontalAdapter.pageName = getClass().getSimpleName();
        goodDetailsHorizontalAdapter.pageParams = pageParams;
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendRecyclerView.setAdapter(goodDetailsHorizontalAdapter);

        //猜你喜欢列表底部
        recommendGoodListAdapterBottom = new RecommendGoodListAdapter(this, false);
        recommendGoodListAdapterBottom.pageName = getClass().getSimpleName();
        recommendGoodListAdapterBottom.pageParams = pageParams;

        // A two-column staggered grid; nested scrolling starts off so the outer scroll view moves
        // the page, and onScrollToRecommdGood turns it on later.
        recommendRecyclerViewBottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommendRecyclerViewBottom.setNestedScrollingEnabled(false);
        recommendRecyclerViewBottom.setAdapter(recommendGoodListAdapterBottom);
        // Each load-more request asks the presenter for the next page; results arrive in
        // refershRecommendItemList, which appends them.
        recommendRecyclerViewBottom.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                markContentPresenter.tuijianGoods(true);
            }
        });
        pageManager = recommendRecyclerViewBottom.getPageManager();
        // page_num is set to 10 on the list's own manager before that manager is shared.
        pageManager.page_num = 10;
        recommendRecyclerViewBottom.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
        // Hands scrolling back to the outer view when the user scrolls up near the list's top,
        // e.g. offset 15 px and dy -8 turns nested scrolling off; this only applies once
        // recommendGoodNestedScroll is set.
        recommendRecyclerViewBottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果滑动到了顶部，直接把所有事件都传给外层的scrollview
                if (recommendGoodNestedScroll) {
                    if (dy < 0 && recommendRecyclerViewBottom.computeVerticalScrollOffset() <= 20) {
                        recommendRecyclerViewBottom.setNestedScrollingEnabled(false);
                    }
                }
            }
        });

        // Presenter and bottom adapter receive the same manager the list uses, so isLastPage set
        // in refershRecommendItemList is seen by all three.
        markContentPresenter.setManager(pageManager);
        recommendGoodListAdapterBottom.setPageManager(pageManager);

        // The scroll view gets the screen height; its callbacks below drive the top bar, video and
        // section tabs.
        mark_content_scroll_nsv.screenHeight = screenHeight;
        mark_content_scroll_nsv.setScrollListener(new ShoppingDetailNestedScrollView.OnScrollListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Kept so a banner tap can open the image viewer at the current position.
                scrollYPostion = scrollY;
                //标志大图是否被遮住
                if (scrollY < mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.setAlpha(0f);
                    topBarView.setVisibility(View.GONE);
                    // The status bar follows the bar: translucent over the banner, normal once the
                    // bar shows; onResume reuses this flag.
                    translucentBar = true;
                    StatusBarUtil.initStatusBar(activity, true);
                } else if (scrollY > mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight) && scrollY < mark_content_item_pic_vp.getHeight()) {
                    topBarView.setVisibility(View.VISIBLE);
                    topBarView.setAlpha((float) scrollY / mark_content_item_pic_vp.getHeight());
                    translucentBar = false;
                    StatusBarUtil.initStatusBar(activity, false);
                } else {
                    topBarView.setAlpha(1f);
                }

                //如果拖动到大图看不见了，就要停止播放啦
                if (scrollY >= mark_content_item_pic_vp.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    pausePlay();
                }

                // Section tops are read on every scroll because sections appear only after their
                // data loads; a top of 0 is treated as a section not yet present.
                commentLayoutY = shopping_mark_content_comment_ll.getTop();
                detailsLayoutY = shopping_mark_content_detal_rl.getTop();
                recommendLayoutY = recommend_good_container_bottom.getTop();

                // Checks the lowest section first so the deepest section already passed wins; e.g.
                // with recommendations at 4000 and scrollY 3800 (threshold 3754) tab 3 lights. The
                // indices match topBarListener's positions.
                if (recommendLayoutY != 0 && scrollY >= recommendLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(3);
                } else if (detailsLayoutY != 0 && scrollY >= detailsLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(2);
                } else if (commentLayoutY != 0 && scrollY >= commentLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight)) {
                    topBarView.updateUI(1);
                } else {
                    topBarView.updateUI(0);
                }
            }

            @Override
            public void onNotScrollToDetailImage() {

            }

            // Reaching the detail images gives scroll events back to the outer view when the
            // bottom list has its own scrolling.
            @Override
            public void onScrollToDetailImage() {
                if (recommendGoodNestedScroll) {
                    recommendRecyclerViewBottom.setNestedScrollingEnabled(false);
                }
            }

            // Reaching the recommendation list lets the inner list take scroll events, but only
            // when it was given a fixed height.
            @Override
            public void onScrollToRecommdGood() {
                if (recommendGoodNestedScroll) {
                    //这个开关来释放滑动事件
                    recommendRecyclerViewBottom.setNestedScrollingEnabled(true);
                }
            }
        });

        // Tab taps come back to topBarListener; the banner-strip request uses code 6, the same
        // code passed to showBottomHuangTiaoView.
        topBarView.setTopBarListener(this);

        //请求黄条
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(6);
    }

    /**
     * videoView is null when the item has no video, so this is a no-op then.
     */
    public void pausePlay() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void topBarListener(int position) {
        // Each target is the section top minus the bar height, so the section lands just below the
        // bar; e.g. a details top of 2400 and a bar of 246 px scrolls to 2154. fling(y) runs
        // before smoothScrollTo. The tops are the values last read by the scroll listener or the
        // comment fragment's callback.
        if (position == 0) {
            mark_content_scroll_nsv.fling(0);
            mark_content_scroll_nsv.smoothScrollTo(0, 0);
        } else if (position == 1) {
            int y = (int) commentLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(y);
            mark_content_scroll_nsv.smoothScrollTo(0, y);
        } else if (position == 2) {
            int y = (int) detailsLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(y);
            mark_content_scroll_nsv.smoothScrollTo(0, y);
        } else if (position == 3) {
            int y = (int) recommendLayoutY - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), barItemHeight);
            mark_content_scroll_nsv.fling(y);
            mark_content_scroll_nsv.smoothScrollTo(0, y);
        }
    }

    //商品详情
    @Override
    public void refreshItemDetail(GoodDTO goodItem) {
        // Everything is inside one try, so an exception prints and skips the remaining UI steps.
        try {
            // A null item is ignored and the loading animation keeps playing.
            if (goodItem != null) {
                this.goodItem = goodItem;

                // Platform 1 needs store data first; the banner and many fallbacks are filled
                // later in refreshShopInfo.
                if (goodItem.platform == 1) {
                    // Fills a missing numIid from the passed id, or else by parsing itemUrl.
                    if (goodItem.numIid == 0) {
                        if (tempNumIid != 0) {
                            goodItem.numIid = tempNumIid;
                        } else {
                            if (!TextUtils.isEmpty(params.get("itemUrl").toString()))
                                goodItem.numIid = ShoppingMarkContentPresenter.getNumIid(params.get("itemUrl").toString());
                        }
                    }
                    // Falls back to the launch itemUrl when the item has no item_url.
                    String shopUrl = goodItem.item_url;
                    if (TextUtils.isEmpty(goodItem.item_url)) {
                        shopUrl = params.get("itemUrl").toString();
                    }
                    // Swaps a host segment for the mobile detail host, choosing the pattern by
                    // isTmall; String.replace leaves the URL unchanged when the pattern is absent.
                    // The store request's answer arrives in refreshShopInfo.
                    getStoreInfo(goodItem.isTmall == 1 ? shopUrl.replace("detail.tmall", "detail.m.tmall") :
                            shopUrl.replace("item.taobao", "detail.m.tmall"));
                    // The shop button and its divider are hidden on both branches.
                    mark_content_bottom_shop_iv.setVisibility(View.GONE);
                    mark_content_bottom_shop_line.setVisibility(View.GONE);
                } else {
                    mark_content_bottom_shop_iv.setVisibility(View.GONE);
                    mark_content_bottom_shop_line.setVisibility(View.GONE);
                    // Other platforms use the small pictures as detail images when none were sent,
                    // then setDetails(null) builds the detail fragment and may fall back to
                    // noData.
                    if (this.goodItem.goodsDetailArr == null || this.goodItem.goodsDetailArr.isEmpty()) {
                        this.goodItem.goodsDetailArr = new ArrayList<>();
                        if (this.goodItem.small_pic_arr != null && !this.goodItem.small_pic_arr.isEmpty())
                            this.goodItem.goodsDetailArr.addAll(this.goodItem.small_pic_arr);
                    }
                    setDetails(null);
                }
                //有商品数据的时候，隐藏加载动画
                if (haveDataFromService(goodItem)) {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    mark_content_item_detail_ll.setVisibility(View.VISIBLE);
                    //有分享赚
                    if (goodItem.shareIncome > 0) {
                        // Platforms 6 and 7 keep the share views' space with INVISIBLE instead of
                        // showing them.
                        if (goodItem.platform == 7 || goodItem.platform == 6) {
                            shareVerticalView.setVisibility(View.INVISIBLE);
                            shareVerticalViewBottom.setVisibility(View.INVISIBLE);
                        } else {
                            shareVerticalView.setVisibility(View.VISIBLE);
                            shareVerticalViewBottom.setVisibility(View.VISIBLE);
                        }
                        shareVerticalView.setShareIncome(StringFormatUtil.moneyFormat(goodItem.shareIncome));
                        shareVerticalViewBottom.setShareIncome(StringFormatUtil.moneyFormat(goodItem.shareIncome));
                        mark_content_bottom_share_tv.setText("分享赚 ¥" + StringFormatUtil.moneyFormat(goodItem.shareIncome));

                        //前3次进入显示提示
                        int defultInt = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "good_details_share_tip_iv_num");
                        if (defultInt < 3) {
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "good_details_share_tip_iv_num", defultInt + 1);
                            good_details_share_tip_iv.setVisibility(View.VISIBLE);
                            playShareTipAnimation(good_details_share_tip_iv);
                        } else {
                            good_details_share_tip_iv.setVisibility(View.GONE);
                        }
                    } else {
                        shareVerticalView.setVisibility(View.GONE);
                        shareVerticalViewBottom.setVisibility(View.GONE);
                    }

                    // isCollection 1 shows the remove icon; click and the add-category subscriber
                    // keep the flag and icon in step.
                    if (this.goodItem.isCollection == 1) {
                        mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_delete_good);
                    } else {
                        mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_addgood);
                    }

                    // Builds the title as platform badge, a space, a two-character placeholder
                    // drawn as an image, then the title. With a two-character platform name the
                    // badge spans 0–2, the space sits at 2, start is 3 and the image covers 3–5;
                    // without a name the image covers 0–2.
                    if (this.goodItem.isBaoKuan == 1) {
                        //给标题设置标签
                        String platformName = this.goodItem.platformName;
                        //文字的起始点
                        int start = 0;
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        if (!TextUtils.isEmpty(platformName)) {
                            ssb.append(platformName);
                            ssb.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff4c61"), Color.parseColor("#ffffff")),
                                    0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.append(" ");
                            start = 1 + platformName.length();
                        }
                        ssb.append("标签");
                        ssb.setSpan(new CenterImageSpan(activity, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE),
                                start, start + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ssb.append(" " + this.goodItem.title);
                        mark_content_item_title_tv.setText(ssb);
                    } else {
                        // Without the image tag, the title still gets the platform badge when a
                        // platform name exists.
                        String platformName = this.goodItem.platformName;
                        if (!TextUtils.isEmpty(platformName)) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(platformName);
                            ssb.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff4c61"), Color.parseColor("#ffffff")),
                                    0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.append(" " + this.goodItem.title);

                            mark_content_item_title_tv.setText(ssb);
                        } else {
                            mark_content_item_title_tv.setText(this.goodItem.title);
                        }
                    }
                    //只有平台1显示月销量
                    if (this.goodItem.platform == 1) {
                        // The sales label reads from volume only on platform 1; other platforms
                        // hide it with INVISIBLE so the row keeps its height.
                        mark_content_item_sale_count_tv.setText("月销" + this.goodItem.volume + "件");
                    } else {
                        mark_content_item_sale_count_tv.setVisibility(View.INVISIBLE);
                    }
                    // With isCommitVersion set, coupon and rebate amounts become 0, so the coupon
                    // and rebate blocks below stay hidden.
                    if (ZalteriaApplication.isCommitVersion) {
                        this.goodItem.denominations = 0;
                        this.goodItem.tkPrice = 0;
                    }

                    //宝贝介绍
                    if (!TextUtils.isEmpty(this.goodItem.descHtml)) {
                        mark_content_good_desc_ll.setVisibility(View.VISIBLE);
                        android.webkit.WebSettings webSettings = mark_content_good_desc_h5.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        //设置自适应屏幕，两者合用
                        webSettings.setUseWideViewPort(true);
                        //缩放至屏幕的大小
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                        // Remote debugging of web contents is on only when the app is built
                        // debuggable.
                        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

                        mark_content_good_desc_h5.getSettings().setMixedContentMode(
                                android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        mark_content_good_desc_h5.setWebViewClient(new BaseWebViewClient());
                        mark_content_good_desc_h5.setWebChromeClient(new WebChromeClient());
                        //垂直滚动条不显示
                        mark_content_good_desc_h5.setVerticalScrollBarEnabled(false);
                        mark_content_good_desc_h5.setFocusable(false);
                        // The base URL makes relative links in the HTML resolve against
                        // HELP_SERVER_DOMAIN.
                        mark_content_good_desc_h5.loadDataWithBaseURL(Constants.HELP_SERVER_DOMAIN, this.goodItem.descHtml, "text/html", "utf-8", null); // 加载商品描述
                        mark_content_good_desc_h5.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(this.goodItem.goodDesc)) {
                        mark_content_good_desc_ll.setVisibility(View.VISIBLE);
                        mark_content_good_desc.setVisibility(View.VISIBLE);
                        // Plain text description with paragraph spacing; the two values are 12 dp
                        // and 6 dp converted to pixels.
                        StringFormatUtil.setParagraphSpacing(activity, R.drawable.paragraph_space,
                                mark_content_good_desc, goodItem.goodDesc, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 12), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6));
                    } else {
                        mark_content_good_desc_ll.setVisibility(View.GONE);
                    }

                    // Three price layouts: with price_talk the server's arrivalPrice and label are
                    // used; else with hdArrivalContent the activity price or hand price is used;
                    // else the price is worked out here from zk_final_price and the coupon.
                    if (!TextUtils.isEmpty(this.goodItem.price_talk)) {
                        // The struck-through original price shows only when is_orig_price is 1.
                        if (this.goodItem.is_orig_price == 1) {
                            //原价
                            mark_content_item_original_price_tv_ll.setVisibility(View.VISIBLE);
                            mark_content_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(this.goodItem.zk_final_price));
                            mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                            mark_content_item_original_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                        } else {
                            mark_content_item_original_price_tv_ll.setVisibility(View.GONE);
                        }
                        mark_list_item_11_priceTitle.setText(this.goodItem.price_talk);
                        mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                        mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(this.goodItem.arrivalPrice));

                        //红包处理
                        if (this.goodItem.denominations > 0) {
                            mark_content_item_coupon_tv_rl.setVisibility(View.VISIBLE);
                            mark_content_item_coupon_tv.setText("" + StringFormatUtil.moneyFormat(this.goodItem.denominations));
                            if (!TextUtils.isEmpty(this.goodItem.couponDateText)) {
                                mark_content_item_coupon_date_tv.setVisibility(View.VISIBLE);
                                mark_content_item_coupon_date_tv.setText(this.goodItem.couponDateText);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(this.goodItem.hdArrivalContent)) {
                            // In this branch the original price and coupon show only when a coupon
                            // exists.
                            if (this.goodItem.denominations == 0) {//没有红包不显示原价
                                mark_content_item_original_price_tv_ll.setVisibility(View.GONE);
                            } else {//有红包才显示原价
                                mark_content_item_original_price_tv_ll.setVisibility(View.VISIBLE);
                                mark_content_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(
                                        this.goodItem.zk_final_price));
                                mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                                mark_content_item_original_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                                mark_content_item_coupon_tv_rl.setVisibility(View.VISIBLE);
                                mark_content_item_coupon_tv.setText("" + StringFormatUtil.moneyFormat(
                                        this.goodItem.denominations));
                                //红包日期显示
                                if (!TextUtils.isEmpty(this.goodItem.couponDateText)) {
                                    mark_content_item_coupon_date_tv.setVisibility(View.VISIBLE);
                                    mark_content_item_coupon_date_tv.setText(this.goodItem.couponDateText);
                                }
                            }
                            mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                            //如果有到手价，直接写到手价
                            if (this.goodItem.handPrice > 0) {
                                mark_list_item_11_priceTitle.setText("到手价");
                                mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(
                                        this.goodItem.handPrice));
                            } else {
                                mark_list_item_11_priceTitle.setText(this.goodItem.hdArrivalContent);
                                mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(
                                        this.goodItem.hdArrivalPrice));
                            }
                        } else {//都没有返回
                            // No coupon: show handPrice if positive, else zk_final_price, with no
                            // strike-through price.
                            if (this.goodItem.denominations == 0) {//没有红包不显示原价
                                if (this.goodItem.handPrice > 0) {
                                    mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(this.goodItem.handPrice));
                                } else {
                                    mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(this.goodItem.zk_final_price));
                                }

                                mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                            } else {//有红包才显示原价
                                mark_content_item_original_price_tv_ll.setVisibility(View.VISIBLE);
                                mark_content_item_coupon_tv_rl.setVisibility(View.VISIBLE);
                                mark_content_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(
                                        this.goodItem.zk_final_price));
                                mark_content_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                                mark_content_item_original_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                                mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                                if (this.goodItem.handPrice > 0) {
                                    mark_list_item_11_priceTitle.setText("到手价");
                                    mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(this.goodItem.handPrice));
                                } else {
                                    // Final price is zk_final_price minus the coupon via
                                    // subtractNum, e.g. 59.9 with a 10 coupon shows 49.9.
                                    mark_content_item_final_price_tv.setText(StringFormatUtil.moneyFormat(
                                            StringFormatUtil.subtractNum(
                                                    this.goodItem.zk_final_price, this.goodItem.denominations)));
                                }

                                mark_content_item_coupon_tv.setText("" + StringFormatUtil.moneyFormat(
                                        this.goodItem.denominations));
                            }
                        }
                    }

                    // The bottom buy button shows the item's immediateDeposit text.
                    setPlatformStr(mark_content_bottom_price_tv, this.goodItem.immediateDeposit);

                    // The rebate row and the upgrade row show only for a positive tkPrice.
                    if (this.goodItem.tkPrice > 0) {
                        mark_content_item_fanli_tv_ll.setVisibility(View.VISIBLE);
                        User user = ZalteriaApplication.getUser_2();
                        //高佣用户看tkPriceGaoyong，其他看tkPrice
                        if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
                            mark_content_item_fanli_tv.setText("" + this.goodItem.tkPriceGaoyong);
                            setGaoFanView();
                            tkPrice = goodItem.tkPriceGaoyong;
                        } else {
                            mark_content_item_fanli_tv.setText("" + this.goodItem.tkPrice);
                            setGaoFanView();
                            tkPrice = goodItem.tkPrice;
                        }
                        // An optional badge picture from divTkPrice sits beside the rebate amount.
                        if (this.goodItem.divTkPrice != null && !TextUtils.isEmpty(this.goodItem.divTkPrice.pic)) {
                            mark_content_item_fanli_iv.setImageURI(this.goodItem.divTkPrice.pic);
                            mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                        } else {
                            mark_content_item_fanli_iv.setVisibility(View.GONE);
                        }

                        //查询已经选中的高反券
                        if (goodItem.gaofanUseState != 0) {
                            updateUseGaofan(goodItem.gaofanUseState == 2 ? 1 : 0, true);
                            goodItem.gaofanQuanId = "" + goodItem.usedGaofanId;
                        }
                    }

                    //隐藏返利和高返
                    if (((fromWhichCode == 34) || (hostUserId != null && hostUserId !=
                            0)) && !"GoodDefaultListFragment".equals(fromPage)) {
                        mark_content_item_fanli_tv_ll.setVisibility(View.GONE);
                        mark_content_item_super_gaofan_upgrade_ll.setVisibility(View.GONE);
                    }

                    // Platform 1 builds its banner in refreshShopInfo instead, once store pictures
                    // and video are known.
                    if (goodItem.platform != 1)
                        setItemPic();
                    setPriceTagFlow();
                    setCommentData();
                    setItemTag();

                    //活动手
                    GoodDTO.ActivityHand ah = goodItem.activityHand;
                    if (ah != null && !TextUtils.isEmpty(ah.pic) && !TextUtils.isEmpty(ah.clickUrl)) {
                        hand_animation_fl.setVisibility(View.VISIBLE);
                        // Fresco plays an animated picture as soon as it loads.
                        AbstractDraweeController controller =
                                Fresco.newDraweeControllerBuilder()
                                        .setUri(ah.pic)
                                        .setAutoPlayAnimations(true) //设置加载图片完成后是否直接进行播放
                                        .build();
                        hand_animation_sd.setController(controller);

                        hand_animation_sd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Double taps are dropped, and logged-out users go to login
                                // instead of the deep link.
                                if (DoubleClickUtil.isDoubleClick()) {
                                    return;
                                } else if (!ZalteriaApplication.checkLogin()) {
                                    startActivity(new Intent(activity, UserLoginActivity.class));
                                } else {
                                    DeepLinkUtil.openDeepLink(ah.clickUrl, fromWhichCode, fromPage, fromPageParams);
                                }
                            }
                        });

                        hand_animation_sd_close_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hand_animation_fl.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    // Without server data, platform 1 hides every money row and waits for store
                    // data; other platforms go straight to the web page fallback.
                    if (goodItem.platform == 1) {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        //没有详情隐藏所有钱相关
                        mark_content_item_fanli_tv_ll.setVisibility(View.GONE);
                        mark_content_item_super_gaofan_upgrade_ll.setVisibility(View.GONE);
                    } else {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        noData();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wiggles the view around its centre: rotation 0 → -4 → 4 → -4 → 0 degrees at 0, 10, 40, 70
     * and 100 percent of 800 ms. Each end waits 400 ms and raises animNumTip; the first end
     * replays (count 1), the second end (count 2) hides the view 300 ms later and resets the
     * count.
     */
    private void playShareTipAnimation(final View view) {
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -4f),
                Keyframe.ofFloat(.4f, 4f),
                Keyframe.ofFloat(.7f, -4f),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotate);
        // Pivot is taken from the size the view has when the animation starts.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view's own message queue runs the delays, so they are tied to that view.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animNumTip++;
                        if (animNumTip < 2) {
                            playShareTipAnimation(view);
                        } else {
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.GONE);
                                    animNumTip = 0;
                                }
                            }, 300);
                        }
                    }
                }, 400);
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

    /**
     * Shows the coupon-upgrade row from gaofanInfo: picture, text and underlined link are each
     * shown only when present. With no gaofanInfo nothing changes here. updateUseGaofan calls this
     * to restore the server text after a coupon is dropped.
     */
    private void setGaoFanView() {
        GoodDTO.GaofanInfo gaofanInfo = goodItem.gaofanInfo;
        if (gaofanInfo != null) {
            mark_content_item_super_gaofan_upgrade_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gaofanInfo.pic)) {
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(gaofanInfo.pic)
                                .setAutoPlayAnimations(true) //设置加载图片完成后是否直接进行播放
                                .build();
                mark_content_item_super_gaofan_upgrade_fanli_iv.setController(controller);
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_fanli_iv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gaofanInfo.text)) {
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText(gaofanInfo.text);
                // Color.parseColor throws on a malformed color, and the caller's try catches it,
                // leaving the rest of that update undone.
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor(gaofanInfo.color));
                mark_content_item_super_gaofan_upgrade_fanli_tv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_fanli_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gaofanInfo.linkText)) {
                // The link text is underlined by wrapping it in <u> and parsing it as HTML.
                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>" + gaofanInfo.linkText + "</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor(gaofanInfo.linkColor));
                mark_content_item_super_gaofan_upgrade_go_tv.setVisibility(View.VISIBLE);
            } else {
                mark_content_item_super_gaofan_upgrade_go_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One inflated TextView per string in presaleDepositAndDiscountFee; with no tags the flow
     * layout keeps its layout visibility.
     */
    private void setPriceTagFlow() {
        List<String> tagList = goodItem.presaleDepositAndDiscountFee;
        if (tagList != null && !tagList.isEmpty()) {
            TagAdapter tagAdapter = new TagAdapter<String>(tagList) {

                @Override
                public View getView(FlowLayout parent, int position, String entity) {
                    TextView labelView = (TextView) LayoutInflater.from(activity).inflate(R.layout
                            .shop_price_tag_item_tv, mark_content_price_tag_flow, false);
                    labelView.setText(entity);
                    return labelView;
                }
            };
            mark_content_price_tag_flow.setAdapter(tagAdapter);
            mark_content_price_tag_flow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the presenter for store data; any exception while doing so falls back to the web page.
     */
    private void getStoreInfo(String shopUrl) {
        try {
            markContentPresenter.getShopInfo(shopUrl);
        } catch (Exception e) {
            e.printStackTrace();
            noData();
        }
    }

    /**
     * Fallback when no native detail can be shown: hides the share text, restyles the buy button,
     * shows the full-screen web view and loads the launch itemUrl. The loading animation hides
     * when that page finishes.
     */
    private void noData() {
        mark_content_bottom_share_tv.setVisibility(View.GONE);
        mark_content_bottom_price_tv.setBackgroundResource(R.drawable.shopping_content_buy_bg);

        //网页距离顶部一个状态栏高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Top margin of one status bar height keeps the page below the status bar.
        layoutParams.topMargin = ScreenCalcUtil.getStatusBarHeightPixel(activity);
        shopping_mark_content_webView.setLayoutParams(layoutParams);

        shopping_mark_content_webView_rl.setVisibility(View.VISIBLE);
        shopping_mark_content_webView.loadUrl(params.get("itemUrl").toString());
        setPlatformStr(mark_content_bottom_price_tv, goodItem.immediateDeposit);
    }

    @Override
    public void refreshShopInfo(String shopUrl) {
        try {
            if ("ERROR".equals(shopUrl)) {
                setDetails(null);
            } else {
                // The extraction request runs inline in this method with the URL-encoded shop URL;
                // only the UI updates are posted to the main thread.
                final TbkRestResponse.TbHtmlExtractResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).tbHtmlExtract(URLEncoder.encode(shopUrl, "utf-8"));
                // Any code other than 200 skips the store data and goes to setDetails(null).
                if (response.code == HttpURLConnection.HTTP_OK) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Everything below needs shopData except setItemPic, which runs last
                            // even when shopData is null.
                            ShoppingStoreDTO__ shopData = response.data;
                            if (shopData != null) {
                                // shopId is what the shop button in click opens.
                                shopId = shopData.shopId;
                                if (!TextUtils.isEmpty(shopData.shopUrl)) {
                                    // The store card shows only when the store has a URL.
                                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_store_rl, ShoppingStoreFragment.newInstance(shopData));
                                    shopping_mark_content_store_rl.setVisibility(View.VISIBLE);
                                    shopping_mark_content_top_view.setVisibility(View.VISIBLE);

                                }
                                //当没有评论
                                if (!haveComment && shopData.rate != null) {
                                    // An empty totalCount counts as 0.
                                    goodItem.commenttotal = TextUtils.isEmpty(shopData.rate.totalCount) ? 0 : Integer.parseInt(shopData.rate.totalCount);
                                    List<GoodCommentDTO> rateList = new ArrayList<>();
                                    if (shopData.rate.rateList != null && !shopData.rate.rateList.isEmpty()) {
                                        //只保留第一个
                                        GoodCommentDTO rateDTO = new GoodCommentDTO();
                                        rateList.add(rateDTO);

                                        ShoppingStoreDTO__.RateBean.RateListBean rateListBean = shopData.rate.rateList.get(0);

                                        if (!rateListBean.headPic.startsWith("https:")) {
                                            rateDTO.headPic = "https:" + rateListBean.headPic;
                                        } else {
                                            rateDTO.headPic = rateListBean.headPic;
                                        }
                                        rateDTO.userName = rateListBean.userName;
                                        rateDTO.content = rateListBean.content;
                                        if (rateListBean.images != null) {
                                            List<String> images = new ArrayList<>();
                                            for (String imgUrl : rateListBean.images) {
                                                images.add("https:" + imgUrl);
                                            }
                                            rateDTO.images = images;
                                        }
                                    }

                                    goodItem.comment = rateList;
                                    goodItem.keywords = shopData.rate.keywords;
                                    setCommentData();
                                }

                                // The detail fragment gets the store's descUrl; when that is empty
                                // and the item has no pictures, setDetails falls back to noData.
                                setDetails(shopData.descUrl);

                                String videoUrl = shopData.videoUrl;
                                String videoThumbnailURL = shopData.videoThumbnailURL;
                                // A store video becomes a one-entry video list on the item, which
                                // makes isVideo true for setItemPic.
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    //填充数据
                                    GoodVideoDTO.ModelBean modelBean = new GoodVideoDTO.ModelBean();
                                    modelBean.videoUrl = videoUrl;
                                    modelBean.thumbnail = videoThumbnailURL;

                                    List<GoodVideoDTO> videos = new ArrayList<>();
                                    GoodVideoDTO goodVideo = new GoodVideoDTO();
                                    goodVideo.model = modelBean;
                                    videos.add(goodVideo);

                                    goodItem.video = videos;
                                }

                                // Store monthly sales are used only when the server sent no item
                                // data and the platform is 1; an empty count hides the label.
                                if (!haveDataFromService(goodItem) && goodItem.platform == 1) {
                                    //显示月销量
                                    if (TextUtils.isEmpty(shopData.sellCount)) {
                                        mark_content_item_sale_count_tv.setVisibility(View.INVISIBLE);
                                    } else {
                                        mark_content_item_sale_count_tv.setText("月销" + shopData.sellCount + "件");
                                    }
                                }

                                // Without server data, the store fills the picture list and the
                                // title; haveDataFromService stays false because pic and item_url
                                // are not touched.
                                if (!haveDataFromService(goodItem)) {
                                    if (shopData.images != null && !shopData.images.isEmpty()) {
                                        //填充商品数据的预览图
                                        goodItem.small_pic_arr = new ArrayList<>();
                                        for (String imgUrl : shopData.images) {
                                            goodItem.small_pic_arr.add(imgUrl);
                                        }
                                    }

                                    //显示标题
                                    goodItem.title = shopData.title;
                                    // Here the image tag goes at 0–2 with no platform badge in
                                    // front.
                                    if (goodItem.isBaoKuan == 1) {
                                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                                        ssb.append("标签");

                                        ssb.setSpan(new CenterImageSpan(activity, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE),
                                                0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                        ssb.append(" " + shopData.title);
                                        mark_content_item_title_tv.setText(ssb);
                                    } else {
                                        mark_content_item_title_tv.setText(shopData.title);
                                    }

                                    // Without server data, share income is not offered: the share
                                    // text and top share view are hidden and the buy button is
                                    // restyled.
                                    mark_content_bottom_share_tv.setVisibility(View.GONE);
                                    mark_content_bottom_price_tv.setBackgroundResource(R.drawable.shopping_content_buy_bg);

                                    shareVerticalView.setVisibility(View.INVISIBLE);
                                }

                                mark_content_item_detail_ll.setVisibility(View.VISIBLE);

                                if (!haveDataFromService(goodItem)) {
                                    //没有服务端数据时用店铺数据的价格
                                    if (!TextUtils.isEmpty(shopData.priceText)) {
                                        try {
                                            // A priceText that is not a number keeps the old
                                            // zk_final_price, but the raw text is still shown.
                                            goodItem.zk_final_price = Double.parseDouble(shopData.priceText);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        mark_content_item_final_price_tv.setText(shopData.priceText);
                                        mark_content_item_final_price_tv.setVisibility(View.VISIBLE);
                                    }
                                }

                                //问大家
                                setAskInfo(shopData);
                            }

                            //播放相关
                            setItemPic();
                        }
                    });
                } else {
                    setDetails(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否有服务端返回的商品数据
    private boolean haveDataFromService(GoodDTO goodItem) {
        // Server data means both the main picture and item_url are non-empty; several branches
        // switch on this.
        return !TextUtils.isEmpty(goodItem.pic) && !TextUtils.isEmpty(goodItem.item_url);
    }

    private void setAskInfo(ShoppingStoreDTO__ shopData) {
        // Nothing happens without questions; otherwise the question section and the top divider
        // view are shown.
        if (shopData.askAll == null || shopData.askAll.isEmpty())
            return;

        ArrayList<ShoppingStoreDTO__.AskAllBean> askAll = shopData.askAll;
        if (askAll != null && !askAll.isEmpty()) {
            shopping_mark_content_ask_rl.setVisibility(View.VISIBLE);
            shopping_mark_content_top_view.setVisibility(View.VISIBLE);

            ShoppingAskFragment fragment = ShoppingAskFragment.newInstance(askAll, goodItem);
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_ask_rl, fragment);
        }
    }

    //商品详情
    private void setDetails(String descUrl) {
        // The ad slot is replaced on every call, with argument 2.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_ad_rl, MarkContentAdFragment.newInstance(2));

        if (goodItem != null) {
            // The detail fragment gets the detail pictures, item URL, platform and the optional
            // description URL.
            ShoppingDetailFragment fragment = ShoppingDetailFragment.newInstance(goodItem.goodsDetailArr, goodItem.item_url, goodItem
                    .platform, descUrl == null ? null : descUrl);
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_detal_rl, fragment);
        }

        // With no description URL, a missing item, or an item lacking both a main picture and
        // small pictures, leads to the web page fallback.
        if (TextUtils.isEmpty(descUrl)) {
            if (goodItem == null || TextUtils.isEmpty(goodItem.pic) && (goodItem.small_pic_arr == null
                    || goodItem.small_pic_arr.isEmpty())) {
                noData();
            }
        }
    }

    private void setPlatformStr(TextView tv, String text) {
        // Sets the button's text.
        tv.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Matches the coupon page opened with request 1000 in click; a result of 1000 with a
            // non-empty quanId selects that coupon, with isSuper defaulting to 0.
            if (requestCode == 1000 && resultCode == 1000 && data != null) {
                String quanId = data.getStringExtra("quanId");
                int isSuper = data.getIntExtra("isSuper", 0);

                if (!TextUtils.isEmpty(quanId)) {
                    goodItem.gaofanQuanId = quanId;
                    updateUseGaofan(isSuper, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind of the last coupon chosen (0 normal, other values the doubling kind); the link tap
     * reuses it to cancel, and clickBuyGood uses it to pick the comparison price.
     */
    private int isSuper;

    /**
     * 刷新高返的显示
     *
     * @param isSuper       0高佣券，其他为超级高反券
     * @param useGaofanQuan true 使用，false 取消使用
     */
    public void updateUseGaofan(int isSuper, boolean useGaofanQuan) {
        // Saves the choice on the activity and on the item; the purchase flow appends quanId only
        // while useGaofanQuan is true.
        this.useGaofanQuan = useGaofanQuan;
        this.isSuper = isSuper;
        goodItem.useGaofanQuan = useGaofanQuan;
        // Dropping a coupon sends a cancel with usedGaofanId when the server had one in use
        // (gaofanUseState nonzero), else with the locally chosen gaofanQuanId.
        if (!useGaofanQuan) {
            //不使用了请求一下取消
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).cancelGaofan(goodItem.gaofanUseState !=
                    0 ? "" +
                    goodItem.usedGaofanId : goodItem.gaofanQuanId);
        }
        //0 高佣，其他超级高返，提示内容区分
        if (isSuper == 0) {
            //高佣券
            if (useGaofanQuan) {
                //显示高返券
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText("本次将使用1张高返券");
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor("#BFA049"));

                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>不使用</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor("#BFA049"));

                // Using the normal coupon shows tkPriceGaoyong, and the badge falls back to a
                // built-in tag picture when divTkPrice has none.
                mark_content_item_fanli_tv.setText("" + goodItem.tkPriceGaoyong);

                if (goodItem.divTkPrice != null && !TextUtils.isEmpty(goodItem.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                }

                mark_content_item_super_gaofan_upgrade_fanli_iv.setImageResource(R.drawable.open_tao_password_dialog_price_gao_fan2);
                // tkPrice follows the shown amount in every branch.
                tkPrice = goodItem.tkPriceGaoyong;
            } else {
                //不使用高返券
                setGaoFanView();
                // After dropping the normal coupon the base tkPrice is shown whatever the user's
                // gaoyong value.
                mark_content_item_fanli_tv.setText("" + goodItem.tkPrice);
                if (goodItem.divTkPrice != null && !TextUtils.isEmpty(goodItem.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setVisibility(View.GONE);
                }
                tkPrice = goodItem.tkPrice;
            }
        } else {
            // The doubling coupon shows tkPriceSuper with its own colors and picture.
            if (useGaofanQuan) {
                //显示超级高返券
                mark_content_item_super_gaofan_upgrade_fanli_tv.setText("本次将使用1张翻倍券");
                mark_content_item_super_gaofan_upgrade_fanli_tv.setTextColor(Color.parseColor("#A45CDC"));

                mark_content_item_super_gaofan_upgrade_go_tv.setText(Html.fromHtml("<u>不使用</u>"));
                mark_content_item_super_gaofan_upgrade_go_tv.setTextColor(Color.parseColor("#FF7272"));

                mark_content_item_fanli_tv.setText("" + goodItem.tkPriceSuper);
                if (goodItem.divTkPrice != null && !TextUtils.isEmpty(goodItem.divTkPrice.pic)) {
                    mark_content_item_fanli_iv.setImageURI(goodItem.divTkPrice.pic);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                    mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                }
                mark_content_item_super_gaofan_upgrade_fanli_iv.setImageResource(R.drawable.super_gaofan);
                tkPrice = goodItem.tkPriceSuper;
            } else {
                //不使用超级高返券
                setGaoFanView();
                User user = ZalteriaApplication.getUser_2();
                // After dropping the doubling coupon the amount follows the user again: nonzero
                // gaoyong shows tkPriceGaoyong, otherwise tkPrice.
                if (user != null && user.getGaoyong() != null && user.getGaoyong() != 0) {
                    mark_content_item_fanli_tv.setText("" + goodItem.tkPriceGaoyong);
                    if (goodItem.divTkPrice != null && !TextUtils.isEmpty(goodItem.divTkPrice.pic)) {
                        mark_content_item_fanli_iv.setImageURI(goodItem.divTkPrice.pic);
                        mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                    } else {
                        mark_content_item_fanli_iv.setImageResource(R.drawable.gao_yong_tag_image_bai);
                        mark_content_item_fanli_iv.setVisibility(View.GONE);
                    }
                    tkPrice = goodItem.tkPriceGaoyong;
                } else {
                    mark_content_item_fanli_tv.setText("" + goodItem.tkPrice);
                    if (goodItem.divTkPrice != null && !TextUtils.isEmpty(goodItem.divTkPrice.pic)) {
                        mark_content_item_fanli_iv.setImageURI(goodItem.divTkPrice.pic);
                        mark_content_item_fanli_iv.setVisibility(View.VISIBLE);
                    } else {
                        mark_content_item_fanli_iv.setVisibility(View.GONE);
                    }

                    tkPrice = goodItem.tkPrice;
                }
            }
        }
    }

    @OnClick({R.id.good_details_top_return, R.id.mark_content_item_return_iv,
            R.id.mark_content_bottom_addmark_iv, R.id.mark_content_bottom_price_tv,
            R.id.mark_content_item_detail_ll, R.id.mark_content_bottom_share_iv,
            R.id.mark_content_item_fanli_tv_ll, R.id.mark_content_bottom_share_tv,
            R.id.mark_content_item_super_gaofan_upgrade_go_tv, R.id.webView_return_iv,
            R.id.mark_content_bottom_shop_iv, R.id.mark_content_item_share_tip_iv, R.id
            .mark_content_item_share_tip_tv})
    void click(View view) {
        // Any exception in a handler is printed and the tap is ignored.
        try {
            switch (view.getId()) {
                case R.id.mark_content_bottom_shop_iv: {
                    // Needs shopId, which only refreshShopInfo sets; without it the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(shopId)) {
                        OpenTaoBaoJingDongAppUtils.openTaoBaoShop(this, shopId);
                    }
                }
                break;
                case R.id.webView_return_iv:
                case R.id.mark_content_item_return_iv:
                case R.id.good_details_top_return: {
                    // All three return buttons close the page.
                    finish();
                }
                break;
                //只需要隐藏状态就好，当页面跳回的时候不用显示
                case R.id.mark_content_item_share_tip_iv:
                case R.id.mark_content_item_share_tip_tv:
                case R.id.mark_content_bottom_share_iv:
                case R.id.mark_content_bottom_share_tv: {
                    // The tip is hidden only for now; it is not brought back on return.
                    good_details_share_tip_iv.setVisibility(View.GONE);
                    // Logged-out users post a login task carrying the share task so sharing
                    // resumes after login, log an analytics event, then open login.
                    if (!ZalteriaApplication.checkLogin()) {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(goodItem).setContext(this).setMainThread(true)));
                        Map<String, String> mData = new HashMap<>();
                        mData.put("loginPage", "商品详情页分享赚点击");
                        MobclickAgent.onEvent(this, "0051", mData);
                        startLoginActivity(5, 3);
                    } else {
                        runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentShareTask(goodItem).setContext(this));
                    }
                }
                break;
                case R.id.mark_content_bottom_addmark_iv: {
                    //防抖
                    if (System.currentTimeMillis() - startClickTime < 1000) {
                        return;
                    }
                    startClickTime = System.currentTimeMillis();

                    // From the personal page the button only deletes; elsewhere a logged-in user
                    // saves when isCollection is 0 and deletes otherwise.
                    if (isPersonal) {
                        deleteCollectDialog();
                    } else {
                        if (!ZalteriaApplication.checkLogin()) {
                            // Logged out, the save task is posted inside a login task so saving
                            // resumes after login.
                            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(goodItem, fromWhichCode).setContext(this).setMainThread(true)));
                            Map<String, String> mData = new HashMap<>();
                            mData.put("loginPage", "商品详情页点赞点击");
                            MobclickAgent.onEvent(this, "0051", mData);
                            startLoginActivity(5, 2);
                        } else {
                            if (goodItem.isCollection == 0) {
                                runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentSaveTask(goodItem, fromWhichCode).setContext(this));
                            } else {
                                deleteCollectDialog();
                            }
                        }
                    }
                }
                break;
                case R.id.mark_content_bottom_price_tv:
                case R.id.mark_content_item_detail_ll: {
                    // Double taps are dropped before the purchase flow starts.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    clickBuyGood();
                }
                break;
                case R.id.mark_content_item_fanli_tv_ll: {
                    MobclickAgent.onEvent(this, "0043");
                    // The rebate row opens a fixed help page.
                    Intent intent = new Intent(this, SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.PUB_FANXIAN_DETAIL);
                    startActivity(intent);
                }
                break;
                case R.id.mark_content_item_super_gaofan_upgrade_go_tv: {
                    //点击了不使用高返券或者使用高返券
                    if (useGaofanQuan) {
                        updateUseGaofan(isSuper, false);
                    } else {
                        //跳转高返券介绍
                        if (goodItem != null && goodItem.gaofanInfo != null && !TextUtils.isEmpty(goodItem.gaofanInfo.linkAndroid)) {
                            String linkAndroid = goodItem.gaofanInfo.linkAndroid;
                            if (linkAndroid.startsWith("http")) {
                                Intent intent = new Intent(this, SimpleHtmlActivity.class);
                                intent.putExtra("url", linkAndroid);
                                startActivityForResult(intent, 1000);
                            } else {
                                //自定义scheme
                                DeepLinkUtil.openDeepLink(linkAndroid, 30, getClass().getSimpleName(), null);
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickBuyGood() {
        // Logs the purchase event and, without server data, buys through the launch itemUrl as
        // click_url.
        MobclickAgent.onEvent(this, "0070");
        if (goodItem != null) {
            if (!haveDataFromService(goodItem)) {
                goodItem.click_url = params.get("itemUrl").toString();
            }

            // Platform 3 first checks authorization state on a worker thread; the check result
            // then drives the UI thread either to the authorization page or to the purchase.
            if (goodItem.platform == 3) {
                // Logged out here, login opens with no deferred task, so the user taps buy again
                // afterwards.
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> mData = new HashMap<>();
                    mData.put("loginPage", "商品详情页立即购买点击");
                    MobclickAgent.onEvent(this, "0051", mData);
                    startLoginActivity(5, 1);
                } else {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Authorization state is fetched with code 6; a null or non-200 answer
                            // ends the flow silently.
                            JdRestResponse.PddShouquanResponse pddShouquan = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(6);
                            if (pddShouquan != null && pddShouquan.code == HttpURLConnection.HTTP_OK && pddShouquan.data != null) {
                                final Integer isBeian = pddShouquan.data.getInteger("isBeian");
                                beianLink = pddShouquan.data.getString("beianLink");

                                // The UI step is skipped when the page is finishing.
                                if (activity != null && !activity.isFinishing()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //未备案
                                            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                                                //进行备案或授权，跳转到授权页面
                                                String h5Url = Constants.APP_PDD_AUTH_INDEX + "?beianLink=" + EncodeUtil.urlEncode(beianLink)
                                                        + "&numIid=" + goodItem.numIid;
                                                Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                                                intent.putExtra("url", h5Url);
                                                intent.putExtra("listType", 6);
                                                activity.startActivity(intent);

                                                isIntoAuth = true;
                                            } else {
                                                //是否有高返券的参数quanId
                                                String quanId = useGaofanQuan ? "&quanId=" + goodItem.gaofanQuanId : "";
                                                if (haveDataFromService(goodItem)) {
                                                    // pddBijia 1 opens a comparison deep link with code
                                                    // 46 and a yuanTkPrice parameter.
                                                    if (goodItem.pddBijia == 1) {
                                                        User dbUser = DataCenter.getUserDbSource(ZalteriaApplication.getContext())
                                                                .loadUserInfoByUserid();
                                                        // Here only a stored gaoyong of exactly 1 picks the
                                                        // higher amount.
                                                        int gaoyong = dbUser != null && dbUser.getGaoyong() != null ? dbUser.getGaoyong() : 0;

                                                        String yuanTkPrice = "";
                                                        // With coupon kind 0, a used coupon sends
                                                        // tkPriceGaoyong; unused, the user's gaoyong
                                                        // decides. E.g. tkPrice 1.2, tkPriceGaoyong 1.5, no
                                                        // coupon, gaoyong 1 gives "&yuanTkPrice=1.5". Kind
                                                        // nonzero with a coupon sends tkPriceSuper.
                                                        if (isSuper == 0) {
                                                            yuanTkPrice = useGaofanQuan ? "&yuanTkPrice=" + goodItem.tkPriceGaoyong : (gaoyong == 1 ? "&yuanTkPrice="
                                                                    + goodItem.tkPriceGaoyong : "&yuanTkPrice=" + goodItem.tkPrice);
                                                        } else {
                                                            yuanTkPrice = useGaofanQuan ? "&yuanTkPrice=" + goodItem.tkPriceSuper : (gaoyong == 1 ? "&yuanTkPrice="
                                                                    + goodItem.tkPriceGaoyong : "&yuanTkPrice=" + goodItem.tkPrice);
                                                        }

                                                        DeepLinkUtil.openDeepLink(Constants.PIN_DUO_DUO_BIJIA + "?itemid=" + goodItem.numIid +
                                                                yuanTkPrice + quanId, 46, fromPage, fromPageParams);
                                                    } else {
                                                        // After the authorization page, the link is
                                                        // refetched by item_url on another worker thread;
                                                        // the purchase opens and isIntoAuth clears only when
                                                        // that fetch returns 200 with data.
                                                        if (isIntoAuth) {
                                                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    MarkRestResponse.GetGoodsResponse goodsResponse = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getGoodsSync(null, goodItem.item_url, null);
                                                                    if (goodsResponse != null && goodsResponse.code == HttpURLConnection.HTTP_OK && goodsResponse.data != null) {
                                                                        goodItem.click_url = goodsResponse.data.click_url;
                                                                        runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                                                                                Long.parseLong(params.get("hostUserId").toString())).setContext((activity)));
                                                                        isIntoAuth = false;
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                                                                    Long.parseLong(params.get("hostUserId").toString())).setContext((activity)));
                                                        }
                                                    }

                                                } else {
                                                    // Without server data the shop helper opens
                                                    // click_url, which is the launch itemUrl here.
                                                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, activity, goodItem.click_url, goodItem.click_url, ShoppingMarkContentPresenter.taobaoAdzone,
                                                            markContentPresenter.buyId,
                                                            Long.parseLong(params.get("hostUserId").toString()));
                                                }
                                                // Purchase statistics are uploaded on the
                                                // non-authorization path.
                                                markContentPresenter.uploadClickBuyStats();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            } else {
                // Logged out on other platforms, the purchase task is posted inside a login task
                // so buying resumes after login.
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                            Long.parseLong(params.get("hostUserId").toString())).setContext(ShoppingMarkContentActivity.this).setMainThread(true)));

                    Map<String, String> mData = new HashMap<>();
                    mData.put("loginPage", "商品详情页立即购买点击");
                    MobclickAgent.onEvent(this, "0051", mData);
                    startLoginActivity(5, 1);
                } else {
                    if (haveDataFromService(goodItem)) {
                        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();

                        boolean shouldChange = false;
                        if (user != null) {
                            // The bind prompt needs a stored user, platform 1, preference
                            // goods_content_show_bind_tb equal to 1, an empty specialId and
                            // isToTaobaoShouquan equal to 1.
                            shouldChange = goodItem.platform == 1 && SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "goods_content_show_bind_tb")
                                    == 1 && TextUtils.isEmpty(user.getSpecialId()) && user.getIsToTaobaoShouquan() == 1;
                        }
                        //没有绑定淘宝时弹框让用户绑定
                        if (shouldChange && !ZalteriaApplication.isJumpOver) {
                            BindTBAccountDialog dialog = new BindTBAccountDialog(activity, 1);
                            dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                                @Override
                                public void closeListener() {
                                    ZalteriaApplication.isJumpOver = true;
                                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                                            Long.parseLong(params.get("hostUserId").toString())).setContext(activity));
                                }
                            });
                            dialog.show();
                            // Statistics are uploaded before returning, since the purchase itself
                            // waits for the dialog.
                            markContentPresenter.uploadClickBuyStats();
                            return;
                        }

                        runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                                Long.parseLong(params.get("hostUserId").toString())).setContext(activity));
                    } else {
                        // Without server data, platform 1 opens the item by numIid and other
                        // platforms open click_url.
                        if (goodItem.platform == 1) {
                            OpenTaoBaoJingDongAppUtils.openTaoBaoGoodDetails(this, goodItem.numIid + "");
                        } else {
                            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodItem.platform, this, goodItem.click_url, goodItem.click_url, ShoppingMarkContentPresenter.taobaoAdzone,
                                    markContentPresenter.buyId,
                                    Long.parseLong(params.get("hostUserId").toString()));
                        }

                    }
                    markContentPresenter.uploadClickBuyStats();
                }
            }
        }
    }

    /*删除取消*/
    private void deleteCollectDialog() {
        // Confirmation dialog for removing the item from the collection.
        final SimpleDialog simpleDialog = new SimpleDialog(ShoppingMarkContentActivity.this, R.layout.dialog_delete_cancle);

        TextView delete_tv = (TextView) simpleDialog.view.findViewById(R.id.delete_tv);
        TextView cancel_tv = (TextView) simpleDialog.view.findViewById(R.id.cancel_tv);

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The icon and flag are reset right after the presenter's deleteGood call,
                    // without waiting for its result; from the personal page the activity then
                    // closes.
                    mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_addgood);
                    markContentPresenter.deleteGood();
                    goodItem.isCollection = 0;
                    simpleDialog.dismiss();
                    //从个人页进入时删除后关闭页面
                    if (isPersonal) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleDialog.dismiss();
            }
        });

        simpleDialog.show();
    }

    private void setCommentData() {
        // A non-empty comment list shows the comment section and tab and sets haveComment, which
        // stops refreshShopInfo from replacing these comments.
        if (goodItem.comment != null && goodItem.comment.size() > 0) {
            haveComment = true;
            shopping_mark_content_comment_rl.setVisibility(View.VISIBLE);
            shopping_mark_content_top_view.setVisibility(View.VISIBLE);
            topBarView.setCommentVisible();

            ShoppingCommentFragment fragment = ShoppingCommentFragment.newInstance(goodItem);
            fragment.setListener(new ShoppingCommentFragment.OnVisibleListener() {
                @Override
                public void visibleListener() {
                    // Once the comment fragment reports it is visible, its y becomes the tab's
                    // scroll target; the scroll listener later reads getTop instead.
                    commentLayoutY = shopping_mark_content_comment_ll.getY();
                }
            });
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.shopping_mark_content_comment_rl, fragment);
        } else {
            haveComment = false;
            topBarView.setCommentGone();
        }
    }

    public boolean isVideo() {
        // True only when the first video entry has a model with a non-empty videoUrl.
        return goodItem.video != null && goodItem.video.size() > 0 && goodItem.video.get(0) != null && goodItem.video.get(0).model != null
                && !TextUtils.isEmpty(goodItem.video.get(0).model.videoUrl);
    }

    public void setItemPic() {
        // Rebuilds the banner from scratch each call: video page first, then the main picture,
        // then every small picture, each picture view tagged with its URL for the image viewer.
        mList = new ArrayList<>();

        if (isVideo()) {
            GoodVideoDTO.ModelBean video = goodItem.video.get(0).model;
            //没有封面时用商品图
            if (video.thumbnail == null) {
                video.thumbnail = "";
            }

            if (TextUtils.isEmpty(video.thumbnail)) {
                if (!TextUtils.isEmpty(goodItem.pic)) {
                    video.thumbnail = goodItem.pic;
                } else if (goodItem.small_pic_arr != null && !goodItem.small_pic_arr.isEmpty()) {
                    video.thumbnail = goodItem.small_pic_arr.get(0);
                }
            }

            videoView = new ShoppingDetailsVideoView(this);
            videoView.setModel(video);
            // The player's shared state is set to create when a video page is built; onPause sets
            // it to paused.
            ShoppingDetailsVideoPlayer.activityState = ShoppingDetailsVideoPlayer.ACTIVITY_STATE_CREATE;
            mList.add(videoView);
        }
        if (!TextUtils.isEmpty(goodItem.pic)) {
            SimpleDraweeView imageView = new SimpleDraweeView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageURI(Uri.parse(goodItem.pic));
            mList.add(imageView);
            imageView.setTag(goodItem.pic);
        }
        if (goodItem.small_pic_arr != null) {
            for (String url : goodItem.small_pic_arr) {
                SimpleDraweeView imageView = new SimpleDraweeView(activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setImageURI(Uri.parse(url));
                mList.add(imageView);
                imageView.setTag(url);
            }
        }

        //大图查看
        mark_content_item_pic.initData(goodItem, tkPrice, Long.parseLong(params.get("hostUserId").toString()));
        mark_content_item_pic.setGoodImageShowPageChangeListener(new GoodImageShow.GoodImageShowPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                // Viewer indices skip the video page, so one is added back, e.g. viewer page 1
                // selects banner page 2 when there is a video.
                mark_content_item_pic_vp.setCurrentItem(isVideo() ? position + 1 : position);
            }
        });

        for (int i = 0; i < mList.size(); i++) {
            // Every page except the video opens the viewer; with video, pic and two small
            // pictures, tapping banner page 2 opens viewer index 1.
            if (!(isVideo() && i == 0)) {
                mList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mark_content_item_pic.show(isVideo() ? mList.indexOf(v) - 1 : mList.indexOf(v), v.getTag().toString(), scrollYPostion);
                    }
                });
            }
        }
        //圆点
        if (mList.size() >= 2) {//至少2张才显示小圆点
            if (mark_content_item_pic_rg.getChildCount() > 0) {
                mark_content_item_pic_rg.removeAllViews();
            }
            mark_content_item_pic_rg.setVisibility(View.VISIBLE);
            for (int i = 0; i < mList.size(); i++) {
                RadioButton rb = new RadioButton(activity);
                rb.setButtonDrawable(R.drawable.shopping_banner_bg_select);
                rb.setId(i);
                rb.setPadding(ScreenCalcUtil.dip2px(activity, 9), 0, 0, 0);
                mark_content_item_pic_rg.addView(rb);
            }
            mark_content_item_pic_rg.check(0);
        } else {
            mark_content_item_pic_rg.setVisibility(View.GONE);
        }

        ThemePagerAdapter adapter = new ThemePagerAdapter(mList);
        mark_content_item_pic_vp.setAdapter(adapter);

        // On selecting a picture page the video pauses and the viewer's current picture follows;
        // selecting the video page only moves the dot.
        mark_content_item_pic_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    mark_content_item_pic_rg.check(i);
                    //切到图片页时暂停视频并更新当前大图
                    if ((isVideo() && i != 0) || !isVideo()) {
                        if (isVideo()) {
                            pausePlay();
                        }

                        View view = mList.get(i);
                        if (view instanceof SimpleDraweeView) {
                            mark_content_item_pic.setCurrentBitMap(view.getTag().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps every page alive; for a single page the limit is 0, which ViewPager raises to its
        // minimum of 1.
        mark_content_item_pic_vp.setOffscreenPageLimit(mList.size() - 1);
    }

    public void setItemTag() {
        // Shows each tag as "#name" with its id stored in the view tag; removeAllViews prevents
        // duplicates when called again.
        if (goodItem.tagList != null && !goodItem.tagList.isEmpty()) {
            mark_content_item_sub_tag_ll.setVisibility(View.VISIBLE);
            mark_content_item_sub_tag_ll.removeAllViews();
            List<GoodDTO.GoodTag> tagList = goodItem.tagList;
            for (int i = 0; i < tagList.size(); i++) {
                TextView tv = new TextView(activity);
                tv.setTextColor(Color.parseColor("#FF7272"));
                tv.setTextSize(12);
                tv.setText("#" + tagList.get(i).tagName);
                tv.setBackgroundResource(R.drawable.card_sub_tag_bg);
                tv.setTag(tagList.get(i).id + "");
                tv.setPadding(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px
                        (ZalteriaApplication.getContext(), 2), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5),
                        ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));//4个参数按顺序分别是左上右下
                tv.setLayoutParams(layoutParams);
                mark_content_item_sub_tag_ll.addView(tv);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag tap opens ThemeMarkListActivity with type 2 and the tag id as key.
                        Intent intent = new Intent(activity, ThemeMarkListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("key", v.getTag().toString());
                        activity.startActivity(intent);
                    }
                });
            }
        } else {
            mark_content_item_sub_tag_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void refershRecommendItemList(final GoodListDTO goodListDTO) {
        // Runs on the UI thread; an empty or missing page changes nothing, so the sections stay
        // hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<GoodDTO> rankings = goodListDTO.list;
                if (rankings != null && !rankings.isEmpty() && rankings.size() > 0) {
                    topBarView.setRecommendVisible();

                    // Both recommendation containers appear 500 ms after the data arrives.
                    recommend_good_container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recommend_good_container.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                    // Pages are appended to both adapters, so load-more results add to earlier
                    // ones.
                    goodDetailsHorizontalAdapter.goodDTOS.addAll(rankings);
                    goodDetailsHorizontalAdapter.notifyDataSetChanged();

                    recommend_good_container_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recommend_good_container_bottom.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                    // isLastPage is true only when the flag is exactly 1.
                    pageManager.isLastPage = goodListDTO.isLastPage == 1;
                    recommendGoodListAdapterBottom.goodDTOS.addAll(rankings);
                    recommendRecyclerViewBottom.notifyFinish();

                    //设置recyclerview的高度触发滑动事件
                    if (rankings.size() > 10) {
                        recommendGoodNestedScroll = true;
                        recommendRecyclerViewBottom.setVerticalScrollBarEnabled(true);
                        recommendRecyclerViewBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                screenHeight));
                    } else {
                        recommendRecyclerViewBottom.setVerticalScrollBarEnabled(false);
                    }

                }
            }
        });
    }

    @Override
    public void setHuangTiaoView(List<ListAppHuangTiaoItemDTO> huangTiaoList) {
        // Shows the strip with code 6, the same code used for the request in initView.
        huangTiaoView.showBottomHuangTiaoView(huangTiaoList, 6);
    }

    /**
     * Web client of the fallback web view: keeps http and https in the view, hands other schemes
     * to the system, and skips the usual page handling for two cart page URLs.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String s) {
            try {
                // Returning false lets the web view load http and https URLs itself.
                if (s.startsWith("http")) {
                    return false;
                }
                try {
                    // Other schemes open through ACTION_VIEW in a new task; failures, such as no
                    // app handling the scheme, are swallowed and true keeps the web view from
                    // loading them.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(s);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            return true;
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            // For the two cart URLs the base onPageStarted is not called.
            if (!TextUtils.isEmpty(url) && (url.contains("https://h5.m.taobao" +
                    ".com/awp/base/cart.htm") || url.contains(
                    "https://h5.m.taobao.com/mlapp/cart.html"))) {
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            // For the two cart URLs the base onPageFinished is not called and the loading
            // animation is left as is.
            if (!TextUtils.isEmpty(url) && (url.contains("https://h5.m.taobao" +
                    ".com/awp/base/cart.htm") || url.contains(
                    "https://h5.m.taobao.com/mlapp/cart.html"))) {
            } else {
                //隐藏加载动画
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            // Load errors are only logged, with the description and error code.
            LogUtil.e(s + "\n" + i);
        }
    }

    protected void setVisibility(View view, int visibility) {
        // Null-safe visibility setter.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setText(TextView view, String text) {
        // Null-safe text setter.
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * The details tab is hidden when the detail fragment reports no pictures.
     */
    @Subscribe
    public void goodDetailNoPicsResponse(MarkRestResponse.GoodDetailNoPicsResponse response) {
        //隐藏详情
        topBarView.setDetailsGone();
    }

    //设置打开淘宝授权返回信息
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        // The response code is compared as the string "200"; only responses with fromClass 1 show
        // a toast or a failure dialog.
        if ("200".equals(response.code)) {
            if (response.fromClass == 1) {
                ToastFactory.showBindTBToast();
            }
        } else {
            if (response.fromClass == 1) {
                BindTBAccountFailDialog failDialog = new BindTBAccountFailDialog(this, response);
                failDialog.show();
            }
        }
        // 300 ms later the purchase resumes for fromClass 1 whether binding succeeded or not, as
        // long as an item is loaded; the Handler posts to the looper of the thread that received
        // the event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //绑定后继续购买流程
                if (response.fromClass == 1 && goodItem != null) {
                    runOnUiThread(new ShoppingMarkContentPresenter.ShoppingMarkContentOpenTaobaoTask(goodItem, goodItem.platform, goodItem.click_url, goodItem.item_url, markContentPresenter.buyId,
                            Long.parseLong(params.get("hostUserId").toString())).setContext(activity));
                }
            }
        }, 300);
    }

    @Subscribe
    public void markAddCategoryResponse(CategoryViewResponse.MarkAddCategoryCollectResponse response) {
        try {
            // A collect event marks this page's item as collected only when its item_url matches.
            if (goodItem != null && response.item_url.equals(goodItem.item_url)) {
                mark_content_bottom_addmark_iv.setImageResource(R.drawable.mark_content_delete_good);
                goodItem.isCollection = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void markAddCategoryResponse(MarkViewResponse.ShowGoodDetailsBannerResponse response) {
        // The ad container stays hidden until this event arrives.
        shopping_mark_ad_ll.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void goneHandAnimationResponse(MarkViewResponse.GoneHandAnimationResponse response) {
        // Hides the floating promotion, the same as its close icon.
        hand_animation_fl.setVisibility(View.GONE);
    }
}
