/*
 * Sends the user from an Activity into an external shopping app or page. openTaoBaoShopping first
 * checks that the target package is installed. getClickUrl then asks the backend for a click URL
 * on a ThreadManager worker and hands the result back to the UI thread. There, platform 1 opens
 * through AlibcTrade, platform 2 through the Kepler web view service, and platforms 3, 6 and 7
 * through data-bus events; 6 and 7 may also start an ACTION_VIEW intent. The other methods open
 * the app's launcher, a shop or an item page without a backend call.
 */
package com.syrorex.magicalpocket.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.AlibcMiniTradeCommon;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.TbkRestResponse;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 打开淘宝.京东APP等
 */
public class OpenTaoBaoJingDongAppUtils {
    /**
     * Set to true in this class only after the platform-1 URL has been passed to
     * AlibcTrade.openByUrl; nothing in this class resets it, so it stays true across later calls.
     */
    public static boolean goToTaoBao = false;


    /**
     * platform picks the package checked: 1 com.taobao.taobao, 2 com.jingdong.app.mall, 3
     * com.xunmeng.pinduoduo, 6 com.achievo.vipshop, 7 com.suning.mobile.ebuy. Any other value does
     * nothing. A missing app only gets a toast and no request.
     */
    public static void openTaoBaoShopping(int platform, Activity activity, String clickUrl, String itemUrl, int adzoneType, String buyId, long hostUserId) {
        // This try covers only the install checks and the handoff to getClickUrl; the request and
        // the app launch run later on other threads, outside it.
        try {
            if (platform == 1) {
                boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.taobao.taobao");
                if (isInstalled) {
                    getClickUrl(platform, activity, clickUrl, itemUrl, adzoneType, buyId, hostUserId);
                } else
                    ToastFactory.showNormalToast("未安装淘宝");
            } else if (platform == 2) {
                boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.jingdong.app.mall");
                if (isInstalled) {
                    getClickUrl(platform, activity, clickUrl, itemUrl, adzoneType, buyId, hostUserId);
                } else
                    ToastFactory.showNormalToast("未安装京东");
            } else if (platform == 3) {
                boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo");
                if (isInstalled) {
                    getClickUrl(platform, activity, clickUrl, itemUrl, adzoneType, buyId, hostUserId);
                } else
                    ToastFactory.showNormalToast("未安装拼多多");
            } else if (platform == 7) {
                boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.suning.mobile.ebuy");
                if (isInstalled) {
                    getClickUrl(platform, activity, clickUrl, itemUrl, adzoneType, buyId, hostUserId);
                } else
                    ToastFactory.showNormalToast("未安装苏宁易购");
            } else if (platform == 6) {
                boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.achievo.vipshop");
                if (isInstalled) {
                    getClickUrl(platform, activity, clickUrl, itemUrl, adzoneType, buyId, hostUserId);
                } else
                    ToastFactory.showNormalToast("未安装唯品会");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取相关click_url
     *
     * @param platform  平台id
     */
    private static void getClickUrl(final int platform, final Activity activity, String clickUrl, String itemUrl, int adzoneType, String buyId,
                                    long hostUserId) {
        // The backend request is network work, so it runs on the shared ThreadManager pool rather
        // than on the caller's UI thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TbkRestResponse.ClickBuyGoodsResponse clickBuyGoodsResponse = null;
                    try {
                        clickBuyGoodsResponse =
                                DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).clickBuyGoods(URLEncoder.encode(TextUtils.isEmpty(itemUrl) ? clickUrl : itemUrl,"utf-8"), adzoneType,buyId,hostUserId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Falls back to the caller's clickUrl unless the response has code 200,
                    // non-null data and a non-empty click_url. A failed request or a null
                    // response also falls back to clickUrl.
                    final String finalClick_url = clickBuyGoodsResponse != null && clickBuyGoodsResponse.code == HttpURLConnection.HTTP_OK && clickBuyGoodsResponse.data != null && !TextUtils.isEmpty(clickBuyGoodsResponse.data.click_url) ? clickBuyGoodsResponse.data.click_url : clickUrl;

                    // The opener is chosen by the same platform value that openTaoBaoShopping
                    // checked, and it runs on the UI thread because it starts activities and posts
                    // UI events.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (platform == 1) {
                                AlibcShowParams showParams = new AlibcShowParams();
                                showParams.setOpenType(OpenType.Native);
                                showParams.setClientType("taobao");
                                showParams.setBackUrl("alisdk://");
                                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//失败模式
                                // The SDK's static context is set to the application context just
                                // before openByUrl; the shop and detail methods below don't set
                                // it.
                                AlibcMiniTradeCommon.context = ZalteriaApplication.getContext();

                                // Opens the resolved click URL with an empty title; both callbacks
                                // are empty, so neither success nor failure reaches the caller.
                                AlibcTrade.openByUrl(activity, "", finalClick_url, null, new WebViewClient(), new WebChromeClient(), showParams, null, null, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {


                                    }
                                    @Override
                                    public void onFailure(int code, String msg) {


                                    }
                                });
                                goToTaoBao = true;
                            } else if (platform == 2) {
                                KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                                // An empty KeplerAttachParameter is passed; launch status goes to
                                // mOpenAppAction, which ignores it.
                                KeplerApiManager.getWebViewService().openAppWebViewPage(activity, finalClick_url, keplerAttachParameter, mOpenAppAction);
                            } else if (platform == 3) {
                                // Platform 3 is not opened here; the resolved URL is posted as an
                                // OpenPinduoduo event for a bus subscriber to handle.
                                BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(finalClick_url));
                            } else if (platform == 6 || platform == 7) {
                                // For platforms 6 and 7 the dialog event is posted first, on both
                                // paths, before the URL is acted on.
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowGoOtherAppDialog(finalClick_url));

                                if (finalClick_url.startsWith("http")) {
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(finalClick_url));
                                } else {
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.GoOtherAppResponse(finalClick_url, false));
                                    // The URL becomes the intent's data, so the system picks
                                    // whichever app is registered for that scheme.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(finalClick_url);
                                    intent.setData(content_url);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only failures of posting to the UI thread land here; the
                    // posted runnable runs later, outside this try.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 打开淘宝
     */
    public static void openTaoBaoApp(Activity activity) {
        // Launches only the app's main entry; no backend request or click URL is involved.
        boolean isInstalled = PackageInfoUtil.isInstalled(activity, "com.taobao.taobao");
        if (isInstalled) {
            Intent intent;
            PackageManager packageManager = activity.getPackageManager();
            // getLaunchIntentForPackage gives null when the package has no launcher activity; then
            // nothing opens and no toast is shown.
            intent = packageManager.getLaunchIntentForPackage("com.taobao.taobao");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }else {
            ToastFactory.showNormalToast("未安装淘宝");
        }
    }

    /**
     * 打开淘宝店铺(采用百川sdk中的方式)
     */
    public static void openTaoBaoShop(Activity activity, String shopId) {
            // Same show parameters as the platform-1 path in getClickUrl, but no install check is
            // made first, so a missing app is left to the configured fail mode.
            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Native);
            showParams.setClientType("taobao");
            showParams.setBackUrl("alisdk://");
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//失败模式

            AlibcShopPage shopPage = new AlibcShopPage(shopId);
            // The page is built from shopId alone and opened with biz code shop; the empty
            // callbacks report nothing back to the caller.
            AlibcTrade.openByBizCode(activity, shopPage, null, new WebViewClient(), new WebChromeClient(), "shop", showParams, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {


                }

                @Override
                public void onFailure(int code, String msg) {


                }
            });
    }

    /**
     * 打开淘宝商品详情(采用百川sdk中的方式)
     */
    public static void openTaoBaoGoodDetails(Activity activity, String itemId) {
            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Native);
            showParams.setClientType("taobao");
            showParams.setBackUrl("alisdk://");
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//失败模式

            AlibcDetailPage detailPage = new AlibcDetailPage(itemId);
            // Same flow as openTaoBaoShop, but with an item id, a detail page and biz code detail.
            AlibcTrade.openByBizCode(activity, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail", showParams, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that initializes
     * this class.
     */
    static Handler mHandler = new Handler();
    /**
     * Launch listener passed to the Kepler call in getClickUrl; each status is posted to mHandler
     * and then ignored.
     */
    static OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 唤醒状态不做处理
                }
            });
        }
    };
}
