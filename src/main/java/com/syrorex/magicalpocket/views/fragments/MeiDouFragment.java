/*
 * Fragment that lists the user's point records page by page in a LoadMoreRecyclerView.
 * onCreateView registers it on the data bus, and onActivityCreated wires the adapter, the shared
 * PageManager and the load-more listener. Each onResume requests page 1 through PocketRestSource.
 * Every page arrives asynchronously in getIntegralResponse, which updates the paging state and the
 * cursor time used by later load-more requests. onDestroy unregisters from the bus.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.IntegralListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class MeiDouFragment extends BaseFragment {

    // views are bound by MeiDouFragment$$ViewBinder
    LoadMoreRecyclerView integral_rv;
    LinearLayout integral_no;

    private User user;
    private IntegralListAdapter integralListAdapter;
    private PocketRestSource pocketRestSource;
    private PageManager pageManager;
    long time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mei_dou, null);
        ButterKnife.bind(this, view);
        // Registration must come before onResume fires the first request, or the @Subscribe
        // handler would miss the response.
        BusProvider.getDataBusInstance().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView(){

        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        integral_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        integralListAdapter = new IntegralListAdapter(getActivity());
        integral_rv.setAdapter(integralListAdapter);
        pageManager = integral_rv.getPageManager();
        // A page size of 10 matches the size getIntegralList sends for page 1, so the first and
        // later pages have the same length.
        pageManager.page_num = 10;
        integralListAdapter.setPageManager(integral_rv.getPageManager());

        integral_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()) {
                    // Later pages reuse the lastUpDate cursor from the previous response instead
                    // of the current time.
                    pocketRestSource.getIntegralList(time, pageManager.page_num, pageManager.current_page);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getIntegralList();
    }

    @Subscribe
    public void getIntegralResponse(UserRestResponse.IntegralListResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            if (response.data != null){
                // The server's isLastPage is 1 for the final page; any other value leaves more
                // pages to load.
                pageManager.isLastPage = response.data.isLastPage == 1;
                pageManager.current_page = response.data.pageNo;
                time = response.data.lastUpDate;
                if (response.data.list != null && response.data.list.size() > 0){
                    // Page 1 replaces the adapter's list and later pages append to it, so a resume
                    // that refetches page 1 does not duplicate rows.
                    if (response.data.pageNo == 1) {
                        integral_rv.setVisibility(View.VISIBLE);
                        integralListAdapter.setIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                    } else {
                        integralListAdapter.addIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                    }
                } else if (integralListAdapter.getIntegralList().size() == 0){
                    integral_rv.setVisibility(View.GONE);
                    integral_no.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void getIntegralList() {
        user = getUserInfo();
        // Nothing is requested when no user is stored or the user has no phone, so the list stays
        // as it was.
        if (user != null && user.getPhone() != null){
            // The timestamp is sent in seconds, not milliseconds.
            pocketRestSource.getIntegralList(System.currentTimeMillis() / 1000, 10, 1);
        }
    }

    public User getUserInfo(){
        return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the registration made in onCreateView, so responses stop reaching a
        // destroyed fragment.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
