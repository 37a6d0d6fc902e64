/*
 * Shows a paged list of marks, loaded through getLikedMarkList, in a two-column staggered grid
 * that asks for more items as the user scrolls. MyFootPrintListPresenter fetches each page and
 * calls back into this view, where refreshMarkList fills the list and netWorkError shows the error
 * panel. Both callbacks post GetFootPrintResponse(false) on the UI bus, while the retry click
 * posts true. One PageManager, taken from the recycler view, is shared by the list, the adapter
 * and the presenter, so all three agree on the current page and the last-page flag. The presenter
 * is created in onCreate, but the first load waits for onActivityCreated, when the views are
 * already bound.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.MyFootPrintListPresenter;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

public class MyFootPrintListFragment extends BaseFragment
        implements CategoryMarkListView{

    /**
     * Set by the view binder in onCreateView; null before that and after unbind.
     */
    LoadMoreRecyclerView mRecyclerView;
    LinearLayout net_error_ll;

    public PersonalMarkListAdapter mRecyclerViewAdapter;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Same instance as the recycler view's; current_page decides in refreshMarkList whether the
     * list is replaced or extended.
     */
    private PageManager manager;
    public Activity activity;
    public MyFootPrintListPresenter myFootPrintListPresenter;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;

    private static final int stop_refresh = 2;
    private static final int net_error = 3;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        myFootPrintListPresenter = new MyFootPrintListPresenter(this, activity);
        myFootPrintListPresenter.start();
        // Registered from create to destroy so UpdateDailyMarkResponse reaches this fragment;
        // onDestroy undoes both the registration and the presenter start.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        myFootPrintListPresenter.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_foot_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns, scrolling vertically.
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        /** initiate the adapter **/
        mRecyclerViewAdapter= new PersonalMarkListAdapter(activity, 5, ZalteriaApplication.getUser_2(), null);
        // pageParams is inherited from BaseFragment; the adapter and the click listener get the
        // same map and class name, so both carry this page's identity.
        mRecyclerViewAdapter.pageName=this.getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams=pageParams;
        personalMarkListItemClickListener =  new PersonalMarkListItemClickListener(true, mRecyclerViewAdapter, myFootPrintListPresenter, activity, 35);
        personalMarkListItemClickListener.pageName=this.getClass().getSimpleName();
        personalMarkListItemClickListener.pageParams=pageParams;
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);

        /** declare the page manager **/
        manager = mRecyclerView.getPageManager();
        // The recycler view owns the PageManager, and the adapter and presenter receive that same
        // object rather than their own copies.
        mRecyclerViewAdapter.setPageManager(manager);
        myFootPrintListPresenter.setPageManager(manager);

        /** initiate the recycle view **/
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        int padding = ScreenCalcUtil.dip2px(activity,5);
        mRecyclerView.setPadding(padding,0,padding,0);
        // Keeps up to 50 off-screen item views ready for reuse without rebinding, on top of the
        // normal recycling pool.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Scroll-triggered loads pass true; the first load below and the retry click pass
                // false.
                myFootPrintListPresenter.getLikedMarkList(true);
            }
        });
        myFootPrintListPresenter.getLikedMarkList(false);
    }

    /**
     * Retry from the error panel: it announces a load with GetFootPrintResponse(true), requests
     * the list again and hides the panel before any result arrives; a later refreshMarkList or
     * netWorkError posts false.
     */
    public void OnClick(View view){

        switch (view.getId()) {

            case R.id.net_error_retry_tv:
                BusProvider.getUiBusInstance().post(new MarkViewResponse.GetFootPrintResponse(true));
                myFootPrintListPresenter.getLikedMarkList(false);
                net_error_ll.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void updateUserInfo(OtherUserDTO user) {

    }

    @Override
    public void updateMark(int position, MarkDTO mark, boolean needToast) {

    }

    @Override
    public void deleteMark(int position, String markId, boolean needupdateSubcat) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO category) {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void updateCategory(CategoryDTO categoryDTO) {

    }

    @Override
    public void refreshMarkList(MarkListDTO markList) {
        // Any exception, such as a null list in the response, is only logged; steps already taken
        // before the failure are not undone.
        try {
            BusProvider.getUiBusInstance().post(new MarkViewResponse.GetFootPrintResponse(false));
            // Page 1 replaces the adapter's list, and later pages extend it.
            if(mRecyclerView.getPageManager().current_page==1) {
                mRecyclerViewAdapter.markList.clear();
                handler.sendEmptyMessage(stop_refresh);
            }
            // The server sends an int flag; only the value 1 marks the last page, and any other
            // value leaves further loading open.
            manager.isLastPage = markList.isLastPage == 1;

            // Two blank MarkDTO entries are put in front of every received page before it is
            // appended. A first page of 10 marks leaves 12 entries, with the blanks at positions 0
            // and 1; on later pages they land right after the earlier items.
            MarkDTO posPlaceHolder = new MarkDTO();
            markList.list.add(0, posPlaceHolder);
            posPlaceHolder = new MarkDTO();
            markList.list.add(1, posPlaceHolder);
            mRecyclerViewAdapter.markList.addAll(markList.list);

            mRecyclerView.notifyFinish();
            net_error_ll.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void netWorkError() {
        // Shows the error panel and ends the loading state that the retry click announced.
        net_error_ll.setVisibility(View.VISIBLE);
        BusProvider.getUiBusInstance().post(new MarkViewResponse.GetFootPrintResponse(false));
    }

    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ListMoreLikedResponse response) {
        // isVisible comes from BaseFragment; while the fragment is hidden the event is ignored and
        // nothing loads.
        if (isVisible){
            mRecyclerView.loadMore(true);
        }
    }
}
