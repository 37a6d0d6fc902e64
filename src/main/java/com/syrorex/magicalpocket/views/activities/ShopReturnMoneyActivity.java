/*
 * Shows a product's cashback purchase page and sends the user to an outside shopping app to place
 * the order. onCreate binds the views, gets the goods data source and creates buyId; initView then
 * reads the launching Intent's extras, picks the cashback amount, fills the price and coupon texts
 * and the per-platform instructions, and requests a cue list whose reply arrives on the event bus
 * at listShoppingReturnCue. The buy button runs checkTaobaoShouquan or goOtherApp, which opens the
 * outside app and, 500 ms later, checks which activity is on top. Bus events are received only
 * between onResume and onPause; leaving by the back key or the title back button ends in
 * getListNew.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.SampleAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountDialog;
import com.syrorex.magicalpocket.views.dialog.GoOtherAppDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;

public class ShopReturnMoneyActivity extends BaseActivity {

    /**
     * Each bound field is set by ButterKnife.bind in onCreate and is null before that call and
     * after unbind.
     */
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.shop_return_money_title)
    TextView shop_return_money_title;
    @Bind(R.id.shop_return_money_return)
    TextView shop_return_money_return;
    @Bind(R.id.shop_return_money_price)
    TextView shop_return_money_price;
    @Bind(R.id.shop_return_money_original_tip)
    TextView shop_return_money_original_tip;
    @Bind(R.id.shop_return_money_coupon)
    TextView shop_return_money_coupon;
    @Bind(R.id.shop_return_money_fan)
    TextView shop_return_money_fan;
    @Bind(R.id.shop_return_money_text1)
    TextView shop_return_money_text1;
    @Bind(R.id.shop_return_money_text1_2)
    TextView shop_return_money_text1_2;
    @Bind(R.id.shop_return_money_text2)
    TextView shop_return_money_text2;
    @Bind(R.id.shop_return_money_text2_2)
    TextView shop_return_money_text2_2;
    @Bind(R.id.shop_return_money_text3)
    TextView shop_return_money_text3;
    @Bind(R.id.shop_return_money_text3_2)
    TextView shop_return_money_text3_2;
    @Bind(R.id.shop_return_money_image)
    SimpleDraweeView shop_return_money_image;
    @Bind(R.id.shop_return_money_toTaoBao)
    TextView shop_return_money_toTaoBao;
    @Bind(R.id.shop_return_money_tao_bao_ll)
    LinearLayout shop_return_money_tao_bao_ll;
    @Bind(R.id.shop_return_money_jing_dong_ll)
    LinearLayout shop_return_money_jing_dong_ll;
    @Bind(R.id.shop_return_money_jing_dong_tv1)
    TextView shop_return_money_jing_dong_tv1;
    @Bind(R.id.shop_return_money_jing_dong_tv2)
    TextView shop_return_money_jing_dong_tv2;
    @Bind(R.id.shop_return_money_jing_dong_tv3)
    TextView shop_return_money_jing_dong_tv3;
    @Bind(R.id.vertical_banner_view)
    VerticalBannerView bannerView;


    // 点击去购买跳转的外部页面地址
    String articleUrl;
    /**
     * clickUrl and articleUrl come from the Intent extras and are passed unchanged to
     * openTaoBaoShopping in goOtherApp.
     */
    String clickUrl;
    /**
     * Created by showGoOtherAppDialog and dismissed by pddWebViewLoadSuccessResponse; stays null
     * until a matching event arrives, which is why the dismiss handler checks for null first.
     */
    public GoOtherAppDialog goOtherAppDialog;
    /**
     * Read from the extras with default false; it decides which cashback field is shown and
     * whether goOtherApp reports coupon use.
     */
    private boolean useGaofanQuan;
    /**
     * Kept as the context for BindTBAccountDialog.
     */
    private Activity activity;
    /**
     * 1：淘宝；2：京东；3：拼多多；6：唯品会；7：苏宁易购
     */
    private int platform;
    /**
     * Only consulted when useGaofanQuan is true; 1 selects tkPriceSuper, anything else
     * tkPriceGaoyong.
     */
    private int isSuper;
    private GoodDTO good;
    private GoodsRestSource goodsRestSource;
    /**
     * Created once per page in onCreate from the user id; the same value goes to
     * openTaoBaoShopping and to sendClickBuy.
     */
    public String buyId;
    /**
     * Stays 0 unless a logged-in user's record sets it; 1 selects tkPriceGaoyong when no
     * high-rebate coupon is used.
     */
    private int gaoyong;
    private double tkPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind looks up ids in it, and bind must
        // precede initView, which writes to the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_return_money);
        ButterKnife.bind(this);
        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        activity=this;
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister calls in onPause, so each bus sees this
        // activity registered once at a time.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);

    }

    private void initView() {
        // gaoyong is loaded only for a logged-in user; guests keep 0 and fall to the plain tkPrice
        // branch.
        if (ZalteriaApplication.checkLogin()){
            User userInfoByUserid = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            gaoyong=userInfoByUserid.getGaoyong();
        }
        common_title_tv.setText("购物返现");
        // Precondition: the launching Intent must carry extras, since the bundle is dereferenced
        // right away.
        Bundle bundle = getIntent().getExtras();
        clickUrl = bundle.getString("clickUrl");
        platform = bundle.getInt("platform");
        articleUrl = bundle.getString("articleUrl");
        tkPrice = bundle.getDouble("tkPrice");
        useGaofanQuan = bundle.getBoolean("useGaofanQuan", false);
        isSuper = bundle.getInt("isSuper", 0);

        good = (GoodDTO) bundle.getSerializable("good");
        // A missing good is replaced by an empty GoodDTO so later reads of its fields here, in
        // onClick and in goOtherApp do not dereference null.
        if (good == null) {
            good = new GoodDTO();
        }
        shop_return_money_image.setImageURI(bundle.getString("pic"));
        shop_return_money_title.setText(bundle.getString("title"));
        double denominations = bundle.getDouble("denominations");// 优惠券价格
        double zkFinalPrice = bundle.getDouble("zkFinalPrice");// 原价

        // Cashback choice, for example: useGaofanQuan true and isSuper 1 gives tkPriceSuper; true
        // and isSuper 0 gives tkPriceGaoyong; false with gaoyong 1 gives tkPriceGaoyong; false
        // otherwise gives good.tkPrice, not the tkPrice extra.
        double fanPrice=0;
        if (useGaofanQuan) {
            if (isSuper == 1) {
                fanPrice = good.tkPriceSuper;
            } else {
                fanPrice = good.tkPriceGaoyong;
            }
        } else {
            if(gaoyong == 1){
                fanPrice = good.tkPriceGaoyong;
            }else {
                fanPrice = good.tkPrice;
            }
        }

        shop_return_money_fan.setText("返" + StringFormatUtil.moneyFormat(fanPrice));

        // 根据有无优惠券的情况显示不同的UI内容

        if (denominations <= 0) {
            // No coupon (denominations zero or below): coupon badge and original-price tip are
            // hidden and the price shown is zkFinalPrice as given.
            shop_return_money_coupon.setVisibility(View.GONE);
            shop_return_money_original_tip.setVisibility(View.GONE);
            shop_return_money_return.setText("约返现金¥ " + StringFormatUtil.moneyFormat(fanPrice));
            shop_return_money_price.setText("¥ " + StringFormatUtil.moneyFormat(zkFinalPrice));
        } else {
            shop_return_money_return.setText("约返现金¥ " + StringFormatUtil.moneyFormat(fanPrice) + "，"
                    + "优惠券¥ " + StringFormatUtil.moneyFormat(denominations));
            // With a coupon the price shown is the original minus the coupon, e.g. zkFinalPrice
            // 59.9 and denominations 10 gives 49.9 before moneyFormat formats it.
            shop_return_money_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(zkFinalPrice,
                    denominations)));
            shop_return_money_coupon.setText("券" + StringFormatUtil.moneyFormat(denominations));
        }
        // Only platform codes 1, 2, 3, 6 and 7 change the texts; any other code keeps the layout's
        // own defaults. Code 2 additionally shows the extra notes block and hides the third step.
        if (platform == 1) {
            shop_return_money_toTaoBao.setText("点这里，打开淘宝下单");
            shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">上面的按钮</font></strong>，打开淘宝完成购买"));
        } else if (platform == 2) {
            shop_return_money_toTaoBao.setText("点这里，打开京东下单");
            shop_return_money_jing_dong_ll.setVisibility(View.VISIBLE);
            shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">上面的按钮</font></strong>，打开京东完成购买"));
            shop_return_money_text2.setText("系统将自动同步您的订单，完成返现");
            shop_return_money_text3.setVisibility(View.GONE);
            shop_return_money_text3_2.setVisibility(View.GONE);
            shop_return_money_jing_dong_tv1.setText((Html.fromHtml("使用<font color=\"#FF7272\">优惠券/礼品卡/积分/京豆</font>等非现金支付的部分不能返现；")));
            shop_return_money_jing_dong_tv2.setText(Html.fromHtml("<font color=\"#FF7272\">企业用户、校园推广用户、京东帮帮主、乡村推广员</font>订单不能享受返现；"));
            shop_return_money_jing_dong_tv3.setText(Html.fromHtml("<font color=\"#FF7272\">京东Plus会员</font>购买部分类目订单不能享受返现，部分商品返现低于查询到的返现金额，以下单后确认的返现金额为准。"));
        } else if (platform == 3) {
            shop_return_money_toTaoBao.setText("点这里，打开拼多多下单");
            shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">上面的按钮</font></strong>，打开拼多多完成购买"));
            shop_return_money_text2.setText("几分钟后系统将自动同步您的订单，完成返现");
            shop_return_money_text3.setText("如果半小时后还未同步，请在拼多多复制订单号，返回神奇口袋即可");
        } else if (platform == 7) {
            shop_return_money_toTaoBao.setText("点这里，打开苏宁易购下单");
            shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">上面的按钮</font></strong>，打开苏宁易购完成购买"));
            shop_return_money_text2.setText("几分钟后系统将自动同步您的订单，完成返现");
            shop_return_money_text3.setText("如果半小时后还未同步，请在苏宁易购复制订单号，返回神奇口袋即可");
        } else if (platform == 6) {
            shop_return_money_toTaoBao.setText("点这里，打开唯品会下单");
            shop_return_money_text1.setText(Html.fromHtml("点击<strong><font color=\"#FF7272\">上面的按钮</font></strong>，打开唯品会完成购买"));
            shop_return_money_text2.setText("几分钟后系统将自动同步您的订单，完成返现");
            shop_return_money_text3.setText("如果半小时后还未同步，请在唯品会复制订单号，返回神奇口袋即可");
        }


        // The reply is not returned here; it is posted on a bus and reaches listShoppingReturnCue
        // only once onResume has registered this activity.
        goodsRestSource.listShoppingReturnCue();
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.shop_return_money_toTaoBao, R.id.comment_right_tv})
    void onClick(View v) {
        // One handler serves three views, so the view id picks the action.
        switch (v.getId()) {
            case R.id.comment_right_tv:
                // 帮助中心
                Intent intent = new Intent(ShopReturnMoneyActivity.this, SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.HELP_PAGE);
                startActivity(intent);
                break;
            case R.id.common_title_return_imgBtn: {
                // The title back button leaves the same way as the back key, through getListNew.
                getListNew();
                break;
            }
            case R.id.shop_return_money_toTaoBao: {// 打开对应平台下单
                // Logs event "0042" with MobclickAgent before either branch, so every buy tap is
                // counted once.
                MobclickAgent.onEvent(ShopReturnMoneyActivity.this, "0042");
                // The branch reads good.platform, while goOtherApp opens by the platform extra.
                if (good.platform == 1) {
                    checkTaobaoShouquan();
                } else {
                    goOtherApp();
                }
                break;
            }
        }
    }

    public void checkTaobaoShouquan() {
        Context mContext = ZalteriaApplication.getContext();
        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        // The account-binding dialog is wanted only when all four hold: a user record exists, the
        // stored int "show_taobao_shou_quan" is 1, the user's special id is empty, and the user's
        // shouquan flag is 1.
        boolean isBindingTb= user != null && SharedPreferenesUtil.getDefultInt(mContext, "show_taobao_shou_quan") == 1
                && TextUtils.isEmpty(user.getSpecialId()) && user.getIsToTaobaoShouquan() == 1;
        // isJumpOver is set when the dialog is closed, so later buy taps in the same process skip
        // the dialog and go straight to goOtherApp.
        if (isBindingTb && !ZalteriaApplication.isJumpOver) {
            //未授权,弹出绑定淘宝账号的对话框
            BindTBAccountDialog dialog = new BindTBAccountDialog(activity,1);
            dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
                @Override
                public void closeListener() {
                    ZalteriaApplication.isJumpOver = true;
                    goOtherApp();
                }
            });
            dialog.show();
        } else {
            goOtherApp();
        }

    }

    public void goOtherApp() {
        // Coupon use is reported only when it was chosen and good has a coupon id; the outside app
        // is opened in every case.
        if (useGaofanQuan && good != null && !TextUtils.isEmpty(good.gaofanQuanId)) {
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).useGaofan(good.gaofanQuanId,
                    good.platform, good.numIid, good.title, good.articleUrl);
        }
        // The constants 2 and 0L are passed through as they are; the platform extra selects which
        // app is opened.
        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform, ShopReturnMoneyActivity.this, clickUrl,
                articleUrl, 2, buyId, 0L);

        // After 500 ms, ProcessMonitor.popActivity gives the activity name now on top; an empty
        // result skips both the statistic and the error page. A name containing
        // "AlibcWebViewActivity" sends flag 1 in the statistic and opens OpenTaobaoErrorActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String activityAlive = ProcessMonitor.popActivity();
                if (!TextUtils.isEmpty(activityAlive)) {
                    UploadMaidianStatsUtil.sendClickBuy(good.numIid,
                            good.platform, 2, ShopReturnMoneyActivity.class.getSimpleName(),
                            pageParams, activityAlive.contains("AlibcWebViewActivity") ? 1 : 0, buyId);
                    if (activityAlive.contains("AlibcWebViewActivity")) {
                        Intent intent = new Intent(ShopReturnMoneyActivity.this, OpenTaobaoErrorActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 500);
    }

    private void getListNew() {
        // finish runs first; the popup list request is posted 300 ms later on a Handler tied to
        // the calling thread.
        finish();
        // 关闭页面后延迟请求最新的弹窗数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
            }
        }, 300);
    }

    @Subscribe
    public void listShoppingReturnCue(GoodsRestResponse.ListShoppingReturnCueResponse response) {
        // Only a code equal to HTTP 200 with a non-empty list shows the banner; any other reply
        // leaves the banner as the layout has it.
        if (response.code == HttpURLConnection.HTTP_OK) {
            if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                SampleAdapter sampleAdapter = new SampleAdapter(this, response.data.list);
                bannerView.setVisibility(View.VISIBLE);

                bannerView.setAdapter(sampleAdapter);
                // start is posted 200 ms after the adapter is set rather than called at once.
                bannerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.start();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // getListNew still runs after super.onBackPressed, so the delayed popup request is
        // scheduled on this exit path too.
        getListNew();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void showGoOtherAppDialog(final MainViewResponse.ShowGoOtherAppDialog showGoOtherAppDialog) {
        // Dialogs must be created on the UI thread and the bus event may be posted from another
        // thread, so the work is moved there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "suning" is tested before "vip"; a URL containing neither shows no dialog and
                // leaves goOtherAppDialog as it was.
                if (showGoOtherAppDialog.url.contains("suning")) {
                    goOtherAppDialog = new GoOtherAppDialog(ShopReturnMoneyActivity.this, "正在打开「苏宁易购」...\n直接下单即可获得返现");
                    goOtherAppDialog.show();
                } else if (showGoOtherAppDialog.url.contains("vip")) {
                    goOtherAppDialog = new GoOtherAppDialog(ShopReturnMoneyActivity.this, "正在跳转「唯品会」...");
                    goOtherAppDialog.show();
                }
            }
        });
    }

    @Subscribe
    public void pddWebViewLoadSuccessResponse(final MainViewResponse.GoOtherAppResponse response) {
        // Nothing happens if no dialog was ever made. A non-webview result keeps the dialog
        // visible for 1500 ms before dismissing; a webview result dismisses it on the next pass of
        // baseHander, which comes from BaseActivity.
        if (goOtherAppDialog != null) {
            if (!response.isWebview) {
                baseHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goOtherAppDialog.dismiss();
                    }
                }, 1500);

            } else {
                baseHander.post(new Runnable() {
                    @Override
                    public void run() {
                        goOtherAppDialog.dismiss();
                    }
                });
            }
        }
    }
}
