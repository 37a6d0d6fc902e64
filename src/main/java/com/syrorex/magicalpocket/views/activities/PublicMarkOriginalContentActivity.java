/*
 * Shows a saved mark's original web page in a WebView and builds related content around it once
 * the page loads. onCreate points the mark's help-site URL at the configured help domain and
 * records it as originalurl. It then picks the URL to load (a non-empty external link wins) and
 * asks the presenter for the mark's content. initView binds views, fills the header and installs
 * the WebViewClient, which routes clicked links to other screens or apps. On each finished page
 * the client sets isExternalLink, swaps in recommendation, collector and ad fragments, and injects
 * per-source and deleted-article scripts.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.fragments.CollectSameMarkUserListFragment;
import com.syrorex.magicalpocket.views.fragments.MarkContentAdFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendGoodFragment;
import com.syrorex.magicalpocket.views.fragments.RecommendMarkFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.SourceDTO;
import com.squareup.otto.Subscribe;

public class PublicMarkOriginalContentActivity extends PublicMarkContentBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers for bus events so the @Subscribe handlers below receive banner-hide and
        // calendar callbacks; onPause only unregisters when isPagePause is true.
        BusProvider.getUiBusInstance().register(this);

        setContentView(R.layout.activity_public_mark_original_content);

        try {
            // Marks this screen as showing the original page; the same flag is passed to the
            // presenter's content request.
            original = true;
            if (mark != null) {
                // Both the https and http forms of the help address are swapped for
                // Constants.HELP_SERVER_DOMAIN, and originalurl keeps the rewritten URL that
                // onPageFinished later compares against.
                if (mark.getUrl().contains("https://help.pocket.example/")) {
                    mark.setUrl(mark.getUrl().replace("https://help.pocket.example/", Constants.HELP_SERVER_DOMAIN));
                }
                if (mark.getUrl().contains("http://help.pocket.example/")) {
                    mark.setUrl(mark.getUrl().replace("http://help.pocket.example/", Constants.HELP_SERVER_DOMAIN));
                }

                originalurl = mark.getUrl();
            }

            String url = "";
            if (mark != null) {
                url = mark.getUrl();
            }

            // url stays an empty string when mark is null and no external link is given.
            if (externalLink != null && !externalLink.equals("")) {
                url = externalLink;
            }

            // A null mark type is sent as 0.
            markContentPresenter.getMarkContent(original, mark.getMarkid(), mark.getArticleId(),
                    mark.getType() == null? 0 : mark.getType());
            // initView installs the WebViewClient, so it must run before loadUrl or the first
            // finished page would skip the fragment and script handling.
            initView();
            loadUrl(mark_content_detail_wv, url);
            // The 5000 ms countdown with 1000 ms ticks starts only when the status is missing or
            // anything other than 1.
            if (mark.getStatus() == null || mark.getStatus() != 1) {
                time = new TimeCount(5000L, 1000L);
                time.start();
            }
        } catch (Exception e) {
            // Any setup exception is only logged, leaving the screen open with whatever steps had
            // already completed.
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing beyond the superclass; bus unregistration happens only in onPause.
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Keeping the registration when isPagePause is false lets the add-calendar result
            // reach this activity while another screen is in front; close(false) sets the flag to
            // true.
            if (isPagePause) {
                BusProvider.getUiBusInstance().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        // Binding comes first because initTopView and the base initView use the bound views.
        ButterKnife.bind(this);

        initTopView();

        super.initView();

        if (ZalteriaApplication.checkLogin()) {
            // Screenshot sharing is set up only for logged-in users, carrying the WebView's
            // current URL for an external page or a fromWhichCode query string otherwise, with the
            // user's nickname plus a fixed share suffix as title.
            initScreenShotContent(2,  isExternalLink ? mark_content_detail_wv.getUrl() : "fromWhichCode=" + fromWhichCode, mark, markContentPresenter.getUser().getNickname() + "的分享");
        }

        loadcount = 0;
        initWebViewClient();
    }

    private void initWebViewClient() {

        if (null != mark_content_detail_wv) {
            mark_content_detail_wv.setWebViewClient(new WebViewClient() {
                // Returning false lets the WebView load the URL itself; returning true means the
                // link was handled here or deliberately dropped.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // For http(s) links, four listed prefixes open in SimpleHtmlActivity, any
                        // URL containing "apk" or "APK" goes to a system VIEW intent, and every
                        // other one stays in the WebView; for example a link ending "app.apk" is
                        // handed to the system.
                        if (url.startsWith("http")) {
                            //活动的跳转用simplehtml打开
                            if(url.startsWith("http://free-test.reader.example/books") ||
                                    url.startsWith("http://free.reader.example") ||
                                    url.startsWith("http://activity.tuiafuwu.com/activity/index") ||
                                    url.startsWith("http://c2.gdt.qq.com/gdt_mclick.fcg")){
                                Intent simpleHtmlIntent = new Intent(PublicMarkOriginalContentActivity.this, SimpleHtmlActivity.class);
                                simpleHtmlIntent.putExtra("url",url);
                                startActivity(simpleHtmlIntent);
                                return true;
                            }else if (url.contains("apk") || url.contains("APK")) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                                return true;
                            }
                            return false;
                        } else if(url.startsWith("openapp.jdmobile") || url.startsWith("tmall://page.tm/appLink") || url.startsWith("tbopen")) {
                            //京东、天猫、淘宝的scheme不处理
                        } else if(url.startsWith("sqkoudai.com://")){//支持sqkoudai:// 本地跳转
                            // The add-calendar link clears isPagePause so onPause keeps this
                            // activity on the bus; every app deep link then opens its target with
                            // page code 3, this class's simple name and pageParams.
                            if(url.startsWith("sqkoudai.com://app/openActivity/AddCalendarActivity")){//添加日历协议
                                isPagePause=false;
                            }
                            //根据url协议跳转到指定页面
                            DeepLinkUtil.openDeepLink(url, 3, PublicMarkOriginalContentActivity.class.getSimpleName(),pageParams);
                        } else if(url.startsWith("bilibili:")){//b站协议

                        } else {
                            // Schemes not matched above go to a system VIEW intent, while the
                            // three app-store schemes and the other ignored prefix fall through
                            // and do nothing.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    }

                    // All non-http links end here with true, so the WebView never navigates to
                    // them; a scheme with no installed handler throws, and the catch above
                    // swallows it.
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.e(description + "\n" + errorCode);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, final String url) {

                    super.onPageFinished(view, url);
                    try {
                        mark_content_detail_wv.getSettings().setBlockNetworkImage(false);

                        // isExternalLink becomes true once the current history entry's original
                        // URL differs from originalurl; any failure reading the history resets it
                        // to false.
                        WebBackForwardList mWebBackForwardList = view.copyBackForwardList();
                        String currentUrl = mWebBackForwardList.getCurrentItem().getOriginalUrl();
                        isExternalLink = currentUrl.equals(originalurl) ? false : true;
                    } catch (Exception e) {
                        isExternalLink = false;
                    }

                    // Message 5 goes to the base class handler after showSourceTime.
                    handler.sendEmptyMessageDelayed(5, showSourceTime);

                    // Mark-related fragments are replaced only while the activity is not
                    // finishing. A null article id becomes "" for the recommendation fragments and
                    // "0" for the collector list.
                    if (!isFinishing()) {
                        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_good_content_rl, RecommendGoodFragment.newInstance("", mark.getArticleId() != null ? ""+ mark.getArticleId() : ""));
                        if (ZalteriaApplication.isCollectOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance(mark.getMarkid(), mark.getArticleId() == null ? "0" : mark.getArticleId().toString(), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT));
                        }
                        // The recommended-mark fragment is shown only when comments are off for
                        // this source.
                        if (!ZalteriaApplication.isCommentOpen(mark.getSourceId())) {
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance(mark.getMarkid(), 1, mark.getArticleId() != null ? ""+ mark.getArticleId() : ""));
                        }
                    }

                    // The ad fragment is replaced on every finished page, even while finishing.
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.mark_content_ad_rl, MarkContentAdFragment.newInstance(1));

                    //加载来源对应的JS脚本
                    if(ZalteriaApplication.sourceScriptList != null && !ZalteriaApplication.sourceScriptList.isEmpty()) {
                        for(SourceDTO sourceDTO : ZalteriaApplication.sourceScriptList) {
                            // A script runs when its sourceId matches the mark's source id or its
                            // PSourceId, and several matching entries each run in list order.
                            if(TextUtils.equals(sourceDTO.sourceId, mark.getSourceId()) || TextUtils.equals(sourceDTO.sourceId, mark.getPSourceId())) {
                                view.loadUrl("javascript:" + sourceDTO.js);
                            }
                        }

                    }

                    //文章删除判断
                    String js = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "judge_article_deleted_js");
                    // A script stored in shared preferences takes precedence, and the built-in
                    // JsCode.articleDeleteJS is used when none is stored.
                    if(TextUtils.isEmpty(js)){
                        js = JsCode.articleDeleteJS;
                    }
                    mark_content_detail_wv.loadUrl(js);



                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The bar countdown restarts at every page start.
                    barTimeCount.start();
                }



            });
        }
    }

    private void initTopView() {
        mark_content_top_ll2.setVisibility(View.VISIBLE);
        // The logo is set only when non-empty, and the name falls back to a fixed default label.
        if (!TextUtils.isEmpty(mark.getSourceLogo())) {
            setImageURI(mark_content_top_sourceLogo_draweeView, mark.getSourceLogo());
        }

        if (TextUtils.isEmpty(mark.getSourceName())) {
            setText(mark_content_top_sourceName_tv, "神奇口袋");
        } else {
            setText(mark_content_top_sourceName_tv, mark.getSourceName());
        }
    }

    @Override
    public void close(boolean b) {
        // close(true) reports a deleted article by adding isDeleted and leaves isPagePause
        // unchanged; close(false) sets isPagePause so onPause unregisters from the bus.
        if(!b) {
            isPagePause = true;
        }
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();

        if (b) {
            mBundle.putBoolean("isDeleted", true);
        }

        mBundle.putSerializable("mark", mark);
        intent.putExtras(mBundle);
        // Result code 3 returns the mark, including any rewritten URL, to the caller; the
        // countdowns and the presenter's reward timer stop before finish.
        setResult(3, intent);
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }


    @Subscribe
    public void goneGoodDetailsBannerResponse(MarkViewResponse.GoneGoodDetailsBannerResponse response) {
        // Both divider lines around the ad area are hidden when the banner-hide event arrives.
        setVisibility(mark_content_ad_rl_top_line, View.GONE);
        setVisibility(mark_content_ad_rl_bottom_line, View.GONE);
    }

    /**
     * 添加日历回调
     */
    @Subscribe
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response) {
        // The page callback named in the DTO is called with '1' on success or '0' on failure, so a
        // callback onAdd becomes javascript:onAdd('1'); nothing is sent once finishing or without
        // a DTO.
        if(!isFinishing() && null != response.addCalendarDTO) {
            int code = response.addResult ? 1 : 0;
            String callbackName = response.addCalendarDTO.callback;
            mark_content_detail_wv.loadUrl("javascript:" + callbackName + "('" + code + "')");
        }
    }


}
