/*
 * Shows the user's cash coupons in three tabbed pages (unused, used, expired), each backed by a
 * MoneyTicketFragment. onCreate registers on the data bus, binds the views and runs initView.
 * initView reads cash, couponId and isApply from the intent, builds the fragments, links the pager
 * and tabs, and requests the coupon list from CouponRestSource. The reply comes back through the
 * bus to listResponse. On the UI thread, listResponse marks the applied coupon, gives each
 * fragment its list and writes the counts into the tab titles. onDestroy unregisters from the bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.CustomPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.dialog.GetMoneyQuestionDialog;
import com.syrorex.magicalpocket.views.fragments.MoneyTicketFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CouponRestSource;
import com.zalteria.model.rest.bean.CouponListV2DTO;
import com.zalteria.model.rest.response.CouponRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyGetMoneyTicketActivity extends BaseActivity {

    TextView common_title_tv;
    SlidingTabLayout ticket_tab;
    ViewPager viewPager;
    /**
     * This order fixes the fragment positions: index 0 receives unusedList, 1 receives hasusedList
     * and 2 receives expiredList.
     */
    private final String[] mTitles = {"未使用", "使用记录", "已过期"};
    /**
     * Set from the int extra "cash". It stays zero when the intent carries no extras.
     */
    double cash;
    String couponId;
    boolean isApply;
    List<Fragment> fragments;
    CouponRestSource couponRestSource;

    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish(true);
        super.onCreate(savedInstanceState);
        // Registered before initView calls listV2, so the reply finds the subscriber already in
        // place.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_my_get_money_ticket);
        // Must precede initView, which dereferences the bound title, tab and pager fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        common_title_tv.setText("现金券");
        if (getIntent() != null && getIntent().getExtras() != null) {
            cash = getIntent().getExtras().getInt("cash");
            couponId = getIntent().getExtras().getString("couponId");
            isApply = getIntent().getExtras().getBoolean("isApply");

        }
        fragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            MoneyTicketFragment fragment = new MoneyTicketFragment();
            // The tag array is indexed in step with mTitles and needs at least three entries.
            fragment.setFragmentTag(MoneyTicketFragment.FRAGMENT_TAG_ARR[i]);
            // Every fragment receives the same cash and couponId, whichever page it shows.
            fragment.setCash(cash, couponId);
            fragment.setIsApply(isApply);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // Keeps all three pages retained, so the lists that listResponse pushes later land on live
        // fragments.
        viewPager.setOffscreenPageLimit(mTitles.length);
        ticket_tab.setViewPager(viewPager);

        couponRestSource = DataCenter.getCouponRestSource(ZalteriaApplication.getContext());


        // The amount is sent only when applying, as its integer part; cash 20 gives "20".
        // Otherwise an empty string is sent.
        if (isApply) {
            couponRestSource.listV2((int) cash + "");
        } else {
            couponRestSource.listV2("");
        }
    }


    /**
     * Invoked by the otto bus for CouponListV2Response. The work moves to the UI thread because it
     * touches views.
     */
    @Subscribe
    public void listResponse(CouponRestResponse.CouponListV2Response response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        CouponListV2DTO dto = response.data;
                        if (dto != null) {
                            // Preselects the first unused coupon whose id equals couponId by
                            // setting select to 1. Later duplicates, and lists with no match, are
                            // left unchanged.
                            if (isApply) {
                                // 如果是 传递过来的
                                for (int i = 0; i < response.data.unusedList.size(); i++) {
                                    if (response.data.unusedList.get(i).id.equals(couponId)) {

                                        response.data.unusedList.get(i).select = 1;
                                        break;
                                    }
                                }
                            }

                            ((MoneyTicketFragment) fragments.get(0)).setData(response.data.unusedList);
                            ((MoneyTicketFragment) fragments.get(1)).setData(response.data.hasusedList);
                            ((MoneyTicketFragment) fragments.get(2)).setData(response.data.expiredList);
                            // 动态修改未使用的个数
                            ticket_tab.getTitleView(0).setText("未使用(" + dto.unusedList.size() + ")");
                            // Counts come from the list sizes. For example, two used coupons give
                            // 使用记录(2).
                            ticket_tab.getTitleView(1).setText("使用记录(" + dto.hasusedList.size() + ")");
                            ticket_tab.getTitleView(2).setText("已过期(" + dto.expiredList.size() + ")");
                        }
                    }
                } catch (Exception e) {
                    // A null list or any other failure is only logged. Pages already given data
                    // keep it, and the rest keep their prior state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches by id. Back closes the activity, the right icon opens GetMoneyQuestionDialog, and
     * any other id does nothing.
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
        // Pairs with the register call in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
