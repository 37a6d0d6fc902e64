/*
 * Shows a saved mark as reflowed HTML in a WebView, with an inline video player above it. onCreate
 * binds the views and configures the WebView and the player, then asks the presenter for the
 * content. loadHtmlComplete rewrites script and style links in the returned HTML and loads it, or
 * falls back to the mark's URL. Every link tap goes through shouldOverrideUrlLoading, which sends
 * image links to a gallery, video links to VideoPlayUtil (whose listener starts the player), app
 * and download links to system intents, and other web links to PublicMarkOriginalContentActivity.
 * The shared JCMediaManager player is paused and resumed with the activity lifecycle and released
 * on destroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.VideoPlayUtil;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.fragments.CollectSameMarkUserListFragment;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendGoodFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendMarkFragment;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class PublicMarkReflowContentActivity extends PublicMarkContentBaseActivity {

    // 视频播放工具类
    private VideoPlayUtil           videoPlayUtil;
    /**
     * Filled by the view binder through optional lookups; initView gives this frame a fixed size
     * taken from the screen width.
     */
    FrameLayout                     mark_content_video_player_container_fl;
    JCVideoPlayerStandard           mark_content_video_player; // 视频播放容器
    LinearLayout                    mark_content_video_player_container_ll; // 容器所在的linearLayout
    ProgressBar                     mark_content_video_player_loading_pb; // 加载视频地址进度
    View                            mark_content_video_player_loading_mask;

    /**
     * Created when the activity is constructed, so posted work runs on that thread's looper;
     * MyJavaScriptInterface uses it to leave the JavaScript bridge thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_mark_reflow_content);
        try {
            // Cleared before initView runs and passed as the first argument of the content request
            // below.
            original = false;
            initView();
            getSubSource();
            markContentPresenter.getMarkContent(original, mark.getMarkid(), mark.getArticleId(), mark.getType());
            // A null status or any status other than 1 starts a TimeCount of 5000 ms with 1000 ms
            // steps, and status 1 skips it. Any exception in this setup is printed and logged, and
            // the activity stays open.
            if (mark.getStatus() == null || mark.getStatus().shortValue() != 1) {
                time = new TimeCount(5000, 1000);
                time.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the one used when a web link opens PublicMarkOriginalContentActivity;
        // if that screen returns result 3 with isDeleted true, this screen closes as well.
        if (requestCode == 3 && resultCode == 3) {
            boolean isDeleted = data.getExtras().getBoolean("isDeleted", false);
            if (isDeleted) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 暂停状态时恢复播放
        if (mark_content_video_player.currentState == 5) {
            mark_content_video_player.onEvent(4);
            JCMediaManager.instance().mediaPlayer.start();
            mark_content_video_player.setUiWitStateAndScreen(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 播放状态时暂停
        if (mark_content_video_player.currentState == 2) {
            mark_content_video_player.onEvent(3);
            JCMediaManager.instance().mediaPlayer.pause();
            mark_content_video_player.setUiWitStateAndScreen(5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is called on the class, so it releases every JCVideoPlayer, not only
        // this screen's player.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer gets the back press first; when it returns true the press is treated as
        // handled and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // Binding comes before super.initView(), so the view fields are already set when the base
        // setup and the code below read them.
        ButterKnife.bind(this);
        super.initView();
        initVideoUtil();
        if(ZalteriaApplication.checkLogin()){
            // Screenshot content is set up only for logged-in users. Its link is the WebView's
            // current URL for external links and a fromWhichCode query otherwise, and its title is
            // the user's nickname followed by a fixed suffix.
            initScreenShotContent(2, isExternalLink ? mark_content_detail_wv.getUrl() : "fromWhichCode=" + fromWhichCode, mark, markContentPresenter.getUser().getNickname() + "的分享");
        }
        contact_help_button.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mark.getSourceLogo())) {
            setImageURI(mark_content_top_sourceLogo_draweeView, mark.getSourceLogo());
        }
        // An empty source name shows a fixed app label, source id "3712" shows a fixed label of
        // its own, and any other source shows its own name.
        if (TextUtils.isEmpty(mark.getSourceName())) {
            setText(mark_content_top_sourceName_tv, "神奇口袋");
        } else {
            if ("3712".equals(mark.getSourceId())) {
                setText(mark_content_top_sourceName_tv, "新浪微博");
            } else {
                setText(mark_content_top_sourceName_tv, mark.getSourceName());
            }
        }
        if (mark_content_detail_wv != null) {
            // The page reaches MyJavaScriptInterface under the name help, for example by calling
            // help.getuid().
            mark_content_detail_wv.addJavascriptInterface(new MyJavaScriptInterface(), "help");
            mark_content_detail_wv.setWebChromeClient(new WebChromeClient());
        }
        initWebViewClient();
        // The second top row is hidden for any non-zero attribute. With no attribute or a zero
        // attribute, it is shown unless the type is 5, 11 or 12.
        if (mark.getAttribute() != null && mark.getAttribute().shortValue() != 0) {
            mark_content_top_ll2.setVisibility(View.GONE);
        } else if (mark.getType().shortValue() != 5 && mark.getType().shortValue() != 11 && mark.getType().shortValue() != 12) {
            mark_content_top_ll2.setVisibility(View.VISIBLE);
        } else {
            mark_content_top_ll2.setVisibility(View.GONE);
        }
        if (mark.getCollected() != null && mark.getCollected().shortValue() != 0) {
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark_success);
        } else {
            mark_content_nav_addmark_iv.setImageResource(R.drawable.mark_content_nav_addmark);
        }
        int[] wh = ScreenCalcUtil.getWidthAndHeight(this);
        int videoPlayerWidth = wh[0];
        // The height keeps roughly a 16:9 frame: a width of 1080 px gives 1080 / 1.7777778 ≈
        // 607.5, which is truncated to 607.
        int videoPlayerHeight = (int) (videoPlayerWidth / 1.7777778f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(videoPlayerWidth, videoPlayerHeight);
        // The frame gets fixed pixel dimensions, so the player area keeps this size whatever it
        // plays.
        mark_content_video_player_container_fl.setLayoutParams(lp);
    }

    public void initWebViewClient() {
        // Every path of shouldOverrideUrlLoading returns true, including after a caught exception,
        // so the WebView never navigates away by itself; each link type is either handled here or
        // ignored.
        mark_content_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Image links open ImageShowActivity with all page images. The page number is
                    // the tapped URL's index plus one, so index 2 gives page 3, and a URL not in
                    // the list gives page 0. With no images nothing opens, but the tap is still
                    // consumed.
                    if (url.startsWith("sq://sq.com?img=")) {
                        Intent intent = new Intent(PublicMarkReflowContentActivity.this, ImageShowActivity.class);
                        ArrayList<BitmapBean> beans = new ArrayList<>();
                        if (null != images && images.size() > 0) {
                            for (int i = 0; i < images.size(); i++) {
                                BitmapBean bitmapBean = new BitmapBean();
                                bitmapBean.setUrl(images.get(i));
                                beans.add(bitmapBean);
                            }
                            intent.putExtra("filePath", beans);
                            url = url.replace("sq://sq.com?img=", "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mark", mark);
                            bundle.putInt("position", position);
                            bundle.putInt("page", (images.indexOf(url)) + 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.startsWith("sq://video?action=video")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 防止出现重叠问题, 前面有视频进行中
                                try {
                                    // Any running video is paused first; an exception from either
                                    // call is printed and ignored, so the new video still loads.
                                    JCMediaManager.instance().mediaPlayer.isPlaying();
                                    JCMediaManager.instance().mediaPlayer.pause();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (mark_content_video_player_container_ll.getVisibility() != View.VISIBLE) {
                                    showOrDismissVideoPlayer(true);
                                }
                                mark_content_video_player_loading_pb.setVisibility(View.VISIBLE);
                                mark_content_video_player_loading_mask.setVisibility(View.VISIBLE);
                            }
                        });
                        videoPlayUtil.getVideoUrl(mark, url.replace("sq://video?action=video&index=", ""));
                        return true;
                    } else if (url.startsWith("sqkoudai.com://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        if (url.startsWith("http")) {
                            // Any http or https URL that contains "apk" or "APK" (mixed case such
                            // as "Apk" does not match) is handed to the system as a VIEW intent.
                            // Other web links open in PublicMarkOriginalContentActivity.
                            if (url.contains("apk") || url.contains("APK")) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(url);
                                browserIntent.setData(uri);
                                startActivity(browserIntent);
                                return true;
                            } else {
                                Intent intent = new Intent(PublicMarkReflowContentActivity.this, PublicMarkOriginalContentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("markId", mark.getMarkid());
                                bundle.putInt("position", position);
                                bundle.putSerializable("mark", mark);
                                bundle.putString("externalLink", url);
                                bundle.putString("fromPage", PublicMarkReflowContentActivity.class.getSimpleName());
                                bundle.putSerializable("fromPageParams", pageParams);
                                bundle.putInt("fromWhichCode", 12);
                                intent.putExtras(bundle);
                                // Request code 3 ties this launch to onActivityResult, which
                                // closes this screen when that one reports the mark deleted.
                                startActivityForResult(intent, 3);
                                return true;
                            }
                        } else if (url.startsWith("bilibili:")) {
                            // bilibili: links are consumed without opening anything.
                            return true;
                        } else {
                            // Any other scheme goes to the system; if no app handles it,
                            // startActivity throws and the catch below only logs the error.
                            Intent browserIntent = new Intent();
                            browserIntent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            browserIntent.setData(uri);
                            startActivity(browserIntent);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are allowed once the page has finished loading.
                mark_content_detail_wv.getSettings().setBlockNetworkImage(false);
                // Runs the getReflowMarkTextLength script in the loaded page, then schedules
                // message 5 on the base class handler after showSourceTime milliseconds.
                mark_content_detail_wv.loadUrl(JsCode.getReflowMarkTextLength);
                handler.sendEmptyMessageDelayed(5, showSourceTime);
                // Recommendation fragments are replaced only while the activity is not finishing.
                // A null article id becomes an empty string for the goods list and "0" for the
                // other two lists. The same-mark users list needs collecting to be open for the
                // source, and the recommended marks list is added only when comments are not open.
                if (!isFinishing()) {
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_good_content_rl,
                                                 RecommendGoodFragment.newInstance("", mark.getArticleId() != null ? mark.getArticleId() + "" : ""));
                    if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance(mark.getMarkid(), mark.getArticleId() == null ? "0" : (mark.getArticleId() + ""), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT));
                    }
                    if (!ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance(mark.getMarkid(), 1, mark.getArticleId() == null ? "0" : (mark.getArticleId() + "")));
                    }
                }
                // The ad fragment sits outside the isFinishing check, so it is replaced on every
                // page finish.
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            /**
             * 在开始加载网页时会回调
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, so each newly loaded page gets the canShowContact flag
                // from setShowContact.
                setShowContact();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * 视频播放工具类初始化
     */
    public void initVideoUtil() {
        // VideoPlayUtil resolves the playable address. Its callbacks wrap view work in
        // runOnUiThread, so that work runs on the main thread whichever thread calls back.
        videoPlayUtil = new VideoPlayUtil(this, new VideoPlayUtil.VideoUrlLoadListener() {
            @Override
            public void loadUrlComplete(final String url, final String title) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the loading bar and mask shown by the video-link branch, sets up
                        // the resolved URL with its title and starts playback right away.
                        mark_content_video_player.setShowclose(true);
                        mark_content_video_player_loading_pb.setVisibility(View.GONE);
                        mark_content_video_player_loading_mask.setVisibility(View.GONE);
                        mark_content_video_player.setUp(url, 0, title);
                        mark_content_video_player.setCloseVideoListener(new JCVideoPlayer.CloseVideoListener() {
                            @Override
                            public void CloseVideo() {
                                // Closing from the player both hides the container and releases
                                // every player.
                                showOrDismissVideoPlayer(false);
                                JCVideoPlayer.releaseAllVideos();
                            }
                        });
                        mark_content_video_player.startVideo();
                    }
                });
            }

            @Override
            public void loadUrlError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mark_content_video_player_loading_pb.setVisibility(View.GONE);
                        mark_content_video_player_loading_mask.setVisibility(View.GONE);
                    }
                });
                ToastFactory.showNormalToast("视频地址加载失败");
            }
        });
        // A user action of type 6 from the player only hides the container; it does not release
        // the video.
        mark_content_video_player.setJcUserAction(new JCUserActionStandard(){
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                if( type == 6){
                    showOrDismissVideoPlayer(false);
                }
            }
        });
    }

    /**
     * The show or hide animation starts before the visibility change. Hiding uses GONE, so the
     * container gives up its space in the layout.
     */
    public void showOrDismissVideoPlayer(boolean isShow) {
        if (isShow) {
            mark_content_video_player_container_ll.startAnimation(AnimationUtils.loadAnimation(this, R.anim.note_comment_show));
            mark_content_video_player_container_ll.setVisibility(View.VISIBLE);
        } else {
            mark_content_video_player_container_ll.startAnimation(AnimationUtils.loadAnimation(this, R.anim.note_comment_hidden));
            mark_content_video_player_container_ll.setVisibility(View.GONE);
        }
    }

    public void setShowContact() {
        // A javascript: URL runs its script in the current page instead of navigating, so this
        // only sets a page-global flag.
        mark_content_detail_wv.loadUrl("javascript:(function(){window.canShowContact = true;})()");
    }

    @Override
    public void loadHtmlComplete(final String htmlStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty HTML falls back to loading the mark's own URL.
                if (htmlStr != null && !htmlStr.equals("")) {
                    // The four article script links on MARK_JS_DOMAIN are swapped for the paths in
                    // Constants. Then the getIntroductionInfo script text is removed and the {{
                    // csslink }} placeholder is filled with CSS_PATH, in that order.
                    String base_md5 = htmlStr.replace(Constants.MARK_JS_DOMAIN + "/article/js/base.js", Constants.BASE_JS_PATH);
                    String plugin_md5 = base_md5.replace(Constants.MARK_JS_DOMAIN + "/article/js/plugin.js", Constants.PLUGIN_JS_PATH);
                    String common_md5 = plugin_md5.replace(Constants.MARK_JS_DOMAIN + "/article/js/common.js", Constants.COMMON_JS_PATH);
                    String html = common_md5.replace(Constants.MARK_JS_DOMAIN + "/article/js/article.js", Constants.ARTICLE_JS_PATH)
                            .replace(JsCode.getIntroductionInfo, "").replace("{{ csslink }}", Constants.CSS_PATH);
                    if (mark_content_detail_wv != null) {
                        mark_content_detail_wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                } else {
                    mark_content_detail_wv.loadUrl(mark.getUrl());
                }
            }
        });
    }

    /**
     * 显示内容动画
     */
    private class ShowContentAnimator implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                // On animation end the WebView is made fully opaque and visible, and the scroll
                // view returns to the top, since dip2px of 0 is 0; any exception is printed and
                // ignored.
                mark_content_detail_wv.setAlpha(1f);
                mark_content_detail_wv.setVisibility(View.VISIBLE);
                mark_content_scroll_nsv.scrollTo(0, ScreenCalcUtil.dip2px(PublicMarkReflowContentActivity.this, 0.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    final class MyJavaScriptInterface {

        @JavascriptInterface
        public void getuid() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's getuid_callback with the user id, for example
                    // getuid_callback('42'); an empty id sends nothing, so the page gets no reply.
                    String uid = ZalteriaApplication.getUserId_2();
                    if (!TextUtils.isEmpty(uid)) {
                        mark_content_detail_wv.loadUrl("javascript:getuid_callback('" + uid + "')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void showContact() {

        }
    }

    @Override
    public void close(boolean refresh) {
        // The TimeCount and the presenter's reward timer are both stopped before the activity
        // finishes.
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }

    public void synchronize(Mark mark) {

    }
}
