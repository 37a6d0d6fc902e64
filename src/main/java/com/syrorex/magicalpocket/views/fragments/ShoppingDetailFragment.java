/*
 * Shows a product's detail pictures, either as a vertical image list or through a hidden,
 * self-scrolling WebView. newInstance filters the image URLs into the arguments, onCreate reads
 * them back, and onCreateView either shows the list straight away or first scrapes image URLs from
 * the description page over OkHttp. The WebView path chains timed Handler messages: auto-scroll, a
 * stored script run once the page bottom is reached, then revealing the content. Page script
 * reports results through MyInterface onto the event buses. Bus events from other views switch
 * nested scrolling of the image list on or off.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.ShoppingDetailImageAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingDetailFragment extends BaseFragment {


    /**
     * Fields marked Bind are filled by the generated binder in onCreateView, so they are usable
     * only once views exist.
     */
    @Bind(R.id.shopping_detail_container_fl)
    FrameLayout shopping_detail_container_fl;

    @Bind(R.id.container_ll)
    LinearLayout container_ll;

    @Bind(R.id.shopping_detail_baobei_ll)
    LinearLayout shopping_detail_baobei_ll;

    @Bind(R.id.shopping_detail_image_container_ll)
    LinearLayout shopping_detail_image_container_ll;

    @Bind(R.id.shopping_details_animation_view)
    LottieAnimationView animation_view;

    @Bind(R.id.shopping_details_animation_ll)
    LinearLayout shopping_details_animation_ll;

    float totalImageHeight;
    /**
     * Only setHtmlGoodPicDetails creates this, and handler messages 0 and 1 use it.
     */
    WebView picWebView;
    ShoppingDetailImageAdapter shoppingDetailImageAdapter;

    Activity activity;
    private int screenWidth;
    private int screenHeight;
    private String itemUrl;
    private String descUrl;
    private int platform;
    private boolean nestedScroll = false;
    /**
     * While this is false, both bus handlers return without doing anything.
     */
    private boolean isOpenImageDetail = false;
    private boolean isScrollToBottom = false;
    /**
     * Set once the WebView's scroll reaches its content height; it stops message 0 from repeating
     * and keeps the bottom check from firing again.
     */
    private boolean isFinish;

    /**
     * Holds the URLs from the arguments, or the URLs parsed from descUrl on the OkHttp callback
     * thread.
     */
    ArrayList<String> imageList;

    @Bind(R.id.shopping_detail_image_rv)
    BaseRecyclerView shopping_detail_image_rv;

    public static ShoppingDetailFragment newInstance(ArrayList<String> imageList, String url, int platform, String descUrl) {
        ShoppingDetailFragment fragment = new ShoppingDetailFragment();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if ((imageList.get(i).startsWith("https://")
                        || imageList.get(i).startsWith("http://")) && !imageList.get(i).contains("assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif")) {
                    list.add(imageList.get(i));
                }

            }
        }

        args.putStringArrayList("imageList", list);
        args.putString("itemUrl", url);
        args.putInt("platform", platform);
        args.putString("descUrl", descUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = getActivity();
        // getArguments must be set, as newInstance does; otherwise these reads fail on null.
        this.imageList = this.getArguments().getStringArrayList("imageList");
        this.itemUrl = this.getArguments().getString("itemUrl");
        this.descUrl = this.getArguments().getString("descUrl");
        this.platform = this.getArguments().getInt("platform");

        // Registered here and unregistered in onDestroy, so the Subscribe methods get events for
        // the fragment's whole life.
        BusProvider.getDataBusInstance().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending scroll, script and reveal messages so none of them runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getDataBusInstance().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_detail, container, false);
        ButterKnife.bind(this, view);

        try {
            // The screen height is used as the WebView scroll step and as the slack in
            // isScrollToBottom.
            int[] res = ScreenCalcUtil.getWidthAndHeight(activity);
            this.screenWidth = res[0];
            this.screenHeight = res[1];

            // With no usable URLs, the images are scraped from the description page instead. Any
            // exception is only printed, and the view is still returned.
            if (imageList == null || imageList.isEmpty()) {
                this.getDataByUrl(descUrl);
            } else {
                this.setGoodPicDetails();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The request runs asynchronously and its callback arrives on an OkHttp thread, so view work
     * is posted to the handler.
     */
    private void getDataByUrl(String url) {
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
        mBuilder.connectTimeout(15, TimeUnit.SECONDS);
        mBuilder.readTimeout(30, TimeUnit.SECONDS);
        mBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // A resolver from OkHttpUtil replaces OkHttp's default DNS when one is available.
        Dns mDns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (mDns != null) {
            mBuilder.dns(mDns);
        }
        OkHttpClient client = mBuilder.build();
        //创建一个请求
        Request request = new Request.Builder()
                .url(url)
                .build();
        //创建一个Call
        final Call call = client.newCall(request);
        //执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 200 response is parsed. Other codes close the response and leave the
                // detail views hidden, and a network failure is only printed.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String res = response.body().string();
                    Matcher matchers = Pattern.compile("(?<=<img src=\")(.+?)(?=\" align=\"absmiddle\")").matcher(res);

                    imageList = new ArrayList<String>();
                    while (matchers.find()) {
                        String path = matchers.group();
                        imageList.add(path);
                    }
                    // If nothing matched, nothing is posted and the views stay as they are.
                    if (imageList.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setGoodPicDetails();
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 用RecyclerView加载图片列表
     */
    private void setGoodPicDetails() {

        // Runs on the main thread, called directly from onCreateView or through the handler. It
        // expects imageList to be filled and makes the detail sections visible.
        shopping_detail_baobei_ll.setVisibility(View.VISIBLE);
        container_ll.setVisibility(View.VISIBLE);

        shopping_detail_image_rv.setVisibility(View.VISIBLE);
        //adapter需要与RecyclerView绑定
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);//如果子类有是变长的，可以避免内部抖动现象
        layoutManager.setAutoMeasureEnabled(true);//设置为自适应内容高度
        shopping_detail_image_rv.setLayoutManager(layoutManager);
        // Nested scrolling starts off; the bus handlers below turn it on or off later.
        shopping_detail_image_rv.setNestedScrollingEnabled(false);//是否启用嵌套滚动,默认true
        shopping_detail_image_rv.setHasFixedSize(true);//Recycler大小不会因数据变动而变动时传true提高效率
        shopping_detail_image_rv.setItemViewCacheSize(20);//缓存item数，默认是2
        shoppingDetailImageAdapter = new ShoppingDetailImageAdapter(activity);
        // The URLs are added to the adapter's own images list before the adapter is attached, so
        // the first layout already sees them all.
        shoppingDetailImageAdapter.images.addAll(imageList);

        shopping_detail_image_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        shopping_detail_image_rv.setAdapter(shoppingDetailImageAdapter);

    }

    /**
     * 调用Webview 加载html信息
     */
    private void setHtmlGoodPicDetails(final String descUrl) {
        // The detail container stays hidden until message 2 shows it, and a new WebView is placed
        // in the image container.
        shopping_detail_container_fl.setVisibility(View.GONE);
        shopping_detail_image_container_ll.setVisibility(View.VISIBLE);
        picWebView = new WebView(activity);
        //调用JS方法.安卓版本大于17,加上注解 @JavascriptInterface
        WebSettings settings = picWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        // Page script reaches MyInterface under the name good.
        picWebView.addJavascriptInterface(new MyInterface(), "good");
        picWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 没有descUrl时开始滚动页面，否则延时显示内容
                if (TextUtils.isEmpty(descUrl)) {
                    // With no descUrl the page is auto-scrolled, starting after 500 ms for URLs
                    // containing the item host and after 1500 ms otherwise. With a descUrl nothing
                    // scrolls, and message 2 reveals the content after 2000 ms.
                    if (url.contains("item.taobao.com")) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1500);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


        //设置WebView滚动监听，滚动到底部时加载js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setOnScrollChangeListener exists only from API 23, so this bottom check is
            // registered only on those versions.
            picWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (!isFinish) {
                        // getContentHeight is in CSS pixels, and multiplying by the scale gives
                        // screen pixels. For example, a content height of 3000 at scale 2.0 gives
                        // 6000, and the check passes once scrollY reaches 6000.
                        float realContentHeight = picWebView.getContentHeight() * picWebView.getScale();
                        if (picWebView.getScrollY() >= realContentHeight) {
                            //加载Webview结束 加载js返回图片路径
                            String res = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "android_tb_goods_content_js");
                            if (!TextUtils.isEmpty(res)) {
                                picWebView.loadUrl(res);
                                // After 1000 ms, message 1 runs the second stored script.
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                            isFinish = true;
                        }
                    }
                }
            });
        }

        //禁止滚动
        picWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // descUrl takes priority over itemUrl, matching the branch in onPageFinished.
        if (!TextUtils.isEmpty(descUrl)) {
            picWebView.loadUrl(descUrl);
        } else {
            picWebView.loadUrl(itemUrl);
        }
        shopping_detail_image_container_ll.addView(picWebView);
    }

    @Subscribe
    public void scrollDetailImageResponse(MarkViewResponse.ScrollToDetailImageResponse scrollToDetailImageResponse) {
        if (!isOpenImageDetail) {
            return;
        }
        shopping_detail_image_rv.setNestedScrollingEnabled(true);
    }

    @Subscribe
    public void scrollDetailImageResponse(MarkViewResponse.NotScrollToDetailImageResponse notScrollToDetailImageResponse) {
        if (!isOpenImageDetail) {
            return;
        }
        // At the top, the list stops nested scrolling so the outer view takes the gesture;
        // anywhere lower, nested scrolling stays on.
        if (isScrollToTop()) {
            shopping_detail_image_rv.setNestedScrollingEnabled(false);
        } else {
            shopping_detail_image_rv.setNestedScrollingEnabled(true);
        }
    }

    public boolean isScrollToBottom() {
        // True when the visible extent plus the offset is within one screen height of the full
        // range. For example, with range 5000, screen height 1920 and extent 1800, it becomes true
        // once the offset reaches 1280, since 1800 + 1280 = 5000 - 1920.
        if (shopping_detail_image_rv.computeVerticalScrollExtent()
                + shopping_detail_image_rv.computeVerticalScrollOffset()
                >= shopping_detail_image_rv.computeVerticalScrollRange() - screenHeight) {
            return true;
        }
        return false;
    }

    public boolean isScrollToTop() {
        // An offset of 0 means the list has not been scrolled down at all.
        if (shopping_detail_image_rv.computeVerticalScrollOffset() == 0) {
            return true;
        }
        return false;
    }

    final class MyInterface {
        @JavascriptInterface
        public void getJs(String data) {
            //获取js中传递的数据,根据数据进行展示
            if (!TextUtils.isEmpty(data) && !data.contains("data:image/gif")) {
                BusProvider.getDataBusInstance().post(new MarkRestResponse.UploadGoodPicsResponse(data));
            } else {
                BusProvider.getUiBusInstance().post(new MarkRestResponse.GoodDetailNoPicsResponse());
                shopping_detail_container_fl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Drives the WebView flow by message code: 0 auto-scrolls, 1 runs the image script, and 2
     * hides the loading animation and shows the content. The handler is bound to the looper of the
     * thread that builds the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isFinish) {
                        //滚动WebView，定时重复执行直到加载结束
                        int scroolY = screenHeight;
                        if (itemUrl.contains("item.taobao.com")) {
                            picWebView.scrollBy(0, scroolY);
                            handler.sendEmptyMessageDelayed(0, 100);
                        } else {
                            picWebView.scrollBy(0, scroolY);
                            handler.sendEmptyMessageDelayed(0, 200);
                        }
                    }
                    break;
                case 1:
                    //加载Webview结束 加载js返回图片路径
                    String res = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "android_tb_goods_imgs_content_js");
                    picWebView.loadUrl(res);
                    handler.sendEmptyMessageDelayed(2, 4000);
                    break;
                case 2:
                    // Message 2 is the last step of the WebView flow: it stops and hides the
                    // animation, then shows the content containers.
                    shopping_details_animation_ll.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    container_ll.setVisibility(View.VISIBLE);
                    shopping_detail_container_fl.setVisibility(View.VISIBLE);
                // Case 2 falls through to here, where it only breaks.
                default:
                    break;
            }
        }
    };
}
