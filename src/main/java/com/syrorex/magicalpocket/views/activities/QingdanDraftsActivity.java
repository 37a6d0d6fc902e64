/*
 * Shows a paged list of the user's drafts and keeps it in step with a presenter. onCreate binds
 * views, registers on the data bus, and builds the presenter, click listener and adapter around
 * the recycler's PageManager before asking for the first page. The presenter answers through
 * refreshDraftsListFromServer, which either replaces the list or appends a page. onLoadMore asks
 * for more, a bus event reloads from the start, and deleteQingdan drops one row. A Handler runs
 * delayed UI work such as the impression-stats upload.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.QingdanDraftsPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.QingdanDraftsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.squareup.otto.Subscribe;

import java.util.List;

public class QingdanDraftsActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, QingdanDraftsView{

    private PublicMarkListStaggeredAdapter adapter;

    private PageManager pageManager;

    private QingdanDraftsPresenter presenter;

    DynamicItemClickListener dynamicItemClickListener;

    TextView common_title_tv;

    LoadMoreRecyclerView loadMoreRecyclerView;

    LinearLayout net_error_ll;

    LottieAnimationView animation_view;

    RelativeLayout drafts_list_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingdan_drafts);
        // Every view field is null until this bind call fills it, so nothing above may touch them.
        ButterKnife.bind(this);

        // Registration lets qingDanUpdateGoodPicResponse receive bus events; onDestroy unregisters
        // to balance it.
        BusProvider.getDataBusInstance().register(this);

        common_title_tv.setText("草稿箱");

        presenter = new QingdanDraftsPresenter(this,this);

        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), this,
                "FollowMomentsListNewFragment", presenter, 4);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        dynamicItemClickListener.pageParams = pageParams;
        adapter = new PublicMarkListStaggeredAdapter(this, dynamicItemClickListener, 14, 4,ZalteriaApplication.getUserId_2());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;

        loadMoreRecyclerView.setParentPage(this.getClass());
        loadMoreRecyclerView.setPageParams(pageParams);

        dynamicItemClickListener.setAdapter(adapter);

        // The same PageManager object is handed to both presenter and adapter, so all three share
        // one paging state.
        pageManager = loadMoreRecyclerView.getPageManager();
        presenter.setPageManager(pageManager);
        adapter.setPageManager(pageManager);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setLoadMoreListener(this);

        // false asks for a fresh list, the same as a bus update does, while onLoadMore passes
        // true.
        presenter.start();
        presenter.getQingdanDraftsList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);

        presenter.stop();
    }

    @Override
    public void onLoadMore() {
        // Called by the recycler because this activity was set as its LoadMoreListener in
        // onCreate.
        presenter.getQingdanDraftsList(true);
    }

    @Override
    public void netWorkError() {
    }

    @Override
    public void refreshDraftsListFromServer(final List<DayMarkDTO> markDTOList) {
        try {
            // View changes are posted through runOnUiThread, so the presenter may deliver results
            // on any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    net_error_ll.setVisibility(View.GONE);

                    // isShown is true only if the view and all its ancestors are visible, so the
                    // animation is paused just once.
                    if(animation_view.isShown()){
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }

                    loadMoreRecyclerView.setVisibility(View.VISIBLE);

                    // On a fresh load the list is replaced, not appended. Example: an empty first
                    // result shows the no-data layout and hides the recycler again, overriding the
                    // VISIBLE set just above. Clearing the flag makes later calls take the append
                    // branch.
                    if (presenter.isTopRefresh) {
                        presenter.isTopRefresh = false;
                        if (markDTOList.size() == 0) {
                            drafts_list_no_data.setVisibility(View.VISIBLE);
                            loadMoreRecyclerView.setVisibility(View.GONE);
                        } else {
                            drafts_list_no_data.setVisibility(View.GONE);
                        }
                        adapter.getMarkList().clear();
                        adapter.getMarkList().addAll(markDTOList);
                        loadMoreRecyclerView.notifyFinish();
                        // Impression stats are uploaded 500 ms after a fresh load, giving the rows
                        // time to lay out.
                        handler.sendEmptyMessageDelayed(lazy_load, 500);
                    } else {
                        adapter.getMarkList().addAll(markDTOList);
                        loadMoreRecyclerView.notifyFinish();
                    }

                    handler.sendEmptyMessageDelayed(stop_refresh, 100);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through the ViewBinder's listener on the return button; other ids are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.common_title_return_imgBtn) {
            finish();
        }
    }

    @Override
    public void deleteQingdan(int position,String qingdanId) {
        try {
            // The item is removed only if its publishContent id equals qingdanId, so a shifted
            // position does not drop another draft.
            DayMarkDTO markDTO = adapter.getMarkList().get(position);
            if(markDTO.publishContent != null && markDTO.publishContent.id.equals(qingdanId)){
                adapter.notifyItemRemoved(position);
                adapter.getMarkList().remove(position);
            }
            // This check runs even when the id did not match, so a list already empty after a
            // clear still shows the no-data layout.
            if(adapter.getMarkList().size() == 0) {
                drafts_list_no_data.setVisibility(View.VISIBLE);
                loadMoreRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse response){
        // Any update event reloads the drafts from the first page instead of patching one item.
        presenter.getQingdanDraftsList(false);
    }

    /**
     * Message codes for the handler below; only net_error and lazy_load have a case there, and
     * other codes fall to default.
     */
    private static final int stop_refresh = 0x01;
    private static final int net_error = 0x03; //网络错误
    private static final int lazy_load = 0x05; //上报曝光统计
    private static final int refresh_item = 0x06; //重新加载

    /**
     * The Handler is created with the activity object, so its messages run on the thread that
     * constructed it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case net_error:
                    // Swaps the loading animation for the network-error layout.
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case lazy_load:
                    loadMoreRecyclerView.uploadImpressionStats();
                    break;
                default:break;
            }
            super.handleMessage(msg);
        }
    };

}
