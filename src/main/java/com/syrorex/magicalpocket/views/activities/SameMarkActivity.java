/*
 * Lists the marks the current user shares with another user, whose id comes from the intent under
 * "_userId", with the shared count in the title. Loading goes through SameMarkPresenter. The
 * activity hands it the recycler's PageManager and asks it for a page at startup and again
 * whenever the recycler reaches its end. The presenter returns each page through updateList, which
 * appends it. The presenter is stopped in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.SameMarkPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.SameMarkView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.List;

public class SameMarkActivity extends BaseActivity implements SameMarkView {

    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;

    SameMarkPresenter sameMarkPresenter;
    private PublicMarkListAdapter mRecyclerViewAdapter;
    @Bind(R.id.activity_same_mark_list_rv)
    LoadMoreRecyclerView activitySameMarkListRv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.animation_view_fl)
    FrameLayout animation_view_fl;
    private String _userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_mark);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        this._userId = bundle.getString("_userId");
        // getInt gives 0 when "sameMarkCount" is absent, so the title then reads 0个共同书签.
        this.commonTitleTv.setText(bundle.getInt("sameMarkCount") + "个共同书签");
        // The presenter must exist before initAdapter, which passes it to the item click listener
        // and to the load calls.
        this.sameMarkPresenter = new SameMarkPresenter(this, this);
        this.initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerViewAdapter = new PublicMarkListAdapter(this, 10);
        this.activitySameMarkListRv.setLayoutManager(mLayoutManager);
        PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(this, sameMarkPresenter, mRecyclerViewAdapter, 15);
        listener.pageName = getClass().getSimpleName();
        listener.pageParams = pageParams;
        this.mRecyclerViewAdapter.setOnItemClickListener(listener);
        this.activitySameMarkListRv.setAdapter(this.mRecyclerViewAdapter);
        // The presenter, adapter and recycler share one PageManager, so paging state changed by
        // any of them is seen by all three.
        this.sameMarkPresenter.setManager(this.activitySameMarkListRv.getPageManager());
        this.mRecyclerViewAdapter.setPageManager(this.activitySameMarkListRv.getPageManager());
        this.activitySameMarkListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                sameMarkPresenter.loadMore(_userId);
            }
        });

        // Requests the first page; there is no pull-to-refresh, so later pages come only from the
        // load-more listener.
        this.sameMarkPresenter.loadMore(this._userId);
    }

    @OnClick(R.id.common_title_return_imgBtn)
    public void click(View v) {
        // Only the return button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown so it no longer feeds pages to
        // this screen.
        this.sameMarkPresenter.stop();
    }

    @Override
    public void updateList(List<DayMarkDTO> list) {
        this.animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        animation_view_fl.setVisibility(View.GONE);
        // For an empty page, neither the adapter list nor notifyFinish is touched. A page of 3
        // marks grows the list by 3.
        if ((list).size() > 0) {
            for (DayMarkDTO vo : list) {
                // Each incoming mark is flagged with isCollect = 1 before it reaches the adapter.
                vo.isCollect = 1;
            }
            this.mRecyclerViewAdapter.markList.addAll(list);
            this.activitySameMarkListRv.notifyFinish();
        }

    }
}
