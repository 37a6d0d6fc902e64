/*
 * Shows the user's withdrawal red-envelope items in three tabbed pages (unused, used, expired),
 * each backed by a MoneyBagFragment. onCreate registers on the data bus, binds the views and calls
 * initView. initView reads cash, couponId and isApply from the launching intent, builds the
 * fragments with those values, links the pager and tab strip, and asks GoodsRestSource for the
 * list. The reply arrives through the bus in listTixianHongbaoResponse, which on the UI thread
 * gives each fragment its list and writes the counts into the tab titles. onDestroy unregisters
 * from the bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.CustomPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.dialog.GetMoneyQuestionDialog;
import com.syrorex.magicalpocket.views.fragments.MoneyBagFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.ListTixianHongbaoDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyGetMoneyBagActivity extends BaseActivity {
    /**
     * Tab titles in page order. Their count decides how many fragments are built. Indexes 0 to 2
     * in the response handler map to these same positions.
     */
    private final String[] mTitles = {"未使用", "使用记录", "已过期"};
    /**
     * Filled from the int extra "cash", so it holds a whole number. It stays 0 when the intent has
     * no extras.
     */
    double cash;
    String couponId;
    /**
     * When true, the unused entry whose id matches couponId is marked selected once the list
     * arrives.
     */
    boolean isApply;
    TextView common_title_tv;
    ImageButton comment_right_iv;
    SlidingTabLayout ticket_tab;
    ViewPager viewPager;
    List<Fragment> fragments;
    GoodsRestSource goodsRestSource;

    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish(true);
        super.onCreate(savedInstanceState);
        // Registering before initView means the activity is already subscribed when listHongbao
        // issues the request whose reply comes back through the bus.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_my_get_money_ticket);
        // Must run before initView, which dereferences common_title_tv, comment_right_iv,
        // ticket_tab and viewPager.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        common_title_tv.setText("提现红包");
        // INVISIBLE hides the icon but, unlike GONE, keeps the space it takes in the title bar.
        comment_right_iv.setVisibility(View.INVISIBLE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            cash = getIntent().getExtras().getInt("cash");
            couponId = getIntent().getExtras().getString("couponId");
            isApply = getIntent().getExtras().getBoolean("isApply");

        }
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            MoneyBagFragment fragment = new MoneyBagFragment();
            // FRAGMENT_TAG_ARR is indexed by the same i as mTitles, so it needs at least three
            // entries in matching order.
            fragment.setFragmentTag(MoneyBagFragment.FRAGMENT_TAG_ARR[i]);
            fragment.setCash(cash, couponId);
            fragment.setIsApply(isApply);
            fragments.add(fragment);

        }
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit equal to the tab count keeps every page retained once created. Lists pushed
        // later by setData therefore reach fragments that are still alive.
        viewPager.setOffscreenPageLimit(mTitles.length);
        ticket_tab.setViewPager(viewPager);

        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        // The amount is sent as the string of its integer part. For example, cash 50.0 becomes
        // "50", and with no extras it becomes "0".
        goodsRestSource.listHongbao((int) cash + "");
    }
    /**
     * Called by the otto bus with the list reply. The work is posted to the UI thread because it
     * updates fragments and tab titles.
     */
    @Subscribe
    public void listTixianHongbaoResponse(GoodsRestResponse.ListTixianHongbaoResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        ListTixianHongbaoDTO dto = response.data;
                        if (dto != null) {
                            // Marks at most one unused item. The first one whose id equals
                            // couponId gets select = 1 and the loop stops. If none matches,
                            // nothing is marked.
                            if (isApply) {
                                // 如果是 传递过来的
                                for (int i = 0; i < response.data.listWeishiyong.size(); i++) {
                                    if (response.data.listWeishiyong.get(i).id.equals(couponId)) {

                                        response.data.listWeishiyong.get(i).select = 1;
                                        break;
                                    }
                                }
                            }

                            ((MoneyBagFragment) fragments.get(0)).setData(dto.listWeishiyong);
                            ((MoneyBagFragment) fragments.get(1)).setData(dto.listYishiyong);
                            ((MoneyBagFragment) fragments.get(2)).setData(dto.listYiguoqi);
                            // 动态修改未使用的个数
                            ticket_tab.getTitleView(0).setText("未使用(" + dto.listWeishiyong.size() + ")");
                            // Each title shows its list size. For example, an empty used list
                            // gives 使用记录(0).
                            ticket_tab.getTitleView(1).setText("使用记录(" + dto.listYishiyong.size() + ")");
                            ticket_tab.getTitleView(2).setText("已过期(" + dto.listYiguoqi.size() + ")");
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a null list inside dto, is only printed. Any setData
                    // calls that already ran stay applied, and the remaining pages and titles keep
                    // their earlier content.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Dispatches by view id. Back finishes the activity, the right icon opens
     * GetMoneyQuestionDialog, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.comment_right_iv:
                new GetMoneyQuestionDialog(this, 4).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering replies to this
        // activity.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
