/*
 * Shows one tab of cash coupons, chosen by fragment_tag as unused, used or expired, and lets the
 * user pick a coupon or none for a withdrawal. The owner calls the setters before
 * onActivityCreated, where initView builds the list adapter from those values once. On the unused
 * tab it asks the server whether a coupon may be used and updates the hint views when the answer
 * comes back over the Otto data bus. Choosing "no coupon" posts an empty selection on the same bus
 * and closes the hosting activity. The fragment stays registered on the bus from onCreateView
 * until onDestroy.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.MyGetMoneyBagAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CanUseCouponDTO;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyBagFragment extends BaseFragment implements MyGetMoneyBagAdapter.ItemClick {


    public static final int TICKET_FRAGMENT_TAG_NO_USE = 1;
    public static final int TICKET_FRAGMENT_TAG_USE = 2;
    public static final int TICKET_FRAGMENT_TAG_EXPIRED = 3;
    /**
     * Holds the three tab kinds in order: unused (1), used (2), expired (3).
     */
    public static final int[] FRAGMENT_TAG_ARR = new int[]{TICKET_FRAGMENT_TAG_NO_USE, TICKET_FRAGMENT_TAG_USE, TICKET_FRAGMENT_TAG_EXPIRED};
    RecyclerView select_money_ticket_rv;
    TextView select_money_bag_des_tv;
    TextView select_money_bag_no_des_tv;
    LinearLayout select_money_bag_no_des_tv_ll;
    RelativeLayout select_money_ticket_no_img_rl;
    RelativeLayout money_ticket_rl;
    ImageView select_get_money_ticket_select_iv;


    /**
     * Stays 0 unless setFragmentTag is called, and 0 matches no tab, so initView would then skip
     * the unused-tab logic.
     */
    private int fragment_tag;
    MyGetMoneyBagAdapter adapter;
    private Activity context;
    double cash;
    String couponId;
    boolean isApply;

    /**
     * Must be called before onActivityCreated, because initView reads the tag once to build the
     * adapter and to decide whether to query coupon use.
     */
    public void setFragmentTag(int tag) {
        fragment_tag = tag;
    }

    /**
     * The cash amount goes into the adapter in initView. An empty or null id, together with
     * isApply, makes initView treat "no coupon" as the current choice.
     */
    public void setCash(double cash, String id) {

        this.cash = cash;
        couponId = id;
    }

    /**
     * Like the other setters, it only takes effect if set before initView builds the adapter.
     */
    public void setIsApply(boolean isApply){
        this.isApply = isApply;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_money_bag, null);
        ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroy, not onDestroyView, so responses can still
        // arrive after the views are gone. The try/catch in the handler absorbs the resulting
        // failures.
        BusProvider.getDataBusInstance().register(this);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    private void initView() {


        // Kept so that onViewClicked can finish this activity and log analytics with it later.
        context = getActivity();
        select_money_ticket_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyGetMoneyBagAdapter(context, fragment_tag, isApply, cash);
        adapter.setItemClick(this);
        select_money_ticket_rv.setAdapter(adapter);
        select_money_ticket_rv.setNestedScrollingEnabled(false);


       if(fragment_tag == TICKET_FRAGMENT_TAG_NO_USE){
           // When a withdrawal is in progress and no coupon id was passed, the "no coupon" row is
           // marked selected and an empty choice (id "", amount 0.0) is posted, so subscribers
           // start with no coupon applied.
           if(isApply&& TextUtils.isEmpty(couponId)){
               select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv_bag);
               BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse("", 0.0));
           }

           // The answer arrives asynchronously at canUseHongbaoResponse through the data bus.
           DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).canUseHongbao();
        }
    }

    /**
     * Acts only on HTTP 200 with non-null data, and only on the unused tab; every registered
     * instance receives the event, and the tag check filters it. canUse 1 shows the fixed "one
     * cash coupon per withdrawal" hint and reveals the "no coupon" row. Any other value hides the
     * hint and shows the server's remark instead. Exceptions are printed and swallowed.
     */
    @Subscribe
    public void canUseHongbaoResponse(final GoodsRestResponse.CanUseHongbaoResponse response) {

        try {
            CanUseCouponDTO canUseCouponDTO = response.data;
            if (response.code == HttpURLConnection.HTTP_OK && canUseCouponDTO!=null) {
                int code = canUseCouponDTO.canUse;
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {

                    if (code == 1) {

                        select_money_bag_des_tv.setText("每次提现可使用1个现金红包");
                        select_money_bag_des_tv.setVisibility(View.VISIBLE);
                        select_money_bag_no_des_tv.setVisibility(View.GONE);
                        money_ticket_rl.setVisibility(View.VISIBLE);

                    } else {

                        select_money_bag_des_tv.setVisibility(View.GONE);
                        select_money_bag_no_des_tv.setText(canUseCouponDTO.remark);
                        select_money_bag_no_des_tv_ll.setVisibility(View.VISIBLE);

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the view binder for the "no coupon" row and the "how to get" link.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_ticket_rl:
                // Clears any coupon chosen in the list, marks "no coupon" selected, posts the
                // empty choice and finishes the activity, returning to the previous screen with no
                // coupon.
                adapter.clearSelect();
                select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdBagResponse("", 0.0));
                context.finish();
                break;
            case R.id.select_money_ticket_how:

                // A logged-out user gets a login-page analytics event and the login screen. A
                // logged-in user gets a different event and the in-app web page at a fixed URL.
                if (ZalteriaApplication.checkLogin() == false) {
                    Map<String, String> params = new HashMap<>();
                    params.put("loginPage", "马上兑换现金券");
                    MobclickAgent.onEvent(context, "0051", params);
                    startActivity(new Intent(context, UserLoginActivity.class));
                } else {
                    MobclickAgent.onEvent(context, "0019");
                    Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                    intent.putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * A null list is ignored. An empty list swaps the list for the empty-state placeholder, and
     * anything else goes to the adapter. It uses the adapter, so initView must already have run.
     */
    public void setData(List<CouponDTO> data) {
        if (data != null) {
            if (data.size() == 0) {
                select_money_ticket_no_img_rl.setVisibility(View.VISIBLE);
                select_money_ticket_rv.setVisibility(View.GONE);
            } else {
                adapter.setData(data);
            }
        }
    }

    /**
     * The adapter calls this when a list coupon is picked; it switches the "no coupon" icon to its
     * unselected image.
     */
    @Override
    public void click() {
        select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
    }
}
