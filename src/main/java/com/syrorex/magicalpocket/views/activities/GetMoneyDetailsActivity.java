/*
 * Hosts a screen that shows account amounts above a two-page tabbed pager and turns taps into
 * navigation, dialogs or finishing. onCreate binds the views, registers on the data and UI buses,
 * builds the pager and fills the amount views from static values on BonusFragment. Each onResume
 * then asks DataCenter for account info, and the reply reaches getAccountInfo over the bus, which
 * stores it in data and redraws the same views. onViewClicked reads data for the dialog amounts
 * and the submit check, while other bus events close the screen, toggle the hand animation or fill
 * huangTiaoView.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.adapters.CustomPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.SingleLineZoomTextView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.dialog.GetMoneyQuestionDialog;
import com.syrorex.magicalpocket.views.dialog.MoneyTipDialog;
import com.syrorex.magicalpocket.views.fragments.BonusFragment;
import com.syrorex.magicalpocket.views.fragments.MeiDouFragment;
import com.syrorex.magicalpocket.views.fragments.MoneyFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 *
 */

public class GetMoneyDetailsActivity extends BaseActivity {                                       //继承自BaseActivity

    // 视图由 GetMoneyDetailsActivity$$ViewBinder 绑定
    ImageButton ivBack;
    /**
     * Package-private rather than private because the binder in the same package assigns them
     * directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    AppBarLayout appBarLayout;
    SlidingTabLayout readingTab;
    TextView tvTitleName;
    TextView titleRightTv;
    ViewPager viewPager;
    ImageView return_back;
    TextView get_money_details_get;
    TextView get_money_details_now;
    SingleLineZoomTextView get_money_details_total;
    View common_title_return_call;
    TextView get_money_details_tixianzhong_tv;
    LinearLayout get_money_details_tixianzhong_ll;
    TextView money_detals_fushu_tip_tv;
    HandAnimationView handAnimationView;
    HuangTiaoView huangTiaoView;
    /**
     * Tab titles by index: the first goes to MoneyFragment and the second to MeiDouFragment,
     * matching the order the fragments are added in initView.
     */
    private final String[] mTitles = {
            "现金", "水晶"
    };
    /**
     * Null until the first reply with code HTTP_OK arrives; onViewClicked reads amounts.get(0)
     * from it.
     */
    GetAccountInfoDTO data;
    /**
     * Read from the launching intent, 0 when absent; only the value 1 opens the pager on its
     * second page.
     */
    int toMeidou;

    /**
     * Single click entry for every view wired by the binder, chosen by view id. The whole switch
     * sits in a try block. If data is still null or amounts is empty when a dialog case runs,
     * get(0) throws, the catch only prints the trace, and the tap has no effect.
     */
    public void onViewClicked(View view) {

        try {
            switch (view.getId()) {
                case R.id.common_title_return_call:
                    Intent intent = new Intent(this, SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.HELP_PAGE);
                    startActivity(intent);
                    break;
                // Both the title button and return_back close the screen.
                case R.id.common_title_return_imgBtn:
                case R.id.return_back:
                    this.finish();
                    break;
                case R.id.money_detals_fushu_tip_tv:
                    // The three question dialogs differ only by the int passed, 3 here, and each
                    // takes the first entry of amounts.
                    new GetMoneyQuestionDialog(this,3).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.get_money_help1_ll:
                    new GetMoneyQuestionDialog(this,1).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.get_money_help2_ll:
                    new GetMoneyQuestionDialog(this,2).setAmount(data.amounts.get(0)).show();
                    break;
                // The in-progress row and the title's right text open the same record screen, with
                // isFriend set to false.
                case R.id.get_money_details_tixianzhong_ll:
                case R.id.comment_right_tv:
                    Intent intent1 = new Intent(this, AccountRecordActivity.class);
                    intent1.putExtra("isFriend",false);
                    startActivity(intent1);
                    break;
                case R.id.get_money_details_shai_ll:
                    startActivity(new Intent(this, MoneyShareActivity.class));
                    JSONObject object = new JSONObject();
                    object.put("itemName","晒一晒按钮");
                    // Reports the tap with the item name, the screen's simple class name and
                    // pageParams.
                    UploadMaidianStatsUtil.sendContentClick(13,object,getClass().getSimpleName(),pageParams);
                    break;
                case R.id.submit:
                    // Blocks the apply screen when cash is below the first amount: cash 5 with
                    // amounts[0] 10 shows MoneyTipDialog and returns, while cash 10 passes. When
                    // data is null the check is skipped and the apply screen opens.
                    if (data != null && data.cash < data.amounts.get(0)) {
                        new MoneyTipDialog(this,data.amounts.get(0)).show();
                        return;
                    }
                    MobclickAgent.onEvent(this, "0063");
                    Intent i = new Intent(this, ApplyGetMoneyActivity.class);
                    i.putExtra("isFriend",false);
                    startActivity(i);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle bundle) {                                                      //重写父类的onCreate方法
        super.onCreate(bundle);
        // The layout must be inflated before bind, since bind finds every view in it and throws on
        // a missing one.
        setContentView(R.layout.activity_get_money_details);
        ButterKnife.bind(this);
        // Registering after bind means any subscriber called from here on finds its view fields
        // set.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);

        toMeidou = getIntent().getIntExtra("toMeidou", 0);

        initView();                                                                               //调用初始化视图方法
    }

    private void initView() {                                                                     //初始化视图的具体实现
        // Shows the BonusFragment values at once, before the request sent from onResume has been
        // answered.
        initMoneyData();                                                                          //调用initMoneyData()方法，此方法下面有具体实现
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText("提现/明细");
        titleRightTv.setText("提现记录");                                                           //设置提现记录
        List<Fragment> list = new ArrayList<>();                                                  //新建list集合，然后把fragment加入到集合中
        list.add(new MoneyFragment());
        list.add(new MeiDouFragment());
        // The fragments are created fresh here and passed in the same order as mTitles.
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), list, mTitles));
        readingTab.setViewPager(viewPager);
        if (toMeidou == 1) {
            viewPager.setCurrentItem(1);
        }
        setAppBar();
    }

    private void initMoneyData() {

        // A negative value shows the tip, and anything else hides it with INVISIBLE. INVISIBLE
        // keeps the tip's space in the layout, unlike the GONE used for the row below.
        if(BonusFragment.cash<0){
            money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
        }else{
            money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
        }

        get_money_details_get.setText(StringFormatUtil.moneyFormat(BonusFragment.cash));
        get_money_details_now.setText(StringFormatUtil.moneyFormat(BonusFragment.balance));
        get_money_details_total.setText(StringFormatUtil.moneyFormat(BonusFragment.total));

        // Only a positive amount shows the row and its text; zero or less removes the row from the
        // layout with GONE.
        if(BonusFragment.tixianZhong>0){
            get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
            get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat(BonusFragment.tixianZhong));
        }else{
            get_money_details_tixianzhong_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {                                                                   //重写父类的onResume方法
        super.onResume();
        // Runs on every return to the foreground, so the amounts are fetched again after the apply
        // or record screens close. This screen receives the reply only through getAccountInfo.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
    }

    private void setAppBar() {
        // return_back shows only when the bar is fully collapsed; when expanded, or in any state
        // between, it is hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {                                                   //展开
                    return_back.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {                                            //折叠
                    return_back.setVisibility(View.VISIBLE);
                } else if (return_back.isShown()) {
                    return_back.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOffsetChanged(State state, float offset) {

            }
        });
    }

    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse response){
        try {
            if (response.code == HttpURLConnection.HTTP_OK) {
                data = response.data;
                if(data.cash<0){
                    money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
                }else{
                    money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
                }
                // Applies the same show and hide rules as initMoneyData, now to the fetched
                // values.
                if(data.tixianZhong>0){
                    get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
                    get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat(data.tixianZhong));
                }else{
                    get_money_details_tixianzhong_ll.setVisibility(View.GONE);
                }
                get_money_details_get.setText(StringFormatUtil.moneyFormat(data.cash));
                get_money_details_now.setText(StringFormatUtil.moneyFormat(data.balance));
                get_money_details_total.setText(StringFormatUtil.moneyFormat(data.total));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {                                                                //重写父类的onDestroy方法
        super.onDestroy();
        // Both buses registered in onCreate are released here; otherwise they would keep a
        // reference to this activity and keep calling its subscribers.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Subscribe
    public void closeQingdanMessage(MainViewResponse.CloseQingdanMessage close){
        GetMoneyDetailsActivity.this.finish();
    }

    @Subscribe
    public  void showHandAnimation(MainViewResponse.ShowHandAnimationMoneyResponse event){
        // The null check covers events that arrive while the view field is not set.
        if(handAnimationView!=null){
            if(event.show){
                handAnimationView.setVisibility(View.VISIBLE);
                // showHandAnimationBase is inherited, not declared here, and receives the event's
                // animationDTO.
                showHandAnimationBase(handAnimationView,event.animationDTO);
            }else{
                handAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response){
        // A reply that is not HTTP_OK or that has no data leaves the strip unchanged.
        if(response.code == HttpURLConnection.HTTP_OK && response.data!=null){
            // Only type 7 strips are shown here, and other types are ignored. response.data is
            // read as a ListAppHuangTiaoDTO, so a reply with another data class fails.
            if(response.data.type == 7){
                List<ListAppHuangTiaoItemDTO> huangtiaoList = response.data.huangtiaoList;
                // The same type, 7, is passed to the view together with the list.
                huangTiaoView.showBottomHuangTiaoView(huangtiaoList,7);
            }
        }
    }
}
