/*
 * Shows one tab of a themed goods list: DayTopTagPresenter fetches pages, DayTopTagAdapter keeps
 * them, and a load-more RecyclerView renders them with pull-to-refresh, a loading animation, an
 * error panel and an authorization prompt. Arguments read in onCreate pick the tag, list type,
 * platform and module; type 1 also shows a floating sort bar whose four items set sortType, and
 * every fetch carries tagId, type, sortType and platform. Data arrives through the
 * refresh…FromServer callbacks, which replace the list on a top refresh and append otherwise, then
 * post view updates to the UI thread. The first fetch waits for lazyLoad, which may run before or
 * after the views exist, so doLazyLoad defers it to the end of initView. A Handler sequences
 * delayed UI steps such as impression uploads and error display, and the fragment is registered on
 * the UI bus only between onResume and onPause.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DayTopTagPresenter;
import com.syrorex.magicalpocket.views.activities.ThemeGoodListActivity;
import com.syrorex.magicalpocket.views.adapters.BaseMarkAdapter;
import com.syrorex.magicalpocket.views.adapters.DayTopTagAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.decoration.StaggeredItemDecoration;
import com.syrorex.magicalpocket.views.iviews.DayTopTagView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MaterialGoodListDTO;
import com.zalteria.model.rest.bean.QingdanGoodListDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class ThemeGoodListFragment extends BaseFragment implements DayTopTagView, BaseMarkAdapter.OnPageScrollListener {
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    LCardView day_top_bottom_sort_cardView;
    LinearLayout include_item0;
    LinearLayout include_item1;
    LinearLayout include_item2;
    LinearLayout include_item3;
    NestedScrollView bind_pdd_sv;
    TextView bind_pdd_title_tv;
    TextView dialog_bind_pdd_bag;
    ProgressBar dialog_bind_pdd_progress_bar;

    private int tagId, bangdanId, mokuaiId;
    private int type;
    private String tagName;
    /**
     * Set by the first lazyLoad that finds the views, so later visibility changes do not fetch the
     * first page again; further fetches come from refresh, load-more, sort taps, retry and the
     * baby event.
     */
    private boolean hasLoadInitData;
    public DayTopTagPresenter dayTopTagPresenter;
    public DayTopTagAdapter dayTopTagAdapter;
    public Activity activity;
    /**
     * One instance is shared by the presenter (setManager) and the adapter (setPageManager) and is
     * read by load-more through hasMore, so all three see the same paging state.
     */
    private PageManager pageManager;
    public boolean isFirstTag;
    private String numIid;
    public int platform;
    /**
     * Five selected icons against four unselected ones. Index 4 is used only when the fourth sort
     * item is tapped again to flip direction, so the two arrays line up only for indexes 0 to 3.
     */
    int[] imageViews = {R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image1, R.drawable.day_top_sort_image2, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image4};
    int[] imageViews_n = {R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image1_n, R.drawable.day_top_sort_image2_n, R.drawable.day_top_sort_image3_n};
    String[] sortText = {"默认排序", "大额券", "高额返", "按价格"};
    public int sortType;//排序类型：0-3对应所选排序项，4为再次点击"按价格"后的另一方向
    /**
     * isSelectItem3 records that the fourth item is the current sort. isSelectItem3Have flips on
     * each tap of that item and picks which direction the next tap applies (see updateUI).
     */
    private boolean isSelectItem3;
    private boolean isSelectItem3Have;
    List<LinearLayout> layouts = new ArrayList<>();

    private MyLinearLayoutManager mLayoutManager;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private StaggeredItemDecoration staggeredItemDecoration;

    private View mView = null;
    private boolean doLazyLoad = false;
    private int sexChangeShowNum;
    private boolean upLoadMarks;//不可见时暂不上报曝光，等到lazyLoad时再上报
    /**
     * Requires arguments to be set; any missing key reads as 0, null or false. The presenter is
     * created here, before any view exists, with the fragment as its view callback and the same
     * PageManager that initView later hands to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mokuaiId = getArguments().getInt("mokuaiId");
        bangdanId = getArguments().getInt("bangdanId");
        tagId = getArguments().getInt("tagId");
        tagName = getArguments().getString("tagName");
        isFirstTag = getArguments().getBoolean("isFirstTag");
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
        numIid = getArguments().getString("numIid");
        platform = getArguments().getInt("platform");
        dayTopTagPresenter = new DayTopTagPresenter(ThemeGoodListFragment.this, getActivity(),numIid);
        pageManager = new PageManager();
        dayTopTagPresenter.setManager(pageManager);
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            dayTopTagPresenter.start();
            BusProvider.getUiBusInstance().register(this);
            if (platform == 3) {
                if (bind_pdd_sv != null && bind_pdd_sv.getVisibility() == View.VISIBLE) {
                    dialog_bind_pdd_progress_bar.setVisibility(View.GONE);
                    pullRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            dayTopTagPresenter.stop();
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_theme_good_list, container, false);
        initView();
        return mView;
    }

    /**
     * Runs from onCreateView right after inflation. The adapter gets tagId, tagName, pageParams
     * and the PageManager from this fragment. The layout manager follows the static
     * DayTopTagAdapter.viewMode: 1 gives a two-column staggered grid with spacing decoration, and
     * any other value gives a vertical list.
     */
    public void initView() {
        ButterKnife.bind(this, mView);
        animation_view.useHardwareAcceleration(true);
        // For the first tag the in-page animation stays hidden; the error path and the qingdan
        // data path then post BangdanDismissLoadingResponse on the data bus instead.
        if (isFirstTag) {
            animation_view.setVisibility(View.GONE);
        }
        if (type == 1) {
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
        }
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setParentPage(ThemeGoodListFragment.this.getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        dayTopTagAdapter = new DayTopTagAdapter(getActivity(), 1, type);
        dayTopTagAdapter.tagId = tagId;
        dayTopTagAdapter.tagName = tagName;
        dayTopTagAdapter.setPageManager(pageManager);
        dayTopTagAdapter.pageName = ThemeGoodListFragment.this.getClass().getSimpleName();
        dayTopTagAdapter.pageParams = pageParams;
        dayTopTagAdapter.setPageScrollListener(this);

        mLayoutManager = new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The three spacings are given in dp and converted to pixels for the current screen
        // density before the decoration is built.
        staggeredItemDecoration = new StaggeredItemDecoration(ScreenCalcUtil.dip2px(getContext(), 2.5f), ScreenCalcUtil.dip2px(getContext(), 13f), ScreenCalcUtil.dip2px(getContext(), 7f));
        if (DayTopTagAdapter.viewMode == 1) {
            fragment_discovery_tag_mark_list_rv.setLayoutManager(staggeredLayoutManager);
            fragment_discovery_tag_mark_list_rv.addItemDecoration(staggeredItemDecoration);
        } else {
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        }
        fragment_discovery_tag_mark_list_rv.setAdapter(dayTopTagAdapter);

        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });

        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only type 1 has the sort bar, and it moves only once data is loaded. The ±15 px
                // thresholds ignore small movements: a scroll step of dy = 10 changes nothing, dy
                // = 20 hides the bar and dy = -20 shows it again.
                if (type == 1) {
                    if (dayTopTagAdapter.goodDTOS.size() > 0) {
                        if (dy > 15) {//未超过指定像素就不收回
                            cardViewHidden();
                        }
                        if (dy < -15) {//未超过指定像素就不显示
                            cardViewShow();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page (first argument true) only while the shared
                // PageManager reports more. pullRefresh and lazyLoad pass false for a top refresh.
                if (pageManager.hasMore()) {
                    dayTopTagPresenter.loadTagMarksFromServer(true, tagId, type, sortType,platform);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });

        // If lazyLoad ran before the views existed it only set doLazyLoad, so the deferred first
        // fetch runs here once the list is set up.
        if (doLazyLoad) {
            lazyLoad();
        }

        // The order of these four adds defines the sort index: position i in layouts maps to
        // sortText[i], imageViews[i] and sortType = i. The call to updateUI with item 0 then marks
        // the default sort as selected.
        layouts.add(include_item0);
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        updateUI(R.id.include_item0);
    }

    /**
     * Re-applies the layout manager after viewMode changes, and removes the grid decoration when
     * switching back to the list so its spacing does not carry over. The adapter refresh is posted
     * 10 ms later on the handler instead of running within this call.
     */
    @Subscribe
    public void changeViewMode(MainViewResponse.ChangeThemeGoodViewModeResponse response) {
        if (DayTopTagAdapter.viewMode == 1) {
            fragment_discovery_tag_mark_list_rv.setLayoutManager(staggeredLayoutManager);
            fragment_discovery_tag_mark_list_rv.addItemDecoration(staggeredItemDecoration);
        } else {
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            fragment_discovery_tag_mark_list_rv.removeItemDecoration(staggeredItemDecoration);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayTopTagAdapter.notifyDataSetChanged();
            }
        }, 10);
    }

    /**
     * Fills the page's stat parameters. tagId is reported under materialId for type 1 and under
     * qingdanId for type 2; for any other type it is reported under neither key.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("bangdanId", bangdanId);
        if (type == 1) {
            pageParams.put("materialId", tagId);
        } else if (type == 2) {
            pageParams.put("qingdanId", tagId);
        }
        pageParams.put("mokuaiId", mokuaiId);
    }

    /**
     * Uploads the impressions that upload_record held back while the page was hidden, and runs the
     * first fetch once per fragment through hasLoadInitData. When the recycler view is still null
     * because the views are not created yet, the call is remembered in doLazyLoad and replayed at
     * the end of initView.
     */
    @Override
    public void lazyLoad() {
        if (fragment_discovery_tag_mark_list_rv != null) {
            doLazyLoad = false;
            if(upLoadMarks){
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                dayTopTagPresenter.loadTagMarksFromServer(false, tagId, type, sortType,platform);
            }
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        removePageViewStatDelay();
    }

    /**
     * The spinner is turned on only if it is not already spinning, because a swipe has already
     * turned it on before onRefresh calls here. The fetch is a top refresh (false) using the
     * current sortType, so a sort tap that just changed sortType reloads in the new order. Nothing
     * is fetched while the views are unbound.
     */
    public void pullRefresh() {
        if (fragment_discovery_tag_mark_list_sf != null && !fragment_discovery_tag_mark_list_sf.isRefreshing()) {
            fragment_discovery_tag_mark_list_sf.setRefreshing(true);
        }
        if (fragment_discovery_tag_mark_list_sf != null) {
            dayTopTagPresenter.loadTagMarksFromServer(false, tagId, type, sortType,platform);
            MobclickAgent.onEvent(getActivity(), "0003");
        }
    }

    @Override
    public void refreshForNightModel() {

    }

    /**
     * Message codes for the handler: stop_refresh and net_error come from presenter callbacks
     * (net_error after a 1000 ms delay), and upload_record is queued 800 ms after each page is
     * shown.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the fragment, normally the main thread; this lets presenter callbacks reach the
     * views through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                // The error panel replaces the list by hiding the swipe layout. Retry does not
                // show the layout again; the data callbacks make it visible when a page arrives.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    if (isFirstTag) {
                        BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                // Impressions are uploaded only when the list has items and the fragment is the
                // visible page. Otherwise upLoadMarks is set, so lazyLoad uploads them once the
                // page becomes visible.
                case upload_record:
                    if (dayTopTagAdapter.goodDTOS.size() > 0) {
                        if (getUserVisibleHint()) {
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        } else {
                            upLoadMarks = true;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * On a top refresh the adapter's list becomes the response list object itself, so later pages
     * append into it; otherwise the page is appended to the current list. The list is changed on
     * the calling thread, while view changes go through runOnUiThread. The static
     * bangdanDismissLoading flag is cleared on first use, so the dismiss event is posted once
     * until the flag is set again.
     */
    @Override
    public void refreshBangdanListFromServer(final MaterialGoodListDTO markDTOList) {
        if (dayTopTagPresenter.isTopRefresh) {
            if (ThemeGoodListActivity.bangdanDismissLoading) {
                ThemeGoodListActivity.bangdanDismissLoading = false;
                BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
            }
            dayTopTagAdapter.goodDTOS = markDTOList.list;
        } else {
            dayTopTagAdapter.goodDTOS.addAll(markDTOList.list);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(dayTopTagPresenter.isTopRefresh, markDTOList.list.size());
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    /**
     * Same flow as refreshBangdanListFromServer, but the items sit under goods.list and are
     * mirrored into markList. On a top refresh goodDTOS takes the response list itself, while
     * markList is cleared and refilled as a separate list; later pages are appended to both. Any
     * header row is inserted before either assignment, so it appears in both lists and is counted
     * in the size passed to notifyFinish. Here the dismiss event is posted only for the first tag.
     */
    @Override
    public void refreshQingdanListFromServer(final QingdanGoodListDTO markDTOList) {
        if (dayTopTagPresenter.isTopRefresh) {
            if (isFirstTag) {
                if (mokuaiId == 138 && ZalteriaApplication.checkLogin()) {//仅登录、已是宝妈且未填写宝宝信息时，在列表头部插入模板10007
                    User user = ZalteriaApplication.getUser_2();
                    boolean have_baby = SharedPreferenesUtil.getDefultBoolean(activity, "have_baby");
                    // getIsBaoma can return null, so it is checked before being compared as an
                    // int; the have_baby preference must also be false for the row to be added.
                    if (user != null && user.getIsBaoma() != null && user.getIsBaoma() == 1) {
                        if (!have_baby) {
                            DayMarkDTO markDTO = new DayMarkDTO();
                            markDTO.template = 10007;
                            markDTOList.goods.list.add(0, markDTO);
                        }
                    }
                }
                if (ThemeGoodListActivity.bangdanDismissLoading) {
                    ThemeGoodListActivity.bangdanDismissLoading = false;
                    BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
                }
            }
            dayTopTagAdapter.goodDTOS = markDTOList.goods.list;
            if (dayTopTagAdapter.markList == null) {
                dayTopTagAdapter.markList = new ArrayList<>();
            }
            dayTopTagAdapter.markList.clear();
            dayTopTagAdapter.markList.addAll(markDTOList.goods.list);
        } else {
            dayTopTagAdapter.goodDTOS.addAll(markDTOList.goods.list);
            dayTopTagAdapter.markList.addAll(markDTOList.goods.list);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(dayTopTagPresenter.isTopRefresh, markDTOList.goods.list.size());
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its place in the layout while the
     * prompt covers it; dismissPddShouquan reverses both visibility changes.
     */
    @Override
    public void showPddShouquan() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.INVISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    bind_pdd_sv.setVisibility(View.VISIBLE);
                    bind_pdd_title_tv.setText("查看「拼多多」上的优惠\n 需要您的授权");
                }
            }
        });
    }

    @Override
    public void dismissPddShouquan() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    bind_pdd_sv.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    /**
     * The binder wires clicks only to the four sort items, dialog_bind_pdd_bag and
     * net_error_retry_tv, so the default branch handles the sort items. updateUI selects the
     * tapped item and sets sortType, then pullRefresh reloads from the top in that order.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                updateUI(view.getId());
                pullRefresh();
                break;
            // Each check can end the click early: without login it opens login, without the target
            // app installed it shows a toast, and with an empty link from the presenter it does
            // nothing. Otherwise the progress bar shows until onResume hides it, which it does
            // while the prompt is still visible.
            case R.id.dialog_bind_pdd_bag:
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(2, 1);
                    break;
                }
                if (!PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                    ToastFactory.showNormalToast("未安装「拼多多」");
                    break;
                }
                if (!TextUtils.isEmpty(dayTopTagPresenter.beianLink)) {
                    dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(dayTopTagPresenter.beianLink));
                }
                break;
            // Inverts isTopRefresh to get the load-more flag. A presenter whose isTopRefresh is
            // true is asked for the first page again (false); otherwise it is asked for the next
            // page (true).
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                dayTopTagPresenter.loadTagMarksFromServer(!dayTopTagPresenter.isTopRefresh, tagId, type, sortType,platform);
                break;
        }
    }


    /**
     * Restyles all four sort items in one pass: the tapped item gets its selected icon and
     * highlight color, and the rest get their unselected icon and grey. Repeated taps on the
     * fourth item alternate direction. The first tap gives sortType 3 with imageViews[3] and
     * leaves isSelectItem3Have true; the second gives 4 with imageViews[4] and false; the third
     * gives 3 again. Tapping any other item resets both flags, so the fourth starts at 3 next
     * time. An id that is not in layouts leaves every item unselected and sortType unchanged.
     */
    private void updateUI(int selectId) {
        for (int i = 0; i < layouts.size(); i++) {
            if (selectId == layouts.get(i).getId()) {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                if (selectId == R.id.include_item3) {//第4项再次点击时在3和4两种排序之间切换
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));

                    sortType = isSelectItem3 ? (isSelectItem3Have ? 4 : 3) : 3;
                    int resourceId = isSelectItem3 ? (isSelectItem3Have ? imageViews[i + 1] : imageViews[i]) : imageViews[i];
                    imageView.setImageResource(resourceId);
                    isSelectItem3 = true;
                    isSelectItem3Have = !isSelectItem3Have;
                } else {
                    int resourceId = imageViews[i];
                    imageView.setImageResource(resourceId);
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));

                    sortType = i;
                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }
            } else {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                int resourceId = imageViews_n[i];
                imageView.setImageResource(resourceId);
                TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                textView.setText(sortText[i]);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }

    /**
     * The visibility checks make hide and show idempotent, so among the many scroll callbacks of
     * one fling each animation starts once per state change.
     */
    public void cardViewHidden() {
        if (day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.VISIBLE) {
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_hidden));
            day_top_bottom_sort_cardView.setVisibility(View.GONE);
        }
    }

    public void cardViewShow() {
        if (day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.GONE) {
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_show));
        }
    }

    /**
     * Called by the adapter for nested horizontal lists. Only rows with template 321 have their
     * inner list stored on the outer recycler view, while the nested stat upload runs on every
     * call.
     */
    @Override
    public void pageScroll(RecyclerView childRecyclerView, DayMarkDTO cur) {
        if (cur.template == 321) {
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_321 = (BaseRecyclerView) childRecyclerView;
        }
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }

    /**
     * Uses the same first-tag, mokuaiId 138 and login conditions as the header-row insertion in
     * refreshQingdanListFromServer. After this event the list is fetched from the top, so that
     * header check runs again.
     */
    @Subscribe
    public void addBabyResponse(PocketRestResponse.AddBabyAfterResponse response) {
        if (isFirstTag && mokuaiId == 138 && ZalteriaApplication.checkLogin()) {
            dayTopTagPresenter.loadTagMarksFromServer(false, tagId, type, sortType,platform);
        }
    }
}
