/*
 * Shows one web page, given by the intent's url extra, inside the com.tencent.smtt WebView, and
 * connects that page to the app in both directions. Inbound, MyWebViewClient intercepts the page's
 * custom-scheme navigations, and calls arrive on MyJavaScriptInterface; both start activities or
 * post events on the data bus. Outbound, the activity answers by loading javascript: URLs that
 * call callback names the page supplied, either from its own flows or from @Subscribe handlers fed
 * by the data and UI buses. Back and close first ask the page, through
 * PageBridge.webviewWillClose, before finishing. The buses are registered in onCreate and
 * unregistered in onDestroy, and that span is when the handlers can reach the WebView.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface1;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountFailDialog;
import com.syrorex.magicalpocket.views.dialog.PushSettingDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SimpleHtmlActivity extends BaseActivity {

    /**
     * The view fields are package-visible so the generated ViewBinder can assign them; they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    TextView title_tv;
    WebView simple_html_webview;
    TextView right_tv;
    ImageButton close_imgBtn;
    /**
     * Kept after initWebview so onPageFinished can lift the network-image block that was set
     * there.
     */
    WebSettings webSettings ;
    /**
     * Read first in onCreate, then rewritten from the help-site prefix; onResume compares it with
     * the pdd auth index.
     */
    private String url;
    private String title;
    private String right_title;
    private Context context;
    /**
     * Deep link opened when right_tv is tapped; right_title supplies the label for that button.
     */
    private String right_url;
    /** 用户数据库*/
    private UserDbSource userDbSource;
    /**
     * Loaded in onCreate only when a login is present; otherwise it stays null.
     */
    private User user;
    /**
     * Created while the activity is built on the main thread, so posts from the JavaScript
     * interface run there. onDestroy drops every pending post, including the 2500 ms callback from
     * tBShouQuanResponse.
     */
    private Handler mHandler = new Handler();
    /**
     * Passed as-is to getPddShouquan; it defaults to 0 when the extra is absent.
     */
    private int listType;
    /**
     * When true, each onResume after the first one reloads the page.
     */
    private boolean resumeRefresh = false;
    private int resumeCount = 0; //记录onResume()的次数

    /**
     * Set by pddAuth from the page and answered in onResume with '1' or '0'.
     */
    private String pddAuthCallback; //pdd授权结果回调
    /**
     * Only pddAuth sets this to true, and no shown code resets it, so every later onResume on the
     * auth page runs the check again.
     */
    private boolean isIntoPddAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_html);
        // Binding must follow setContentView, since the binder requires every view to exist;
        // initWebview below relies on simple_html_webview already being bound.
        ButterKnife.bind(this);
        context = this;
        // initWebview runs before the other extras are read and before the first loadUrl, so the
        // clients, settings and JavaScript interfaces are in place for the first page.
        initWebview();
        listType = getIntent().getIntExtra("listType",0);
        title = getIntent().getStringExtra("title");
        right_title = getIntent().getStringExtra("right_title");
        right_url = getIntent().getStringExtra("right_url");
        resumeRefresh = getIntent().getBooleanExtra("resumeRefresh", false);
        // A help-site URL in either its https or its http form is re-pointed at
        // Constants.HELP_SERVER_DOMAIN, keeping the rest of its path. With no url extra, nothing
        // is loaded.
        if(url != null){
            if(url.contains("https://help.app.example/")){
                url = url.replace("https://help.app.example/",Constants.HELP_SERVER_DOMAIN);
            }
            if(url.contains("http://help.app.example/")){
                url = url.replace("http://help.app.example/",Constants.HELP_SERVER_DOMAIN);
            }
            simple_html_webview.loadUrl(url);
        }
        if(!TextUtils.isEmpty(title)){
           title_tv.setText(title);
        }
        // right_title arrives URL-encoded; right_tv is only made visible after decoding succeeds.
        if(!TextUtils.isEmpty(right_title)){
            try {
                String titleStr = URLDecoder.decode(right_title,"utf-8");
                right_tv.setText(titleStr);
                right_tv.setVisibility(View.VISIBLE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // userDbSource and user are only set when a login is present.
        if(ZalteriaApplication.checkLogin()){
            userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
            user = userDbSource.loadUserInfoByUserid();
        }
        // Registering on both buses lets the @Subscribe handlers below receive events; onDestroy
        // undoes both registrations.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        // Puts the current url into the inherited pageParams, which onClick and
        // shouldOverrideUrlLoading also pass on to DeepLinkUtil.
        pageParams.put("url",url);
        hasUploadMaidianStat = true;
    }

    @Override
    protected void onResume() {
        // The first resume follows onCreate's own load, so resumeCount > 1 means a return to this
        // screen. For example, the count reaches 2 after coming back from another activity.
        resumeCount += 1;
        super.onResume();
        if (resumeCount > 1 && resumeRefresh) {
            simple_html_webview.reload();
        }

        // Authorization is re-checked only on the pdd auth index page, and only after the page has
        // called pddAuth. The check runs on a ThreadManager thread because checkPddShouquan calls
        // the data source synchronously; its result comes back through runOnUiThread.
        if (url != null && url.startsWith(Constants.APP_PDD_AUTH_INDEX) && isIntoPddAuth) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable(){
                public void run(){
                    if (checkPddShouquan()){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // finish only schedules the close, so the page still receives
                                // callback('1') in the same runnable.
                                finish();
                                simple_html_webview.loadUrl("javascript:" + pddAuthCallback + "('1')");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simple_html_webview.loadUrl("javascript:" + pddAuthCallback + "('0')");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns false only when a 200 response with data reports isBeian 0 together with a non-empty
     * beianLink. A null response, any other code, missing data or a missing isBeian all return
     * true. For example, data {isBeian:0, beianLink:'x'} gives false, and {isBeian:1} gives true.
     */
    public boolean checkPddShouquan(){
        JdRestResponse.PddShouquanResponse pddShouquanResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext())
                .getPddShouquan(listType);
        if (pddShouquanResponse != null && pddShouquanResponse.code == HttpURLConnection.HTTP_OK && pddShouquanResponse.data != null) {
            Integer isBeian = pddShouquanResponse.data.getInteger("isBeian");
            String beianLink = pddShouquanResponse.data.getString("beianLink");
            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler drops pending posts before the WebView they would touch is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if(simple_html_webview != null){
            simple_html_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    /**
     * Called by the ViewBinder's listeners for three ids. Return mirrors onBackPressed: it steps
     * back in WebView history if it can, and otherwise asks the page to close. Close skips
     * history. right_tv opens right_url as a deep link with the fixed value 42.
     */
    void onClick(View view){
        switch (view.getId()){
            case R.id.return_imgBtn:
                if(simple_html_webview.canGoBack()){
                    simple_html_webview.goBack();
                }else {
                    loadColoseJs();
                }
                break;
            case R.id.close_imgBtn:
                loadColoseJs();
                break;
            case R.id.right_tv:
                DeepLinkUtil.openDeepLink(right_url,42, getClass().getSimpleName(),pageParams);
                break;
        }
    }

    /**
     * Never calls super, so the activity closes only through loadColoseJs.
     */
    @Override
    public void onBackPressed() {
        if(simple_html_webview.canGoBack()){
            simple_html_webview.goBack();
        }else {
            loadColoseJs();
        }
    }

    /**
     * Asks the page whether PageBridge.webviewWillClose exists. evaluateJavascript returns the
     * typeof result as a JSON-quoted string, which is why contains is used rather than equals. If
     * the function exists, it is called and the activity does not finish here, leaving the close
     * to the page; otherwise the activity finishes.
     */
    private void loadColoseJs() {
        simple_html_webview.evaluateJavascript("javascript:typeof PageBridge.webviewWillClose", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value.contains("function")){
                    simple_html_webview.loadUrl("javascript:PageBridge.webviewWillClose()");
                }else {
                    finish();
                }
            }
        }) ;
    }

    /**
     * Must run after ButterKnife.bind and after context is set, because the user-agent suffix
     * reads the version code through context.
     */
    public void initWebview() {
        webSettings = simple_html_webview.getSettings();
        //允许使用javascript
        webSettings.setJavaScriptEnabled(true);
        //自动适应屏幕
        webSettings.setUseWideViewPort(true);
        //自动适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // File URLs may load, but they cannot read other files or cross origins; content-provider
        // access stays on.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // Network images wait until onPageFinished lifts this block.
        webSettings.setBlockNetworkImage(true);
        //数据库缓存
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 修改userAgent
        String userAgent = webSettings.getUserAgentString();
        // Appends the marker mwqd: plus the version code directly to the default agent, with no
        // separator, so pages can read the app version from the agent string.
        webSettings.setUserAgentString(userAgent + "mwqd:" + DeviceInfoUtil.getVersionCode(context));
        String userAgents = webSettings.getUserAgentString();
        System.out.println(userAgents);
        // Remote debugging is on only for debuggable builds, as read from the application flags.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //缩放比例
        simple_html_webview.setInitialScale(39);
        simple_html_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // MyWebViewClient handles navigation; a plain WebChromeClient is installed alongside it.
        simple_html_webview.setWebViewClient(new MyWebViewClient());
        simple_html_webview.setWebChromeClient(new WebChromeClient());
        // The same interface class is exposed under three names, each as a separate instance, so
        // the page can call pddAuth, openByWebview, removeAccount and the base methods through
        // help, base or open_wx alike.
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context,simple_html_webview),
                "help");
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context,simple_html_webview),
                "base");
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context,simple_html_webview),
                "open_wx");
    }

    /**
     * Routes navigations: returning true keeps the WebView from loading the URL, and false lets it
     * load. Any exception is printed and the URL is swallowed by returning true.
     */
    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
               // The close button is revealed once history exists, checked before the new
               // navigation is applied.
               if(simple_html_webview.canGoBack()){
                   close_imgBtn.setVisibility(View.VISIBLE);
               }
              if(url.startsWith("sq://help?action=howToGetQuDou")){
                    Intent intent = new Intent(SimpleHtmlActivity.this,IntegralListActivity.class);
                    intent.putExtra("user",user);
                  startActivity(intent);
                  return true;
                }else if(url.startsWith("sq://help?action=openInvitePage")){
                  Intent intent = new Intent(SimpleHtmlActivity.this,SimpleHtmlActivity.class);
                  intent.putExtra("url","http://app.example/invite/invite-friend.html");
                  intent.putExtra("title","邀好友 得奖励");
                  startActivity(intent);
                  return true;
                }else if(url.startsWith("sq://help?action=getUserInfo")){      //获取用户信息
                    if(!UrlUtil.isServerUrl(view.getUrl())) return true; // the user's data goes only to the app's own pages
                    // The callback name is the text after the first callback=. For example,
                    // ...&callback=cb gives cb, and the page then receives cb({...}) with userId,
                    // userName and avatar as JSON. Without callback=, index 1 throws and the catch
                    // returns true.
                    String[] urlArray = url.split("callback=");
                    String callback = urlArray[1];
                    Map map = new HashMap();
                    map.put("userId",user.getUserid());
                    map.put("userName",user.getNickname());
                    map.put("avatar",user.getHeadPic());
                    view.loadUrl("javascript:"+callback+"("+ JsonUtil.getGSON().toJson(map)+");");
                    return true;
                }else if(url.startsWith("sq://help?action=userUseGaoFanQuan")){
                    String quanId = UrlUtil.getValueByName(url,"quanId");
                    String useQuan = UrlUtil.getValueByName(url,"useQuan");
                    String strIsSuper = UrlUtil.getValueByName(url, "isSuper");
                    // Only useQuan=1 with a non-empty quanId acts. The event goes on the data bus,
                    // quanId and isSuper (0 when absent) return to the caller with result code
                    // 1000, and the activity finishes. Any other combination is swallowed, and a
                    // non-numeric isSuper throws into the catch.
                    if(!TextUtils.isEmpty(quanId) && !TextUtils.isEmpty(useQuan) && useQuan.equals("1")){
                        BusProvider.getDataBusInstance().post(new MainViewResponse.UseGaofanQuanMessage(quanId, TextUtils.isEmpty(strIsSuper) ? 0 : Integer.parseInt(strIsSuper)));
                        Intent intent = new Intent();
                        intent.putExtra("quanId",quanId);
                        intent.putExtra("isSuper",!TextUtils.isEmpty(strIsSuper) ? Integer.parseInt(strIsSuper) : 0);
                        setResult(1000,intent);
                        finish();
                    }
                    return true;
                }
              else if(url.startsWith("sqkoudai.com:")){
                  // Links with this scheme prefix go to DeepLinkUtil with the same fixed 42 that
                  // right_tv uses.
                  DeepLinkUtil.openDeepLink(url,42,SimpleHtmlActivity.class.getSimpleName(),pageParams);
                  return true;
              }if (url.startsWith("http")){
                    // Any http(s) URL containing apk or APK anywhere, a query such as ?f=x.apk
                    // included, is handed to an external viewer instead of loading. Other http(s)
                    // URLs load in place.
                    if(url.contains("apk") || url.contains("APK")){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    }else {
                        return false;
                    }
                }else if(url.startsWith("bilibili:")){
                    // This scheme is dropped without opening anything.
                    return true;
                }
                else {
                    // Every other scheme goes to whichever app handles ACTION_VIEW; if none does,
                    // startActivity throws and the catch returns true.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // appVersion is injected at both the start and the finish of each page load.
            setAppVersion();
            // When a title extra was given, each page start logs analytics event 0066 carrying
            // that title.
            if (!TextUtils.isEmpty(title) && view != null) {
                Map<String,String> paramsMap = new HashMap<>();
                paramsMap.put("title", title);
                MobclickAgent.onEvent(SimpleHtmlActivity.this,"0066",paramsMap);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block set in initWebview. Without a title extra, the header falls
            // back to the page's own title.
            webSettings.setBlockNetworkImage(false);
            setAppVersion();
            if (TextUtils.isEmpty(title) && view != null) {
                title_tv.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Defines window.appVersion as versionCode/versionName, for example 120/1.2.0, by loading a
     * javascript: URL.
     */
    public void setAppVersion() {
        //调用js中的方法
        String cb = "javascript:(function(){window.appVersion = '"
                + DeviceInfoUtil.getVersionCode(this) + "/" + DeviceInfoUtil.getVersionName(this) + "';})()";
        simple_html_webview.loadUrl(cb);
    }

    /**
     * These methods are called off the main thread, so each one posts its work to mHandler before
     * touching fields, the bus or finish.
     */
    final class MyJavaScriptInterface extends BaseJavaScriptInterface1 {

        public MyJavaScriptInterface(Context context,WebView simple_html_webview){
            super(context,simple_html_webview);
        }

        @JavascriptInterface
        public void pddAuth(String beianLink, String callback) {
            mHandler.post(new Runnable(){
                public void run(){
                    // An empty beianLink is ignored. Otherwise the callback name is stored and
                    // isIntoPddAuth is set, which makes onResume check authorization on return.
                    if (!TextUtils.isEmpty(beianLink)) {
                        pddAuthCallback = callback;
                        isIntoPddAuth = true;
                        BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(beianLink));
                    }
                }
            });
        }

        @JavascriptInterface
        public void openByWebview(String url) {
            mHandler.post(new Runnable(){
                public void run(){
                    // Forwards any URL, unfiltered, as the same open event that pddAuth posts.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(url));
                }
            });
        }

        @JavascriptInterface
        public void removeAccount(int success) {
            mHandler.post(new Runnable(){
                public void run(){
                    if (success == 1 && UrlUtil.isServerUrl(simple_html_webview.getUrl())) { // only the app's own page removes the account
                        BusProvider.getDataBusInstance().post(new UserRestResponse.LoginRemoveAccountResponse());
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 监听webView请求加载返回的结果
     * @param goOtherAppResponse
     */
    @Subscribe
    public void webViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse goOtherAppResponse){
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
           }
       });
    }

    /**
     * 监听用户注册登陆
     * @param userLoginResponse
     */
    @Subscribe
    public void userLoginResponse(UserViewResponse.UserLoginResponse userLoginResponse){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After login, the page's global getuid_callback is called with the current user
                // id as a quoted string.
                simple_html_webview.loadUrl("javascript:getuid_callback('"+ZalteriaApplication.getUserId_2()+"')");
            }
        });
    }

    /**
     * 监听绑定手机号码
     * @param bindPhoneSuccessResponse
     */
    @Subscribe
    public void bindPhoneSuccessResponse(UserViewResponse.BindPhoneSuccessResponse bindPhoneSuccessResponse){
        // Reloads so the page reflects the newly bound phone; runOnUiThread is used because bus
        // events may arrive on the poster's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                simple_html_webview.reload();
            }
        });
    }

    /**
     * 提交邀请码
     * @param inviateUserSuccessResponse
     */
    @Subscribe
    public void inviateUserSuccessResponse(UserViewResponse.InviateUserSuccessResponse inviateUserSuccessResponse){
        // After an invite succeeds, the push-settings dialog is offered only when notifications
        // are disabled.
        if(!PackageInfoUtil.isNotificationEnabled(this)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PushSettingDialog(SimpleHtmlActivity.this, 0).show();
                }
            });
        }
    }

    /**
     * 淘宝授权网络请求结果
     * @param response
     */
    @Subscribe
    public void tBShouQuanResponse(final MarkRestResponse.TBShouQuanResponse response){
        // Only responses with fromClass 6 are handled. The page callback gets '1' on code "200",
        // after a toast and a 2500 ms delay; '3' on "skip"; and '2' once the failure dialog is
        // dismissed.
        if (response.fromClass == 6) {
            if ("200".equals(response.code)) {
                ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
                ToastFactory.showBindTBShortToast();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        simple_html_webview.loadUrl("javascript:" + response.callback + "('1')");
                    }
                },2500);
            } else if("skip".equals(response.code)){
                simple_html_webview.loadUrl("javascript:" + response.callback + "('3')");
            } else {
                BindTBAccountFailDialog dialog = new BindTBAccountFailDialog(SimpleHtmlActivity.this, response);
                dialog.show();
                // The listener is set after show, but onDismiss fires only later, so the '2' still
                // reaches the page.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        simple_html_webview.loadUrl("javascript:" + response.callback + "('2')");
                    }
                });
            }
        }
    }

    @Subscribe
    public void applyGetMoneySuccessResponse(UserViewResponse.ApplyGetMoneySuccessResponse applyGetMoneySuccessResponse){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads the page after a withdrawal succeeds, on the main thread.
                simple_html_webview.reload();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps back here. Without history, the default handling runs, and it
        // ends in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && simple_html_webview.canGoBack()) {//表示按返回键
            simple_html_webview.goBack(); //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response) {
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if(addCalendarDTO != null) {
            int param = 0;
            // addResult true gives '1' and false gives '0', passed quoted to the callback named in
            // the DTO. A null DTO is ignored.
            param = (response.addResult == true) ? 1 : 0;
            String callback = addCalendarDTO.callback;
            simple_html_webview.loadUrl("javascript:" + callback + "('" + param + "')");
        }
    }

    @Subscribe
    public void payResultResponse(PayRestResponse.PayResultResponse payResultResponse) {
        String payResult = payResultResponse.payResult;
        if (!TextUtils.isEmpty(payResult)) {
            // payResult is run verbatim as JavaScript, so it carries the full call text, not just
            // a function name.
            simple_html_webview.loadUrl("javascript:" + payResult);
        }
    }

}
