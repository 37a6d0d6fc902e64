/*
 * Shows one tab of the user's coupons in a list and lets the user pick a coupon or "don't use".
 * The host must call setFragmentTag, setCash and setIsApply before the views are created, because
 * initView reads them once to build the adapter and set visibility. For the usable tab, initView
 * starts a canUseCoupon request, and the answer arrives over the data bus in canUseCouponResponse.
 * Picking a coupon calls click, which unmarks the "don't use" icon. Tapping that row clears the
 * adapter's selection, posts an empty WithdrawIdResponse and finishes the activity.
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
import com.syrorex.magicalpocket.views.adapters.MyGetMoneyTicketAdapter;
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

public class MoneyTicketFragment extends BaseFragment implements MyGetMoneyTicketAdapter.ItemClick {

    /**
     * Only TICKET_FRAGMENT_TAG_NO_USE turns on the usable-coupon row and the request below; the
     * other tags only reach the adapter. FRAGMENT_TAG_ARR holds the three tags in the order 1, 2,
     * 3.
     */
    public static final int TICKET_FRAGMENT_TAG_NO_USE = 1;
    public static final int TICKET_FRAGMENT_TAG_USE = 2;
    public static final int TICKET_FRAGMENT_TAG_EXPIRED = 3;
    public static final int[] FRAGMENT_TAG_ARR = {TICKET_FRAGMENT_TAG_NO_USE, TICKET_FRAGMENT_TAG_USE, TICKET_FRAGMENT_TAG_EXPIRED};

    private Activity context;
    RecyclerView select_money_ticket_rv;
    LinearLayout money_ticket_ll;
    RelativeLayout select_money_ticket_no_img_rl;
    RelativeLayout money_ticket_rl;
    LinearLayout select_money_ticket_no_des_tv_ll;
    TextView select_money_ticket_no_des_tv;
    ImageView select_get_money_ticket_select_iv;

    MyGetMoneyTicketAdapter adapter;

    private int fragment_tag;
    /**
     * 提现金额
     */
    double cash;
    /**
     * Read only in initView, so changing it after onActivityCreated affects neither the adapter
     * nor the icon.
     */
    boolean isApply;
    String couponId;

    public void setFragmentTag(int fragment_tag) {
        this.fragment_tag = fragment_tag;
    }

    /**
     * couponId is only tested for emptiness in initView: when it is null or empty and isApply is
     * set, "don't use" starts out selected.
     */
    public void setCash(double cash, String couponId) {
        this.cash = cash;
        this.couponId = couponId;
    }

    public void setIsApply(boolean apply) {
        isApply = apply;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_money_ticket, null);
        ButterKnife.bind(this, view);
        // Registration lets canUseCouponResponse receive bus posts; it lasts until onDestroy.
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the fields that initView touches.
        initView();
    }

    private void initView() {
        // Kept for the analytics calls and for finish() in onViewClicked.
        context = getActivity();
        select_money_ticket_rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the tag, isApply and cash as they are at this moment.
        adapter = new MyGetMoneyTicketAdapter(context, fragment_tag, isApply, cash);
        adapter.setItemClick(this);
        select_money_ticket_rv.setAdapter(adapter);
        select_money_ticket_rv.setNestedScrollingEnabled(false);
        if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) { //可用
            money_ticket_ll.setVisibility(View.VISIBLE);
            if (isApply) { // 提现发来的
                // Example: opened from a withdrawal with couponId "" shows the selected drawable
                // and posts an id of "" and 0, so the receiver sees no coupon chosen.
                if (TextUtils.isEmpty(couponId)) {
                    select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0));
                }
            }
            // The result comes back asynchronously through canUseCouponResponse.
            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).canUseCoupon();
        }

    }

    @Subscribe
    public void canUseCouponResponse(GoodsRestResponse.CanUseCouponResponse response) {
        // Any exception while applying the response is printed and dropped instead of crashing.
        try {
            CanUseCouponDTO canUseCouponDTO = response.data;
            // A non-200 code or null data leaves the reason text and the "don't use" row at their
            // layout defaults.
            if (response.code == HttpURLConnection.HTTP_OK && canUseCouponDTO != null) {
                int may = canUseCouponDTO.canUse;// 如果可以就可以点击 不能就不能点击
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE) {
                    // canUse 0 shows the server's remark as the reason; any other value, such as
                    // 1, shows the "don't use" row instead, so only one of the two appears.
                    if (may == 0) {
                        select_money_ticket_no_des_tv.setText(response.data.remark);
                        select_money_ticket_no_des_tv_ll.setVisibility(View.VISIBLE);
                    } else {
                        money_ticket_rl.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the two ids wired by the view binder; any other id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_ticket_rl: // 不使用
                // The adapter's selection is cleared first, so the list and the icon agree before
                // the empty id is posted.
                adapter.clearSelect();
                select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_iv);
                //没有选中 就是没有使用 不用传
                BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse("", 0));
                // Finishing the host activity closes the picker once the choice has been posted.
                context.finish();
                break;
            case R.id.select_money_ticket_how: // 如何获得代金券
                // A logged-out user gets a login analytics event and the login screen; a logged-in
                // user gets SimpleHtmlActivity with the Constants page in the "url" extra.
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("loginPage", "马上兑换现金券");
                    MobclickAgent.onEvent(context, "0051", params);
                    startActivity(new Intent(context, UserLoginActivity.class));
                } else {
                    MobclickAgent.onEvent(context, "0019");
                    Intent in = new Intent(getActivity(), SimpleHtmlActivity.class);
                    in.putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
                    startActivity(in);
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
     * Must run after initView, which creates the adapter. A null list is ignored. An empty list
     * shows the empty image, hides the list and shows money_ticket_ll on any tab. A non-empty list
     * goes to the adapter and shows money_ticket_ll only on the usable tab.
     */
    public void setData(List<CouponDTO> arrayList) {
        if (arrayList != null) {
            if (arrayList.size() == 0) {
                select_money_ticket_no_img_rl.setVisibility(View.VISIBLE);
                select_money_ticket_rv.setVisibility(View.GONE);
                money_ticket_ll.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(arrayList);
                if (fragment_tag == TICKET_FRAGMENT_TAG_NO_USE)
                    money_ticket_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    //点击了代金券 取消"不使用"的选中图标
    @Override
    public void click() {
        // Switches to the unselected drawable, the opposite of the one set in initView and
        // onViewClicked.
        select_get_money_ticket_select_iv.setImageResource(R.drawable.get_money_ticket_item_select_n_iv);
    }
}
