/*
 * Shows a two-pane picker: a vertical list of group titles on the left and a three-column grouped
 * grid on the right, with an ad slot filled asynchronously. setData must run before anything else,
 * because it builds both adapters that setSelect and the scroll listeners read. Tapping a left row
 * scrolls the grid to that group's header. Scrolling the grid moves the left highlight, with
 * lastGroupPosition as the shared record of the highlighted row. After the right list is built, an
 * ad is fetched off the view's thread and posted back to show a web page, an image or an
 * ad-network banner.
 */
package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface1;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient1;
import com.syrorex.magicalpocket.views.custom_views.RecyclerViewHeader;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;

public class ScrollRecyclerView extends LinearLayout implements MyAdManager.AdActionListener, UnifiedBannerADListener {

    private Context context;
    private final RecyclerView leftView;
    private final RecyclerView rightView;
    public BaseViewAdapter leftAdapter;
    RightRecyclerViewAdapter rightRecyclerViewAdapter;
    RecyclerViewHeader right_view_header;
    SimpleDraweeView ad_image_iv;
    WebView ad_image_wv;
    private BindData data;
    public RecyclerView.RecycledViewPool mSharedPool = new RecyclerView.RecycledViewPool();
    /**
     * Group whose left row is currently highlighted by grid scrolling; -1 means none yet, so the
     * first change has no old row to repaint.
     */
    private int lastGroupPosition = -1;

    FrameLayout ad_csj_fl;

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this LinearLayout, so the left and right lists sit side by side
     * in horizontal order.
     */
    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        //横向排列
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.search_scroll, this);
        leftView = findViewById(R.id.left_view);
        rightView = findViewById(R.id.right_view);
        right_view_header = findViewById(R.id.right_view_header);
        ad_image_iv = findViewById(R.id.ad_image_iv);
        ad_image_wv = findViewById(R.id.ad_image_wv);
        ad_csj_fl = findViewById(R.id.ad_csj_fl);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollRecyclerView, defStyleAttr, 0);
        typedArray.recycle();
    }

    /**
     * Needs setData to have run, since leftAdapter and rightRecyclerViewAdapter are created there.
     * The group index is mapped to the grid's adapter position of that group's header, which is
     * then pinned to the top. For example, if group 2's header sits at grid position 9, the grid
     * scrolls so item 9 is at offset 0.
     */
    public void setSelect(int position) {
        leftAdapter.setSelectPosition(position);
        GridLayoutManager rightLayoutManager = (GridLayoutManager) rightView.getLayoutManager();
        int index = rightRecyclerViewAdapter.getPositionForGroupHeader(position);
        /**
         * item 的定位：scrollToPositionWithOffset()方法会把设定的item显示在显示区域的顶部
         * 第一个参数是要显示在顶部的item的position
         * 第二个参数是其顶部距离RecyclerView顶部的距离
         */
        rightLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Rebuilds both adapters from the same BindData and, through initRightList, starts a new ad
     * fetch, so each call issues one ad request.
     */
    public void setData(BindData data) {
        this.data = data;
        initLeftList();
        initRightList();
    }

    /**
     * 初始化左边部分
     */
    private void initLeftList() {
        // Each row's look is delegated to BindData: bindLeftView first, then exactly one of
        // bindSelectStatus or bindDefaultStatus, depending on whether the row is the adapter's
        // selected position.
        leftAdapter = new BaseViewAdapter(context, data.getLeftData()) {
            @Override
            protected void bind(BaseHolder holder, final int position) {
                data.bindLeftView(holder, position, data.getLeftData().get(position));
                if (position == getSelectPosition()) {
                    data.bindSelectStatus(holder, position, data.getLeftData().get(position));
                } else {
                    data.bindDefaultStatus(holder, position, data.getLeftData().get(position));
                }
                // The row's position is captured when it is bound, and a tap routes through
                // setSelect so the grid follows the left list.
                holder.itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setSelect(position);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return data.getLeftLayoutId();
            }
        };
        leftView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        leftView.setAdapter(leftAdapter);

        /**
         * 1、左视图滑动，右视图不动
         */
        final RecyclerView.OnScrollListener leftScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Whenever the last left row is visible after a scroll, the list is nudged 50
                // pixels further down, so the final title is not left flush with the bottom edge.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastItemPosition == data.getLeftData().size() - 1) {
                    //向上微移
                    leftView.smoothScrollBy(50, 50);
                }
            }
        };
        leftView.addOnScrollListener(leftScrollListener);
    }


    /**
     * 初始化右边部分
     */
    private void initRightList() {
        // The grouped grid manager gets the adapter as well as the column count of 3, so grid
        // layout follows the adapter's grouping.
        rightRecyclerViewAdapter = new RightRecyclerViewAdapter(context, data.getRightData());
        GroupedGridLayoutManager rightLayoutManager = new GroupedGridLayoutManager(getContext(), 3, rightRecyclerViewAdapter);
        rightView.setLayoutManager(rightLayoutManager);
        rightView.setAdapter(rightRecyclerViewAdapter);
        /**
         * 2、右视图滑动到不同的组，左视图滑动定位到指定组的标题
         */
        rightView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible grid item decides the current group. For example, with
                // lastGroupPosition 1 and first visible item 7 belonging to group 2, the left list
                // scrolls to row 2, rows 1 and 2 are rebound so their selected and default styles
                // swap, and lastGroupPosition becomes 2. While the group stays the same, nothing
                // is redrawn.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int index = layoutManager.findFirstVisibleItemPosition();
                int groupPosition = rightRecyclerViewAdapter.getGroupPositionForPosition(index);
                if (groupPosition != lastGroupPosition) {
                    leftView.scrollToPosition(groupPosition);
                    //改变选中的item
                    leftAdapter.selectPosition = groupPosition;
                    //改变选中的item和没选中之前的item的显示背景
                    if (lastGroupPosition >= 0)
                        leftAdapter.notifyItemChanged(lastGroupPosition);
                    leftAdapter.notifyItemChanged(groupPosition);
                    //把当前组的position赋值给lastGroupPosition，以方便下次滑动时取消其背景，显示为默认背景
                    lastGroupPosition = groupPosition;
                }
            }
        });
        // The header is attached only after the adapter and layout manager are set on rightView.
        right_view_header.attachTo(rightView);

        initAd();
    }

    /**
     * The request runs through ThreadManager rather than on the calling thread. Any failure,
     * including a null response, is printed and leaves the ad area as it is. Only a response code
     * equal to HTTP_OK (200) reaches showAd.
     */
    private void initAd() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MeiwuRestResponse.MeiWuArticleBottomAdResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).searchTopAd();
                    ArticleBottomAdDTO data = response.data;
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        showAd(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAd(final ArticleBottomAdDTO bottomAdDTO) {
        // UI work is posted to this view's message queue because the caller is the ThreadManager
        // task. A null DTO shows nothing.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bottomAdDTO != null) {
                        final String pageUrl = bottomAdDTO.pageUrl;
                        String pic = bottomAdDTO.pic;
                        String clickUrl = bottomAdDTO.clickUrl;
                        String csjSearchAndroidId = bottomAdDTO.csjSearchAndroidId;
                        String gdtSearchAndroidId = bottomAdDTO.gdtSearchAndroidId;

                        // Only the first non-empty source is used, in this order: pageUrl in the
                        // web view, then pic in the image view, then the CSJ id through
                        // MyAdManager, then the GDT id through UnifiedBannerView.
                        if (!TextUtils.isEmpty(pageUrl)) {
                            WebSettings settings = ad_image_wv.getSettings();

                            settings.setJavaScriptEnabled(true);
                            settings.setUseWideViewPort(true);//也是设置webview自适应屏幕
                            settings.setLoadWithOverviewMode(true);//也是设置webview自适应屏幕
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置布局
                            // Web content debugging is switched on only when the app's
                            // ApplicationInfo carries FLAG_DEBUGGABLE.
                            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                            ad_image_wv.setWebViewClient(new BaseWebViewClient1());
                            ad_image_wv.setWebChromeClient(new WebChromeClient());// 设置setWebChromeClient对象
                            ad_image_wv.setVerticalScrollBarEnabled(false);
                            // Page scripts can reach BaseJavaScriptInterface1 under the global
                            // name "help".
                            ad_image_wv.addJavascriptInterface(new BaseJavaScriptInterface1(context, ad_image_wv), "help");
                            ad_image_wv.loadUrl(pageUrl);
                            ad_image_wv.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(pic)) {
                            ad_image_iv.setImageURI(Uri.parse(pic));
                            //点击唤起外链
                            if (clickUrl != null && !TextUtils.isEmpty(clickUrl)) {
                                // The link travels in the view's tag, and the click handler reads
                                // it back from v.
                                ad_image_iv.setTag(clickUrl);
                                ad_image_iv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = v.getTag().toString();
                                        // Any link starting with "http", including "https", opens
                                        // in-app in SimpleHtmlActivity under the "url" extra.
                                        // Anything else is handed to the system as an ACTION_VIEW
                                        // intent for that URI.
                                        if (url.startsWith("http")) {
                                            Intent intent = new Intent(context, SimpleHtmlActivity.class);
                                            intent.putExtra("url", url);
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.addCategory("android.intent.category.DEFAULT");
                                            intent.setData(Uri.parse(url));
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                            ad_image_iv.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(csjSearchAndroidId)) {
                            // Casting context to Activity requires this view to be created with an
                            // Activity context. Otherwise the ClassCastException is caught below
                            // and no ad appears.
                            adManager = new MyAdManager((Activity) context, ScrollRecyclerView.this);
                            int[] widthHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
                            int screenWidth = widthHeight[0];
                            // The banner width is three quarters of the screen width in dp. For
                            // example, a 1080 px screen at density 3 is 360 dp, giving 270 dp. The
                            // 2.95F value is passed through unchanged.
                            float width = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), screenWidth);
                            float adWidth = (float) (width * 0.75);
                            adManager.getAdInfoBanner(adWidth, csjSearchAndroidId, 2.95F);
                        } else if (!TextUtils.isEmpty(gdtSearchAndroidId)) {
                            // getBanner adds the banner to ad_csj_fl before loading, but the
                            // container becomes visible only in onADReceive.
                            UnifiedBannerView banner = getBanner(gdtSearchAndroidId);
                            banner.loadAD();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the most recently created GDT banner so onDestory can release it.
     */
    private UnifiedBannerView bannerView;

    /**
     * Each call creates a new banner with this view as its listener and appends it to ad_csj_fl
     * without removing earlier children.
     */
    private UnifiedBannerView getBanner(String gdtQuestionDetailAndroidId) {
        this.bannerView = new UnifiedBannerView((Activity) context, gdtQuestionDetailAndroidId, this);
        ad_csj_fl.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /**
     * Ten dp are removed from the screen width before taking 75%, and the height is that width
     * divided by 6.4. For example, 1080 px at density 3 gives 1080 − 30 = 1050, width (int)787.5 =
     * 787 and height round(123.05) = 123.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        int minus10DpsWidth = widthAndHeight[0] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
        double adWidth = minus10DpsWidth * 0.75;
        double adHeight = adWidth / 6.4f;
        return new FrameLayout.LayoutParams((int) adWidth, (int) Math.round(adHeight));
    }

    /**
     * Set only when the CSJ branch of showAd runs. Otherwise it stays null and onDestory skips it.
     */
    private MyAdManager adManager;

    @Override
    public void onSelected() {

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {

    }

    @Override
    public void onAdShow() {

    }

    /**
     * A rendered CSJ view replaces whatever ad_csj_fl held and makes the container visible.
     */
    @Override
    public void onRenderSuccess(View view) {
        ad_csj_fl.setVisibility(VISIBLE);
        ad_csj_fl.removeAllViews();
        ad_csj_fl.addView(view);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismiss() {

    }

    /**
     * Must be called by the owner when the host is torn down. Each resource is released only if it
     * exists, and the web view is destroyed even when no page was loaded into it.
     */
    public void onDestory() {
        if (adManager != null) {
            adManager.destory();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (ad_image_wv != null) {
            ad_image_wv.destroy();
        }
    }

    @Override
    public void onADReceive() {
        ad_csj_fl.setVisibility(VISIBLE);
    }

    /**
     * When no GDT ad is available, the container's visibility is left unchanged.
     */
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {
        ad_csj_fl.setVisibility(GONE);
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }
}
