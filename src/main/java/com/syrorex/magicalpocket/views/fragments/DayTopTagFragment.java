/*
 * Shows one tag's product list in a pull-to-refresh, load-more list, with a bottom card of four
 * sort options for type 1 tags. The fragment reads its IDs from its arguments, creates a presenter
 * that shares a PageManager with the adapter, and asks it to fetch marks on first visibility, on
 * pull, at the end of the list, on retry and on sort change, each time passing the current
 * sortType. The presenter answers through the view callbacks: list results are merged into the
 * adapter on the UI thread, while stop, error and impression-upload steps go through a Handler.
 * Views exist only after initView binds them, so lazyLoad defers itself until then.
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
import com.syrorex.magicalpocket.presenters.DayTopTagPresenter;
import com.syrorex.magicalpocket.views.adapters.BaseMarkAdapter;
import com.syrorex.magicalpocket.views.adapters.DayTopTagAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.DayTopTagView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MaterialGoodListDTO;
import com.zalteria.model.rest.bean.QingdanGoodListDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class DayTopTagFragment extends BaseFragment implements DayTopTagView, BaseMarkAdapter.OnPageScrollListener {
    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    LCardView day_top_bottom_sort_cardView;

    /**
     * Indexed by sort position; index 4 is the second state of the price item, reached in updateUI
     * as i + 1 with i = 3.
     */
    int[] imageViews = {R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image1, R.drawable.day_top_sort_image2, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image4};
    int[] imageViews_n = {R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image1_n, R.drawable.day_top_sort_image2_n, R.drawable.day_top_sort_image3_n};
    String[] sortText = {"默认排序", "大额券", "高额返", "按价格"};

    /**
     * Filled in initView in sort-position order, so an item's index here is both its sortType and
     * its index into the arrays above.
     */
    List<LinearLayout> layouts = new ArrayList<>();

    LinearLayout include_item0;
    LinearLayout include_item1;
    LinearLayout include_item2;
    LinearLayout include_item3;

    MyLinearLayoutManager mLayoutManager;

    public boolean isFirstTag;
    private int mokuaiId;
    private int bangdanId;
    private String tagName;
    private int tagId;
    private int type;
    private View mView = null;
    /**
     * Remembers a lazyLoad call that came before the views were bound, so initView can replay it.
     */
    private boolean doLazyLoad = false;// 是否懒加载
    /**
     * Set when impression stats were due while the page was not visible; lazyLoad sends them once
     * the page is shown.
     */
    private boolean upLoadMarks;

    public DayTopTagAdapter dayTopTagAdapter;
    public DayTopTagPresenter dayTopTagPresenter;
    private PageManager pageManager;

    /**
     * 0 to 2 for the first three items, 3 or 4 for the price item; passed to every fetch.
     */
    public int sortType;
    /**
     * The two flags track the price item: isSelectItem3 means it is the current sort, and
     * isSelectItem3Have flips on each press to choose between sortType 3 and 4.
     */
    private boolean isSelectItem3Have;
    private boolean isSelectItem3;
    /**
     * Guards the initial fetch so later visibility changes do not reload the first page.
     */
    private boolean hasLoadInitData;
    public Activity activity;

    /**
     * Message codes for handler; netWorkError and the list callbacks send theirs delayed, so those
     * view changes happen after a pause.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    /**
     * Bound to the Looper of the thread that constructs the fragment; stopRefreshing and
     * netWorkError post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case net_error:
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing())
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    // Only the first tag dismisses the shared loading indicator, as on the
                    // successful-load paths.
                    if (isFirstTag) {
                        BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    // Hides the list and shows the error layout; the retry click in onViewClicked
                    // reverses both.
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // Impressions are uploaded only while the fragment is visible to the user;
                    // otherwise upLoadMarks defers them to lazyLoad. With an empty list nothing is
                    // sent and the flag is left as it was.
                    if (dayTopTagAdapter.goodDTOS.size() > 0) {
                        if (getUserVisibleHint()) {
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
    public void onCreate(Bundle savedInstanceState) {
        // Arguments must be supplied, since a null bundle fails on the first getInt; a missing key
        // reads as 0, false or null.
        Bundle bundle = getArguments();
        mokuaiId = bundle.getInt("mokuaiId");
        bangdanId = bundle.getInt("bangdanId");
        tagId = bundle.getInt("tagId");
        type = bundle.getInt("type");
        tagName = bundle.getString("tagName");
        isFirstTag = bundle.getBoolean("isFirstTag");
        super.onCreate(savedInstanceState);
        // The same PageManager object goes to the presenter here and to the adapter in initView,
        // so both read and change one paging state.
        dayTopTagPresenter = new DayTopTagPresenter(this, getActivity(), null);
        dayTopTagPresenter.start();
        pageManager = new PageManager();
        dayTopTagPresenter.setManager(pageManager);
        // Registered here and unregistered in onDestroy, so the fragment stays on the UI bus for
        // its whole life, even while its view is gone.
        BusProvider.getUiBusInstance().register(this);
        activity = getActivity();
    }

    @Override
    public void initMaidianParams() {
        // type picks the key the tag id is filed under: 1 gives materialId, 2 gives qingdanId, any
        // other value records neither.
        pageParams.put("bangdanId", bangdanId);
        if (type == 1)
            pageParams.put("materialId", tagId);
        else if (type == 2)
            pageParams.put("qingdanId", tagId);
        pageParams.put("mokuaiId", mokuaiId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dayTopTagPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in mView because initView binds the fields against it.
        mView = inflater.inflate(R.layout.day_top_view_page_layout, container, false);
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

    public void initView() {
        // Binding must come first; every line below uses the bound fields.
        ButterKnife.bind(this, mView);
        animation_view.useHardwareAcceleration(true);
        // The first tag hides its own animation; its loading state is cleared over the data bus in
        // the result and error paths.
        if (isFirstTag)
            animation_view.setVisibility(View.GONE);
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        // Only type 1 tags show the sort card, and the scroll listener below only moves it for
        // type 1.
        if (type == 1) {
            day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
        }
        mLayoutManager = new MyLinearLayoutManager(getActivity());
        dayTopTagAdapter = new DayTopTagAdapter(getActivity(), 0, type);
        dayTopTagAdapter.mokuaiId = mokuaiId;
        dayTopTagAdapter.bangdanId = bangdanId;
        dayTopTagAdapter.tagId = tagId;
        dayTopTagAdapter.tagName = tagName;
        // The adapter gets this page's PageManager, name and parameters, and reports row scrolling
        // back through pageScroll.
        dayTopTagAdapter.setPageManager(pageManager);
        dayTopTagAdapter.pageName = this.getClass().getSimpleName();
        dayTopTagAdapter.pageParams = this.pageParams;
        dayTopTagAdapter.setPageScrollListener(this);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(dayTopTagAdapter);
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves of 15 pixels or less either way change nothing, so small jitters do not
                // toggle the card; it only moves once there is data.
                if (type == 1 && dayTopTagAdapter.goodDTOS.size() > 0) {
                    if (dy > 15) { //向下滚动
                        cardViewHidden();
                    }
                    if (dy < -15) { //向上滚动
                        cardViewShow();
                    }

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
                // Nothing is requested once the PageManager reports no further pages; true asks
                // for the next page rather than a fresh first page.
                if (pageManager.hasMore()) {
                    dayTopTagPresenter.loadTagMarksFromServer(true, tagId, type, sortType, null);
                    MobclickAgent.onEvent(getActivity(), "0004");
                }
            }
        });
        // Replays a lazyLoad that arrived before the views existed.
        if (doLazyLoad) {
            lazyLoad();
        }
        // layouts must be filled before updateUI walks it; selecting item0 starts the page at
        // sortType 0 with the first item highlighted.
        layouts.add(include_item0);
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        updateUI(R.id.include_item0);
    }

    @Override
    public void lazyLoad() {
        // The list view doubles as the bound-views check: before initView it is null, so the call
        // is only remembered in doLazyLoad.
        if (fragment_discovery_tag_mark_list_rv != null) {
            doLazyLoad = false;
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            // Only the first visible time fetches; later visibility only re-sends deferred
            // impressions and the page-view stat.
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                dayTopTagPresenter.loadTagMarksFromServer(false, tagId, type, sortType, null);
            }
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Pairs with the delayed page-view stat started in lazyLoad.
        removePageViewStatDelay();
    }

    public void pullRefresh() {
        // Does nothing before the views are bound. Always reloads from the first page with the
        // current sortType, which onViewClicked sets before calling here.
        if (fragment_discovery_tag_mark_list_sf != null) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing())
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            dayTopTagPresenter.loadTagMarksFromServer(false, tagId, type, sortType, null);
            MobclickAgent.onEvent(getActivity(), "0003");
        }

    }

    @Override
    public void refreshBangdanListFromServer(final MaterialGoodListDTO markDTOList) {
        // isTopRefresh is read once and captured, so the runnable uses the value for this
        // response: true replaces both adapter lists with the new list, false appends the page to
        // them.
        final boolean topRefresh = dayTopTagPresenter.isTopRefresh;
        if (topRefresh && isFirstTag) {
            BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
        }
        // The adapter lists are changed with the view updates, on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topRefresh) {
                    dayTopTagAdapter.goodDTOS = markDTOList.list;
                    dayTopTagAdapter.markList = markDTOList.list;
                } else {
                    dayTopTagAdapter.goodDTOS.addAll(markDTOList.list);
                    dayTopTagAdapter.markList.addAll(markDTOList.list);
                }
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, markDTOList.list.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // Impressions are uploaded through the handler 800 ms after this update.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    @Override
    public void refreshQingdanListFromServer(final QingdanGoodListDTO markDTOList) {
        // Same flow as for bangdan lists, but the items come from goods.list, only goodDTOS is
        // replaced or extended, and no guide event is posted.
        final boolean topRefresh = dayTopTagPresenter.isTopRefresh;
        if (topRefresh && isFirstTag) {
            BusProvider.getDataBusInstance().post(new MainViewResponse.BangdanDismissLoadingResponse());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topRefresh) {
                    dayTopTagAdapter.goodDTOS = markDTOList.goods.list;
                } else {
                    dayTopTagAdapter.goodDTOS.addAll(markDTOList.goods.list);
                }
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(topRefresh, markDTOList.goods.list.size());
                handler.sendEmptyMessageDelayed(upload_record, 800);

            }
        });
    }


    @Override
    public void stopRefreshing() {
        // Routed through handler so the view changes run on the handler's thread, whatever thread
        // calls this.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void dismissPddShouquan() {

    }

    @Override
    public void showPddShouquan() {

    }

    @Override
    public void netWorkError() {
        // The error layout appears only after a 1000 ms delay.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Override
    public void refreshForNightModel() {
        // Swaps the refresh spinner and list colours, then rebinds every row through the adapter.
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeResource(R.color.public_bg_color);
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);
        fragment_discovery_tag_mark_list_rv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
        dayTopTagAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the loading state the error case hid, then retries. pullRefresh passes
            // false for a first page and onLoadMore passes true for the next, so the negation of
            // isTopRefresh repeats the kind of request the presenter last flagged.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                dayTopTagPresenter.loadTagMarksFromServer(!dayTopTagPresenter.isTopRefresh, tagId, type, sortType, null);
                break;
            // Any other click is one of the four sort items; updateUI must run first so
            // pullRefresh sends the new sortType.
            default:
                updateUI(view.getId());
                pullRefresh();
        }
    }

    /**
     * Highlights the item whose id equals resId, greys the rest and sets sortType from the chosen
     * item: for items 0 to 2 it is the index. Choosing another item clears both price flags, so
     * the next price press starts at 3. If a child view lookup throws, the trace is printed and
     * the items after it keep their old look.
     */
    private void updateUI(int resId) {
        try {
            for (int i = 0; i < layouts.size(); i++) {
                if (resId == layouts.get(i).getId()) {
                    ImageView iv = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                    if (resId == R.id.include_item3) {
                        TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                        tv.setText(sortText[i]);
                        tv.setTextColor(Color.parseColor("#FF7272"));
                        // From a fresh state both flags are false, so sortType is 3 with image 3;
                        // both then become true, so the next press gives 4 with image 4 and resets
                        // isSelectItem3Have, and the press after that gives 3 again.
                        sortType = isSelectItem3 && isSelectItem3Have ? 4 : 3;
                        iv.setImageResource(isSelectItem3 ? isSelectItem3Have ? imageViews[i + 1] : imageViews[i] : imageViews[i]);
                        isSelectItem3 = true;
                        isSelectItem3Have = !isSelectItem3Have;
                    } else {
                        iv.setImageResource(imageViews[i]);
                        TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                        tv.setText(sortText[i]);
                        tv.setTextColor(Color.parseColor("#FF7272"));
                        sortType = i;
                        isSelectItem3Have = false;
                        isSelectItem3 = false;
                    }
                } else {
                    ImageView iv = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                    iv.setImageResource(imageViews_n[i]);
                    TextView tv = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    tv.setText(sortText[i]);
                    tv.setTextColor(Color.parseColor("#9B9B9B"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only acts while the card is visible, so repeated scroll events do not restart the hide
     * animation; the animation starts before the card is set GONE.
     */
    public void cardViewHidden(){
        if(day_top_bottom_sort_cardView!=null){
            if(day_top_bottom_sort_cardView.getVisibility()==View.VISIBLE) {
                day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_hidden));
                day_top_bottom_sort_cardView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does nothing unless the card is GONE; the card is made visible before its show animation
     * starts.
     */
    public void cardViewShow(){
        if(day_top_bottom_sort_cardView!=null){
            if(day_top_bottom_sort_cardView.getVisibility()==View.GONE){
                day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
                day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.day_top_card_scroll_show));
            }
        }
    }

    /**
     * Called through the adapter's scroll listener; for a template 321 row the inner list is
     * handed to the list view before impressions are uploaded.
     */
    @Override
    public void pageScroll(RecyclerView recyclerView,DayMarkDTO dayMarkDTO) {
        if(dayMarkDTO.template.shortValue()==321)
            fragment_discovery_tag_mark_list_rv.horizontalRecyclerView_321 = (BaseRecyclerView) recyclerView;
        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
    }
}
