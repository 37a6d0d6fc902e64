/*
 * Shows the user's liked marks in a paged grid with two columns. onCreateView only binds the
 * views. onActivityCreated builds the adapter and the item click listener, shares the
 * RecyclerView's PageManager with both the adapter and the presenter, and requests the first page.
 * The presenter delivers each page through refreshMarkList and failures through netWorkError.
 * Further pages are requested by the RecyclerView's load-more listener and by a
 * ListMoreLikedResponse event on the UI bus.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.PersonalLikedListPresenter;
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

public class PersonalLikedListFragment extends BaseFragment
        implements CategoryMarkListView {
    public PersonalMarkListAdapter mRecyclerViewAdapter;
    LoadMoreRecyclerView mRecyclerView;
    LinearLayout net_error_ll;
    LottieAnimationView animationView;
    TextView favorites_mark_list_empty;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    public PersonalLikedListPresenter personalLikedListPresenter;
    public Activity activity;
    /**
     * Owned by mRecyclerView and shared by reference with the adapter and the presenter.
     */
    private PageManager manager;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        personalLikedListPresenter = new PersonalLikedListPresenter(this, activity);
        personalLikedListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalLikedListPresenter.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_liked_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so the bound views are already present.
        super.onActivityCreated(savedInstanceState);
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewAdapter = new PersonalMarkListAdapter(activity, 0, ZalteriaApplication.getUser_2(),null);
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        // Item taps go through this listener, which holds both the adapter and the presenter.
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(true, mRecyclerViewAdapter,
                personalLikedListPresenter, activity, 33);
        personalMarkListItemClickListener.pageName = getClass().getSimpleName();
        personalMarkListItemClickListener.pageParams = pageParams;
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        // The adapter, the presenter and the view share one page counter, which refreshMarkList
        // reads to tell a first page from a later one.
        manager = mRecyclerView.getPageManager();
        mRecyclerViewAdapter.setPageManager(manager);
        personalLikedListPresenter.setPageManager(manager);

        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(activity, 5), 0, ScreenCalcUtil.dip2px(activity, 5), 0);
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Reaching the end of the list requests with true. The first load, updateFragment and
        // retry all pass false.
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                personalLikedListPresenter.getLikedMarkList(true);
            }
        });
        personalLikedListPresenter.getLikedMarkList(false);
        // The animation runs until refreshMarkList or a network error hides it.
        animationView.playAnimation();
    }

    public void updateFragment() {
        personalLikedListPresenter.getLikedMarkList(false);
    }


    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                personalLikedListPresenter.getLikedMarkList(false);
                net_error_ll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void updateCategory(CategoryDTO categoryDTO) {

    }

    @Override
    public void refreshMarkList(MarkListDTO markListDTO) {
        // Any exception, such as one from a null markListDTO, is printed and the rest of the
        // update is skipped.
        try {
            // Page 1 replaces the list and sets the empty text; later pages append. For example,
            // an empty page 1 shows the empty text, and a page 2 with 10 marks just adds 10
            // entries.
            if (mRecyclerView.getPageManager().current_page == 1) {
                mRecyclerViewAdapter.markList.clear();
                if (markListDTO.list.isEmpty()) {
                    favorites_mark_list_empty.setVisibility(View.VISIBLE);
                } else {
                    favorites_mark_list_empty.setVisibility(View.GONE);
                }
            }
            mRecyclerViewAdapter.markList.addAll(markListDTO.list);
            mRecyclerView.notifyFinish();
            net_error_ll.setVisibility(View.GONE);
            animationView.pauseAnimation();
            animationView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse talkContentResponse) {

    }

    /**
     * A network error shows the error panel and stops and hides the loading animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == net_error) {
                net_error_ll.setVisibility(View.VISIBLE);
                animationView.pauseAnimation();
                animationView.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }

    };
    private static final int net_error = 3;

    @Override
    public void netWorkError() {
        // Sent with no delay, so the panel appears on the next pass of the handler's message loop.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void lazyLoad() {
        // Only sends the page-view stat. Loading does not wait for this, since onActivityCreated
        // already requested the first page.
        if (mRecyclerView != null) sendPageViewStat();
    }

    @Override
    public void updateMark(int position, MarkDTO markDTO, boolean needToast) {
    }

    @Override
    public void deleteMark(int position, String markId, boolean isDelete) {
    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {

    }

    /**
     * Delivered through the UI bus while the fragment is registered, between onCreate and
     * onDestroy. It asks the list to load more only while isVisible is true.
     */
    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ListMoreLikedResponse response) {
        if (isVisible) {
            mRecyclerView.loadMore(true);
        }
    }
}
