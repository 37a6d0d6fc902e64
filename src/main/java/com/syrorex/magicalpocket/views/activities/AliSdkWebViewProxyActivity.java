/*
 * Hosts a web page opened through the Alibaba Baichuan trade SDK and watches its navigation for a
 * URL that begins with the judge prefix from the intent. onCreate reads url, judge, fromClass and
 * callback, configures the WebView in initView, then lets AlibcTrade.openByUrl load the page with
 * MyWebViewClient attached. When a matching URL appears, the client extracts two query values,
 * posts them with fromClass and callback as a TBShouQuanResponse on the UI bus, requests fresh
 * user info and closes. onActivityResult forwards results to the SDK's CallbackContext.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;

/**
 * 用户浏览Web地址
 */
public class AliSdkWebViewProxyActivity extends Activity {

    WebView webView;
    TextView common_title_tv;

    private String judge;
    private String url;
    /**
     * fromClass and callback are not used here; they are only echoed back in the bus response so
     * the receiver can tell who asked.
     */
    private int fromClass;
    private String callback;
    WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_sdk_webview_proxy);

        fromClass =  getIntent().getIntExtra("fromClass", 0);
        judge =  getIntent().getStringExtra("judge");
        url = getIntent().getStringExtra("url");
        callback = getIntent().getStringExtra("callback");

        // initView must run before openByUrl, because it binds the webView that the SDK loads
        // into.
        initView();

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        AlibcTrade.openByUrl(this, "", url,webView, new MyWebViewClient(), new WebChromeClient(),
                alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this,true);
    }

    private void initView(){
        ButterKnife.bind(this);
        common_title_tv.setText("淘宝授权");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.common_title_return_imgBtn: {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        // Back steps through the page history first and closes the screen only when there is
        // nothing to go back to.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The trade SDK is shut down every time this screen is destroyed.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try{
                // Parsing trace: a matching URL ending in "state/?code=abc&x=9" yields goCode
                // "abc" and goWebCode "9", while a pair such as "code=" has no value and yields
                // null. A URL without "state/?" or with fewer than two pairs throws, and the catch
                // below blocks the load while leaving the screen open; a null judge also throws
                // here.
                if(url.startsWith(judge)){
                    String extra = url.split("state/\\?")[1];
                    String[] extralist = extra.split("&");
                    String[] code = extralist[0].split("=");
                    String goCode = null;
                    if(code.length>1) {
                        goCode = code[1];
                    }
                    String[] webcode = extralist[1].split("=");
                    String goWebCode = null;
                    if(webcode.length>1) {
                        goWebCode = webcode[1];
                    }
                    BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse(goCode,
                            goWebCode,fromClass,callback));
                    // Requests fresh user info after the values are posted, then closes before
                    // that request completes.
                    UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext()).getInfo();
                    finish();
                    return true;
                }
                // http and https URLs are left for the WebView to load. Any other scheme is handed
                // to the system as ACTION_VIEW; if no app handles it, startActivity throws and the
                // catch blocks the load.
                if (url.startsWith("http")) {
                    return false;
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
            }catch (Exception e){
                // Returning true tells the WebView not to load the URL, so any parsing or launch
                // failure stops navigation.
                e.printStackTrace();
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load; the page is never shown past a certificate problem.
            handler.cancel();
        }
    }
}
