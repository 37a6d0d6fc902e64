/*
 * Shows a lazily loaded, paged, two-column waterfall list of articles for one tag, fetched through
 * DiscoveryTagMarkListPresenter with pull-to-refresh and load-more. onCreate reads tagId, tagName
 * and tags from the arguments and starts the presenter with a PageManager that it also hands to
 * the adapter. lazyLoad builds the list the first time the views exist, deferring itself through
 * doLazyLoad if it runs before onCreateView. The presenter answers through
 * refreshMarkListFromServer or netWorkError. UI changes go through a Handler keyed by four message
 * codes. canLoadMore allows only one load-more request until the next result arrives.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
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
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

public class SheQuItemFragment extends BaseFragment implements PublicMarkListView {
    private int tagId;
    private String tagName;
    private String tags;
    private MainActivity activity;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;//普通标记列表


    /**
     * Set true by each server result and false when a load-more fires, so at most one load-more
     * request is outstanding.
     */
    private boolean canLoadMore = false;//是否可以点击加载更多
    /**
     * Makes initView run once per fragment instance, though lazyLoad may be called many times.
     */
    private boolean hasLoadInitData;//是否已加载初始数据
    /**
     * Records a lazyLoad call made before the views were bound; onCreateView replays it.
     */
    private boolean doLazyLoad;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private View mView = null;//view

    MyStaggeredGridLayoutManager mLayoutManager;
    /**
     * When true, the next lazyLoad uploads impression stats once and clears it.
     */
    private boolean upLoadMarks;//曝光统计

    /**
     * Message codes for handler; each selects one UI action in handleMessage.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    private PageManager pageManager;//page管理类
    private long articleId;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates the fragment.
     * Messages and posted Runnables therefore run on that thread, whatever thread the presenter
     * calls back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                // Stops the spinner, hides the list and the loading animation, and shows the retry
                // panel.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing())
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Needs mRecyclerViewAdapter, which initView creates. Skips the upload when
                    // the list is empty.
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();//曝光统计
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            BusProvider.getUiBusInstance().register(this);
            // If the arguments or host are missing or of the wrong type, the exception is printed
            // and the rest of onCreate is skipped, leaving the presenter null.
            tagId = getArguments().getInt("tagId");
            tagName = getArguments().getString("tagName");
            tags = getArguments().getString("tags");

            // The host must be a MainActivity; stopRefreshing and the adapter rely on it.
            activity = (MainActivity) getActivity();
            super.onCreate(savedInstanceState);
            pageManager = new PageManager();
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            // The manager is set before start, and the same PageManager is later given to the
            // adapter, so paging state lives in one object.
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            discoveryTagMarkListPresenter.template310Tag = 0;
            articleId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param inflater           用来把xml布局文件实例化成view对象
     * @param container          fragment布局的父容器
     * @param savedInstanceState fragment切换前保存的Bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.fragment_recommend_pin_dao, container, false);
        ButterKnife.bind(this, mView);
        // Replays a lazyLoad that arrived before the views were bound.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    @Override
    public void lazyLoad() {
        // A non-null list view means binding has run; otherwise the call is deferred to
        // onCreateView.
        if (fragment_discovery_tag_mark_list_rv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();//曝光统计
            }
            // Runs on every lazyLoad, not only the first.
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        try {
            // Loads the animation synchronously from assets and plays it until the first result or
            // a network error hides it.
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();

            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);//初始化当前频道的参数
            mLayoutManager = new MyStaggeredGridLayoutManager(2, 1);//增加瀑布流样式
            // The same code, 40, is given to the click listener below.
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);

            PublicMarkListItemClickListener markListClickListener = new PublicMarkListItemClickListener(activity, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            markListClickListener.pageName = this.getClass().getSimpleName();
            markListClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(markListClickListener);
            // The adapter is fully configured before it is attached to the list.
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);//设置adapter

            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The three fetch sites differ only in the booleans. The first is true only
                    // for load-more, and the third is true only for pull-to-refresh.
                    discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, true, articleId);//刷新数据
                }
            });
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();//加载更多
                }
            });
            // Initial fetch. Its result comes back through refreshMarkListFromServer, or
            // netWorkError on failure.
            discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, false, articleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // canLoadMore is cleared before hasMore is checked. On the last page it therefore stays
        // false, and load-more does nothing until another result, such as a pull-to-refresh, sets
        // it again.
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.listHenghuaArticle(true, tags, false, articleId);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // pindaoId gets the int tagId, while the tagId key gets the tags string.
        pageParams.put("pindaoId", tagId);
        pageParams.put("tagId", tags);
        pageParams.put("tagName", tagName);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Drops pending messages so that a delayed net_error or upload_record cannot touch the
            // views after destroy.
            handler.removeCallbacksAndMessages(null);
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            // Balances the register call in onCreate.
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止刷新
    @Override
    public void stopRefreshing() {
        // stop_refresh also hides the host activity's tab progress bar at index 0.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error panel shows after a 1000 ms delay. A response that arrives in that time
        // cancels it.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }


    /**
     * Only the retry id is handled. The list stays hidden, having been hidden by net_error, until
     * a result makes it visible again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, false, articleId);
                break;
        }
    }

    /**
     * 刷新标记列表-来自服务器
     */
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        canLoadMore = true;
        handler.removeMessages(net_error);
        // The flag is read now, so the Runnable uses the value from the time of this call.
        final boolean topRefresh = discoveryTagMarkListPresenter.isTopRefresh;
        // The adapter's list changes inside handler.post, on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A top refresh replaces the list; other results append. With 10 items shown, a
                // 10-item page makes 20, while a top refresh leaves 10.
                if (topRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                // Queues stop_refresh, which also hides the tab progress bar. The spinner is also
                // stopped directly on the next lines.
                stopRefreshing();//停止刷新
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // Impression stats are uploaded 800 ms after the list is updated.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    /**
     * This and the remaining PublicMarkListView callbacks are empty, so those presenter calls have
     * no effect here.
     */
    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void deleteDync(int pos, String markId) {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void deleteQingdan(int pos, String markId) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse orderResponse) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void updatePrivated(int pos, int privated) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> singleAuthorArr) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> newAuthorArr, String kolId) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse talkContentResponse, int position) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse pushRemindResponse) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO topDTO) {

    }


}
