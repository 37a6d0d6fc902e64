/*
 * Shows another user's bookmark categories in a vertical list, with a no-data layout when there
 * are none. Arguments from the bundle give the user id and page-origin data in onCreate.
 * onActivityCreated builds the category adapter and asks the presenter to load. The presenter
 * answers through the PersonalMarkListView callbacks, mainly refreshCategory. The presenter
 * start/stop and the UI-bus registration follow onResume/onPause. Tapping a category opens
 * OthersHomePageCategoryActivity with that category and this page's tracking parameters.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.OtherHomeMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.OthersHomePageCategoryActivity;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkCategoryListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;
import java.util.Map;

public class OtherHomeMarkListFragment extends BaseFragment implements PersonalMarkListView, PersonalMarkCategoryListAdapter.OnClickCategoryListItem {
    private static final int stop_refresh = 0x02;
    private static final int net_error = 0x03;
    RecyclerView mRecyclerView;

    LinearLayout favorite_no_data_ll;

    TextView favorite_no_data_tv;

    public PersonalMarkCategoryListAdapter categoryListAdapter;

    private short followed;

    public void setFollowed(short followed) {
        this.followed = followed;
    }

    public String userId;
    public Activity activity;
    public OtherHomeMarkListPresenter otherHomeMarkListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceStare) {
        // getArguments() must be non-null, so a fragment created without a bundle fails here.
        userId = getArguments().getString("userId");
        fromPage = getArguments().getString("fromPage");
        // The serialized map is wrapped in a fastjson JSONObject; a missing entry leaves
        // fromPageParams null.
        fromPageParams = getArguments().getSerializable("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams"));
        super.onCreate(savedInstanceStare);
        activity = getActivity();
        otherHomeMarkListPresenter = new OtherHomeMarkListPresenter(this, activity);
    }

    @Override
    public void initMaidianParams() {
        // Adds the viewed user's id to the shared page parameters under "_userId"; these
        // parameters are later sent with the category click intent.
        pageParams.put("_userId", userId);
    }

    @Override
    public void lazyLoad() {
        // mRecyclerView is only non-null after onCreateView has bound the views, so the page-view
        // stat is skipped for lazy loads that happen before the layout exists.
        if (mRecyclerView != null) {
            sendPageViewStat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter starts and the bus registers on every resume; onPause undoes both in
        // reverse order, so the registration stays balanced.
        otherHomeMarkListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getUiBusInstance().unregister(this);
        otherHomeMarkListPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStare) {
        View view = inflater.inflate(R.layout.fragment_other_mark_list_container, container, false);
        ButterKnife.bind(this, view);
        favorite_no_data_tv.setText("TA还没有收集好文哦");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here, after the views are bound, and refresh(userId) is the first
        // request. Its result comes back through refreshCategory.
        categoryListAdapter = new PersonalMarkCategoryListAdapter(activity, true);
        categoryListAdapter.pageName = getClass().getSimpleName();
        categoryListAdapter.setOnClickCategoryListItem(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(categoryListAdapter);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        otherHomeMarkListPresenter.refresh(userId);
    }

    @Override
    public void refreshCategory(List<CategoryDTO> categories, List<Map<String, Object>> latestDynamic) {
        // A null adapter means the callback arrived before onActivityCreated, and it is then
        // ignored. A non-empty list replaces the adapter's items wholesale. A null or empty list
        // only shows the no-data layout and leaves any earlier items in place.
        if (categoryListAdapter != null) {
            if (categories != null && !categories.isEmpty()) {
                favorite_no_data_ll.setVisibility(View.GONE);
                categoryListAdapter.categoryDTOList.clear();
                categoryListAdapter.categoryDTOList.addAll(categories);
                categoryListAdapter.notifyDataSetChanged();
            } else {
                favorite_no_data_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void onItemClick(CategoryDTO category) {
        // The category's own userId is sent as the other user's id. A category whose id is "-2"
        // also gets the onlyMark flag, and the category, its bookmark count, this class's name and
        // pageParams go along as extras.
        Intent intent = new Intent(getActivity(), OthersHomePageCategoryActivity.class);
        intent.putExtra("otherUserId", category.userId);
        if ("-2".equals(category.id)) {
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("category", category);
        intent.putExtra("bookmarkCount", category.bookmarkCount);
        intent.putExtra("fromPage", OtherHomeMarkListFragment.class.getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {

    }

}
