/*
 * Shows a saved mark's original web page in a WebView and layers recommendation, related-user and
 * ad fragments beneath it. It relies on fields and helpers from PersonalMarkContentBaseActivity
 * such as mark, the presenter, the handler and the timers. onCreate registers on the UI bus, sets
 * the layout and runs initView with original set to true. initView binds views, fills the header,
 * requests the content, installs the WebViewClient and loads the URL. The client routes clicked
 * links by scheme; after each page finishes it unblocks images, fills the fragment slots and
 * injects per-source and article-deleted scripts. Two bus subscribers hide the ad divider lines
 * and return calendar results to the page.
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
import com.zalteria.common.constants.JsCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 个人文章详情原文
 */
public class PersonalMarkOriginalContentActivity extends PersonalMarkContentBaseActivity {


    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        // onPause unregisters only when isPagePause is true, so a page opened by the calendar deep
        // link can still deliver its result to addCalendarSuccessResponse.
        BusProvider.getUiBusInstance ().register ( this );
        setContentView ( R.layout.activity_personal_mark_original_content );
        try {
            // original must be set before initView, which passes it to getMarkContent. An
            // exception during setup is only printed and leaves the screen partly initialized.
            original = true;
            initView();
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
    }

    @Override
    protected void onPause ()
    {
        super.onPause ();
        try {
            if(isPagePause) {  //判断是否为其它js打开的Activity，是的话，不取消注册
                BusProvider.getUiBusInstance().unregister(this);
            }
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
    }

    /**
     * Starts empty and is filled by loadUrl(); a non-empty external link overrides the mark's own
     * URL.
     */
    private String loadUrl = "";

    @Override
    public void initView ()
    {
        // Views must be bound before initTopView and the base initView use them.
        ButterKnife.bind ( this );
        initTopView();
        super.initView ();
        personalMarkContentPresenter.getMarkContent ( original, mark );
        initWebViewClient();
        loadUrl();
        // The source link is the WebView's current URL only when isExternalLink is set, otherwise
        // an empty string. The caption is built from the logged-in user's nickname.
        initScreenShotContent(1,isExternalLink ? mark_content_detail_wv.getUrl():"",mark,"来自："+ ZalteriaApplication.getUser_2().getNickname()+"的收藏夹");
        // A null type is treated like type 1: type 1 or null shows the recommended-mark slot and
        // type 2 hides it. The same test gates the fragments in onPageFinished.
        if(mark.getType() == null || mark.getType() == 1)
            recommend_mark_content_rl.setVisibility ( View.VISIBLE );
        else
            recommend_mark_content_rl.setVisibility ( View.GONE );
        // Starts a 5000 ms countdown that ticks every 1000 ms, but only when autoSetReadedStatus
        // is 1 and the mark's status is null or anything other than 1.
        if ( autoSetReadedStatus == 1 && ( mark.getStatus () == null || mark.getStatus ().intValue () != 1 ) ) {
            time = new TimeCount ( 5 * 1000, 1000 );
            time.start ();
        }
    }


    /**
     * Resolution order: the mark's URL comes first, then a non-empty externalLink replaces it.
     * With no mark and no external link, the empty string is loaded.
     */
    public void loadUrl ()
    {
        if(mark != null){
            // originalurl is kept separately so that onPageFinished can tell whether the current
            // page is still the mark's own URL.
            originalurl = mark.getUrl ();
            loadUrl = mark.getUrl ();
        }
        if(externalLink!=null&&!externalLink.equals("")){
            loadUrl = externalLink;
        }
        mark_content_detail_wv.loadUrl ( loadUrl );
    }


    /**
     * 初始化头部
     */
    private void initTopView ()
    {
        // The logo is set only when it is non-empty, and an empty source name falls back to a
        // fixed default label.
        mark_content_top_ll2.setVisibility ( View.VISIBLE );
        if ( !TextUtils.isEmpty ( mark.getSourceLogo () ) )
            setImageURI ( mark_content_top_sourceLogo_draweeView, mark.getSourceLogo () );
        if ( TextUtils.isEmpty ( mark.getSourceName () ) )
            setText ( mark_content_top_sourceName_tv, "神奇口袋" );
        else
            setText ( mark_content_top_sourceName_tv, mark.getSourceName () );
    }



    /**
     * Must run before loadUrl so that the first page load already goes through this client's
     * callbacks.
     */
    public void initWebViewClient ()
    {
        mark_content_detail_wv.setWebViewClient ( new WebViewClient ()
        {
            @Override
            public boolean shouldOverrideUrlLoading ( WebView view, String url )
            {
                try {
                    // For web URLs, a fixed list of prefixes opens in SimpleHtmlActivity and any
                    // URL containing "apk" or "APK" goes to the system through ACTION_VIEW. Every
                    // other web URL returns false, so the WebView loads it itself.
                    if ( url.startsWith ( "http" ) ) {
                        if ( url.startsWith ( "http://free-test.easoukk.cn/books" ) || url.startsWith ( "http://free.easoukk.cn" ) ||
                                url.startsWith ( "http://activity.tuiafuwu.com/activity/index" )
                                || url.startsWith ( "http://c2.gdt.qq.com/gdt_mclick.fcg" )) {
                            Intent intent = new Intent ( PersonalMarkOriginalContentActivity.this, SimpleHtmlActivity.class );
                            intent.putExtra ( "url", url );
                            startActivity ( intent );
                            return true;
                        } else if ( url.contains ( "apk" ) || url.contains ( "APK" ) ) {
                            Intent intent = new Intent ();
                            intent.setAction ( Intent.ACTION_VIEW );
                            Uri content_url = Uri.parse ( url );
                            intent.setData ( content_url );
                            startActivity ( intent );
                            return true;
                        }
                        return false;
                    } else if ( url.startsWith ( "openapp.jdmobile" ) || url.startsWith ( "tmall://page.tm/appLink" ) || url.startsWith ( "tbopen" ) ) {
                        return true;
                    } else if ( url.startsWith ( "taobao://" ) ) {
                        url = url.replace ( "taobao://", "https://" );
                        view.loadUrl ( url );
                        return true;
                    } else if ( url.equals ( "sq://help?action=load_copylink" ) ) {
                        // These two branches use an exact string match, so any extra query text
                        // makes the URL skip them.
                        PackageInfoUtil.getAppDetailSettingIntent ( PersonalMarkOriginalContentActivity.this );
                        return true;
                    } else if ( url.equals ( "sq://help?action=howToGetQuDou" ) ) {
                        Intent intent = new Intent ( PersonalMarkOriginalContentActivity.this, IntegralListActivity.class );
                        intent.putExtra ( "user", ZalteriaApplication.getUser_2 () );
                        startActivity ( intent );
                        return true;
                    } else if ( url.startsWith ( "sq://help?action=getUserInfo" ) ) {
                        if ( !UrlUtil.isServerUrl ( view.getUrl () ) ) return true; // the user's data goes only to the app's own pages
                        User user = ZalteriaApplication.getUser_2 ();
                        String[] sp = url.split ( "callback=" );
                        String callback = sp[ 1 ];
                        HashMap<String, Object> params = new HashMap<String,Object> ();
                        params.put ( "userId", user.getUserid () );
                        params.put ( "userName", user.getNickname () );
                        params.put ( "avatar", user.getHeadPic () );
                        // Gson serializes the user map, which is passed as the single argument of
                        // the page's callback, for example javascript:cb({"userId":...});.
                        view.loadUrl ( "javascript:" + callback + "(" + JsonUtil.getGSON ().toJson ( params ) + ");" );
                        return true;
                    }else if(url.startsWith ("sqkoudai.com://")){
                        // Only the AddCalendarActivity deep link clears isPagePause, so the next
                        // onPause keeps the bus registration until the result comes back.
                        if(url.startsWith ("sqkoudai.com://app/openActivity/AddCalendarActivity")){
                            isPagePause = false;
                        }
                        DeepLinkUtil.openDeepLink ( url,3,PersonalMarkOriginalContentActivity.class.getSimpleName (),pageParams );
                        return true;
                    }else if(url.startsWith ("bilibili:")){
                        return true;
                    }else {
                        // Any remaining scheme is offered to the system with ACTION_VIEW. If no
                        // app handles it, startActivity throws and the catch below logs the error.
                        Intent intent = new Intent ();
                        intent.setAction ( Intent.ACTION_VIEW );
                        Uri content_url = Uri.parse ( url );
                        intent.setData ( content_url );
                        startActivity ( intent );
                        return true;
                    }
                } catch ( Exception e ) {
                    LogUtil.e (e.getMessage());
                }
                // Reached only after an exception, so a URL that failed is still consumed rather
                // than loaded by the WebView.
                return true;
            }

            @Override
            public void onReceivedError ( WebView view, int errorCode, String description, String failingUrl )
            {
                LogUtil.e (description + "\n" + errorCode);
                return;
            }

            @Override
            public void onReceivedSslError ( WebView view, SslErrorHandler handler, SslError sslError )
            {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel ();
            }

            @Override
            public void onPageCommitVisible ( WebView view, String url )
            {
                super.onPageCommitVisible ( view, url );
            }

            @Override
            public void onPageFinished ( WebView view, String url )
            {
                super.onPageFinished ( view, url );
                try
                {
                    // Network images are allowed from this point on, so a block set before loading
                    // lifts once the page is done.
                    mark_content_detail_wv.getSettings ().setBlockNetworkImage ( false );
                    if(mark.getType () == null || mark.getType() == 1) {
                        WebBackForwardList mWebBackForwardList = view.copyBackForwardList ();
                        // Becomes true once the current history entry's original URL differs from
                        // the mark URL, for example after following a link inside the article. A
                        // null entry throws, and the catch below resets the flag to false.
                        isExternalLink = !mWebBackForwardList.getCurrentItem ().getOriginalUrl ().equals ( originalurl );
                    }
                    handler.sendEmptyMessageDelayed ( 5, 400 );

                    //判断是否显示优品推荐位
                    if((mark.getType() == null || mark.getType() == 1) && !isFinishing ()){
                        // Runs on every page finish, including pages reached by following links;
                        // each call replaces the fragment already in that container. A null
                        // articleId is passed here as an empty string, and to the collect list as
                        // "0".
                        FragmentUtil.replaceFragment ( getSupportFragmentManager (), R.id.recommend_good_content_rl, RecommendGoodFragment.newInstance ( "", mark.getArticleId() !=null ?"" + mark.getArticleId():"" ) );

                        if(ZalteriaApplication.isCollectOpen ( mark.getSourceId () ))
                            FragmentUtil.replaceFragment ( getSupportFragmentManager (), R.id.collect_same_mark_user_rl, CollectSameMarkUserListFragment.newInstance ( mark.getMarkid (),mark.getArticleId () == null? "0" : mark.getArticleId ().toString (), CollectSameMarkUserListFragment.PERSIONAL_MARK_CONTENT ) );
                        // The recommended-mark list is added only when comments are not open for
                        // the mark's source.
                        if(!ZalteriaApplication.isCommentOpen ( mark.getSourceId ()))
                            FragmentUtil.replaceFragment ( getSupportFragmentManager (), R.id.recommend_mark_content_rl, RecommendMarkFragment.newInstance ( mark.getMarkid (),1,mark.getArticleId ()+"" ) );
                    }
                    FragmentUtil.replaceFragment (getSupportFragmentManager (),R.id.mark_content_ad_rl,MarkContentAdFragment.newInstance ( 1 ));
                    sendScrollMessage();
                    measuredHeight = mark_content_detail_wv.getMeasuredHeight ();

                    if(ZalteriaApplication.sourceScriptList != null && !ZalteriaApplication.sourceScriptList.isEmpty ()) {
                        for(SourceDTO sourceDTO : ZalteriaApplication.sourceScriptList) {
                            // A script runs when its sourceId matches either getSourceId or
                            // getPSourceId. When several entries match, all of them run in list
                            // order.
                            if(TextUtils.equals ( sourceDTO.sourceId, mark.getSourceId () ) || TextUtils.equals ( sourceDTO.sourceId, mark.getPSourceId () )) {
                                view.loadUrl ( "javascript:" + sourceDTO.js );
                            }
                        }
                    }

                    // A script saved in shared preferences under judge_article_deleted_js takes
                    // priority, and JsCode.articleDeleteJS is used when none is stored.
                    String articleDeletedJS = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext (), "judge_article_deleted_js");
                    if(TextUtils.isEmpty ( articleDeletedJS )) articleDeletedJS = JsCode.articleDeleteJS;
                    mark_content_detail_wv.loadUrl(articleDeletedJS);
                } catch ( Exception e ) {
                    // Any exception in this block skips the remaining steps and leaves
                    // isExternalLink false.
                    isExternalLink = false;
                }

            }

            @Override
            public void onPageStarted ( WebView view, String url, Bitmap favicon )
            {
                super.onPageStarted ( view, url, favicon );
                // barTimeCount is started on every page start, not only the first one.
                barTimeCount.start ();
            }
        } );
    }

    //关闭阅读
    @Override
    public void close ( boolean isDeleted )
    {
        // A plain close sets isPagePause so that onPause unregisters from the bus. A close after
        // deletion leaves the flag unchanged.
        if(!isDeleted)isPagePause = true;  //界面关闭，判断是否为其它js打开的Activity，否的话，取消注册
        Intent intent = new Intent (  );
        Bundle bundle = new Bundle();
        if(isDeleted) bundle.putBoolean ( "isDeleted" ,true);  //判断是否为删除
        bundle.putSerializable ( "mark", mark );
        intent.putExtras ( bundle );
        // The result carries the mark under "mark", plus isDeleted=true when the mark was deleted,
        // with result code 3.
        setResult ( 3, intent );
        // The timers are stopped before finish so that they do not keep running after the screen
        // closes.
        cancelTimeCount ();
        personalMarkContentPresenter.stopRewardTimer();
        finish ();
    }

    //隐藏广告位上下的分割线
    @Subscribe
    public void goneGoodDetailsBannerResponse ( MarkViewResponse.GoneGoodDetailsBannerResponse response )
    {
        setVisibility ( mark_content_ad_rl_top_line, View.GONE );
        setVisibility ( mark_content_ad_rl_bottom_line, View.GONE );
    }

    //点击添加提醒之后接收
    @Subscribe
    public void addCalendarSuccessResponse ( MainViewResponse.AddCalendarSuccessResponse response )
    {
        // Results that arrive while the activity is finishing are ignored, as is a response with
        // no DTO.
        if(isFinishing ())return;
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if(addCalendarDTO == null)return;
        // The boolean is passed to the page's callback as a quoted string: success calls
        // callback('1') and failure calls callback('0').
        int addResult = response.addResult?1:0;
        String callback = addCalendarDTO.callback;
        mark_content_detail_wv.loadUrl ( "javascript:" + callback + "('" + addResult + "')");
    }




}
