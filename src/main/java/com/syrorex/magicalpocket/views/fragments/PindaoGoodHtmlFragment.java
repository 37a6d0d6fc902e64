/*
 * Shows a channel page in an embedded WebView inside a fragment that loads lazily. The page is
 * fetched only when lazyLoad runs and the views exist. A request made before onCreateView is
 * remembered in doLazyLoad and replayed once the views are bound. Arguments read in onCreate
 * choose the layout, the page URL and whether a top spacer shows. A Lottie animation covers the
 * page while it loads; the web clients hide it, inject the app version and can show a network
 * error panel with a retry control. For the video type, hiding the fragment or an empty-update bus
 * event swaps in a local no-data page, and showing it again or a video-update event reloads the
 * real URL.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.ReadStoryMovieUtil;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface1;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PindaoGoodHtmlFragment extends BaseFragment {

    /**
     * Type codes compared against pindaoType: type 2 gets its own layout and the no-data swapping,
     * type 1 hides the loading animation, and types 1 and 2 never show the network error panel.
     */
    public static final int PIN_DAO_ID_TYPE_XIAO_SHUO = 1;
    public static final int PIN_DAO_ID_TYPE_VIDEO = 2;
    public static final int PIN_DAO_ID_TYPE_CARTOON = 3;
    public static final int PIN_DAO_ID_TYPE_GAME = 4;

    /**
     * Set when lazyLoad is called before the views exist; onCreateView clears it and calls
     * lazyLoad again.
     */
    private boolean doLazyLoad = false;

    private int pindaoId;
    private int pindaoType;
    private String pindaoPageUrl;
    public boolean isMarginTop;

    private ReadStoryMovieUtil readStoryMovieUtil;

    /**
     * Runs the delayed reveal of the video page; onDestroyView removes everything still pending on
     * it.
     */
    private Handler handler = new Handler();

    LottieAnimationView animation_view;
    WebView pindao_good_html_wv;
    FrameLayout net_error_fl;
    View pindao_good_html_wv_top_view;

    /**
     * These flags are static, so every instance of this fragment shares them; lazyLoad and
     * videoViewSetEmpty set isVisible, and the load and empty paths set videoPlay.
     */
    public static boolean isVisible = false;
    public static boolean videoPlay = false;
    /**
     * True while a video-type page shows the local no-data page in place of the real URL; it
     * blocks the delayed reveal and makes videoViewSetData reload.
     */
    private boolean pageUpdateEmpty;

    /**
     * 标识已经触发过懒加载数据
     */
    private boolean hasLoadInitData;

    private Activity activity;

    WebSettings webSettings;

    @Override
    public void initMaidianParams() {
        pageParams.put("pindaoId", pindaoId);
    }

    private View mView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            activity = getActivity();
            // Missing keys yield 0, null or false from the bundle; the bus registration below
            // pairs with the unregister in onDestroy.
            pindaoId = getArguments().getInt("tagId");
            pindaoType = getArguments().getInt("pindaoType");
            pindaoPageUrl = getArguments().getString("pindaoPageUrl");
            isMarginTop = getArguments().getBoolean("isMarginTop");

            super.onCreate(savedInstanceState);
            BusProvider.getUiBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The null check covers the case where onCreateView never bound the views.
            if (pindao_good_html_wv != null) {
                pindao_good_html_wv.destroy();
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reveal, and resetting hasLoadInitData makes the next lazyLoad
        // run initView again and reload the URL on the new views.
        handler.removeCallbacksAndMessages(null);
        hasLoadInitData = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the video type gets its own layout; every other code, including unknown ones, gets
        // the default layout.
        if (pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
            mView = inflater.inflate(R.layout.fragment_pingdao_good_html_video, container, false);
        } else {
            mView = inflater.inflate(R.layout.fragment_pingdao_good_html, container, false);
        }

        // Binding must come before the spacer change and any replayed lazyLoad, since both use the
        // bound fields.
        ButterKnife.bind(this, mView);
        if (isMarginTop) {
            pindao_good_html_wv_top_view.setVisibility(View.VISIBLE);
        }

        // Clearing the flag first keeps this to a single replay of the deferred lazyLoad.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    private void initView() {
        // Loads the animation synchronously from assets, then plays it for every type except type
        // 1, where it is hidden and paused instead.
        LottieComposition lc = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(lc);
        animation_view.useHardwareAcceleration(true);

        if (pindaoType == PIN_DAO_ID_TYPE_XIAO_SHUO) {
            animation_view.setVisibility(View.GONE);
            animation_view.pauseAnimation();
        } else {
            animation_view.playAnimation();
        }

        webSettings = pindao_good_html_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // Image loading stays blocked until onPageFinished lifts the block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Web contents debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set.
        WebView.setWebContentsDebuggingEnabled((ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        pindao_good_html_wv.getSettings().setMixedContentMode(0);

        pindao_good_html_wv.setInitialScale(39);
        pindao_good_html_wv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pindao_good_html_wv.setWebViewClient(new MyWebViewClient());
        pindao_good_html_wv.setWebChromeClient(new MyWebChromeClient());

        // Three separate bridge objects are exposed to page scripts under the names help, base and
        // open_wx; each one gets the activity and this WebView.
        pindao_good_html_wv.addJavascriptInterface(new BaseJavaScriptInterface1(activity, pindao_good_html_wv), "help");
        pindao_good_html_wv.addJavascriptInterface(new BaseJavaScriptInterface1(activity, pindao_good_html_wv), "base");
        pindao_good_html_wv.addJavascriptInterface(new BaseJavaScriptInterface1(activity, pindao_good_html_wv), "open_wx");

        // The movie helper is created only for the video type; lazyLoad calls it for that type
        // alone, and the bus handlers check it for null.
        if (pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
            readStoryMovieUtil = new ReadStoryMovieUtil(getActivity(), pindaoType);
        }
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Routes by prefix. The custom scheme prefix becomes a VIEW intent with the DEFAULT
            // category. http and https return false, so the WebView loads them itself. Any other
            // scheme, such as tel:123, becomes a plain VIEW intent. Returning true keeps the
            // WebView from loading the URL, and this also happens when starting the activity
            // throws.
            try {
                if (url.startsWith("sqkoudai.com:")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    PindaoGoodHtmlFragment.this.startActivity(intent);
                    return true;
                } else if (url.startsWith("http")) {
                    return false;
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    PindaoGoodHtmlFragment.this.startActivity(intent);
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Injects the version at page start so page scripts can read window.appVersion.
            setAppVersion();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (pindaoType != PIN_DAO_ID_TYPE_VIDEO && pindaoType != PIN_DAO_ID_TYPE_XIAO_SHUO) {//视频或小说频道不显示断网
                // The panel stays shown until the retry click hides it.
                net_error_fl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block that initView set.
            webSettings.setBlockNetworkImage(false);
        }
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Only the final progress value acts; earlier values change nothing here.
            if (newProgress == 100) {
                if (pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
                    // When the page was swapped to no-data, the reveal is skipped, so the WebView
                    // stays invisible behind the animation.
                    if (!pageUpdateEmpty) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms later on the handler that onDestroyView clears,
                                // fading the page in and then hiding the loader.
                                pindao_good_html_wv.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pindao_good_html_video_alpha));//设置透明度动画
                                pindao_good_html_wv.setVisibility(View.VISIBLE);
                                animation_view.setVisibility(View.GONE);
                                animation_view.pauseAnimation();
                            }
                        }, 500);
                    }
                } else {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    setAppVersion();
                }
            }
        }
    }

    /**
     * 懒加载机制
     */
    @Override
    public void lazyLoad() {
        // A null WebView means the views are not bound yet, so the request is deferred through
        // doLazyLoad.
        if (pindao_good_html_wv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;

                // initView and the first loadUrl run once per view lifetime, guarded by
                // hasLoadInitData.
                initView();
                //获取到参数，加载目标网页
                if (pindaoPageUrl != null && pindao_good_html_wv != null) {
                    videoPlay = true;
                }
                pindao_good_html_wv.loadUrl(pindaoPageUrl);
            }

            // The stats call, the video reload check and the helper run on every visible call, not
            // only the first.
            sendPageViewStatDelay();

            videoViewSetData();

            if (pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
                readStoryMovieUtil.lazyLoad();
            }
        } else {
            doLazyLoad = true;
        }
        // Set even when the load is deferred.
        isVisible = true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Cancels the page view stat scheduled by lazyLoad and, for the video type, blanks the
        // page.
        removePageViewStatDelay();

        videoViewSetEmpty();
    }

    /**
     * 重新videoView设置data
     */
    private void videoViewSetData() {
        // Reloads only a video page that was emptied after its first load. For example, hiding and
        // then showing a loaded video tab sets pageUpdateEmpty in videoViewSetEmpty, and the next
        // lazyLoad reloads pindaoPageUrl here.
        if (pindaoType == PIN_DAO_ID_TYPE_VIDEO && pageUpdateEmpty) {
            if (hasLoadInitData && pindaoPageUrl != null && pindao_good_html_wv != null) {
                pageUpdateEmpty = false;
                videoPlay = true;

                pindao_good_html_wv.loadUrl(pindaoPageUrl);
            }
        }
    }

    /**
     * 清空videoView 显示nodata
     */
    private void videoViewSetEmpty() {
        // The local asset page replaces the video page; the WebView is hidden and the loader shown
        // until videoViewSetData reloads.
        if (pindao_good_html_wv != null && pindaoType == PIN_DAO_ID_TYPE_VIDEO) {
            pageUpdateEmpty = true;
            videoPlay = false;
            pindao_good_html_wv.loadUrl("file:///android_asset/web/nodata.html");
            pindao_good_html_wv.setVisibility(View.INVISIBLE);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
        }
        if (pindaoType == PIN_DAO_ID_TYPE_VIDEO && readStoryMovieUtil != null) {
            readStoryMovieUtil.onInvisible();
        }

        isVisible = false;
    }

    public void onViewClicked(View view) {
        // Only the retry control is handled, and the binder attaches this listener to that control
        // alone.
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_fl.setVisibility(View.INVISIBLE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);

                // reload repeats the last load, and progress reaching 100 hides the loader again.
                pindao_good_html_wv.reload();
                break;
        }
    }

    public void setAppVersion() {
        // Skipped when onCreate captured no activity. The value is the version code and name
        // joined by a slash, so code 12 and name 1.2.0 give '12/1.2.0'.
        if (activity != null) {
            pindao_good_html_wv.loadUrl("javascript:(function(){window.appVersion = '" + DeviceInfoUtil.getVersionCode(activity) + "/" + DeviceInfoUtil.getVersionName(activity) + "';})()");
        }
    }

    /**
     * Both handlers share a name, and Otto picks one by parameter type; this one blanks the video
     * page.
     */
    @Subscribe
    public void pinDaoArticleUpdateEmptyResponse(MainViewResponse.PinDaoArticleUpdateEmptyResponse response) {
        videoViewSetEmpty();
    }

    /**
     * The video-update event reloads the real URL when the page was blanked.
     */
    @Subscribe
    public void pinDaoArticleUpdateEmptyResponse(MainViewResponse.PinDaoArticleUpdateVideoResponse response) {
        videoViewSetData();
    }

    /**
     * Resume and pause do nothing unless initView created the helper for the video type.
     */
    @Subscribe
    public void readStoryMovieResumeResponse(MainViewResponse.ReadStoryMovieResumeResponse response) {
        if (readStoryMovieUtil != null) {
            readStoryMovieUtil.resume();
        }
    }

    @Subscribe
    public void readStoryMoviePauseResponse(MainViewResponse.ReadStoryMoviePauseResponse response) {
        if (readStoryMovieUtil != null) {
            readStoryMovieUtil.pause();
        }
    }

}
