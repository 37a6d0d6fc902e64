/*
 * Shows a paged list of share statistics and opens the linked daily post when a row is tapped.
 * onCreate binds the views, then initData registers on the data bus and builds the sources and
 * adapter, then initView fires the first xcxShareList request. Results come back through the bus
 * to getShareList, which fills the adapter and flags the last page. Update and delete messages on
 * the bus reset paging and reload the list. Tapping a row fetches the article detail on a
 * background thread and, on success, starts a content activity chosen by whether the article was
 * analysed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.views.adapters.ShareStatisticAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class ShareStatisticActivity extends BaseActivity implements OnItemClickListener {

    LoadMoreRecyclerView share_list_rv;
    LinearLayout share_list_ll;

    private RecyclerView.LayoutManager mLayoutManager;
    private PageManager pageManager;
    /**
     * Request timestamp in seconds. It is set on the first request and reused by later loads and
     * reloads, so every page is requested with the same value.
     */
    private Long lastUpDate;
    private StatRestSource statRestSource;
    private ShareStatisticAdapter shareStatisticAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_statistic_list);
        // Binding must run before initData, which reads the page manager from share_list_rv.
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initData() {
        // Registering before the first request in initView lets the ShareListNewResponse posted
        // back reach getShareList. onDestroy undoes the registration.
        BusProvider.getDataBusInstance().register(this);
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shareStatisticAdapter = new ShareStatisticAdapter(this, this);
        // The adapter is handed the recycler view's page manager, the same object whose
        // current_page and page_num drive the requests.
        pageManager = share_list_rv.getPageManager();
        shareStatisticAdapter.setPageManager(pageManager);
        BusProvider.getDataBusInstance().post(new MarkViewResponse.EndMarkContentMessageReceiveResponse());
    }

    private void initView() {
        share_list_rv.setAdapter(shareStatisticAdapter);
        share_list_rv.setLayoutManager(mLayoutManager);
        share_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Runs when the recycler view asks for more items. lastUpDate was already set by
                // the initial request, so the current time here is only a fallback and is not
                // stored.
                statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num, lastUpDate == null ? DateUtil.getCurrentTime() / 1000 : lastUpDate);
            }
        });
        // The assignment inside the ternary stores the timestamp on first use. For example, a
        // current time of 1700000000123 ms becomes 1700000000 s and is kept in lastUpDate.
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num, lastUpDate == null ? lastUpDate = DateUtil.getCurrentTime() / 1000 : lastUpDate);
    }

    /**
     * Bound to the title return button by the view binder. Any other id is ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the adapter's list directly, so a null entry is skipped but the
        // position must be in range.
        ShareListNewDTO shareListNewDTO = shareStatisticAdapter.getShareListDTOs().get(position);
        if (shareListNewDTO == null) {
            return;
        }
        // Only the first mark entry is used. A row with an empty markInfo list does nothing.
        if (shareListNewDTO.markInfo.size() > 0) {
            ShareListNewDTO.MarkInfoBean markInfoDTO = shareListNewDTO.markInfo.get(0);
            if (markInfoDTO != null) {
                loadDailyMark(markInfoDTO.articleId);
            }
        }
    }

    @Subscribe
    public void getShareList(StatRestResponse.ShareListNewResponse shareListNewResponse) {
        // A response counts only with HTTP 200 and a non-null data list. Any other outcome shows
        // share_list_ll.
        if (shareListNewResponse.code == HttpURLConnection.HTTP_OK && shareListNewResponse.data != null) {
            // An empty page shows share_list_ll only when it is the first page, so an empty later
            // page leaves the existing rows visible.
            if (shareListNewResponse.data.size() == 0) {
                if (pageManager.current_page == 1) {
                    share_list_ll.setVisibility(View.VISIBLE);
                }
                return;
            }
            share_list_rv.getPageManager().isLastPage = false;
            share_list_ll.setVisibility(View.GONE);
            // A page with fewer than 20 items is taken as the last one. For example, 12 items sets
            // isLastPage true, while exactly 20 leaves it false so loading can continue.
            if (shareListNewResponse.data.size() > 0 && shareListNewResponse.data.size() < 20) {
                share_list_rv.getPageManager().isLastPage = true;
            }
            // Items are appended to the adapter, then notifyFinish tells the recycler view the
            // load is over.
            shareStatisticAdapter.addShareListDTO(shareListNewResponse.data);
            share_list_rv.notifyFinish();
        } else {
            share_list_ll.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void deleteShareMark(MarkViewResponse.UpdateMarkResponse updateMarkResponse) {
        // After a mark is updated, paging is reset through init and the list is requested again
        // with the stored lastUpDate.
        share_list_rv.getPageManager().init();
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num, lastUpDate == null ? lastUpDate = DateUtil.getCurrentTime() / 1000 : lastUpDate);
    }

    @Subscribe
    public void deleteShareMark(MarkViewResponse.DeleteMarkResponse deleteMarkResponse) {
        // Same reload as for an update, triggered here when a mark is deleted.
        share_list_rv.getPageManager().init();
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num, lastUpDate == null ? lastUpDate = DateUtil.getCurrentTime() / 1000 : lastUpDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus stops delivering events to a destroyed
        // activity.
        BusProvider.getDataBusInstance().unregister(this);
    }

    /************************************************
     * 用来加载每日一贴
     ************************************************/
    private MarkRestSource markRestSource;

    public void loadDailyMark(final long articleId) {
        // no network: nothing to load
        if (NetworkUtil.getNetworkState(this) == 0) {
            return;
        }
        // dailyMarkDetail returns its response directly, so it runs on a ThreadManager thread
        // rather than the UI thread. A non-200 code ends silently.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final MarkRestResponse.DailyMarkDetailResponse dailyMarkDetailResponse = markRestSource.dailyMarkDetail(String.valueOf(articleId));
                if (dailyMarkDetailResponse.code == HttpURLConnection.HTTP_OK) {
                    // The fetched DayMarkDTO is handed back to the UI thread, where the next
                    // activity is started.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openDailyMarkContent(dailyMarkDetailResponse.data);
                        }
                    });
                }
            }
        });
    }

    public void openDailyMarkContent(DayMarkDTO dayMarkDTO) {
        Bundle bundle = new Bundle();
        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
        Intent intent = null;
        // A null or 0 analysised value opens the original-content screen. Any other value opens
        // the reflow screen.
        if (dayMarkDTO.analysised == null || dayMarkDTO.analysised == 0) {
            intent = new Intent(this, PublicMarkOriginalContentActivity.class);
        } else {
            intent = new Intent(this, PublicMarkReflowContentActivity.class);
        }
        // Both target activities get the same extras. These come from the Mark that MarkCreateUtil
        // builds from the DTO, plus fixed values for article_type, position and fromWhichCode, and
        // this class's simple name as fromPage.
        bundle.putString("markId", mark.getMarkid());
        bundle.putString("userid", mark.getUserId());
        bundle.putSerializable("mark", mark);
        bundle.putInt("article_type", 1);
        bundle.putInt("position", 0);
        bundle.putInt("fromWhichCode", 2);
        bundle.putString("fromPage", getClass().getSimpleName());
        bundle.putSerializable("fromPageParams", pageParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
