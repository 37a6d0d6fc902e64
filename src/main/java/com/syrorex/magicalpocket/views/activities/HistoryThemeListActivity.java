/*
 * Shows a paged list of past themes fetched from the tag rest source. onCreate binds the list,
 * shares its page manager with the adapter and requests the first page, and scrolling to the end
 * calls listMoreTheme(true) for the next one. Each ListMoreThemeResponse event updates the
 * lastUpDate cursor and the last-page flag, then appends items to the adapter.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.HistoryThemeListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.TagRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class HistoryThemeListActivity extends BaseActivity {

    LoadMoreRecyclerView activity_history_theme_list_rv;
    private RecyclerView.LayoutManager mLayoutManager;
    private HistoryThemeListAdapter mRecyclerViewAdapter;
    private PageManager manager;
    private String lastUpDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_theme_list);
        ButterKnife.bind(this);
        // Registering here, before the first request, lets listMoreThemeResponse receive the
        // answer; onDestroy unregisters.
        BusProvider.getDataBusInstance().register(this);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new HistoryThemeListAdapter(this);
        mRecyclerViewAdapter.setPageManager(activity_history_theme_list_rv.getPageManager());
        activity_history_theme_list_rv.setLayoutManager(mLayoutManager);
        activity_history_theme_list_rv.setAdapter(mRecyclerViewAdapter);
        activity_history_theme_list_rv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        activity_history_theme_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                listMoreTheme(true);
            }
        });
        // manager must be set before the next line, because listMoreTheme reads manager.page_num
        // and manager.current_page.
        manager = activity_history_theme_list_rv.getPageManager();
        listMoreTheme(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * The binder routes only the return icon here, and it closes the screen.
     */
    void onClick(View v) {
        if (v.getId() == R.id.activity_history_theme_list_return_iv) {
            finish();
        }
    }

    public void listMoreTheme(boolean isMore) {
        // A fresh load resets to page 1 and keys the query by the current time in seconds. A
        // load-more keeps the page number and the lastUpDate from the last response.
        if (!isMore) {
            manager.current_page = 1;
            lastUpDate = String.valueOf(DateUtil.getCurrentTime()/1000);
        }
        DataCenter.getTagRestSource(ZalteriaApplication.getContext())
                .listMoreTheme(manager.page_num, manager.current_page, lastUpDate);
    }

    @Subscribe
    public void listMoreThemeResponse(final TagRestResponse.ListMoreThemeResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            lastUpDate = response.data.lastUpDate;
            // Any nonzero value marks the last page, e.g. 1 gives true.
            manager.isLastPage = response.data.isLastPage != 0;
            if (response.data.list != null && response.data.list.size() > 0) {
                // Items are appended into the adapter's list and notifyFinish runs, both via
                // runOnUiThread, so they happen on the main thread whatever thread delivered the
                // event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerViewAdapter.historyThemeDTOs.addAll(response.data.list);
                        activity_history_theme_list_rv.notifyFinish();
                    }
                });
            }
        }else {
            // A non-200 code resets the page manager through init, and no items are added.
            manager.init();
        }
    }
}
