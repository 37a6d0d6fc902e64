/*
 * Lists the marks of one source in a two-column staggered grid that loads further pages on demand.
 * onCreate reads sourceId and sourceName from the intent, creates the presenter and calls
 * initAdapter. initAdapter sets up the adapter, its item click listener and paging, then starts
 * the first load. The presenter reports each page through updateList, which hides the loading
 * animation and appends the converted marks to the adapter. Reaching the end of the list calls
 * loadMore again with the same sourceId, and onDestroy stops the presenter.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.presenters.MyMarkListFromSourcePresenter;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.MyMarkListFromSourceView;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;

import java.util.List;

public class MyMarkListFromSourceActivity extends BaseActivity implements MyMarkListFromSourceView {

    TextView commonTitleTv;
    LoadMoreRecyclerView activitySameMarkListRv;
    /**
     * Created in onCreate before initAdapter, which hands it to the click listener and the page
     * manager.
     */
    MyMarkListFromSourcePresenter sourcePresenter;
    private MyLinearLayoutManager mLayoutManager;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private PersonalMarkListAdapter mRecyclerViewAdapter;
    /**
     * Set once from the intent and reused for every page request.
     */
    private String sourceId;
    LottieAnimationView animation_view;
    FrameLayout animation_view_fl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mark_list_from_source);
        ButterKnife.bind(this);
        // The extras are read directly, so the activity expects to be started with sourceId and
        // sourceName present.
        Bundle extras = getIntent().getExtras();
        sourceId = extras.getString("sourceId");
        commonTitleTv.setText(extras.getString("sourceName"));
        // Must exist before initAdapter, which passes it to the item click listener and calls
        // loadMore on it.
        sourcePresenter = new MyMarkListFromSourcePresenter(this, this);
        initAdapter();

    }

    private void initAdapter() {
        mLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // Two columns laid out vertically. The 5dp side padding set next keeps the grid off the
        // screen edges.
        activitySameMarkListRv.setLayoutManager(staggeredLayoutManager);
        activitySameMarkListRv.setPadding(ScreenCalcUtil.dip2px(this , 5) , 0 , ScreenCalcUtil.dip2px(this , 5) , 0);

        mRecyclerViewAdapter = new PersonalMarkListAdapter(this, 1, new User(), "");
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;

        PersonalMarkListItemClickListener itemClickListener = new PersonalMarkListItemClickListener(false, mRecyclerViewAdapter, sourcePresenter, this , 11);
        mRecyclerViewAdapter.setmOnItemClickListener(itemClickListener);
        itemClickListener.pageName = getClass().getSimpleName();
        itemClickListener.pageParams = pageParams;
        activitySameMarkListRv.setAdapter(mRecyclerViewAdapter);
        // The adapter and the presenter share the list's page manager, so both track the same
        // paging state.
        mRecyclerViewAdapter.setPageManager(activitySameMarkListRv.getPageManager());
        sourcePresenter.setManager(activitySameMarkListRv.getPageManager());
        // Loads the first page right away. Later pages are requested by the load-more listener
        // registered below, always with the same sourceId.
        sourcePresenter.loadMore(sourceId);
        activitySameMarkListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                sourcePresenter.loadMore(sourceId);
            }
        });
    }

    /**
     * Only the back button id is handled. Any other id falls to default and is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;

            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sourcePresenter.stop();
    }

    /**
     * Each call appends to markList and keeps the items already there, so pages pile up in the
     * order they arrive.
     */
    @Override
    public void updateList(final List<Mark> marks, long total) {
        // The loading animation and its container are hidden on every call, including one with an
        // empty page.
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        animation_view_fl.setVisibility(View.GONE);
        // Each Mark is converted with MarkCreateUtil.createMarkDTO before it goes into the
        // adapter's list.
        for (Mark mark : marks) {
            mRecyclerViewAdapter.markList.add(MarkCreateUtil.createMarkDTO(mark));
        }

        // notifyFinish runs only for a non-empty page. For example, 10 marks trigger it, while 0
        // marks skip it.
        if(marks.size()>0){
            activitySameMarkListRv.notifyFinish();
        }
    }

}
