/*
 * Resolves a playable video address for a Mark, either by asking the server directly or by running
 * server-supplied JavaScript in a hidden WebView. The constructor attaches an invisible 100x100
 * WebView to the activity window and registers a "base" JavaScript interface. For types 12 and 2,
 * a worker thread fetches the address from MarkRestSource. For type 13, it fetches a script
 * descriptor, downloads the script, stores a javascript: call in videoJscode and loads the page on
 * the UI thread. After the page finishes, the handler runs that call once a second until the
 * script returns a non-empty address or 15 attempts fail. The result goes to VideoUrlLoadListener.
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
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 功能：获取视频地址
 */
public class VideoPlayUtil {

    private static final int GET_VIDEO_URL = 1;

    private static final int REMOVE_WEB = 2;

    /**
     * Counts empty results from the script. It is reset to 0 whenever a page starts loading, so
     * each new page gets a fresh 15 attempts.
     */
    private int loadVideoFailureCount = 0;

    private Activity activity;

    private WebView webView;

    private MarkRestSource markRestSource;

    private VideoUrlLoadListener videoUrlLoadListener;

    private String videoTitle;

    /**
     * Written on a worker thread by loadJsCode and read by the handler. loadJsCode assigns it
     * before posting loadUrl, so it is set before the page can finish.
     */
    private String videoJscode;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs VideoPlayUtil, and its messages touch the WebView on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_VIDEO_URL:
                    // onPageFinished posts the first attempt after 1 s. Each empty result
                    // increments the count and posts again after 1 s. Once the count reaches 15,
                    // the next message reports loadUrlError instead, about 16 s after the page
                    // finished.
                    if (loadVideoFailureCount < 15) {
                        webView.loadUrl(videoJscode);
                    } else {
                        webView.removeAllViews();
                        videoUrlLoadListener.loadUrlError();
                    }
                    break;
                case REMOVE_WEB:
                    webView.removeAllViews();
                    break;
            }
        }
    };

    public VideoPlayUtil(Activity activity, VideoUrlLoadListener videoUrlLoadListener) {
        this.activity = activity;
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.videoUrlLoadListener = videoUrlLoadListener;
        initWebView();
    }

    //获取视频
    public void getVideoUrl(Mark mark) {
        getVideoUrl(mark, "0");
    }

    //获取视频
    public void getVideoUrl(Mark mark, String index) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                videoTitle = TextUtils.isEmpty(mark.getCustomTitle()) ? mark.getTitle() : mark.getCustomTitle();
                // getType is unboxed, so it must not be null. Types other than 2, 12 and 13 do
                // nothing, and no callback fires.
                if (12 == mark.getType().shortValue() || 2 == mark.getType().shortValue()) {
                    MarkRestResponse.GetVideoUrlResponse response = markRestSource.getVideoUrl(mark.getMarkid(), mark.getArticleId(), mark.getUrl());
                    // loadUrlComplete on this path runs on the worker thread, not the UI thread.
                    if (response != null && response.data != null && !TextUtils.isEmpty(response.data.videoUrl)) {
                        videoUrlLoadListener.loadUrlComplete(response.data.videoUrl, videoTitle);
                    } else {
                        // Told on the UI thread: the listeners show a toast.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoUrlLoadListener.loadUrlError();
                            }
                        });
                    }
                } else if (13 == mark.getType().shortValue()) {
                    loadJsCode(mark.getMarkid(), mark.getSourceId(), mark.getType(), mark.getTemplate(), mark.getUrl(), index,mark.getPSourceId(),mark.getArticleId());
                }
            }
        });
    }

    //获取视频
    public void getVideoUrl(Mark mark, String encodedUrl, String title) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the title and the address arrive URL-encoded. UTF-8 is a charset every
                    // Java platform must support, so the catch is not reached in practice. The
                    // script index is fixed at "0" here.
                    videoTitle = URLDecoder.decode(title, "utf-8");
                    String url = URLDecoder.decode(encodedUrl, "utf-8");
                    loadJsCode(mark.getMarkid(), mark.getSourceId(), mark.getType(), mark.getTemplate(), url, "0",mark.getPSourceId(),mark.getArticleId());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadJsCode(String markId, String sourceId, Short type, Short template, String url, String index,String PSourceId,String articleId) {
        MarkRestResponse.GetVideoJsResponse response = markRestSource.getVideoJsSync(markId, sourceId,PSourceId, type, template, url,articleId);
        // If the descriptor carries no js, or the download returns null, the method returns
        // without calling the listener.
        if (response != null && response.data != null && response.data.js != null) {
            String js = OkHttpUtil.sendToServerUseGet(response.data.js);//下载解析视频地址的js
            if (js == null) {
                return;
            }
            // Every '%@' in the downloaded script is replaced by index before the script is
            // wrapped in a call to window.base.loadVideoUrl, the interface registered in
            // initWebView. For index "0", the script receives 0 in those places.
            videoJscode = "javascript: window.base.loadVideoUrl(" + js.replace("'%@'", index) + ")";
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the page is loaded here; the script runs later from the handler, after
                    // onPageFinished.
                    webView.loadUrl(url);
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = new WebView(activity);
        // The view is attached but invisible, so the page can load and run scripts without being
        // shown. Network images are blocked.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(100, 100);
        webView.setVisibility(View.INVISIBLE);
        activity.getWindow().addContentView(webView, layoutParams);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.addJavascriptInterface(new BaseJavaScriptInterface(), "base");
        // Remote debugging is switched on only for debuggable builds on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadVideoFailureCount = 0;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page schedules one script attempt after 1 s; later retries come
                // from loadVideoUrl.
                handler.sendEmptyMessageDelayed(GET_VIDEO_URL, 1000);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.e(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private class BaseJavaScriptInterface {

        @JavascriptInterface
        public void loadVideoUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                handler.sendEmptyMessage(REMOVE_WEB);
                videoUrlLoadListener.loadUrlComplete(url, videoTitle);
            } else {
                loadVideoFailureCount++;
                handler.sendEmptyMessageDelayed(GET_VIDEO_URL, 1000);
            }
        }
    }

    public interface VideoUrlLoadListener {
        public void loadUrlComplete(String videoUrl, String title);

        public void loadUrlError();
    }

}
