/*
 * Shows the sources the user follows in a vertical list. The fragment registers on the data bus in
 * onCreate and unregisters in onDestroy, so its @Subscribe handlers receive responses only while
 * it exists. onCreateView inflates and binds the views. onActivityCreated then builds the adapter
 * and asks the follow REST source for the list. That reply arrives as a bus event: every returned
 * source is marked followed, the loading animation is hidden and the adapter's list is replaced. A
 * later unfollow event clears the flag on the matching row only.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.SubscribeManageSourceListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class FollowSourceListFragment extends BaseFragment {
    private Activity activity;
    public SubscribeManageSourceListAdapter subscribeManageSourceListAdapter;

    RecyclerView fragment_subcribe_manage_source_list_rv;
    LottieAnimationView animation_view;

    private LinearLayoutManager manager;

    public static FollowSourceListFragment newInstance() {
        return new FollowSourceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getDataBusInstance().register(this);
        // The activity is captured once here and used later for the adapter, the layout manager
        // and runOnUiThread.
        activity = getActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_source_manage, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs after onCreateView has bound the views, so the RecyclerView field is
        // non-null at this point.
        initView();
    }

    public void initView() {

        subscribeManageSourceListAdapter = new SubscribeManageSourceListAdapter(activity);
        manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        fragment_subcribe_manage_source_list_rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        fragment_subcribe_manage_source_list_rv.setAdapter(subscribeManageSourceListAdapter);

        // The request returns nothing here; its result comes back through the bus to
        // getFollowSiteListResponse.
        DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followSiteList(1, 0);
    }


    @Subscribe
    public void getFollowSiteListResponse(FollowRestResponse.FollowSiteListResponse followSiteListResponse) {
        int code = followSiteListResponse.code;
        // For any code other than 200, or a null list, nothing changes and the loading animation
        // keeps running.
        if (code == HttpURLConnection.HTTP_OK && followSiteListResponse.data != null) {
            // every source in this list is one the user follows
            for (SourceDTO item : followSiteListResponse.data) {
                item.followed = 1;
            }

            final List<SourceDTO> sourceList = followSiteListResponse.data;

            // Otto delivers events on the posting thread, so view and adapter changes are posted
            // to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    subscribeManageSourceListAdapter.setSourceList(sourceList, true);
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse interestUserFollowResponse) {
        // Only the first source whose sourceId equals the event's siteId is updated, and only that
        // row is redrawn. If nothing matches, the list is left unchanged.
        List<SourceDTO> tempList = subscribeManageSourceListAdapter.getSourceList();
        for (int i = 0; i < tempList.size(); i++) {
            SourceDTO item = tempList.get(i);
            if (item.sourceId != null && item.sourceId.equals(interestUserFollowResponse.siteId)) {
                item.followed = 0;
                subscribeManageSourceListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
