/*
 * Shows the goods list for the pindaoId argument, with pull-to-refresh, paged load-more, a Lottie
 * loading animation, a network-error panel and a four-item sort bar. The presenter created in
 * onCreate loads pages into the shared PageManager and reports back through the PindaoGoodListView
 * methods. Results are applied on the UI thread, and state changes such as stopping the spinner or
 * showing the error panel go through the handler. Loading starts only from lazyLoad, which is
 * deferred until initView has bound the views. The selected sort item sets sortType, which every
 * load request passes to the presenter.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.JingdongPindaoGoodListPresenter;
import com.syrorex.magicalpocket.views.adapters.MainTabPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodListView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class JingdongPindaoGoodListFragment extends BaseFragment implements PindaoGoodListView {


    public static final int CAI_NI_XI_HUAN_ID = 11;
    /**
     * Message codes for handler; each one is handled by exactly one case in handleMessage.
     */
    private static final int stop_refresh = 0x01;
    private static final int refresh = 0x02;
    private static final int net_error = 0x03;
    private static final int upload_record = 0x04;

    public Activity activity;

    public JingdongPindaoGoodListPresenter jingdongPindaoGoodListPresenter;
    public PindaoGoodListAdapter pindaoGoodListAdapter;

    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;

    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    LCardView day_top_bottom_sort_cardView;

    /**
     * Sort code sent with every load. The first three sort items use their index (0, 1 or 2), and
     * the fourth item alternates between 3 and 4; updateUI sets it.
     */
    public int sortType;
    LinearLayout include_item0, include_item1, include_item2, include_item3;
    /**
     * Selected-state icons indexed by sort item. The fifth entry is used only for the fourth
     * item's second state, when sortType is 4.
     */
    int[] imageViews = new int[]{
            R.drawable.day_top_sort_image0,
            R.drawable.day_top_sort_image1,
            R.drawable.day_top_sort_image2,
            R.drawable.day_top_sort_image3,
            R.drawable.day_top_sort_image4,
    };
    /**
     * Unselected icons, one per sort item, indexed the same way as layouts.
     */
    int[] imageViews_n = new int[]{
            R.drawable.day_top_sort_image0_n,
            R.drawable.day_top_sort_image1_n,
            R.drawable.day_top_sort_image2_n,
            R.drawable.day_top_sort_image3_n,
    };
    String[] sortText = new String[]{
            "默认排序",
            "大额券",
            "高额返",
            "按价格"
    };

    /**
     * The four sort items in index order, filled in initView. updateUI matches clicked ids against
     * this list, so its order must stay aligned with imageViews, imageViews_n and sortText.
     */
    List<LinearLayout> layouts = new ArrayList<>();

    private boolean isFirstTag;

    private PageManager pageManager;


    /**
     * Track the fourth item's toggle: isSelectItem3 records that it was the last selected item,
     * and isSelectItem3Have decides which of its two states the next click picks.
     */
    private boolean isSelectItem3 = false;
    private boolean isSelectItem3Have = false;


    private boolean isFromMain;
    private boolean hasLoadInitData;
    private MyLinearLayoutManager mLayoutManager;

    /**
     * Created without a looper argument, so messages run on the thread that constructed the
     * fragment. Delayed messages let the error panel and the impression upload happen after a
     * pause.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    JingdongPindaoGoodListFragment.this.fragment_discovery_tag_mark_list_sf.setRefreshing(false);

                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing())
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);

                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                // Uploads impression stats only when the list has items. If the fragment is not on
                // screen, it sets upLoadMarks instead, so lazyLoad performs the upload the next
                // time it runs.
                case upload_record:
                    if (pindaoGoodListAdapter.goodDTOS.size() > 0) {
                        if (JingdongPindaoGoodListFragment.this.isOnShowing()) {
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

    private int pindaoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so pindaoId is already set if the base class
        // uses it during its own onCreate. getArguments must not return null here.
        pindaoId = getArguments().getInt("pindaoId");
        isFirstTag = getArguments().getBoolean("isFirstTag", false);
        isFromMain = getArguments().getBoolean("isFromMain", false);

        super.onCreate(savedInstanceState);
        // The presenter is started here and stopped in onDestroy, paired like the bus register and
        // unregister calls.
        jingdongPindaoGoodListPresenter = new JingdongPindaoGoodListPresenter(this, getActivity());
        jingdongPindaoGoodListPresenter.start();

        pageManager = new PageManager();
        jingdongPindaoGoodListPresenter.setManager(pageManager);

        BusProvider.getUiBusInstance().register(this);
        activity = getActivity();
    }

    @Override
    public void initMaidianParams() {
        // Puts pindaoId into pageParams, the same map that initView hands to the RecyclerView and
        // the adapter.
        pageParams.put("pindaoId", pindaoId);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        jingdongPindaoGoodListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    private View mView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_good_list, container, false);

        initView();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    private boolean doLazyLoad = false;
    /**
     * Binds the views, then sets up the list, refresh and scroll listeners, and finally replays
     * any lazyLoad that arrived before the views existed. It must run after mView is inflated,
     * since ButterKnife.bind reads from it.
     */
    public void initView(){
        ButterKnife.bind(this, mView);

        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();

        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);

        fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagId", pindaoId);

        pindaoGoodListAdapter = new PindaoGoodListAdapter(getActivity());
        // Reset for each new view, so a recreated view triggers a fresh first load in lazyLoad.
        hasLoadInitData = false;
        pindaoGoodListAdapter.pageName = this.getClass().getSimpleName();
        pindaoGoodListAdapter.pageParams = this.pageParams;
        pindaoGoodListAdapter.setFromWhichCode(8);
        pindaoGoodListAdapter.setPindaoId(pindaoId);
        pindaoGoodListAdapter.setPageManager(pageManager);

        mLayoutManager = new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);

        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListAdapter);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });


        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy1) {
                super.onScrolled(recyclerView, dx, dy1);

                // The sort bar hides on a downward scroll step above 15 pixels and shows on an
                // upward one below -15. For example, dy1 = 20 hides it, while dy1 = -10 leaves it
                // as is; nothing happens while the list is empty.
                if (pindaoGoodListAdapter.goodDTOS.size() > 0) {
                    if (dy1 > 15)
                        cardViewHidden();
                    if (dy1 < -15)
                        cardViewShow();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes true as the second argument, unlike refresh and retry, and only
                // fires while pageManager reports more pages.
                if (pageManager.hasMore()) {
                    jingdongPindaoGoodListPresenter.loadGoodsFromServer(isFromMain, true, pindaoId, sortType);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });

        // Replays a lazyLoad that returned early because the list was not yet bound.
        // hasLoadInitData was just reset, so this call starts the first load.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }


        // Cleared first so that a recreated view does not append a second set of items.
        layouts.clear();
        layouts.add(include_item0);
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);

        // Marks the first item selected, which also sets sortType to 0, so each new view starts on
        // the first sort item.
        updateUI(R.id.include_item0);
        cardViewShow();
    }

    private boolean upLoadMarks;
    /**
     * Runs the loading step when the fragment becomes active. If the list or adapter is not ready,
     * it only sets doLazyLoad. Otherwise it loads the first page once per view, flushes any
     * deferred impression upload, and sends the page-view stat on every call.
     */
    @Override
    public void lazyLoad() {
        if (fragment_discovery_tag_mark_list_rv == null || (pindaoGoodListAdapter == null || pindaoGoodListAdapter.goodDTOS == null)) {
            doLazyLoad = true;
            return;
        }

        if (!hasLoadInitData) {
            hasLoadInitData = true;
           jingdongPindaoGoodListPresenter.loadGoodsFromServer(isFromMain, false, pindaoId, sortType);
        }


        if (upLoadMarks) {
            upLoadMarks = false;
            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
        }

        sendPageViewStat();

    }

    /**
     * When the fragment comes from the main pager, it counts as showing only if the user-visible
     * hint is set and the pager's current page is GOOD_PAGE.
     */
    @Override
    public boolean isOnShowing() {
        if (isFromMain) {
            return getUserVisibleHint() &&
                    MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE;
        } else {
            return getUserVisibleHint();
        }

    }

    @Override
    public void dismissPddShouquan() {

    }

    @Override
    public void showPddShouquan() {

    }

    /**
     * Does nothing before the views are bound. The spinner is turned on here so that a
     * click-triggered refresh shows the same indicator as a swipe. The request uses whatever
     * sortType updateUI last set.
     */
    public void pullRefresh() {
        if (fragment_discovery_tag_mark_list_sf != null) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            jingdongPindaoGoodListPresenter.loadGoodsFromServer(isFromMain, false, pindaoId, sortType);
            MobclickAgent.onEvent(getActivity(), "0003");
        }

    }


    @Override
    public void refreshGoodListFromServer(final GoodListDTO goodListDTO) {
        // isTopRefresh is read on the calling thread before the Runnable is queued, so the value
        // used is the one current when the response arrived.
        final boolean topRefresh = jingdongPindaoGoodListPresenter.isTopRefresh;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ListUtil.isEmpty(goodListDTO.list)) {
                    // A top refresh replaces the adapter's list, while a later page is appended.
                    // An empty or null result leaves the existing items untouched, though the
                    // spinner is still stopped.
                    if (topRefresh) {
                        pindaoGoodListAdapter.goodDTOS = goodListDTO.list;
                    } else {
                        pindaoGoodListAdapter.goodDTOS.addAll(goodListDTO.list);
                    }
                }
                stopRefreshing();
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);

                // notifyFinish receives the number of items in this response only, or 0 when the
                // list is null.
                int size = 0;
                if (goodListDTO.list != null) {
                    size = goodListDTO.list.size();
                }
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, size);

                if (topRefresh)
                    mLayoutManager.scrollToPosition(0);

                // The 800 ms delay comes before the upload_record case, which then checks
                // visibility.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });

    }




    @Override
    public void stopRefreshing() {
        // Posted through the handler so that callers need not be on the handler's thread.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // Waits 1000 ms before the error panel replaces the list.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }


    @Override
    public void pinDaoCategoryResponse(PinDaoCategoryDTO pinDaoCategoryDTO) {

    }


    /**
     * Handles the retry view and the four sort items. Any id other than the retry view is treated
     * as a sort item: it restyles the bar and reloads with the new sortType.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Reverses the net_error state except for the list, which refreshGoodListFromServer
            // makes visible again when data arrives.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                jingdongPindaoGoodListPresenter.loadGoodsFromServer(isFromMain, false, pindaoId, sortType);

                break;

            default:
                updateUI(view.getId());
                pullRefresh();
        }
    }

    /**
     * Restyles all four items. The item whose id matches gets its selected icon and highlight
     * colour and sets sortType; the rest get unselected icons and grey text. An id that matches
     * none leaves sortType unchanged and shows every item as unselected.
     */
    private void updateUI(int itemId) {
        for (int i = 0; i < layouts.size(); i++) {
            if (itemId == layouts.get(i).getId()) {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                // The fourth item alternates on repeated clicks because isSelectItem3Have flips
                // each time. A first click, coming from another item, gives sortType 3 and
                // imageViews[3]; the second gives 4 and imageViews[4]; the third returns to 3.
                if (itemId == R.id.include_item3) {
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));

                    // the price item toggles between ascending (3) and descending (4)
                    sortType =  isSelectItem3? isSelectItem3Have? 4 : 3 :
                            3;

                    imageView.setImageResource(isSelectItem3? isSelectItem3Have? imageViews[i + 1] : imageViews[i] :
                            imageViews[i]);




                    isSelectItem3 = true;
                    isSelectItem3Have = !isSelectItem3Have;
                } else {
                    imageView.setImageResource(imageViews[i]);
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));

                    // For the first three items the sort code is the item index. Clearing both
                    // flags makes the fourth item restart at 3 the next time it is picked.
                    sortType = i;

                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }
            } else {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                imageView.setImageResource(imageViews_n[i]);
                TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                textView.setText(sortText[i]);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }


    /**
     * Hides the bar only when it is visible, so repeated scroll events do not restart the
     * animation.
     */
    public void cardViewHidden() {
        if (day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.VISIBLE) {
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_hidden));
            day_top_bottom_sort_cardView.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the bar only when it is gone. The view is made visible before the animation starts, so
     * the animation can be drawn.
     */
    public void cardViewShow() {

        if (day_top_bottom_sort_cardView != null && day_top_bottom_sort_cardView.getVisibility() == View.GONE) {
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
            day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_show));

        }
    }


}
