/*
 * Shows a task list in a vertical RecyclerView under a fixed title. onCreate binds the views, sets
 * up the adapter, requests the list through DataCenter and then registers on the data bus. The
 * reply arrives as a TaskListResponse event, and the @Subscribe method hands it to the adapter.
 * onDestroy unregisters, so no further events reach the finished activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.IngegralTaskListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.iviews.IntegralView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FunCoinRestResponse;
import com.squareup.otto.Subscribe;

public class IntegralListActivity extends BaseActivity implements IntegralView {

    ImageButton commonTitleReturnImgBtn;
    TextView commonTitleTv;
    TextView commentRightTv;
    View commonTitleLine;
    RecyclerView recyclerViewIntegral;
    private IngegralTaskListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_list);
        ButterKnife.bind(this);
        init();
        getIntegralList();
        // Pairs with the unregister in onDestroy.
        BusProvider.getDataBusInstance().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void init() {
        commonTitleTv.setText("玩神奇口袋，得趣豆");
        adapter = new IngegralTaskListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewIntegral.setLayoutManager(manager);
        recyclerViewIntegral.setAdapter(adapter);
    }


    private void getIntegralList() {
        DataCenter.getFunCoinRestSource(ZalteriaApplication.getContext()).getIntegralList();
    }

    @Subscribe
    public void getIntegralList(FunCoinRestResponse.TaskListResponse response) {
        // A null or empty reply leaves the current list as it is rather than clearing it.
        if (response.data != null && response.data.size() > 0) {

            adapter.setList(response.data);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Only the return button is wired here; it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }
}
