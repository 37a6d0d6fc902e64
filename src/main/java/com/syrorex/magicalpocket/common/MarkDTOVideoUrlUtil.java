/*
 * Fills in missing video addresses on DayMarkDTO cards of type 13 whose topVideo is 1, using a
 * hidden WebView attached to the activity window. loadVideoUrl filters and queues cards, and
 * startIterator runs a background loop that takes the head of the queue whenever loadingUrl is
 * false. webViewLoadUrl fetches a script from the server unless one is cached for the same
 * sourceId, then loads the card's url on the UI thread. onPageFinished schedules the script one
 * second later, and the script calls window.base.loadVideoUrl, which stores the address on
 * currentMark and clears loadingUrl so the loop moves on. loadingUrl and currentMark are shared by
 * the worker thread, the UI thread and the JavaScript bridge.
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
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 卡片视频链接获取类：用隐藏的 WebView 加载页面并执行服务端下发的脚本取得视频地址
 *
 */
public class MarkDTOVideoUrlUtil {
    private static final int GET_VIDEO_URL = 1;
    private Activity activity;
    private WebView webView;
    /**
     * Queue of cards still waiting; loadVideoUrl appends to it and the worker removes its head
     * under the instance lock.
     */
    private List<DayMarkDTO> markRecordList = new ArrayList<>();
    private MarkRestSource markRestSource;
    /**
     * Cached javascript: URL, reused while consecutive cards share a sourceId; cards with
     * sourceIds A, A, B fetch the script twice.
     */
    private String videoJscode;
    private String currentSourceId;
    private DayMarkDTO currentMark;
    /**
     * True while a worker loop is live, so loadVideoUrl does not start a second one.
     */
    private boolean runningTask = false;
    /**
     * Set when a card starts loading and cleared by the bridge callback or by a null script; the
     * worker polls it.
     */
    private boolean loadingUrl = false;

    public MarkDTOVideoUrlUtil(Activity activity) {
        this.activity = activity;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        initWebView();
    }

    /**
     * 筛选出还没有视频地址的置顶视频卡片并加入队列
     */
    public synchronized void loadVideoUrl(List<DayMarkDTO> dbMarkList) {
        // Network state 0 returns at once, so nothing is queued.
        if (NetworkUtil.getNetworkState(activity) == 0) return;
        if (dbMarkList.isEmpty()) return;
        List<DayMarkDTO> needUpdateUrl = new ArrayList<>();
        for (DayMarkDTO mark : dbMarkList) {
            // A card passed in twice before it is processed is queued twice, since the queue is
            // not checked for duplicates.
            if (13 == mark.type && mark.topVideo != null && 1 == mark.topVideo) {
                if (TextUtils.isEmpty(mark.videoUrl)) {
                    needUpdateUrl.add(mark);
                }
            }
        }
        markRecordList.addAll(needUpdateUrl);
        // If a worker is already running, the new cards are picked up because its loop rechecks
        // the list.
        if (!runningTask && !markRecordList.isEmpty()) startIterator();
    }

    /**
     * 在后台线程逐个处理队列，上一条未完成时等待
     */
    private synchronized void startIterator() {
        runningTask = true;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // hasPendingMark clears runningTask under the same lock as loadVideoUrl, so a card
                // added concurrently is either consumed by this loop or starts a fresh worker.
                while (hasPendingMark()) {
                    runningTask = true;
                    if (!loadingUrl) {
                        synchronized (MarkDTOVideoUrlUtil.this) {
                            ListIterator<DayMarkDTO> markDTOListIterator = markRecordList.listIterator();
                            // webViewLoadUrl calls next() before anything else, which remove()
                            // below needs; the head is removed even when no script was obtained,
                            // so that card is not retried.
                            webViewLoadUrl(markDTOListIterator);
                            markDTOListIterator.remove();
                        }
                    } else {
                        // While a page is loading, the loop polls in one-second steps until the
                        // callback clears loadingUrl.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private synchronized boolean hasPendingMark() {
        if (markRecordList.isEmpty()) {
            runningTask = false;
            return false;
        }
        return true;
    }

    /**
     * 获取视频链接
     */
    private synchronized void webViewLoadUrl(ListIterator<DayMarkDTO> markDTOListIterator) {
        loadingUrl = true;
        currentMark = markDTOListIterator.next();
        if (TextUtils.isEmpty(videoJscode) || !currentSourceId.equals(currentMark.sourceId)) {
            // The js field of the response is fetched with a GET and the response body is the
            // script text.
            String videoJs = OkHttpUtil.sendToServerUseGet(markRestSource.getVideoJsSync(currentMark.id,
                    currentMark.sourceId, currentMark.pSourceId, currentMark.type, currentMark.template,
                    currentMark.url, currentMark.articleId).data.js);
            // A null body clears loadingUrl so the loop can take the next card.
            if (videoJs == null) {
                loadingUrl = false;
                return;
            }
            videoJs = videoJs.replace("'%@'", "0");
            // The page-side try/catch calls loadVideoUrl with an empty string on a script error,
            // so loadingUrl is still cleared.
            videoJscode = "javascript: try { window.base.loadVideoUrl(" + videoJs + ") } catch (e) { window.base.loadVideoUrl('') }";
            currentSourceId = currentMark.sourceId;
        }
        // WebView may only be driven from the UI thread, not from this worker.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(currentMark.url);
            }
        });
    }

    /**
     * 初始化视频处理
     */
    private void initWebView() {
        //配置自定义WebView
        webView = new WebView(activity);
        // A 100 by 100 invisible view added to the activity's content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(100, 100);
        webView.setVisibility(View.INVISIBLE);
        activity.getWindow().addContentView(webView, layoutParams);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes the bridge as window.base, the name the wrapped script calls.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(), "base");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is enabled only for debuggable builds.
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
                // Each finished page schedules the script once, after 1000 ms.
                handler.sendEmptyMessageDelayed(GET_VIDEO_URL, 1000);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }


    /**
     * Runs on the WebView's bridge thread. An empty address leaves videoUrl unchanged, but
     * loadingUrl is cleared either way.
     */
    private class BaseJavaScriptInterface {
        @JavascriptInterface
        public void loadVideoUrl(String videoUrl) {
            if (!TextUtils.isEmpty(videoUrl)) {
                currentMark.videoUrl = videoUrl;
            }
            loadingUrl = false;
        }
    }

    /**
     * This Handler is bound to the looper of the thread that constructs this object, and loading a
     * javascript: URL runs the script in the current page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_VIDEO_URL:
                    webView.loadUrl(videoJscode);
                    break;
            }
        }
    };
}
