/*
 * Loads the URL of each saved Mark in a hidden WebView and uploads the page's rendered HTML to the
 * server. startIterator drains markRecordList head-first, loading each URL on the UI thread.
 * onPageFinished schedules GET_DOM one second later, and its handler runs JavaScript that passes
 * document.documentElement.outerHTML to the "base" bridge. getDom uploads it on a worker thread,
 * posts a success event with the returned id, then clears loadingUrl, which lets the loop load the
 * next URL. currentMark is shared by the loop, the UI thread and the upload.
 */
package com.syrorex.magicalpocket.common;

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
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.DomRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MarkAnalysisUtil {

    /**
     * Used only by getDom to upload HTML.
     */
    private DomRestSource domRestSource;
    private Activity activity;
    /**
     * A 10x10 px invisible view added to the activity window, so it can render pages without being
     * seen.
     */
    private WebView webView;
    private Mark currentMark;
    /**
     * Pending marks. Each one is removed as soon as its load is posted.
     */
    private List<Mark> markRecordList = new ArrayList<>();
    /**
     * True while startIterator is looping.
     */
    private boolean runningTask = false;
    /**
     * Written by the upload thread and read by the loop thread, hence volatile.
     */
    private volatile boolean loadingUrl = false;


    /**
     * The constructor builds and attaches the WebView, so call it on the main thread.
     */
    public MarkAnalysisUtil(Activity activity) {
        this.activity = activity;
        this.domRestSource = DataCenter.getDomRestSource(ZalteriaApplication.getContext());
        initView();
    }

    public void initView() {
        webView = new WebView(activity);
        webView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParamsWebView = new ViewGroup.LayoutParams(10, 10);
        activity.getWindow().addContentView(webView, layoutParamsWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        // Images are blocked and the cache is off, so each load fetches only fresh markup.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Sends a desktop Chrome user agent, so sites see a desktop request.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36");
        // Exposes BaseJavaScriptInterface as window.base. Only its annotated getDom is callable
        // from page script.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(), "base");
        // Remote WebView debugging is turned on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The 1000 ms delay means the captured HTML is the DOM one second after load,
            // including changes scripts make in that time.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后延时获取DOM
                handler.sendEmptyMessageDelayed(GET_DOM, 1000);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console messages go to the error log.
                LogUtil.e(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void analysisMark() {
        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Sleeps in 1 s steps while a page is pending, so it belongs on a background thread. It is
     * synchronized on this instance.
     */
    private synchronized void startIterator() {
        while (!markRecordList.isEmpty()) {
            try {
                runningTask = true;
                // A network state of 0 stops the loop and leaves the remaining marks in the list.
                if (NetworkUtil.getNetworkState(activity) == 0) {
                    break;
                } else {
                    // 上一个网址未解析完成时等待
                    if (loadingUrl) {
                        Thread.sleep(1000);
                        continue;
                    }
                    // Takes the head of the list and sets loadingUrl before posting, so the next
                    // pass waits. The head is removed right after posting, so the mark leaves the
                    // list even if its upload later fails.
                    ListIterator<Mark> iterator = markRecordList.listIterator();
                    loadingUrl = true;
                    currentMark = iterator.next();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // currentMark is read when this runs on the UI thread. extraHeaders is
                            // sent with the request.
                            webView.loadUrl(currentMark.getUrl(), extraHeaders);
                        }
                    });

                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        runningTask = false;
    }

    /**
     * Field initialisers run before the constructor body, so handler exists before initView
     * registers the callback that uses it. The no-argument Handler binds to the constructing
     * thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DOM) {
                // A javascript: URL runs in the current page and hands the whole document HTML to
                // the bridge.
                webView.loadUrl("javascript: window.base.getDom(document.documentElement.outerHTML)");
            }
        }
    };

    /**
     * The only message code the handler reacts to.
     */
    private static final int GET_DOM = 1;

    private class BaseJavaScriptInterface {

        /**
         * The WebView calls this on its own thread, and the upload moves to the pool. An empty dom
         * skips the upload but still clears loadingUrl, so the queue advances.
         */
        @JavascriptInterface
        public void getDom(final String dom) {
            ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(dom)) {
                            // The article id becomes a string by concatenation, and the URL and
                            // HTML are URL-encoded. currentMark is read at upload time.
                            MarkRestResponse.DomResponse domResponse = domRestSource.uploadDom(currentMark.getMarkid(),
                                    currentMark.getArticleId() + "", EncodeUtil.urlEncode(currentMark.getUrl()), EncodeUtil.urlEncode(dom));
                            // An event is posted only for HTTP 200 with data present. Otherwise
                            // nothing is posted, but the loop still moves on.
                            if (domResponse.code == HttpURLConnection.HTTP_OK && domResponse.data != null) {
                                MarkDTO markDTO = domResponse.data;
                                BusProvider.getDataBusInstance().post(new MarkViewResponse.AnalysisMarkSuccessResponse(markDTO.id));
                            }
                        }
                        loadingUrl = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cleared here too, so a failed upload still lets the loop load the next
                        // mark.
                        loadingUrl = false;
                    }
                }
            });
        }
    }

    /**
     * Passed to every loadUrl. Any entries added here are sent as request headers on each mark
     * load.
     */
    Map<String, String> extraHeaders = new HashMap<String, String>();
}
