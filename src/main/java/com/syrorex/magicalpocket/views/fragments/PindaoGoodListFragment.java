/*
 * Shows one channel's goods in a pull-to-refresh list with load-more paging, and lets the user
 * pick a sort order or switch between two shopping platforms. Data comes back from the presenter
 * through callbacks. pindaoCategoryList is answered by pinDaoCategoryResponse, which seeds the
 * adapter and asks for the first goods page. refreshGoodListFromServer then replaces or extends
 * the adapter list on the UI thread. A Handler drives the refresh spinner, the network-error panel
 * and delayed impression uploads. The platform choice lives in the static
 * GoodTabFragment.isPlatformPDD, which all channel fragments share; a toggle posts
 * UpdateListPlatformResponse on the UI bus so each registered fragment redraws its buttons and
 * reloads. Most methods assume initView has already run once, through lazyLoad, after the views
 * were bound.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.PingdaoGoodListPresenter;
import com.syrorex.magicalpocket.views.activities.AliSdkWebViewProxyActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountFailDialog;
import com.syrorex.magicalpocket.views.dialog.PopAgeSelectDialog;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodListView;
import com.syrorex.magicalpocket.views.popwindow.SortTipPopupWindow;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class PindaoGoodListFragment extends BaseFragment implements PindaoGoodListView, PindaoGoodListAdapter.ClickTBAuthListener {

    /**
     * This channel id gets the two platform buttons instead of the sort bar, and several bus
     * handlers act only for it.
     */
    public static final int CAI_NI_XI_HUAN_ID = 11;


    public MainActivity activity;

    public PingdaoGoodListPresenter pingdaoGoodListPresenter;

    /**
     * These arrays are indexed by position in layouts for the sort bar: 0 is include_item1, 1 is
     * include_item2, 2 is include_item3. The three arrays and sortText must therefore keep this
     * order. imageViews holds the selected icons and imageViews_n the unselected ones.
     */
    int[] imageViews = new int[]{R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image1};
    int[] imageViews_n = new int[]{R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image3_n, R.drawable.day_top_sort_image1_n};
    String[] sortText = new String[]{"默认排序", "按价格", "大额券"};

    /**
     * Index 0 belongs to the platform chosen when isPlatformPDD is false, and index 1 to the one
     * chosen when it is true. The plain array marks the active platform and the _n array the other
     * one.
     */
    int[] imageViews_cai_ni = new int[]{R.drawable.day_top_bottom_sort_tb, R.drawable.day_top_bottom_sort_pdd};
    int[] imageViews_cai_ni_n = new int[]{R.drawable.day_top_bottom_sort_tb_n, R.drawable.day_top_bottom_sort_pdd_n};

    public PindaoGoodListAdapter pindaoGoodListAdapter;

    /**
     * These view fields are filled by the view binder when ButterKnife.bind runs in onCreateView,
     * and nulled again on unbind. Before that they are null.
     */
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;

    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    FrameLayout day_top_bottom_sort_fl;

    LCardView day_top_bottom_sort_cardView;

    LCardView day_top_bottom_sort_cardView_cai_ni;
    LinearLayout include_item0;
    LinearLayout include_item1;
    LinearLayout include_item2;
    LinearLayout include_item3;

    LinearLayout include_item0_cai_ni;
    LinearLayout include_item1_cai_ni;
    NestedScrollView bind_pdd_sv;

    TextView bind_pdd_title_tv;
    ProgressBar dialog_bind_pdd_progress_bar;

    /**
     * Holds the buttons of whichever bar this channel shows. It is filled once in initView, and
     * updateUI walks it by index.
     */
    List<LinearLayout> layouts = new ArrayList<>();


    /**
     * This value goes to the presenter as the sort order. It is 0 for include_item1, 1 for
     * include_item3, and 3 or 4 for include_item2, all set in updateUI.
     */
    public int sortType;

    private MyLinearLayoutManager mLayoutManager;

    private PageManager pageManager;

    private String pindaoName;

    /**
     * Together with isSelectItem3Have, this tracks the include_item2 toggle. isSelectItem3 says
     * that button is the current selection, and isSelectItem3Have says whether its next tap gives
     * sortType 4 instead of 3.
     */
    private boolean isSelectItem3;

    private boolean isSelectItem3Have;

    private View mView = null;

    /**
     * These message codes are handled by the handler below.
     */
    private static final int stop_refresh = 1;

    private static final int refresh = 2;

    private static final int net_error = 3;

    private static final int upload_record = 4;


    /**
     * Static, so every instance of this fragment shares recycled rows. onDestroy empties it so it
     * keeps no rows of a destroyed activity.
     */
    public static RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * getArguments must return a bundle; getInt yields 0 when "tagId" is missing, which matches
     * none of the channel ids handled specially here. The cast means this fragment only works when
     * hosted by MainActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        pindaoId = bundle.getInt("tagId");
        pindaoName = bundle.getString("tagName");

        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
    }

    /**
     * Adds the channel id to pageParams, the same map initView hands to the list and the adapter.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("pindaoId",pindaoId);
    }


    @Override
    public void onDestroy() {
        // The try block keeps teardown from crashing when a step throws. One example is the bus
        // rejecting unregister for an object that initView never registered.
        try {
            super.onDestroy();
            if (pingdaoGoodListPresenter != null) {
                pingdaoGoodListPresenter.stop();
            }
            viewPool.clear();
            // Drops pending messages such as the delayed net_error and upload_record, whose
            // handling would touch views and the adapter after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops bus delivery without destroying the fragment. The same try guard applies, since the
     * fragment may never have registered.
     */
    public void unregisterBus(){
        try {
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * After binding, this runs a lazyLoad that arrived before the view existed; lazyLoad sets
     * doLazyLoad when it finds the list field still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_good_list, container, false);
        ButterKnife.bind(this, mView);
        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the second platform is active and the authorization panel is showing, coming back
        // to the screen hides the bag button's progress bar. It also restarts loading from the
        // category list.
        if(GoodTabFragment.isPlatformPDD && bind_pdd_sv !=null && bind_pdd_sv.getVisibility() == View.VISIBLE){
            dialog_bind_pdd_progress_bar.setVisibility(View.GONE);
            pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
        }
    }

    /**
     * Runs at most once per fragment, guarded by hasLoadInitData in lazyLoad. The presenter and
     * the adapter receive the same PageManager, so the hasMore check in onLoadMore reads the
     * manager the presenter was given.
     */
    public void initView() {
        pingdaoGoodListPresenter = new PingdaoGoodListPresenter(this, getActivity());
        pingdaoGoodListPresenter.start();
        pageManager = new PageManager();
        pingdaoGoodListPresenter.setManager(pageManager);
        BusProvider.getUiBusInstance().register(this);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        // Loads the loading animation synchronously from assets. It keeps playing until
        // stop_refresh or net_error hides it.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagId",pindaoId);
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagName",pindaoName);
        // Keeps up to 20 rows that scrolled off screen for reuse without rebinding, before they
        // fall back to the shared pool set on the next line.
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setRecycledViewPool(viewPool);
        pindaoGoodListAdapter = new PindaoGoodListAdapter(getActivity());
        pindaoGoodListAdapter.pageName = this.getClass().getSimpleName();
        pindaoGoodListAdapter.pageParams = this.pageParams;
        pindaoGoodListAdapter.setFromWhichCode(8);
        pindaoGoodListAdapter.setPindaoId(pindaoId);
        pindaoGoodListAdapter.setPageManager(pageManager);
        pindaoGoodListAdapter.setTbAuthListener(this);
        mLayoutManager = new MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListAdapter);
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });
        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The user is fetched on first use and then kept for the life of this listener, so a
            // later change to age or sex is not seen here.
            User user = null;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                pindaoGoodListAdapter.goodDTOS.size();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, this checks whether to offer the age and sex dialog. The
                // feature flag must be on, at least showSexAgeTime hours must have passed since
                // showed_sex_age_time, and showed_sex_age_no_login must be unset. For example,
                // showSexAgeTime 24 gives 24*60*60*1000 = 86,400,000 ms. Logged-in users qualify
                // only when age or sex is missing; logged-out users always go on to the
                // visible-goods check.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(ZalteriaApplication.showSexAge){
                        if(
                                (SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(),"showed_sex_age_time")+
                                ZalteriaApplication.showSexAgeTime*60*60*1000< DateUtil.getCurrentTime())){
                            if(!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"showed_sex_age_no_login")){
                                if(ZalteriaApplication.checkLogin()){
                                    if(user==null){
                                        user = ZalteriaApplication.getUser_2();
                                    }
                                    if(user != null && (user.getAge() == null || user.getSex() == null)){
                                        showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                                    }
                                }else{
                                    showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                                }
                            }
                        }

                    }
                }

            }
        });
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is fetched only while the page manager reports more. Here true
                // marks a load-more request, while first-page loads elsewhere pass false. Every
                // call in this class maps the platform the same way: 3 when isPlatformPDD is true,
                // otherwise 1.
                if (pageManager.hasMore()) {
                    pingdaoGoodListPresenter.loadGoodsFromServer(true, pindaoId, sortType,GoodTabFragment.isPlatformPDD?3:1);
                    MobclickAgent.onEvent(getActivity(),"0004");
                }
            }
        });

        // Channel 11 puts include_item0_cai_ni then include_item1_cai_ni in layouts, so index 1 is
        // the second platform's button, which anchors the tip when isPlatformPDD is true. Other
        // channels keep include_item0 as a platform icon outside layouts and add the three sort
        // buttons. updateUI(include_item1) then selects the first sort, setting sortType to 0.
        if(pindaoId == CAI_NI_XI_HUAN_ID){
            layouts.add(include_item0_cai_ni);
            layouts.add(include_item1_cai_ni);
            updateUICaiNi();
            day_top_bottom_sort_cardView_cai_ni.setVisibility(View.VISIBLE);
            // The tip is posted 500 ms later rather than shown at once. Its position is computed
            // from the anchor's width and height, which are 0 until the anchor has been laid out.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCaiNiTip(GoodTabFragment.isPlatformPDD?layouts.get(1).findViewById(R.id.include_item_iv):layouts.get(0).findViewById(R.id.include_item_iv),false);
                }
            },500);

        }else{
            updatePlatformUI();
            layouts.add(include_item1);
            layouts.add(include_item2);
            layouts.add(include_item3);
            updateUI(R.id.include_item1);
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSortTip(false);
                }
            },500);
        }
        // The first load starts from the category list. Its response seeds the adapter and then
        // requests the goods.
        pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
    }

    /**
     * Keeps initView to a single run.
     */
    private boolean hasLoadInitData;

    /**
     * Records a lazyLoad that came before the view existed, so onCreateView can replay it.
     */
    private boolean doLazyLoad = false;


    private void showSortTip(boolean isUpdateListPlatform){
        // Only the fragment whose channel equals GoodTabFragment.currentPinDaoId shows the tip,
        // and it first dismisses any tip it showed before. Unless the call is forced by a platform
        // change, the tip appears only while the stored sortTipShowNum is below 2. In both cases
        // the page must be on screen.
        if(GoodTabFragment.currentPinDaoId == pindaoId){
            if(tipPopupWindow!=null){
                tipPopupWindow.dismiss();
            }
            int sortTipShowNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"sortTipShowNum");
            if((isUpdateListPlatform || sortTipShowNum<2) && isOnShowing()) {
                tipPopupWindow = new SortTipPopupWindow(activity, GoodTabFragment.isPlatformPDD,isUpdateListPlatform);
                tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                View anchor = include_item0.findViewById(R.id.include_item_iv);
                // Worked example: the popup content measures 300 px wide and 100 px high, the
                // anchor is 60 by 60, and 6 dp is 18 px at density 3. moveRight is 150 - 30 = 120,
                // so an x offset of -120 centres the popup over the anchor. movetop is -(100 + 60
                // + 18) = -178, which moves the popup from below the anchor to 18 px above the
                // anchor's top. Math.abs makes the x shift leftward in every case.
                int moveRight = tipPopupWindow.getContentView().getMeasuredWidth()/2 - anchor.getWidth()/2;
                int movetop = -(tipPopupWindow.getContentView().getMeasuredHeight() + anchor.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),6));
                tipPopupWindow.showAsDropDown(anchor,-Math.abs(moveRight),movetop, Gravity.START);
            }
        }
    }


    /**
     * Uses the same rules and placement as showSortTip, but anchors on the given view. Callers
     * pass the icon of the platform button that is currently active.
     */
    private void showCaiNiTip(View anchor,boolean isUpdateListPlatform){
        if(GoodTabFragment.currentPinDaoId == pindaoId){
            if(tipPopupWindow!=null){
                tipPopupWindow.dismiss();
            }
            int sortTipShowNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"sortTipShowNum");
            if((isUpdateListPlatform || sortTipShowNum<2) && isOnShowing()) {
                tipPopupWindow = new SortTipPopupWindow(activity, GoodTabFragment.isPlatformPDD,isUpdateListPlatform);
                tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                        makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                int moveRight = tipPopupWindow.getContentView().getMeasuredWidth()/2 - anchor.getWidth()/2;
                int movetop = -(tipPopupWindow.getContentView().getMeasuredHeight() + anchor.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),6));
                tipPopupWindow.showAsDropDown(anchor,-Math.abs(moveRight),movetop, Gravity.START);
            }
        }
    }

    /**
     * Looks at the goods on screen, from the first to the last visible position inclusive, which
     * is why lastIndex + 1 is the exclusive end of the subList. Both positions must be below the
     * list size; for example, positions 3 to 6 of a 20-item list scan items 3, 4, 5 and 6.
     */
    private void showSelectSexAgeDialog(BaseRecyclerView recyclerView){
        int[] index = recyclerView.getFirstAndLastPostion();
        int firstIndex = index[0];
        int lastIndex = index[1];
        List<GoodDTO> dataList = pindaoGoodListAdapter.goodDTOS;
        if(lastIndex < dataList.size() && firstIndex < dataList.size()){
            List<GoodDTO> showGoods =  dataList.subList(firstIndex,lastIndex+1);
            for(GoodDTO goodDTO:showGoods){
                // The first good with genderPop equal to 1 ends the scan. The dialog opens only if
                // is_select_first_sex_and_role is still 0. The stored time and the
                // showed_sex_age_no_login flag then keep the scroll check from offering it again.
                if(goodDTO.genderPop!=null && goodDTO.genderPop.shortValue() == 1){
                    int isJsRole = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"is_select_first_sex_and_role");
                    if(isJsRole == 0){
                        new PopAgeSelectDialog(activity).show();
                        if(!ZalteriaApplication.checkLogin()){
                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"show_sex_age_dialog_old_user",true);
                        }
                        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(),"showed_sex_age_time",DateUtil.getCurrentTime());
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"showed_sex_age_no_login",true);
                    }
                    return;
                }
            }
        }
    }

    /**
     * If the list is not bound yet, only doLazyLoad is set, and onCreateView calls back once
     * binding is done. Otherwise initView runs the first time, and impressions held back by
     * upload_record while the page was hidden are uploaded now. A delayed page-view stat is then
     * scheduled.
     */
    @Override
    public void lazyLoad() {
        if (fragment_discovery_tag_mark_list_rv!=null) {
            if(!hasLoadInitData){
                hasLoadInitData=true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            sendPageViewStatDelay();
        }else {
            doLazyLoad = true;
        }
    }



    /**
     * Cancels the scheduled page-view stat and closes the tip so it does not stay over another
     * page.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        removePageViewStatDelay();
        if(tipPopupWindow!=null && tipPopupWindow.isShowing()){
            tipPopupWindow.dismiss();
        }
    }

    /**
     * Returns true only when this fragment is the visible one in its pager and the main tabs are
     * on the goods page. Tips and impression uploads depend on this check.
     */
    @Override
    public boolean isOnShowing(){
        if(getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE){
            return true;
        }
        return false;
    }


    /**
     * Shows the spinner if it is not already spinning, and restarts from the category list rather
     * than fetching goods directly. stopRefreshing clears the spinner once goods arrive. Before
     * the views are bound, this does nothing.
     */
    public void pullRefresh() {
        if (null != fragment_discovery_tag_mark_list_sf) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
            MobclickAgent.onEvent(getActivity(),"0003");
        }
    }

    @Override
    public void pinDaoCategoryResponse(PinDaoCategoryDTO pinDaoCategoryDTO) {
        // The adapter is changed on the UI thread. The category response's list is shown at once
        // and its category id goes to the adapter. Then the first goods page (false, not
        // load-more) is requested with the current sortType and platform code.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pindaoGoodListAdapter!= null){
                    pindaoGoodListAdapter.setGoodDTOS(pinDaoCategoryDTO.list);
                    pindaoGoodListAdapter.setSearchSelectCatId(pinDaoCategoryDTO.category1Id);
                    pingdaoGoodListPresenter.loadGoodsFromServer(false,pindaoId, sortType,GoodTabFragment.isPlatformPDD?3:1);
                }
            }
        });
    }

    @Subscribe
    public void addBabyResponse(PocketRestResponse.AddBabyAfterResponse response){
        // Only channel 4 reacts, and only once its list has items; it then reloads the first page.
        if(pindaoId == 4){
            if(pindaoGoodListAdapter!=null && !pindaoGoodListAdapter.goodDTOS.isEmpty()){
                pingdaoGoodListPresenter.loadGoodsFromServer(false,pindaoId, sortType,GoodTabFragment.isPlatformPDD?3:1);
            }
        }
    }


    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse stringResponseHttpResult) {
        // Handled only by channel 11. A "200" code sets the cached user's isToTaobaoShouquan to 0
        // and reloads the first page. When fromClass is 2, the success toast or the failure dialog
        // is shown, but only while the static GoodTabFragment.isShowAuth is false. Setting it to
        // true stops either from appearing again while it stays true.
        if(pindaoId == CAI_NI_XI_HUAN_ID){
            if ("200".equals(stringResponseHttpResult.code)) {
                if(stringResponseHttpResult.fromClass==2 && !GoodTabFragment.isShowAuth){
                    ToastFactory.showBindTBToast();
                    GoodTabFragment.isShowAuth = true;
                }
                User user = ZalteriaApplication.getUser_2();
                if(user!= null){
                    user.setIsToTaobaoShouquan(0);
                }
                pingdaoGoodListPresenter.loadGoodsFromServer(false,pindaoId, sortType,GoodTabFragment.isPlatformPDD?3:1);
            } else {
                if(stringResponseHttpResult.fromClass==2 && !GoodTabFragment.isShowAuth){
                    GoodTabFragment.isShowAuth = true;
                    new BindTBAccountFailDialog(getActivity(),stringResponseHttpResult).show();
                }
            }
        }
    }

    /**
     * Posted after a platform toggle in onViewClicked and received by every registered instance.
     * Channel 11 redraws both platform buttons and anchors a forced tip on the now-active one.
     * Other channels redraw the include_item0 icon and force the sort tip. Each then reloads
     * through pullRefresh so the list matches the new platform code.
     */
    @Subscribe
    public void updateListPlatformResponse(MeiwuRestResponse.UpdateListPlatformResponse updateListPlatformResponse){
        if(pindaoId == CAI_NI_XI_HUAN_ID){
            updateUICaiNi();
            ImageView iv0 = (ImageView) include_item0_cai_ni.findViewById(R.id.include_item_iv);
            ImageView iv1 = (ImageView) include_item1_cai_ni.findViewById(R.id.include_item_iv);
            showCaiNiTip(GoodTabFragment.isPlatformPDD?iv1:iv0,true);
        }else{
            updatePlatformUI();
            showSortTip(true);
        }
        pullRefresh();

    }

    @Subscribe
    public void updateListPlatformPopDismissResponse(MeiwuRestResponse.UpdateListPlatformPopDismissResponse updateListPlatformResponse){
        // Closes this fragment's tip when the bus reports that the platform popup was dismissed.
        if(tipPopupWindow!=null && tipPopupWindow.isShowing()){
            tipPopupWindow.dismiss();
        }
    }


    /**
     * The adapter list is changed inside the UI-thread post. A top refresh replaces the list
     * reference; a load-more appends to it.
     */
    @Override
    public void refreshGoodListFromServer(GoodListDTO goodListDTO) {
        // A response that arrives within the second that netWorkError waits cancels the pending
        // error panel.
        handler.removeMessages(net_error);
        // Read on the calling thread before posting, so the Runnable uses the flag's value at call
        // time even if the presenter changes it before the Runnable runs.
        final boolean topRefresh = pingdaoGoodListPresenter.isTopRefresh;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topRefresh) {
                    pindaoGoodListAdapter.goodDTOS = goodListDTO.list;
                } else {
                    pindaoGoodListAdapter.goodDTOS.addAll(goodListDTO.list);
                }
                stopRefreshing();
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish();
                if (topRefresh) {
                    mLayoutManager.scrollToPosition(0);
                }
                // Impressions are uploaded 800 ms after the list changes, as handled under
                // upload_record.
                handler.sendEmptyMessageDelayed(upload_record,800);
            }
        });
    }

    /**
     * Set when upload_record fired while the page was hidden. lazyLoad then uploads the
     * impressions and clears it.
     */
    private boolean upLoadMarks;

    /**
     * Uses the Looper of the thread that constructs the fragment. Every case touches views, so
     * that must be the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the loading animation and the spinner, and asks MainActivity to hide the
                // tab's progress bar.
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    //没网了，需要停止刷新效果
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    // Replaces the list with the error panel. Its retry button restarts loading in
                    // onViewClicked.
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // Skips the upload when the list is empty. If the page is hidden, the upload
                    // waits for the next lazyLoad.
                    if(pindaoGoodListAdapter.goodDTOS.size()>0){
                        if (isOnShowing()) {
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        } else {
                            upLoadMarks = true;
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error panel is delayed by one second, so a successful refreshGoodListFromServer in
        // between can cancel it.
        handler.sendEmptyMessageDelayed(net_error,1000);
    }

    /**
     * Single entry point for all bound click listeners, chosen by view id. include_item1 to
     * include_item3 fall through to the default branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The bag button requires login and an installed app with the package named below. It
            // then sends the presenter's link on the data bus and shows the progress bar that
            // onResume hides again. If the link is empty, nothing happens.
            case R.id.dialog_bind_pdd_bag:
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(2, 1);
                } else {
                    if (!PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                        ToastFactory.showNormalToast("未安装「拼多多」");
                    } else {
                        if (!TextUtils.isEmpty(pingdaoGoodListPresenter.beianLink)) {
                            dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                            BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(pingdaoGoodListPresenter.beianLink));
                        }
                    }
                }
                break;
            // This is the platform toggle. Tapping the channel 11 button of the platform already
            // active returns early. For a logged-in user, listPlatform is computed before the
            // flip, so it is the new platform's code. For example, with isPlatformPDD true, 1 is
            // sent and the flag becomes false, matching the 1 used for loads when the flag is
            // false.
            case R.id.include_item0:
            case R.id.include_item0_cai_ni:
            case R.id.include_item1_cai_ni:
                //点击当前已选中的平台时不切换
                if(view.getId() == R.id.include_item0_cai_ni){
                    if(!GoodTabFragment.isPlatformPDD){
                        return;
                    }
                }else if(view.getId() == R.id.include_item1_cai_ni){
                    if(GoodTabFragment.isPlatformPDD){
                        return;
                    }
                }
                if(ZalteriaApplication.checkLogin()){
                    UserDTO userDTO  = new UserDTO();
                    userDTO.listPlatform = GoodTabFragment.isPlatformPDD?1:3;
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                }
                GoodTabFragment.isPlatformPDD = !GoodTabFragment.isPlatformPDD;
                // Records which channel made the change, so only that fragment shows the follow-up
                // tip.
                GoodTabFragment.currentPinDaoId = pindaoId;
                BusProvider.getUiBusInstance().post(new MeiwuRestResponse.UpdateListPlatformResponse());

                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // Retry hides the error panel, restarts the animation and loads again from the
                // category list.
                pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
                break;

            default:
                // Sort buttons select the tapped entry and then reload with the new sortType.
                updateUI(view.getId());
                pullRefresh();
                break;
        }
    }

    /**
     * include_item0 shows the active platform's icon: index 1 when isPlatformPDD is true,
     * otherwise 0.
     */
    private void updatePlatformUI(){
        ImageView iv0 = (ImageView) include_item0.findViewById(R.id.include_item_iv);
        iv0.setImageResource(GoodTabFragment.isPlatformPDD?imageViews_cai_ni[1]:imageViews_cai_ni[0]);
    }

    /**
     * Highlights the layouts entry whose id matches and greys the rest, using the same index into
     * the icon arrays and sortText. include_item2 is a two-state toggle: coming from another
     * selection, its first tap gives sortType 3 with the normal icon, the next gives 4 with
     * day_top_sort_image4, then 3 again, and so on. include_item3 (index 2) first sets sortType 2,
     * then its label match resets it to 1. An id not in layouts only greys everything and leaves
     * sortType unchanged.
     */
    private void updateUI(int id) {
        for (int i = 0; i < layouts.size(); i++) {
            int rid = layouts.get(i).getId();
            if (id==rid) {
                ImageView iv = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                if(id==R.id.include_item2){
                    TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    tv.setText(sortText[i]);
                    tv.setTextColor(Color.parseColor("#FF7272"));
                    sortType = (isSelectItem3&&isSelectItem3Have)?4:3;
                    iv.setImageResource((isSelectItem3?isSelectItem3Have?R.drawable.day_top_sort_image4:imageViews[i]:imageViews[i]));
                    isSelectItem3 = true;
                    isSelectItem3Have =!isSelectItem3Have;
                }else{
                    iv.setImageResource(imageViews[i]);
                    TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    tv.setText(sortText[i]);
                    tv.setTextColor(Color.parseColor("#FF7272"));
                    sortType = i;
                    if(sortText[i].equals("大额券")){
                        sortType = 1;
                    }
                    isSelectItem3 = false;isSelectItem3Have =false;
                }
            } else {
                ImageView iv = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                iv.setImageResource(imageViews_n[i]);
                TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                tv.setText(sortText[i]);
                tv.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }

    /**
     * The active platform's button uses the plain icon and the other uses the _n icon. The choice
     * depends only on isPlatformPDD.
     */
    private void updateUICaiNi() {
        ImageView iv0 = (ImageView) include_item0_cai_ni.findViewById(R.id.include_item_iv);
        ImageView iv1 = (ImageView) include_item1_cai_ni.findViewById(R.id.include_item_iv);
        iv0.setImageResource(GoodTabFragment.isPlatformPDD?imageViews_cai_ni_n[0]:imageViews_cai_ni[0]);
        iv1.setImageResource(GoodTabFragment.isPlatformPDD?imageViews_cai_ni[1]:imageViews_cai_ni_n[1]);
    }

    /**
     * The visibility checks mean repeated calls do nothing: the hide animation plays only while
     * the bar is visible. The tip is closed along with the bar, because its anchor disappears.
     */
    public void cardViewHidden(){
        if(day_top_bottom_sort_fl!=null && day_top_bottom_sort_fl.getVisibility() == View.VISIBLE){
            day_top_bottom_sort_fl.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.day_top_card_scroll_hidden));
            day_top_bottom_sort_fl.setVisibility(View.GONE);
            if(tipPopupWindow!=null&& tipPopupWindow.isShowing()){
                tipPopupWindow.dismiss();
            }
        }
    }

    /**
     * The show animation plays only when the bar is currently gone.
     */
    public void cardViewShow(){
        if(day_top_bottom_sort_fl!=null && day_top_bottom_sort_fl.getVisibility() == View.GONE){
            day_top_bottom_sort_fl.setVisibility(View.VISIBLE);
            day_top_bottom_sort_fl.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.day_top_card_scroll_show));
        }
    }

    public int getPindaoId(){
        return pindaoId;
    }

    /**
     * Swaps the list for the authorization panel; INVISIBLE keeps the list's layout space. The
     * null check skips all of this when the views are not bound.
     */
    @Override
    public void showPddShouquan() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bind_pdd_sv!=null){
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.INVISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    bind_pdd_sv.setVisibility(View.VISIBLE);
                    bind_pdd_title_tv.setText("查看「拼多多」上的优惠\n "+"需要您的授权");
                }
            }
        });
    }

    /**
     * Reverses showPddShouquan. The loading animation is not restarted.
     */
    @Override
    public void dismissPddShouquan() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bind_pdd_sv!=null){
                    bind_pdd_sv.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private SortTipPopupWindow tipPopupWindow;

    @Override
    public void tbAuth() {
        // Fetches the authorization info synchronously on a worker thread, then moves to the UI
        // thread. Only a non-null response with HTTP 200 leads to loginTb; any other result ends
        // silently.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TbkRestResponse.GetTbShouquanInfoResponse getTbShouquanInfoResponse = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).getTbShouquanInfoSync();
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(getTbShouquanInfoResponse != null){
                                if (getTbShouquanInfoResponse.code == HttpURLConnection.HTTP_OK) {
                                    final GetTbShouquanInfoDTO getTbShouquanInfoDTO = getTbShouquanInfoResponse.data;
                                    final String url = ZalteriaApplication.getShouQuanUrl(getTbShouquanInfoDTO);
                                    loginTb(activity, url, getTbShouquanInfoDTO.judge);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 需要时先弹出淘宝登录界面，再打开授权页
     */
    private void loginTb(final Activity context, final String url, final String judge) {


        // With an existing SDK session the page opens at once. Otherwise it opens only after the
        // login callback reports success, and a failed login does nothing.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if(alibcLogin.isLogin()){
            //已经登录过的情况
            gotoAliSdkWebViewActivity(context,url,judge);
        } else {
            //还没有登录
            alibcLogin.showLogin(new AlibcLoginCallback(){
                @Override
                public void onSuccess(int loginResult, String openId, String nick) {
                    gotoAliSdkWebViewActivity(context,url,judge);
                }
                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }

    /**
     * fromClass 2 is the same value tBShouQuanResponse checks before showing its toast or dialog.
     * Errors while starting the activity are printed, not rethrown.
     */
    private void gotoAliSdkWebViewActivity(Activity context, String url, String judge){
        try {
            Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("fromClass", 2);
            intent.putExtra("judge", judge);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
