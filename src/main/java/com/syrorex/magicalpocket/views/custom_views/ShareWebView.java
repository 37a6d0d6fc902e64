/*
 * A FrameLayout that inflates a share layout into itself at construction, then fills it in when
 * setData is called. setData configures the web view, sizes the content from the share info, and
 * shows an animated image only when a picture URL is given. The web content comes from inline HTML
 * or, failing that, from a URL. Both the image and the web container open the same deep link with
 * the caller's code, so every click path leads to one destination.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ShareWebView extends FrameLayout {

    SimpleDraweeView hong_bao_sd;
    FrameLayout share_new_web_include;
    FrameLayout webView_fl;
    WebView webView;

    public ShareWebView(Context context) {
        this(context, null);
    }

    public ShareWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding, because bind looks up the fields by id
        // inside this view's hierarchy.
        LayoutInflater.from(context).inflate(R.layout.share_web_view_include_layout, this);
        ButterKnife.bind(this);
    }

    //设置数据
    public void setData(final AppShareInfoDTO shareInfoDTO, final int fromWhichCode) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);       //支持js
        webSettings.setLoadWithOverviewMode(true);       //是否使用预览模式加载界面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);      //设置 自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(2);
        //禁止滚动条显示
        webView.setVerticalScrollBarEnabled(false);

        // The content height from the share info, passed through dip2px; the web view gets this
        // height, and the include container gets it plus a further 58.
        final int height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), shareInfoDTO.sharePopContentHeight);
        //红包
        if (!TextUtils.isEmpty(shareInfoDTO.sharePopContentPic)) {
            // The container is made taller than the web content by the converted 58, and its width
            // matches the parent; for example, if height is 400 and the 58 converts to 116, the
            // container is 516 tall.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 58));
            share_new_web_include.setLayoutParams(layoutParams);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(shareInfoDTO.sharePopContentPic)
                    .setAutoPlayAnimations(true)
                    .build();
            hong_bao_sd.setController(draweeController);
            // A tap on the image opens sharePopContentClickAndroidUrl, the same link as a tap on
            // the web container below.
            hong_bao_sd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeepLinkUtil.openDeepLink(shareInfoDTO.sharePopContentClickAndroidUrl, fromWhichCode, null, null);
                }
            });
        } else {
            //隐藏红包
            hong_bao_sd.setVisibility(View.GONE);
        }
        //webView
        webView_fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DeepLinkUtil.openDeepLink(shareInfoDTO.sharePopContentClickAndroidUrl, fromWhichCode, null, null);
            }
        });
        // Only the height of the web view's current layout params is changed; the width stays as
        // the layout set it.
        ViewGroup.LayoutParams webViewLayoutParams = webView.getLayoutParams();
        webViewLayoutParams.height = height;
        // Inline HTML wins over the URL; when both are set, the URL serves as the base for
        // resolving relative links in the HTML. With neither set, the web view is hidden.
        if (!TextUtils.isEmpty(shareInfoDTO.sharePopContentHtml)) {
            webView.loadDataWithBaseURL(shareInfoDTO.sharePopContentUrl, shareInfoDTO.sharePopContentHtml, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(shareInfoDTO.sharePopContentUrl)) {
            webView.loadUrl(shareInfoDTO.sharePopContentUrl);
        } else {
            webView.setVisibility(GONE);
        }
    }
}
