/*
 * Shows a two-column staggered list of marks for one tag, loaded through
 * DiscoveryTagMarkListPresenter, with a pull-to-refresh layout, a Lottie loading animation and a
 * network-error layout. onCreate reads tagId, tagName and tags from the arguments and starts the
 * presenter. lazyLoad builds the list the first time it runs after the view exists; when it is
 * called earlier, it defers itself to onCreateView through doLazyLoad. The presenter reports back
 * through refreshMarkListFromServer and netWorkError, and the UI changes go through the handler,
 * keyed by four int message codes. Paging needs both canLoadMore, set on each successful load, and
 * pageManager.hasMore.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

public class RecommendPinDaoFragment extends BaseFragment implements PublicMarkListView {

    /**
     * These four views are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;//下拉刷新控件
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;//瀑布流控件
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;//断网布局

    private MainActivity activity;

    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;//瀑布流adapter
    /**
     * Set true by each refreshMarkListFromServer and cleared in loadMoreData before a request, so
     * at most one load-more request is issued per delivered page.
     */
    private boolean canLoadMore = false;//是否可以继续加载的Flag,以免快速滑动造成重复加载


    /**
     * When true, the next lazyLoad uploads impression stats once and clears the flag.
     */
    private boolean upLoadMarks;

    private long articleId;
    private PageManager pageManager;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;//发现标签界面逻辑控制器
    MyStaggeredGridLayoutManager mLayoutManager;//瀑布流布局管理器
    /**
     * The four codes below are the msg.what values the handler switches on.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    private View mView = null;

    /**
     * Keeps initView to one run per fragment instance, even though lazyLoad may be called
     * repeatedly.
     */
    private boolean hasLoadInitData;

    private int tagId;
    private String tagName;
    private String tags;

    /**
     * Set when lazyLoad runs before the view exists, and consumed by onCreateView.
     */
    private boolean doLazyLoad;


    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the fragment,
     * so its messages and posted runnables run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Besides the swipe spinner, this also hides the activity's tab progress bar at
                // index 0.
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                // Replaces the list and loading animation with the error layout, which stays until
                // a retry leads to a successful load.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Uploads only when the adapter holds at least one mark, so an empty list
                    // sends nothing.
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception here is caught and printed, so missing arguments (getArguments() returns
        // null) or a host that is not a MainActivity leaves the presenter unset.
        try {
            // Registered on the UI bus here, and unregistered in onDestroy.
            BusProvider.getUiBusInstance().register(this);
            tagId = getArguments().getInt("tagId");
            tagName = getArguments().getString("tagName");
            tags = getArguments().getString("tags");
            activity = (MainActivity) getActivity();
            super.onCreate(savedInstanceState);
            pageManager = new PageManager();
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            // Set to 0 only after start() has run.
            discoveryTagMarkListPresenter.template310Tag = 0;
            articleId = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is not attached to container, because the fragment framework adds the
        // returned view itself.
        mView = inflater.inflate(R.layout.fragment_recommend_pin_dao, container, false);
        ButterKnife.bind(this, mView);
        // Runs a lazyLoad request that arrived before the view existed, now that the bound fields
        // are set.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }


    @Override
    public void lazyLoad() {

        // The list view is non-null only after binding, so it shows whether the view exists.
        if (fragment_discovery_tag_mark_list_rv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            // Runs on every lazyLoad call, not only the first.
            sendPageViewStatDelay();
        } else {
            // 视图尚未创建，等 onCreateView 时再加载
            doLazyLoad = true;
        }

    }

    private void initView() {
        try {

            // Parses the animation JSON from assets synchronously on the calling thread, then
            // shows and starts it until data or an error arrives.
            animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue());
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();


            // The same code 40 is used for the adapter's fromWhichCode and for the click listener,
            // so both report the same source.
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());//mark列表适配器
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            // The recycler view, adapter and click listener all get the same pageParams map,
            // filled with keys by initMaidianParams.
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//瀑布流
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);//瀑布流控件
            PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(activity, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            listener.pageName = getClass().getSimpleName();
            listener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(listener);

            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh asks the presenter again with false, the same first-page request as
            // the initial load.
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//设置刷新监听
                @Override
                public void onRefresh() {
                    discoveryTagMarkListPresenter.listYangmaoBaoliaoForShenqikoudai(false, tagName);
                }
            });

            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                User user = null;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // The recycler view calls this near the end of the list; loadMoreData decides whether
            // a request is actually sent.
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });

            // The first-page request; its result arrives through refreshMarkListFromServer or
            // netWorkError.
            discoveryTagMarkListPresenter.listYangmaoBaoliaoForShenqikoudai(false, tagName);//Request Interface

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, after a page arrives canLoadMore is true, so the first onLoadMore clears it and
     * requests the next page if hasMore, and later calls do nothing until the next response. If
     * hasMore is false, the flag stays cleared until another successful load.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.listYangmaoBaoliaoForShenqikoudai(true, tagName);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // The pindaoId key holds the int tagId, while the tagId key holds the tags string.
        pageParams.put("pindaoId", tagId);
        pageParams.put("tagId", tags);
        pageParams.put("tagName", tagName);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Drops pending messages and runnables, such as a delayed net_error or upload_record,
            // so they do not touch views after destruction.
            handler.removeCallbacksAndMessages(null);
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the retry id is handled: it hides the error layout, restarts the animation and requests
     * the first page again. The list layout becomes visible again only when that load succeeds.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.net_error_retry_tv) {
            //重试点击事件
            net_error_ll.setVisibility(View.GONE);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
            discoveryTagMarkListPresenter.listYangmaoBaoliaoForShenqikoudai(false, tagName);
        }
    }

    /**
     * This and the other empty PublicMarkListView callbacks below leave those presenter events
     * with no effect on this page.
     */
    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        canLoadMore = true;
        // Cancels a net_error still waiting on its 1 s delay, so a late error cannot hide data
        // that arrived in time.
        handler.removeMessages(net_error);
        // Read now, rather than inside the runnable, so a later change to the presenter field
        // cannot alter how this batch is applied.
        final boolean topRefresh = discoveryTagMarkListPresenter.isTopRefresh;
        // The list is changed in the posted runnable, on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A top refresh replaces the list; otherwise the batch is appended as the next
                // page.
                if (topRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                // Also queues stop_refresh, which hides the tab progress bar along with the
                // spinner.
                stopRefreshing();
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // Passes the batch size and the refresh mode, so the list view can finish its
                // refresh or load-more state.
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // Impression stats are uploaded 800 ms after the list changes, and only if the
                // list is non-empty.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error layout appears after 1 s unless a successful load arrives first.
        handler.sendEmptyMessageDelayed(net_error, 1000);

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO articleTopData) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }


    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int markposition) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse hasOrderResponse) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String userId) {

    }

}
