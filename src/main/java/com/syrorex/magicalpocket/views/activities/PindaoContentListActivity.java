/*
 * Shows a two-column staggered list of marks for the tags passed in the intent, with
 * pull-to-refresh, paging and an optional horizontal header strip. onCreate reads the extras,
 * binds views, builds the list in initView, then creates the presenter and requests the first
 * page; when template310Tag is 1 it also requests the header data. The presenter answers through
 * the PublicMarkListView callbacks, which hand their view work to the handler so it runs on the
 * thread that owns the views. canLoadMore allows only one paging request until the next batch
 * arrives.
 */
package com.syrorex.magicalpocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.RefreshListItemStaggeredPresenter;
import com.syrorex.magicalpocket.views.adapters.PindaoContentTopAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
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

public class PindaoContentListActivity extends BaseActivity implements PublicMarkListView, PindaoContentTopAdapter.OnClickItemListener {
    /**
     * Message codes for handler: stop and start the refresh spinner, switch to the network-error
     * view, and report impressions of the shown items.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    RecyclerView pindao_content_list;
    CollapsingToolbarLayout favorite_collapsingbar;

    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    AppBarLayout fragment_discovery_tag_appbar;
    LottieAnimationView animation_view;

    MyStaggeredGridLayoutManager mLayoutManager;

    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    private PageManager pageManager;
    /**
     * Starts false so no paging is attempted before the first page arrives;
     * refreshMarkListFromServer sets it true and loadMoreData sets it false again.
     */
    private boolean canLoadMore = false;

    private RefreshListItemStaggeredPresenter refreshListItemPresenter;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;

    LinearLayout net_error_ll;
    TextView common_title_tv;

    private PindaoContentTopAdapter topAdapter;
    /**
     * Tag string from the intent, sent with every list request and recorded as tagId in
     * pageParams.
     */
    private String tags;


    private long articleId;
    private String title;
    /**
     * Read from the intent; 1 turns on the header strip and its data request, any other value,
     * including the default 0, leaves it off.
     */
    private int template310Tag;

    /**
     * Runs the view changes that come from presenter callbacks; delayed messages give the error
     * view and the impression upload their 1000 ms and 800 ms delays.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh://停止刷新
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case refresh://刷新
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    // Stops a spinner left running by a pull refresh, then swaps the list for the
                    // error panel and halts the loading animation.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Impressions are uploaded only when the list holds at least one mark.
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
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are stored before super.onCreate runs, so any base-class setup in that call
        // already sees them; a missing articleId becomes 0.
        this.tags = getIntent().getStringExtra("tags");
        this.title = getIntent().getStringExtra("title");
        this.articleId = getIntent().getLongExtra("articleId", 0l);
        this.template310Tag = getIntent().getIntExtra("template310Tag", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pindao_content_list);
        // Views must be bound before initView, which reads the bound fields.
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        initView();
        pageManager = new PageManager();
        discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, this);
        discoveryTagMarkListPresenter.setManager(pageManager);
        discoveryTagMarkListPresenter.start();
        discoveryTagMarkListPresenter.template310Tag = this.template310Tag;
        // The header request is sent before the first list page and only for template310Tag 1; its
        // result arrives in setArticleTopData.
        if (discoveryTagMarkListPresenter.template310Tag == 1) {
            //专题 顶部数据
            discoveryTagMarkListPresenter.listTagArticleTop(this.tags);
        }
        // First page: the first flag false means not paging, the third false means not a pull
        // refresh.
        discoveryTagMarkListPresenter.listHenghuaArticle(false, this.tags, false, this.articleId);
    }

    /**
     * Sets up title, header strip, staggered list, refresh and scroll listeners; the whole body
     * sits in one try block, so an exception skips every later step and is only printed.
     */
    private void initView() {
        try {
            if (!TextUtils.isEmpty(this.title)) {
                common_title_tv.setText(this.title);
            }
            animation_view.setVisibility(View.VISIBLE);
            if (template310Tag == 1) {
                //如果是专题的时候 显示专题顶部轮播图
                topAdapter = new PindaoContentTopAdapter(this, this);
                pindao_content_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                pindao_content_list.setAdapter(topAdapter);
            }

            // The adapter is given no list here; marks are added to its markList later in
            // refreshMarkListFromServer.
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
            // Keeps up to 20 off-screen item views before handing them to the recycled pool.
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            // Two spans, so findLastCompletelyVisibleItemPositions in the scroll listener returns
            // a two-element array.
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // 设置fromWhichCode，为了区分是从哪里跳转到mark详情
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            PublicMarkListItemClickListener markListItemClickListener = new PublicMarkListItemClickListener(this, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            markListItemClickListener.pageName = getClass().getSimpleName();
            markListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(markListItemClickListener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // A pull refresh requests the first page again with the refresh flag set, using the
            // tags and articleId from the intent.
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, true, articleId);
                }
            });
            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    MyStaggeredGridLayoutManager layoutManager = (MyStaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int totalItem = layoutManager.getItemCount();
                    int[] lastVisibleItems = layoutManager.findLastCompletelyVisibleItemPositions(null);
                    // Paging fires when either column's last fully visible position equals half
                    // the item count, by integer division: with 21 items totalItem / 2 is 10, so
                    // position 10 in either column triggers it; canLoadMore keeps repeated hits
                    // from sending more requests.
                    if (lastVisibleItems[0] == totalItem / 2 || lastVisibleItems[1] == totalItem / 2) {
                        loadMoreData();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // The list view's own end-of-list signal uses the same gated path as the halfway
            // check.
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            // 并且为了实现上下刷新布局的上下拉效果，监听AppBarLayout的状态改变，每次状态更新就根据AppBarLayout展开缩小状态
            fragment_discovery_tag_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // verticalOffset is 0 with the app bar fully open and negative once it starts to
                // collapse, so the refresh gesture is enabled only at offset 0.
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // 展开时，设置可下拉
                    if (verticalOffset >= 0) {
                        fragment_discovery_tag_mark_list_sf.setEnabled(true);
                        // 完全折叠时，设置不能下拉
                    } else {
                        fragment_discovery_tag_mark_list_sf.setEnabled(false);
                    }
                }
            });
            // Created last, once the adapter exists, since it is constructed around
            // mRecyclerViewAdapter.
            refreshListItemPresenter = new RefreshListItemStaggeredPresenter(mRecyclerViewAdapter, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears canLoadMore before asking for the next page, so scroll events during the load return
     * at once; if pageManager reports no more pages the flag stays false and paging stops until a
     * new batch sets it again.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;

            // 判断是否最后一页
            if (pageManager.hasMore()) {
                // 上拉加载下一页数据
                discoveryTagMarkListPresenter.listHenghuaArticle(true, this.tags, false, this.articleId);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // pageParams is handed to the list view, adapter, click listener and deep links, so they
        // all carry this tagId.
        pageParams.put("tagId", this.tags);
    }

    @Override
    protected void onDestroy() {
        // Undoes the two bus registrations from onCreate, then stops the presenter started there.
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        discoveryTagMarkListPresenter.stop();
    }

    /**
     * Receives clicks from both optional views wired by the view binder and tells them apart by
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.net_error_retry_tv:
                // Retry hides the error panel, restarts the loading animation and requests the
                // first page again, as onCreate does.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listHenghuaArticle(false, this.tags, false, this.articleId);
        }
    }

    /*——————————————————————————————————下拉刷新 上拉加载监听——————————————————————————————————*/
    @Override
    public void stopRefreshing() {
        // Posted rather than done directly so the spinner changes on the handler's thread whatever
        // thread the presenter calls from.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // Shown one second later; the net_error case also stops any refresh spinner first.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    /**
     * The following PublicMarkListView callbacks have empty bodies; this screen takes no action on
     * them.
     */
    @Override
    public void delMark() {

    }


    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Re-enables paging as soon as a batch arrives, even an empty one; loadMoreData still
        // checks pageManager.hasMore before requesting.
        canLoadMore = true;
        // Read now, before posting, so the posted block uses the flag for this batch even if the
        // presenter changes it before the block runs.
        final boolean topRefresh = discoveryTagMarkListPresenter.isTopRefresh;
        // The list is changed in the posted block, on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A top refresh replaces the list; otherwise the batch is appended, e.g. 10 held
                // plus 10 new gives 20.
                if (topRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // The list view receives the refresh flag and the batch size.
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // Impressions are uploaded 800 ms after this list update.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void hideAd() {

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
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowed) {

    }

    /**
     * Paging here goes through loadMoreData from the scroll and load-more listeners, not through
     * this callback.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void setArticleTopData(final ListTagArticleTopDTO articleTopDTO) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null result leaves the header strip as it was; topAdapter exists only when
                // template310Tag is 1, the same case in which this data is requested.
                if (articleTopDTO != null) {
                    topAdapter.setData(articleTopDTO);
                    favorite_collapsingbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void itemClick(ListTagArticleTopDTO.HuatiInfoBean huatiInfoBean) {
        // The tapped item's biaoqianId becomes the tagId query parameter; the link opens with this
        // page's name and pageParams.
        String url = "https://help.app.example/help/sqkd/pub/biaoqian/index.html?tagId=" + huatiInfoBean.biaoqianId;
        DeepLinkUtil.openDeepLink(url, 0, this.getClass().getSimpleName(), pageParams);
    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

}
