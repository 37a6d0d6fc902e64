/*
 * Shows the logged-in user's money figures, sign-in streak, new friend-reward count and three
 * server lists, filled from REST answers that arrive as data-bus events. The fragment is
 * registered on the bus for its whole life, not only while its view exists. onCreateView inflates
 * the layout once and reuses it afterwards. lazyLoad runs when the tab becomes visible: it fetches
 * the lists once and the user data on every show. The four account figures live in public static
 * fields, so they outlive view rebuilds, and updateFragment zeroes them on logout. The activity
 * list alone is fetched with a blocking call on a worker thread, and its adapter is then set on
 * the UI thread.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.BonusInviteActivity;
import com.syrorex.magicalpocket.views.activities.GetMoneyDetailsActivity;
import com.syrorex.magicalpocket.views.activities.GetMoneyFriendDetailsActivity;
import com.syrorex.magicalpocket.views.activities.MeidouDetailActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.BonusScrollTextAdapter;
import com.syrorex.magicalpocket.views.adapters.FuliHuodongAdapter;
import com.syrorex.magicalpocket.views.adapters.SignSuccessDialogAdaper;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.WelfareView;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.FuliInfomListDTO;
import com.zalteria.model.rest.bean.FulihuodongDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.WelfareDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Main tab 3 ("福利"): cash account figures, sign-in days, friend rewards, invite and meidou
 * entries, the welfare grid (pocket/fuliList), scrolling notices (pocket/fuliInfomList) and the
 * activity list (pocket/fuliHuodongList). Rows open deep links.
 */
public class BonusFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last account figures from goods/getAccountInfo, read by the money screens before their own
     * request answers. Zero while logged out.
     */
    public static double cash;
    public static double balance;
    public static double total;
    public static double tixianZhong;

    /**
     * Root view kept across onCreateView calls, so the inflated layout and its adapters are reused
     * when the fragment is attached again.
     */
    private View view;
    TextView bonus_cash_tv;
    TextView bonus_balance_tv;
    TextView bonus_total_tv;
    TextView bonus_tixianzhong_tv;
    TextView bonus_sign_tv;
    RecyclerView bonus_sign_rv;
    TextView bonus_friend_num_tv;
    VerticalBannerView bonus_notice_vbv;
    WelfareView bonus_welfare_view;
    RecyclerView bonus_huodong_rv;
    /**
     * Set on the first lazyLoad so loadLists runs once per fragment instance; updateFragment never
     * resets it, so a login change does not refetch the lists.
     */
    private boolean initData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so answers can arrive before onCreateView or
        // after the view is gone; the handlers that touch a RecyclerView or custom view check it
        // for null first.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matching unregister; without it the bus would keep a reference to the destroyed fragment
        // and go on delivering to it.
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view may still sit in its previous container, and Android throws
        // when a view that already has a parent is added again, so it is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_bonus, container, false);
        // With a transparent status bar the content would start beneath it; a top padding equal to
        // the status bar height keeps it clear.
        if (StatusBarUtil.canTransparent()) {
            view.setPadding(0, ScreenCalcUtil.getStatusBarHeightPixel(getActivity()), 0, 0);
        }
        bonus_cash_tv = (TextView) view.findViewById(R.id.bonus_cash_tv);
        bonus_balance_tv = (TextView) view.findViewById(R.id.bonus_balance_tv);
        bonus_total_tv = (TextView) view.findViewById(R.id.bonus_total_tv);
        bonus_tixianzhong_tv = (TextView) view.findViewById(R.id.bonus_tixianzhong_tv);
        bonus_sign_tv = (TextView) view.findViewById(R.id.bonus_sign_tv);
        bonus_sign_rv = (RecyclerView) view.findViewById(R.id.bonus_sign_rv);
        // Sign days are laid out four per row.
        bonus_sign_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is off, so the grid moves with the enclosing page instead of scrolling
        // on its own.
        bonus_sign_rv.setNestedScrollingEnabled(false);
        bonus_friend_num_tv = (TextView) view.findViewById(R.id.bonus_friend_num_tv);
        bonus_notice_vbv = (VerticalBannerView) view.findViewById(R.id.bonus_notice_vbv);
        bonus_welfare_view = (WelfareView) view.findViewById(R.id.bonus_welfare_view);
        bonus_huodong_rv = (RecyclerView) view.findViewById(R.id.bonus_huodong_rv);
        bonus_huodong_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bonus_huodong_rv.setNestedScrollingEnabled(false);
        view.findViewById(R.id.bonus_money_ll).setOnClickListener(this);
        view.findViewById(R.id.bonus_friend_ll).setOnClickListener(this);
        view.findViewById(R.id.bonus_invite_tv).setOnClickListener(this);
        view.findViewById(R.id.bonus_meidou_tv).setOnClickListener(this);
        // Draws the static figures right away, either the last fetched values or zeros, before any
        // request has answered.
        showMoney();
        // A pager marks its first page visible before creating it; that page loads now.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        // Visibility changes can call this before the view exists; the getUserVisibleHint check in
        // onCreateView runs it again once the view is built.
        if (view == null) {
            return;
        }
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissIconResponse());
        // Lists are fetched the first time the tab is shown, the user's figures on every show.
        if (!initData) {
            initData = true;
            loadLists();
        }
        loadUserData();
    }

    public void updateFragment() {
        // Login or logout: the figures belong to another user now.
        if (!ZalteriaApplication.checkLogin()) {
            // The chained assignment zeros all four statics, and showMoney then draws them as zero
            // amounts.
            cash = balance = total = tixianZhong = 0;
            showMoney();
            setVisibility(bonus_friend_num_tv, View.GONE);
            setText(bonus_sign_tv, "每日签到");
            if (bonus_sign_rv != null) {
                // A null adapter empties the sign-day grid left from the previous user.
                bonus_sign_rv.setAdapter(null);
            }
            // The red tip is reset with a count of "0", the same value onClick posts when rewards
            // are seen.
            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowFriendRedTip("0"));
        }
        // Runs after the reset: for a guest loadUserData returns at once, and for a logged-in user
        // it refetches the new user's figures.
        loadUserData();
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res) {
        updateFragment();
    }

    private void loadLists() {
        // These two calls only send requests; their answers come back later through
        // bonusListResponse and fuliInfomListResponse.
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getBonusList();
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).fuliInfomList();
        // fuliHuodongList blocks and returns its response directly, so it runs on the
        // ThreadManager pool and not on the main thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.FuliHuodongListResponse res = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).fuliHuodongList();
                // getActivity() is checked because the fragment may have been detached while the
                // request ran; in that case the result is dropped.
                if (res.code == HttpURLConnection.HTTP_OK && res.data != null && getActivity() != null) {
                    // The Gson conversion happens on the worker thread, and only the adapter
                    // assignment is posted to the UI thread.
                    final List<FulihuodongDTO> list = convert(res.data, new TypeToken<List<FulihuodongDTO>>() {}.getType());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been torn down while the request was running.
                            if (bonus_huodong_rv != null) {
                                FuliHuodongAdapter adapter = new FuliHuodongAdapter(getActivity(), list);
                                adapter.pageName = getSimpleName();
                                bonus_huodong_rv.setAdapter(adapter);
                            }
                        }
                    });
                }
            }
        });
    }

    private void loadUserData() {
        // Nothing to fetch for a guest; the figures keep whatever the statics hold.
        if (!ZalteriaApplication.checkLogin()) {
            return;
        }
        // Three requests go out together, and their answers reach getAccountInfo, signListResponse
        // and friendsRewardNewCountResponse separately, in any order.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getSignList();
        // The count is limited to rewards after the seconds timestamp that onClick stores when the
        // user opens the friend details.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getFriendsRewardNewCount(
                SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "friends_reward_last_search_time"));
    }

    /**
     * The fuli* and friend-count answers are read through Gson whatever their declared data type.
     */
    private static <T> T convert(Object data, Type type) {
        // Round trip through JSON: the data is serialised back to text, then parsed as the wanted
        // type, so the generic maps and lists that Gson builds become typed beans. For example, a
        // number that arrives as the Double 3.0 comes back as the Integer 3.
        return JsonUtil.getGSON().fromJson(JsonUtil.getGSON().toJson(data), type);
    }

    private void showMoney() {
        setText(bonus_cash_tv, StringFormatUtil.moneyFormat(cash));
        setText(bonus_balance_tv, StringFormatUtil.moneyFormat(balance));
        setText(bonus_total_tv, StringFormatUtil.moneyFormat(total));
        setText(bonus_tixianzhong_tv, StringFormatUtil.moneyFormat(tixianZhong));
    }

    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse res) {
        // The figures change only on a good answer; after a failed request the previous values
        // stay on screen and in the statics.
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null) {
            GetAccountInfoDTO data = res.data;
            cash = data.cash;
            balance = data.balance;
            total = data.total;
            tixianZhong = data.tixianZhong;
            showMoney();
        }
    }

    @Subscribe
    public void signListResponse(UserRestResponse.SignListResponse res) {
        // Dropped when the grid is not built yet; the next lazyLoad sends the request again.
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null && bonus_sign_rv != null) {
            setText(bonus_sign_tv, "已连续签到" + res.data.signinDay + "天");
            // Without a list, the streak text still updates but the grid keeps its previous
            // adapter.
            if (res.data.list != null) {
                bonus_sign_rv.setAdapter(new SignSuccessDialogAdaper(getActivity(), res.data.list));
            }
        }
    }

    @Subscribe
    public void friendsRewardNewCountResponse(GoodsRestResponse.GetFriendsRewardNewCountResponse res) {
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null) {
            // data is the number of new friend rewards since lastSearchTime.
            int count = convert(res.data, Integer.class);
            // The text is capped, so 150 shows as "99+" and 7 as "7"; a count of 0 is hidden on
            // the next line.
            setText(bonus_friend_num_tv, count > 99 ? "99+" : String.valueOf(count));
            setVisibility(bonus_friend_num_tv, count > 0 ? View.VISIBLE : View.GONE);
            // The raw count, not capped, goes to the red tip on the UI bus.
            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowFriendRedTip(String.valueOf(count)));
        }
    }

    @Subscribe
    public void bonusListResponse(PocketRestResponse.BonusListResponse res) {
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null && bonus_welfare_view != null) {
            List<WelfareDTO.WelfareItem> list = convert(res.data, new TypeToken<List<WelfareDTO.WelfareItem>>() {}.getType());
            bonus_welfare_view.setWelfareList(list);
            // A null or empty conversion still goes to setWelfareList, and the grid is then
            // hidden.
            bonus_welfare_view.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void fuliInfomListResponse(PocketRestResponse.FuliInfomListResponse res) {
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null && bonus_notice_vbv != null) {
            List<FuliInfomListDTO.FuliInfomDTO> list = convert(res.data, new TypeToken<List<FuliInfomListDTO.FuliInfomDTO>>() {}.getType());
            // An empty answer leaves the banner as it was, either hidden or still showing earlier
            // notices.
            if (list != null && !list.isEmpty()) {
                BonusScrollTextAdapter adapter = new BonusScrollTextAdapter(list);
                adapter.setPageParams(getSimpleName(), pageParams);
                bonus_notice_vbv.setAdapter(adapter);
                bonus_notice_vbv.setVisibility(View.VISIBLE);
                // Scrolling starts only after the adapter is set and the banner is visible.
                bonus_notice_vbv.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry here needs a user, so a guest tapping any of them goes to login instead.
        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            return;
        }
        int id = v.getId();
        if (id == R.id.bonus_money_ll) {
            startActivity(new Intent(getActivity(), GetMoneyDetailsActivity.class));
        } else if (id == R.id.bonus_friend_ll) {
            // Rewards up to now count as seen.
            SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "friends_reward_last_search_time", System.currentTimeMillis() / 1000);
            bonus_friend_num_tv.setVisibility(View.GONE);
            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowFriendRedTip("0"));
            startActivity(new Intent(getActivity(), GetMoneyFriendDetailsActivity.class));
        } else if (id == R.id.bonus_invite_tv) {
            startActivity(new Intent(getActivity(), BonusInviteActivity.class));
        } else if (id == R.id.bonus_meidou_tv) {
            startActivity(new Intent(getActivity(), MeidouDetailActivity.class));
        }
    }
}
