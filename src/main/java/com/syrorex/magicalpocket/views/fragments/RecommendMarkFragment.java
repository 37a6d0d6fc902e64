/*
 * Shows a list of recommended marks for one mark and article, loaded page by page through a
 * presenter. The first page loads at start-up only when the page type is non-zero; later pages
 * load on scroll-to-end or when a list-more event arrives from the data bus while the fragment is
 * resumed. Results come back through refreshMarkListFromServer, which replaces or appends the
 * adapter's list depending on the presenter's shared isTopRefresh flag. About two seconds after
 * each result, the batch is handed back to the presenter to be recorded. Bus events also switch
 * the list's nested scrolling on and off.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.RecommendMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendMarkFragment extends BaseFragment implements PublicMarkListView, DialogInterface.OnDismissListener{


    LoadMoreRecyclerView mRecyclerView;
    LinearLayout fragement_recommend_container;
    MyStaggeredGridLayoutManager mLayoutManager;
    public RecommendMarkListPresenter recommendMarkListPresenter;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    public Gson gson = JsonUtil.getGSON();
    private String markId;
    private String articleId;
    private boolean isDismiss = false;
    private int pageType = 0;
    private boolean isVisible = false;
    private boolean nestedScroll = false;

    /**
     * The bundle keys written here must match the ones read in onCreate. A pageType of 0 means no
     * first page is requested in onActivityCreated.
     */
    public static RecommendMarkFragment newInstance(String markId, int pageType, String articleId){
        RecommendMarkFragment fragment = new RecommendMarkFragment();
        Bundle args = new Bundle();
        args.putString("markId", markId);
        args.putInt("page_type", pageType);
        args.putString("articleId", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // bundle, and this call fails.
        markId = getArguments().getString("markId");
        pageType = getArguments().getInt("page_type",0);
        articleId = getArguments().getString("articleId");
        // The presenter must exist before onCreateView, which hands it to the click listener and
        // the page manager.
        recommendMarkListPresenter = new RecommendMarkListPresenter(this, getActivity());
        // A failed registration is only logged, so the fragment keeps running without bus events.
        // onDestroy undoes this registration.
        try {
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible gates the bus-driven load-more, so only a resumed fragment fetches more pages.
        isVisible = true;
        MobclickAgent.onPageStart("RecommendMarkFragment");
        recommendMarkListPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        MobclickAgent.onPageEnd("RecommendMarkFragment");
        recommendMarkListPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isDismiss) {
            isDismiss = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_recommend_mark_list, container, false);
        ButterKnife.bind(this, view);
        mLayoutManager = new MyStaggeredGridLayoutManager(2, 1);
        // Adds 5dp of horizontal padding on each side, converted to pixels for this screen.
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(getActivity(), 5.0F), 0, ScreenCalcUtil.dip2px(getActivity(), 5.0F), 0);
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(), null, 3, 8, ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        PublicMarkListItemClickListener itemClickListener = new PublicMarkListItemClickListener(getActivity(), recommendMarkListPresenter, mRecyclerViewAdapter, 15, 10, "推荐");
        itemClickListener.pageName = this.getClass().getSimpleName();
        itemClickListener.pageParams = pageParams;
        mRecyclerViewAdapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts disabled to match nestedScroll being false; the scroll bus events below turn it
        // on and off.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes 1 as the first argument, while the first page in
                // onActivityCreated passes 0.
                recommendMarkListPresenter.loadRecommendMarkFromServer(1, markId, articleId);
            }
        });

        // Sets page_num on the recycler view's page manager to 10.
        mRecyclerView.getPageManager().page_num = 10;
        ViewGroup.LayoutParams linearParams = mRecyclerView.getLayoutParams();
        // Fixes the list height to the second value from getWidthAndHeight instead of the height
        // given by the layout.
        linearParams.height =  ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        mRecyclerView.setLayoutParams(linearParams);

        // The presenter, the adapter and the recycler view all share one page manager object, so
        // paging state lives in one place.
        recommendMarkListPresenter.setManager(mRecyclerView.getPageManager());
        mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
        itemClickListener.setRecyclerView(mRecyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pageType != 0) {
            // isTopRefresh makes the first result replace the adapter's list instead of appending
            // to it.
            recommendMarkListPresenter.isTopRefresh = true;
            recommendMarkListPresenter.loadRecommendMarkFromServer(0, markId, articleId);
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Adapter and view changes are posted to the UI thread, because this callback can arrive
        // from another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
                for (DayMarkDTO dto : markDTOList)
                    dto.template = 10032;
                if(recommendMarkListPresenter.isTopRefresh){
                    // An empty first result hides the container and leaves isTopRefresh set, so
                    // the next non-empty result still replaces the list. Example: a first page of
                    // 10 replaces the list, a second page of 10 is appended, and the list then
                    // holds 20.
                    if(markDTOList == null || markDTOList.isEmpty()){
                        fragement_recommend_container.setVisibility(View.GONE);
                    }else{
                        fragement_recommend_container.setVisibility(View.VISIBLE);
                        recommendMarkListPresenter.isTopRefresh = false;
                        mRecyclerViewAdapter.markList.clear();
                        mRecyclerViewAdapter.markList.addAll(markDTOList);
                    }
                }else{
                    mRecyclerViewAdapter.markList.addAll(markDTOList);
                }
                // Tells the recycler view that the current load has finished.
                mRecyclerView.notifyFinish();
                saveRecord(markDTOList);
            }
        });
    }

    /**
     * After 2000 ms on the main looper, the batch goes to the presenter with the recycler view.
     * Nothing is sent if the batch is empty or null, or if the presenter or the view field is
     * null.
     */
    private void saveRecord(final List<DayMarkDTO> markDTOList){
        Handler handler = new Handler(Looper.getMainLooper()){};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(markDTOList != null && markDTOList.size() > 0 && recommendMarkListPresenter != null && mRecyclerView != null){
                    recommendMarkListPresenter.saveMarkRecord(mRecyclerView, markDTOList);
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // drop this list's articles from the pending recommend record sync list
        if(ZalteriaApplication.recommendRecordSyncList !=null && ZalteriaApplication.recommendRecordSyncList.size() > 0){
            // Items with an empty articleId are skipped. Other articleIds are removed from the
            // shared list only if it contains them.
            for(DayMarkDTO dto : mRecyclerViewAdapter.markList){
                if(!TextUtils.isEmpty(dto.articleId) && ZalteriaApplication.recommendRecordSyncList.contains(dto.articleId)){
                    ZalteriaApplication.recommendRecordSyncList.remove(dto.articleId);
                }
            }
        }
    }

    /**
     * These interface callbacks have empty bodies and do nothing for this list.
     */
    @Override
    public void stopRefreshing() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreshMarkNoDataList() {
        // Unlike hideAd, this redraw runs on the caller's thread, not a posted UI-thread runnable.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String userId) {

    }

    @Override
    public void updateFollowMode(int pos, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void deleteQingdan(int pos, String del_id) {

    }

    @Override
    public void deleteDync(int pos, String del_id) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO category) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse order) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse pushResponse) {

    }

    @Override
    public void refreshForNightModel() {

    }


    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ListMoreRecommendResponse response) {
        // The event is ignored unless the fragment is between onResume and onPause.
        if (isVisible) {
            mRecyclerView.loadMore(true);
        }
    }

    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ScrollToRecommendResponse response) {
        //打开竖向嵌套滚动
        if (!nestedScroll) {
            // nestedScroll mirrors the recycler view's current setting, so repeated events of the
            // same kind cause no further calls.
            nestedScroll = true;
            mRecyclerView.setNestedScrollingEnabled(nestedScroll);
        }
    }

    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.NotScrollToRecommendResponse response) {
        //关闭竖向嵌套滚动
        if (nestedScroll) {
            // Turning nesting off resets the flag, so a later ScrollToRecommendResponse can turn
            // it on again.
            nestedScroll = false;
            mRecyclerView.setNestedScrollingEnabled(nestedScroll);
        }
    }

    @Override
    public void updateMark(final int position, String markId, final String title) {

    }

    @Override
    public void updateMark(final int position, Mark mark) {

    }

    @Override
    public void updatePrivated(final int position, final int privated) {

    }

    @Override
    public void hideAd() {
        // The data set is redrawn on the UI thread, in the same way as refreshMarkListFromServer.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO articleTop) {

    }

}
