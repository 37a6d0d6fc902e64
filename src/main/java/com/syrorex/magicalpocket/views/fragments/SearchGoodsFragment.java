/*
 * Shows a two-column grid of goods that match a search keyword on one of three platforms, with
 * sort controls, a coupon switch and paged loading. A keyword arrives on the event bus in
 * searchGoodResultResponse. The search runs at once if the fragment is visible; otherwise it waits
 * in loadData for lazyLoad. Sort clicks, the coupon switch and load-more all call searchGoods,
 * differing only in isLoadMore, sort and has_coupon. searchGoods fetches a page on a ThreadManager
 * worker and posts the result to the UI thread, where searchSeq discards stale results. For
 * platform 3 the worker first calls getPddShouquan and may show the bind_pdd_ll panel instead of
 * results.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.adapters.RecommendGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment {
    @Bind(R.id.good_list_rv)
    LoadMoreRecyclerView good_list_rv;
    @Bind(R.id.empty_good_tv)
    TextView empty_good_tv;
    @Bind(R.id.good_list_sort_comp)
    TextView good_list_sort_comp;
    @Bind(R.id.good_list_sort_commission)
    TextView good_list_sort_commission;
    @Bind(R.id.good_list_sort_price)
    LinearLayout good_list_sort_price;
    @Bind(R.id.good_list_sort_price_tv)
    TextView good_list_sort_price_tv;
    @Bind(R.id.good_list_sort_price_image)
    ImageView good_list_sort_price_image;
    @Bind(R.id.good_list_sort_sale)
    TextView good_list_sort_sale;
    @Bind(R.id.good_list_coupon)
    SwitchButton good_list_coupon;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    @Bind(R.id.bind_pdd_ll)
    LinearLayout bind_pdd_ll;
    @Bind(R.id.bind_pdd_title_tv)
    TextView bind_pdd_title_tv;
    @Bind(R.id.dialog_bind_pdd_bag)
    TextView dialog_bind_pdd_bag;
    @Bind(R.id.dialog_bind_pdd_progress_bar)
    ProgressBar dialog_bind_pdd_progress_bar;

    /**
     * Set on the worker from getPddShouquan data when platform is 3 and read by the
     * dialog_bind_pdd_bag click. While it is empty, that click does nothing.
     */
    private String beianLink;
    RecommendGoodListAdapter recommendGoodListAdapter;
    private String condition;
    StaggeredGridLayoutManager layoutManager;
    private PageManager manager;
    /**
     * True only while a load-more page is being requested. searchGoods copies it, so clearing it
     * later does not change how an earlier result is applied.
     */
    boolean isLoadMore = false;
    boolean uploadData;
    /**
     * Set when a keyword arrives while the fragment is hidden and consumed once by lazyLoad.
     */
    boolean loadData = false;
    /**
     * Sent as the literal string "true" or "false" to every search call.
     */
    private String has_coupon = "false";
    /**
     * An empty string selects the default order of good_list_sort_comp. The other values are set
     * by viewClick.
     */
    private String sort = "";
    /**
     * The sort that last triggered a search. A click that yields the same sort is ignored.
     */
    private String saveLastSort = "";
    /**
     * Only ever 0 or 1. It picks the direction of the next price click: 0 gives price_des, 1 gives
     * price_asc.
     */
    private int sortPriceClickNum;
    /**
     * Filled in the order comp, commission, price, sale. The price entry is a LinearLayout, not a
     * TextView, which is how updateSortTextViewColor tells it apart.
     */
    private List<View> sortTvList = new ArrayList<>();
    /**
     * Written on the worker thread. Each runnable posted to the UI thread reads its own copy.
     */
    MarkRestResponse.SeachGoodsResponse response = null;
    /**
     * Advanced by each fresh search on the UI thread; results from an older search are dropped.
     */
    private int searchSeq;
    /**
     * Replaced in onCreate by the argument from getInstance. Values 1, 2 and 3 choose the search
     * call; any other value searches nothing and shows the empty state.
     */
    private int platform = 1;

    @Override
    public void lazyLoad() {
        // If the view is not created yet, the flag stays set and the deferred search runs on a
        // later call.
        if (good_list_rv != null && loadData) {
            loadData = false;
            searchGoods();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the bind panel is still showing on platform 3, resuming hides the progress bar from
        // the bind click. It then searches again, which repeats the getPddShouquan check.
        if (platform == 3 && bind_pdd_ll != null && bind_pdd_ll.getVisibility() == View.VISIBLE) {
            dialog_bind_pdd_progress_bar.setVisibility(View.GONE);
            searchGoods();
        }
    }

    @Override
    public void initMaidianParams() {
        // pageParams is the same map object given to the adapter and the recycler view, so the
        // keyword and platform written here also reach their stats.
        pageParams.put("keyword", condition);
        pageParams.put("platform", platform);
        fromPage = MarkSearchActivity.class.getSimpleName();
    }

    /**
     * onCreate reads "platform" from the arguments. A fragment created without this factory has no
     * arguments and fails there.
     */
    public static SearchGoodsFragment getInstance(int platform) {
        SearchGoodsFragment sf = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = getArguments().getInt("platform");
        fromPage = MarkSearchActivity.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_good_list, null);
        ButterKnife.bind(this, view);
        // Any failure during setup is only logged, and the partly configured view is still
        // returned.
        try {
            BusProvider.getDataBusInstance().register(this);
            animation_view.setComposition(ZalteriaApplication.composition);
            animation_view.useHardwareAcceleration(true);
            recommendGoodListAdapter = new RecommendGoodListAdapter(getActivity(), true);
            recommendGoodListAdapter.pageName = getClass().getSimpleName();
            recommendGoodListAdapter.pageParams = pageParams;
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            good_list_rv.setParentPage(getClass());
            good_list_rv.setPageParams(pageParams);
            good_list_rv.setLayoutManager(layoutManager);
            good_list_rv.setAdapter(recommendGoodListAdapter);
            // Keeps the current page state instead of resetting it. manager is shared with the
            // adapter and taken from good_list_rv.
            good_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    searchGoods();
                }
            });
            good_list_rv.setPadding(ScreenCalcUtil.dip2px(getActivity(), 5), 0, ScreenCalcUtil.dip2px(getActivity(), 5), 0);
            manager = good_list_rv.getPageManager();
            recommendGoodListAdapter.setPageManager(manager);
            sortTvList.add(good_list_sort_comp);
            sortTvList.add(good_list_sort_commission);
            sortTvList.add(good_list_sort_price);
            sortTvList.add(good_list_sort_sale);
            // A toggle starts a fresh search from page 1 and keeps the current sort.
            good_list_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    has_coupon = isChecked ? "true" : "false";
                    isLoadMore = false;
                    searchGoods();
                }
            });
            // Highlights the default sort. Because price is not selected, this also resets
            // sortPriceClickNum to 0.
            updateSortTextViewColor(R.id.good_list_sort_comp);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return view;
    }

    @OnClick({R.id.good_list_sort_comp, R.id.good_list_sort_commission, R.id.good_list_sort_price, R.id.good_list_sort_sale, R.id.dialog_bind_pdd_bag})
    public void viewClick(View view) {
        // Acts only when the user is logged in, a specific app package is installed and beianLink
        // is non-empty. The progress bar it shows is hidden again in onResume.
        if (view.getId() == R.id.dialog_bind_pdd_bag) {
            if (!ZalteriaApplication.checkLogin()) {
                startLoginActivity(2, 1);
            } else if (!PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                ToastFactory.showNormalToast("未安装「拼多多」");
            } else if (!TextUtils.isEmpty(beianLink)) {
                dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(beianLink));
            }
        } else {
            switch (view.getId()) {
                case R.id.good_list_sort_comp:
                    sort = "";
                    break;
                case R.id.good_list_sort_commission:
                    sort = "tk_rate_des";
                    break;
                case R.id.good_list_sort_price:
                    // Trace: the first price click with num 0 gives price_des, and
                    // updateSortTextViewColor then sets num to 1. The next price click gives
                    // price_asc and sets num back to 0. So repeated price clicks alternate
                    // direction.
                    if (sortPriceClickNum == 0) {
                        sort = "price_des";
                    } else if (sortPriceClickNum == 1) {
                        sort = "price_asc";
                    }
                    break;
                case R.id.good_list_sort_sale:
                    sort = "total_sales_des";
                    break;
            }
            // Repeating the same sort does nothing. The price button still changes on each click
            // because its sort alternates.
            if (!saveLastSort.equals(sort)) {
                isLoadMore = false;
                searchGoods();
                // Runs after sort is chosen, so the change it makes to sortPriceClickNum affects
                // only the next price click.
                updateSortTextViewColor(view.getId());
                saveLastSort = sort;
            }
        }

    }

    /**
     * Colors the selected control and greys all others. Trace for price: selected with 0 shows the
     * down arrow and sets 1; selected with 1 shows the up arrow and sets 0; unselected shows the
     * neutral arrow and resets to 0.
     */
    private void updateSortTextViewColor(int selectedViewID) {
        for (int i = 0; i < sortTvList.size(); i++) {
            View v = sortTvList.get(i);
            if (v.getId() == selectedViewID) {
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(Color.parseColor("#FF7272"));
                } else {
                    good_list_sort_price_tv.setTextColor(Color.parseColor("#FF7272"));
                    if (sortPriceClickNum == 0) {
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_down);
                        sortPriceClickNum++;
                    } else if (sortPriceClickNum == 1) {
                        good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_up);
                        sortPriceClickNum--;
                    }
                }
            } else {
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(Color.parseColor("#4A4A4A"));
                } else {
                    good_list_sort_price_tv.setTextColor(Color.parseColor("#4A4A4A"));
                    good_list_sort_price_image.setImageResource(R.drawable.good_list_sort_price_n);
                    sortPriceClickNum = 0;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the register in onCreateView, so a destroyed view gets no more bus
            // events.
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Must be called on the UI thread because it touches views and searchSeq. A fresh search
     * advances searchSeq, restarts at page 1, hides the list and empty text, plays the loading
     * animation, scrolls to the top and refreshes the page stats.
     */
    public void searchGoods() {
        bind_pdd_ll.setVisibility(View.GONE);
        if (!isLoadMore) {
            searchSeq++;
            manager.current_page = 1;
            good_list_rv.setVisibility(View.GONE);
            empty_good_tv.setVisibility(View.GONE);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            layoutManager.scrollToPosition(0);
            uploadData = false;
            initMaidianParams();
            sendPageViewStat();
        }
        // Copies made for this request, so later searches and load-more flags do not change how
        // this result is applied.
        final int seq = searchSeq;
        final boolean loadMore = isLoadMore;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.SeachGoodsResponse searched = null;

                switch (platform) {
                    case 1:
                        searched = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).searchGoods(manager.current_page, condition, has_coupon, sort);
                        break;
                    case 2:
                        searched = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).searchJdGoods(manager.current_page, condition, has_coupon, sort);
                        break;
                    case 3:
                        JdRestResponse.PddShouquanResponse pddShouquanResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(1);
                        // Only a successful response with data can divert to the bind panel. Any
                        // failed check falls through to the normal search below.
                        if (pddShouquanResponse != null && pddShouquanResponse.code == HttpURLConnection.HTTP_OK && pddShouquanResponse.data != null) {
                            Integer isBeian = pddShouquanResponse.data.getInteger("isBeian");
                            beianLink = pddShouquanResponse.data.getString("beianLink");
                            // isBeian 0 with a link shows the bind panel and returns. This skips
                            // both the search and the loading-dismiss event, and the panel is
                            // skipped if the activity is gone.
                            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                                //说明未绑定拼多多账户
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            animation_view.setVisibility(View.GONE);
                                            animation_view.pauseAnimation();
                                            bind_pdd_ll.setVisibility(View.VISIBLE);
                                            bind_pdd_title_tv.setText("搜索「拼多多」上的优惠\n 需要您的授权");
                                        }
                                    });
                                }
                                return;
                            }
                        }
                        searched = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).searchPddGoods(manager.current_page, condition, has_coupon, sort);
                        break;
                }
                // Assigned on the worker; the UI runnable uses result, not this field.
                response = searched;
                final MarkRestResponse.SeachGoodsResponse result = searched;
                try {
                    BusProvider.getDataBusInstance().post(new MarkViewResponse.ShowOrDismissSearchLoadingResponse(false));
                    // If the fragment has been detached, getActivity() is null. The exception is
                    // caught below and this result is dropped.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a price sort starts request seq 3, then a sale click raises
                            // searchSeq to 4 before seq 3 returns. Seq 3 is ignored, so its goods
                            // never mix into the sale list.
                            if (seq != searchSeq) {
                                return;
                            }
                            animation_view.setVisibility(View.GONE);
                            animation_view.pauseAnimation();
                            if (result != null && result.code == HttpURLConnection.HTTP_OK && result.data != null
                                    && result.data.list != null && result.data.list.size() > 0) {
                                // Pages hold up to 20 items. A reply of 13 marks the last page and
                                // stops load-more, while a full 20 allows another page.
                                if (result.data.list.size() < 20) {
                                    manager.isLastPage = true;
                                } else {
                                    manager.isLastPage = false;
                                }
                                // A fresh search replaces the adapter list; a load-more appends to
                                // it.
                                if (!loadMore) {
                                    good_list_rv.setVisibility(View.VISIBLE);
                                    empty_good_tv.setVisibility(View.GONE);
                                    recommendGoodListAdapter.goodDTOS.clear();
                                }
                                recommendGoodListAdapter.goodDTOS.addAll(result.data.list);
                                good_list_rv.notifyFinish();
                                // Waits 500 ms so the new items are laid out before impressions
                                // are counted.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        good_list_rv.uploadImpressionStats();
                                    }
                                }, 500);
                            } else {
                                // A failed or empty reply stops paging. After a load-more, the
                                // items already shown stay visible.
                                manager.isLastPage = true;
                                if (!loadMore) {
                                    good_list_rv.setVisibility(View.GONE);
                                    empty_good_tv.setVisibility(View.VISIBLE);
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

    @Subscribe
    public void searchGoodResultResponse(MarkViewResponse.SearchGoodResultResponse searchGoodResultResponse) {
        try {
            // The new keyword always starts a fresh search, run now if visible and otherwise
            // deferred until lazyLoad.
            condition = searchGoodResultResponse.keyWord;
            isLoadMore = false;
            if (getUserVisibleHint()) {
                searchGoods();
            } else {
                loadData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
