/*
 * Shows a recommended feed in a pull-to-refresh RecyclerView, laid out as a two-column staggered
 * grid or a single list, and runs a chain of one-time onboarding tips over it.
 * DiscoveryTagMarkListPresenter first delivers a head block through refreshMokuaiList, then server
 * pages through refreshMarkListFromServer, which appends them to the adapter's markList. Scroll
 * events ask for further pages through loadMoreData, and the canLoadMore flag lets only one
 * request run at a time. One Handler does the timed UI work: spinner changes, the network-error
 * view, impression uploads, the tip steps and a repeated wiggle animation. The tips run in a fixed
 * order (right arrow, bottom good tip, left arrow, then the my tip), each needing both a finished
 * timer and a screen's height of scrolling, while Otto bus events from other screens trigger
 * refreshes, dismissals and the circle bar.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.RefreshListItemStaggeredPresenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.CircleBarViewManager;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.AddBabyDialog;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.HasOrderDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.ShowMainTipDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodDefaultListFragment extends BaseFragment implements PublicMarkListView,
        PublicMarkListStaggeredAdapter.OnPageSelectListener,
        PublicMarkListStaggeredAdapter.OnPageScrollListener, PublicMarkListStaggeredAdapter.PlayAnimationListener,
        PublicMarkListStaggeredAdapter.OnBannerScrollListener{

    /**
     * ButterKnife.bind in initView fills every view field below, so they stay null until
     * onCreateView has run; lazyLoad checks the list view for null for exactly this reason.
     */
    @BindView(R.id.fragment_discovery_tag_mark_list_sf)
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    @BindView(R.id.discovery_bottom_tip_tv)
    TextView discovery_bottom_tip_tv;
    @BindView(R.id.fragment_discovery_tag_mark_list_rv)
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    @BindView(R.id.discovery_bottom_tip_ll)
    LinearLayout discovery_bottom_tip_ll;
    @BindView(R.id.discovery_left_img)
    ImageView discovery_left_img;
    @BindView(R.id.discovery_right_img)
    ImageView discovery_right_img;
    @BindView(R.id.discovery_left_anim_rl)
    RelativeLayout discovery_left_anim_rl;
    @BindView(R.id.discovery_right_anim_rl)
    RelativeLayout discovery_right_anim_rl;
    @BindView(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    @BindView(R.id.animation_view_ll)
    LinearLayout animation_view_ll;
    @BindView(R.id.fragment_discovery_top_view)
    View fragment_discovery_top_view;


    /**
     * Created in onCreate and shared with both click listeners; it reports results back through
     * the PublicMarkListView callbacks implemented further down.
     */
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    /**
     * Built in onCreate before any view exists, so presenter callbacks that arrive early already
     * have a markList to read and replace.
     */
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    /**
     * Set by timeIsStart; once true, scrolling starts counting leftAnimArrowCurrentHeight toward
     * the left-arrow step.
     */
    public boolean bottomGoodTipHaveShow;

    /**
     * tagId, tagName and tags come from the fragment arguments and are only used as statistics
     * page parameters.
     */
    private int tagId;
    private View mView = null;
    private Gson gson;
    private String tagName, tags;
    public MainActivity activity;
    /**
     * Null until the first refreshMokuaiList calls setLayoutManager, and replaced on every later
     * head block; tabRefresh and changeRecommendListDataResponse skip scroll-to-top while it is
     * null.
     */
    RecyclerView.LayoutManager mLayoutManager;
    DynamicItemClickListener dynamicItemClickListener;
    private RefreshListItemStaggeredPresenter refreshListItemPresenter;
    /**
     * This is true while no server page request is running: it is set when a page arrives or a
     * request ends without one, and cleared by loadMoreData when it starts a page. It gates both
     * paging and pull-to-refresh.
     */
    private boolean canLoadMore = false;
    /**
     * One PageManager shared with the presenter and the adapter; the scroll listener reads
     * current_page from it, and loadMoreData reads hasMore().
     */
    private PageManager pageManager;
    private boolean doLazyLoad; // 视图未就绪时，等initView完成后再执行lazyLoad
    /**
     * Pixel sums of scroll dy. scrollHeight counts everything since the last scroll-to-top, while
     * each *CurrentHeight only grows once the step before it is done; each is compared with
     * screenHeight to mean one screen scrolled.
     */
    private float scrollHeight, myTipCurrentHeight, bottomGoodTipCurrentHeight, leftAnimArrowCurrentHeight, rightAnimArrowCurrentHeight;
    private int screenHeight, screenWidth;
    /**
     * Set in onCreate from the screen width and height, and read once in initView to choose the
     * loading animation's bottom margin.
     */
    private double screenRatio;
    /**
     * moKuaiSize is the item count of the last head block, so positions below it belong to the
     * head. currentSize is the size of the last appended server page and sets the linear-mode
     * paging threshold.
     */
    private int moKuaiSize, currentSize;
    /**
     * Set by each tip_show_time_* message and cleared by discoveryLeftAnimDismiss and timeIsStart,
     * so every tip step needs its own fresh timer as well as enough scrolling.
     */
    private boolean timeIsFinish;
    /**
     * Makes the listAppHuangtiao request at most once per fragment instance, on the first server
     * page shown while logged in.
     */
    private boolean isGetHuangTiaoData;
    /**
     * Taken from HasOrderDTO.url and opened when the bottom tip is tapped.
     */
    private String bottomTipDeepLink;
    /**
     * haveViewData turns true at the first head block and enables the circle-bar checks;
     * hasCircleBarView limits createCircleBar to once until loginOutResponse resets it.
     */
    private boolean haveViewData, hasCircleBarView;
    /**
     * Set when an impression upload came due while this page was not shown, so lazyLoad can run
     * the upload later.
     */
    private boolean upLoadMarks;
    /**
     * showTab mirrors the last ShowMainTabResponse posted. showNewUserReadNo and showNewUserRead
     * stop repeat hide or show calls on the bottom tip, and showNewUserReadClose stops the tip for
     * this session.
     */
    private boolean showTab = false, showNewUserReadNo, showNewUserReadClose, showNewUserRead;
    /**
     * Copies of stored tip flags taken in initView, so tip steps finished in an earlier session
     * keep the chain moving in this one.
     */
    public boolean showed_sex_age_no_login_current, discovery_show_right_arrow_current, discovery_show_bottom_good_tip_current, discovery_show_left_arrow_current;
    /**
     * Once true, showBottomGoodTip returns without doing anything.
     */
    private boolean showHaoWenTip;
    /**
     * Given through setViewManager; while it stays null, every circle-bar branch is skipped.
     */
    private CircleBarViewManager viewManager;
    FrameLayout mExpressContainer;
    public boolean uploadStartAppTime;

    /**
     * what codes for the Handler below; each value is one case of its switch.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    private static final int play_animation = 5;
    private static final int get_has_order = 6;
    private static final int tip_follow_arrow = 7;
    private static final int tip_show_time_right_arrow = 8;
    private static final int bottom_good_tip = 9;
    private static final int tip_show_time_good_tip = 10;
    private static final int tip_follow_arrow_left = 11;
    private static final int tip_show_time_left_arrow = 12;
    private static final int tip_my = 13;
    private static final int tip_show_time_my = 14;
    private static final int refresh_item = 15;

    /**
     * Counts wiggle runs since the last pullRefresh; the play_animation case stops rescheduling at
     * 4.
     */
    private int playAnimation312Count;
    private boolean isPlayAnimation312; // 控制312动画只触发一次，下拉刷新时重置
    private String _userId;
    /**
     * showHandAnimation returns early while this is null.
     */
    HandAnimationView handAnimationView;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment. Worker threads and
     * delayed tip timers post here instead of touching views themselves, so each case runs one at
     * a time in posting order.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends both the list spinner and the main activity's tab progress bar;
                // stopRefreshing and the pull-to-refresh listener send this case.
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                // Replaces the whole list with the error layout and hides the loading animation;
                // the retry button in onViewClicked undoes it.
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()){
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view_ll.setVisibility(View.GONE);
                    break;
                // Only uploads impressions while this fragment is visible and the pager is on the
                // recommend page; otherwise upLoadMarks holds the upload until lazyLoad runs.
                case upload_record:
                    if (mRecyclerViewAdapter.markList.size() > 0){
                        if (GoodDefaultListFragment.this.getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.RECOMMEND_PAGE) {
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        }else {
                            upLoadMarks = true;
                        }
                    }
                    break;
                // Each run wiggles the view and schedules the next one. Counting from
                // animationListener's 1000 ms delay, runs happen at 1.0 s, 3.5 s, 14.5 s and 17.0
                // s; the fifth message finds the count at 4 and stops.
                case play_animation:
                    if (playAnimation312Count < 4){
                        playAnimation312Count++;
                        play312Animation((View) msg.obj);
                        Message msg1 = new Message();
                        msg1.what = play_animation;
                        msg1.obj = msg.obj;
                        if (playAnimation312Count == 2){
                            handler.sendMessageDelayed(msg1, 11000);
                        }else if (playAnimation312Count == 3){
                            handler.sendMessageDelayed(msg1, 2500);
                        }else {
                            handler.sendMessageDelayed(msg1, 2500);
                        }
                    }
                    break;
                // A cast or null failure on msg.obj is caught and logged, leaving the tip text and
                // link as they were.
                case get_has_order:
                    try {
                        HasOrderDTO hasOrderDTO = (HasOrderDTO) msg.obj;
                        // hasOrder equal to 1 closes the new-user tip for this session and stores
                        // new_user_read_click, which stops discoveryTipShow in later sessions too.
                        if (hasOrderDTO.hasOrder != null && hasOrderDTO.hasOrder == 1){
                            showNewUserReadClose = true;
                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_user_read_click", true);
                        }
                        if (!TextUtils.isEmpty(hasOrderDTO.content)){
                            discovery_bottom_tip_tv.setText(hasOrderDTO.content);
                        }
                        bottomTipDeepLink = hasOrderDTO.url;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Each tip step has two triggers: the plain case comes from scrolling, and the
                // tip_show_time_* case comes from a 3 s timer and sets timeIsFinish first. Both
                // call the same show method, which checks both conditions, so the tip appears on
                // whichever trigger arrives last.
                case tip_follow_arrow:
                    showRightArrow(timeIsFinish, rightAnimArrowCurrentHeight > screenHeight);
                    break;
                case tip_show_time_right_arrow:
                    timeIsFinish = true;
                    showRightArrow(timeIsFinish, rightAnimArrowCurrentHeight > screenHeight);
                    break;
                case bottom_good_tip:
                    showBottomGoodTip(timeIsFinish, bottomGoodTipCurrentHeight > screenHeight);
                    break;
                case tip_show_time_good_tip:
                    timeIsFinish = true;
                    showBottomGoodTip(timeIsFinish, bottomGoodTipCurrentHeight > screenHeight);
                    break;
                case tip_follow_arrow_left:
                    showLeftArrow(timeIsFinish, leftAnimArrowCurrentHeight > screenHeight);
                    break;
                case tip_show_time_left_arrow:
                    timeIsFinish = true;
                    showLeftArrow(timeIsFinish, leftAnimArrowCurrentHeight > screenHeight);
                    break;
                case tip_my:
                    showMyTip(timeIsFinish, myTipCurrentHeight > screenHeight);
                    break;
                case tip_show_time_my:
                    timeIsFinish = true;
                    showMyTip(timeIsFinish, myTipCurrentHeight > screenHeight);
                    break;
                // arg1 holds the adapter position found by updateMark.
                case refresh_item:
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Must be called before the scroll checks and the circle-bar bus events can create or control
     * the bar; mExpressContainer is the parent the bar is created in.
     */
    public void setViewManager(CircleBarViewManager viewManager, FrameLayout mExpressContainer){
        this.viewManager = viewManager;
        this.mExpressContainer = mExpressContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            BusProvider.getUiBusInstance().register(this);
            BusProvider.getDataBusInstance().register(this);
            int param = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode");
            pageParams.put("listViewMode", param);
            activity = (MainActivity) getActivity();
            bottomGoodTipHaveShow = false;
            timeIsFinish = false;
            super.onCreate(savedInstanceState);
            tagId = getArguments().getInt("tagId");
            tagName = getArguments().getString("tagName");
            tags = getArguments().getString("tags");
            // The presenter starts the head-block request here, so refreshMokuaiList can arrive
            // before or after the views are built.
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            discoveryTagMarkListPresenter.start();

            pageManager = new PageManager();
            discoveryTagMarkListPresenter.setManager(pageManager);
            dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(),
                    "FollowMomentsListNewFragment", discoveryTagMarkListPresenter, 8);
            // The listener is built with the page tag "FollowMomentsListNewFragment", but its
            // pageName for statistics is set to this class's simple name.
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(), dynamicItemClickListener, 14, 8, ZalteriaApplication.getUserId_2());
            discoveryTagMarkListPresenter.loadRecommendMokuai(false);
            // getWidthAndHeight returns width at index 0 and height at index 1; these sizes are
            // used by initView and by every scroll threshold.
            int[] screenArray = ScreenCalcUtil.getWidthAndHeight(activity);
            screenHeight = screenArray[1];
            screenWidth = screenArray[0];
            screenRatio = ScreenCalcUtil.getScreenRatio(screenWidth, screenHeight);
            gson = JsonUtil.getGSON();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If the list, adapter or markList is not ready yet, the call is only recorded in doLazyLoad,
     * and initView replays it once binding is done.
     */
    @Override
    public void lazyLoad() {
        if (fragment_discovery_tag_mark_list_rv != null && mRecyclerViewAdapter != null && mRecyclerViewAdapter.markList != null) {
            // Page-view statistics and deferred impression uploads wait while the activity's guide
            // is showing; the order check runs either way.
            if (!activity.isGuideShowing()) {
                sendPageViewStatDelay();
                if (upLoadMarks){
                    upLoadMarks = false;
                    fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                }
            }
            discoveryTagMarkListPresenter.getHasOrder();
        }else {
            doLazyLoad = true;
        }
    }

    /**
     * The statistics keys map as written: pindaoId holds tagId, tagId holds the tags string, and
     * tagName holds tagName.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("pindaoId", tagId);
        pageParams.put("tagId", tags);
        pageParams.put("tagName", tagName);
    }

    /**
     * Removing all Handler messages cancels pending tip timers, wiggles, delayed uploads and
     * postDelayed runnables, so none can touch views after destruction; errors during teardown are
     * caught and logged.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            handler.removeCallbacksAndMessages(null);
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            refreshListItemPresenter.stop();
            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inflation has to come before initView, because initView binds the fields to mView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_good_default_list, container, false);
        initView();
        return mView;
    }

    /**
     * The order matters: views are bound first, the adapter gets its listeners before setAdapter,
     * and the pending lazyLoad is replayed only after refreshListItemPresenter exists.
     */
    public void initView() {
        try {
            ButterKnife.bind(this, mView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animation_view_ll.getLayoutParams();
            // Ratios up to 1.68 get a 10 dp bottom margin and ratios between 1.68 and 1.8 get 30
            // dp; for example, 1.75 falls in the middle band. Ratios of 1.8 or more keep the
            // layout's own margin.
            if (screenRatio <= 1.68){
                layoutParams.bottomMargin = ScreenCalcUtil.dip2px(activity, 10);
            }else if (screenRatio > 1.68 && screenRatio < 1.8){
                layoutParams.bottomMargin = ScreenCalcUtil.dip2px(activity, 30);
            }
            // The Lottie composition is read synchronously from the assets on the thread running
            // initView.
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
            animation_view.useHardwareAcceleration(true);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            mRecyclerViewAdapter.fromWhichCode = 49;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageSelectListener(this);
            mRecyclerViewAdapter.setPageScrollListener(this);
            mRecyclerViewAdapter.setBannerScrollListener(this);
            mRecyclerViewAdapter.setPageManager(pageManager);
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);
            PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(getActivity(),
                    discoveryTagMarkListPresenter, mRecyclerViewAdapter, 49);
            publicMarkListItemClickListener.pageName = getClass().getSimpleName();
            publicMarkListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);
            mRecyclerViewAdapter.setAnimationListener(this);

            // The layout manager is not set here; refreshMokuaiList calls setLayoutManager when
            // the head block arrives.
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // While a page request is running (canLoadMore false), pulling only shows the
                    // spinner, and stop_refresh clears it after 1 s, so two loads never overlap.
                    if (canLoadMore) {
                        pullRefresh(true);
                    }else {
                        handler.sendEmptyMessageDelayed(stop_refresh,1000);
                    }
                }
            });

            // Every scroll runs, in order: the tip-chain counters, the bottom-tip show or hide,
            // paging, the sex/age dialog check, main-tab visibility and the circle bar. Any
            // exception is caught so scrolling goes on.
            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                User user = null;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        scrollHeight += dy;
                        // Once the sex/age dialog has been shown, each scroll past one screen
                        // posts tip_follow_arrow. Before that, the counter still grows, and the 3
                        // s right-arrow timer starts only when the stored selection flag is 1 and
                        // a visible item has genderPop 1.
                        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "sex_age_dialog_have_show")){
                            rightAnimArrowCurrentHeight += dy;
                            if (rightAnimArrowCurrentHeight > screenHeight){
                                handler.sendEmptyMessage(tip_follow_arrow);
                            }
                        }else {
                            rightAnimArrowCurrentHeight += dy;
                            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 1){
                                int[] firstAndLast = ((BaseRecyclerView) recyclerView).getFirstAndLastPostion();
                                int first = firstAndLast[0];
                                int last = firstAndLast[1];
                                List<DayMarkDTO> displayList = mRecyclerViewAdapter.markList;
                                // Both ends are bounds-checked before subList; its end is
                                // exclusive, so last + 1 includes the last visible item.
                                if (last < displayList.size() && first < displayList.size() && first>=0 && last >=0) {
                                    displayList = displayList.subList(first, last + 1);
                                    for (DayMarkDTO dayMarkDTO : displayList) {
                                        if (dayMarkDTO.genderPop != null && dayMarkDTO.genderPop == 1){
                                            if (rightAnimArrowCurrentHeight > screenHeight){
                                                handler.sendEmptyMessageDelayed(tip_show_time_right_arrow, 3000);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The bottom good tip counts scroll once the right arrow has been
                        // dismissed (stored flag) or was shown in an earlier session.
                        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "right_anim_arrow_show") || discovery_show_right_arrow_current){
                            bottomGoodTipCurrentHeight += dy;
                            if (bottomGoodTipCurrentHeight > screenHeight){
                                handler.sendEmptyMessage(bottom_good_tip);
                            }
                        }
                        // The left arrow counts scroll once timeIsStart has run or the bottom good
                        // tip was marked shown earlier.
                        if (bottomGoodTipHaveShow || discovery_show_bottom_good_tip_current){
                            leftAnimArrowCurrentHeight += dy;
                            if (leftAnimArrowCurrentHeight > screenHeight){
                                handler.sendEmptyMessage(tip_follow_arrow_left);
                            }
                        }

                        // The my tip counts scroll once the left arrow has been dismissed (stored
                        // flag) or was shown in an earlier session.
                        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "left_anim_arrow_show") || discovery_show_left_arrow_current){
                            myTipCurrentHeight += dy;
                            if (myTipCurrentHeight > screenHeight){
                                handler.sendEmptyMessage(tip_my);
                            }
                        }

                        // While the bottom tip is open, any upward scroll hides it once, and a
                        // downward scroll with more than two screens in total and the tab shown
                        // brings it up once. After it is closed, only a new login hides it once
                        // more, and that also clears the login flag.
                        if (!showNewUserReadClose){
                            if (dy<0){
                                if (!showNewUserReadNo){
                                    showNewUserReadNo = true;
                                    discoveryTip(false);
                                }
                            }else {
                                if (scrollHeight > screenHeight * 2 && showTab){
                                    if (!showNewUserRead) {
                                        showNewUserRead = true;
                                        discoveryTip(true);
                                    }
                                }
                            }
                        }else {
                            if (ZalteriaApplication.isLoginSuccessCurrent) {
                                if (!showNewUserReadNo){
                                    showNewUserReadNo = true;
                                    discoveryTip(false);
                                }
                                ZalteriaApplication.isLoginSuccessCurrent = false;
                            }
                        }

                        // 加载更多
                        if (!mRecyclerViewAdapter.isLoadingMokuai) {
                            if (recyclerView.getLayoutManager() instanceof MyStaggeredGridLayoutManager) {
                                //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                                MyStaggeredGridLayoutManager staggeredGridLayoutManager = (MyStaggeredGridLayoutManager) recyclerView.getLayoutManager();
                                int totalItemCount = staggeredGridLayoutManager.getItemCount();
                                int[] visibleRangeItem = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                                // Staggered mode reads the last fully visible position of the two
                                // columns and pages only on an exact match: total - 7 on page 2,
                                // or total - 15 otherwise. For example, 100 items on page 3
                                // trigger when a column ends at position 85; the recycler view's
                                // own load-more listener is a second path.
                                if (pageManager != null && pageManager.current_page == 2) {
                                    if (visibleRangeItem[0] == totalItemCount - 7 || visibleRangeItem[1] == totalItemCount - 7) {
                                        loadMoreData();
                                    }
                                } else {
                                    if (visibleRangeItem[0] == totalItemCount - 15 || visibleRangeItem[1] == totalItemCount - 15) {
                                        loadMoreData();
                                    }
                                }
                            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int totalItemCount = linearLayoutManager.getItemCount();
                                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                // The threshold is 7 when currentSize - 2 > 7, otherwise
                                // currentSize - 1. With a last page of 20 items, paging starts
                                // when fewer than 7 items remain after the last visible one; with
                                // 5 items it is 4.
                                if (pageManager != null && (totalItemCount - lastVisibleItemPosition) < (currentSize - 2 > 7 ? 7 : currentSize - 1)) {
                                    loadMoreData();
                                }
                            }
                        }


                        if (ZalteriaApplication.showSexAge) {
                            // showSexAgeTime is in hours. For example, 24 gives 24 × 60 × 60 ×
                            // 1000 = 86,400,000 ms after the last showing before the dialog may
                            // open again. The check only runs when ZalteriaApplication.showSexAge is
                            // set.
                            if (SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time") + ZalteriaApplication.showSexAgeTime * 60.0F * 60.0F * 1000.0F < DateUtil.getCurrentTime()) {
                                // Once showed_sex_age_no_login is stored, this check never opens
                                // the dialog again, whatever the elapsed time.
                                if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
                                    showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                                }
                            }
                        }

                        // In grid mode the tab is hidden while both columns' first visible items
                        // are still inside the head block (position + 1 <= moKuaiSize), and shown
                        // once either column leaves it. An event is posted only when showTab
                        // changes.
                        if (recyclerView.getLayoutManager() instanceof MyStaggeredGridLayoutManager) {
                            MyStaggeredGridLayoutManager staggeredGridLayoutManager = (MyStaggeredGridLayoutManager) recyclerView.getLayoutManager();
                            int[] firstVisibleItemArray = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                            if (firstVisibleItemArray[0] + 1 <= moKuaiSize && firstVisibleItemArray[1] + 1 <= moKuaiSize) {
                                if (showTab) {
                                    showTab = false;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainTabResponse(false));
                                }
                            } else {
                                if (!showTab) {
                                    showTab = true;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainTabResponse(true));
                                }
                            }
                        }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                            // In list mode the tab shows once the first visible position reaches
                            // moKuaiSize; for example, with a 6-item head block it shows from
                            // position 6.
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            if (firstVisibleItem >= moKuaiSize){
                                if (!showTab){
                                    showTab = true;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainTabResponse(true));
                                }
                            }else {
                                if (showTab){
                                    showTab = false;
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainTabResponse(false));
                                }
                            }
                        }

                        // The bar is created in one of three ways: when fireCellCount > 0, once
                        // the last visible position reaches it; otherwise when fireDistance > 0,
                        // once scrollHeight in pixels reaches it; otherwise at once.
                        // hasCircleBarView keeps it to one creation.
                        int currentPosition = ((BaseRecyclerView) recyclerView).getLastVisiblePosition();
                        if (haveViewData && viewManager != null && ZalteriaApplication.checkLogin()) {
                            SignItemDTO storyMovieRewardDTO = viewManager.getStoryMovieRewardDTO();
                            if (storyMovieRewardDTO != null) {
                                if (storyMovieRewardDTO.fireCellCount > 0) {
                                    if (currentPosition >= storyMovieRewardDTO.fireCellCount){
                                        if (!hasCircleBarView) {
                                            hasCircleBarView = true;
                                            viewManager.createCircleBar(mExpressContainer);
                                        }
                                    }
                                } else {
                                    if (storyMovieRewardDTO.fireDistance > 0){
                                        if (scrollHeight >= storyMovieRewardDTO.fireDistance){
                                            if (!hasCircleBarView) {
                                                hasCircleBarView = true;
                                                viewManager.createCircleBar(mExpressContainer);
                                            }
                                        }
                                    }else {
                                        if (!hasCircleBarView) {
                                            hasCircleBarView = true;
                                            viewManager.createCircleBar(mExpressContainer);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // A second paging trigger from the list view itself; loadMoreData's canLoadMore check
            // stops it from doubling a request already started by onScrolled.
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            refreshListItemPresenter = new RefreshListItemStaggeredPresenter(mRecyclerViewAdapter, getActivity());
            // Replays a lazyLoad that arrived before the views were bound.
            if (doLazyLoad) {
                doLazyLoad = false;
                lazyLoad();
            }
            // Asked here and again in lazyLoad; each answer goes through getOrder to the
            // get_has_order case.
            discoveryTagMarkListPresenter.getHasOrder();
            // Tip steps already done in earlier sessions start the next step's 3 s timer right
            // away and set the matching *_current flag, so the scroll counters resume the chain
            // where it stopped.
            if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
                showed_sex_age_no_login_current = true;
                handler.sendEmptyMessageDelayed(tip_show_time_right_arrow, 3000);
            }
            if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow")){
                discovery_show_right_arrow_current = true;
                handler.sendEmptyMessageDelayed(tip_show_time_good_tip, 3000);
            }
            if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip")){
                discovery_show_bottom_good_tip_current = true;
                handler.sendEmptyMessageDelayed(tip_show_time_left_arrow, 3000);
            }
            if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_left_arrow")){
                discovery_show_left_arrow_current = true;
                handler.sendEmptyMessageDelayed(tip_show_time_my, 3000);
            }
            // Starts the loading animation; refreshMarkListFromServer hides and pauses it when the
            // first page arrives.
            animation_view.playAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The final tip step runs once per install: show_change_version_tip is stored before
     * ShowChangeTipResponse is posted on the data bus.
     */
    private void showMyTip(boolean timeFinish, boolean scrollOverScreen) {
        if (timeFinish && scrollOverScreen) {
            if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_change_version_tip")){
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_change_version_tip", true);
                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowChangeTipResponse());
            }
        }
    }

    /**
     * The stored show_main_tip_user_and_count value is a JSON list of ShowMainTipDTO. Each entry
     * is checked in turn, posting either a ShowHaoWenTipResponse or a TimeIsStartResponse, and the
     * list is written back with the updated isFuLi flags. Only the TimeIsStartResponse branches
     * move the chain on, through timeIsStart.
     */
    private void showBottomGoodTip(boolean timeFinish, boolean scrollOverScreen) {
        if (timeFinish && scrollOverScreen) {
            if (!showHaoWenTip) {
                boolean showUserAndCountShow = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show");
                String showUserAndCount = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count");
                Type type = new TypeToken<Collection<ShowMainTipDTO>>() {
                }.getType();
                List<ShowMainTipDTO> tipDTOs = new ArrayList<>();
                if (!TextUtils.isEmpty(showUserAndCount)) {
                    List<ShowMainTipDTO> showMainTipList = gson.fromJson(showUserAndCount, type);
                    // A stored list that parses to null or empty returns without setting
                    // showHaoWenTip, so the same step is tried again on the next message.
                    if (showMainTipList == null || showMainTipList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < showMainTipList.size(); i++) {
                        ShowMainTipDTO dto = showMainTipList.get(i);
                        // If MainActivity.isClickHaoWen is set, an entry with isFuLi false shows
                        // the tip and has isFuLi set; one already set starts the next step.
                        // Otherwise the stored show flag, or isClickShengQian with isFuLi false,
                        // shows the tip.
                        if (MainActivity.isClickHaoWen) {
                            if (dto.isFuLi == false) {
                                showHaoWenTip = true;
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                dto.isFuLi = true;
                            } else {
                                BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                            }
                        } else {
                            if (showUserAndCountShow) {
                                showHaoWenTip = true;
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, dto.isClickShengQian));
                            } else {
                                if (dto.isClickShengQian && dto.isFuLi == false) {
                                    showHaoWenTip = true;
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                    dto.isFuLi = true;
                                } else {
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                                }
                            }
                        }
                        tipDTOs.add(dto);
                    }
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", "");
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(tipDTOs));
                } else {
                    // With nothing stored yet, one new entry is built from the same rules and
                    // saved, so the next run takes the parsed-list path.
                    List<ShowMainTipDTO> showMainTipList = new ArrayList<>();
                    ShowMainTipDTO dto = new ShowMainTipDTO();
                    if (MainActivity.isClickHaoWen) {
                        showHaoWenTip = true;
                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                        dto.isFuLi = true;
                    } else {
                        if (showUserAndCountShow) {
                            showHaoWenTip = true;
                            BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, false));
                        } else {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                        }
                    }
                    showMainTipList.add(dto);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(showMainTipList));
                }
            }
        }
    }


    /**
     * Mode 1 from preferences gives a white single list with the top view shown; any other value,
     * including an unset one, gives a two-column vertical grid on #F8F8F8. A new manager is built
     * each time, so a mode change takes effect at the next head block.
     */
    private void setLayoutManager(){
        int param = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode");
        if (param == 1){
            mLayoutManager = new MyLinearLayoutManager(activity);
            fragment_discovery_top_view.setVisibility(View.VISIBLE);
            fragment_discovery_tag_mark_list_rv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            fragment_discovery_tag_mark_list_rv.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        mRecyclerViewAdapter.isOldVersion = (param == 1 ? true : false);
    }

    /**
     * Acts on the first visible item with genderPop 1, then stops. Whichever branch runs (even one
     * that shows nothing), the show time and showed_sex_age_no_login are stored, which blocks the
     * scroll check from calling this method again.
     */
    private void showSelectSexAgeDialog(BaseRecyclerView recyclerView) {
        int[] firstAndLast = recyclerView.getFirstAndLastPostion();
        int first = firstAndLast[0];
        int last = firstAndLast[1];
        List<DayMarkDTO> displayList = mRecyclerViewAdapter.markList;
        if (last < displayList.size() && first < displayList.size() && first>=0 && last >=0){
            displayList = displayList.subList(first, last + 1);
            for (DayMarkDTO dayMarkDTO : displayList) {
                if (dayMarkDTO != null && dayMarkDTO.genderPop != null && dayMarkDTO.genderPop == 1) {
                    // With the stored selection flag at 1, only users with selection value 1 reach
                    // the add-baby dialog. Logged-out users see it at once unless
                    // add_baby_dialog_show is set; logged-in users first have their baby list
                    // fetched.
                    if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 1){
                        if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "dialog_sex_role_select_sex_and_bao_ma") == 1) {
                            if (!ZalteriaApplication.checkLogin()) {
                                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show") == 0){
                                    AddBabyDialog dialog = new AddBabyDialog(activity, 0);
                                    dialog.show();
                                    dialog.addBabyData(null);
                                }
                            }else {
                                // listBabySync blocks, so it runs on a ThreadManager worker and
                                // the result is handled on the UI thread. A non-empty list stores
                                // add_baby_dialog_show = 1, so the dialog never opens for this
                                // install.
                                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        PocketRestResponse.ListBabyResponse listBabyResponse = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show") == 0){
                                                    if (listBabyResponse.code == HttpURLConnection.HTTP_OK && listBabyResponse.data != null && !listBabyResponse.data.isEmpty()) {
                                                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
                                                    } else {
                                                        AddBabyDialog dialog = new AddBabyDialog(activity, 0);
                                                        dialog.show();
                                                        dialog.addBabyData(null);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }else {
                        // Logged in with no sex or sex 2 gives the age dialog in no-sex mode.
                        // isBaoma 1 leads to a baby-list check, where only an OK reply with an
                        // empty list opens the add-baby dialog. Any other logged-in user is
                        // checked by isShowPopAgeSelectDialog, and logged-out users get the age
                        // dialog at once.
                        if (ZalteriaApplication.checkLogin()) {
                            User user = ZalteriaApplication.getUser_2();
                            if (user == null || user.getSex() == null || user.getSex() == 2) {
                                showPopAgeSelectDialog(true);
                            } else {
                                if (user != null && user.getIsBaoma() != null && user.getIsBaoma() == 1) {
                                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            PocketRestResponse.ListBabyResponse listBabyResponse = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                                            if (listBabyResponse.code == HttpURLConnection.HTTP_OK && (listBabyResponse.data == null || listBabyResponse.data.isEmpty())) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show") == 0) {
                                                            AddBabyDialog dialog = new AddBabyDialog(activity, 0);
                                                            dialog.show();
                                                            dialog.addBabyData(null);
                                                        }
                                                    }
                                                });
                                            } else {
                                                SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
                                            }
                                        }
                                    });
                                }else {
                                    isShowPopAgeSelectDialog();
                                }
                            }
                        } else {
                            showPopAgeSelectDialog(true);
                        }
                    }
                    if (!ZalteriaApplication.checkLogin()) {
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", true);
                    }
                    SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                    break;
                }
            }
        }
    }

    /**
     * The request runs on a worker thread and only the final dialog goes back to the UI thread.
     * The dialog is skipped when the first option item has no group options, or when any group
     * with tagId 1 is found while the stored flag is 1, or when any other group has isChecked 1.
     * For example, groups [tagId 1 with flag 0, tagId 3 unchecked] show it, while [tagId 3
     * checked] do not.
     */
    private void isShowPopAgeSelectDialog() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        UserRestResponse.ListMeiwuCustomOptionResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            CustomOptionDTO customOptionDTO = response.data;
                            if (customOptionDTO != null && customOptionDTO.list != null && !customOptionDTO.list.isEmpty()) {
                                List<CustomOptionItemDTO> customOptionItemDTO = customOptionDTO.list;
                                List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeans = customOptionItemDTO.get(0).groupOption;
                                if (groupOptionBeans == null || groupOptionBeans.isEmpty()) {
                                    return;
                                }
                                boolean isShowFirstAgeSex = true;
                                boolean dialogSexRoleSelectSexAndZhongXiaoXueSheng = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG") == 1;
                                for (int i = 0; i < groupOptionBeans.size(); i++) {
                                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOptionBeans.get(i);
                                    if (groupOptionBean.tagId == 1){
                                        if (dialogSexRoleSelectSexAndZhongXiaoXueSheng){
                                            isShowFirstAgeSex = false;
                                            break;
                                        }
                                    }else {
                                        if (groupOptionBean.isChecked == 1){
                                            isShowFirstAgeSex = false;
                                            break;
                                        }
                                    }
                                }
                                // The inner Runnable can only capture an effectively final local,
                                // so the loop result is copied first.
                                boolean finalIsShowFirstAgeSex = isShowFirstAgeSex;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalIsShowFirstAgeSex) {
                                            showPopAgeSelectDialog(false);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Closing the dialog stores sex_age_dialog_have_show, which moves the scroll listener to the
     * tip_follow_arrow path, and starts the 3 s right-arrow timer. The show time and flags are
     * stored as soon as the dialog opens.
     */
    private void showPopAgeSelectDialog(boolean isLoginAndNoSex) {
        PopAgeSelectDialog popAgeSelectDialog = new PopAgeSelectDialog(activity);
        popAgeSelectDialog.setNoSexOrNoLogin(isLoginAndNoSex);
        popAgeSelectDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "sex_age_dialog_have_show", true);
                handler.sendEmptyMessageDelayed(tip_show_time_right_arrow, 3000);
            }
        });
        popAgeSelectDialog.show();
        if (!ZalteriaApplication.checkLogin()) {
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", true);
        }
        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
    }

    /**
     * canLoadMore lets only one page request run at a time. It is cleared here and set again
     * when a page arrives or the request ends without one. If hasMore() is false, no request
     * starts and it is set again at once.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.loadRecommendFromServer(true);
            } else {
                canLoadMore = true;
            }
        }
    }

    /**
     * Leaving the page cancels the delayed page-view statistic and closes any open arrow, which
     * also moves the tip chain on.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        removePageViewStatDelay();
        discoveryLeftAnimDismiss();
    }

    /**
     * Serves both arrows. A visible left arrow is hidden, stored as shown and starts the my-tip
     * timer; a visible right arrow does the same for the bottom-good-tip timer. timeIsFinish is
     * always cleared, so the next step waits for its own timer.
     */
    private void discoveryLeftAnimDismiss() {
        if (discovery_left_anim_rl != null && discovery_left_anim_rl.getVisibility() == View.VISIBLE) {
            discovery_left_anim_rl.setVisibility(View.GONE);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "left_anim_arrow_show", true);
            handler.sendEmptyMessageDelayed(tip_show_time_my, 3000);
        }
        if (discovery_right_anim_rl != null && discovery_right_anim_rl.getVisibility() == View.VISIBLE) {
            discovery_right_anim_rl.setVisibility(View.GONE);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"right_anim_arrow_show", true);
            handler.sendEmptyMessageDelayed(tip_show_time_good_tip, 3000);
        }
        timeIsFinish = false;
    }

    /**
     * Shown at most once per install, because discovery_show_left_arrow is stored before the view
     * appears; when the animation ends, discoveryLeftAnimDismiss hides it and starts the my-tip
     * step.
     */
    private void showLeftArrow(boolean timeFinish, boolean scrollOverScreen) {
        if (timeFinish && scrollOverScreen) {
            boolean showArrow = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_left_arrow");
            if (!showArrow) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_left_arrow", true);
                discovery_left_anim_rl.setVisibility(View.VISIBLE);
                Animation leftAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.discovery_left_anim);
                leftAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        discoveryLeftAnimDismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                discovery_left_img.startAnimation(leftAnim);
            }
        }
    }

    /**
     * Same pattern as showLeftArrow, with discovery_show_right_arrow; when the animation ends, the
     * bottom-good-tip step starts.
     */
    private void showRightArrow(boolean timeFinish, boolean scrollOverScreen) {
        if (timeFinish && scrollOverScreen) {
            boolean showArrow = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow");
            if (!showArrow) {
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow", true);
                discovery_right_anim_rl.setVisibility(View.VISIBLE);
                final Animation rightAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.discovery_right_anim);
                rightAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        discoveryLeftAnimDismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                discovery_right_img.startAnimation(rightAnim);
            }
        }

    }

    /**
     * Lets another screen close an open arrow, with the same chain effects as the arrow's
     * animation ending.
     */
    @Subscribe
    public void hideArrow(MainViewResponse.DiscoveryShowArrowHide discoveryShowArrowHide) {
        discoveryLeftAnimDismiss();
    }

    /**
     * Only the visible page reacts. Jumping to the top resets scrollHeight so scroll-distance
     * checks start over, then a non-top refresh runs and the bottom tip is hidden.
     */
    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshGoodResponse refreshGoodResponse) {
        if (getUserVisibleHint()) {
            if(mLayoutManager != null){
                scrollHeight = 0;
                mLayoutManager.scrollToPosition(0);
            }

            pullRefresh(false);
            discoveryTip(false);
        }
    }

    /**
     * Does nothing until the views are bound. It also resets the wiggle state, so the next
     * animationListener call starts a new four-run sequence.
     */
    public void pullRefresh(boolean isTopRefresh) {
        if (fragment_discovery_tag_mark_list_sf != null) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.loadRecommendMokuai(isTopRefresh);
            }
            isPlayAnimation312 = false;
            handler.removeMessages(play_animation);
            playAnimation312Count = 0;
            MobclickAgent.onEvent(getActivity(), "0003");
        }
    }

    /**
     * May be called off the UI thread: the flags are set at once and the view work runs through
     * runOnUiThread. Paging stays blocked until refreshMarkListFromServer, and the head block
     * replaces markList.
     */
    @Override
    public void refreshMokuaiList(final List<DayMarkDTO> mokuaiList) {
        mRecyclerViewAdapter.isLoadingMokuai = true;
        canLoadMore = false;
        haveViewData = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLayoutManager();
                moKuaiSize = mokuaiList.size();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                mRecyclerViewAdapter.markList = mokuaiList;
                fragment_discovery_tag_mark_list_rv.notifyFinish(true, mokuaiList.size());
                // The loading animation appears only if no server page has cleared isLoadingMokuai
                // in the next 100 ms, which keeps it from flashing when the page comes quickly.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerViewAdapter.isLoadingMokuai){
                            animation_view_ll.setVisibility(View.VISIBLE);
                            animation_view_ll.animate().alpha(1).setDuration(200)
                                    .start();
                            animation_view.playAnimation();
                        }
                    }
                }, 100);
                fragment_discovery_top_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * canLoadMore is set again right away, but the append runs 100 ms later on the Handler, after
     * any view work already queued by refreshMokuaiList.
     */
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        canLoadMore = true;
        mRecyclerViewAdapter.isLoadingMokuai = false;
        if (discoveryTagMarkListPresenter.isTopRefresh) {
            uploadStartAppTimes();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation_view_ll.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissLoadingResponse(true));
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                activity.hideTabProgressBar(0);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // For example, a 6-item head block followed by a 20-item page gives startPosition
                // 6 and currentSize 20. A top refresh calls refreshV2(6, 20), and other refreshes
                // call notifyFinish with 20.
                int startPosition = mRecyclerViewAdapter.markList.size();
                currentSize = markDTOList.size();
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    fragment_discovery_tag_mark_list_rv.refreshV2(startPosition, markDTOList.size());
                } else {
                    fragment_discovery_tag_mark_list_rv.notifyFinish(false, markDTOList.size());
                }
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // The impression upload waits 800 ms so the new items have been laid out before
                // visible positions are read.
                handler.sendEmptyMessageDelayed(upload_record, 800);

                if (!isGetHuangTiaoData) {
                    isGetHuangTiaoData = true;
                    if (ZalteriaApplication.checkLogin()) {
                        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(1);
                    }
                }
            }
        }, 100);
    }

    /**
     * Measures the time from ZalteriaApplication.startAppTime to the first top-refresh page, stop
     * or network error, once per fragment. Zeroing startAppTime keeps other instances from
     * measuring again. For example, 9,500 ms is over 8,000 and is reported 5 s later.
     */
    private void uploadStartAppTimes() {
        if (!uploadStartAppTime && ZalteriaApplication.startAppTime != 0) {
            uploadStartAppTime = true;
            final long startTime = System.currentTimeMillis() - ZalteriaApplication.startAppTime;
            ZalteriaApplication.startAppTime = 0;
            if (startTime > 8000) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.reportError(getActivity(), "启动时间：" + startTime);
                    }
                }, 5000);
            }
        }
    }

    /**
     * The request ended without a page, so paging is allowed again and the spinner is stopped
     * through the Handler.
     */
    @Override
    public void stopRefreshing() {
        canLoadMore = true;
        handler.sendEmptyMessage(stop_refresh);
        uploadStartAppTimes();
    }

    /**
     * Paging is allowed again so a retry or a later scroll can request pages.
     */
    @Override
    public void netWorkError() {
        canLoadMore = true;
        handler.sendEmptyMessage(net_error);
        uploadStartAppTimes();
    }

    /**
     * This and the next several PublicMarkListView callbacks do nothing on this page.
     */
    @Override
    public void refreshGoodList(List<DayMarkDTO> list) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO dto) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO data) {

    }

    @Override
    public void loadMore() {

    }

    /**
     * Handles the bottom tip's close button, a tap on the tip, and the retry button of the
     * network-error view.
     */
    @OnClick({R.id.discovery_bottom_close_iv, R.id.discovery_bottom_tip_ll, R.id.net_error_retry_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discovery_bottom_close_iv:
                showNewUserReadClose = true;
                discoveryTip(false);
                break;
            case R.id.discovery_bottom_tip_ll:
                if (!TextUtils.isEmpty(bottomTipDeepLink)) {
                    // Links starting with "http", which includes https, open in
                    // SimpleHtmlActivity; any other link is sent as an ACTION_VIEW intent. The tip
                    // is then stored as clicked, so discoveryTipShow skips it from now on.
                    if (bottomTipDeepLink.startsWith("http")) {
                        Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                        intent.putExtra("url", bottomTipDeepLink);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        Uri uri = Uri.parse(bottomTipDeepLink);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_user_read_click", true);
                discoveryTip(false);
                break;
            case R.id.net_error_retry_tv:
                // Retrying hides the error view and asks for the order state and a non-top head
                // block again; refreshMokuaiList shows the list once the block arrives.
                net_error_ll.setVisibility(View.GONE);
                discoveryTagMarkListPresenter.getHasOrder();
                discoveryTagMarkListPresenter.loadRecommendMokuai(false);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void showNewUserCloseReadResponse(MainViewResponse.ShowNewUserCloseReadResponse response) {
        discoveryTip(false);
    }

    private void discoveryTip(boolean isShow) {
        if (isShow){
            discoveryTipShow();
        }else {
            discoveryTipDismiss();
        }
    }

    /**
     * 显示底部提示条
     */
    private void discoveryTipShow() {
        // The tip slides down from -33 dp only when neither stored flag is set; otherwise it is
        // closed for this session, so the scroll listener stops trying to show it.
        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "user_tao_bao_video_play_finish") && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_user_read_click")) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(discovery_bottom_tip_ll, "translationY", -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 33), 0);
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing showNewUserReadNo once the tip is in place lets the next upward
                    // scroll hide it again.
                    showNewUserReadNo = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
            if (discovery_bottom_tip_ll != null) {
                discovery_bottom_tip_ll.setVisibility(View.VISIBLE);
            }
        }else{
            showNewUserReadClose = true;
        }
    }

    private void discoveryTipDismiss() {
        // Slides the tip up 33 dp, then sets it GONE; clearing showNewUserRead lets a later
        // downward scroll show it again.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(discovery_bottom_tip_ll, "translationY", 0, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 33));
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (discovery_bottom_tip_ll != null) {
                    discovery_bottom_tip_ll.setVisibility(View.GONE);
                }
                showNewUserRead = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void hideAd() {
        // Rebinds every item, on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A reply that is not OK closes the new-user tip for this session. An OK reply with no data
     * changes nothing, and any other reply is handed to the Handler.
     */
    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {
        int code = response.code;
        if (code == HttpURLConnection.HTTP_OK) {
            if (response.data == null) {
                return;
            }
            Message msg = new Message();
            msg.what = get_has_order;
            msg.obj = response.data;
            handler.sendMessage(msg);
        }else {
            showNewUserReadClose = true;
        }
    }

    /**
     * Only the first item whose id matches markId is changed; its commentCnt becomes 1 and it is
     * redrawn through the Handler. A null markId throws and is caught. The comment dialog opens
     * only when where equals the given page tag.
     */
    @Override
    public void updateMark(int position, String markId, String where) {
        try {
            List<DayMarkDTO> dayMarkDTOS = mRecyclerViewAdapter.getMarkList();
            for (int j = 0; j < dayMarkDTOS.size(); j++) {
                DayMarkDTO dayMarkDTO = dayMarkDTOS.get(j);
                if (markId.equals(dayMarkDTO.id)) {
                    dayMarkDTO.commentCnt = 1;
                    Message message = handler.obtainMessage(refresh_item);
                    message.arg1 = j;
                    handler.sendMessage(message);
                    break;
                }
            }
            if ("FollowMomentsListNewFragment".equals(where)) {
                PopShowUtil.showCommentDialog(activity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. Every entry in the item's follow list is marked followed and redrawn,
     * then the list contents are replaced by the new list, or left empty when none is given.
     */
    @Override
    public void updateFollowMode(final int position, final List<FollowKolDTO> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastFactory.showNormalToast("已关注全部");
                List<FollowKolDTO> followKolDTOs = mRecyclerViewAdapter.getMarkList().get(position).listFollowKol;
                if (followKolDTOs != null) {
                    for (int i = 0; i < followKolDTOs.size(); i++) {
                        followKolDTOs.get(i).followed = 1;
                    }
                    mRecyclerViewAdapter.notifyItemChanged(position);
                    followKolDTOs.clear();
                    if (list == null || list.isEmpty()) {
                        mRecyclerViewAdapter.notifyItemChanged(position);
                    } else {
                        followKolDTOs.addAll(list);
                        mRecyclerViewAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Only the first item with template 701 is checked, because of the outer break. The followed
     * user's entry is marked followed. With no replacement it is removed, and the whole item is
     * removed if its list becomes empty; otherwise the entry takes the first new user's fields and
     * becomes unfollowed.
     */
    @Override
    public void updateSingleFollow(final List<FollowKolDTO> list, final String userId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
                for (int i = 0; i < markList.size(); i++) {
                    if (markList.get(i).template != null && markList.get(i).template == 701) {
                        List<FollowKolDTO> followKolDTOs = markList.get(i).listFollowKol;
                        FollowKolDTO needRefreshFollowKol = null;
                        for (int j = 0; j < followKolDTOs.size(); j++) {
                            if (followKolDTOs.get(j).userId.equals(userId)) {
                                needRefreshFollowKol = followKolDTOs.get(j);
                                needRefreshFollowKol.followed = 1;
                                mRecyclerViewAdapter.notifyItemChanged(i);
                                if (list == null || list.isEmpty()) {
                                    followKolDTOs.remove(needRefreshFollowKol);
                                    if(followKolDTOs.size() == 0){
                                        markList.remove(i);
                                        mRecyclerViewAdapter.notifyItemRemoved(i);
                                    }else{
                                        mRecyclerViewAdapter.notifyItemChanged(i);
                                    }
                                } else {
                                    FollowKolDTO newFollowKol = list.get(0);
                                    needRefreshFollowKol.userId = newFollowKol.userId;
                                    needRefreshFollowKol.nickname = newFollowKol.nickname;
                                    needRefreshFollowKol.headPic = newFollowKol.headPic;
                                    needRefreshFollowKol.goodsImageList = newFollowKol.goodsImageList;
                                    needRefreshFollowKol.followed = 0;
                                    mRecyclerViewAdapter.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only one field is updated, in this order: article, then goods, then the comment of a
     * published item; the item is redrawn even when none matches.
     */
    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (dayMarkDTO.article != null){
                dayMarkDTO.article.talkContent = showModeAndTalkContentResponse.talkContent;
            }else if (dayMarkDTO.goods != null){
                dayMarkDTO.goods.talkContent = showModeAndTalkContentResponse.talkContent;
            }else if (dayMarkDTO.publishContent != null && dayMarkDTO.comment != null){
                dayMarkDTO.comment.content = showModeAndTalkContentResponse.talkContent;
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateTalkContent, every part that is present gets the new status: article, goods
     * and, for published content, the item itself.
     */
    @Override
    public void updatePrivated(final int status, final int position) {
        try {
            final DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (dayMarkDTO.article != null){
                dayMarkDTO.article.privated = status;
            }
            if (dayMarkDTO.goods != null){
                dayMarkDTO.goods.privated = status;
            }
            if (dayMarkDTO.publishContent != null){
                dayMarkDTO.privated = (short) status;
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The item is removed only if the published content id at that position still equals markId; a
     * position out of range throws and is caught.
     */
    @Override
    public void deleteQingdan(int position, String markId) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (dayMarkDTO.publishContent != null && dayMarkDTO.publishContent.id != null && dayMarkDTO.publishContent.id.equals(markId)) {
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getMarkList().remove(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as deleteQingdan, but it compares the item's own id.
     */
    @Override
    public void deleteDync(int position, String markId) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (dayMarkDTO != null  && dayMarkDTO.id != null && dayMarkDTO.id.equals(markId)) {
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getMarkList().remove(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Records the nested pager page for templates 315 and 311 in the list view's parameter map,
     * then uploads nested-list statistics.
     */
    @Override
    public void pageSelect(DayMarkDTO dayMarkDTO, int position) {
        if (dayMarkDTO.template ==315){
            fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_315", position);
        }else if (dayMarkDTO.template == 311){
            fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_311", position);
        }
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }

    /**
     * Keeps the most recent horizontal list for each template so nested statistics can read its
     * positions. Templates 313 and 346 share one slot.
     */
    @Override
    public void pageScroll(RecyclerView recyclerView, DayMarkDTO dayMarkDTO) {
        if (dayMarkDTO.template == 313 || dayMarkDTO.template == 346) {
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_313 = (BaseRecyclerView) recyclerView;
        }else if (dayMarkDTO.template == 317){
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_317 = (BaseRecyclerView) recyclerView;
        }else if (dayMarkDTO.template == 334){
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_334 = (BaseRecyclerView) recyclerView;
        }else if (dayMarkDTO.template == 335){
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_335 = (BaseRecyclerView) recyclerView;
        }else if (dayMarkDTO.template == 350){
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_350 = (BaseRecyclerView) recyclerView;
        }
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }


    /**
     * Scrolls to the top, resets scrollHeight, hides the bottom tip, and requests a top-refresh
     * head block and the order state. The tab event follows 500 ms later.
     */
    @Subscribe
    public void changeRecommendListDataResponse(MainViewResponse.ChangeRecommendListDataResponse response){
        if (mLayoutManager != null) {
            scrollHeight = 0;
            mLayoutManager.scrollToPosition(0);
            if (discovery_bottom_tip_ll.getVisibility() == View.VISIBLE) {
                discovery_bottom_tip_ll.setVisibility(View.GONE);
            }
        }
        discoveryTagMarkListPresenter.loadRecommendMokuai(true);
        discoveryTagMarkListPresenter.getHasOrder();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusProvider.getUiBusInstance().post(new MainViewResponse.ShowMainTabFormChangeResponse());
            }
        }, 500);
    }

    /**
     * Passes the dialog dismissal to the adapter's 344 animation.
     */
    @Subscribe
    public void popActivityDialogDismissResponse(MainViewResponse.PopActivityDialogDismissResponse response){
        mRecyclerViewAdapter.show344Animation();
    }
    /**
     * Only the first call after creation or after a pullRefresh starts a sequence; the view passed
     * in is the one the Handler wiggles.
     */
    @Override
    public void animationListener(DayMarkDTO.Theme theme, View view) {
        if (!isPlayAnimation312){
            isPlayAnimation312 = true;
            Message msg = new Message();
            msg.what = play_animation;
            msg.obj = view;
            handler.sendMessageDelayed(msg, 1000);

        }
    }

    /**
     * Rotates the view through keyframes over 1000 ms: -1.5° at 100 ms, +1.5° at 400 ms, -1.5° at
     * 700 ms, and back to 0 at the end.
     */
    private void play312Animation(View view){
        final ObjectAnimator rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.1f, -1.5f),
                        Keyframe.ofFloat(.4f, 1.5f),
                        Keyframe.ofFloat(.7f, -1.5f),
                        Keyframe.ofFloat(1f, 0f)));
        rotateAnimator.setDuration(1000).start();
    }

    /**
     * Records the banner page under currentPage_304 and uploads nested-list statistics, like
     * pageSelect.
     */
    @Override
    public void bannerScroll(int position) {
        fragment_discovery_tag_mark_list_rv.paramMap.put("currentPage_304",position);
        fragment_discovery_tag_mark_list_rv.uploadRecommendListNestedStat();
    }

    /**
     * When shown, the hand view appears at once. After 3 s, the list view is marked as showing the
     * hand only if the DTO's className equals this class's simple name.
     */
    @Subscribe
    public void showHandAnimation(final MainViewResponse.ShowHandAnimationRecommendResponse response){
        try {
            if (handAnimationView == null) {
                return;
            }
            if (response.show) {
                handAnimationView.setVisibility(View.VISIBLE);
                showHandAnimationBase(handAnimationView, response.animationDTO);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GoodDefaultListFragment.this.getClass().getSimpleName().equals(response.animationDTO.className)) {
                            if (fragment_discovery_tag_mark_list_rv != null) {
                                fragment_discovery_tag_mark_list_rv.handViewShow = true;
                                fragment_discovery_tag_mark_list_rv.fragmentName = GoodDefaultListFragment.this.getClass().getSimpleName();
                            }
                        }
                    }
                }, 3000);

            } else {
                handAnimationView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void showHandAnimationSmallResponse(MainViewResponse.ShowHandAnimationSmallResponse response){
        // Only events naming this fragment class change the hand animation's size.
        if (getClass().getSimpleName().equals(response.fragmentName)) {
            showHandAnimationSmall(handAnimationView, response.isSmall);
        }
    }

    /**
     * Marks the bottom-good-tip step done, clears timeIsFinish and starts the 3 s left-arrow
     * timer; scrolling then counts toward the left arrow.
     */
    @Subscribe
    public void timeIsStart(MainViewResponse.TimeIsStartResponse response) {
        bottomGoodTipHaveShow = true;
        timeIsFinish = false;
        handler.sendEmptyMessageDelayed(tip_show_time_left_arrow, 3000);
    }

    /**
     * Only for a logged-in user with a view manager. Show re-creates the bar only if one was
     * created before and it is not showing now; hide pauses it if it is showing.
     */
    @Subscribe
    public void circleBarResponse(MainViewResponse.CircleBarDefaultResponse response){
        if (viewManager != null && ZalteriaApplication.checkLogin()){
            if (response.isShow){
                if (!viewManager.getProgressBarShow() && hasCircleBarView) {
                    viewManager.createCircleBar(mExpressContainer);
                }
            }else {
                if (viewManager.getProgressBarShow()) {
                    viewManager.pause();
                }
            }
        }
    }

    /**
     * Waits 300 ms, then passes the touch to the bar only if
     * RecommendPinDaoTabFragment.isShowing() returns true.
     */
    @Subscribe
    public void followMomentsTouchResponse(MainViewResponse.GoodDefaultFragmentTouchResponse response){
        if (haveViewData && viewManager != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RecommendPinDaoTabFragment.isShowing()) {
                        viewManager.touchView();
                    }
                }
            }, 300);
        }
    }

    /**
     * Logging out clears hasCircleBarView, so the scroll checks can create the bar again after the
     * next login.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response){
        hasCircleBarView = false;
    }
}
