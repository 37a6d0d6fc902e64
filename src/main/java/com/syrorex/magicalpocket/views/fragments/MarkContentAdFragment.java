/*
 * Fragment that fetches a bottom ad for its type and shows one of three forms of it: a web page, a
 * clickable picture, or a third-party banner. The fetch runs on a ThreadManager worker, then hops
 * back to the UI thread through the activity captured in onCreate. On that thread bottomAd picks
 * the form by priority: page URL first, then picture, then an SDK slot id. Banner SDK callbacks
 * arrive through the two listener interfaces and toggle ad_csj_fl. The destroyed flag, set in
 * onDestroy, keeps a late response from touching views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MyAdManager;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.BaseJavaScriptInterface1;
import com.syrorex.magicalpocket.views.custom_views.BaseWebViewClient1;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ArticleBottomAdDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;

public class MarkContentAdFragment extends BaseFragment implements MyAdManager.AdActionListener, UnifiedBannerADListener {

    // views are bound by MarkContentAdFragment$$ViewBinder
    LinearLayout mADInfoContainer;
    SimpleDraweeView ad_image_iv;
    WebView ad_image_wv;
    FrameLayout ad_csj_fl;

    /**
     * Created only on the SDK-id path when a csj id is present, so onDestroy must null-check it.
     */
    private MyAdManager adManager;

    String pageUrl,imageUrl;
    UnifiedBannerView bannerView;

    Activity activity;
    /**
     * Read from the arguments in onCreate; sent with the request and, in bottomAd, value 1 selects
     * the Ad id pair while any other value selects the Gd pair.
     */
    int type;
    private boolean destroyed;

    /**
     * Passes type through the arguments Bundle, so onCreate can read it back with getInt("type").
     */
    public static MarkContentAdFragment newInstance(int type) {
        MarkContentAdFragment markContentAdFragment = new MarkContentAdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        markContentAdFragment.setArguments(bundle);
        return markContentAdFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        type = getArguments().getInt("type");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_mark_content_bottom_ad, container, false);
        ButterKnife.bind(this, v);
        try {

            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MeiwuRestResponse.MeiWuArticleBottomAdResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext())
                            .articleBottomAd(type,null);
                    // The response is handed to the UI thread because bottomAd changes view
                    // visibility and loads content into views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy may run while the request is still in flight; this check
                            // skips bottomAd so no views are touched after teardown.
                            if (destroyed) {
                                return;
                            }
                            bottomAd(response);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * On HTTP 200, the container is shown only when the dto has at least one of six fields set.
     * The bus is then told to show the banner, and the first usable form is loaded. An empty or
     * missing dto hides the container and posts the matching hide event. Any other code hides the
     * container without posting.
     */
    public void bottomAd(MeiwuRestResponse.MeiWuArticleBottomAdResponse response){
        if (response.code == HttpURLConnection.HTTP_OK) {
            ArticleBottomAdDTO dto = response.data;

            // The test accepts either id pair whatever the type. A dto whose only id belongs to
            // the other pair therefore still shows the container, while the branch below finds no
            // id to load.
            if (dto != null && (!TextUtils.isEmpty(dto.pageUrl) || !TextUtils.isEmpty(dto.pic) || !TextUtils.isEmpty(dto.csjAdAndroidId) || !TextUtils.isEmpty(dto.csjGdAndroidId) || !TextUtils.isEmpty(dto.gdtAdAndroidId) || !TextUtils.isEmpty(dto.gdtGdAndroidId))){

                BusProvider.getUiBusInstance().post(new MarkViewResponse.ShowGoodDetailsBannerResponse());

                mADInfoContainer.setVisibility(View.VISIBLE);

                //先展示url，没有url展示图片，没有图片就根据csj ad id 和 gdt ad id 去展示，都没有广告也不展示位置
                //ad_image_iv pic
                //ad_image_wv pageurl
                //ad_csj_fl 两个id

                pageUrl = dto.pageUrl;
                imageUrl = dto.pic;

                if (!TextUtils.isEmpty(pageUrl)) {
                    WebSettings videoWebSettings = ad_image_wv.getSettings();
                    videoWebSettings.setJavaScriptEnabled(true);
                    videoWebSettings.setUseWideViewPort(true);
                    videoWebSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
                    videoWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // Remote debugging of web contents is switched on only when the app is built
                    // with the debuggable flag.
                    WebView.setWebContentsDebuggingEnabled((ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

                    ad_image_wv.setWebViewClient(new BaseWebViewClient1());
                    ad_image_wv.setWebChromeClient(new WebChromeClient());

                    ad_image_wv.setVerticalScrollBarEnabled(false);


                    // 通过addJavascriptInterface()将Java对象映射到JS对象
                    // 参数1：Java对象
                    // 参数2：Javascript对象名
                    ad_image_wv.addJavascriptInterface(new BaseJavaScriptInterface1(activity, ad_image_wv), "help");

                    // 加载路径
                    ad_image_wv.loadUrl(pageUrl);
                    // A record tagged with CONTENT_AD is stored only on this page-URL path, using
                    // a new empty DayMarkDTO; the picture and banner paths store none.
                    ad_image_wv.setVisibility(View.VISIBLE);

                    DayMarkDTO dayMarkDTO = new DayMarkDTO();
                    DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeAdRecords(dayMarkDTO, "ad", MarkRecordCode.CONTENT_AD, true);

                } else if (!TextUtils.isEmpty(imageUrl)){
                    ad_image_iv.setImageURI(Uri.parse(imageUrl));
                    ad_image_iv.setVisibility(View.VISIBLE);

                    String clickUrl = dto.clickUrl;
                    // The click handler is attached only when clickUrl is non-empty, so a picture
                    // without a link stays inert. The URL travels to the handler through the
                    // view's tag.
                    if (clickUrl != null && !TextUtils.isEmpty(clickUrl.toString())){
                        ad_image_iv.setTag(clickUrl);
                        ad_image_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = v.getTag().toString();
                                // The "http" prefix also matches https, so both open inside
                                // SimpleHtmlActivity. Any other scheme, for example a deep link,
                                // goes to a generic VIEW intent instead.
                                if (url.startsWith("http")){
                                    Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                                    intent.putExtra("url",url);
                                    activity.startActivity(intent);
                                }else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    Uri content_uri_browsers = Uri.parse(url);
                                    intent.setData(content_uri_browsers);
                                    try {
                                        activity.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                } else {
                    String csjAdAndroidId,gdtAdAndroidId;
                    // Example: type 1 uses csjAdAndroidId and gdtAdAndroidId, while type 2 uses
                    // csjGdAndroidId and gdtGdAndroidId.
                    if (type == 1){
                        csjAdAndroidId = dto.csjAdAndroidId;
                        gdtAdAndroidId = dto.gdtAdAndroidId;
                    } else {
                        csjAdAndroidId = dto.csjGdAndroidId;
                        gdtAdAndroidId = dto.gdtGdAndroidId;
                    }

                    // The csj id wins over the gdt id, so at most one banner source is requested
                    // per response.
                    if (!TextUtils.isEmpty(csjAdAndroidId)){
                        adManager = new MyAdManager(activity, this);
                        // The screen width in pixels is converted to dp and passed, with the slot
                        // id and 2.95f, to MyAdManager. The manager was built with this fragment
                        // as its listener, so its results come back through onRenderSuccess and
                        // the other AdActionListener methods.
                        float width_dp = ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);
                        adManager.getAdInfoBanner(width_dp, csjAdAndroidId,2.95f);
                    } else if (!TextUtils.isEmpty(gdtAdAndroidId)){
                        // getBanner already places the banner inside ad_csj_fl. The frame becomes
                        // visible only when onADReceive fires.
                        UnifiedBannerView adView = getBanner(gdtAdAndroidId);
                        adView.loadAD();
                    }
                }

            } else {
                mADInfoContainer.setVisibility(View.GONE);

                BusProvider.getUiBusInstance().post(new MarkViewResponse.GoneGoodDetailsBannerResponse());
            }

        } else {
            mADInfoContainer.setVisibility(View.GONE);
        }

    }

    /**
     * The banner is kept in a field so onDestroy can destroy it. It receives this fragment as its
     * UnifiedBannerADListener.
     */
    private UnifiedBannerView getBanner(String posId) {
        bannerView = new UnifiedBannerView(activity, posId, this);
        ad_csj_fl.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /** 宽高比 6.4:1 */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        int[] screenSizes = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        float padding = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),30.0f);
        float screenWidth = screenSizes[0] - padding;
        // The width is the screen width minus 30dp, and the height is that width divided by 6.4
        // and rounded. Example: on a 1080px screen where 30dp is 90px, the size is 990 by 155,
        // since 990 / 6.4 = 154.69.
        return new FrameLayout.LayoutParams((int) screenWidth, Math.round(screenWidth / 6.4f));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the ad objects are destroyed, and the UI-thread runnable in
        // onCreateView checks it.
        destroyed = true;
        if (adManager!=null) {
            adManager.destory();
        }

        if (bannerView != null) {
            bannerView.destroy();
        }

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {

    }

    /**
     * removeAllViews makes the rendered view the frame's only child, so a repeated render replaces
     * the earlier view instead of stacking with it.
     */
    @Override
    public void onRenderSuccess(View view) {
        ad_csj_fl.setVisibility(View.VISIBLE);
        ad_csj_fl.removeAllViews();
        ad_csj_fl.addView(view);
    }


    @Override
    public void onADReceive() {
        ad_csj_fl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {
        // Closing the gdt banner hides the whole frame, which also hides anything else placed in
        // it.
        ad_csj_fl.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }
}
