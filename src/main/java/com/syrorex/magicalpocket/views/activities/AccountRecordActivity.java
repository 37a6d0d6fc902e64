/*
 * Screen that lists withdrawal records page by page, either the user's own or friends' records,
 * depending on the "isFriend" extra. The first page is requested at the end of onCreate. Later
 * pages are requested from the LoadMoreRecyclerView callback while its PageManager reports more
 * data. Every page comes back over the data bus to getAccountRecord, which appends rows to the
 * adapter on the UI thread and, for the first non-empty page, puts a totals header in front.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.AccountRecordAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

//提现记录
public class AccountRecordActivity extends BaseActivity {
    ImageView ivBack;
    LoadMoreRecyclerView recyclerView;
    TextView account_record_empty_tv;
    private AccountRecordAdapter recordAdapter;
    private PageManager pageManager;
    private GoodsRestSource goodsRestSource;
    /**
     * Sent with every page request and fixed for the life of the activity; defaults to false when
     * the extra is absent.
     */
    private boolean isFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the first request is sent ensures the first page's response has a
        // subscriber.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_account_record);
        ButterKnife.bind(this);
        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());

        recordAdapter = new AccountRecordAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recordAdapter);
        // The paging state belongs to the list view, so the same current_page and page_num values
        // drive both the first request and each load-more request.
        pageManager = recyclerView.getPageManager();

        if (null != getIntent()) {
            isFriend = getIntent().getBooleanExtra("isFriend", false);
        }

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once hasMore is false, further scroll-to-end events send nothing.
                if (pageManager.hasMore()) {
                    goodsRestSource.withdrawCashRecord(pageManager.current_page, pageManager.page_num, isFriend);
                }
            }
        });

        goodsRestSource.withdrawCashRecord(pageManager.current_page, pageManager.page_num, isFriend);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * 提现记录
     **/
    @Subscribe
    public void getAccountRecord(final GoodsRestResponse.WithdrawCashRecordResponse response) {
        // Views are touched only on the UI thread, whatever thread the bus delivers on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.code == HttpURLConnection.HTTP_OK) {
                    // Null data or an empty list hides the list when nothing has been loaded yet.
                    if (response.data == null || response.data.list.size() <= 0) {
                        // If rows are already shown, an empty later page leaves the list as it is.
                        if (recordAdapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // A header item carrying the yitixian and tixianzhong totals goes in at
                        // index 0 of the first page received.
                        if (recordAdapter.getItemCount() == 0) {
                            WithdrawCashRecordItemDTO itemDTO=new WithdrawCashRecordItemDTO();
                            itemDTO.head=true;
                            itemDTO.yitixian=response.data.yitixian;
                            itemDTO.tixianzhong=response.data.tixianzhong;
                            // The header is inserted into the response list itself, so addData
                            // receives it ahead of the first page's rows; later pages find items
                            // already present and skip this step.
                            response.data.list.add(0,itemDTO);
                        }

                        recordAdapter.addData(response.data.list);
                        // The whole list is redrawn after each page, not just the appended range.
                        recordAdapter.notifyDataSetChanged();
                    }

                    account_record_empty_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
