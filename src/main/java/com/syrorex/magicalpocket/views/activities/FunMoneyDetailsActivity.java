/*
 * Shows a paged list of the user's integral records fetched from the rest source, with an
 * empty-state view when there are none. While resumed, the activity is registered on the data bus,
 * asks for page one, and receives each page in getIntegralResponse. That method updates the shared
 * pageManager and the time cursor. Reaching the end of the list triggers onLoadMore, which
 * requests further pages with that cursor while pageManager reports more. The return button
 * finishes the activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.IntegralListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class FunMoneyDetailsActivity extends BaseActivity {

    LoadMoreRecyclerView integral_rv;
    TextView common_title_tv;
    LinearLayout integral_no;

    private IntegralListAdapter integralListAdapter;
    private PageManager pageManager;
    /**
     * Set from lastUpDate of each successful response with data, and passed back with load-more
     * requests; it stays 0 until such a response arrives.
     */
    long time;
    private PocketRestSource pocketRestSource;
    private UserDbSource userDbSource;
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_money_details);
        ButterKnife.bind(this);
        common_title_tv.setText("水晶明细");
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        integralListAdapter = new IntegralListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        integral_rv.setAdapter(integralListAdapter);
        integral_rv.setLayoutManager(manager);
        pageManager = integral_rv.getPageManager();
        // Ten items per page, matching the size requested in getIntegralList.
        pageManager.page_num = 10;
        integralListAdapter.setPageManager(integral_rv.getPageManager());
        integral_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page number and time come from the last response handled, so a request made
                // before any response sends time 0.
                if (pageManager.hasMore()) {
                    pocketRestSource.getIntegralList(time, pageManager.page_num, pageManager.current_page);
                }
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }

    }

    @Subscribe
    public void getIntegralResponse(UserRestResponse.IntegralListResponse response) {
        if (response.code.intValue() == HttpURLConnection.HTTP_OK) {
            if (response.data != null) {
                // A server value of 1 marks the last page; any other value, including 0, clears
                // isLastPage.
                pageManager.isLastPage = response.data.isLastPage == 1 ? true : false;
                pageManager.current_page = response.data.pageNo;
                time = response.data.lastUpDate;
                if (response.data.list != null && response.data.list.size() > 0) {
                    // Page one replaces the adapter's list and reveals the list view; later pages
                    // are appended.
                    if (response.data.pageNo == 1) {
                        integral_rv.setVisibility(View.VISIBLE);
                        integral_no.setVisibility(View.GONE);
                        integralListAdapter.setIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                    } else {
                        integralListAdapter.addIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                    }
                } else if (integralListAdapter.getIntegralList().size() == 0) {
                    // An empty page shows the empty state only when the adapter holds nothing;
                    // otherwise the views are left as they are.
                    integral_rv.setVisibility(View.GONE);
                    integral_no.setVisibility(View.VISIBLE);

                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request lets a response posted while resumed reach
        // getIntegralResponse; each resume refetches page one.
        BusProvider.getDataBusInstance().register(this);
        getIntegralList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this point, responses posted to the bus no longer reach this activity.
        BusProvider.getDataBusInstance().unregister(this);
    }

    public User getUserInfo() {
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
    }

    public void getIntegralList() {
        user = getUserInfo();
        if (user != null && user.getPhone() != null) {
            // Sends the current time in seconds (5000 ms becomes 5), a page size of 10 and page 1.
            // No request is made unless there is a stored user with a phone.
            pocketRestSource.getIntegralList(System.currentTimeMillis() / 1000, 10, 1);
        }
    }
}
