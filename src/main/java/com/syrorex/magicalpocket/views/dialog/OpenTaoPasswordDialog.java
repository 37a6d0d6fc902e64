/*
 * Shows a full-screen dialog that turns the pasted text tkl into a product, then changes a loading
 * panel into one of several result cards. When the stored int "tao_password_first_server_jie_xi"
 * is 1, a worker thread checks tkl against configurable patterns and calls the REST lookup
 * directly. Otherwise an off-screen WebView loads the first URL in tkl, MyWebViewClient takes an
 * item id from its redirects, and a delayed timeout runnable falls back to a lookup by text. Every
 * result is stored on the UI thread in goodsByTklDTO and goods, which the layout builders, the
 * click handler and the LoginTask subclasses all read afterwards.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.views.activities.CommentSelectGoodActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.PersonalMarkContentBaseActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkContentBaseActivity;
import com.syrorex.magicalpocket.views.activities.PublishQingdanActivity;
import com.syrorex.magicalpocket.views.activities.RecommendGoodActivity;
import com.syrorex.magicalpocket.views.activities.ShopReturnMoneyActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.ShareVerticalView;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenTaoPasswordDialog extends BaseDialog {

    /**
     * This frame is the loading panel that every result animation scales and slides before hiding
     * it. Its parent frame, the _ff field, has its topMargin moved so that the result card that
     * replaces the panel stays in place.
     */
    @BindView(R.id.open_tao_password_dialog_normal_ll_total)
    FrameLayout open_tao_password_dialog_normal_ll_total;
    @BindView(R.id.open_tao_password_dialog_normal_ll_total_ff)
    FrameLayout open_tao_password_dialog_normal_ll_total_ff;
    @BindView(R.id.open_tao_password_dialog_image)
    SimpleDraweeView open_tao_password_dialog_image;
    @BindView(R.id.open_tao_password_dialog_title)
    TextView open_tao_password_dialog_title;
    @BindView(R.id.share_vertical_view)
    ShareVerticalView shareVerticalView;

    /**
     * The no_quan_and_fan_* views make the card shown when tkPrice is 0. Its have_num row receives
     * up to three similar goods, inflated by getTuiJianGoods.
     */
    @BindView(R.id.no_quan_and_fan_have_num_tv)
    TextView no_quan_and_fan_have_num_tv;
    @BindView(R.id.no_quan_and_fan_have_num_good_ll)
    LinearLayout no_quan_and_fan_have_num_good_ll;
    @BindView(R.id.no_quan_and_fan_have_num_top_line)
    View no_quan_and_fan_have_num_top_line;
    @BindView(R.id.no_quan_and_fan_have_num_ll)
    LinearLayout no_quan_and_fan_have_num_ll;
    @BindView(R.id.no_quan_and_fan_pic)
    SimpleDraweeView no_quan_and_fan_pic;
    @BindView(R.id.no_quan_and_fan_title)
    TextView no_quan_and_fan_title;
    @BindView(R.id.no_quan_and_fan_save)
    TextView no_quan_and_fan_save;

    @BindView(R.id.no_quan_and_fan_save_tv)
    TextView no_quan_and_fan_save_tv;
    @BindView(R.id.open_tao_password_dialog_normal_ll_alpha)
    LinearLayout open_tao_password_dialog_normal_ll_alpha;
    @BindView(R.id.no_quan_total_ll)
    LinearLayout no_quan_total_ll;
    @BindView(R.id.no_quan_total_ll_alpha)
    LinearLayout no_quan_total_ll_alpha;
    @BindView(R.id.open_tao_password_dialog_price_quan)
    TextView open_tao_password_dialog_price_quan;
    @BindView(R.id.open_tao_password_dialog_tick_after_price)
    TextView open_tao_password_dialog_tick_after_price;
    @BindView(R.id.open_tao_password_dialog_tick_after_tv)
    TextView open_tao_password_dialog_tick_after_tv;
    @BindView(R.id.open_tao_password_dialog_price_fan)
    TextView open_tao_password_dialog_price_fan;
    @BindView(R.id.open_tao_password_dialog_buy_btn)
    LinearLayout open_tao_password_dialog_buy_btn;
    @BindView(R.id.open_tao_password_dialog_return_price)
    TextView open_tao_password_dialog_return_price;
    @BindView(R.id.open_tao_password_dialog_save_btn)
    TextView open_tao_password_dialog_save_btn;
    @BindView(R.id.open_tao_password_dialog_close_btn)
    ImageView open_tao_password_dialog_close_btn;
    /**
     * The jingdong_dialog_* views belong to the empty layout that initEmptyView fills: the raw tkl
     * text and one action label.
     */
    @BindView(R.id.jingdong_dialog_url)
    TextView jingdong_dialog_url;
    @BindView(R.id.jingdong_dialog_tv)
    TextView jingdong_dialog_tv;
    @BindView(R.id.jingdong_dialog_save_tv)
    TextView jingdong_dialog_save_tv;
    /**
     * The retry layout made visible by netErrorUIShow. Its retry button runs getTKLData again.
     */
    @BindView(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @BindView(R.id.open_tao_password_dialog_empty_ll)
    LinearLayout open_tao_password_dialog_empty_ll;
    @BindView(R.id.open_tao_password_dialog_empty_ll_alpha)
    LinearLayout open_tao_password_dialog_empty_ll_alpha;
    @BindView(R.id.open_tao_password_dialog_price_iv)
    SimpleDraweeView open_tao_password_dialog_price_iv;

    @BindView(R.id.open_tao_password_dialog_price_ll)
    LinearLayout open_tao_password_dialog_price_ll;

    @BindView(R.id.open_tao_password_dialog_normal_ll)
    LinearLayout open_tao_password_dialog_normal_ll;

    @BindView(R.id.open_tao_password_dialog_banner_fl)
    FrameLayout open_tao_password_dialog_banner_fl;
    @BindView(R.id.open_tao_password_dialog_banner_sd)
    SimpleDraweeView open_tao_password_dialog_banner_sd;
    @BindView(R.id.open_tao_password_dialog_banner_tv)
    TextView open_tao_password_dialog_banner_tv;

    /**
     * The Lottie loading animation. It keeps playing until animaTionViewGone is called on one of
     * the result paths.
     */
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;

    /**
     * Both images show goodsByTklDTO.showQueryTip. The _1 image appears after the empty-layout
     * animation, the other one after any animation that ends in ScaleAnimListener.
     */
    @BindView(R.id.main_window_pops_iv_1)
    SimpleDraweeView open_tao_password_dialog_yellow_1;
    @BindView(R.id.main_window_pops_iv)
    SimpleDraweeView open_tao_password_dialog_yellow;

    /**
     * The open_tao_bao_info_* views form the card used when goodsByTklDTO.popType is 2.
     */
    @BindView(R.id.open_tao_bao_info_ll)
    LinearLayout open_tao_bao_info_ll;
    @BindView(R.id.open_tao_bao_info_ll_alpha)
    LinearLayout open_tao_bao_info_ll_alpha;
    @BindView(R.id.open_tao_bao_info_title)
    TextView open_tao_bao_info_title;
    @BindView(R.id.open_tao_bao_info_original_price)
    TextView open_tao_bao_info_original_price;
    @BindView(R.id.open_tao_bao_info_price)
    TextView open_tao_bao_info_price;
    @BindView(R.id.open_tao_bao_info_quan)
    TextView open_tao_bao_info_quan;
    @BindView(R.id.open_tao_bao_info_fan)
    TextView open_tao_bao_info_fan;
    @BindView(R.id.open_tao_bao_info_content)
    TextView open_tao_bao_info_content;
    @BindView(R.id.open_tao_bao_info_image)
    SimpleDraweeView open_tao_bao_info_image;

    /**
     * The add_good_* views form the card shown instead of the buy card when the host activity's
     * simple name is PublishQingdanActivity.
     */
    @BindView(R.id.add_good_ll)
    LinearLayout add_good_ll;
    @BindView(R.id.add_good_ll_alpha)
    LinearLayout add_good_ll_alpha;
    @BindView(R.id.add_good_pic)
    SimpleDraweeView add_good_pic;
    @BindView(R.id.add_good_title)
    TextView add_good_title;
    @BindView(R.id.add_good_tick_after_price)
    TextView add_good_tick_after_price;
    @BindView(R.id.add_good_tick_after_tv)
    TextView add_good_tick_after_tv;
    @BindView(R.id.add_good_price_quan)
    TextView add_good_price_quan;
    @BindView(R.id.add_good_price_fan)
    TextView add_good_price_fan;
    @BindView(R.id.add_good_dynamic_select)
    ImageView add_good_dynamic_select;

    /**
     * The coupon row. setChaoGaoFanView fills it from goods.gaofanInfo, and setUserQuan overwrites
     * it while a coupon is chosen.
     */
    @BindView(R.id.chao_gao_fan_ll)
    LinearLayout chao_gao_fan_ll;
    @BindView(R.id.chao_gao_fan_iv)
    SimpleDraweeView chao_gao_fan_iv;
    @BindView(R.id.chao_gao_fan_tv)
    TextView chao_gao_fan_tv;
    @BindView(R.id.chao_gao_fan_tip_tv)
    TextView chao_gao_fan_tip_tv;

    @BindView(R.id.bottom_banner_view)
    DialogBottomBannerView bottomBannerView;
    @BindView(R.id.huang_tiao_view)
    HuangTiaoView huangTiaoView;

    /**
     * The host Activity. Code off the main thread uses it for runOnUiThread and startActivity. Its
     * simple class name also decides whether the add-good card replaces the buy card.
     */
    private Activity context;
    /**
     * goods is always assigned from goodsByTklDTO.goods right after goodsByTklDTO is set, so both
     * refer to the same object. A change made through either one, such as the zeroing in
     * initNormalView, is seen through both.
     */
    private GoodDTO goods;
    private GoodsByTklDTO goodsByTklDTO;
    /**
     * tkl is the raw pasted text. tkl_url is built by MyWebViewClient from an item id and is sent
     * only by loadGoodInfo(false).
     */
    private String tkl = "";
    private String tkl_url = "";

    /**
     * Created on the thread that builds the dialog. The timeout runnables and noMatchTKL post to
     * it, and onStop removes everything still queued.
     */
    private Handler handler = new Handler();

    private String buyId;
    private int screenHeight;
    /**
     * The base top margin that centres a 525dp panel. Result layouts add half of their slide
     * distance to it.
     */
    private int initTopMargin;//初始距离顶部距离

    /**
     * Being static, this outlives the dialog instance. Each constructor resets it to false, and
     * only the two "save to list" clicks that pass no picture set it to true.
     */
    public static boolean noTkPriceAddMark = false;

    /**
     * Records tkl under "watchword" in the inherited dialogParams, creates buyId from the current
     * user id, and stores element 1 of getWidthAndHeight as screenHeight for the centring done in
     * onCreate.
     */
    public OpenTaoPasswordDialog(Activity context, String tkl) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.tkl = tkl;
        dialogParams.put("watchword", tkl);
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        screenHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1];
        noTkPriceAddMark = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before any view is
        // read. Everything after the analytics event sits in one try block, so an exception there
        // is only printed and the dialog keeps showing the loading animation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_password_dialog);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(context, "0039");

        try {
            // The route is fixed once per onCreate. A stored value of 1 picks the server route;
            // any other value, including an absent one, picks the WebView route.
            isServerJieXi = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_first_server_jie_xi") == 1;

            Window window = getWindow();
            // The dialog covers the screen with a 70% dim behind it. Because outside touches are
            // ignored below, the close button is the normal way to leave.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.taobao_anim_style);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

            animation_view.setAlpha(1.0f);
            setCanceledOnTouchOutside(false);
            // initWebView must run before getTKLData, because both routes may call webView.loadUrl
            // straight away.
            initWebView();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
            // For example, on a 2340px-tall screen where dip2px(525) gives 1575px, the margin is
            // (2340 - 1575) / 2 = 382px.
            initTopMargin = (screenHeight - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 525)) / 2;
            layoutParams.topMargin = initTopMargin;

            getTKLData();
            // Requests the list with type 2, which is the only type that listAppHuangtiaoResponse
            // acts on.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called again by the retry button. On the client route the text is tested against the
     * pattern stored under "regular_tao", or a built-in default when that preference is empty. A
     * text that does not match is sent whole to loadGoodInfoJD_PDD.
     */
    private void getTKLData() {
        if (isServerJieXi) {
            loadGoodInfoServer();
        } else {
            String regular_tao = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tao");
            Pattern pattern = Pattern.compile(TextUtils.isEmpty(regular_tao)
                    ? "(?!.*MMSJ1Qqg6l0)([^\\x21-\\x7e\\s]|\\$)[0-9a-zA-Z]{8,16}\\1|https{0,1}://.*((item.taobao.com)|(detail.tmall.com))/item.html{0,1}\\?.*id=[0-9]{8,16}|https{0,1}://a.m.taobao.com/"
                    : regular_tao);
            Matcher matcher = pattern.matcher(tkl);
            if (matcher.find()) {
                Pattern pattern1 = Pattern.compile("(([a-zA-Z0-9\\.\\-]*?)" + "://" + "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
                Matcher matcher1 = pattern1.matcher(tkl);
                if (matcher1.find()) {
                    String url = matcher1.group();
                    webView.loadUrl(url);

                    if (!isServerJieXi) {
                        // The timeout budget counts from ZalteriaApplication.getTKLStartTime, not
                        // from this call. For example, a 5 s setting with 1200 ms already gone
                        // waits 3800 ms.
                        long time = System.currentTimeMillis() - ZalteriaApplication.getTKLStartTime;
                        long downTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000 - time;
                        // When the budget is already spent, downTime is negative and no timeout is
                        // scheduled, so only the WebView callbacks can move the lookup on.
                        if (downTime >= 0) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Either WebView callback sets loadURLHaveData. Setting
                                    // loadURLTimeOut here makes later WebView callbacks ignore
                                    // their result, so at most one of the two paths starts a
                                    // lookup.
                                    if (!loadURLHaveData) {
                                        loadURLTimeOut = true;
                                        loadGoodInfoRestService();
                                    }
                                }
                            }, downTime);
                        }
                    }
                } else {
                    // The text matched but holds no URL, so the whole text goes straight to the
                    // REST lookup.
                    loadGoodInfoRestService();
                }
            } else {
                loadGoodInfoJD_PDD();
            }
        }
    }

    /**
     * The four flags coordinate the WebView and the timeouts. loadURLHaveData and loadURLTimeOut
     * guard the first WebView route; the ForItemId pair guards the later WebView loads started
     * after an item-id miss. None of them is ever set back to false.
     */
    private boolean isServerJieXi;
    private boolean loadURLTimeOut;
    private boolean loadURLHaveData;

    private boolean loadURLForItemIdHaveData;//根据itemId加载TKL
    private boolean loadURLForItemIdTimeOut;

    /**
     * Set by initNormalView when a query banner is shown. noQueryBannerAnim then animates the
     * panel height instead of swapping layouts at once.
     */
    private boolean isShowQueryBanner;

    private WebView webView;

    /**
     * The WebView is created but not added to any layout here. It only loads the URL so that
     * MyWebViewClient can see its redirects and errors. JavaScript is enabled so that
     * script-driven redirects can run.
     */
    private void initWebView() {
        webView = new WebView(context);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The @Subscribe methods receive data-bus events only between onStart and onStop.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shareVerticalView.stopAutoScroll();
        BusProvider.getDataBusInstance().unregister(this);
        // Passing null removes every pending runnable, including the timeout fallbacks, so none of
        // them fires after the dialog stops. The WebView is destroyed here as well.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    /**
     * Runs on a worker thread. The text must match the "regular_tao" pattern and then the
     * "regular_tkl" pattern (each has a built-in default when its preference is empty) before the
     * blocking goodsByTkl call is made; either miss goes to noMatchTKL. The reply is handled on
     * the UI thread.
     */
    private void loadGoodInfoServer() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String regular_tao = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tao");
                Pattern pattern = Pattern.compile(TextUtils.isEmpty(regular_tao)
                        ? "(?!.*MMSJ1Qqg6l0)([^\\x21-\\x7e\\s]|\\$)[0-9a-zA-Z]{8,16}\\1|https{0,1}://.*((item.taobao.com)|(detail.tmall.com))/item.html{0,1}\\?.*id=[0-9]{8,16}|https{0,1}://a.m.taobao.com/"
                        : regular_tao);
                Matcher matcher = pattern.matcher(tkl);
                if (matcher.find()) {
                    String regular_tkl = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "regular_tkl");
                    Pattern pattern1 = Pattern.compile(TextUtils.isEmpty(regular_tkl)
                            ? "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})(?=.*((\u4ed6\u4e0b)|(\u4ed6\u800c)|(\u4ed6\u8fc7)|(\u4ed6\u5929)|(\u4ed6\u53bb)|(\u4ed6\u80fd)|(\u4ed6\u591a)|(\u4ed6\u7136)|(\u4ed6\u4e8e)|(\u4ed6\u5c0f)|(\u4ed6\u5fc3)|(\u4ed6\u4e48)|(\u6dd8\u5b9d)|(tao\u5b9d)|(\u6843\u5b9d))).{8,150}$"
                            : regular_tkl);
                    Matcher matcher1 = pattern1.matcher(tkl);
                    if (matcher1.find()) {
                        // A blocking network call made on the worker thread. Only its result is
                        // handed to the UI thread.
                        final TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).
                                goodsByTkl(tkl);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A null response throws inside this try, and the catch ends
                                    // in the retry layout, as a non-200 code does. When goods is
                                    // null, the animation is only stopped and no card is shown.
                                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                                        net_error_ll.setVisibility(View.GONE);
                                        goodsByTklDTO = response.data;
                                        goods = goodsByTklDTO.goods;
                                        if (response.data.goods != null) {
                                            // A numIid of 0 means the server found no item. For
                                            // platform 1, the URL in the text is loaded in the
                                            // WebView so that an item id can be pulled from its
                                            // redirects. Any other platform, or a text with no
                                            // URL, ends in the empty layout.
                                            if (response.data.goods.numIid == 0) {
                                                if (response.data.goods.platform == 1) {
                                                    Pattern pattern1 = Pattern.compile("(([a-zA-Z0-9\\.\\-]*?)" + "://" + "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
                                                    Matcher matcher1 = pattern1.matcher(tkl);
                                                    if (matcher1.find()) {
                                                        String url = matcher1.group();
                                                        webView.loadUrl(url);
                                                        // This wait is the full configured time, not reduced
                                                        // by elapsed time as in getTKLData. For example, a
                                                        // setting of 5 waits 5000 ms before retrying with
                                                        // the raw text.
                                                        long downTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000;
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!loadURLForItemIdHaveData) {
                                                                    loadURLForItemIdTimeOut = true;
                                                                    loadGoodInfo(true);
                                                                }
                                                            }
                                                        }, downTime);
                                                    } else {
                                                        initEmptyView(false);
                                                    }
                                                } else {
                                                    initEmptyView(false);
                                                }
                                            } else {
                                                initNormalShow(response, tkl);
                                            }
                                        } else {
                                            animaTionViewGone();
                                        }
                                    } else {
                                        netErrorUIShow(response, tkl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    netErrorUIShow(response, tkl);
                                }
                            }
                        });
                    } else {
                        noMatchTKL();
                    }
                } else {
                    noMatchTKL();
                }
            }
        });
    }

    /**
     * Called from the loadGoodInfoServer worker. Posting through handler drives the WebView from
     * the thread that built the dialog rather than from the worker.
     */
    private void noMatchTKL() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Pattern pattern1 = Pattern.compile("(([a-zA-Z0-9\\.\\-]*?)" + "://" + "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
                Matcher matcher1 = pattern1.matcher(tkl);
                // If the text holds no URL, the empty layout is shown.
                if (matcher1.find()) {
                    String url = matcher1.group();
                    webView.loadUrl(url);
                    long downTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tao_password_request_timeout") * 1000;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!loadURLForItemIdHaveData) {
                                loadURLForItemIdTimeOut = true;
                                loadGoodInfo(true);
                            }
                        }
                    }, downTime);
                } else {
                    initEmptyView(false);
                }
            }
        });
    }

    /**
     * Sends the whole tkl text. Unlike loadGoodInfo, a numIid of 0 goes straight to the empty
     * layout, with no further retry.
     */
    private void loadGoodInfoRestService() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).
                        goodsByTkl(tkl);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                                net_error_ll.setVisibility(View.GONE);
                                goodsByTklDTO = response.data;
                                goods = goodsByTklDTO.goods;
                                if (response.data.goods != null) {
                                    if (response.data.goods.numIid == 0) {
                                        initEmptyView(false);
                                    } else {
                                        initNormalShow(response, tkl);
                                    }
                                } else {
                                    animaTionViewGone();
                                }
                            } else {
                                netErrorUIShow(response, tkl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            netErrorUIShow(response, tkl);
                        }
                    }
                });
            }
        });
    }

    /**
     * The loading animation keeps running only when tkPrice and denominations are both 0 and
     * itemRecommendCount is above 0, because getTuiJianGoods stops it once the similar goods have
     * loaded. Every other case stops it here before the card is built.
     */
    private void initNormalShow(TbkRestResponse.GoodsByTklResponse response, String startTKL) {
        if (goods.tkPrice == 0 && goods.denominations == 0) {
            if (goods.itemRecommendCount == 0) {
                animaTionViewGone();
            }
        } else {
            animaTionViewGone();
        }
        initNormalView();
    }

    /**
     * Hides the animation and shows the retry layout. The response and text arguments are not
     * read.
     */
    private void netErrorUIShow(TbkRestResponse.GoodsByTklResponse response, String startTKL) {
        animaTionViewGone();
        net_error_ll.setVisibility(View.VISIBLE);
    }

    private void animaTionViewGone() {
        // isShown is false once the view is GONE, so repeated calls from several paths do nothing
        // after the first.
        if (animation_view.isShown()) {
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }
    }

    /**
     * For platforms 1, 2 and 3 the label depends on whether the whole tkl is one URL. The click
     * handler compares the label text to "先收藏到清单" to pick its branch, so the two strings must stay
     * identical. For other platforms, or when goods is null, the label is hidden but keeps its
     * space.
     */
    private void initEmptyView(boolean pddBack) {
        animaTionViewGone();
        if (goods != null && (goods.platform == 1 || goods.platform == 2 || goods.platform == 3)) {
            Pattern p = Pattern.compile("(http|https)+://[^\\s]*");
            Matcher m = p.matcher(tkl);
            if (m.matches()) {
                jingdong_dialog_save_tv.setText("先收藏到清单");
            } else {
                jingdong_dialog_save_tv.setText("搜索优惠");
            }
        } else {
            jingdong_dialog_save_tv.setVisibility(View.INVISIBLE);
        }
        jingdong_dialog_url.setText(tkl);

        AnimatorSet animatorSet = new AnimatorSet();
        // With the pivot at the top-left corner, the panel shrinks toward its top to 42/92, about
        // 0.457 of its height, while it slides down.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY", 1f, (42 / 92f));
        int shiftDp = 250;
        // A query tip image takes room, so the slide drops from 250dp to 115dp.
        if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
            shiftDp = 115;
        }
        open_tao_password_dialog_normal_ll_total.setPivotX(0);
        open_tao_password_dialog_normal_ll_total.setPivotY(0);
        // The slide is half of shiftDp. For example, 250dp at density 3 is about 750px, so the panel
        // moves about 375px.
        ObjectAnimator translate = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), shiftDp) / 2);
        // shiftDp is reassigned above, so it is not effectively final and cannot be captured by
        // the listener. This copy can.
        int finalHeight = shiftDp;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                    open_tao_password_dialog_yellow_1.setImageURI(goodsByTklDTO.showQueryTip);
                    open_tao_password_dialog_yellow_1.setVisibility(View.VISIBLE);
                }

                open_tao_password_dialog_empty_ll.setVisibility(View.VISIBLE);
                ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(open_tao_password_dialog_empty_ll_alpha, "alpha", 0.3f, 1f);
                no_quan_and_fan_str.setDuration(250);
                no_quan_and_fan_str.start();
                open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                // finalHeight / 2 is integer division, so 115 becomes 57dp. With initTopMargin at
                // 382px and dip2px(125) at 375px, the new margin is 757px.
                int nowTopMarginHeight = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), finalHeight / 2);
                layoutParams.topMargin = nowTopMarginHeight;

                // The new margin is passed on so that the banner listener can lift the card from
                // it when a banner appears.
                getBottomBannerView(nowTopMarginHeight);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleY, translate);
        animatorSet.start();
    }

    /**
     * Stays 0 unless a logged-in user's stored gaoyong is non-null. When it is non-zero, the
     * rebate labels show tkPriceGaoyong instead of tkPrice.
     */
    private int gaoyong;

    /**
     * Builds the result card. popType 2 gets the info card. Otherwise the main card is chosen by
     * tkPrice and denominations: no rebate, rebate without coupon, or coupon, with the add-good
     * card replacing the buy card for a PublishQingdanActivity host.
     */
    private void initNormalView() {
        if (ZalteriaApplication.checkLogin()) {
            Integer userGaoyong = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid().getGaoyong();
            gaoyong = userGaoyong != null ? userGaoyong : 0;
        }

        // The amounts are zeroed on the shared goods object, so every later branch and click sees
        // 0. For example, tkPrice 0 routes this product into the no-rebate card.
        if (ZalteriaApplication.isCommitVersion) {
            goods.tkPrice = 0.00;
            goods.denominations = 0.00;
            goods.shareIncome = 0.00;
        }
        // The info card fades in from transparent. The loading panel shrinks to 57/92 while
        // sliding 175dp / 2, and the listener then shows the card and moves the frame's margin.
        if (goodsByTklDTO.popType == 2) {
            ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(open_tao_bao_info_ll_alpha, "alpha", 0.0f, 1f);
            no_quan_and_fan_str.setDuration(250);
            no_quan_and_fan_str.start();

            if (!TextUtils.isEmpty(goods.pic)) {
                open_tao_bao_info_image.setImageURI(goods.pic);
            }

            open_tao_bao_info_title.setText(goods.title);
            if (goods.denominations > 0) {
                open_tao_bao_info_original_price.setText("¥" + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
                open_tao_bao_info_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // 抗锯齿
                open_tao_bao_info_original_price.getPaint().setAntiAlias(true);
                // Shows the price less the coupon. For example, zkFinalPrice 59.9 and
                // denominations 10 give 49.9 before moneyFormat.
                open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations)));
                open_tao_bao_info_quan.setText("券" + StringFormatUtil.moneyFormat(goods.denominations));
                open_tao_bao_info_quan.setVisibility(View.VISIBLE);
            } else {
                open_tao_bao_info_original_price.setVisibility(View.GONE);
                open_tao_bao_info_price.setText("¥" + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
            }
            if (gaoyong == 0) {
                //不是高佣
                open_tao_bao_info_fan.setText("返" + StringFormatUtil.moneyFormat(goods.tkPrice));
            } else {
                open_tao_bao_info_fan.setText("返" + StringFormatUtil.moneyFormat(goods.tkPriceGaoyong));
            }
            open_tao_bao_info_content.setText(goodsByTklDTO.text);
            animaTionViewGone();

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY", 1f, (57 / 92f));
            open_tao_password_dialog_normal_ll_total.setPivotX(0);
            open_tao_password_dialog_normal_ll_total.setPivotY(0);
            ObjectAnimator translate = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 175) / 2);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    open_tao_bao_info_ll.setVisibility(View.VISIBLE);

                    ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(open_tao_password_dialog_empty_ll_alpha, "alpha", 0.3f, 1f);
                    no_quan_and_fan_str.setDuration(250);
                    no_quan_and_fan_str.start();
                    open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                    // 175 / 2 is integer division, so the margin grows by dip2px(87), the same
                    // 87dp used for the slide above.
                    int nowTopMarginHeight = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 175 / 2);
                    layoutParams.topMargin = nowTopMarginHeight;
                    getBottomBannerView(nowTopMarginHeight);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setDuration(300);
            animatorSet.playTogether(scaleY, translate);
            animatorSet.start();
        } else {
            open_tao_password_dialog_title.setText(goods.title);
            //分享赚
            if (goods.tkPrice > 0 && goods.shareIncome > 0) {
                if (goods.platform != 7 && goods.platform != 6) {
                    shareVerticalView.setVisibility(View.VISIBLE);
                } else {//其他直接隐藏了
                    shareVerticalView.setVisibility(View.INVISIBLE);
                }

                shareVerticalView.setShareIncome(StringFormatUtil.moneyFormat(goods.shareIncome));
            } else {
                shareVerticalView.setVisibility(View.INVISIBLE);
                // These new params replace the title's previous ones entirely, keeping only
                // MATCH_PARENT width, WRAP_CONTENT height and the right margin.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.rightMargin = ScreenCalcUtil.dip2px(context, 25);
                open_tao_password_dialog_title.setLayoutParams(params1);
            }
            //查询时气泡
            final GoodsByTklDTO.QueryBanner queryBanner = goodsByTklDTO.queryBanner;
            // The banner is shown when it has a picture or text. A click opens its androidUrl as a
            // deep link with source 46.
            if (queryBanner != null && (!TextUtils.isEmpty(queryBanner.pic) || !TextUtils.isEmpty(queryBanner.text))) {
                open_tao_password_dialog_banner_fl.setVisibility(View.VISIBLE);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(queryBanner.pic)
                        .setAutoPlayAnimations(true)
                        .build();
                open_tao_password_dialog_banner_sd.setController(controller);

                if (!TextUtils.isEmpty(queryBanner.text)) {
                    open_tao_password_dialog_banner_tv.setVisibility(View.VISIBLE);
                    open_tao_password_dialog_banner_tv.setText(queryBanner.text);
                    if (!TextUtils.isEmpty(queryBanner.textColor)) {
                        // A malformed colour string makes Color.parseColor throw. Every response
                        // callback that reaches here catches the exception and shows the retry
                        // layout.
                        open_tao_password_dialog_banner_tv.setTextColor(Color.parseColor(queryBanner.textColor));
                    }
                } else {
                    open_tao_password_dialog_banner_tv.setVisibility(View.GONE);
                }

                open_tao_password_dialog_banner_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeepLinkUtil.openDeepLink(queryBanner.androidUrl, 46, null, null);
                    }
                });

                isShowQueryBanner = true;
            } else {
                open_tao_password_dialog_banner_fl.setVisibility(View.GONE);
            }
            // There are three cases. tkPrice 0 always takes this branch, even when a coupon
            // exists. Otherwise, a denominations of 0 takes the rebate-only branch, and the rest
            // take the coupon branch.
            if (goods.tkPrice == 0) {//没有返利
                // With similar goods, the button text advertises how many there are. Without them,
                // the button turns into a red "save to list" action and the separate save button
                // is hidden; platforms 6 and 7 also hide its text.
                if (goods.itemRecommendCount > 0) {
                    open_tao_password_dialog_return_price.setText(goods.itemRecommendCount + "个有优惠的相似商品");
                } else {
                    open_tao_password_dialog_buy_btn.setBackgroundResource(R.drawable.open_tao_password_dialog_shopbtn_bg);
                    open_tao_password_dialog_return_price.setTextColor(Color.parseColor("#FF7272"));
                    open_tao_password_dialog_return_price.setText("先保存到清单");
                    open_tao_password_dialog_save_btn.setVisibility(View.INVISIBLE);

                    if (goods.platform == 7 || goods.platform == 6) {
                        open_tao_password_dialog_return_price.setVisibility(View.INVISIBLE);
                    }
                }

                no_quan_and_fan_pic.setImageURI(goods.pic);
                no_quan_and_fan_title.setText(goods.title);
                // The placeholder "标签" is covered by the centred image span. INCLUSIVE_EXCLUSIVE
                // keeps the text appended after it outside the span.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("标签");
                builder.setSpan(new CenterImageSpan(context, R.drawable.no_quan_and_fan_save_tv_img, 1), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("  没找到优惠\n换个宝贝试试吧");
                no_quan_and_fan_save_tv.setText(builder);

                // With similar goods, the card waits for getTuiJianGoods, which runs the shrink
                // animation once the list arrives. Without them, the panel shrinks to 38/92 and
                // slides 270dp, or 135dp when there is a query tip.
                if (goods.itemRecommendCount > 0) {
                    no_quan_and_fan_have_num_top_line.setVisibility(View.GONE);
                    no_quan_and_fan_have_num_ll.setVisibility(View.VISIBLE);
                    no_quan_and_fan_have_num_tv.setText(goods.itemRecommendCount + "个相似宝贝");
                    getTuiJianGoods(no_quan_and_fan_have_num_good_ll);
                } else {
                    no_quan_and_fan_have_num_top_line.setVisibility(View.VISIBLE);
                    no_quan_and_fan_have_num_ll.setVisibility(View.GONE);
                    animaTionViewGone();
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY", 1f, (38 / 92f));
                    int shiftDp = 270;
                    if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                        shiftDp = 135;
                    }
                    open_tao_password_dialog_normal_ll_total.setPivotX(0);
                    open_tao_password_dialog_normal_ll_total.setPivotY(0);
                    ObjectAnimator translate = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), shiftDp) / 2);
                    animatorSet.addListener(new ScaleAnimListener(shiftDp));
                    animatorSet.setDuration(300);
                    animatorSet.playTogether(scaleY, translate);
                    animatorSet.start();
                }
            } else if (goods.denominations == 0 && goods.tkPrice != 0) {
                // The host is matched by its simple class name as a string, so renaming that
                // activity would silently bring back the buy card.
                if (context.getClass().getSimpleName().equals("PublishQingdanActivity")) {
                    setPublishQingDanGood();
                } else {
                    noQueryBannerAnim();
                    open_tao_password_dialog_return_price.setText("点击购买");
                    open_tao_password_dialog_tick_after_price.setText("¥" + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
                    open_tao_password_dialog_tick_after_tv.setVisibility(View.GONE);

                    // When gaoyong is 0, the price icon is hidden unless divTkPrice supplies a
                    // picture. Otherwise the icon is shown and the rebate uses tkPriceGaoyong.
                    if (gaoyong == 0) {
                        //不是高佣
                        setNoUserQuan(View.GONE, goods.tkPrice);
                    } else {
                        setNoUserQuan(View.VISIBLE, goods.tkPriceGaoyong);
                    }
                    setChaoGaoFanView();
                    open_tao_password_dialog_price_quan.setVisibility(View.GONE);
                }
                // The card is not moved here, so the banner is placed from the unchanged
                // initTopMargin.
                getBottomBannerView(initTopMargin);
            } else {
                if (context.getClass().getSimpleName().equals("PublishQingdanActivity")) {
                    setPublishQingDanGood();
                } else {
                    noQueryBannerAnim();

                    open_tao_password_dialog_return_price.setText("点击购买");
                    //非高佣
                    if (gaoyong == 0) {
                        setNoUserQuan(View.GONE, goods.tkPrice);
                    } else {
                        setNoUserQuan(View.VISIBLE, goods.tkPriceGaoyong);
                    }

                    setChaoGaoFanView();
                    if (goods.denominations > 0) {
                        open_tao_password_dialog_tick_after_price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations)));
                        open_tao_password_dialog_price_quan.setText("券" + StringFormatUtil.moneyFormat(goods.denominations));
                    } else {
                        open_tao_password_dialog_price_quan.setVisibility(View.GONE);
                        open_tao_password_dialog_tick_after_price.setText("¥" + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
                        open_tao_password_dialog_tick_after_tv.setVisibility(View.GONE);
                    }
                }
                getBottomBannerView(initTopMargin);
            }

            // The price pill's background must be a GradientDrawable for the cast. Any other
            // drawable throws, and the calling response handler catches that as a network error.
            if (goods.divTkPrice != null) {
                if (!TextUtils.isEmpty(goods.divTkPrice.colorText)) {
                    open_tao_password_dialog_price_fan.setTextColor(Color.parseColor(goods.divTkPrice.colorText));
                }
                if (!TextUtils.isEmpty(goods.divTkPrice.colorBg)) {
                    GradientDrawable mGroupDrawable = (GradientDrawable) (open_tao_password_dialog_price_ll.getBackground());
                    mGroupDrawable.setColor(Color.parseColor(goods.divTkPrice.colorBg));
                }
            }

            // A non-zero gaofanUseState marks a coupon as already in use: state 2 picks the super
            // variant (isSuper 1), any other non-zero value picks 0. For example, a usedGaofanId
            // of 123 becomes gaofanQuanId "123", which the buy and cancel paths then send.
            if (goods.gaofanUseState != 0) {
                updateUseGaofan(goods.gaofanUseState == 2 ? 1 : 0, true);
                goods.gaofanQuanId = goods.usedGaofanId + "";
            }

            open_tao_password_dialog_image.setImageURI(goods.pic);

            // Platforms 6 and 7 hide both save buttons, leaving only buy and close.
            if (goods.platform == 7 || goods.platform == 6) {
                open_tao_password_dialog_save_btn.setVisibility(View.INVISIBLE);
                no_quan_and_fan_save.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both callers reach here only with tkPrice non-zero, so ScaleAnimListener shows add_good_ll
     * rather than the no-rebate card. The panel shrinks to 55/92 with a 185dp slide.
     */
    private void setPublishQingDanGood() {
        add_good_pic.setImageURI(goods.pic);
        add_good_title.setText(goods.title);
        if (goods.denominations > 0) {
            add_good_tick_after_price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goods.zkFinalPrice, goods.denominations)));
            add_good_price_quan.setText("券" + StringFormatUtil.moneyFormat(goods.denominations));
        } else {
            add_good_tick_after_tv.setVisibility(View.GONE);
            add_good_price_quan.setVisibility(View.GONE);
            add_good_tick_after_price.setText("¥" + StringFormatUtil.moneyFormat(goods.zkFinalPrice));
        }
        if (gaoyong == 0) {
            //不是高佣
            add_good_price_fan.setText("返" + StringFormatUtil.moneyFormat(goods.tkPrice));
        } else {
            add_good_price_fan.setText("返" + StringFormatUtil.moneyFormat(goods.tkPriceGaoyong));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY", 1f, (55 / 92f));
        open_tao_password_dialog_normal_ll_total.setPivotX(0);
        open_tao_password_dialog_normal_ll_total.setPivotY(0);
        ObjectAnimator translate = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 185) / 2);
        animatorSet.addListener(new ScaleAnimListener(185));
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleY, translate);
        animatorSet.start();
    }

    /**
     * Passes platform and numIid as JSON only when goods is known. The banner view reports whether
     * it is visible. When it is, the card is raised by 44dp from the given margin; for example,
     * 757px minus 132px (44dp at density 3) is 625px.
     */
    private void getBottomBannerView(final int nowTopMarginHeight) {
        if (goods != null) {
            JSONObject object = new JSONObject();
            object.put("platform", goods.platform);
            object.put("numIid", goods.numIid);
            bottomBannerView.setParams(object);
        }
        bottomBannerView.setGetInfoListener(new DialogBottomBannerView.GetInfoListener() {
            @Override
            public void infoListener(boolean visible) {
                if (visible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
                    layoutParams.topMargin = nowTopMarginHeight - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 44);
                }
            }
        });
        bottomBannerView.setType(12, context);
    }

    /**
     * Does nothing when gaofanInfo is null, so the row keeps its layout visibility. Otherwise the
     * picture, text and link parts are each shown only when non-empty. The text and link colours
     * must parse whenever their texts are present.
     */
    private void setChaoGaoFanView() {
        GoodDTO.GaofanInfo mGaofanInfo = goods.gaofanInfo;
        if (mGaofanInfo != null) {
            chao_gao_fan_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mGaofanInfo.pic)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(mGaofanInfo.pic)
                        .setAutoPlayAnimations(true)
                        .build();
                chao_gao_fan_iv.setController(controller);
                chao_gao_fan_iv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_iv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mGaofanInfo.text)) {
                chao_gao_fan_tv.setText(mGaofanInfo.text);
                chao_gao_fan_tv.setTextColor(Color.parseColor(mGaofanInfo.color));
                chao_gao_fan_tv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_tv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mGaofanInfo.linkText)) {
                // The link text is wrapped in <u> and rendered with Html.fromHtml, so it appears
                // underlined, and any HTML already inside linkText is interpreted as well.
                chao_gao_fan_tip_tv.setText(Html.fromHtml("<u>" + mGaofanInfo.linkText + "</u>"));
                chao_gao_fan_tip_tv.setTextColor(Color.parseColor(mGaofanInfo.linkColor));
                chao_gao_fan_tip_tv.setVisibility(View.VISIBLE);
            } else {
                chao_gao_fan_tip_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a query banner, the card height is 480dp (500 with coupon info), and the loading
     * panel's height is animated from 460dp up to that before the card fades in. Without a banner,
     * the card gets 450dp (460 with coupon info) and replaces the panel at once.
     */
    private void noQueryBannerAnim() {
        if (isShowQueryBanner) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) open_tao_password_dialog_normal_ll.getLayoutParams();
            int defaultDip = 480;
            if (goods.gaofanInfo != null) {
                defaultDip += 20;
            }
            layoutParams.height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), defaultDip);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 460), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), defaultDip));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame installs fresh params at the animated height, replacing any
                    // margins the panel had.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) animation.getAnimatedValue());
                    open_tao_password_dialog_normal_ll_total.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    open_tao_password_dialog_normal_ll.setVisibility(View.VISIBLE);

                    ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_alpha, "alpha", 0f, 1f);
                    no_quan_and_fan_str.setDuration(250);
                    no_quan_and_fan_str.start();
                    open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) open_tao_password_dialog_normal_ll.getLayoutParams();
            int defaultDip = 450;
            if (goods.gaofanInfo != null) {
                defaultDip += 10;
            }
            layoutParams.height = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), defaultDip);
            open_tao_password_dialog_normal_ll.setVisibility(View.VISIBLE);

            ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_alpha, "alpha", 0f, 1f);
            no_quan_and_fan_str.setDuration(250);
            no_quan_and_fan_str.start();
            open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens when numIid is 0, and then the loading animation keeps running. A non-200
     * reply also changes nothing on screen. Up to 20 goods are requested, but at most three rows
     * are added: five results give three rows, two give two.
     */
    private void getTuiJianGoods(final LinearLayout no_quan_and_fan_have_num_good_ll) {
        if (goods.numIid != 0) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final MarkRestResponse.TuiJianGoodsByTklResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                            .tuiJianGoodsByTklSync(20, 1, System.currentTimeMillis(), null, "" + goods.numIid);
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<GoodDTO> list = response.data.list;
                                if (list != null && !list.isEmpty()) {
                                    int temp = list.size() > 3 ? 3 : list.size();
                                    for (int i = 0; i < temp; i++) {
                                        View itemView = LayoutInflater.from(context).inflate(R.layout.no_quan_and_fan_have_num_item, null);
                                        SimpleDraweeView no_quan_and_fan_have_num_item_pic = (SimpleDraweeView) itemView.findViewById(R.id.no_quan_and_fan_have_num_item_pic);
                                        no_quan_and_fan_have_num_item_pic.setImageURI(list.get(i).pic);
                                        TextView no_quan_and_fan_have_num_item_quan = (TextView) itemView.findViewById(R.id.no_quan_and_fan_have_num_item_quan);
                                        if (list.get(i).denominations == 0) {
                                            no_quan_and_fan_have_num_item_quan.setVisibility(View.GONE);
                                        } else {
                                            no_quan_and_fan_have_num_item_quan.setVisibility(View.VISIBLE);
                                            no_quan_and_fan_have_num_item_quan.setText("券" + StringFormatUtil.moneyFormat(list.get(i).denominations));
                                        }
                                        TextView no_quan_and_fan_have_num_item_fan = (TextView) itemView.findViewById(R.id.no_quan_and_fan_have_num_item_fan);
                                        no_quan_and_fan_have_num_item_fan.setText("返" + StringFormatUtil.moneyFormat(list.get(i).tkPrice));

                                        no_quan_and_fan_have_num_good_ll.addView(itemView);
                                    }
                                }
                                animaTionViewGone();
                                AnimatorSet animatorSet = new AnimatorSet();
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "scaleY", 1f, (70 / 92f));
                                // A query tip makes the shift negative, so the panel slides up.
                                // ScaleAnimListener(-25) computes -25 / 2 as -12 with Java
                                // truncation, which lowers the card's margin by 12dp.
                                int shiftDp = 110;
                                if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                                    shiftDp = -25;
                                }
                                open_tao_password_dialog_normal_ll_total.setPivotX(0);
                                open_tao_password_dialog_normal_ll_total.setPivotY(0);
                                ObjectAnimator translate = ObjectAnimator.ofFloat(open_tao_password_dialog_normal_ll_total, "translationY", 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), shiftDp) / 2);
                                animatorSet.addListener(new ScaleAnimListener(shiftDp));
                                animatorSet.setDuration(300);
                                animatorSet.playTogether(scaleY, translate);
                                animatorSet.start();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The current coupon choice. updateUseGaofan sets it, and the buy click, OpenPddTask and
     * OpenReturnMoneyTask read it when building their links or screens.
     */
    private boolean useGaofanQuan;
    private int isSuper;

    @Subscribe
    public void useGaofanQuanMessage(MainViewResponse.UseGaofanQuanMessage message) {
        if (!TextUtils.isEmpty(message.quanId)) {
            goods.gaofanQuanId = message.quanId;
            updateUseGaofan(message.isSuper, true);
        }
    }

    /**
     * Turning a coupon off first asks the server to release it. The id sent is usedGaofanId as
     * text when gaofanUseState is non-zero, otherwise gaofanQuanId; for example, state 1 with
     * usedGaofanId 88 sends "88". The row then shows the gaofan or super styling with the matching
     * price, or is restored from gaofanInfo.
     */
    public void updateUseGaofan(int isSuper, boolean use) {
        useGaofanQuan = use;
        this.isSuper = isSuper;
        if (!use) {
            //取消了就释放优惠券
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).cancelGaofan(goods.gaofanUseState != 0 ? "" + goods.usedGaofanId : goods.gaofanQuanId);
        }
        if (isSuper == 0) {
            if (use) {
                setUserQuan(R.drawable.open_tao_password_dialog_price_gao_fan2, "本次将使用1张高返券", "#BFA049", "#BFA049", goods.tkPriceGaoyong);
            } else {
                setChaoGaoFanView();
                setNoUserQuan(View.GONE, goods.tkPrice);
            }
        } else {
            if (use) {
                setUserQuan(R.drawable.super_gaofan, "本次将使用1张翻倍券", "#A45CDC", "#FF7272", goods.tkPriceSuper);
            } else {
                setChaoGaoFanView();
                // On cancelling a super coupon, a gaoyong of 1 changes only the rebate text,
                // leaving the price icon as it was.
                if (gaoyong == 1) {
                    open_tao_password_dialog_price_fan.setText("返" + StringFormatUtil.moneyFormat(goods.tkPriceGaoyong));
                } else {
                    setNoUserQuan(View.GONE, goods.tkPrice);
                }
            }
        }
    }

    /**
     * The divTkPrice picture takes priority. Without it, the icon takes the visibility given by
     * the caller. The rebate label always shows "返" plus the given price.
     */
    private void setNoUserQuan(int defaultValue, double price) {
        if (goods.divTkPrice != null && !TextUtils.isEmpty(goods.divTkPrice.pic)) {
            open_tao_password_dialog_price_iv.setImageURI(goods.divTkPrice.pic);
            open_tao_password_dialog_price_iv.setVisibility(View.VISIBLE);
        } else {
            open_tao_password_dialog_price_iv.setVisibility(defaultValue);
        }
        open_tao_password_dialog_price_fan.setText("返" + StringFormatUtil.moneyFormat(price));
    }

    /**
     * While a coupon is in use, the tip text reads "不使用". Clicking it calls updateUseGaofan with
     * use false, which turns the coupon off again.
     */
    private void setUserQuan(int iconID, String str, String color, String tipColor, double price) {
        chao_gao_fan_iv.setImageResource(iconID);
        chao_gao_fan_tv.setText(str);
        chao_gao_fan_tv.setTextColor(Color.parseColor(color));
        chao_gao_fan_tip_tv.setText(Html.fromHtml("<u>不使用</u>"));
        chao_gao_fan_tip_tv.setTextColor(Color.parseColor(tipColor));
        setNoUserQuan(View.VISIBLE, price);
    }

    @OnClick({R.id.no_quan_and_fan_save, R.id.open_tao_password_dialog_price_ll, R.id.jingdong_dialog_save_tv, R.id.net_error_retry_tv, R.id.open_tao_password_dialog_share_iv, R.id.open_tao_password_dialog_buy_btn, R.id.open_tao_password_dialog_save_btn, R.id.open_tao_password_dialog_close_btn,
            R.id.add_good_yes, R.id.add_good_dynamic, R.id.add_good_buy, R.id.no_quan_and_fan_have_num_good_rl, R.id.open_tao_bao_info_confirm_ll, R.id.chao_gao_fan_tip_tv})
    void onClick(View view) {
        // Clicks that come too close together are dropped before any case runs.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.no_quan_and_fan_save:
                // The dialog is dismissed first. Without a login, the save task is posted on the
                // data bus inside UserLoginTaskResponse and the login screen opens. With a login,
                // the same task runs at once on a high-priority thread. This path passes no
                // picture.
                dismiss();
                noTkPriceAddMark = true;
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl)));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "京东口令弹框保存到清单点击");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    break;
                }
                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                break;
            // The image is swapped before the flag flips. The flag starts false, so add_good_yes
            // first takes the comment-selection branch.
            case R.id.add_good_dynamic:
                if (!addGoodDynamicSelect) {
                    add_good_dynamic_select.setImageResource(R.drawable.qing_dan_type_select);
                } else {
                    add_good_dynamic_select.setImageResource(R.drawable.add_good_select);
                }
                addGoodDynamicSelect = !addGoodDynamicSelect;
                break;
            case R.id.add_good_yes:
                // With the flag off, the good becomes a MarkDTO marked tklCollect 1 and is posted
                // on the UI bus under the tag "OpenTaoPasswordDialog". With the flag on, it is
                // saved as a mark, asking for a login first when needed.
                if (!addGoodDynamicSelect) {
                    ArrayList<MarkDTO> list = new ArrayList<MarkDTO>();
                    MarkDTO item = MarkCreateUtil.createMark(goods);
                    item.platform = goods.platform;
                    item.tklCollect = 1;
                    list.add(item);
                    BusProvider.getUiBusInstance().post(new MarkRestResponse.CommentSelectResponse(list, "OpenTaoPasswordDialog"));
                } else {
                    if (!ZalteriaApplication.checkLogin()) {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl)));
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("loginPage", "淘宝口令弹框保存到清单点击");
                        MobclickAgent.onEvent(context, "0051", map);
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                        return;
                    }
                    ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                }
                dismiss();
                break;
            case R.id.add_good_buy:
            case R.id.open_tao_password_dialog_buy_btn:
                try {
                    dismiss();
                    // A product with neither rebate nor coupon opens its similar goods when there
                    // are any, and is otherwise saved as a mark. Platform 3 goes through
                    // OpenPddTask. All other platforms build a link, or open the return-money
                    // screen.
                    if (goodsByTklDTO.goods.tkPrice == 0 && goodsByTklDTO.goods.denominations == 0) {
                        if (goodsByTklDTO.goods.itemRecommendCount > 0) {
                            Intent intent = new Intent(context, RecommendGoodActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("num_iid", goodsByTklDTO.goods.numIid);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            if (!ZalteriaApplication.checkLogin()) {
                                BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl)));
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("loginPage", "淘宝口令弹框购买点击");
                                MobclickAgent.onEvent(context, "0051", map);
                                context.startActivity(new Intent(context, UserLoginActivity.class));
                                return;
                            }
                            ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                        }
                    } else {
                        if (goodsByTklDTO.goods.platform == 3) {
                            if (!ZalteriaApplication.checkLogin()) {
                                // Without a login, both previousCheckClipboardTime fields are
                                // stamped with the current time, BaseActivity.checkClipboard is
                                // set, and tkl is copied to the primary clip before the login
                                // screen opens. break and return act the same here, since nothing
                                // follows the switch.
                                PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                                PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                                BaseActivity.checkClipboard = true;
                                ClipboardManager cmb = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(null, tkl));

                                Map<String, String> map = new HashMap<String, String>();
                                map.put("loginPage", "淘宝口令弹框购买点击");
                                MobclickAgent.onEvent(context, "0051", map);
                                context.startActivity(new Intent(context, UserLoginActivity.class));
                                break;
                            }
                            ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenPddTask(goodsByTklDTO, tkl).setContext(context));
                        } else {
                            if (!ZalteriaApplication.checkLogin()) {
                                PublicMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                                PersonalMarkContentBaseActivity.previousCheckClipboardTime = System.currentTimeMillis();
                                BaseActivity.checkClipboard = true;
                                ClipboardManager cmb = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(null, tkl));


                                Map<String, String> map = new HashMap<String, String>();
                                map.put("loginPage", "淘宝口令弹框购买点击");
                                MobclickAgent.onEvent(context, "0051", map);
                                context.startActivity(new Intent(context, UserLoginActivity.class));
                                return;
                            }

                            // The coupon id joins the link only while a coupon is in use.
                            String quanId = "";
                            if (useGaofanQuan) {
                                quanId = "&quanId=" + goodsByTklDTO.goods.gaofanQuanId;
                            }

                            // For example, numIid 555, no coupon, isSuper 0, gaoyong 0, tkPrice
                            // 1.5 and a comparison tkPrice of 2.0 give TB_BIJIA +
                            // "?itemid=555&bijiaTkPrice=2.0&yuanTkPrice=1.5". Doubles are
                            // concatenated in Java's default text form.
                            if (goods.platform == 1 && goodsByTklDTO.taobaoBijia == 1) {
                                String yuanTkPriceStr = "";
                                if (isSuper == 0) {
                                    if (useGaofanQuan) {
                                        yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                    } else {
                                        if (gaoyong == 1) {
                                            yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                        } else {
                                            yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPrice;
                                        }
                                    }
                                } else {
                                    if (useGaofanQuan) {
                                        yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceSuper;
                                    } else {
                                        if (gaoyong == 1) {
                                            yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPriceGaoyong;
                                        } else {
                                            yuanTkPriceStr = "&yuanTkPrice=" + goodsByTklDTO.goods.tkPrice;
                                        }
                                    }
                                }

                                String bijiaTkPriceStr = "";
                                if (isSuper == 0) {
                                    if (useGaofanQuan) {
                                        bijiaTkPriceStr = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceGaoyong;
                                    } else {
                                        bijiaTkPriceStr = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPrice;
                                    }
                                } else {
                                    if (useGaofanQuan) {
                                        bijiaTkPriceStr = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceSuper;
                                    } else {
                                        if (gaoyong == 1) {
                                            bijiaTkPriceStr = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPriceGaoyong;
                                        } else {
                                            bijiaTkPriceStr = "&bijiaTkPrice=" + goodsByTklDTO.taobaoBijiaTkPrice.tkPrice;
                                        }
                                    }
                                }
                                DeepLinkUtil.openDeepLink(Constants.TB_BIJIA + "?itemid=" + goodsByTklDTO.goods.numIid + bijiaTkPriceStr + yuanTkPriceStr + quanId, 46, null, null);
                            } else {
                                // Without the comparison flag, or on platforms other than 1, the
                                // product is registered and the return-money screen opens from a
                                // high-priority task.
                                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenReturnMoneyTask(goodsByTklDTO).setContext(context));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.open_tao_password_dialog_save_btn:
                dismiss();
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl)));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "淘宝口令弹框保存到清单点击");
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    break;
                }
                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.pic, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                break;
            case R.id.open_tao_password_dialog_close_btn:
                dismiss();
                // Only platform 3 triggers a fresh popup list request on close.
                if (goods != null && goods.platform == 3) {
                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                }
                break;
            case R.id.open_tao_password_dialog_share_iv:
                // Sharing needs a login. The login screen is opened with from_which
                // "CardActivity".
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "淘宝京东口令弹框分享赚点击");
                    MobclickAgent.onEvent(context, "0051", map);

                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("from_which", "CardActivity");
                    context.startActivity(intent);
                    return;
                }
                ShareGoodMenuDialog shareGoodMenuDialog = new ShareGoodMenuDialog(context, goodsByTklDTO.goods, 46);
                shareGoodMenuDialog.show();
                break;
            case R.id.no_quan_and_fan_have_num_good_rl:
                dismiss();
                Intent intent = new Intent(context, RecommendGoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("num_iid", goodsByTklDTO.goods.numIid);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.jingdong_dialog_save_tv:
                dismiss();
                // The label set in initEmptyView picks the branch. The search branch opens
                // MarkSearchActivity with the raw text and this class's simple name.
                if ("先收藏到清单".equals(jingdong_dialog_save_tv.getText())) {
                    noTkPriceAddMark = true;
                    if (ZalteriaApplication.checkLogin()) {
                        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl).setContext(context));
                    } else {
                        BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(null, goodsByTklDTO.goods.articleUrl, tkl)));
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("loginPage", "京东口令弹框保存到清单点击");
                        MobclickAgent.onEvent(context, "0051", map);
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                    }
                } else {
                    Intent intent2 = new Intent(context, MarkSearchActivity.class);
                    intent2.putExtra("content", tkl);
                    intent2.putExtra("openTbDialog", true);
                    intent2.putExtra("fromPage", getClass().getSimpleName());
                    context.startActivity(intent2);
                }
                break;
            case R.id.net_error_retry_tv:
                // Retry restarts the loading animation and runs the same route again. The WebView
                // flags keep their earlier values.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                getTKLData();
                break;
            case R.id.open_tao_bao_info_confirm_ll:
                dismiss();
                OpenTaoBaoJingDongAppUtils.openTaoBaoApp(context);
                break;
            case R.id.chao_gao_fan_tip_tv:
                // The tip text doubles as a toggle. While a coupon is in use, it cancels the
                // coupon. Otherwise it opens the gaofanInfo deep link, and does nothing when there
                // is no info.
                if (useGaofanQuan) {
                    updateUseGaofan(isSuper, false);
                } else {
                    GoodDTO.GaofanInfo mGaofanInfo = goods.gaofanInfo;
                    if (mGaofanInfo != null) {
                        DeepLinkUtil.openDeepLink(mGaofanInfo.linkAndroid, 46, getClass().getSimpleName(), null);
                    }
                }
                break;
            case R.id.open_tao_password_dialog_price_ll:
                // The price pill opens the ADVANCE_USER_PAGE constant in SimpleHtmlActivity.
                Intent intent1 = new Intent(context, SimpleHtmlActivity.class);
                intent1.putExtra("url", Constants.ADVANCE_USER_PAGE);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Toggled by add_good_dynamic; add_good_yes reads it to choose between comment selection and
     * saving.
     */
    private boolean addGoodDynamicSelect;

    /**
     * height is the slide distance in dp, the same value given to the translate animator. When the
     * shrink ends, the listener shows the add-good card or the no-rebate card, hides the panel and
     * moves the frame down by half that distance.
     */
    class ScaleAnimListener implements Animator.AnimatorListener {
        int height;

        public ScaleAnimListener(int height) {
            this.height = height;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (goodsByTklDTO != null && !TextUtils.isEmpty(goodsByTklDTO.showQueryTip)) {
                open_tao_password_dialog_yellow.setImageURI(goodsByTklDTO.showQueryTip);
                open_tao_password_dialog_yellow.setVisibility(View.VISIBLE);
            }

            // The add-good card needs a PublishQingdanActivity host and a non-zero tkPrice. Every
            // other case gets the no-rebate card.
            if (context.getClass().getSimpleName().equals("PublishQingdanActivity") && goods.tkPrice != 0) {
                add_good_ll.setVisibility(View.VISIBLE);
                ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(add_good_ll_alpha, "alpha", 0.3f, 1f);
                no_quan_and_fan_str.setDuration(250);
                no_quan_and_fan_str.start();
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the camel-case price and picture fields into their snake-case
                        // twins, then looks up the item by articleUrl to fill goods.articleId.
                        // SaveMarkTask sends articleId only if this lookup has finished by then.
                        goods.zk_final_price = goods.zkFinalPrice;
                        goods.small_pic = goods.smallPic;
                        final GoodsRestResponse.GetGoodsByItemurlResponse response = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getGoodsByItemurl(goods.articleUrl);
                        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                            GoodDTO item = response.data.goods;
                            if (item != null && goods != null) {
                                goods.articleId = item.article_id;
                            }
                        }
                    }
                });

            } else {
                no_quan_total_ll.setVisibility(View.VISIBLE);
                ObjectAnimator no_quan_and_fan_str = ObjectAnimator.ofFloat(no_quan_total_ll_alpha, "alpha", 0.3f, 1f);
                no_quan_and_fan_str.setDuration(250);
                no_quan_and_fan_str.start();
            }
            open_tao_password_dialog_normal_ll_total.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) open_tao_password_dialog_normal_ll_total_ff.getLayoutParams();
            // Integer division applies: 185 gives 92dp, and -25 gives -12dp.
            int nowTopMarginHeight = initTopMargin + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height / 2);
            layoutParams.topMargin = nowTopMarginHeight;
            getBottomBannerView(nowTopMarginHeight);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * 根据itemID加载商品信息
     */
    private void loadGoodInfo(final boolean index0) {
        // index0 true sends the raw tkl, and false sends tkl_url built by MyWebViewClient. The
        // sent text is kept as startTKL for the callbacks.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String t = index0 ? tkl : tkl_url;
                final TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).
                        goodsByTkl(t);
                final String startTKL = t;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                                net_error_ll.setVisibility(View.GONE);
                                goodsByTklDTO = response.data;
                                goods = goodsByTklDTO.goods;
                                if (response.data.goods != null) {
                                    if (response.data.goods.numIid == 0) {
                                        // A numIid of 0 is final on the server route. On the
                                        // client route an item-id miss retries with the raw text,
                                        // while a raw-text miss shows the empty layout.
                                        if (isServerJieXi) {
                                            initEmptyView(false);
                                        } else {
                                            if (!index0) {
                                                loadGoodInfoRestService();
                                            } else {
                                                initEmptyView(false);
                                            }
                                        }
                                    } else {
                                        initNormalShow(response, startTKL);
                                    }
                                } else {
                                    animaTionViewGone();
                                }
                            } else {
                                netErrorUIShow(response, startTKL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            netErrorUIShow(response, startTKL);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the whole text. A numIid of 0 goes to the empty layout. A found item stops the
     * animation and calls initNormalView directly, skipping the animation rule in initNormalShow.
     */
    private void loadGoodInfoJD_PDD() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                String passwordURL = tkl;
                final TbkRestResponse.GoodsByTklResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).goodsByTkl(passwordURL);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                                net_error_ll.setVisibility(View.GONE);
                                goodsByTklDTO = response.data;
                                goods = goodsByTklDTO.goods;
                                if (response.data.goods != null) {
                                    if (response.data.goods.numIid == 0) {
                                        initEmptyView(true);
                                    } else {
                                        animaTionViewGone();
                                        initNormalView();
                                    }
                                } else {
                                    animaTionViewGone();
                                }
                            } else {
                                // A non-200 reply shows the same retry layout as netErrorUIShow,
                                // built inline.
                                animaTionViewGone();
                                net_error_ll.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            netErrorUIShow(response, tkl);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the mark editor for the current goods. It is either run at once or wrapped for the
     * login flow. pic feeds the collect tip shown after saving and may be null.
     */
    class SaveMarkTask extends LoginTask {
        public String goodUrl;
        public String goodTkl;
        public String pic;

        public SaveMarkTask(String pic, String goodUrl, String goodTkl) {
            this.goodTkl = goodTkl;
            this.goodUrl = goodUrl;
            this.pic = pic;
        }

        @Override
        public void run() {
            Intent intent = new Intent(context, NewMarkEditActivity.class);
            if (goods.platform != 1) {
                String url = goodTkl;
                Pattern p = Pattern.compile("(http|https)+://[^\\s]*", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(goodTkl);
                if (m.find()) {
                    url = m.group();
                }
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", goodUrl != null ? goodUrl : goodTkl);
            }
            intent.putExtra("type_step", 0);
            intent.putExtra("channel", (short) 44);
            intent.putExtra("mark_type", 1);
            intent.putExtra("tkl", goodTkl);
            if (goods != null && !TextUtils.isEmpty(goods.title)) {
                intent.putExtra("_title", goods.title);
            }
            if (!TextUtils.isEmpty(goods.articleId)) {
                intent.putExtra("articleId", goods.articleId);
            }
            // from_class is set only for the two hosts named here. Other hosts leave it out.
            if (context instanceof CommentSelectGoodActivity) {
                intent.putExtra("from_class", "CommentSelectGoodActivity");
            } else if (context instanceof PublishQingdanActivity) {
                intent.putExtra("from_class", "PublishQingdanActivity");
            }
            context.startActivity(intent);
            // Set after startActivity. With a MainActivity host whose "collect_product_tip_window"
            // count is below 10, the tip is posted on the UI bus. Otherwise the picture is parked
            // in MainActivity.collectTipPic.
            NewMarkEditActivity.collectTipPic = pic;
            if (context instanceof MainActivity) {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window") < 10) {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(pic)) {
                                // An empty picture becomes the text "null", so the posted event
                                // never carries an empty string.
                                pic = "null";
                            }
                            BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowCollectProductTipResponse(pic));
                        }
                    });
                } else {
                    MainActivity.collectTipPic = pic;
                }
            } else {
                MainActivity.collectTipPic = pic;
            }

            MobclickAgent.onEvent(context, "0040");
        }
    }

    /**
     * Created from the buy click with goodsByTklDTO, so goodsByTkl and the field refer to the same
     * object at that moment. An isBeian of 0 with a non-empty link opens BindPddDialog. Otherwise
     * the comparison link or the return-money task follows, as in the click handler.
     */
    class OpenPddTask extends LoginTask {
        GoodsByTklDTO goodsByTkl;
        public String goodTkl;

        public OpenPddTask(GoodsByTklDTO goodsByTkl, String goodTkl) {
            this.goodsByTkl = goodsByTkl;
            this.goodTkl = goodTkl;
        }

        @Override
        public void run() {
            try {
                final JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(5);
                if (response != null && response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                    final Integer isBeian = response.data.getInteger("isBeian");
                    final String beianLink = response.data.getString("beianLink");
                    // A finishing host gets no UI work. A failed or null reply does nothing at
                    // all.
                    if (context != null && !((Activity) context).isFinishing()) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isBeian != null && isBeian.intValue() == 0 && !TextUtils.isEmpty(beianLink)) {
                                    new BindPddDialog((Activity) context, beianLink, goodTkl).show();
                                } else {
                                    String quanId = "";
                                    if (useGaofanQuan) {
                                        quanId = "&quanId=" + goodsByTkl.goods.gaofanQuanId;
                                    }
                                    if (goodsByTklDTO.pddBijia == 1) {
                                        // This local gaoyong is reloaded from the user table and
                                        // hides the field of the same name.
                                        int gaoyong = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid().getGaoyong();
                                        String yuanTkPriceStr = "";
                                        if (isSuper == 0) {
                                            if (useGaofanQuan) {
                                                yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                            } else {
                                                if (gaoyong == 1) {
                                                    yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                                } else {
                                                    yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPrice;
                                                }
                                            }
                                        } else {
                                            if (useGaofanQuan) {
                                                yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceSuper;
                                            } else {
                                                if (gaoyong == 1) {
                                                    yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPriceGaoyong;
                                                } else {
                                                    yuanTkPriceStr = "&yuanTkPrice=" + goodsByTkl.goods.tkPrice;
                                                }
                                            }
                                        }

                                        // For example, numIid 777, no coupon, isSuper 0, gaoyong 0
                                        // and tkPrice 3.0 give PIN_DUO_DUO_BIJIA +
                                        // "?itemid=777&yuanTkPrice=3.0".
                                        DeepLinkUtil.openDeepLink(Constants.PIN_DUO_DUO_BIJIA + "?itemid=" + goodsByTkl.goods.numIid + yuanTkPriceStr + quanId, 46, null, null);
                                    } else {
                                        ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new OpenReturnMoneyTask(goodsByTkl).setContext(context));
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Registers the product's URL-encoded articleUrl with the server, then opens
     * ShopReturnMoneyActivity with the price, link and coupon extras. The rebate passed is
     * tkPriceGaoyong only when the stored user's gaoyong is exactly 1. Any exception is printed,
     * and no screen opens.
     */
    class OpenReturnMoneyTask extends LoginTask {
        GoodsByTklDTO goodsByTkl;

        public OpenReturnMoneyTask(GoodsByTklDTO goodsByTkl) {
            this.goodsByTkl = goodsByTkl;
        }

        @Override
        public void run() {
            try {
                DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).addGoods(URLEncoder.encode(goodsByTkl.goods.articleUrl, "utf-8"));
                Intent intent2 = new Intent(context, ShopReturnMoneyActivity.class);
                intent2.putExtra("platform", goodsByTkl.goods.platform);
                intent2.putExtra("pic", goodsByTkl.goods.pic);
                intent2.putExtra("title", goodsByTkl.goods.title);
                User mUser = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                if (mUser != null && mUser.getGaoyong() != null && mUser.getGaoyong() == 1) {
                    intent2.putExtra("tkPrice", goodsByTkl.goods.tkPriceGaoyong);
                } else {
                    intent2.putExtra("tkPrice", goodsByTkl.goods.tkPrice);
                }
                intent2.putExtra("zkFinalPrice", goodsByTkl.goods.zkFinalPrice);
                intent2.putExtra("clickUrl", goodsByTkl.goods.clickUrl);
                intent2.putExtra("articleUrl", goodsByTkl.goods.articleUrl);
                intent2.putExtra("denominations", goodsByTkl.goods.denominations);
                intent2.putExtra("useGaofanQuan", useGaofanQuan);
                intent2.putExtra("isSuper", isSuper);
                intent2.putExtra("good", goods);
                context.startActivity(intent2);
                MobclickAgent.onEvent(context, "0041");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only ever written from type-2 replies.
     */
    private List<ListAppHuangTiaoItemDTO> huangTiaoItemDTOList;

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            if (response.data.type == 2) {
                huangTiaoItemDTOList = response.data.huangtiaoList;
                huangTiaoView.showBottomHuangTiaoView(huangTiaoItemDTOList, 2);
            }
        }
    }

    /**
     * Watches the WebView's redirects and errors to find an item id, then starts loadGoodInfo.
     * Once loadURLTimeOut is set by the timeout path, this client does nothing more.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any intercepted URL, matched or not, sets loadURLHaveData, which stops the
            // getTKLData timeout from starting its own lookup.
            loadURLHaveData = true;
            if (!loadURLTimeOut) {
                // The lookbehind and lookahead keep only the part between "com/i" and ".htm", and
                // the loop keeps the last such part. For example, ".../i12345.htm" gives "12345",
                // and tkl_url becomes the fixed item-page URL ending "id=12345".
                if (url.contains("a.m.taobao.com/i") || url.contains("a.m.tmall.com/i")) {
                    Pattern pattern1 = Pattern.compile("(?<=com/i)(.+?)(?=\\.htm)");
                    Matcher matcher1 = pattern1.matcher(url);
                    while (matcher1.find()) {
                        url = matcher1.group();
                    }
                    tkl_url = "https://detail.tmall.com/item.htm?id=" + url;
                    loadURLForItemIdHaveData = true;
                    if (!loadURLForItemIdTimeOut) {
                        // Only an extracted id of "0" falls back to the raw text. Any other id is
                        // looked up through tkl_url.
                        loadGoodInfo(url.equals("0"));
                    }
                    // Returning true stops the WebView from following this URL, since only the id
                    // is needed.
                    return true;
                } else if (url.contains("?id=") || url.contains("&id=") || url.contains("?itemId=") || url.contains("&itemId=")) {
                    // The id comes from the "id" parameter, or else "itemId". When neither has a
                    // value, "0" is used, which sends the raw text instead. For example,
                    // "...?spm=x&id=678" gives tkl_url ending "id=678" and calls
                    // loadGoodInfo(false).
                    String itemId = UrlUtil.getValueByName(url, "id");
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = UrlUtil.getValueByName(url, "itemId");
                    }
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = "0";
                    }
                    tkl_url = "https://detail.tmall.com/item.htm?id=" + itemId;
                    loadURLForItemIdHaveData = true;
                    if (!loadURLForItemIdTimeOut) {
                        loadGoodInfo(itemId.equals("0"));
                    }
                    return true;
                }
            }
            // Any other URL is left for the WebView to follow, waiting for a later redirect.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error counts as data, so the getTKLData timeout will not act. On the client
            // route the text is looked up directly; on the server route the empty layout is shown.
            loadURLHaveData = true;
            if (!loadURLTimeOut) {
                if (!isServerJieXi) {
                    loadGoodInfoRestService();
                } else {
                    initEmptyView(false);
                }
            }
        }
    }
}
