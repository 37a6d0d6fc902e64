/*
 * Shows recommended users and sources grouped by category in a RecyclerView. AddFriendsPresenter
 * loads the data and calls back through the AddFriendsView methods; addListView fills the adapter
 * on the UI thread and hides the parent's loading animation through the data bus. Tapping an item
 * opens a user or source page. Tapping follow opens a follow popup and, two seconds later, slides
 * in the rl_up bar. Tapping that bar posts ShowFollowMonmentPage, so the parent swaps in the
 * follow list. The Activity saved in onAttach is used by the presenter and by every listener.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.AddFriendsPresenter;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.AddFriendsDetailsItemAdapter;
import com.syrorex.magicalpocket.views.adapters.AddFriendsDetialsAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.iviews.AddFriendsView;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注动态非关注界面
 */

public class FollowMomentsDefaultFragment extends BaseFragment implements AddFriendsView {


    /**
     * Created in onCreate with the Activity from onAttach, which runs earlier, and stopped in
     * onDestroy.
     */
    protected AddFriendsPresenter addFriendsPresenter;
    protected AddFriendsDetialsAdapter addFriendsDetialsAdapter;
    RelativeLayout rl_up;
    ProgressBar select_ok_loading_pr;
    RecyclerView fragment_follow_recommend_details_rv;
    AppBarLayout app_bar;

    View mView;
    protected Activity activity;
    protected String userId;
    private boolean initView;

    /**
     * Runs the two-second bar reveal and the one-second page-switch post.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the UI bus here and unregistered in onDestroy, so the subscription
        // outlives any single view.
        BusProvider.getUiBusInstance().register(this);
        addFriendsPresenter = new AddFriendsPresenter(activity, this);
        addFriendsPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addFriendsPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields, which the delayed rl_up runnable then
        // sees as null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_follow_moments_default, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // While noRecommendData is false, the parent is told to show its loading animation;
        // addListView hides it again once data arrives.
        if(!FollowMomentsFragment.noRecommendData){
            BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(true));
        }
        addFriendsDetialsAdapter = new AddFriendsDetialsAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        fragment_follow_recommend_details_rv.setLayoutManager(linearLayoutManager);
        fragment_follow_recommend_details_rv.setAdapter(addFriendsDetialsAdapter);
        // Both callbacks receive the index inside a category (position) and the category index
        // (parentPosition), and read the person from the child adapter's userList.
        addFriendsDetialsAdapter.setAddFriendsItemListener(new AddFriendsDetialsAdapter.AddFriendsItemListener() {
            @Override
            public void onItemClick(View view, int position, int parentPosition, AddFriendsDetailsItemAdapter childAdapter) {
                final UserListNew.RecommendPerson item = childAdapter.userList.get(position);
                // Type 1 opens a user's home page; any other type is treated as a source and opens
                // its mark list, with the id, name and picture taken from the same item fields.
                if (item.type == 1) {
                    Intent intent = new Intent(activity, OthersHomePageActivity.class);
                    intent.putExtra("_userId", item._userId);
                    intent.putExtra("position",parentPosition);
                    intent.putExtra("childenPosition",position);
                    intent.putExtra("fromPage", FollowMomentsDefaultFragment.class.getSimpleName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", item._userId);
                    bundle.putString("sourceName", item.nickname);
                    bundle.putString("sourceUrl", item.headPic);
                    bundle.putInt("position",parentPosition);
                    bundle.putInt("childenPosition",position);
                    bundle.putBoolean("isShouSourceCollect", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSubClick(int position, int parentPosition, short followed, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {
                // Logs an analytics event tagged with the category name before opening the follow
                // popup.
                Map<String, String> map = new HashMap<>();
                map.put("categoryName", addFriendsDetialsAdapter.mList.get(parentPosition).categoryName);
                MobclickAgent.onEvent(activity, "0016", map);
                final UserListNew.RecommendPerson item = addFriendsDetailsItemAdapter.userList.get(position);
                Intent intent = new Intent(activity, UserFollowedPopActivity.class);
                // Type 1 sends followCode 1 with the user id; any other type sends followCode 2
                // with the id as siteId, plus the display name. The current followed value is sent
                // in both cases.
                if (item.type == 1) {
                    intent.putExtra("followCode", 1);
                    intent.putExtra("_userId", item._userId);
                } else {
                    intent.putExtra("followCode", 2);
                    intent.putExtra("siteId", item._userId);
                    intent.putExtra("followedName", item.nickname);

                }
                intent.putExtra("followed", followed);
                activity.startActivity(intent);
                // A position of -1 redraws every category; otherwise only the tapped row of the
                // child adapter is redrawn.
                if (position == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } else {
                    addFriendsDetailsItemAdapter.notifyItemChanged(position);
                }
                // Reveal the confirm bar shortly after the first follow action
                if (rl_up.getVisibility() != View.VISIBLE) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed during the two-second wait; in that
                            // case unbind has set rl_up to null and the reveal is skipped.
                            if (rl_up != null) {
                                final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.main_tabbar_show);
                                rl_up.startAnimation(animation);
                                rl_up.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 2 * 1000L);
                }
            }
        });
        // The load starts only after the adapter and listener are set, so data handed back through
        // addListView has an adapter to fill.
        addFriendsPresenter.getNetData();
    }

    @Override
    public void addFollowUser(List<OtherUserDTO> followList) {

    }

    @Override
    public void addListView(final UserListNew userListNew) {
        // Runs on the UI thread, so the presenter may call it from any thread. Posting
        // AnimationViewShow(false) makes the parent hide its loading animation. Any exception
        // while filling the views is logged rather than thrown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(false));
                    app_bar.setVisibility(View.VISIBLE);
                    addFriendsDetialsAdapter.setUserListNew(userListNew);
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });

    }

    @Override
    public void notifyFollowUserItem(String userId, String siteId) {
        // Walks every category and every person in it. Each entry whose _userId equals userId gets
        // followed set to 0, so duplicates across categories are all updated; then the whole list
        // is redrawn.
        List<UserListNew.RecommendPersonAndFrom> itemList = addFriendsDetialsAdapter.mList;
        for (int i = 0; i < itemList.size(); i++) {
            UserListNew.RecommendPersonAndFrom item = itemList.get(i);
            List<UserListNew.RecommendPerson> recommendPersonList = item.interestUserList;
            for (int j = 0; j < recommendPersonList.size(); j++) {
                UserListNew.RecommendPerson recommendPerson = recommendPersonList.get(j);
                if (recommendPerson._userId.equals(userId)) {
                    recommendPerson.followed = 0;
                }
            }
        }
        addFriendsDetialsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; it is stored here before onCreate
        // builds the presenter with it.
        activity = (Activity) context;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The login control records an analytics event and opens the login screen.
            case R.id.mark_list_item_login_fl: {
                Map<String, String> map = new HashMap<>();
                map.put("loginPage", "关注页登录按钮");
                MobclickAgent.onEvent(getActivity(), "0051", map);
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            }
            case R.id.rl_up: {
                // Shows the spinner at once, then after one second posts ShowFollowMonmentPage on
                // the data bus; FollowMomentsFragment handles it by replacing this page with the
                // follow list.
                select_ok_loading_pr.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.ShowFollowMonmentPage());
                    }
                }, 1000);
                break;
            }
        }
    }
}
