/*
 * Shows the user's bookmark categories as a list, with an empty-state panel and a network-error
 * panel shown after a delay. The presenter is created and started in onCreate and stopped in
 * onDestroy, and the fragment is registered on the UI bus for the same span. lazyLoad can arrive
 * before the views are bound; it then sets doLazyLoad, and onCreateView replays it after binding.
 * initView runs once: it builds the adapter and asks the presenter to refresh. Results come back
 * through refreshCategory, and failures come back through netWorkError, which shows the error
 * panel 1.5 s later through handler.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.PersonalMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.CategoryMarkListActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkCategoryListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 个人中心-分类列表 Fragment
 */
public class PersonalMarkListFragment extends BaseFragment implements PersonalMarkListView, PersonalMarkCategoryListAdapter.OnClickCategoryListItem {

    private final static int stop_refresh = 0x2;
    /**
     * Message code that handler answers by making the network error panel visible.
     */
    private final static int net_error = 0x3;

    /**
     * Set by the ViewBinder in onCreateView; while it is still null, lazyLoad treats the views as
     * not yet created.
     */
    RecyclerView mRecyclerView;

    public Activity activity;

    public PersonalMarkListPresenter personalMarkListPresenter;

    public PersonalMarkCategoryListAdapter categoryListAdapter;

    LinearLayout favorite_no_data_ll;

    TextView my_pocket_collect_article_how;
    LinearLayout net_error_ll;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity captured here is the context for both the presenter and the adapter.
        activity = getActivity();
        personalMarkListPresenter = new PersonalMarkListPresenter(this, activity);
        personalMarkListPresenter.start();
        // Unregistered in onDestroy, so registration lasts for the fragment's whole life.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalMarkListPresenter.stop();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if(mRecyclerView != null){
            // The adapter is built only once, but the page view stat is sent every time lazyLoad
            // runs with views present.
            if(!initView){
                initView();
            }
            sendPageViewStat();
        }else {
            doLazyLoad = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_mark_list_container, container, false);
        // Binding must come before the replayed lazyLoad so that mRecyclerView is non-null when it
        // is checked there.
        ButterKnife.bind(this, mView);

        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    /**
     * Set when lazyLoad ran before the views were bound; onCreateView clears it and runs lazyLoad
     * again.
     */
    private boolean doLazyLoad;

    /**
     * Becomes true in initView; refreshCategory ignores results until then.
     */
    private boolean initView;


    public void initView() {
        initView = true;
        categoryListAdapter = new PersonalMarkCategoryListAdapter(activity, false);
        // Set to "PersonalMarkListFragment", the simple name of this class.
        categoryListAdapter.pageName = getClass().getSimpleName();
        categoryListAdapter.setOnClickCategoryListItem(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(categoryListAdapter);
        // Keeps up to 50 off-screen item views before they are recycled.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Refreshing comes last so the adapter exists and initView is true when refreshCategory is
        // called back.
        personalMarkListPresenter.refresh();

    }

    /**
     * Needs the presenter, which exists from onCreate onward, but not the views.
     */
    public void updateFragment() {
        ZalteriaApplication.getUser_2();
        personalMarkListPresenter.refresh();
    }

    /**
     * Called by the ViewBinder's listeners; the view id picks the action.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.my_pocket_collect_article_how:
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_HELP_HOW_TO_COLLECT);
                startActivity(intent);
                break;
            case R.id.net_error_retry_tv:
                // The panel is hidden at once; if the refresh fails again, netWorkError shows it
                // after its delay.
                personalMarkListPresenter.refresh();
                net_error_ll.setVisibility(View.GONE);
                break;


        }
    }

    @Override
    public void updateUserInfo(OtherUserDTO userDTO) {


    }

    @Override
    public void refreshCategory(List<CategoryDTO> categories, List<Map<String, Object>> latestDynamic) {
        // Results that arrive before initView are dropped; initView's own refresh loads them
        // again.
        if (!initView || categoryListAdapter == null) {
            return;
        }
        // Both null and an empty list show the empty-state panel and the help link instead of the
        // list.
        if(categories == null || categories.isEmpty()){
            favorite_no_data_ll.setVisibility(View.VISIBLE);
            my_pocket_collect_article_how.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        }else {
            favorite_no_data_ll.setVisibility(View.GONE);
            my_pocket_collect_article_how.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The list is rebuilt on each call, with a placeholder entry whose id is "head" always
            // at index 0. For example, 3 categories give 4 adapter items, and category i sits at
            // position i + 1.
            categoryListAdapter.categoryDTOList.clear();
            CategoryDTO head = new CategoryDTO();
            head.id = "head";
            categoryListAdapter.categoryDTOList.add(0, head);
            categoryListAdapter.categoryDTOList.addAll(categories);
            categoryListAdapter.notifyDataSetChanged();
        }
        // The error panel is hidden after every result that reaches this point, empty or not.
        net_error_ll.setVisibility(View.GONE);


    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void netWorkError() {
        // The panel appears 1500 ms after the failure is reported.
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void onItemClick(CategoryDTO categoryDTO) {
        // Logs analytics event "0027" before the category screen opens.
        MobclickAgent.onEvent(getActivity(), "0027");
        Intent intent = new Intent(getActivity(), CategoryMarkListActivity.class);
        // A category whose id is "-2" also gets the onlyMark extra set to true.
        if("-2".equals(categoryDTO.id)){
            intent.putExtra("onlyMark", true);
        }
        intent.putExtra("category", categoryDTO);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("bookmarkCount", categoryDTO.bookmarkCount);
        startActivity(intent);
    }
    //网络失败延迟显示
    private Handler handler = new Handler() {
        // Handles only net_error; any other code falls through to the default handling.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);

        }

    };
}
