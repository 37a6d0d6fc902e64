/*
 * Shows a two-column list of goods recommended as similar to one item, whose id arrives in the
 * launching intent under "num_iid". onCreate binds the views, registers on the data bus, wires the
 * adapter and the recycler's paging, and sends the first request. Pull-to-refresh and reaching the
 * list end both call tuijianGoods, and isLoadMore tells the later response whether to replace or
 * append. The request has no return value; the result comes back as a bus event to
 * tuijianGoodsResponse. The PageManager taken from the recycler view is shared by this activity,
 * the adapter and the recycler.
 */
package com.syrorex.magicalpocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.RecommendGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class RecommendGoodActivity extends BaseActivity {

    @Bind(R.id.recommend_good_list_recyclerview)
    LoadMoreRecyclerView recommend_good_list_recyclerview;
    @Bind(R.id.recommend_good_list_sf)
    SwipeRefreshLayout recommend_good_list_sf;
    private PageManager manager;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.recommend_good_list_tip)
    TextView recommend_good_list_tip;
    /**
     * Stays 0 when the intent has no extras; sent to the server as its decimal text.
     */
    public long num_iid;
    public String itemUrl;

    RecommendGoodListAdapter recommendGoodListAdapter;


    /**
     * Set by the refresh and load-more listeners just before tuijianGoods, and read again when the
     * response arrives.
     */
    public boolean isLoadMore = false;
    /**
     * Reset to the current time on a fresh load and replaced by the server's value after each
     * successful response, so a later page request carries the value from the previous page.
     */
    public long lastUpDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            num_iid = bundle.getLong("num_iid");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_good);

        ButterKnife.bind(this);

        // Registered before the first request at the end of onCreate so its response reaches
        // tuijianGoodsResponse; unregistered in onDestroy.
        BusProvider.getDataBusInstance().register(this);

        pageParams.put("num_iid", num_iid);

        common_title_tv.setText("相似推荐");
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();

        recommendGoodListAdapter = new RecommendGoodListAdapter(this, false);
        recommendGoodListAdapter.pageName = getClass().getSimpleName();
        recommendGoodListAdapter.pageParams = pageParams;
        recommend_good_list_recyclerview.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommend_good_list_recyclerview.setAdapter(recommendGoodListAdapter);
        recommend_good_list_recyclerview.setParentPage(getClass());
        recommend_good_list_recyclerview.setPageParams(pageParams);
        recommend_good_list_recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                tuijianGoods();
            }
        });
        // Sets the page size to 10; tuijianGoods reads it back as manager.page_num.
        recommend_good_list_recyclerview.getPageManager().page_num = 10;
        recommend_good_list_recyclerview.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);

        // manager must be assigned before the tuijianGoods call at the end of onCreate, which
        // dereferences it.
        manager = recommend_good_list_recyclerview.getPageManager();
        recommendGoodListAdapter.setPageManager(recommend_good_list_recyclerview.getPageManager());
        recommend_good_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        recommend_good_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        recommend_good_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                tuijianGoods();
            }
        });

        tuijianGoods();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * A fresh load forces page 1 and a new timestamp. A load-more keeps whatever current_page and
     * lastUpDate already hold. It then sends page size, page number, timestamp, null and the item
     * id as text.
     */
    public void tuijianGoods() {
        if (!isLoadMore) {
            manager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime();
        }
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).tuiJianGoodsByTkl(manager.page_num, manager.current_page, lastUpDate, null, num_iid + "");
    }

    @Subscribe
    public void tuijianGoodsResponse(MarkRestResponse.TuiJianGoodsByTklResponse response) {
        // Any exception is printed and swallowed, leaving the views as they were when it was
        // thrown.
        try {
            // The loading animation is hidden on every response, success or failure.
            animation_view.setVisibility(View.GONE);
            animation_view.pauseAnimation();
            // Success needs both HTTP 200 and a data body; otherwise the tip replaces the whole
            // list, even when the failure is a load-more.
            if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                lastUpDate = response.data.lastUpDate;
                // Any nonzero isLastPage marks the last page.
                manager.isLastPage = response.data.isLastPage != 0;

                if (recommend_good_list_sf.isRefreshing()) {
                    recommend_good_list_sf.setRefreshing(false);
                }

                // An empty page leaves the adapter's list untouched. For example, a refresh that
                // returns no goods keeps the earlier items, and the list stays visible.
                if (!ListUtil.isEmpty(response.data.list)) {
                    if (!isLoadMore) {
                        recommendGoodListAdapter.goodDTOS = response.data.list;
                    } else {
                        recommendGoodListAdapter.goodDTOS.addAll(response.data.list);
                    }
                }
                // Visibility follows the adapter's whole list, not just this page.
                if (ListUtil.isEmpty(recommendGoodListAdapter.goodDTOS)) {
                    recommend_good_list_tip.setVisibility(View.VISIBLE);
                    recommend_good_list_recyclerview.setVisibility(View.GONE);
                } else {
                    recommend_good_list_tip.setVisibility(View.GONE);
                    recommend_good_list_recyclerview.setVisibility(View.VISIBLE);
                    recommend_good_list_recyclerview.notifyFinish();
                }
                // Only a fresh load schedules impression upload, 500 ms later.
                if (!isLoadMore)
                    handler.sendEmptyMessageDelayed(upload_record, 500);
            } else {
                if (recommend_good_list_sf.isRefreshing()) {
                    recommend_good_list_sf.setRefreshing(false);
                }
                recommend_good_list_tip.setVisibility(View.VISIBLE);
                recommend_good_list_recyclerview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int upload_record = 1;
    /**
     * Created with no looper argument, so messages run on the thread that built the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rechecks that the list is non-empty when the delayed message finally runs.
            if (msg.what == upload_record && recommendGoodListAdapter.goodDTOS.size()>0) {
                recommend_good_list_recyclerview.uploadImpressionStats();
            }
        }
    };

}
