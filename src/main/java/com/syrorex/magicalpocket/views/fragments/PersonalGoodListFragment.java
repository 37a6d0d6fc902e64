/*
 * Shows the current user's categories in a grid, fed by a presenter that is created in onCreate
 * and reports back through refreshCategory, netWorkError and stopRefreshing. The grid is set up in
 * a fixed order. A lazyLoad call that comes before the views are bound is remembered and replayed
 * by onCreateView. After the first setup, every later onCreateView builds a fresh layout manager
 * and adapter. Tapping a category stores it in a static field that getCategory returns, then opens
 * the category's mark list. The fragment stays registered on the UI bus from onCreate until
 * onDestroy.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.PersonalGoodListPresenter;
import com.syrorex.magicalpocket.views.activities.CategoryMarkListActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.PersonalGoodCategoryListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;
import java.util.Map;

/**
 * Shows the current user's good categories in a two-column staggered grid. The grid and its
 * adapter are built on the first lazyLoad that arrives after the views are bound, and rebuilt
 * whenever the views are bound again.
 */
public class PersonalGoodListFragment extends BaseFragment implements
        PersonalMarkListView, PersonalGoodCategoryListAdapter.OnClickCategoryListItem {
    public PersonalGoodCategoryListAdapter personalGoodListAdapter;
    RecyclerView mRecyclerView;
    LinearLayout favorite_no_data_ll;
    TextView my_pocket_collect_article_how;
    LinearLayout net_error_ll;
    public Activity activity;
    public PersonalGoodListPresenter personalGoodListPresenter;
    /**
     * Set by the first initView and never cleared, so each later onCreateView repeats the setup
     * for the new views.
     */
    private boolean initView;
    /**
     * Records a lazyLoad call that arrived while mRecyclerView was still null.
     */
    private boolean doLazyLoad;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Static, so the last tapped category is shared by all instances and outlives this fragment.
     */
    private static CategoryDTO categoryDTO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The presenter exists before any views. Loading starts only through refresh, from
        // initView, updateFragment or the retry tap.
        personalGoodListPresenter = new PersonalGoodListPresenter(this,activity);
        personalGoodListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalGoodListPresenter.stop();
    }

    @Override
    public void lazyLoad() {
        // mRecyclerView stays null until onCreateView binds the layout.
        if (mRecyclerView == null) {
            doLazyLoad = true;
        } else {
            if (!initView) {
                initView();
            }
            // Sent on every lazyLoad that arrives after binding, not only the first one.
            sendPageViewStat();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_mark_list_container,container,false);
        // Binding must come before initView, because initView uses mRecyclerView right away.
        ButterKnife.bind(this,layout);
        // For example, if lazyLoad ran before the views existed, the flag is cleared here and
        // lazyLoad runs again. It now sees a bound mRecyclerView and calls initView. Clearing the
        // flag first means a later onCreateView does not replay it.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        } else if (initView) {
            initView();
        }
        return layout;
    }

    public void initView(){
        initView = true;
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // The adapter starts with the current user id; updateFragment can replace it later.
        personalGoodListAdapter = new PersonalGoodCategoryListAdapter(activity,false, ZalteriaApplication.getUserId_2());
        personalGoodListAdapter.pageName = getClass().getSimpleName();
        personalGoodListAdapter.setOnClickCategoryListItem(this);

        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        // Adds 5dp of padding on the left and right only.
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(activity, 5), 0, ScreenCalcUtil.dip2px(activity, 5), 0);
        // Keeps up to 50 off-screen item views before they are handed back for reuse.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(personalGoodListAdapter);
        // The categories arrive later through refreshCategory.
        personalGoodListPresenter.refresh();
    }

    /**
     * Requires that initView has already run, since the adapter is used without a null check.
     */
    public void updateFragment() {
        User user = ZalteriaApplication.getUser_2();
        if (user != null) {
            personalGoodListAdapter.setUserId(user.getUserid());
            // A refresh happens only when isSplitCategory is exactly 1. A null or any other value
            // only updates the adapter's user id.
            if (user.getIsSplitCategory() != null && user.getIsSplitCategory() == 1) {
                personalGoodListPresenter.refresh();
            }
        }
    }

    @Override
    public void refreshCategory(List<CategoryDTO> list,List<Map<String, Object>> latestDynamic) {
        // Results that arrive before the grid is set up are dropped.
        if (initView && personalGoodListAdapter != null) {
            if (list == null || list.isEmpty()) {
                favorite_no_data_ll.setVisibility(View.VISIBLE);
                my_pocket_collect_article_how.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                favorite_no_data_ll.setVisibility(View.GONE);
                my_pocket_collect_article_how.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The list is rebuilt as the header entry followed by the received categories, so
                // 3 categories give 4 entries with the header at index 0.
                personalGoodListAdapter.categoryDTOList.clear();
                // Placeholder entry for the list header
                CategoryDTO categoryDTO = new CategoryDTO();
                categoryDTO.id = "head";
                personalGoodListAdapter.categoryDTOList.add(0, categoryDTO);
                if (list != null && !list.isEmpty()) {
                    personalGoodListAdapter.categoryDTOList.addAll(list);
                }
                personalGoodListAdapter.notifyDataSetChanged();
            }
            // The error panel is hidden whichever branch ran.
            net_error_ll.setVisibility(View.GONE);
        }
    }
    /**
     * Only the net_error message changes the UI, by showing the error panel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what == net_error){
                net_error_ll.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void stopRefreshing() {
        // The message is handled 1500 ms later on the handler's thread.
        handler.sendEmptyMessageDelayed(stop_refresh,1500);
    }
    private static final int stop_refresh = 2;
    private static final int net_error = 3;

    @Override
    public void netWorkError() {
        // The error panel appears 1.5 seconds after this call.
        handler.sendEmptyMessageDelayed(net_error,1500);
    }

    /**
     * The help link opens a page with the collect-help URL. Retry requests a fresh load and hides
     * the error panel at once.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.my_pocket_collect_article_how:
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_HELP_HOW_TO_COLLECT);
                startActivity(intent);
                break;
            case R.id.net_error_retry_tv:
                personalGoodListPresenter.refresh();
                net_error_ll.setVisibility(View.GONE);
                break;
            default:
        }
    }
    @Override
    public void onItemClick(CategoryDTO categoryDTO) {
        // getCategory returns this value until another category is tapped.
        PersonalGoodListFragment.categoryDTO = categoryDTO;
        Intent intent = new Intent(getActivity(),CategoryMarkListActivity.class);
        // Only the category with id "-3" adds onlyMark. Every category adds onlyGood set to 1.
        if("-3".equals(categoryDTO.id)){
            intent.putExtra("onlyMark",true);
        }
        intent.putExtra("onlyGood",1);
        intent.putExtra("category",categoryDTO);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("bookmarkCount",categoryDTO.bookmarkCount);
        startActivity(intent);
    }

    public static CategoryDTO getCategory(){
        return categoryDTO;
    }


    /**
     * Has no effect on this screen.
     */
    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {

    }
}
