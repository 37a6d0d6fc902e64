/*
 * Hosts a web page together with a timed-reward countdown ring and a sliding reward banner.
 * startProgress sets the target time, starts the ring, and starts a one-second Timer that counts
 * idle seconds. Ten idle ticks stop the ring and enter a pause state, and any touch on the page
 * resets the count and resumes it. The ring reports each step to onProgress, which forwards it to
 * WebViewLoadListener; on reaching totalTime it stops everything and asks the listener to upload
 * the reward time. Page images stay blocked until loading finishes, non-http links go to the
 * system, and a JavaScript bridge named base lets the page set the tip text and banner position.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class MediaWebView extends FrameLayout implements View.OnTouchListener, CircleProgressbar.OnCountdownProgressListener {
    private static final int PAUSE_TIME = 10;
    WebView webview;
    FrameLayout progress_fl;
    CircleProgressbar tv_red_skip;
    SimpleDraweeView time_mei_dou_iv;
    RelativeLayout meidou_ll;
    TextView meidou_left_tv;
    LinearLayout meidou_left_ll;

    private Context context;
    private WebSettings webSettings;
    private WebViewLoadListener loadListener;
    /**
     * Target progress from the last startProgress call. It is 0 before that call, so
     * isProgressComplete and onProgress compare against 0 until then.
     */
    private int totalTime;
    /**
     * Current idle-counter timer. A cancelled java.util.Timer can't be rescheduled, so each
     * restart creates a new one.
     */
    private Timer timer;
    private boolean isPauseState;
    /**
     * Seconds since the last touch, read and written only on the UI thread through post.
     */
    private int noActionTime;
    private int screenHeight;
    private int screenWidth;
    /**
     * Last non-empty tip sent by the page; the banner slides in the tip row only when this is set.
     */
    private String rewardTip;

    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadUrl(String url) {
        webview.loadUrl(url);
    }

    public void reloadUrl() {
        webview.reload();
    }

    public MediaWebView(Context context) {
        this(context, null);
    }

    public MediaWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_media_web, this));
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // Network images are held back until onPageFinished clears this flag.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Remote debugging of page contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webview.setInitialScale(39);
        setOverScrollMode(OVER_SCROLL_NEVER);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        // Page scripts reach MyJavaScriptInterface as the global object base.
        webview.addJavascriptInterface(new MyJavaScriptInterface(context, webview), "base");
        tv_red_skip.setOutLineWidth(10);
        // Id 0 comes back as what in onProgress, which ignores it.
        tv_red_skip.setCountdownProgressListener(0, this);
        webview.setOnTouchListener(this);
        // The screen height is the start offset for the banner's slide-up in
        // setProgressVisibility.
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenHeight = widthAndHeight[1];
        screenWidth = widthAndHeight[0];
        String pic = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "time_reward_pic");
        if (!TextUtils.isEmpty(pic)) {
            AbstractDraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(pic)
                    .setAutoPlayAnimations(true)
                    .build();
            time_mei_dou_iv.setController(controller);
        } else {
            time_mei_dou_iv.setImageResource(R.drawable.time_mei_dou_img);
        }
    }

    /**
     * 设置进度条的最大值
     *
     * @param totalProgress
     */
    public void setTotalProgress(int totalProgress) {
        tv_red_skip.setTotalProgress(totalProgress);
    }

    public int getProgress() {
        return tv_red_skip.getProgress();
    }

    /**
     * 设置进度条的值
     *
     * @param progress
     */
    public void setProgress(int progress) {
        tv_red_skip.setProgress(progress);
    }

    public boolean isProgressComplete() {
        return tv_red_skip.getProgress() == totalTime;
    }

    /**
     * 启动进度条
     *
     * @param progress
     * @param reStart
     */
    public void startProgress(int progress, boolean reStart) {
        // totalTime must be set before the ring starts, since onProgress compares each step
        // against it.
        totalTime = progress;
        tv_red_skip.setTotalProgress(progress);
        if (reStart) {
            tv_red_skip.reStart();
        } else {
            tv_red_skip.start();
        }
        // Cancelling first keeps only one idle counter running. noActionTime is not reset here, so
        // idle seconds carry over.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 means the first tick counts one idle second right away.
        timer.schedule(new NoActionTimeTask(), 0, 1000);
    }

    /**
     * Runs on the Timer's own thread, so each tick posts its work to the UI thread, where the
     * counter and ring are touched.
     */
    class NoActionTimeTask extends TimerTask {

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    noActionTime++;
                    // Without touches, ticks at 0 through 9 seconds bring the count to 10, so the
                    // ring stops about nine seconds after the start.
                    if (noActionTime == PAUSE_TIME) {
                        // This cancel is the enclosing TimerTask's, since Runnable has none. The
                        // timer is cancelled as well, so no further ticks arrive.
                        cancel();
                        timer.cancel();
                        tv_red_skip.stop();
                        noActionTime = 0;
                        isPauseState = true;
                    }
                }
            });
        }
    }

    /**
     * Unlike the idle timeout, this leaves isPauseState false, so touches do not resume the ring;
     * startProgress must be called again.
     */
    public void pauseProgress() {
        if (timer != null) {
            timer.cancel();
            tv_red_skip.stop();
        }
    }

    @Override
    public void onProgress(int what, int progress) {
        // With a total of 30, steps below 30 go to meidaWebViewProgressing. Step 30 stops the
        // timer and ring and triggers meidaWebViewUploadRewardTime.
        if (progress == totalTime) {
            timer.cancel();
            tv_red_skip.stop();
            noActionTime = 0;
            if (loadListener != null) {
                loadListener.meidaWebViewUploadRewardTime();
            }
        } else if (loadListener != null) {
            loadListener.meidaWebViewProgressing(progress);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch counts as activity and clears the idle count.
        noActionTime = 0;
        if (isPauseState) {
            isPauseState = false;
            // The paused timer was cancelled, so a new one is needed to restart counting.
            timer = new Timer();
            timer.schedule(new NoActionTimeTask(), 0, 1000);
            tv_red_skip.start();
        }
        // Returning false lets the web view still handle the touch for scrolling and links.
        return false;
    }

    final class MyJavaScriptInterface extends BaseJavaScriptInterface1 {

        public MyJavaScriptInterface(Context context, WebView window) {
            super(context, window);
        }

        /**
         * Page script calls this off the UI thread, so the view updates are posted to the
         * inherited mHandler. An empty content keeps the old tip, and a bottom of 0 or less keeps
         * the banner's current margin.
         */
        @JavascriptInterface
        public void setProgressContent(final String content, int x, int y, final int bottom) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(content)) {
                        rewardTip = content;
                        // content is rendered as HTML, so the page can style the tip text.
                        meidou_left_tv.setText(Html.fromHtml(content));
                    }
                    if (bottom > 0 && meidou_ll != null) {
                        FrameLayout.LayoutParams lp = (LayoutParams) meidou_ll.getLayoutParams();
                        lp.bottomMargin = bottom;
                        meidou_ll.setLayoutParams(meidou_ll.getLayoutParams());
                    }
                }
            });

        }

    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any address starting with http, https included, stays in this view because the
                // method returns false.
                if (url.startsWith("http")) {
                    // This chapter page also notifies the listener with its address, but it still
                    // loads here.
                    if (url.startsWith("http://sock.10kanshu.com/mpage/chapterContent") && url.contains("bookId") && url.contains("chapterNum")) {
                        if (loadListener != null) {
                            loadListener.meidaWebViewShowXiaoshuo1AdVideo(url);
                        }
                    }
                    return false;
                } else {
                    // Other schemes open through the system as a browsable ACTION_VIEW. NEW_TASK
                    // is needed when context is not an Activity, and clearing component and
                    // selector leaves the choice to intent resolution.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                    if(loadListener!=null){
                        loadListener.meidaWebViewIntoDetails();
                    }
                    // true tells the view not to load the address itself.
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On failure, such as no app handling the scheme, the address is still consumed so
                // the view does not try to load it.
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            if (loadListener != null) {
                loadListener.meidaWebViewPageStarted(webView);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            try {
                // Lifts the image block set in the constructor now that the page has loaded.
                webSettings.setBlockNetworkImage(false);
                if (loadListener != null) {
                    loadListener.meidaWebViewPageFinished(webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Callbacks for the host: page start and finish, a hand-off to the system, the chapter page,
     * each countdown step, and completed reward time.
     */
    public interface WebViewLoadListener {
        void meidaWebViewIntoDetails();
        void meidaWebViewPageFinished(WebView webView);

        void meidaWebViewShowXiaoshuo1AdVideo(String url);

        void meidaWebViewUploadRewardTime();

        void meidaWebViewPageStarted(WebView webView);

        void meidaWebViewProgressing(int second);
    }

    public void destroy() {
        webview.destroy();
    }

    public boolean canGoBack(){
        return webview.canGoBack();
    }

    public void goBack(){
        webview.goBack();
    }

    public void setWebVisibility(int visibility) {
        webview.setVisibility(visibility);
    }

    /**
     * GONE hides the banner at once. VISIBLE animates it in unless it is already visible. Other
     * values are ignored.
     */
    public void setProgressVisibility(int visibility) {
        if(visibility == View.GONE) {
            meidou_ll.setVisibility(visibility);
        }else if(visibility == View.VISIBLE){
            if(meidou_ll.getVisibility() == View.VISIBLE){
                return;
            }
            meidou_ll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After a 500 ms delay, the banner slides up over 400 ms from one screen
                    // height below to its place, and it becomes visible as the slide starts.
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(meidou_ll,"translationY",screenHeight, 0);
                    bottomAnimator.setDuration(400);
                    bottomAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            meidou_ll.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if(!TextUtils.isEmpty(rewardTip)){
                                meidou_ll.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // One second after the banner lands, and only if the page
                                        // set a tip, the tip row slides over 400 ms from the
                                        // progress container's x position minus 30 pixels to 0.
                                        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(meidou_left_ll,"translationX",progress_fl.getX() - 30, 0);
                                        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                // The row stays hidden for the first three quarters
                                                // of the slide, so it appears only near its final
                                                // place.
                                                if(animation.getAnimatedFraction() >= 0.75){
                                                    meidou_left_ll.setVisibility(VISIBLE);
                                                }
                                            }
                                        });
                                        rightAnimator.setDuration(400);
                                        rightAnimator.start();
                                    }
                                },1000);
                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    bottomAnimator.start();

                }

            },500);
        }
    }
}
