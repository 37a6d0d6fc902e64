/*
 * Fills in missing video addresses on database Mark records of type 13 whose topVideo is 1. It
 * loads each card's page in a hidden WebView and runs a script fetched from the server.
 * loadVideoUrl queues candidates, and a background loop started by startIterator takes the head
 * whenever loadingUrl is false, stopping when the network state is 0. webViewLoadUrl reuses the
 * cached script for the same sourceId or fetches a new one, then loads the page on the UI thread.
 * onPageFinished schedules the script one second later, and its call to window.base.loadVideoUrl
 * sets the address and clears loadingUrl.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 视频卡片获取视频地址链接
 *  */
public class MarkVideoUrlUtil {
    private static final int GET_VIDEO_URL = 1;
    private Activity activity;
    private WebView webView;
    /**
     * Pending cards; the worker removes the head under the instance lock.
     */
    private List<Mark> markRecordList = new ArrayList<>();
    private MarkRestSource markRestSource;
    /**
     * Cached javascript: URL, reused while consecutive cards share a sourceId.
     */
    private String videoJscode;
    private String currentSourceId;
    private Mark currentMark;
    /**
     * True while a worker loop is live, so loadVideoUrl starts at most one.
     */
    private boolean runningTask = false;
    private boolean loadingUrl = false;

    public MarkVideoUrlUtil(Activity activity) {
        this.activity = activity;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        initWebView();
    }

    /**
     * 筛选出还没有视频地址的置顶视频卡片并加入队列
     */
    public synchronized void loadVideoUrl(List<Mark> dbMarkList) {
        try {
            if (dbMarkList.isEmpty()) return;
            List<Mark> needUpdateUrl = new ArrayList<>();
            for (Mark mark : dbMarkList) {
                // Null checks run before unboxing type and topVideo.
                if (mark.getType() != null && 13 == mark.getType() && mark.getTopVideo() != null && 1 == mark.getTopVideo()) {
                    if (TextUtils.isEmpty(mark.getVideoUrl())) {
                        needUpdateUrl.add(mark);
                    }
                }
            }
            markRecordList.addAll(needUpdateUrl);
            // A running worker picks up the new cards because its loop rechecks the list.
            if (!runningTask && !markRecordList.isEmpty()) startIterator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程逐个处理队列，上一条未完成时等待，无网络时停止
     */
    private synchronized void startIterator() {
        runningTask = true;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Going offline breaks out with cards still queued; the next loadVideoUrl call
                    // starts a worker that resumes them.
                    while (!markRecordList.isEmpty()) {
                        runningTask = true;
                        // The network is rechecked before every card, not only once.
                        if (NetworkUtil.getNetworkState(activity) == 0) {
                            break;
                        }
                        if (!loadingUrl) {
                            synchronized (MarkVideoUrlUtil.this) {
                                ListIterator<Mark> markDTOListIterator = markRecordList.listIterator();
                                // The head is removed after this call even when the script request
                                // failed, so that card is dropped.
                                webViewLoadUrl(markDTOListIterator);
                                markDTOListIterator.remove();
                            }
                        } else {
                            try {
                                // Polls once a second until the bridge clears loadingUrl.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Cleared after the loop ends normally, so a later loadVideoUrl can start a
                    // new worker.
                    runningTask = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取视频链接
     */
    private synchronized void webViewLoadUrl(ListIterator<Mark> markDTOListIterator) {
        try {
            loadingUrl = true;
            currentMark = markDTOListIterator.next();
            // The script is refetched when none is cached or the sourceId changes; sourceIds A, A,
            // B fetch twice.
            if (TextUtils.isEmpty(videoJscode) || !currentSourceId.equals(currentMark.getSourceId())) {
                MarkRestResponse.GetVideoJsResponse videoJsSync = markRestSource.getVideoJsSync(currentMark.getMarkid(),
                        currentMark.getSourceId(), currentMark.getPSourceId(), currentMark.getType(),
                        currentMark.getTemplate(), currentMark.getUrl(), currentMark.getArticleId());
                // Only a response code of 200 is used; anything else clears loadingUrl and skips
                // the page load.
                if (videoJsSync.code == HttpURLConnection.HTTP_OK) {
                    // The js field is fetched with a GET, and every quoted '%@' in the body
                    // becomes 0. A null body throws here and is handled below.
                    String videoJs = OkHttpUtil.sendToServerUseGet(videoJsSync.data.js).replace("'%@'", "0");
                    // The bridge clears loadingUrl only when this script reaches
                    // window.base.loadVideoUrl.
                    videoJscode = "javascript: window.base.loadVideoUrl(" + videoJs + ")";
                    currentSourceId = currentMark.getSourceId();
                } else {
                    loadingUrl = false;
                    return;
                }
            }
            // WebView calls must run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(currentMark.getUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so the worker loop can continue with the next card.
            loadingUrl = false;
        }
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
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Registered as window.base, the name the wrapped script calls.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(), "base");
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
     * Runs on the WebView's bridge thread; an empty address leaves the record unchanged but still
     * clears loadingUrl.
     */
    private class BaseJavaScriptInterface {
        @JavascriptInterface
        public void loadVideoUrl(String videoUrl) {
            if (!TextUtils.isEmpty(videoUrl)) {
                currentMark.setVideoUrl(videoUrl);
            }
            loadingUrl = false;
        }
    }

    /**
     * Bound to the looper of the thread that constructs this object; loading the javascript: URL
     * runs the script in the current page.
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
