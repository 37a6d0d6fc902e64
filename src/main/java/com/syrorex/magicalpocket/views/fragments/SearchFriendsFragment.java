/*
 * Shows user search results in a paged list. A keyword arrives as a bus event. It is queried at
 * once if the fragment is visible, or held through loadData until lazyLoad runs. getFriendBy
 * either starts a fresh search or fetches the next page, and the data source is asked for results
 * without returning them here. The results come back as another bus event and are applied on the
 * UI thread, where they replace or extend the list shared with the adapter. Follow and unfollow
 * taps open a popup activity and update the row's followed flag locally.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.OthersListBaseActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.adapters.SearchFriendsAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsFragment extends BaseFragment {
    LoadMoreRecyclerView friendsRv;
    TextView empty_source_mark_tv;
    LottieAnimationView animation_view;

    /**
     * Set only by a fresh search, to the current time divided by 1000. Every later load-more query
     * sends the same value, so all pages of one search share one cutoff.
     */
    public long lastUpDate = 0L;
    private String condition;

    PageManager pageManager;
    private SearchFriendsAdapter searchFriendsAdapter;
    /**
     * This same list instance is handed to the adapter, so filling or clearing it here changes
     * what the adapter shows.
     */
    private List<OtherUserDTO> list = new ArrayList<>();
    /**
     * Set when a keyword arrives while the fragment is not visible, and consumed by lazyLoad.
     */
    private boolean loadData=false;
    /**
     * When false, getFriendBy resets to page 1 and the results replace the list; when true, the
     * results are appended. Only a new keyword resets it to false.
     */
    private boolean loadMore=false;

    @Override
    public void lazyLoad() {
        // A null friendsRv means the views are not bound yet. The flag is cleared before querying
        // so that a repeated lazyLoad does not query again.
        if (friendsRv!=null&&loadData){
            loadData=false;
            getFriendBy(condition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage = MarkSearchActivity.class.getSimpleName();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_friends, null);
        // Binding must come first, because every field used in the block below is set here.
        ButterKnife.bind(this, view);
        // Any failure during setup is only logged; the inflated view is still returned.
        try {
            // Registration lets the @Subscribe methods receive events; it is undone in
            // onDestroyView.
            BusProvider.getDataBusInstance().register(this);
            animation_view.setComposition(ZalteriaApplication.composition);
            animation_view.useHardwareAcceleration(true);
            // The recycler's page manager is shared with the adapter and supplies the page number
            // and size to getFriendBy.
            pageManager = friendsRv.getPageManager();
            searchFriendsAdapter = new SearchFriendsAdapter(getActivity(), list);
            searchFriendsAdapter.setPageManager(friendsRv.getPageManager());
            friendsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            friendsRv.setAdapter(searchFriendsAdapter);
            friendsRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Set before querying so that getFriendBy keeps the current page and
                    // getFriends appends the results.
                    loadMore = true;
                    getFriendBy(condition);
                }
            });
            searchFriendsAdapter.setOnSearchAdapterClickListener(new OthersListBaseActivity.OnItemClickListener() {
                @Override
                public void onUnFollowed(View view, int position) {
                    // The popup is opened first, then the row's flag is changed and redrawn right
                    // away, without waiting for any result from the popup.
                    dealFollowed(searchFriendsAdapter.getList().get(position), (short) 0);
                    searchFriendsAdapter.getList().get(position).followed = 0;
                    searchFriendsAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFllowed(View view, int position) {
                    dealFollowed(searchFriendsAdapter.getList().get(position), (short) 1);
                    searchFriendsAdapter.getList().get(position).followed = 1;
                    searchFriendsAdapter.notifyItemChanged(position);
                }

                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), OthersHomePageActivity.class);
                    intent.putExtra("_userId", searchFriendsAdapter.getList().get(position)._userId);
                    intent.putExtra("fromPage", SearchFriendsFragment.class.getSimpleName());
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    protected void dealFollowed(OtherUserDTO otherUser, short followed) {
        try {
            Intent intent = new Intent(getActivity(), UserFollowedPopActivity.class);
            // Falls back to userId when _userId is null, whereas onItemClick passes _userId only.
            intent.putExtra("_userId", otherUser._userId == null ? otherUser.userId : otherUser._userId);
            intent.putExtra("followed", followed);
            intent.putExtra("followedName", otherUser.nickname);
            intent.putExtra("followCode", 1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFriendBy(String condition) {
        // A fresh search starts at page 1 with a new timestamp, and hides the list and the empty
        // text while the loading animation plays.
        if (!loadMore) {
            pageManager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime() / 1000L;
            friendsRv.setVisibility(View.GONE);
            empty_source_mark_tv.setVisibility(View.GONE);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).searchUserList(condition, pageManager.page_num, pageManager.current_page, lastUpDate);
    }

    @Subscribe
    public void getFriends(final UserRestResponse.OtherInfoResponse otherInfoResponse) {
        // The search loading indicator is dismissed even when the response is null.
        BusProvider.getDataBusInstance().post(new MarkViewResponse.ShowOrDismissSearchLoadingResponse(false));
        if (otherInfoResponse != null) {
            // The view changes are posted to the UI thread, since the bus event may be delivered
            // on another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        // The server's flag counts as the last page only when it equals 1.
                        pageManager.isLastPage = otherInfoResponse.data.isLastPage == 1;
                        // For example, a fresh search returning 20 users clears the list and
                        // leaves 20 entries; a following load-more page of 20 brings it to 40.
                        if (otherInfoResponse.data.list != null && otherInfoResponse.data.list.size() > 0) {
                            if (!loadMore) {
                                friendsRv.setVisibility(View.VISIBLE);
                                empty_source_mark_tv.setVisibility(View.GONE);
                                list.clear();
                            }
                            list.addAll(otherInfoResponse.data.list);
                            friendsRv.notifyFinish();
                        } else {
                            // An empty load-more page leaves the list unchanged; only an empty
                            // fresh search shows the empty-result text.
                            if (!loadMore) {
                                friendsRv.setVisibility(View.GONE);
                                empty_source_mark_tv.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        // Any failure, such as a response without data, falls back to the
                        // empty-result state.
                        e.printStackTrace();
                        friendsRv.setVisibility(View.GONE);
                        empty_source_mark_tv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Subscribe
    public void getFriends(final MarkViewResponse.SearchUserResultResponse searchUserResultResponse) {
        // A new keyword always starts a fresh search, so loadMore is reset before any query runs.
        condition=searchUserResultResponse.keyWord;
        loadMore=false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // A visible fragment queries now; a hidden one defers the query to lazyLoad by
                    // setting loadData.
                    if (getUserVisibleHint()) {
                        getFriendBy(condition);
                    } else {
                        loadData=true;
                    }
                }

        });
    }
}
