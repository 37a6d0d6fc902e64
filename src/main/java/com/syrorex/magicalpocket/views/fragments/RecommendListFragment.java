/*
 * Shows a two-column staggered list of recommended marks for one tag, loaded by
 * DiscoveryTagMarkListPresenter and displayed through PublicMarkListStaggeredAdapter. onCreate
 * registers on both event buses, reads tagId and tagName from the arguments, builds the presenter,
 * the page manager and the adapter, and requests the module list. onCreateView then binds the
 * views and attaches the refresh, scroll and load-more listeners. The presenter calls back into
 * the view methods, which replace or extend the adapter's markList depending on isTopRefresh and
 * post their UI work to the main thread. A Handler runs the delayed work: stopping the refresh,
 * showing the error panel, uploading impressions and the repeating 312 shake.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.RefreshListItemStaggeredPresenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.iviews.PddShouquanView;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class RecommendListFragment extends BaseFragment implements PublicMarkListView, PddShouquanView, PublicMarkListStaggeredAdapter.OnPageSelectListener, PublicMarkListStaggeredAdapter.OnPageScrollListener, PublicMarkListStaggeredAdapter.PlayAnimationListener,PublicMarkListStaggeredAdapter.OnBannerScrollListener {

    /**
     * What-codes dispatched by handler.handleMessage. Each value must stay distinct from the
     * others.
     */
    private final static int refresh = 2;
    private final static int stop_refresh = 1;
    private final static int net_error = 3;
    //播放312动画
    private final static int play_animation = 5;
    //上报标签
    private final static int upload_record = 4;
    /**
     * Static, so the platform last chosen through refreshYouhuiListResponse is shared by every
     * instance. It drives load-more and the resume reload for platform 3.
     */
    public static int currentPlatform = 1;

    private View mView = null;

    public MainActivity activity;

    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;

    MyStaggeredGridLayoutManager mLayoutManager;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private RefreshListItemStaggeredPresenter refreshListItemPresenter;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    private PageManager pageManager;

    private int tagId;
    private String tagName;
    /**
     * Set when lazyLoad runs before the views or the list exist, so that initView can run lazyLoad
     * once more after binding.
     */
    private boolean doLazyLoad;
    /**
     * Set when an impression upload came due while the page was not shown. lazyLoad performs the
     * upload and clears the flag.
     */
    private boolean upLoadMarks;

    //播放312动画
    private boolean isPlayAnimation312;
    /**
     * Number of shakes done in the current 312 sequence. It stops at 4 and is reset by
     * pullRefresh.
     */
    private int playAnimation312Count;

    /**
     * Index of the first template-315 item plus one, recorded on each top refresh. It is compared
     * with the last visible position when scrolling stops. It keeps its old value (initially 0) if
     * a refreshed list has no 315 item.
     */
    private int current315Position;
    /**
     * Never cleared, so the 315 hint slide runs at most once per fragment instance.
     */
    private boolean current315ViewScroll;
    private int screenWidth;

    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    /**
     * True between showPddShouquan and dismissPddShouquan. While true, onResume reloads platform
     * 3.
     */
    private boolean isShowingPddShouquan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // One try wraps the whole setup, so an exception at any step is printed and swallowed, and
        // every field after that step keeps its default.
        try {
            BusProvider.getUiBusInstance().register(this);
            BusProvider.getDataBusInstance().register(this);
            // The host must be a MainActivity. Any other host makes this cast throw, and the catch
            // below absorbs it.
            activity =(MainActivity) getActivity();
            // getInt returns 0 when the key is missing.
            tagId=getArguments().getInt("tagId");
            tagName=getArguments().getString("tagName");
            super.onCreate(savedInstanceState);
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            discoveryTagMarkListPresenter.setPddShouquanView(this);
            discoveryTagMarkListPresenter.start();
            pageManager = new PageManager();
            // The same PageManager is later given to the adapter in initView, so the presenter and
            // the adapter read and advance one shared paging state.
            discoveryTagMarkListPresenter.setManager(pageManager);
            //初始化adapter
            mRecyclerViewAdapter =new PublicMarkListStaggeredAdapter(getActivity(), null, 12, 8, ZalteriaApplication.getUserId_2());
            discoveryTagMarkListPresenter.loadMallMokuai();
            //获取屏幕宽度
            screenWidth = ScreenCalcUtil.getWidthAndHeight(activity)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void lazyLoad() {
        // Reporting happens only when the list view, the adapter and its list all exist. Otherwise
        // the call is recorded in doLazyLoad. If initView replays it before data arrives, the flag
        // is set again.
        if (fragment_discovery_tag_mark_list_rv != null && mRecyclerViewAdapter!=null && mRecyclerViewAdapter.markList!=null) {
            // Nothing is reported while the guide is showing. The GuideDismissResponse subscriber
            // calls lazyLoad again afterwards.
            if (activity.isGuideShowing()) {
                return;
            }
            sendPageViewStatDelay();
            if (upLoadMarks) {
                upLoadMarks = false;
                // Sends the impressions that an earlier upload_record message held back because
                // the page was hidden.
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
        } else {
            doLazyLoad = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only platform 3, with the authorization item showing, reloads the first page (isLoadMore
        // false). It does so on every resume.
        if(currentPlatform == 3){
            if(isShowingPddShouquan){
                loadPlatformData(false, currentPlatform);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // Adds the tag id to the inherited page parameters, which are later handed to the list
        // view, the adapter and the click listener.
        pageParams.put("pindaoId", tagId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so the 312 shake loop, the delayed error panel and
        // the impression upload cannot reach views after destruction.
        handler.removeCallbacksAndMessages(null);
        try {
            if (discoveryTagMarkListPresenter != null)
                discoveryTagMarkListPresenter.stop();
            if (refreshListItemPresenter != null)
                refreshListItemPresenter.stop();

            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_haowu_tuijian, container, false);
        initView();
        return mView;
    }

    public void initView() {
        try {
            // Binding must come before every view access below. The layout must contain all four
            // required ids, or bind throws into the catch.
            ButterKnife.bind(this, mView);
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            // Two vertical columns. The span count later sizes the array passed to
            // findLastVisibleItemPositions.
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // The code 40 is also passed to the item click listener below, so both report the same
            // source.
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageSelectListener(this);
            mRecyclerViewAdapter.setPageScrollListener(this);
            mRecyclerViewAdapter.setBannerScrollListener(this);
            mRecyclerViewAdapter.tagId=tagId;
            mRecyclerViewAdapter.tagName=tagName;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            // The click listener shares the presenter and the adapter with this fragment, so
            // actions from a click act on the same list data.
            PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(getActivity(), discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40,tagId,tagName);
            publicMarkListItemClickListener.pageName = getClass().getSimpleName();
            publicMarkListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);
            mRecyclerViewAdapter.setAnimationListener(this);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pullRefresh();
                }
            });

            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Cached on the first logged-in idle scroll and never reloaded, so later age or
                // sex changes are not seen by this listener.
                User user = null;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The prompt is considered only when the feature is enabled and
                        // showSexAgeTime hours have passed since showed_sex_age_time. For example,
                        // a value of 24 adds 24×60×60×1000 = 86,400,000 ms to the stored time.
                        // Once showSelectSexAgeDialog sets the no-login flag, the prompt is no
                        // longer reached from here.
                        try {
                            //显示性别年龄弹窗
                            if (ZalteriaApplication.showSexAge && (SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time") + ZalteriaApplication.showSexAgeTime * 60f * 60f * 1000f) < DateUtil.getCurrentTime()) {
                                //未禁止未登录用户显示
                                if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
                                    // Logged-in users are prompted only when age or sex is
                                    // missing. Logged-out users always go on to the dialog's own
                                    // checks.
                                    if (ZalteriaApplication.checkLogin()) {
                                        if (user == null)
                                            user = ZalteriaApplication.getUser_2();
                                        if (user != null && (user.getAge() == null || user.getSex() == null))
                                            showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                                    } else {
                                        showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                                    }
                                }
                            }

                            // The array holds one last-visible index per column (two here).
                            // getMaxPosition picks the largest of them.
                            int maxArray[] = new int[mLayoutManager.getSpanCount()];
                            int lastPosition = BaseRecyclerView.getMaxPosition(mLayoutManager.findLastVisibleItemPositions(maxArray));
                            //315模板移动
                            if (lastPosition == current315Position && !current315ViewScroll && SharedPreferenesUtil.getDefultInt(getActivity(), "day_top_view_scroll") < 3) {
                                // The slide runs when the last visible item is the one after the
                                // 315 item, once per instance, and only while day_top_view_scroll
                                // is below 3. The view at lastPosition - 1 is the 315 item. Its
                                // pager moves left by a third of the screen and back over 2000 ms,
                                // for example 360 px on a 1080 px screen. If that position has no
                                // laid-out view, the exception is caught below.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutManager.findViewByPosition(lastPosition - 1).findViewById(R.id.fragement_mark_list_311_vp), "translationX", 0, -screenWidth / 3f, 0);
                                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                animator.setDuration(2000);
                                animator.start();
                                current315ViewScroll = true;
                                // Increments the stored counter that the condition above caps at
                                // 3.
                                SharedPreferenesUtil.setDefultInt(getActivity(), "day_top_view_scroll", SharedPreferenesUtil.getDefultInt(getActivity(), "day_top_view_scroll") + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // A request is made only while the page manager reports more pages, using the
                    // current platform with isLoadMore true.
                    if (pageManager.hasMore()) {
                        loadPlatformData(true, currentPlatform);
                        MobclickAgent.onEvent(getActivity(), "0004");
                    }

                }
            });
            // Created only after the adapter is fully configured, because it receives the adapter.
            refreshListItemPresenter = new RefreshListItemStaggeredPresenter(mRecyclerViewAdapter, getActivity());
            // Replays a lazyLoad that arrived before the views were bound.
            if (doLazyLoad) {
                doLazyLoad = false;
                lazyLoad();
            }
            // Loads the Lottie composition synchronously from assets while the views are being set
            // up.
            animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue());
            animation_view.useHardwareAcceleration(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the visible items for one with genderPop equal to 1. It shows the dialog at most once
     * per call, and only while is_select_first_sex_and_role is 0. The time and no-login flag it
     * saves are the values the scroll listener checks.
     */
    private void showSelectSexAgeDialog(BaseRecyclerView recyclerView){
        //已显示第一性别年龄
        int[] positions = recyclerView.getFirstAndLastPostion();
        int firstPosition = positions[0];
        int lastPosition = positions[1];
        List<DayMarkDTO> list = mRecyclerViewAdapter.markList;
        // The visible range can reach past the list. For example, with 10 items and positions 3 to
        // 6, subList(3, 7) covers four items, but a last position of 10 returns early.
        if (lastPosition >= list.size() || firstPosition >= list.size())
            return;
        List<DayMarkDTO> subList = list.subList(firstPosition, lastPosition + 1);
        for (DayMarkDTO dayMarkDTO : subList) {
            if (dayMarkDTO.genderPop != null && dayMarkDTO.genderPop == 1) {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 0) {
                    new PopAgeSelectDialog(activity).show();
                    //是否是老用户
                    if (!ZalteriaApplication.checkLogin())
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", true);
                    // The scroll listener compares this timestamp with showSexAgeTime before it
                    // prompts again.
                    SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
                    //禁止其他未登录用户显示
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                    // Stops after the first dialog so that one call never stacks several dialogs.
                    break;
                }
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Cancels a page-view stat that is still pending, so a page left quickly is not counted.
        removePageViewStatDelay();
    }

    public void pullRefresh() {
        try {
            // Does nothing until the refresh layout is bound.
            if (fragment_discovery_tag_mark_list_sf != null) {
                if (!fragment_discovery_tag_mark_list_sf.isRefreshing())
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                if (discoveryTagMarkListPresenter != null)
                    discoveryTagMarkListPresenter.loadMallMokuai();
                // Clearing the flag and the pending message lets the next animationListener call
                // start a new four-shake sequence.
                isPlayAnimation312 = false;
                handler.removeMessages(play_animation);
                playAnimation312Count = 0;
                MobclickAgent.onEvent(getActivity(), "0003");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void loadMore() {

    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> dayMarkDTOList) {
        // Cancels the error panel that netWorkError schedules for 1000 ms later, so data arriving
        // within a second keeps the list visible.
        handler.removeMessages(net_error);
        try {

            // A top refresh replaces the list and recomputes the 315 position. Any other load
            // appends, which requires markList to be non-null already.
            if (discoveryTagMarkListPresenter.isTopRefresh) {
                mRecyclerViewAdapter.markList = dayMarkDTOList;
                try {
                    for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                        if (mRecyclerViewAdapter.markList.get(i).template != null && mRecyclerViewAdapter.markList.get(i).template == 315) {
                            // For example, a 315 item at index 4 gives 5, which matches
                            // lastPosition once the item after it becomes the last visible one.
                            current315Position = i + 1;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mRecyclerViewAdapter.markList.addAll(dayMarkDTOList);
            }

            // Views are changed only on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        animation_view.setVisibility(View.GONE);
                        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissLoadingResponse(true));
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                        activity.hideTabProgressBar(1);
                        fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                        // Passes the size of this page, not the total, together with the
                        // top-refresh flag.
                        fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, dayMarkDTOList.size());
                        //通知显示引导页
                        BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                        // Impressions are uploaded 800 ms later through upload_record.
                        handler.sendEmptyMessageDelayed(upload_record, 800);
                        fragment_discovery_tag_mark_list_rv.scrollBy(0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void refreshGoodList(final List<DayMarkDTO> dayMarkDTOList) {
        handler.removeMessages(net_error);

        // On a top refresh the module items come first, then the goods. For example, 3 modules and
        // 20 goods make 23 items, and notifyFinish gets 23. On load-more it gets only the appended
        // count.
        if(discoveryTagMarkListPresenter.isTopRefresh){
            List<DayMarkDTO> dayMarkDTOS = new ArrayList<>();
            dayMarkDTOS.addAll(discoveryTagMarkListPresenter.mokuaiList);
            dayMarkDTOS.addAll(dayMarkDTOList);
            mRecyclerViewAdapter.markList= dayMarkDTOS;
        }else{
            mRecyclerViewAdapter.markList.addAll(dayMarkDTOList);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, discoveryTagMarkListPresenter.isTopRefresh ? mRecyclerViewAdapter.markList.size() : dayMarkDTOList.size());
                handler.sendEmptyMessageDelayed(upload_record,800);
            }
        });

    }


    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> dayMarkDTOList) {

    }

    @Override
    public void stopRefreshing() {
        // Routed through handler so that the views are changed on the handler's thread.
        handler.sendEmptyMessage(stop_refresh);

    }

    @Override
    public void netWorkError() {
        // Delayed by 1000 ms so that a refresh callback arriving sooner can cancel it.
        handler.sendEmptyMessageDelayed(net_error, 1000);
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
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO articleTop) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolDTOList) {

    }

    @Override
    public void updatePrivated(int privated, int position) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOList, String userId) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO category) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    @Override
    public void hideAd() {
    }

    /**
     * Created as a field with no looper argument, so it uses the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(1);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                // Hides the loading animation and the list and shows the error panel. The retry
                // click in onViewClicked undoes this.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing())
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    animation_view.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // Reports only a non-empty list. It uploads at once when this fragment is
                    // visible and the goods tab is current, and otherwise leaves the upload to
                    // lazyLoad through upLoadMarks.
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        if (getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE) {
                            //上报items
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        } else {
                            upLoadMarks = true;
                        }
                    }
                    break;
                case play_animation:
                    // The count goes from 1 to 4, with delays of 2500, 11000, 2500 and 2500 ms
                    // after the shakes. Starting 1000 ms after animationListener, the shakes run
                    // at 1000, 3500, 14500 and 17000 ms. The message at 19500 ms does nothing.
                    if (playAnimation312Count < 4) {
                        playAnimation312Count++;
                        play312Animation((View) msg.obj);
                        // A new Message is built because the one being handled is recycled after
                        // dispatch and cannot be sent again.
                        Message message = new Message();
                        message.what = play_animation;
                        message.obj = msg.obj;
                        if (playAnimation312Count == 2) {
                            handler.sendMessageDelayed(message, 11000);
                        } else if (playAnimation312Count == 3) {
                            handler.sendMessageDelayed(message, 2500);
                        } else {
                            handler.sendMessageDelayed(message, 2500);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };



    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Retry from the error panel hides the panel, shows the loading animation and
                // requests the modules again.
                case R.id.net_error_retry_tv:
                    net_error_ll.setVisibility(View.GONE);
                    animation_view.setVisibility(View.VISIBLE);
                    discoveryTagMarkListPresenter.loadMallMokuai();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pageSelect(DayMarkDTO dayMarkDTO, int position) {
        // Records the selected page of a 315 or 311 item under its own key before the nested stats
        // are uploaded.
        if (dayMarkDTO.template == 315) {
            fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_315", position);
        } else if (dayMarkDTO.template == 311) {
            fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_311", position);
        }
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }

    @Override
    public void pageScroll(RecyclerView recyclerView, DayMarkDTO dayMarkDTO) {
        try {
            if (dayMarkDTO.template == 313) {
                // Keeps the inner horizontal list of a 313 or 317 item so the nested stat upload
                // can read it. A failed cast is only logged.
                fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_313 = (BaseRecyclerView) recyclerView;
            } else if (dayMarkDTO.template == 317) {
                fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_317 = (BaseRecyclerView) recyclerView;
            }
            fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }

    @Subscribe
    public void addBabyResponse(PocketRestResponse.AddBabyAfterResponse response) {
        // Redraws only the item at the position carried by the event.
        mRecyclerViewAdapter.notifyItemChanged(response.position);
    }

    @Subscribe
    public void addBabyResponse(MainViewResponse.GuideDismissResponse response) {
        // The guide closing is the trigger that retries the report which lazyLoad skipped while
        // the guide was showing.
        lazyLoad();
    }

    @Subscribe
    public void changeSexRefreshGoodResponse(MainViewResponse.ChangeSexRefreshGoodResponse response) {
        // Only the visible instance reacts: it scrolls to the top and then pulls a refresh.
        if (getUserVisibleHint()) {
            if (mLayoutManager != null)
                mLayoutManager.scrollToPosition(0);
            pullRefresh();
        }
    }

    @Override
    public void animationListener(DayMarkDTO.Theme theme, View view) {
        // Starts at most one shake sequence until pullRefresh clears the flag. The first shake
        // comes 1000 ms later.
        if (!isPlayAnimation312) {
            isPlayAnimation312 = true;
            Message message = new Message();
            message.what = play_animation;
            message.obj = view;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 播放312动画
     */
    private void play312Animation(View view) {
        // The rotation goes from 0 to −6.5° at 10%, to 6.5° at 40%, to −6.5° at 70% and back to 0,
        // which over 500 ms means 50, 200, 350 and 500 ms.
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(.1f, -6.5f),
                Keyframe.ofFloat(.4f, 6.5f), Keyframe.ofFloat(.7f, -6.5f), Keyframe.ofFloat(1f, 0));

        ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhR);
        rotationAnim.setDuration(500);
        rotationAnim.start();
    }

    @Override
    public void bannerScroll(int position) {
        // Records the banner page under its own key, then uploads the nested stats.
        fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_304", position);
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }

    @Subscribe
    public void refreshYouhuiListResponse(MainViewResponse.RefreshYouhuiListResponse response) {
        // Shows the loading animation, switches the shared platform and loads its first page.
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        currentPlatform = response.platform;
        loadPlatformData(false, response.platform);
    }

    /**
     * 加载数据
     * @param isLoadMore
     * @param platform
     */
    public void loadPlatformData(boolean isLoadMore, int platform) {
        discoveryTagMarkListPresenter.loadMallGoods(isLoadMore, platform);
    }

    @Override
    public void showPddShouquan(final String beianLink) {
        // Set before the list is replaced so that onResume reloads platform 3 while this item is
        // showing.
        isShowingPddShouquan = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the list with the module items followed by one template-10036 item that
                // carries the link.
                List<DayMarkDTO> dayMarkDTOS = new ArrayList<>();
                dayMarkDTOS.addAll(discoveryTagMarkListPresenter.mokuaiList);
                DayMarkDTO dayMarkDTO = new DayMarkDTO();
                dayMarkDTO.template = 10036;
                dayMarkDTO.pddBeianLink = beianLink;
                dayMarkDTOS.add(dayMarkDTO);
                mRecyclerViewAdapter.markList = dayMarkDTOS;
                // runOnUiThread runs at once when called on the main thread, so this inner block
                // follows straight after the list swap.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                        fragment_discovery_tag_mark_list_rv.notifyFinish();
                    }
                });
            }
        });
    }

    @Override
    public void dismissPddShouquan() {
        // Clearing the flag stops onResume from reloading platform 3.
        isShowingPddShouquan = false;
    }
}
