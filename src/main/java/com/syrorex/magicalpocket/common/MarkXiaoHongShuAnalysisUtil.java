/*
 * Loads a given URL into a hidden 10 by 10 WebView with a fixed mobile user agent and no cache.
 * Two seconds after a page finishes, it reads the document's outerHTML through a JavaScript
 * bridge. It then uploads the URL and the markup, both URL-encoded, through DomRestSource on a
 * worker thread. Construct it on a thread with a looper, then call xiaoHongShuAnalysis. Whatever
 * URL the url field holds when the markup arrives is the one uploaded with it.
 */
package com.syrorex.magicalpocket.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DomRestSource;

import java.util.HashMap;
import java.util.Map;

/**
 * 用隐藏的 WebView 加载小红书页面，取得页面 DOM 后上传
 *
 */
public class MarkXiaoHongShuAnalysisUtil {
    private static final int GET_DOM = 1;
    private Activity activity;
    private DomRestSource domRestSource;
    private WebView webView;
    private String url;
    /**
     * Passed on every load; any entries put here are sent as request headers.
     */
    Map<String,String> extraHeaders = new HashMap<>();
    public MarkXiaoHongShuAnalysisUtil(Activity activity){
        this.activity = activity;
        this.domRestSource = DataCenter.getDomRestSource(ZalteriaApplication.getContext());
        initView();
    }
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initView() {
        // Any setup failure is only logged.
        try {
            //配置自定义WebView
            webView = new WebView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
            webView.setVisibility(View.INVISIBLE);
            activity.getWindow().addContentView(webView, layoutParams);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport, overview mode and single-column layout set how the page is laid out.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setBlockNetworkImage(true);
            webSettings.setDatabaseEnabled(true);
            // LOAD_NO_CACHE makes each load come from the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.85 Mobile Safari/537.36");

            // Registered as window.base, matching the script the handler runs.
            webView.addJavascriptInterface(new BaseJavaScriptInterface(),"base");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Each finished page schedules one DOM read after 2000 ms.
                    handler.sendEmptyMessageDelayed(GET_DOM,2000);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Page console output goes to the app log.
                    LogUtil.e(consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    public void xiaoHongShuAnalysis(String url){
        // Stored before loading so the upload pairs this URL with the DOM that arrives later.
        this.url = url;
        webView.loadUrl(url,extraHeaders);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DOM:
                    // Sends the whole page markup to getDom.
                    webView.loadUrl("javascript: window.base.getDom(document.documentElement.outerHTML)");
                    break;
            }
        }
    };


    private class BaseJavaScriptInterface {
        @JavascriptInterface
        public void getDom(final String dom) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Nothing is sent when the URL or the markup is empty.
                        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(dom)){
                            // Both values are URL-encoded before upload, and failures are only
                            // printed.
                            domRestSource.addHtmlContent(EncodeUtil.urlEncode(url),EncodeUtil.urlEncode(dom));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
