package com.syrorex.magicalpocket.views.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.VideoPlayUtil;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.database.bean.Mark;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;

/**
 * 回流视频收藏夹详情
 */

public class PersonalMarkReflowVideoContentActivity extends PersonalMarkContentBaseActivity {

    /**
     * 视频播放
     */
    JCVideoPlayerStandard mark_content_video_player;
    /**
     * 视频播放的容器
     */
    FrameLayout video_player_container_fl;
    /**
     * Resolves a playable address for a mark or a page link and reports it to the listener built
     * in initVideoUtil; the WebView's loadvideourl branch also calls it.
     */
    VideoPlayUtil videoPlayUtil;

    /**
     * Stored one-time hint flag, -1 until onCreate reads it. Any value other than 1 makes initView
     * fade in the up_to_close hint and store 1, so later openings skip it.
     */
    private int isFirstShowVideoPlayView = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and full-screen flags must be set before setContentView, because
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mark_reflow_video_content);
        try {
            isFirstShowVideoPlayView = SharedPreferenesUtil.getDefultInt(this, "isFirstShowVideoPlayView");
            //隐藏原文按钮
            original = false;
            //设置播放样式
            isVideo = true;
            // Both flags are set before initView, which passes original to the presenter; a
            // failure during setup is only logged, which leaves the screen partly built.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This only resumes what onPause paused: state 5 is the state onPause sets after
            // pausing, and event 4, the media player start and UI state 2 reverse that step.
            if (mark_content_video_player != null && mark_content_video_player.currentState == 5) {
                mark_content_video_player.onEvent(4);
                JCMediaManager.instance().mediaPlayer.start();
                mark_content_video_player.setUiWitStateAndScreen(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses only in state 2, the state onResume restores, so the shared JCMediaManager
            // player does not keep playing while this screen is hidden.
            if (mark_content_video_player.currentState == 2) {
                mark_content_video_player.onEvent(3);
                JCMediaManager.instance().mediaPlayer.pause();
                mark_content_video_player.setUiWitStateAndScreen(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the video library's player resources when the screen is destroyed.
            mark_content_video_player.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // Binding comes first so the player, the container and the inherited views are set before
        // the base initView and initVideoUtil read them. initVideoUtil runs before
        // initWebViewClient because the client's video branch uses videoPlayUtil.
        ButterKnife.bind(this);
        super.initView();
        initVideoUtil();
        initWebViewClient();
        if (isFirstShowVideoPlayView != 1) {
            up_to_close.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = new ObjectAnimator();
            ObjectAnimator upCloseAnim = objectAnimator.ofFloat(up_to_close, "Alpha", 0f, 1f);
            upCloseAnim.setDuration(250);
            upCloseAnim.start();
            SharedPreferenesUtil.setDefultInt(this, "isFirstShowVideoPlayView", 1);
        }

        // Type 12 marks skip the presenter fetch. For them, when auto-read is on and the status is
        // null or not 1, a 5000 ms timer ticking every 1000 ms starts instead, and close cancels
        // it.
        if (mark.getType() != (short) 12) {
            personalMarkContentPresenter.getMarkContent(original, mark);
        } else {
            if (autoSetReadedStatus == 1) {
                if (mark.getStatus() == null || mark.getStatus() != (short) 1) {
                    time = new TimeCount(5000, 1000);
                    time.start();
                }
            }
        }

        // The WebView's current URL is passed only for external links; the last argument is a
        // caption built from the signed-in user's nickname.
        initScreenShotContent(1, isExternalLink ? mark_content_detail_wv.getUrl() : "", mark, "来自：" + ZalteriaApplication.getUser_2().getNickname() + "的收藏夹");
        // Type 12 hides the whole top bar. Other types fill in the title, the source logo (hidden
        // when its address is empty) and the source name.
        if (mark.getType() == (short) 12) {
            mark_content_top_ll2.setVisibility(View.GONE);
        } else {
            mark_content_title.setText(mark.getTitle());
            if (!TextUtils.isEmpty(mark.getSourceLogo())) {
                Uri uri = Uri.parse(mark.getSourceLogo());
                mark_content_top_sourceLogo_draweeView.setImageURI(uri);
            } else {
                mark_content_top_sourceLogo_draweeView.setVisibility(View.GONE);
            }
            // Source id 3712 gets a fixed display name instead of the mark's own source name.
            if ("3712".equals(mark.getSourceId())) {
                mark_content_top_sourceName_tv.setText("新浪微博");
            } else {
                mark_content_top_sourceName_tv.setText(mark.getSourceName());
            }
        }
        getSubSource();
    }

    public void initVideoUtil() {
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(this);
        // The height keeps a width-to-height ratio of 1.7777778, so a 1080-pixel-wide screen gives
        // about 607.5, truncated to 607.
        int videoHeight = (int) (widthAndHeight[0] / (float) 1.7777778);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthAndHeight[0], videoHeight);
        video_player_container_fl.setLayoutParams(layoutParams);
        // The custom title takes precedence over the original title whenever it is not empty.
        String title = TextUtils.isEmpty(mark.getCustomTitle()) ? mark.getTitle() : mark.getCustomTitle();
        mark_content_video_player.setTitle(title);
        videoPlayUtil = new VideoPlayUtil(this, new VideoPlayUtil.VideoUrlLoadListener() {
            @Override
            public void loadUrlComplete(final String videoUrl, final String title) {
                // The loader may call back off the main thread, so the view and player updates are
                // posted to the UI thread, using the title the loader returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mark_content_title.setText(title);
                        mark_content_video_player.setUp(videoUrl, 0, title);
                        mark_content_video_player.startVideo();
                    }
                });
            }

            @Override
            public void loadUrlError() {
                ToastFactory.showNormalToast("视频地址加载失败");
            }
        });

        // A known videoUrl starts playback at once; otherwise the address is resolved
        // asynchronously and playback starts in loadUrlComplete.
        if (TextUtils.isEmpty(videoUrl)) {
            videoPlayUtil.getVideoUrl(mark);
        } else {
            mark_content_video_player.setUp(videoUrl, 0, mark.getTitle());
            mark_content_video_player.startVideo();
        }
    }

    public void initWebViewClient() {
        mark_content_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    //点击播放视频
                    if (url.startsWith("sq://video?action=loadvideourl")) {
                        // For a play request, the url and title query values go to videoPlayUtil,
                        // whose listener then starts the player.
                        videoPlayUtil.getVideoUrl(mark, UrlUtil.getValueByName(url, "url"), UrlUtil.getValueByName(url, "title"));
                        return true;
                    }
                    //分享视频
                    else if (url.startsWith("sq://videoshare?action=sharevideourl")) {
                        // Query values are URL-decoded as UTF-8 before the share menu opens,
                        // tagged with fromWhichCode.
                        String shareUrl = URLDecoder.decode(UrlUtil.getValueByName(url, "url"), "utf-8");
                        String title = URLDecoder.decode(UrlUtil.getValueByName(url, "title"), "utf-8");
                        ShareMenuDailyDialog menuDailyDialog = new ShareMenuDailyDialog(PersonalMarkReflowVideoContentActivity.this, shareUrl, title, fromWhichCode);
                        menuDailyDialog.show();
                        return true;
                    }
                    //收藏视频
                    else if (url.startsWith("sq://collectionvideo?action=collectionvideo")) {
                        String shareUrl = URLDecoder.decode(UrlUtil.getValueByName(url, "url"), "utf-8");
                        // Nothing opens when the decoded address is empty, but the link is still
                        // consumed.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            Intent intent = new Intent(PersonalMarkReflowVideoContentActivity.this, MarkAddActivity.class);
                            intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                            intent.putExtra("channel", (short) 14);
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.startsWith("http")) {
                        if (url.contains("apk") || url.contains("APK")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                            return true;
                        }
                    } else if (url.startsWith("sqkoudai.com://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is never shown, because the load is cancelled.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images load only after the page has finished. The ad fragment is then
                // placed in mark_content_ad_rl and the WebView's measured height is stored in
                // measuredHeight.
                mark_content_detail_wv.getSettings().setBlockNetworkImage(false);
                FragmentUtil.replaceFragment(getSupportFragmentManager(),  R.id.mark_content_ad_rl,MarkContentAdFragment.newInstance(1));
                measuredHeight = mark_content_detail_wv.getMeasuredHeight();
            }
        });
    }

    @Override
    public void loadHtmlComplete(final String html) {
        // WebView calls must run on the UI thread, and this callback may come from another thread.
        // Empty html falls back to loading the mark's own URL; otherwise the markup is loaded with
        // no base URL.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(html)) {
                    mark_content_detail_wv.loadUrl(mark.getUrl());
                } else {
                    mark_content_detail_wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result code 3 carry an isDeleted flag and possibly an edited mark. A
        // deletion closes this screen; otherwise the edited mark is applied through synchronize.
        if (requestCode == 3 && resultCode == 3) {
            Bundle bundle = data.getExtras();
            boolean isDeleted = bundle.getBoolean("isDeleted", false);
            if (isDeleted) {
                finish();
            } else {
                if (bundle.getSerializable("mark") != null) {
                    Mark mark = (Mark) bundle.getSerializable("mark");
                    synchronize(mark);
                }
            }
        }
        // Every result is also passed to the share SDK so that share flows started from this
        // screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void close(boolean isDeleted) {
        // Stops the read timer started in initView before the activity ends.
        cancelTimeCount();
        finish();
    }

    public void synchronize(Mark temp) {
        // The collected values are compared with equals, so setCollected runs only when the state
        // changed; 0 means not collected and any other value means collected.
        if (!this.mark.getCollected().equals(temp.getCollected())) {
            if (temp.getCollected() == 0) {
                setCollected(false);
            } else {
                setCollected(true);
            }
        }

        // Category names are refreshed every time, and the edited mark then replaces the current
        // one for later actions.
        setCategory(CategoryUtil.getCategoriesName(temp.getCategories()));
        mark = temp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
