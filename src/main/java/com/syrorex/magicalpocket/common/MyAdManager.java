/*
 * Loads three kinds of ads through an ad SDK's native loader (full-screen video, banner express
 * and splash) and forwards their events to the one AdActionListener given at construction. A
 * loaded full-screen video is kept in adVideoList until renderAdVideo shows it. Closing it
 * requests another with the stored adKey, so getAdInfoVideoFullScreen must run once before
 * renderAdVideo has anything to show. Banner ads are kept in adList and rendered on arrival, and
 * their finished view reaches the listener through onRenderSuccess. A splash request hands the
 * loaded ad to the listener, or calls onAdDismiss on error, on timeout or when the ad is null.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

public class MyAdManager {

    /**
     * Callbacks shared by all three ad kinds; onAdDismiss marks both an ad that ended and a splash
     * request that failed, so a caller can treat it as the signal to move on.
     */
    public interface AdActionListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onAdDismiss();

        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View mExpressAdView);

        void onSelected();
    }

    /**
     * Created once per manager from the activity; every load request below goes through it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Banner ads from getAdInfoBanner; each load appends one and nothing here removes entries.
     */
    private List<TTNativeExpressAd> adList;
    private Activity activity;
    private AdActionListener adActionListener;
    /**
     * Full-screen videos that are loaded and not yet shown; renderAdVideo shows the first and
     * clears the list.
     */
    private List<TTFullScreenVideoAd> adVideoList;
    /**
     * Slot id from the last getAdInfoVideoFullScreen call, reused by onAdClose to load the next
     * video.
     */
    private String adKey;

    public MyAdManager(Activity activity, AdActionListener adActionListener) {
        this.activity = activity;
        this.adActionListener = adActionListener;
        adList = new ArrayList<>();
        adVideoList = new ArrayList<>();
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }


    /**
     * The request is asynchronous: the ad only arrives in onFullScreenVideoAdLoad, and a failed
     * request leaves adVideoList unchanged because onError does nothing.
     */
    public void getAdInfoVideoFullScreen(String adKey) {
        this.adKey = adKey;
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adKey) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1) //竖屏
                .build();

        //step6:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is bound before buffering, so show and close events
                // from a later renderAdVideo reach adActionListener.
                bindAdVideoListener(ad);
                adVideoList.add(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private void bindAdVideoListener(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                if (adActionListener != null) {
                    adActionListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // preload the next video once this one is closed
                getAdInfoVideoFullScreen(adKey);
                // The reload runs before the dismissal is reported, so the next video may already
                // be loading when the caller reacts.
                if (adActionListener != null) {
                    adActionListener.onAdDismiss();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Shows only the first buffered video and then drops the rest, so a second call does nothing
     * until a new load arrives; a null first entry leaves the list untouched.
     */
    public void renderAdVideo() {
        if (!adVideoList.isEmpty()) {
            TTFullScreenVideoAd ad = adVideoList.get(0);
            if (ad != null) {
                ad.showFullScreenVideoAd(activity);
                adVideoList.clear();
            }
        }
    }

    /**
     * Releases only the first banner in adList and does not clear the list.
     */
    public void destory() {
        if (!adList.isEmpty()) {
            TTNativeExpressAd ad = adList.get(0);
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    /**
     * Requests a width of widthDp and a height of widthDp / sizeRatio, in dp. For example,
     * widthDp 360 with sizeRatio 6.4 requests 360 x 56.25.
     */
    public void getAdInfoBanner(float widthDp, String key, float sizeRatio) {
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(key) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(widthDp, widthDp / sizeRatio) //期望模板广告view的size,单位dp
                .build();

        //step6:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, so no view reaches the listener for this
                // request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the count of 1 set on the slot.
                TTNativeExpressAd mTTAd = ads.get(0);
                adList.add(mTTAd);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);

                // Rendering starts after the listeners are bound, so onRenderSuccess is not
                // missed.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
                //展示广告时会回调

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The caller receives the rendered view and must attach it itself; its size is not
                // passed on.
                adActionListener.onRenderSuccess(view);
            }
        });
        bindDislike(ad);
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Any dislike choice is reported without its position or value.
                adActionListener.onSelected();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Requests a splash ad with a 1080 by 1920 image size; each failure path ends in onAdDismiss,
     * so the caller always gets a way past the splash.
     */
    public void getAdInfoSplash(String key) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(key)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            //请求失败回调
            public void onError(int code, String message) {
                adActionListener.onAdDismiss();
            }

            @Override
            //请求超时回调
            public void onTimeout() {
                adActionListener.onAdDismiss();
            }

            @Override
            //请求成功回调
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad != null) {
                    // The caller gets the ad before its interaction listener is bound in the next
                    // line.
                    adActionListener.onSplashAdLoad(ad);
                    bindAdListener(ad);
                } else {
                    adActionListener.onAdDismiss();
                }
            }
        });
    }


    //设置开屏广告互动监听器
    private void bindAdListener(TTSplashAd ad) {
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adActionListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                adActionListener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                // Skipping and running out of time both end in onAdDismiss, the same as a failed
                // load.
                adActionListener.onAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                adActionListener.onAdDismiss();
            }
        });
    }
}
