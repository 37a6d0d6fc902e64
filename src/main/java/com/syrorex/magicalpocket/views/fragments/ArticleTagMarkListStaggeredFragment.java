/*
 * Shows the marks for one tag, named in the fragment arguments, as a two-column staggered list
 * with pull-to-refresh, paging and a network-error retry view. onCreate builds the presenter and a
 * PageManager shared with the adapter, then registers on the UI bus. lazyLoad builds the list the
 * first time the page is shown and on later visits refreshes when the data is old. The presenter
 * loads pages and calls back refreshMarkListFromServer, stopRefreshing or netWorkError; the last
 * two, and the delayed impression upload, go through handler messages. Bus events refresh the
 * showing page or specific tags, or patch the follow state of listed items.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.RefreshListItemStaggeredPresenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ArticleTagMarkListStaggeredFragment extends BaseFragment implements PublicMarkListView {
    /**
     * Message codes for handler below: stop_refresh hides the loading UI, refresh shows the
     * spinner, net_error swaps the list for the error layout, and upload_record sends impression
     * stats.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    public Activity activity;
    public boolean isFirstTag;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    /**
     * Null until initView runs, which is why lazyLoad and tabRefresh check it before scrolling.
     */
    RecyclerView.LayoutManager mLayoutManager;
    private RefreshListItemStaggeredPresenter refreshListItemPresenter;
    private PageManager pageManager;
    /**
     * Time of the last initView or pullRefresh in milliseconds; lazyLoad compares it with the
     * current time to force a refresh after ten minutes.
     */
    private long lastRefreshTime;
    /**
     * Set once initView has run, so later lazyLoad calls refresh the list instead of rebuilding
     * it.
     */
    private boolean hasLoadInitData;
    /**
     * Set when impression stats were ready while the page was not showing; lazyLoad sends them on
     * the next visit and clears the flag.
     */
    private boolean upLoadMarks;
    /**
     * Both the user-visible hint and the main pager's current page being the article page must
     * hold; bus-driven refreshes and impression uploads depend on this.
     */
    @Override
    public boolean isOnShowing() {
        return getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.ARTICLE_PAGE;
    }

    private int tagId;
    private String tagName;
    public int getPindaoId() {
        return this.pindaoId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before the try, so arguments must be set; tagId fills both pindaoId and tagId,
        // and a missing key yields the Bundle default of 0, null or false.
        this.pindaoId = getArguments().getInt("tagId");
        this.tagId = getArguments().getInt("tagId");
        this.tagName = getArguments().getString("tagName");
        this.isFirstTag = getArguments().getBoolean("isFirstTag");
        super.onCreate(savedInstanceState);
        // An exception in any step is printed and swallowed, leaving the fields assigned after the
        // failing step unset.
        try {
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this,getActivity());
            discoveryTagMarkListPresenter.start();
            // The same PageManager goes to the presenter here and to the adapter in initView, so
            // both see one paging state; onLoadMore asks it hasMore before requesting another
            // page.
            pageManager = new PageManager();
            discoveryTagMarkListPresenter.setManager(pageManager);
            BusProvider.getUiBusInstance().register(this);
            activity = getActivity();
            screenHeight = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    @Override
    public void initMaidianParams() {
        // pageParams is later handed to the recycler view, the adapter and the item click
        // listener, so they all carry the tag id.
        pageParams.put("tagId",tagId);
    }

    @Override
    public void onDestroy() {

        try {
            // All steps share one try, so if stopping the presenter throws, the bus unregistration
            // and the item presenter stop are skipped.
            super.onDestroy();
            discoveryTagMarkListPresenter.stop();
            BusProvider.getUiBusInstance().unregister(this);
            if (refreshListItemPresenter!=null)
                refreshListItemPresenter.stop();
        }catch (Exception e){
             e.printStackTrace();
        }

    }

    private View mView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_discovery_tag_mark_list_staggered, container, false);
        // Every later use of the view fields depends on this binding.
        ButterKnife.bind(this,mView);
        //标识为文章模块
        fragment_discovery_tag_mark_list_rv.isArticle=true;
        // lazyLoad may have run before the view existed and only set doLazyLoad; the deferred call
        // is replayed here once the views are bound.
        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    public void onViewClicked(View view) {
        if(view.getId() == R.id.net_error_retry_tv){
            net_error_ll.setVisibility(View.GONE);
            animation_view.playAnimation();//开打动画
            animation_view.setVisibility(View.VISIBLE);

            // Retries in the presenter's last mode: after a top refresh the first argument is
            // false, as in pullRefresh, otherwise true, as in onLoadMore for the next page.
            discoveryTagMarkListPresenter.loadTagMarksFromServer(!discoveryTagMarkListPresenter.isTopRefresh , discoveryTagMarkListPresenter.isAuto , tagId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;



    /**
     * Builds the list once per fragment, the first time lazyLoad finds a bound view, and ends by
     * requesting the first page.
     */
    public void initView() {
        animation_view.useHardwareAcceleration(true);
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        mLayoutManager = new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        // Five dp of horizontal padding on each side, converted to pixels.
        fragment_discovery_tag_mark_list_rv.setPadding( ScreenCalcUtil.dip2px(activity,5),0,ScreenCalcUtil.dip2px(activity,5), 0);
        // The adapter's markList is later replaced on a top refresh and appended to otherwise, in
        // refreshMarkListFromServer.
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(),null, 12 ,8,
                ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.pageName=getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams=pageParams;
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagId" , tagId );
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagName" , tagName );
        mRecyclerViewAdapter.tagId=tagId;
        mRecyclerViewAdapter.tagName=tagName;
        mRecyclerViewAdapter.setPageManager(pageManager);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);

        // 添加取回记录监听事件
        PublicMarkListItemClickListener mPublicMarkListItemClickListener = new PublicMarkListItemClickListener(getActivity(), discoveryTagMarkListPresenter, mRecyclerViewAdapter , 19 , tagId , tagName);
        mPublicMarkListItemClickListener.pageName=getClass().getSimpleName();
        mPublicMarkListItemClickListener.pageParams=pageParams;
        mRecyclerViewAdapter.setOnItemClickListener(mPublicMarkListItemClickListener);
        fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        // A swipe counts as a manual refresh, so isAuto is false.
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh(false);
            }
        });

        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the signed dy, so scrolling back up lowers it.
                scrollHeight += dy;
            }
        });

        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Further pages are requested only while the page manager reports more; the first
                // argument true marks a next-page load.
                if (pageManager.hasMore()){
                    discoveryTagMarkListPresenter.loadTagMarksFromServer(true, false, tagId);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });

        refreshListItemPresenter = new RefreshListItemStaggeredPresenter(mRecyclerViewAdapter, getActivity());


        lastRefreshTime = System.currentTimeMillis();

        // The initial load is a first page flagged as automatic.
        discoveryTagMarkListPresenter.loadTagMarksFromServer(false, true, tagId);


    }
    private boolean doLazyLoad = false;
    /**
     * Without a bound view this only sets doLazyLoad for onCreateView to replay. On the first
     * visit it builds the list; later it refreshes after two hours since the stored view time,
     * otherwise after ten minutes since the last refresh. Example: viewed 30 minutes ago and
     * refreshed 11 minutes ago gives an automatic refresh; refreshed 5 minutes ago gives none.
     */
    @Override
    public void lazyLoad(){
        if (fragment_discovery_tag_mark_list_rv!=null){
            if (upLoadMarks){
                upLoadMarks=false;
                // Impression stats held back by upload_record while the page was hidden are sent
                // now.
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            sendPageViewStatDelay();
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }else{
                // The per-tag time is written at the end of refreshMarkListFromServer; a stored
                // value of 0 skips both age checks.
                lastViewTime = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext() , tagId+"tag_last_view_time");
                if (lastViewTime!=0){
                    String data = DateUtil.getFormDataWithTime(lastViewTime);
                    // Two or more hours since the last view gives a refresh with isAuto false; a
                    // younger view falls through to the ten-minute check.
                    if (DateUtil.getHourInterval(data)>=2){
                        if(mLayoutManager != null) {
                           mLayoutManager.scrollToPosition(0);
                        }
                        pullRefresh(false);
                    }else{
                        // Ten minutes is 600000 ms since lastRefreshTime.
                        if(System.currentTimeMillis() - lastRefreshTime>10*60*1000){
                            if(mLayoutManager != null) {
                                mLayoutManager.scrollToPosition(0);
                            }
                            pullRefresh(true);
                        }
                    }
                }
            }
        }else{
            doLazyLoad = true;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        removePageViewStatDelay();
    }

    private long lastViewTime;

    /**
     * Only the fragment currently showing scrolls to the top and refreshes, passing the event's
     * isAuto through.
     */
    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshArticleResponse response){
        if(isOnShowing()){
            if(mLayoutManager != null) {
                mLayoutManager.scrollToPosition(0);
            }
            pullRefresh(response.isAuto);
        }
    }

    @Subscribe
    public void changeSexRefreshArticleResponse(MainViewResponse.ChangeSexRefreshArticleResponse response){
        // Reloads only for tagId 15, and only once initView has created the adapter.
        if(tagId == 15 && mRecyclerViewAdapter != null){
            discoveryTagMarkListPresenter.loadTagMarksFromServer(false, false, tagId);
        }
    }

    /**
     * Does nothing until the view is bound; the spinner set here is cleared by
     * refreshMarkListFromServer, stopRefreshing or netWorkError.
     */
    public void pullRefresh(boolean isAuto) {
        if(fragment_discovery_tag_mark_list_sf != null) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing())
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            lastRefreshTime = System.currentTimeMillis();
            this.discoveryTagMarkListPresenter.loadTagMarksFromServer(false, isAuto,tagId );
            MobclickAgent.onEvent(getActivity(), "0003");
        }

    }

    /**
     * Every item's template is overwritten first. On a top refresh a header item may be inserted
     * at index 0 and the list replaces the adapter's list; otherwise it is appended. View updates
     * run on the UI thread, and the per-tag view time is saved last.
     */
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        net_error_ll.setVisibility(View.GONE);


        for (DayMarkDTO dayMark:markDTOList){
            dayMark.template = 10032;
        }
        //判断是否上拉刷新
        if (discoveryTagMarkListPresenter.isTopRefresh) {
            // Each header needs a different tagId, 10 or 15, so at most one header is added.
            if (ZalteriaApplication.checkLogin() && tagId == 10 && !SharedPreferenesUtil.getDefultBoolean(activity, "have_baby")) {
                DayMarkDTO mark = new DayMarkDTO();
                mark.template = 10007;
                markDTOList.add(0, mark);
            }
            if (markDTOList != null && !markDTOList.isEmpty() && markDTOList.get(0).template == 323 && tagId == 15) {
                DayMarkDTO mark = new DayMarkDTO();
                mark.template = 10029;
                markDTOList.add(0, mark);
            }
            // The adapter now holds this same list object, so later appends in the else branch go
            // into it.
            mRecyclerViewAdapter.markList = markDTOList;
        } else {
            //上拉则添加
            mRecyclerViewAdapter.markList.addAll(markDTOList);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                if (activity instanceof MainActivity) ((MainActivity) activity).hideTabProgressBar(1);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // The size passed here includes any header inserted on a top refresh.
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh ,markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // Impression stats are sent 800 ms later through upload_record.
                handler.sendEmptyMessageDelayed(upload_record,800);
            }
        });
        // lazyLoad reads this back to decide on the two-hour refresh.
        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext() ,tagId+"tag_last_view_time",System.currentTimeMillis());
    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }


    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    @Override
    public void stopRefreshing() {
        // Goes through the handler so the UI changes run on the thread that created the fragment.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error layout appears one second later.
        handler.sendEmptyMessageDelayed(net_error,1000);
    }

    @Subscribe
    public void addBabyResponse(PocketRestResponse.AddBabyAfterResponse response){
        // Reloads only for tagId 10, and only once the adapter exists.
        if(tagId==10 && mRecyclerViewAdapter != null){
            discoveryTagMarkListPresenter.loadTagMarksFromServer(false, false, tagId);
        }
    }

    private int scrollHeight;
    private int screenHeight;


    /**
     * The no-argument Handler uses the creating thread's looper, so every case runs on that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    if (activity instanceof MainActivity) ((MainActivity) activity).hideTabProgressBar(1);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;

                case net_error:
                    // The list layout is hidden along with the spinner and animation; a retry
                    // hides the error layout, and the next successful load shows the list again.
                    if(fragment_discovery_tag_mark_list_sf.isRefreshing()){
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;

                case upload_record:
                    // Impressions are sent only when the list has items; if the page is hidden,
                    // the send waits through upLoadMarks until lazyLoad.
                    if(mRecyclerViewAdapter.markList.size()>0){
                        if (isOnShowing()){
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        }else{
                            upLoadMarks = true;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void deleteQingdan(int position, String qingdanId) {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void refreshForNightModel() {
        // Swaps the spinner and list colours to night resources, then redraws every item.
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeResource(R.color.public_bg_color);
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);
        fragment_discovery_tag_mark_list_rv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        mRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadMore() {
    }

    @Override
    public void updateMark(int position, Mark article){
        try {
            // A null article or an out-of-range position is ignored, and the update applies only
            // when the item's article id matches, so a shifted list never takes another item's
            // state.
            if (article == null || position < 0 || position >= mRecyclerViewAdapter.markList.size()) {
                return;
            }
            DayMarkDTO mark = mRecyclerViewAdapter.markList.get(position);
            if (mark.articleId.equals(article.getArticleId())) {
                // Read status is copied only when it equals 1, so an item is never marked unread
                // here.
                if (article.getStatus()!=null&&article.getStatus() == 1) {
                    mark.isRead = article.getStatus();
                }
                if (article.getCollected() != null) {
                    mark.isCollect = article.getCollected();
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void updateFollowMode(int position ,List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    /**
     * Finds the first list item whose first data entry belongs to the followed user, copies the
     * followed flag and redraws that item. Templates 306 and 307 keep the user on the entry
     * itself, template 302 on its themeUser; other templates are skipped.
     */
    @Subscribe
    public void updateFollowPersonalButtonResponse(FollowRestResponse.UpdateFollowButtonResponse response){
        try {
            FollowedDTO followedDTO = response.data;
            List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
            for (int i = 0; i < markList.size(); i++) {
                // Items without a first data entry are skipped.
                if(markList.get(i)==null||markList.get(i).data==null||markList.get(i).data.size()<=0||markList.get(i).data.get(0)==null) continue;
                if(markList.get(i).template == 306 || markList.get(i).template == 307){
                    if(followedDTO.followedUserId.equals(markList.get(i).data.get(0).userId)){
                        markList.get(i).data.get(0).followed = followedDTO.followed;
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        // Stops at the first match, so only one item is updated even if the user
                        // appears more than once.
                        break;
                    }
                }else if(markList.get(i).template == 302){
                    if(followedDTO.followedUserId.equals(markList.get(i).data.get(0).themeUser.userId)){
                        markList.get(i).data.get(0).themeUser.followed = followedDTO.followed;
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    /**
     * Same search as the user variant, matching the source's siteId against sourceId or
     * themeSource.sourceId.
     */
    @Subscribe
    public void updateFollowSourceButtonResponse(SourceRestResponse.UpdateFollowButtonResponse response){
        try {

            FollowedDTO followedDTO = response.followedDTO;
            List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
            for (int i = 0; i < markList.size(); i++) {
                if(markList.get(i)==null||markList.get(i).data==null||markList.get(i).data.size()<=0||markList.get(i).data.get(0)==null) continue;
                if(markList.get(i).template == 306 || markList.get(i).template == 307){
                    if(followedDTO.siteId.equals(markList.get(i).data.get(0).sourceId)){
                        markList.get(i).data.get(0).followed = followedDTO.followed;
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }else if(markList.get(i).template == 302){
                    if(followedDTO.siteId.equals(markList.get(i).data.get(0).themeSource.sourceId)){
                        markList.get(i).data.get(0).themeSource.followed = followedDTO.followed;
                        mRecyclerViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    @Override
    public void hideAd() {
        // Posted to the UI thread so this can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

    }

    public interface SearchOnScrolledListener {
        public void searchHiddenOrShow(boolean b);
    }


}
