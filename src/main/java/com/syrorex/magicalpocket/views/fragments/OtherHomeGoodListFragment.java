/*
 * Lists another user's categories and opens the tapped one in OthersHomePageCategoryActivity.
 * onCreate reads userId and the caller's page info from the arguments and creates the presenter.
 * onActivityCreated sets up the adapter and RecyclerView and asks the presenter to refresh for
 * userId; results come back through the PersonalMarkListView callbacks, chiefly refreshCategory.
 * onResume starts the presenter and registers with the UI bus, and onPause undoes both in reverse
 * order.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.OtherHomeGoodListPresenter;
import com.syrorex.magicalpocket.views.activities.OthersHomePageCategoryActivity;
import com.syrorex.magicalpocket.views.adapters.PersonalGoodCategoryListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;
import java.util.Map;

/**
 * 他人主页下的所有标签
 */
public class OtherHomeGoodListFragment extends BaseFragment implements PersonalMarkListView, PersonalGoodCategoryListAdapter.OnClickCategoryListItem {


    /**
     * Message codes that stopRefreshing and netWorkError post to handler after a 1500 ms delay.
     */
    private static final int stop_refresh = 2;
    private static final int net_error = 3;

    public PersonalGoodCategoryListAdapter personalGoodListAdapter;
    @Bind(R.id.fragement_mark_list_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.favorite_no_data_ll)
    LinearLayout favorite_no_data_ll;

    public Activity activity;

    public OtherHomeGoodListPresenter otherHomeGoodListPresenter;

    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userId = getArguments().getString("userId");
        fromPage = getArguments().getString("fromPage");
        if(getArguments().getSerializable("fromPageParams") == null){
            fromPageParams = null;
        }else {
            // fromPageParams becomes a JSONObject built over the Map argument, or null when no
            // such argument was passed.
            fromPageParams = new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams"));
        }
        super.onCreate(savedInstanceState);
        activity = getActivity();
        otherHomeGoodListPresenter = new OtherHomeGoodListPresenter(this, activity);
    }


    @Override
    public void initMaidianParams() {
        // Adds the viewed user's id to pageParams, the same map that onItemClick forwards as
        // fromPageParams.
        pageParams.put("_userId", userId);
    }

    @Override
    public void lazyLoad() {
        // mRecyclerView is only non-null after ButterKnife.bind in onCreateView, so no stat is
        // sent before the view exists.
        if (mRecyclerView != null) {
            sendPageViewStat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        otherHomeGoodListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getUiBusInstance().unregister(this);
        otherHomeGoodListPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_other_mark_list_container, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshCategory ignores results until this adapter exists, so the refresh below is
        // issued only after it is attached.
        personalGoodListAdapter = new PersonalGoodCategoryListAdapter(activity, true,userId);
        personalGoodListAdapter.pageName = this.getClass().getSimpleName();

        personalGoodListAdapter.setOnClickCategoryListItem(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(personalGoodListAdapter);

        // Keeps up to 50 off-screen item views ready so that scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // Starts the first load for userId; its result arrives in refreshCategory.
        otherHomeGoodListPresenter.refresh(userId);
    }

    @Override
    public void refreshCategory(List<CategoryDTO> categoryDTOList, List<Map<String, Object>> latestDynamic) {
        if (personalGoodListAdapter != null) {
            // A null or empty result only reveals the no-data layout and leaves the adapter's
            // earlier entries in place; otherwise the adapter's list is replaced rather than
            // appended to.
            if (categoryDTOList == null || categoryDTOList.isEmpty()) {
                favorite_no_data_ll.setVisibility(View.VISIBLE);
            } else {
                favorite_no_data_ll.setVisibility(View.GONE);
                personalGoodListAdapter.categoryDTOList.clear();
                personalGoodListAdapter.categoryDTOList.addAll(categoryDTOList);
                personalGoodListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void stopRefreshing() {
        // Posts stop_refresh to be delivered 1500 ms later.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            super.handleMessage(msg);


        }
    };

    @Override
    public void onItemClick(CategoryDTO categoryDTO) {
        Intent intent = new Intent(getActivity(), OthersHomePageCategoryActivity.class);
        intent.putExtra("otherUserId", categoryDTO.userId);
        // A category whose id is "-3" also gets onlyMark; every launch passes onlyGood as 1.
        if ("-3".equals(categoryDTO.id)) {
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("onlyGood", 1);
        intent.putExtra("category", categoryDTO);
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        intent.putExtra("fromPage", OtherHomeGoodListFragment.class.getSimpleName());
        // Passes this page's pageParams, including _userId once initMaidianParams has run, as the
        // origin parameters of the opened screen.
        intent.putExtra("fromPageParams",pageParams);
        startActivity(intent);
    }

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {
    }
}
