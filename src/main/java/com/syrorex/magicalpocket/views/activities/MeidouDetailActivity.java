/*
 * Shows the user's meidou balance, lifetime total and this week's gain, and loads an explanatory
 * web page below them. onCreate registers on the data bus, binds views, asks the pocket REST
 * source for bean info and sets up the web view. The reply comes back over the bus to getData,
 * which fills the three counts on the UI thread. The web view stays hidden until a page finishes
 * loading. MyWebViewClient decides how each link tap is handled: deep-link scheme URLs, http(s)
 * pages, or anything else through DeepLinkUtil.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.HttpURLConnection;

public class MeidouDetailActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Bind(R.id.meidou_detail_balance_num_tv)
    TextView meidou_detail_balance_num_tv;//当前可用梅豆数量
    @Bind(R.id.meidou_detail_grand_total_num_tv)
    TextView meidou_detail_grand_total_num_tv;//梅豆累计总收益
    @Bind(R.id.meidou_detail_week_num_tv)
    TextView meidou_detail_week_num_tv;//本周获得梅豆

    @Bind(R.id.common_title_line)
    View common_title_line;
    //webview
    @Bind(R.id.meidou_detail_webView)
    WebView meidou_detail_webView;
    @Bind(R.id.loading_html_pbar)
    ProgressBar loadingHtmlPbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the beansInfo request, so a response posted to the bus finds
        // this subscriber.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_meidou_detail);
        ButterKnife.bind(this);

        common_title_tv.setText("如何挣水晶");
        // The title divider is hidden on this screen.
        common_title_line.setVisibility(View.GONE);

        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).beansInfo();
        // Kept hidden until onPageFinished makes it visible.
        meidou_detail_webView.setVisibility(View.GONE);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.meidou_detail_cv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.meidou_detail_cv:
                // The other bound view opens FunMoneyDetailsActivity on top of this one.
                startActivity(new Intent(this, FunMoneyDetailsActivity.class));
                break;
        }
    }

    /**
     * The bus calls this for each BeansInfoResponse posted while the activity is registered.
     */
    @Subscribe
    public void getData(final PocketRestResponse.BeansInfoResponse response) {
        // The view updates are posted to the UI thread, whatever thread delivers the bus event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counts change only on an HTTP 200 code with data present; any other response
                // leaves the previous text in place.
                if (response.code == HttpURLConnection.HTTP_OK && response.data!=null) {
                    meidou_detail_balance_num_tv.setText(response.data.beans);
                    meidou_detail_grand_total_num_tv.setText(response.data.total);
                    meidou_detail_week_num_tv.setText(response.data.weekBeans);
                }
            }
        });
    }


    private void initWebView() {
        WebSettings webSettings = meidou_detail_webView.getSettings();
        // Form data and app cache are off, and the cache mode below is LOAD_NO_CACHE, so each
        // visit fetches the page again.
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);

        webSettings.setJavaScriptEnabled(true);//设置应用程序支持Js脚本
        // Lets the page use DOM storage along with JavaScript.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置图片宽度自适应webview大小
        webSettings.setLoadWithOverviewMode(true);//设置webview中加载的页面缩放至系统默认缩放大小
        webSettings.setSupportZoom(false);//不支持缩放
        //不缓存页面
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        //加载页面
        meidou_detail_webView.loadUrl(Constants.MEIDOU_PAGE);
        // MyWebViewClient handles link taps and the end of each page load, which is what reveals
        // the view.
        meidou_detail_webView.setWebViewClient(new MyWebViewClient());

    }

    /**
     * Decides for each tapped URL whether this web view loads it, and ends the loading indicator
     * when a page finishes.
     */
    final class MyWebViewClient extends WebViewClient {

        //内嵌webview点击链接 不弹窗
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                // URLs with this scheme prefix go to Android as a VIEW intent instead of being
                // loaded here. If no activity can take the intent, the exception is caught below.
                if (url.startsWith("deeplink.example://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                } else if (url.startsWith("http")) {

                    // Any URL starting with http, https included, loads in this same web view. The
                    // progress bar shows with its show animation until onPageFinished hides it.
                    webView.loadUrl(url);
                    loadingHtmlPbar.setVisibility(View.VISIBLE);
                    loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(MeidouDetailActivity.this, R.anim.loading_html_hint_show));
                    return false;
                } else {
                    // Every other URL goes to DeepLinkUtil along with this activity's simple class
                    // name and pageParams.
                    DeepLinkUtil.openDeepLink(url, 0, MeidouDetailActivity.class.getSimpleName(), pageParams);
                }

            } catch (Exception ex) {
                // Failures are only printed, and the method still returns true below.
                ex.printStackTrace();
            }
            // true tells the web view not to load the URL itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Runs for every finished page, including those loaded from the http branch, so the
            // bar hides after each navigation.
            loadingHtmlPbar.setVisibility(View.GONE);
            loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(MeidouDetailActivity.this, R.anim.loading_html_hint_hide));
            // The first finished load reveals the web view hidden in onCreate; later calls leave
            // it visible.
            meidou_detail_webView.setVisibility(View.VISIBLE);


        }

    }

}
