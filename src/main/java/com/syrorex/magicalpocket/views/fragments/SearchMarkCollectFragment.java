/*
 * Shows the results of a keyword search in a two-column staggered list, with a loading animation,
 * an empty-state text and paging driven by the list's load-more callback. A keyword event from the
 * data bus stores the keyword and hot flag. The fragment then loads at once if it is visible to
 * the user, or sets a flag that lazyLoad consumes later. loadSearchCollectMarkFromServer either
 * starts a fresh search, resetting paging and showing the animation, or asks for the next page.
 * The reply arrives as a second bus event, which replaces or extends the adapter's list on the UI
 * thread. Both events are received only while the fragment is registered, from onCreateView to
 * onDestroyView.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class SearchMarkCollectFragment extends BaseFragment implements PublicMarkListView,IPublicMarkListPresenter{
    @Bind(R.id.fragement_day_mark_list_recyclerview)
    LoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.empty_source_mark_tv)
    TextView empty_source_mark_tv;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    /**
     * Its markList is cleared on a fresh result and appended to on load-more by the response
     * handler.
     */
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private PageManager manager;
    /**
     * Paging cursor sent with every request. It is set to the current time for a fresh search and
     * replaced by the server's lastUpDate after each non-empty reply.
     */
    public long lastUpDate = 0;
    public String keyWord;
    /**
     * Chooses append versus reset. It is set true by the load-more callback and set back to false
     * only when a new keyword event arrives.
     */
    boolean isLoadMore = false;
    /**
     * Set when a keyword arrives while the fragment is hidden; lazyLoad clears it and runs the
     * pending load once.
     */
    boolean loadData = false;
    /**
     * Set after the first non-empty fresh result, so impression stats are uploaded at most once
     * per fragment instance.
     */
    boolean uploadData;
    boolean isHot = false;
    private PublicMarkListItemClickListener itemClickListene;
    public static SearchMarkCollectFragment newInstance() {
        return new SearchMarkCollectFragment();
    }
    /**
     * The adapter and click listener were given this same pageParams map object in onCreateView,
     * so they see the keyword written here.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("keyword",keyWord);
        this.fromPage = MarkSearchActivity.class.getSimpleName();
    }
    @Override
    public void lazyLoad() {
        if (mRecyclerView!=null) {
            if (loadData) {
                loadData = false;
                loadSearchCollectMarkFromServer();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromPage = MarkSearchActivity.class.getSimpleName();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_collect_mark_list, container, false);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; without it neither
        // Subscribe method below receives events.
        BusProvider.getDataBusInstance().register(this);
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        // Two columns, scrolling vertically.
        mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(), null, 1,8, ZalteriaApplication.
                getUserId_2());
        mRecyclerViewAdapter.pageName=this.getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams=pageParams;
        itemClickListene=new PublicMarkListItemClickListener(getActivity(), this, mRecyclerViewAdapter,10);
        itemClickListene.pageName=this.getClass().getSimpleName();
        itemClickListene.pageParams=pageParams;
        mRecyclerViewAdapter.setOnItemClickListener(itemClickListene);
        // The adapter and, below, the manager field share the list's own PageManager, so the page
        // numbers sent in requests are the ones the list advances.
        mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
        mRecyclerView.setParentPage(this.getClass());
        mRecyclerView.setPageParams(pageParams);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(getActivity(), 5), 0, ScreenCalcUtil.dip2px(getActivity(), 5), 0);
        // A scroll to the end marks the next load as an append and requests the page the shared
        // manager now points to.
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                loadSearchCollectMarkFromServer();
            }
        });
        // loadSearchCollectMarkFromServer dereferences this, so it must not run before
        // onCreateView.
        manager= mRecyclerView.getPageManager();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Otto throws if the object is not registered; the error is logged rather than propagated.
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
    @Subscribe
    public void  loadSearchPublicMarkResultResponse(final MarkViewResponse.SearchPublicMarkResultResponse response){
        isLoadMore=false;
        keyWord=response.keyWord;
        isHot=response.isHot;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getUserVisibleHint()) {
                    loadSearchCollectMarkFromServer();
                } else {
                    loadData = true;
                }
            }
        });

    }
    /**
     * On a fresh search the paging and cursor are reset, only the animation is shown, and
     * page-view stats are sent with the new keyword. A load-more skips all of that and only issues
     * the request.
     */
    public void loadSearchCollectMarkFromServer() {
        if(!isLoadMore) {
            manager.init();
            lastUpDate=DateUtil.getCurrentTime();
            mRecyclerView.setVisibility(View.GONE);
            empty_source_mark_tv.setVisibility(View.GONE);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();

            initMaidianParams();
            sendPageViewStat();
        }
        // The result comes back as a SearchCollectMarkResponse event, handled below.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                .listBySearch(manager.page_num,manager.current_page,lastUpDate,keyWord,isHot);
    }
    @Subscribe
    public void loadSearchCollectMarkFromServerResponse(final MarkRestResponse.SearchCollectMarkResponse response){
        // Every UI change happens inside runOnUiThread, since the reply may be posted off the main
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int code=response.code;
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                // Tells other subscribers to hide their search loading indicator, whatever the
                // outcome.
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ShowOrDismissSearchLoadingResponse(false));
                // Success needs HTTP 200 and a non-empty list. For example, a load-more that
                // returns zero items leaves the shown items, the cursor and isLastPage unchanged.
                if(code==HttpURLConnection.HTTP_OK&&response.data!=null&&response.data.list!=null&&response.data.list.size()>0){
                    for (DayMarkDTO item : response.data.list) {
                        // Every item gets the same template value before it reaches the adapter.
                        item.template=10032;
                    }
                    lastUpDate = response.data.lastUpDate;
                    // Any nonzero isLastPage from the server, such as 1, ends paging.
                    manager.isLastPage=response.data.isLastPage!=0;
                    if (!isLoadMore) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty_source_mark_tv.setVisibility(View.GONE);
                        mRecyclerViewAdapter.markList.clear();
                    }
                    mRecyclerViewAdapter.markList.addAll(response.data.list);
                    // Called after the list is changed, whether it was replaced or extended.
                    mRecyclerView.notifyFinish();
                    if(!isLoadMore&&!uploadData){
                        uploadData=true;
                        // The Handler is created inside the UI-thread runnable, so the upload runs
                        // on the main thread 500 ms later, after the list has had time to lay out.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.uploadImpressionStats();
                            }
                        }, 500);
                    }
                }else {
                    // A failed or empty fresh search shows the empty text, but a failed load-more
                    // keeps the current list visible.
                    if(!isLoadMore) {
                        mRecyclerView.setVisibility(View.GONE);
                        empty_source_mark_tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }
    /**
     * This and every override after it has an empty body, so calls through PublicMarkListView or
     * IPublicMarkListPresenter have no effect here.
     */
    @Override
    public void stopRefreshing() {
    }
    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> markList) {
    }
    @Override
    public void deleteQingdan(int pos, String qingId) {
    }
    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {
    }
    @Override
    public void updateMark(int position, String markId, String title) {

    }
    @Override
    public void updateMark(int position, Mark mark) {

    }
    @Override
    public void delMark() {
    }
    @Override
    public void updatePrivated(int pos,int isPrivated) {

    }
    @Override
    public void netWorkError() {
    }
    @Override
    public void hideAd() {
    }
    @Override
    public void loadMore() {

    }
    @Override
    public void deleteDync(int position,String id) {

    }
    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markList) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markList) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO articleTopData) {

    }
    @Override
    public void refreshForNightModel() {
    }
    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowed) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> kols, String userId) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> kols) {

    }
}
