/*
 * Shows the page at the url from the launching intent in a web view and puts that page's title
 * into the title bar once it loads. initWebview runs after binding and before loadUrl, since it
 * configures the settings and installs the client whose onPageFinished sets the title and turns
 * network images back on. The web view is destroyed in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PrivacyActivity extends Activity {

    TextView title_tv;
    WebView simple_html_webview;

    WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_html);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it reads simple_html_webview, and before
        // loadUrl, so the settings and client apply to the first load.
        initWebview();
        simple_html_webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(simple_html_webview != null){
            simple_html_webview.destroy();
        }
    }

    void onClick(View view) {
        if (view.getId() == R.id.return_imgBtn) {
            finish();
        }
    }

    /**
     * Back closes the screen directly; pages the web view has visited are not stepped through.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    public void initWebview() {
        webSettings = simple_html_webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //允许资源访问
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);

        // Network images stay blocked until MyWebViewClient.onPageFinished lifts the block, so the
        // page loads its text before its images.
        webSettings.setBlockNetworkImage(true);

        //数据库
        webSettings.setDatabaseEnabled(true);

        //DOM存储API
        webSettings.setDomStorageEnabled(true);

        //开启调式,支持谷歌调试工具
        simple_html_webview.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //设置初始缩放大小
        simple_html_webview.setInitialScale(39);

        //关闭越界滚动效果
        simple_html_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        simple_html_webview.setWebViewClient(new MyWebViewClient());
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called on every finished load, including later navigations inside the web view, so
            // the title follows the current page.
            title_tv.setText(view.getTitle());
            // Lifts the image block set in initWebview; because it runs on every finished load,
            // images are blocked only during the first page load.
            webSettings.setBlockNetworkImage(false);
        }
    }


}
