/*
 * Shows a scrolling feed of day marks in a swipe-refresh list with a two-tab switch, fetching
 * pages through a presenter and rendering them with one adapter. Tab changes, pull-to-refresh,
 * retry and the tab-refresh bus event all go through listDataForPosition, which sets the
 * presenter's list type to 1 or 8 and requests the first page. The presenter answers through view
 * callbacks such as refreshMarkListFromServer, netWorkError and stopRefreshing, and a Handler
 * turns those into delayed UI work. Many Otto subscriptions patch single items of the adapter's
 * list in place (likes, collects, follows, privacy, deletions) and notify the adapter for those
 * positions. Scrolling also drives load-more, a once-only floating circle bar and a once-only tip
 * bubble.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.FollowMomentsListNewPresenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.CircleBarViewManager;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SegmentTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.dialog.NoFollowUserDialog;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ShowMainTipDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FollowMomentsListNewFragment
        extends BaseFragment implements FollowMomentsView, PublicMarkListStaggeredAdapter.OnPageScrollListener, PublicMarkListStaggeredAdapter.TabSelectListener {
    LinearLayout fragment_follow_moments_list_item_ll_top;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private FollowMomentsListNewPresenter followMomentsPresenter;
    private Activity activity;
    DynamicItemClickListener dynamicItemClickListener;
    /**
     * Set when a lazy-load event arrives before the views are bound. initView then calls lazyLoad
     * itself once binding is done, so the first load is not lost.
     */
    private boolean doLazyLoad = false;
    /**
     * Guards load-more. It is cleared as soon as a page request starts and set again only when
     * refreshMarkListFromServer delivers a page, so the scroll listener and the list's own
     * load-more callback cannot both start a request for the same page.
     */
    private boolean canLoadMore = false;

    /**
     * Handler message codes; each case in the handler's switch matches one of these values.
     */
    private static final int stop_refresh = 0X01;

    private static final int net_error = 0X03;

    private static final int refresh_item = 0X06;

    private static final int upload_record = 0X07;

    /**
     * List type from the arguments, kept for the fragment's whole life. The presenter's copy is
     * switched between 1 and 8 by listDataForPosition, but the event filters below compare against
     * this field.
     */
    private int dynamicListType;
    private PageManager pageManager;
    private String _userId;
    public Gson gson = JsonUtil.getGSON();
    private boolean isFollow;
    /**
     * Makes the first-page load in lazyLoadFollowMoments happen once. Later lazy-load events only
     * flush pending impression stats and restart the page-view timing.
     */
    private boolean hasLoadInitData;
    SegmentTabLayout follow_moments_dynamic_tab;
    TextView follow_moments_dynamic_tab_left_tv;
    ImageView follow_moments_dynamic_tab_left_lock_iv;
    HandAnimationView handAnimationView;
    /**
     * Selected tab, 0 or 1. It is copied into the presenter each time it changes.
     */
    private int currentPosition;
    SwipeRefreshLayout fragment_follow_moments_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_follow_moments_list_rv;
    LinearLayout net_error_ll;
    private User user;
    /**
     * Set when an impression upload was skipped because the page was not showing.
     * lazyLoadFollowMoments performs the upload on the next visit and clears the flag.
     */
    private boolean upLoadMarks;
    /**
     * Becomes true with the first delivered page and is never reset here. The circle bar, its show
     * and hide events and touch handling only act after it.
     */
    private boolean haveViewData;
    private static final int lazy_load = 0x05;
    FrameLayout mExpressContainer;
    private int screenWidth;
    private int screenHeight;
    TextView no_follow_tv;
    /**
     * Running sum of vertical scroll deltas in pixels. It drops when scrolling back up, so it
     * holds the net offset, and it is not reset on refresh or tab change.
     */
    private int scrollHeight;
    private CircleBarViewManager viewManager;
    /**
     * One-shot latch for the 2.5-screen check in showBottomGoodTip. It is set even when that check
     * ends up posting no tip.
     */
    private boolean firstToHeight = false;
    LinearLayout meidou_left_ll;
    TextView meidou_left_tv;
    FrameLayout show_bar_fl;
    /**
     * Set on the first circle-bar creation during scroll. circleBarResponse only recreates the bar
     * after this is true.
     */
    private boolean hasCircleBarView;
    /**
     * True while the side banner animation runs, so a second ClickFollowTimeViewResponse cannot
     * start an overlapping one.
     */
    private boolean isHuangTiaoShow;
    /**
     * Set once a tip event has been posted; after that showBottomGoodTip returns immediately.
     */
    private boolean showHaoWenTip;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        // Arguments are read before super.onCreate. getArguments must be non-null and carry
        // "_userId", "dynamicListType" and "isFollow". The presenter is built and started here,
        // before any view exists.
        user = ZalteriaApplication.getUser_2();
        _userId = getArguments().getString("_userId");
        dynamicListType = getArguments().getInt("dynamicListType");
        isFollow = getArguments().getBoolean("isFollow");
        super.onCreate(savedInstanceBundle);
        activity = getActivity();
        followMomentsPresenter = new FollowMomentsListNewPresenter(activity, this, dynamicListType, _userId);
        followMomentsPresenter.start();
        // Registration on both buses lets @Subscribe methods here receive events posted on either.
        // onDestroy undoes both registrations.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        viewManager = new CircleBarViewManager(activity);
        viewManager.getCircleBarConfig(getSimpleName());
        // Index 0 is read as the width and index 1 as the height. They feed the 2.5-screen tip
        // threshold and the banner's slide-in offset.
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(activity);
        screenHeight = widthAndHeight[1];
        screenWidth = widthAndHeight[0];
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on the UI bus, which this fragment is itself registered on, so
        // invisibleFollowMonments below receives it and cancels the delayed page-view stat. Other
        // subscribers receive it as well.
        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.InvisibleFollowMonments());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a popped name containing "MainActivity" sends the hide event, and only while this
        // feed is the visible tab and already has data. The event reaches circleBarResponse here,
        // which pauses a running bar.
        String activityName = ProcessMonitor.popActivity();
        if (isShowing() && haveViewData) {
            if (!TextUtils.isEmpty(activityName) && activityName.contains("MainActivity")) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(false));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String activityName = ProcessMonitor.popActivity();
        // Starts the delayed page-view stat that onPause cancels through the
        // InvisibleFollowMonments event.
        sendPageViewStatDelay();
        if (isShowing() && haveViewData) {
            if (!TextUtils.isEmpty(activityName) && activityName.contains("MainActivity")) {
                // The show event reaches circleBarResponse, which recreates the bar only if it had
                // been created before and is not showing now.
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(true));
            }
        }
    }

    public static boolean isShowing() {
        // True only when both the main tab index and the recommend tab's page index are 0. Both
        // are static fields read at call time, so the answer changes as the user switches tabs.
        return MainActivity.currentTab == 0 && RecommendTabFragment.currentPage == 0;
    }

    @Override
    public void onDestroy() {
        followMomentsPresenter.stop();
        // Bus registrations from onCreate are removed here, so later posts no longer reach this
        // fragment.
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_moments_list, container, false);
        // Binding must come before initView, because initView uses the bound fields right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // All setup runs inside one try. An exception part way through leaves the remaining steps
        // undone and is only printed, so later code can meet an adapter or listener that was never
        // set.
        try {
            viewManager.setShowBarFrameLayout(show_bar_fl);
            // Keeps up to 15 off-screen item views ready for reuse without rebinding.
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);
            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            fragment_follow_moments_list_rv.setParentPage(getClass());
            fragment_follow_moments_list_rv.setPageParams(pageParams);
            // The item click listener is created before the adapter exists and only receives it
            // through setAdapter further down. Both listeners get the same presenter this fragment
            // uses.
            dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(), "FollowMomentsListNewFragment", followMomentsPresenter, dynamicListType);
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, dynamicItemClickListener, 14, dynamicListType, _userId);
            PublicMarkListItemClickListener markListItemClickListener = new PublicMarkListItemClickListener(getActivity(), followMomentsPresenter, mRecyclerViewAdapter, 49);
            markListItemClickListener.pageName = getClass().getSimpleName();
            markListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(markListItemClickListener);
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            // The fragment registers itself for the adapter's tab-select and page-scroll
            // callbacks; pageScroll below is the page-scroll one.
            mRecyclerViewAdapter.setTabSelectListener(this);
            mRecyclerViewAdapter.setPageScrollListener(this);
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);
            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_follow_moments_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_follow_moments_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_follow_moments_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh clears the new-follow badge and marks the next result as a
                    // top refresh, so refreshMarkListFromServer replaces the list instead of
                    // appending to it.
                    updateFollowMomentsNormalTip();
                    //顶部刷新
                    followMomentsPresenter.isTopRefresh = true;
                    listDataForPosition(currentPosition);
                }
            });
            fragment_follow_moments_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            // One PageManager is shared by the presenter and the adapter. loadMoreData asks this
            // same instance whether more pages exist.
            pageManager = new PageManager();
            followMomentsPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_follow_moments_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The scroll distance is accumulated for the circle-bar distance rule and the
                    // 2.5-screen tip check.
                    scrollHeight += dy;
                    //总的itemCount
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Exact equality: with 20 items the call happens only when the last visible
                    // position is exactly 13. A fling that jumps past 13 in one callback skips it,
                    // leaving the list's LoadMoreListener as the other trigger; canLoadMore keeps
                    // the two from overlapping.
                    if (lastVisibleItem == totalItemCount - 7) {
                        loadMoreData();
                    }
                    // The circle bar is created at most once per fragment, and only after data has
                    // arrived and the user is logged in.
                    if (haveViewData && viewManager != null && ZalteriaApplication.checkLogin()) {
                        SignItemDTO storyMovieRewardDTO = viewManager.getStoryMovieRewardDTO();
                        if (storyMovieRewardDTO != null) {
                            // Three modes are checked in order. With fireCellCount 5, the bar
                            // appears on the first scroll where the last visible position is 5 or
                            // more. With fireCellCount 0 and fireDistance 3000, it appears once
                            // scrollHeight reaches 3000 px. With both 0, it appears on the first
                            // scroll callback.
                            if (storyMovieRewardDTO.fireCellCount > 0) {
                                if (lastVisibleItem >= storyMovieRewardDTO.fireCellCount && !hasCircleBarView) {
                                    hasCircleBarView = true;
                                    viewManager.createCircleBar(mExpressContainer);
                                }
                            } else {
                                if (storyMovieRewardDTO.fireDistance > 0) {
                                    if (scrollHeight >= storyMovieRewardDTO.fireDistance && !hasCircleBarView) {
                                        hasCircleBarView = true;
                                        viewManager.createCircleBar(mExpressContainer);
                                    }
                                } else {
                                    if (!hasCircleBarView) {
                                        hasCircleBarView = true;
                                        viewManager.createCircleBar(mExpressContainer);
                                    }
                                }
                            }
                        }
                    }
                    // Called on every scroll callback; its own latches make it return at once
                    // after the first trigger.
                    showBottomGoodTip();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // Runs a lazy load that arrived before the views were bound.
            if (doLazyLoad) {
                lazyLoad();
            }

            // The tab strip gets two labels; position 0 is the first label and position 1 the
            // second.
            follow_moments_dynamic_tab.setSelectFollowTab(false);
            follow_moments_dynamic_tab.setFollow(true);
            follow_moments_dynamic_tab.setTabData(new String[]{"热门", "我的"});
            follow_moments_dynamic_tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Position 1 needs a logged-in user who follows someone. Otherwise the method
                    // returns early, and currentPosition, the list and setCurrentTab are left
                    // untouched.
                    if (position == 1) {
                        if (!ZalteriaApplication.checkLogin()) {
                            startActivity(new Intent(activity, UserLoginActivity.class));
                            return;
                        }

                        if (!ZalteriaApplication.checkFollow()) {
                            showNoFollowDialog();
                            return;
                        }
                        follow_moments_dynamic_tab_left_tv.setText("我的关注");
                        setLockImageVisible();
                    }else {
                        follow_moments_dynamic_tab_left_tv.setText("热门关注");
                        // Position 0 hides the lock icon that setLockImageVisible shows for
                        // position 1.
                        follow_moments_dynamic_tab_left_lock_iv.setVisibility(View.GONE);
                    }
                    follow_moments_dynamic_tab.setCurrentTab(position);
                    // setCurrentTab runs before tabSelectTop, which empties the list and loads the
                    // chosen tab.
                    tabSelectTop(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第一次滑动超过2.5屏后，根据本地记录弹出提示气泡
     */
    private void showBottomGoodTip() {
        // The check fires at most once: the first time scrollHeight passes 2.5 screens, for
        // example 4800 px on a 1920 px high screen. After that firstToHeight stays true even if no
        // tip was posted.
        if (!showHaoWenTip) {
            boolean isShengQian = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show");
            //第一次滑动超过2.5屏时弹出
            if (!firstToHeight && scrollHeight > screenHeight * 2.5) {
                firstToHeight = true;
                String showPrompt = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count");
                // The type token makes Gson build ShowMainTipDTO elements, which the cast below
                // relies on. A malformed stored string makes fromJson throw, and nothing in this
                // method catches it.
                Type type = new TypeToken<Collection<ShowMainTipDTO>>() {
                }.getType();
                List showMainTipDTOList = new ArrayList();
                if (!TextUtils.isEmpty(showPrompt)) {
                    showMainTipDTOList = gson.fromJson(showPrompt, type);
                    if (showMainTipDTOList != null && !showMainTipDTOList.isEmpty()) {
                        List tempShowMainTipList = new ArrayList();
                        // Each stored entry posts one event. If MainActivity.isClickHaoWen is set,
                        // an entry without isFuLi gets ShowHaoWenTipResponse(false, false) and is
                        // marked isFuLi. Failing that, the isShengQian preference posts (true,
                        // entry.isClickShengQian). Failing that, an entry with isClickShengQian
                        // but not isFuLi gets (false, false). All other cases post
                        // TimeIsStartResponse on the UI bus.
                        for (int i = 0; i < showMainTipDTOList.size(); i++) {
                            ShowMainTipDTO showMainTipDTO = (ShowMainTipDTO) showMainTipDTOList.get(i);
                            if (MainActivity.isClickHaoWen) {
                                if (!showMainTipDTO.isFuLi) {
                                    showHaoWenTip = true;
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                    showMainTipDTO.isFuLi = true;
                                } else {
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                                }
                            } else if (isShengQian) {
                                showHaoWenTip = true;
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, showMainTipDTO.isClickShengQian));
                            } else if (showMainTipDTO.isClickShengQian && !showMainTipDTO.isFuLi) {
                                showHaoWenTip = true;
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                showMainTipDTO.isFuLi = true;
                            } else {
                                BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                            }
                            tempShowMainTipList.add(showMainTipDTO);
                        }
                        // Entries, with their updated isFuLi flags, are written back in the same
                        // order, so the next run sees which tips were already shown.
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", "");
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(tempShowMainTipList));
                    }
                } else {
                    // When nothing is stored yet, one fresh entry is decided and saved without the
                    // per-entry flag checks.
                    List tempShowMainTipList = new ArrayList();
                    ShowMainTipDTO showMainTipDTO = new ShowMainTipDTO();
                    if (MainActivity.isClickHaoWen) {
                        showHaoWenTip = true;
                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                        showMainTipDTO.isFuLi = true;
                    } else if (isShengQian) {
                        showHaoWenTip = true;
                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, false));
                    } else {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                    }
                    tempShowMainTipList.add(showMainTipDTO);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(tempShowMainTipList));
                }
            }
        }

    }

    /**
     * tab切换后清空列表并重新加载
     */
    public void tabSelectTop(int position) {
        try {
            // The old tab's items are cleared first so they do not mix with the new tab's results.
            // isTopRefresh is not set here, so the new page is appended to the emptied list.
            mRecyclerViewAdapter.markList.clear();
            mRecyclerViewAdapter.notifyDataSetChanged();
            BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        no_follow_tv.setVisibility(View.GONE);
        currentPosition = position;
        // The presenter keeps its own copy of the tab position, which is set here together with
        // the fragment's.
        followMomentsPresenter.currentPosition = currentPosition;
        listDataForPosition(currentPosition);
    }

    public void onClick(View v) {
        // Retry hides the error panel, posts AnimationViewShow(true) and reloads the current tab.
        // If that load fails, netWorkError brings the panel back.
        if (v.getId() == R.id.net_error_retry_tv) {
            net_error_ll.setVisibility(View.GONE);
            BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(true));
            listDataForPosition(currentPosition);
        }
    }

    @Override
    public void lazyLoad() {
        // Takes the same path as a bus-delivered lazy-load event; the event argument is never
        // read.
        lazyLoadFollowMoments(null);
    }

    private void loadMoreData() {
        // Returns early while a page request is outstanding. When hasMore is false, canLoadMore
        // still becomes false and stays false until another page is delivered.
        if (!canLoadMore) {
            return;
        }
        canLoadMore = false;
        if (pageManager.hasMore()) {
            // Load-more uses the arguments (true, 0), while first-page loads in
            // listDataForPosition use (false, 1).
            followMomentsPresenter.getLatestFollowMomentsMarkList(true, 0);
        }
    }

    @Subscribe
    public void lazyLoadFollowMoments(FollowMomentsViewResponse.LazyLoadFollowMonments lazyLoadFollowMonments) {
        try {
            // Views are not ready yet, so the load is deferred and initView calls lazyLoad once
            // binding is done.
            if (fragment_follow_moments_list_rv == null || mRecyclerViewAdapter == null) {
                doLazyLoad = true;
            } else {
                doLazyLoad = false;
                if (!hasLoadInitData) {
                    hasLoadInitData = true;
                    updateFollowMomentsNormalTip();
                    // A user whose followListType is 1 opens on tab 1 without the login and follow
                    // checks that the tab listener applies.
                    if (user != null && user.getFollowListType() != null && user.getFollowListType() == 1) {
                        currentPosition = 1;
                        followMomentsPresenter.currentPosition = currentPosition;
                        follow_moments_dynamic_tab.setCurrentTab(currentPosition);
                        follow_moments_dynamic_tab_left_tv.setText("我的关注");
                        setLockImageVisible();
                    }
                    listDataForPosition(currentPosition);
                }
                // Performs an impression upload that upload_record skipped while the page was
                // hidden.
                if (upLoadMarks) {
                    upLoadMarks = false;
                    fragment_follow_moments_list_rv.uploadImpressionStats();
                }
                sendPageViewStatDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void invisibleFollowMonments(FollowMomentsViewResponse.InvisibleFollowMonments invisibleFollowMonments) {
        removePageViewStatDelay();
    }

    @Override
    public boolean isOnShowing() {
        // Type 2 depends only on the visibility hint. Other types also need GoodTabFragment on
        // page 0 and the main pager on the recommend page. The upload_record message uses this
        // result.
        if (dynamicListType == 2) {
            return getUserVisibleHint();
        } else {
            return GoodTabFragment.currentPage == 0 && getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.RECOMMEND_PAGE;
        }
    }

    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshGoodResponse refreshGoodResponse) {
        // Only the visible fragment reacts. It scrolls to the top and sets isTopRefresh before
        // reloading, so the new page replaces the list.
        if (getUserVisibleHint()) {
            updateFollowMomentsNormalTip();
            //滚动到首部
            if (mLayoutManager != null)
                mLayoutManager.scrollToPosition(0);

            //顶部刷新
            followMomentsPresenter.isTopRefresh = true;
            listDataForPosition(currentPosition);
        }
    }

    private void updateFollowMomentsNormalTip() {
        // Only acts when hosted by MainActivity. It clears the "new_follow_update" flag after
        // telling the activity, so the badge is updated once per time the flag is set.
        if (activity instanceof MainActivity) {
            boolean newFollowUpdate = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update");
            if (newFollowUpdate) {
                ((MainActivity) activity).updateFollowMomentsNormalTip(false);
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update", false);
            }
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Presenter callbacks may arrive off the UI thread, so the work is posted to the
        // activity's UI thread. Without an activity the result is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).hideTabProgressBar(0);

                    // Rebuilds the adapter setup if a page arrives before initView has created it.
                    if (mRecyclerViewAdapter == null) {
                        initView();
                    }
                    net_error_ll.setVisibility(View.GONE);
                    fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);
                    BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(false));
                    // A top refresh stores markDTOList itself as the adapter's list, so the
                    // adapter holds the caller's list object. Otherwise the page is appended, and
                    // notifyFinish is given the number of new items, for example 20 after a full
                    // page. A null list throws and is caught below.
                    if (followMomentsPresenter.isTopRefresh) {
                        followMomentsPresenter.isTopRefresh = false;
                        mRecyclerViewAdapter.markList = markDTOList;
                        fragment_follow_moments_list_rv.notifyFinish();
                    } else {
                        mRecyclerViewAdapter.markList.addAll(markDTOList);
                        fragment_follow_moments_list_rv.notifyFinish(false, markDTOList.size());
                    }
                    // Re-enables load-more and marks that data is present, which the circle-bar
                    // and touch logic wait for.
                    canLoadMore = true;
                    haveViewData = true;
                    // The spinner stops 100 ms later, and the impression upload runs after 800 ms,
                    // once the new rows have been laid out.
                    handler.sendEmptyMessageDelayed(stop_refresh, 100);
                    handler.sendEmptyMessageDelayed(upload_record, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void stopRefreshing() {
        // The spinner stays visible 1500 ms before the stop message clears it.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        // Sent without delay so the error panel replaces the list right away.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateMark(int commentCount, String id, String fromClassName) {
        // The first item whose id equals the given id gets commentCnt set to 1 and a refresh_item
        // message carrying its index. A null id throws and is caught. The dialog depends only on
        // fromClassName, whether or not an item matched.
        try {
            List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
            for (int i = 0; i < markList.size(); i++) {
                DayMarkDTO dayMarkDTO = markList.get(i);
                if (id.equals(dayMarkDTO.id)) {
                    dayMarkDTO.commentCnt = 1;
                    Message msg = handler.obtainMessage(refresh_item);
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    break;
                }
            }
            if ("FollowMomentsListNewFragment".equals(fromClassName)) {
                PopShowUtil.showCommentDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        if (response != null && response.data != null &&
                !TextUtils.isEmpty(response.data.picSrc) && response.data.fromActivity == 4) {
            dynamicItemClickListener.commentPic = response.data.picSrc;
        }
    }

    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment. Every case touches bound views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    // stop_refresh clears the spinner only if it is running and hides the tab
                    // progress bar when hosted by MainActivity.
                    if (fragment_follow_moments_list_sf.isRefreshing()) {
                        fragment_follow_moments_list_sf.setRefreshing(false);
                    }
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).hideTabProgressBar(0);
                    break;
                case net_error:
                    if (fragment_follow_moments_list_sf.isRefreshing()) {
                        fragment_follow_moments_list_sf.setRefreshing(false);
                    }
                    // net_error hides the list, turns off the loading animation through the bus
                    // and shows the retry panel.
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(false));
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case refresh_item:
                    // arg1 holds the adapter position set by updateMark.
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
                case upload_record:
                    // A hidden page sets upLoadMarks instead of uploading, and
                    // lazyLoadFollowMoments uploads on the next visit.
                    if (isOnShowing()) {
                        fragment_follow_moments_list_rv.uploadImpressionStats();
                        upLoadMarks = false;
                    } else {
                        upLoadMarks = true;
                    }
                    break;
            }
            // The switch has no default, so other message codes only reach the base Handler.
            super.handleMessage(msg);
        }
    };

    @Override
    public void hideAd() {
        // Redraws the whole list on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateFollowMode(final int position, final List<FollowKolDTO> followKolDTOS) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // position must be a valid index in the adapter's list; there is no catch in this
                // runnable.
                ToastFactory.showNormalToast("已关注全部");
                List<DayMarkDTO> dayMarkDTOS = mRecyclerViewAdapter.getMarkList();
                DayMarkDTO dayMarkDTO = dayMarkDTOS.get(position);
                List<FollowKolDTO> listFollowKol = dayMarkDTO.listFollowKol;
                if (listFollowKol != null) {
                    for (int i = 0; i < listFollowKol.size(); i++) {
                        FollowKolDTO followKolDTO = listFollowKol.get(i);
                        // Every recommended user in the item is first marked followed and the row
                        // is redrawn.
                        followKolDTO.followed = 1;
                    }
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
                if (listFollowKol != null) {
                    // The same list is then emptied and refilled from followKolDTOS. If that is
                    // null or empty, the item ends with no entries and is still redrawn.
                    listFollowKol.clear();
                }
                if (listFollowKol != null && followKolDTOS != null && !followKolDTOS.isEmpty()) {
                    listFollowKol.addAll(followKolDTOS);
                    mRecyclerViewAdapter.notifyItemChanged(position);
                } else {
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOs, String userId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<DayMarkDTO> dayMarkDTOS = mRecyclerViewAdapter.getMarkList();
                for (int j = 0; j < dayMarkDTOS.size(); j++) {
                    // Only the first item with template 701 is examined. The break at the end
                    // stops the scan after that item, whether or not the user was found in it.
                    // listFollowKol must be non-null for such items.
                    if (dayMarkDTOS.get(j).template != null && dayMarkDTOS.get(j).template == 701) {
                        List<FollowKolDTO> listFollowKol = dayMarkDTOS.get(j).listFollowKol;
                        for (int i = 0; i < listFollowKol.size(); i++) {
                            if (listFollowKol.get(i).userId.equals(userId)) {
                                FollowKolDTO followKolDTO = listFollowKol.get(i);
                                followKolDTO.followed = 1;
                                mRecyclerViewAdapter.notifyItemChanged(j);
                                //替换
                                if (followKolDTOs != null && !followKolDTOs.isEmpty()) {
                                    FollowKolDTO newKolDTO = followKolDTOs.get(0);
                                    followKolDTO.userId = newKolDTO.userId;
                                    followKolDTO.nickname = newKolDTO.nickname;
                                    followKolDTO.headPic = newKolDTO.headPic;
                                    followKolDTO.goodsImageList = newKolDTO.goodsImageList;
                                    followKolDTO.followed = 0;
                                    mRecyclerViewAdapter.notifyItemChanged(j);
                                } else {
                                    listFollowKol.remove(followKolDTO);
                                    if (listFollowKol.size() == 0) {
                                        dayMarkDTOS.remove(j);
                                        mRecyclerViewAdapter.notifyItemRemoved(j);
                                    } else {
                                        mRecyclerViewAdapter.notifyItemChanged(j);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse collectFollowResponse) {
        // Acts only when the event's type equals this fragment's dynamicListType and both are 1 or
        // both are 8; type 2 fragments ignore it.
        if ((collectFollowResponse.dynamicListType == 8 && dynamicListType == 8) || (collectFollowResponse.dynamicListType == 1 && dynamicListType == 1)) {
            updateMarkCollectState(collectFollowResponse.position);
        }
    }

    private void updateMarkCollectState(int position) {
        // position must be a valid index. collected is set to 1 and collectCnt rises by one, so a
        // count of 4 becomes 5.
        List<DayMarkDTO> dayMarkDTOS = mRecyclerViewAdapter.getMarkList();
        DayMarkDTO dayMarkDTO = dayMarkDTOS.get(position);
        dayMarkDTO.collected = 1;
        dayMarkDTO.collectCnt++;
        mRecyclerViewAdapter.notifyItemChanged(position);
        CollectBottomMiniPicUtils.setPic(dayMarkDTO);
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {
        try {
            // Only one field receives the new text, chosen in this order: article, then goods,
            // then the comment when both publishContent and comment exist.
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (dayMarkDTO.article != null) {
                dayMarkDTO.article.talkContent = showModeAndTalkContentResponse.talkContent;
            } else if (dayMarkDTO.goods != null) {
                dayMarkDTO.goods.talkContent = showModeAndTalkContentResponse.talkContent;
            } else if (dayMarkDTO.publishContent != null && dayMarkDTO.comment != null) {
                dayMarkDTO.comment.content = showModeAndTalkContentResponse.talkContent;
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated, int position) {
        try {
            // Unlike updateTalkContent, every matching part is updated. The value stored on the
            // mark itself is cast to short.
            DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (markDTO.article != null) {
                markDTO.article.privated = privated;
            }
            if (markDTO.goods != null) {
                markDTO.goods.privated = privated;
            }
            if (markDTO.publishContent != null) {
                markDTO.privated = (short) privated;
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void sendCommentPicResponse(SnsRestResponse.SendCommentPicResponse response) {
        if (dynamicItemClickListener != null) {
            // Accepted pairs are list type 1 with fromActivity 4 and list type 2 with fromActivity
            // 5.
            if ((dynamicListType == 1 && response.fromActivity == 4) || (dynamicListType == 2 && response.fromActivity == 5)) {
                dynamicItemClickListener.setCommentPic(response.commentPic);
            }
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(SnsRestResponse.DeleteCommentPicResponse deleteCommentPicResponse) {
        if (dynamicItemClickListener != null) {
            // Clears the pending comment picture regardless of list type.
            dynamicItemClickListener.setCommentPic(null);
        }
    }

    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike like) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(like.position);
            // The id check keeps a stale position from updating a different item after the list
            // has shifted.
            if (dayMarkDTO.id.equals(like.dynamicId)) {
                dayMarkDTO.liked = like.like;
                dayMarkDTO.likeCnt = like.likeNum;
                mRecyclerViewAdapter.notifyItemChanged(like.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteQingdan(int position, String id) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Removal needs a matching publishContent id at that position. An out-of-range
            // position throws and is caught.
            if (dayMarkDTO.publishContent != null && dayMarkDTO.publishContent.id != null) {
                if (dayMarkDTO.publishContent.id.equals(id)) {
                    mRecyclerViewAdapter.notifyItemRemoved(position);
                    mRecyclerViewAdapter.getMarkList().remove(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDync(int position, String markId) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Same guard as deleteQingdan, using the mark's own id instead of publishContent's.
            if (dayMarkDTO != null && dayMarkDTO.id != null) {
                if (dayMarkDTO.id.equals(markId)) {
                    mRecyclerViewAdapter.notifyItemRemoved(position);
                    mRecyclerViewAdapter.getMarkList().remove(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse response) {
        // Only a type 2 fragment reloads, and only for a mark owned by the logged-in user.
        // isTopRefresh is not set, so the fetched page is appended to the current list.
        if (dynamicListType == 2 && ZalteriaApplication.getUserId_2().equals(response.markDTO.userId)) {
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        }
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse response) {
        if (mRecyclerViewAdapter != null && ((response.dynamicListType == 8 && dynamicListType == 8) || (response.dynamicListType == 1 && dynamicListType == 1))) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse response) {
        // The filter uses the fragment's own type, not the presenter's current one. The request
        // runs synchronously on a ThreadManager thread, and the list is touched only back on the
        // UI thread.
        if (dynamicListType == 8) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowedSync(response.userId, (short) 0);
                    if (getUserFollowedResponse.code == HttpURLConnection.HTTP_OK && getUserFollowedResponse.data != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<DayMarkDTO> dayMarkDTOS = mRecyclerViewAdapter.getMarkList();
                                for (int i = 0; i < dayMarkDTOS.size(); i++) {
                                    // Only the first item with followedStrShow equal to 1 is reset
                                    // to followed 0 and redrawn.
                                    if (dayMarkDTOS.get(i).followedStrShow == 1) {
                                        dayMarkDTOS.get(i).followed = 0;
                                        mRecyclerViewAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void followTypeListener(int type) {
        // Re-applies the lock icon for the current followListType.
        setLockImageVisible();
    }

    private void setLockImageVisible() {
        // The icon reflects followListType 1 versus any other value. Each call installs a fresh
        // click listener, replacing the previous one.
        if (user != null && user.getFollowListType() != null && user.getFollowListType() == 1) {
            follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img);
        } else {
            follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img_open);
        }
        follow_moments_dynamic_tab_left_lock_iv.setVisibility(View.VISIBLE);
        follow_moments_dynamic_tab_left_lock_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within DoubleClickUtil's window is ignored.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                UserDTO userDTO = new UserDTO();
                if (user != null && user.getFollowListType() != null) {
                    // Toggles the type: 1 becomes 0, and any other value becomes 1. The local user
                    // object is updated before the server call.
                    userDTO.followListType = (user.getFollowListType() == 1 ? 0 : 1);
                    user.setFollowListType(userDTO.followListType);
                    if (user.getFollowListType() == 1) {
                        follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img);
                        ToastFactory.showNormalToast("默认打开我的关注");
                    } else {
                        follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img_open);
                        ToastFactory.showNormalToast("默认打开推荐关注");
                    }
                    // Only the first item with template 10037 is redrawn.
                    for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(i);
                        if (dayMarkDTO != null && dayMarkDTO.template != null && dayMarkDTO.template == 10037) {
                            mRecyclerViewAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                // alterInfo is called on every accepted tap. When the user or its type is null,
                // the UserDTO is sent with followListType left unset.
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
            }
        });
    }

    @Override
    public void showNoFollowDialog() {
        NoFollowUserDialog noFollowUserDialog = new NoFollowUserDialog(activity);
        noFollowUserDialog.show();
    }


    private void listDataForPosition(int currentPosition) {
        // Position 1 sets the presenter's type to 1 and any other position sets 8. Both then
        // request with (false, 1).
        if (currentPosition == 1) {
            followMomentsPresenter.dynamicListType = 1;
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        } else {
            followMomentsPresenter.dynamicListType = 8;
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        }
    }

    @Subscribe
    public void showHandAnimation(final MainViewResponse.ShowHandAnimationFollowResponse response) {
        try {
            if (handAnimationView != null) {
                // Showing makes the view visible, starts the base animation, and after 3 s flags
                // the list only when animationDTO.className is "FollowMomentsFragment". Hiding
                // just sets the view to GONE.
                if (response.show) {
                    handAnimationView.setVisibility(View.VISIBLE);
                    showHandAnimationBase(handAnimationView, response.animationDTO);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("FollowMomentsFragment".equals(response.animationDTO.className)) {
                                if (fragment_follow_moments_list_rv != null) {
                                    fragment_follow_moments_list_rv.handViewShow = true;
                                    fragment_follow_moments_list_rv.fragmentName = FollowMomentsListNewFragment.this.getClass().getSimpleName();
                                }
                            }
                        }
                    }, 3 * 1000);
                } else {
                    handAnimationView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void showHandAnimationSmallResponse(MainViewResponse.ShowHandAnimationSmallResponse showHandAnimationSmallResponse) {
        // Reacts only to events naming this class.
        if (getClass().getSimpleName().equals(showHandAnimationSmallResponse.fragmentName)) {
            showHandAnimationSmall(handAnimationView, showHandAnimationSmallResponse.isSmall);
        }
    }

    @Subscribe
    public void circleBarResponse(MainViewResponse.CircleBarResponse circleBarResponse) {
        if (viewManager != null && ZalteriaApplication.checkLogin()) {
            // Show recreates the bar only if scrolling created it once and it is not showing now.
            // Hide pauses it only while it is showing.
            if (circleBarResponse.isShow) {
                if (!viewManager.getProgressBarShow() && hasCircleBarView) {
                    viewManager.createCircleBar(mExpressContainer);
                }
            } else {
                if (viewManager.getProgressBarShow()) {
                    viewManager.pause();
                }
            }
        }
    }

    @Subscribe
    public void followMomentsTouchResponse(MainViewResponse.FollowMomentsTouchResponse followMomentsTouchResponse) {
        // The 300 ms delay is followed by a fresh isShowing check, so a tab switched away in that
        // window gets no touch.
        if (haveViewData && viewManager != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        viewManager.touchView();
                    }
                }
            }, 300);
    }

    @Subscribe
    public void followMomentsTouchResponse(MainViewResponse.ClickFollowTimeViewResponse clickFollowTimeViewResponse) {
        // The banner runs only when hidden, not already animating, addressed to this class, with
        // showBall 1 and non-empty text. isHuangTiaoShow blocks repeats until the fade-out
        // finishes.
        if (meidou_left_ll.getVisibility() == View.GONE && !isHuangTiaoShow && "FollowMomentsListNewFragment".equals(clickFollowTimeViewResponse.className)
                && clickFollowTimeViewResponse.showBall == 1) {
            final String huangtiao = clickFollowTimeViewResponse.huangtiao;
            if (!TextUtils.isEmpty(huangtiao)) {
                isHuangTiaoShow = true;
                meidou_left_tv.setText(huangtiao);
                meidou_left_ll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The slide starts one screen width minus 35 dp to the left. For example,
                        // with width 1080 px at density 3 the start is -975 px. It then moves to
                        // 0, overshoots to -15 and settles at 0 over 400 ms.
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(meidou_left_ll, "translationX",
                                -(screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 35)), 0, -15, 0);
                        objectAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The view stays GONE for the first 30% of the slide and becomes
                                // visible from then on.
                                if (animation.getAnimatedFraction() >= 0.3) {
                                    meidou_left_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        objectAnimator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the slide ends, the banner stays 2 s and then fades out
                                // over 400 ms.
                                meidou_left_ll.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(meidou_left_ll, "alpha", 1.0f, 0.0f);
                                        objectAnimator.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Once faded, translationX is run again ending at 0,
                                                // the view is hidden, the flag is cleared and alpha
                                                // is restored to 1, so the next banner starts
                                                // opaque.
                                                ObjectAnimator alpha = ObjectAnimator.ofFloat(meidou_left_ll, "translationX",
                                                        -(screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 35)), 0);
                                                alpha.setDuration(10);
                                                alpha.start();
                                                meidou_left_ll.setVisibility(View.GONE);
                                                isHuangTiaoShow = false;
                                                meidou_left_ll.setAlpha(1);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {

                                            }
                                        });
                                        objectAnimator.setDuration(400);
                                        objectAnimator.start();
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
                        objectAnimator1.setDuration(400);
                        objectAnimator1.start();
                    }
                }, 200);
            }

        }
    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {
    }

    @Override
    public void initMaidianParams() {
    }

    @Override
    public void pageScroll(final RecyclerView recyclerView, final DayMarkDTO itemDTO) {
        // After 500 ms, an item with template 10039 stores its nested list on the main list. The
        // follow-module upload then runs for every item.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemDTO.template == 10039) {
                    fragment_follow_moments_list_rv.template_follow_mokuai_rv = (BaseRecyclerView) recyclerView;
                }
                fragment_follow_moments_list_rv.uploadFollowMoKuai();
            }
        }, 500);
    }
}
