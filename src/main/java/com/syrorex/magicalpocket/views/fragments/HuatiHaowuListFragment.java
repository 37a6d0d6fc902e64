/*
 * Shows one topic's items in a paged RecyclerView, fed by a presenter built in onCreate from the
 * topic id in the arguments. Fragment lifecycle runs onCreate before onCreateView, which matters
 * because initView hands that presenter to the click listener and asks it for the first page.
 * Later pages come through the recycler's load-more callback, and all parts share one PageManager.
 * Each page arrives in refreshListFromServer and is appended to the adapter's list, and two bus
 * subscribers patch that same list in place.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.presenters.HuatiHaowuListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.HuatiHaowuListView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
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
import java.util.Map;

public class HuatiHaowuListFragment extends BaseFragment implements HuatiHaowuListView {
    public Activity activity;
    LoadMoreRecyclerView huati_haowen_recyclerview;
    TextView huati_haowen_tab_num_tv;

    LottieAnimationView animation_view;


    public PublicMarkListStaggeredAdapter huatiHaowuListAdapter;
    HuatiHaowuListPresenter presenter;
    public int huatiId;
    /**
     * Set to true whenever the recycler asks for the next page.
     */
    public boolean isLoadMore = false;//是否是加载更多
    DynamicItemClickListener dynamicItemClickListener;
    private PageManager pageManager;
    /**
     * Bound to the looper of the thread that creates the fragment, and used to delay the
     * impression upload after each page.
     */
    private Handler handler=new Handler();


    @Override
    public void initMaidianParams() {
        // pageParams is the same map later handed to the listener, adapter and recycler, so they
        // all carry this id.
        pageParams.put("biaoqianId",huatiId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so these values are already set while the base
        // class runs; a missing id becomes 0.
        huatiId = getArguments().getInt("huatiId", 0);
        fromPage = getArguments().getString("fromPage");
        // The serializable map is wrapped in a fastjson JSONObject, and fromPageParams stays null
        // when the argument is absent.
        fromPageParams = getArguments().getSerializable("fromPageParams")!=null? new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams")):null;
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Registering on both buses lets the @Subscribe methods below receive events until
        // onDestroy unregisters them.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        presenter = new HuatiHaowuListPresenter(getActivity(), this, huatiId);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        presenter.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huati_haowen_tab, container, false);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, view);

        initView();


        return view;

    }

    public void initView() {

        animation_view.playAnimation();

        // The LinearLayoutManager set further down replaces this one before the adapter is
        // attached, so items lay out in a single column.
        huati_haowen_recyclerview.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The list type 6 given here and to the adapter is the value collectFollowResponse filters
        // on.
        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(), "HuatiHaowuListFragment", presenter, 6);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        dynamicItemClickListener.pageParams = pageParams;
        huatiHaowuListAdapter = new PublicMarkListStaggeredAdapter(getActivity(), dynamicItemClickListener, 14, 6, ZalteriaApplication.getUserId_2());
        huatiHaowuListAdapter.pageName = getClass().getSimpleName();
        huatiHaowuListAdapter.pageParams = pageParams;
        huati_haowen_recyclerview.setParentPage(getClass());
        huati_haowen_recyclerview.setPageParams(pageParams);
        dynamicItemClickListener.setAdapter(huatiHaowuListAdapter);
        //滑动加载更多
        pageManager = huati_haowen_recyclerview.getPageManager();
        // The recycler, adapter and presenter share this one PageManager, so they agree on which
        // page is next and whether more exist.
        huatiHaowuListAdapter.setPageManager(pageManager);
        huati_haowen_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        huati_haowen_recyclerview.setAdapter(huatiHaowuListAdapter);
        huati_haowen_recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A request is made only while more pages remain; loadHaowu(true) asks for the
                // next page to append.
                if (pageManager.hasMore()) {
                    isLoadMore = true;
                    presenter.loadHaowu(true);
                }
            }
        });

        //第一次进入页面
        presenter.setPageManager(pageManager);
        // The first page is requested with false, marking it as the initial load.
        presenter.loadHaowu(false);


    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void refreshListFromServer(DynamicListDTO dynamicListDTO) {
        // The header shows the page count in parentheses, so a pageCount of 12 gives "好物(12)".
        huati_haowen_tab_num_tv.setText("好物" + "(" + dynamicListDTO.pageCount + ")");
        // Hides the loading animation started in initView.
        animation_view.setVisibility(View.GONE);
        // An empty page appends nothing, but notifyFinish still runs so the recycler leaves its
        // loading state.
        if (!ListUtil.isEmpty(dynamicListDTO.list)) {
            huatiHaowuListAdapter.markList.addAll(dynamicListDTO.list);
        }
        huati_haowen_recyclerview.notifyFinish();
        // Impression stats are uploaded 800 ms after the rows are added, giving the new items time
        // to lay out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                huati_haowen_recyclerview.uploadImpressionStats();
            }
        },800);
    }

    @Override
    public void setDynamicDetail(DynamicRestResponse.ListOneDetailResponse listOneDetailResponse) {
    }

    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse response) {
        // Events from lists of other types are ignored.
        if (response.dynamicListType != 6) {
            return;
        }
        // response.position indexes the adapter's list directly and must fall within it.
        DayMarkDTO markDTO = huatiHaowuListAdapter.getMarkList().get(response.position);
        markDTO.collected = (short) 1;
        huatiHaowuListAdapter.notifyItemChanged(response.position);
        CollectBottomMiniPicUtils.setPic(markDTO);
    }

    @Subscribe
    public void interestUserFollowResponse(final PocketRestResponse.InterestUserFollowResponse followEvent) {
        // The follow lookup is a blocking network call, so it runs on a worker thread and posts
        // list changes back to the UI thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {

            @Override
            public void run() {
                //刷新关注列表
                FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowedSync(followEvent.userId, (short) 0);
                // The list changes only on HTTP 200 with non-null data.
                if (getUserFollowedResponse.code == HttpURLConnection.HTTP_OK && getUserFollowedResponse.data != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            List<DayMarkDTO> markList = huatiHaowuListAdapter.getMarkList();
                            //关注用户,刷新关注标签
                            for (int j = 0; j < markList.size(); j++) {
                                DayMarkDTO markDTO = markList.get(j);
                                if (markDTO.followedStrShow == 1) {
                                    markDTO.followed = 0;
                                    huatiHaowuListAdapter.notifyItemChanged(j);
                                    break;
                                }
                            }
                        }
                    });
                }

            }
        });
    }


}
