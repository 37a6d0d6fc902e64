/*
 * Shows the recommended mark sources in a three-column grid, with a letter side bar that scrolls
 * the grid. onActivityCreated builds the presenter, adapter, layout manager and side-bar listener,
 * then asks the presenter to load from the server. The presenter answers through
 * refreshSourceList, which replaces the adapter's data. Tapping a cell opens
 * SourceMarkListActivity for that source. Analytics page timing starts in onResume and ends in
 * onPause, and onDestroy stops the presenter.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.HotMarkSourcePresenter;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.adapters.MarkSourceAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.ZSideBar;
import com.syrorex.magicalpocket.views.iviews.HotMarkSourceView;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.database.bean.Mark;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing HotMarkSourceView lets the presenter call back into refreshSourceList and
 * refreshNoDataSourceList.
 */
public class HotMarkSourceFragment extends BaseFragment implements HotMarkSourceView {

    /**
     * These view fields are filled by HotMarkSourceFragment$$ViewBinder when ButterKnife.bind runs
     * in onCreateView, so they are null before that.
     */
    @Bind(R.id.mark_source_rv)
    RecyclerView markSourceRv;
    @Bind(R.id.source_zsidebar)
    ZSideBar   sourceZsidebar;
    @Bind(R.id.source_dialog)
    TextView   sourceDialog;
    @Bind(R.id.add_mark_tv)
    TextView addMarkTv;

    /**
     * These three are created in onActivityCreated and stay null until then.
     */
    private MarkSourceAdapter    markSourceAdapter;
    private HotMarkSourcePresenter hotMarkSourcePresenter;
    private GridLayoutManager      gridLayoutManager;

    private List<Mark> normal_SourceList = new ArrayList<>();

    /**
     * An empty Bundle is attached so that getArguments() returns non-null in onCreate.
     */
    public static HotMarkSourceFragment newInstance() {
        HotMarkSourceFragment fragment = new HotMarkSourceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_mark_source, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and list wiring must exist before the load call at the end of this method,
        // because refreshSourceList writes into markSourceAdapter.
        hotMarkSourcePresenter = new HotMarkSourcePresenter(getActivity(), this);
        markSourceAdapter = new MarkSourceAdapter(getActivity());
        markSourceAdapter.setOnItemClickListener(new ItemClickListener());
        // The layout manager is kept in a field because LetterChangedListener scrolls through it.
        // Its span count of 3 puts three sources on each row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        markSourceRv.setLayoutManager(gridLayoutManager);
        markSourceRv.setAdapter(markSourceAdapter);

        sourceZsidebar.setOnTouchingLetterChangedListener(new LetterChangedListener());
        sourceZsidebar.setTextView(sourceDialog);

        //获取推荐标签来源
        hotMarkSourcePresenter.loadHotSourceListFromServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotMarkSourceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotMarkSourceFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter only exists once onActivityCreated has run, so the null check covers a
        // fragment destroyed before that point.
        if (hotMarkSourcePresenter != null) hotMarkSourcePresenter.stop();
    }

    @Override
    public void refreshSourceList(List<Mark> markSourceList, long count) {
        // The adapter's list is replaced with the server result; count is not used here.
        markSourceAdapter.setMarkSouriceList(markSourceList);
        // Redraws the whole grid, since the entire list was swapped.
        markSourceAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshNoDataSourceList() {

    }

    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // position indexes the adapter's current list, which is the last list handed to
            // refreshSourceList.
            Mark targetMark = markSourceAdapter.getMarkSouriceList().get(position);
            Intent intent = new Intent(getActivity(), SourceMarkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sourceId", targetMark.getSourceId());
            bundle.putString("sourceName", targetMark.getSourceName());
            bundle.putString("sourceUrl", targetMark.getSourceLogo());

            // The same id, name and logo are also stored under the psource* keys, so the started
            // activity receives the tapped source under both sets of names.
            bundle.putString("psourceId", targetMark.getSourceId());
            bundle.putString("psourceName", targetMark.getSourceName());
            bundle.putString("psourceUrl", targetMark.getSourceLogo());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    class LetterChangedListener implements ZSideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(int position) {
            // A position of -1 is skipped. Any other value goes straight to the layout manager as
            // an adapter index. For example, position 6 in a three-column grid is the first cell
            // of row 6 / 3 = 2 (zero-based), which is the third row.
            if (position != -1) {
                gridLayoutManager.scrollToPositionWithOffset(position, 40);
            }
        }
    }

    /**
     * Reached through the binder's debounced click listener on add_mark_tv.
     */
    @OnClick({R.id.add_mark_tv})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.add_mark_tv:
                break;
        }
    }


}
