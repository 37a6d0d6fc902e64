/*
 * Shows one dynamic item, chosen by the "dyncId" intent extra, as the first row of a list,
 * followed by pages of related items. onCreate connects a presenter, an item click listener and an
 * adapter, all sharing the recycler view's PageManager, and then asks for the detail.
 * setDynamicDetail puts the detail at list index 0 and starts loading related items;
 * refreshListFromServer appends each page after it. View changes are posted to the UI thread, and
 * an Otto bus subscription updates follow state when a follow event arrives. A Handler shows the
 * network-error state and triggers delayed impression-stat uploads.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DynamicHuaTiPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.dialog.ListTopArrowTipDialog;
import com.syrorex.magicalpocket.views.iviews.HuatiHaowuListView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class DynamicHuaTiActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener
        , HuatiHaowuListView {
    private static final int stop_refresh = 0001;
    private static final int net_error = 0003;
    private static final int lazy_load = 0005;
    private static final int refresh_item = 0006;
    private DynamicHuaTiPresenter presenter;
    private PublicMarkListStaggeredAdapter adapter;
    private boolean isShowTopArrowTip;//是否显示过了置顶向上的箭头
    TextView common_title_tv;
    LoadMoreRecyclerView loadMoreRecyclerView;
    LinearLayout net_error_ll;
    LottieAnimationView animation_view;
    RelativeLayout drafts_list_no_data;
    /**
     * Taken from the recycler view and passed to the presenter and adapter, so all three read and
     * change the same current_page and isLastPage.
     */
    private PageManager pageManager;
    DynamicItemClickListener dynamicItemClickListener;
    /**
     * Defaults to 0 when the extra is absent; the presenter receives it as a string.
     */
    private int dyncId;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. net_error swaps the loading animation for the error layout, and lazy_load asks
     * the list to upload impression stats.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case lazy_load:
                    loadMoreRecyclerView.uploadImpressionStats();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_hua_ti);
        // Fills the view fields through the generated binder; the recycler view calls that follow
        // need loadMoreRecyclerView to be set first.
        ButterKnife.bind(this);
        // Registering lets the @Subscribe method receive bus events; onDestroy unregisters to
        // match.
        BusProvider.getDataBusInstance().register(this);
        dyncId = getIntent().getIntExtra("dyncId", 0);
        presenter = new DynamicHuaTiPresenter(this, this, String.valueOf(dyncId));
        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), this, "FollowMomentsListNewFragment", presenter, 8);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        dynamicItemClickListener.pageParams = pageParams;
        adapter = new PublicMarkListStaggeredAdapter(this, dynamicItemClickListener, 14, 8, ZalteriaApplication.getUserId_2());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;
        loadMoreRecyclerView.setParentPage(this.getClass());
        loadMoreRecyclerView.setPageParams(pageParams);
        dynamicItemClickListener.setAdapter(adapter);
        // The recycler view owns this PageManager; it is fetched once and handed to the presenter
        // and adapter before any loading starts.
        pageManager = loadMoreRecyclerView.getPageManager();
        presenter.setPageManager(pageManager);
        adapter.setPageManager(pageManager);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setLoadMoreListener(this);
        // start comes before the detail request; the detail callback then triggers the first
        // related-items load through loadHaowu.
        presenter.start();
        presenter.listOneDetailSync(String.valueOf(dyncId), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Called by the recycler view when it wants the next page; the presenter reads the shared
        // pageManager to decide which page that is.
        presenter.loadHaowu();
    }

    @Override
    public void setDynamicDetail(final DynamicRestResponse.ListOneDetailResponse response) {
        // Views are touched inside, so the work is posted to the UI thread, whichever thread the
        // presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.code == HttpURLConnection.HTTP_OK) {
                    final DayMarkDTO data = response.data;
                    // The title comes from the first tag, checked in order: goods, publishContent,
                    // article. For example, goods with an empty biaoqianList and publishContent
                    // with tags gives publishContent's first tag name. With no tags anywhere, the
                    // title is left unchanged.
                    if (data.goods != null && data.goods.biaoqianList != null && !data.goods.biaoqianList.isEmpty()) {
                        common_title_tv.setText(data.goods.biaoqianList.get(0).name);
                    } else if (data.publishContent != null && data.publishContent.biaoqianList != null && !data.publishContent.biaoqianList.isEmpty()) {
                        common_title_tv.setText(data.publishContent.biaoqianList.get(0).name);
                    } else if (data.article != null && data.article.biaoqianList != null && !data.article.biaoqianList.isEmpty()) {
                        common_title_tv.setText(data.article.biaoqianList.get(0).name);
                    }
                    net_error_ll.setVisibility(View.GONE);
                    if (animation_view.isShown()) {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);

                    // The list is cleared and the detail added, so the detail is always the only
                    // row before paging and sits at index 0. isLastPage is reset so that load-more
                    // can continue.
                    data.isDynamicHuaTiItem = true;
                    data.contentIsZhanKai = true;
                    pageManager.isLastPage = false;
                    adapter.getMarkList().clear();
                    adapter.getMarkList().add(data);
                    loadMoreRecyclerView.notifyFinish();
                    handler.sendEmptyMessageDelayed(lazy_load, 500);
                } else {
                    net_error_ll.setVisibility(View.VISIBLE);
                    loadMoreRecyclerView.setVisibility(View.GONE);
                }
                // Runs in both branches, so related items are still requested after a failed
                // detail response.
                presenter.loadHaowu();
            }
        });
    }

    @Override
    public void refreshListFromServer(final DynamicListDTO dynamicListDTO) {
        // The try covers only posting the runnable; its body runs later on the UI thread, outside
        // this block.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<DayMarkDTO> list = dynamicListDTO.list;
                    net_error_ll.setVisibility(View.GONE);
                    if (animation_view.isShown()) {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);
                    for (DayMarkDTO dayMarkDTO : list) {
                        dayMarkDTO.isDynamicHuaTiItem = true;
                    }
                    // Index 0 holds the detail item, so page items start at 1; a first page of 10
                    // items inserts positions 1 to 10.
                    int position = adapter.getMarkList().size();
                    int size = list.size();
                    // The first page resets isTopRefresh, sets auto load-more from hasMore,
                    // notifies the adapter and schedules the stats upload. Later pages only append
                    // and call notifyFinish.
                    if (pageManager.current_page == 1) {
                        presenter.isTopRefresh = false;
                        if (adapter.getMarkList().size() == 0) {//显示 没有数据的界面
                            drafts_list_no_data.setVisibility(View.VISIBLE);
                            loadMoreRecyclerView.setVisibility(View.GONE);
                        }
                        adapter.getMarkList().addAll(list);
                        loadMoreRecyclerView.setAutoLoadMoreEnable(pageManager.hasMore());
                        // An empty page falls back to a full data-set refresh, because inserting a
                        // range of zero items would signal no change.
                        if (size > 0) {
                            adapter.notifyItemRangeInserted(position, size);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        handler.sendEmptyMessageDelayed(lazy_load, 500);
                        // The tip is tried at most once per activity instance, 3 s after the first
                        // page. A count kept in shared preferences limits it across launches: a
                        // stored 2 still shows the tip and saves 3, after which it is skipped.
                        if (!isShowTopArrowTip) {
                            isShowTopArrowTip = true;//全局置为 是
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //如果已经显示3次了，就再也不显示了
                                    if (activity != null && !activity.isFinishing()) {
                                        int list_top_arrow_show_num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "list_top_arrow_show_num");
                                        if (list_top_arrow_show_num < 3) {
                                            new ListTopArrowTipDialog(activity).show();
                                            list_top_arrow_show_num++;
                                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "list_top_arrow_show_num", list_top_arrow_show_num);
                                        }
                                    }
                                }
                            }, 3000);
                        }
                    } else {
                        adapter.getMarkList().addAll(list);
                        loadMoreRecyclerView.notifyFinish();
                    }
                    handler.sendEmptyMessageDelayed(stop_refresh, 100);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Otto delivers this event. The followed status of response.userId is fetched synchronously on
     * a pool thread. On HTTP 200 with non-null data, the UI thread finds the first row whose
     * followedStrShow is 1, sets its followed to 0 and refreshes only that row. Rows after the
     * first match are left untouched.
     */
    @Subscribe
    public void interestUserFollowResponse(final PocketRestResponse.InterestUserFollowResponse response) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                FollowRestResponse.GetUserFollowedResponse followedResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowedSync(response.userId, (short) 0);
                if (followedResponse.code.intValue() == HttpURLConnection.HTTP_OK) {
                    if (followedResponse.data != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<DayMarkDTO> markList = adapter.getMarkList();
                                for (int i = 0; i < markList.size(); i++) {
                                    if (markList.get(i).followedStrShow == 1) {
                                        markList.get(i).followed = 0;
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessage(net_error);
    }

    /**
     * Retry asks for the detail again; a successful response hides the error layout and reloads
     * related items. The back button finishes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                presenter.listOneDetailSync(String.valueOf(dyncId), null);
                break;
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }
}
