/*
 * Shows the users the current user follows and opens their pages. onCreate registers on the data
 * bus and gets the follow REST source. onCreateView binds the views and calls initView, which
 * attaches the adapter and requests the followed-user list. The reply arrives as a bus event. An
 * empty list swaps the list for the no-data layout; otherwise the adapter's list is refilled and
 * each user is marked followed. Row clicks open either a plain home page or a category page.
 * Follow and unfollow clicks go through dealFollowed to a popup activity, and an unfollow event
 * later clears the matching row's flag.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageCategoryActivity;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.adapters.FollowUserListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OtherUserListDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class FollowUserListFragment extends BaseFragment{
    public FollowUserListAdapter followUserListAdapter;

    RecyclerView activity_follow_user_list_rv;
    RelativeLayout activity_follow_user_list_no_data;
    LottieAnimationView animation_view;


    private FollowRestSource followRestSource;

    public Activity context;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds the most recent user followed through onFllowed.
     */
    private OtherUserDTO followUserDTO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getDataBusInstance().register(this);
        context = getActivity();
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public static FollowUserListFragment newInstance() {
        return new FollowUserListFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_user_list, null);
        ButterKnife.bind(this, view);
        // initView needs the bound views, so it must come after ButterKnife.bind.
        initView();
        return view;
    }

    public void initView() {
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The adapter is built with the listener field, which is already set because field
        // initializers run when the fragment is constructed.
        followUserListAdapter = new FollowUserListAdapter(context, onItemClickListener);
        activity_follow_user_list_rv.setLayoutManager(mLayoutManager);
        activity_follow_user_list_rv.setAdapter(followUserListAdapter);

        // The result comes back through the bus to followUserListResponse.
        followRestSource.followUserList();
    }

    @Subscribe
    public void followUserListResponse(FollowRestResponse.FollowUserListResponse followUserListResponse) {
        int code = followUserListResponse.code;
        final OtherUserListDTO data = followUserListResponse.data;
        // Codes other than 200 are ignored, which leaves the loading animation running.
        if (code == HttpURLConnection.HTTP_OK) {
            // With zero users, the list is hidden and the no-data layout is shown in its place.
            if (followUserListResponse.data.freeList.size()== 0) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                        activity_follow_user_list_rv.setVisibility(View.GONE);
                        activity_follow_user_list_no_data.setVisibility(View.VISIBLE);
                    }
                });

            } else {
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same list object.
                followUserListAdapter.getFreeUserList().clear();
                followUserListAdapter.getFreeUserList().addAll(data.freeList);

                // Every returned user is one being followed, so each gets followed = 1.
                for (OtherUserDTO followUserItem : followUserListAdapter.getFreeUserList()) {
                    followUserItem.followed = 1;
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                        followUserListAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }


    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse interestUserFollowResponse) {
        // The first user whose userId equals the event's userId gets followed = 0 and only that
        // row is redrawn; if no user matches, nothing changes.
        List<OtherUserDTO> tempList = followUserListAdapter.getFreeUserList();
        for (int i=0; i<tempList.size(); i++){
            OtherUserDTO item = tempList.get(i);
            if( item.userId != null && item.userId.equals(interestUserFollowResponse.userId) ){
                item.followed = 0;
                followUserListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    OthersListBaseActivity.OnItemClickListener onItemClickListener = new OthersListBaseActivity.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            try {
                OtherUserDTO itemData = followUserListAdapter.getItem(position);
                // users without categories open their plain home page
                if (itemData.categories == null || itemData.categories.isEmpty() ){
                    Intent intent = new Intent(context, OthersHomePageActivity.class);
                    intent.putExtra("_userId", followUserListAdapter.getItem(position).userId);
                    intent.putExtra("fromPage", FollowUserListFragment.class.getSimpleName());
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OthersHomePageCategoryActivity.class);
                    intent.putExtra("otherUserId", itemData.userId);
                    intent.putExtra("onlyGood", itemData.isHaowu);

                    // Only the first category is passed on, copied into a new CategoryDTO holding
                    // its id and name.
                    OtherUserDTO.CategoryInfo categoryInfo = itemData.categories.get(0);
                    CategoryDTO categoryDTO = new CategoryDTO();
                    categoryDTO.id = categoryInfo.categoryId;
                    categoryDTO.name = categoryInfo.categoryName;
                    intent.putExtra("category", categoryDTO);

                    intent.putExtra("bookmarkCount", itemData.bookmarkCount);
                    intent.putExtra("headPic", itemData.headPic);
                    intent.putExtra("nickname", itemData.nickname);
                    intent.putExtra("fromPage", FollowUserListFragment.class.getSimpleName());
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFllowed(View v, int position) {

            followUserDTO = followUserListAdapter.getItem(position);
            // The row is marked followed locally before the popup opens.
            followUserDTO.followed = 1;
            dealFollowed(followUserDTO, (short) 1);
            followUserListAdapter.notifyItemChanged(position);

        }

        @Override
        public void onUnFollowed(View v, int position) {

            final OtherUserDTO itemData = followUserListAdapter.getItem(position);
            // The flag is not cleared here; that happens when the InterestUserFollowResponse event
            // arrives.
            dealFollowed(itemData, (short) 0);

        }
    };


    /**
     * Opens UserFollowedPopActivity for a user, with followed set to 1 for a follow and 0 for an
     * unfollow.
     */
    protected void dealFollowed(OtherUserDTO item, short followed) {
        try {
            Intent intent = new Intent(context, UserFollowedPopActivity.class);

            // _userId is preferred; userId is used only when _userId is null.
            intent.putExtra("_userId",  item._userId == null ? item.userId : item._userId);
            intent.putExtra("followed", followed);
            if (item.categories == null || item.categories.size() == 0) {
                intent.putExtra("followedName", item.nickname);
                intent.putExtra("followCode", 1);//没分类时，关注代码1
            } else {
                    intent.putExtra("followCode", 3);//关注代码3 标签用户
                    // followedName and categoryId both come from CategoryUtil.getCategories with
                    // separator ",", differing only in the boolean flag passed.
                    intent.putExtra("followedName", CategoryUtil.getCategories(item.categories, true, ","));
                    intent.putExtra("categoryId", CategoryUtil.getCategories(item.categories, false, ","));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
