/*
 * Shows the paged articles for topic huatiId in a two-column staggered grid. Requests go out
 * through listHuatiHaowen. Answers arrive as ListHuatiHaowenResponse events on the data bus, which
 * listHuatiHaowenResponse receives and uses to append items and update pageManager.isLastPage. The
 * load-more listener asks for another page while pageManager.hasMore() holds. Registration in
 * onCreate and unregistration in onDestroy bound the time when responses are received.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.HuatiHaowenListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.Map;

public class HuatiHaowenListFragment extends BaseFragment {

    @Bind(R.id.huati_haowen_recyclerview)
    LoadMoreRecyclerView huati_haowen_recyclerview;
    @Bind(R.id.huati_haowen_tab_num_tv)
    TextView huati_haowen_tab_num_tv;
    public Activity activity;
    public int huatiId;

    public HuatiHaowenListAdapter huatiHaowenListAdapter;
    private PageManager pageManager;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    public boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        fromPage = getArguments().getString("fromPage");
        // When fromPageParams is present it must be a Map, and it is wrapped in a fastjson
        // JSONObject. Otherwise the field is set to null.
        fromPageParams = getArguments().getSerializable("fromPageParams")==null?null: new JSONObject((Map) getArguments().getSerializable("fromPageParams"));
        // huatiId falls back to 0 when the argument is missing.
        huatiId = getArguments().getInt("huatiId",0);
        // Registration happens in onCreate, before onCreateView sends the first request, so this
        // fragment is already subscribed when that response is posted.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huati_haowen_tab, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        huati_haowen_recyclerview.setBackgroundColor(Color.parseColor("#fbfbfb"));
        animation_view.playAnimation();

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        huati_haowen_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        huatiHaowenListAdapter = new HuatiHaowenListAdapter(getActivity());
        // The page state comes from the recycler view itself and is also handed to the adapter.
        // The requests below and the response handler all read and write this same pageManager.
        pageManager = huati_haowen_recyclerview.getPageManager();
        huatiHaowenListAdapter.setPageManager(pageManager);

        huati_haowen_recyclerview.setAdapter(huatiHaowenListAdapter);

        huati_haowen_recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()) {
                    isLoadMore = true;
                    DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).listHuatiHaowen(pageManager.page_num, pageManager.current_page, huatiId);
                }
            }
        });
        // Requests the first page using pageManager's current page_num and current_page.
        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).listHuatiHaowen(pageManager.page_num, pageManager.current_page, huatiId);
    }

    @Subscribe
    public void listHuatiHaowenResponse(DynamicRestResponse.ListHuatiHaowenResponse listHuatiHaowenResponse) {
        if (listHuatiHaowenResponse.code == HttpURLConnection.HTTP_OK && listHuatiHaowenResponse.data != null) {
            // The label shows data.pageCount, for example "好文(12)" when pageCount is 12.
            huati_haowen_tab_num_tv.setText("好文("+listHuatiHaowenResponse.data.pageCount+")");
            if (listHuatiHaowenResponse.code == HttpURLConnection.HTTP_OK) {
                animation_view.setVisibility(View.GONE);
                DynamicListDTO res = listHuatiHaowenResponse.data;
                if (res != null) {
                    if (res.list != null) {
                        if (!ListUtil.isEmpty(res.list)) {
                            // Items are appended rather than replaced, so each page grows the
                            // list.
                            huatiHaowenListAdapter.list.addAll(res.list);
                        }
                        // An isLastPage of 0 means more pages remain, and any other value means
                        // this was the last one. An empty list forces last-page even when the
                        // server sent 0, so load-more stops.
                        pageManager.isLastPage = listHuatiHaowenResponse.data.isLastPage == 0 ? false : true;
                        if (ListUtil.isEmpty(listHuatiHaowenResponse.data.list)) {
                            pageManager.isLastPage = true;
                        }
                    }else{
                        // A null list is also treated as the last page.
                        pageManager.isLastPage= true;
                    }
                    // Called after every OK response with data, whether or not any items were
                    // added.
                    huati_haowen_recyclerview.notifyFinish();
                }
            }
        }
    }
}
