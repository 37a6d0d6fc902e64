/*
 * Shows a web page in an X5 WebView with a title bar, and intercepts navigations. Matching
 * item-detail links open the app's own details screen. Matching store, cart and home links go to
 * OpenTaoBaoJingDongAppUtils.openTaoBaoShop with the shopId extra. Other http links load in place
 * behind a loading bar, and any non-http scheme goes to an ACTION_VIEW intent. onCreate reads the
 * intent extras, configures the WebView and loads url, and MyWebViewClient then works on those
 * same fields and on webSettings. Network images stay blocked until a page first finishes, and the
 * bus registration made in onCreate is undone in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.UrlUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class OpenShopStoreHtmlActivity extends BaseActivity {
    /**
     * The view fields are package-private so the generated ViewBinder can assign and clear them.
     */
    TextView title_tv;
    WebView simple_html_webview;
    ProgressBar loadingHtmlPbar;
    ImageButton close_imgBtn;

    private Activity activity;
    private String title;
    private String url;
    private String clickUrl;
    private String shopId;

    /**
     * Kept as a field so onPageFinished can lift the image block set in onCreate.
     */
    WebSettings webSettings;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_html);
        ButterKnife.bind(this);
        activity = this;

        // This must come after ButterKnife.bind, because simple_html_webview is null until then.
        webSettings = simple_html_webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        // Together with the wide viewport, this zooms out so the page's full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setAllowContentAccess(true);
        // File URLs may load, but their scripts cannot read other file URLs or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);

        //先阻止图片加载数据
        webSettings.setBlockNetworkImage(true);
        // Remote WebView debugging is on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // setInitialScale takes a percentage, so the page starts at 39% zoom.
        simple_html_webview.setInitialScale(39);  //设置初始的缩放比例
        //阻止边缘阴影
        simple_html_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Without this client, links would not pass through the interception in
        // shouldOverrideUrlLoading.
        simple_html_webview.setWebViewClient(new MyWebViewClient());
        simple_html_webview.setWebChromeClient(new WebChromeClient());

        // Any extra may be null. With a null url nothing loads, and with an empty title the page's
        // own title fills the bar later.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        clickUrl = getIntent().getStringExtra("clickUrl");
        shopId = getIntent().getStringExtra("shopId");

        if (url!=null) {
            simple_html_webview.loadUrl(url);
        }

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        // This registration is paired with unregister in onDestroy.
        BusProvider.getDataBusInstance().register(this);

    }

    @Override
    public void initMaidianParams() {
        // Both values are whatever the fields hold when this is called, and both stay null until
        // onCreate reads the intent.
        pageParams.put("url", url);
        pageParams.put("shopId", shopId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never bound.
        if (simple_html_webview!=null) {
            simple_html_webview.destroy();
        }

        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The close button always finishes. The return button first steps back through the WebView
     * history and finishes only when there is none.
     */
    void onClick(View view){
        switch (view.getId()) {
            case R.id.close_imgBtn:
                finish();
                break;
            case R.id.return_imgBtn:
                if (simple_html_webview.canGoBack()) {
                    simple_html_webview.goBack();
                }else{
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pops WebView history first and returns true to consume the event. Without
        // history it falls back to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && simple_html_webview.canGoBack()) {
            simple_html_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Once any history exists the close button appears, so the user can leave without
                // stepping back through every page. Nothing shown hides it again.
                if (simple_html_webview.canGoBack()) {
                    close_imgBtn.setVisibility(View.VISIBLE);
                }
                // The "http" prefix also matches https URLs.
                if (url.startsWith("http")) {
                    // These are substring checks, so a matching text anywhere in the URL selects
                    // the details branch.
                    if (url.contains("https://detail.tmall.com/item.htm")||url.contains("https://item.taobao.com/item.htm")
                            ||url.contains("https://h5.m.taobao.com/awp/core/detail.htm")) {
                        // numIid is the value UrlUtil.getValueByName returns for "id"; for
                        // example, "...item.htm?id=123" gives 123L. If that value is missing or
                        // not a number, parseLong throws and numIid is simply left out of the map.
                        Map<String,Object> itemMap=new HashMap<String, Object>();
                        itemMap.put("platform",1);
                        try {
                            itemMap.put("numIid", Long.parseLong(UrlUtil.getValueByName(url, "id")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        itemMap.put("fromPage", OpenShopStoreHtmlActivity.this.getClass().getSimpleName());
                        itemMap.put("fromPageParams", pageParams);
                        // The WebView itself stays on the current page.
                        OpenShoppingDetailsUtil.openShoppingDetails(OpenShopStoreHtmlActivity.this, 24,url,itemMap);
                    }else {
                        if (url.contains("shop/shop_auction_search.htm")  || //内部查看商店所有商品
                                url.contains("h5.m.taobao.com/awp/base/cart.htm") ||   //跳转至购物车
                                url.contains("h5.m.taobao.com/mlapp/cart.html") ||   //跳转至购物车
                                url.contains("www.tmall.com/")//跳转至天猫首页
                                ) {
                            // shopId comes straight from the intent and may be null.
                            OpenTaoBaoJingDongAppUtils.openTaoBaoShop(activity, shopId);
                        } else {
                            // The loading bar shown here is hidden again in onPageFinished.
                            view.loadUrl(url);
                            loadingHtmlPbar.setVisibility(View.VISIBLE);
                            loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_html_hint_show));
                            return false;
                        }
                    }
                }else{
                    // A non-http scheme goes to any app that handles it. If none does,
                    // startActivity throws, the outer catch prints the error, and the method
                    // returns true.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    startActivity(intent);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return true;
        }

    @Override
    public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
        super.onPageStarted(arg0, arg1, arg2);
    }

    @Override
    public void onPageFinished(WebView arg0, String arg1) {

        super.onPageFinished(arg0, arg1);

        // Lifting the block lets the page's images load. It stays lifted for every later page.
        webSettings.setBlockNetworkImage(false);

        // This runs on every page finish, including loads that never passed through
        // shouldOverrideUrlLoading.
        loadingHtmlPbar.setVisibility(View.GONE);
        loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(OpenShopStoreHtmlActivity.this, R.anim.loading_html_hint_hide));
        // The page title is used only when the intent supplied none, and it is refreshed on each
        // finish.
        if (TextUtils.isEmpty(title)) {
            if (arg0!=null) {
                title_tv.setText(arg0.getTitle());
            }
        }
    }

    }
}
