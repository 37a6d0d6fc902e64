/*
 * Shows a paged list of goods for one category, with a sort bar and a platform switch. onCreate
 * reads the channel and category ids from the intent, binds the views and registers on the UI bus.
 * It then creates the presenter and page manager before initView issues the first load. The
 * presenter reports back through refreshGoodListFromServer, stopRefreshing, netWorkError and the
 * authorization panel methods. Refresh and error view changes go through the handler. The current
 * platform is the static GoodTabFragment.isPlatformPDD, shared with other screens. Switching it
 * posts a bus event that this activity also receives and answers with a reload.
 */
package com.syrorex.magicalpocket.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.PingdaoGoodSortDetailsListPresenter;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.MyLinearLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.fragments.GoodTabFragment;
import com.syrorex.magicalpocket.views.iviews.PindaoGoodDetailsListView;
import com.syrorex.magicalpocket.views.popwindow.SortTipPopupWindow;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodSortDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class PindaoGoodSortDetailsListActivity extends BaseActivity implements PindaoGoodDetailsListView {

    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    TextView common_title_tv;

    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;

    private PageManager pageManager;

    public PingdaoGoodSortDetailsListPresenter presenter;
    public PindaoGoodListAdapter pindaoGoodListAdapter;
    private MyLinearLayoutManager mLayoutManager;
    /**
     * These are message codes handled by the handler below. Each one selects one view-state
     * change.
     */
    private final static int stop_refresh = 1;
    private final static int refresh = 2;
    private final static int net_error = 3;
    private final static int upload_record = 4;
    /**
     * These are read from intent extras and default to 0 when an extra is missing.
     * initMaidianParams skips zero values.
     */
    public int pindaoId, firstCatId, secondCatId, thirdCatId;
    private String categoryName;
    LCardView day_top_bottom_sort_cardView;

    LinearLayout include_item0, include_item1, include_item2, include_item3;

    NestedScrollView bind_pdd_sv;
    TextView bind_pdd_title_tv, dialog_bind_pdd_bag;
    ProgressBar dialog_bind_pdd_progress_bar;

    /**
     * These arrays are indexed in parallel with layouts, so index 0 belongs to include_item1,
     * index 1 to include_item2 and index 2 to include_item3. The _n variants are the unselected
     * images.
     */
    int[] imageViews = new int[]{R.drawable.day_top_sort_image0, R.drawable.day_top_sort_image3, R.drawable.day_top_sort_image1};
    int[] imageViews_n = new int[]{R.drawable.day_top_sort_image0_n, R.drawable.day_top_sort_image3_n, R.drawable.day_top_sort_image1_n};

    String[] sortText = new String[]{"默认排序", "按价格", "大额券"};
    /**
     * Index 1 is shown on include_item0 when isPlatformPDD is true, and index 0 otherwise.
     */
    int[] imageViews_cai_ni = new int[]{R.drawable.day_top_bottom_sort_tb, R.drawable.day_top_bottom_sort_pdd};

    /**
     * This holds include_item1 to include_item3 in that order, so a position here indexes sortText
     * and the image arrays. include_item0 is the platform switch and is not in it.
     */
    List<LinearLayout> layouts = new ArrayList<>();
    /**
     * Despite their names, both flags track repeated taps on include_item2. isSelectItem3 becomes
     * true once it is selected, and isSelectItem3Have flips on each tap so the sort alternates.
     */
    private boolean isSelectItem3;
    private boolean isSelectItem3Have;
    /**
     * This is passed to every loadGoodsFromServer call. updateUI sets it to 0 for include_item1
     * and 1 for include_item3. For include_item2 it alternates 3 and 4.
     */
    private int sortType;
    private SortTipPopupWindow tipPopupWindow;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread. Messages sent from presenter callbacks therefore touch views safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    // This only stops the swipe spinner if it is running. The list is then hidden
                    // and the error layout shown.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case upload_record:
                    // Impression stats are uploaded only when the adapter has items. Either way, a
                    // successful refresh hides the error layout.
                    if (pindaoGoodListAdapter.goodDTOS.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }

                    net_error_ll.setVisibility(View.GONE);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids and category name are read from the intent before anything uses them. onCreate
        // passes them to the title, the adapter and the presenter.
        pindaoId = getIntent().getIntExtra("pindaoId", 0);
        firstCatId = getIntent().getIntExtra("firstCatId", 0);
        secondCatId = getIntent().getIntExtra("secondCatId", 0);
        thirdCatId = getIntent().getIntExtra("thirdCatId", 0);
        categoryName = getIntent().getStringExtra("categoryName");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pindao_sort_details_list);
        // Binding must come before setText and initView, which dereference the bound fields.
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        common_title_tv.setText(categoryName);
        presenter = new PingdaoGoodSortDetailsListPresenter(this, this);
        presenter.start();
        // The page manager must exist before initView, which hands it to the adapter and checks
        // hasMore in the load-more listener.
        pageManager = new PageManager();
        presenter.setManager(pageManager);
        initView();
    }

    @Override
    public void initMaidianParams() {
        // Only non-zero ids are added. For example, pindaoId 5 with every category id 0 adds just
        // pindaoId to pageParams.
        if (pindaoId != 0) {
            pageParams.put("pindaoId", pindaoId);
        }
        if (firstCatId != 0) {
            pageParams.put("categoryId1", firstCatId);
        }
        if (thirdCatId != 0) {
            pageParams.put("categoryId3", thirdCatId);
        }
        if (secondCatId != 0) {
            pageParams.put("categoryId2", secondCatId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
        // The activity unregisters from the same UI bus it registered on in onCreate, so bus
        // events stop reaching it after destruction.
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads only while the platform flag is set and the authorization panel is
        // still showing. The progress bar set visible by the bind tap is hidden first.
        if (GoodTabFragment.isPlatformPDD && bind_pdd_sv != null && bind_pdd_sv.getVisibility() == View.VISIBLE) {
            dialog_bind_pdd_progress_bar.setVisibility(View.GONE);
            presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, GoodTabFragment.isPlatformPDD ? 3 : 1);
        }
    }

    public void initView() {
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        // The recycler view and adapter share pageParams and the page manager with the rest of the
        // activity.
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        pindaoGoodListAdapter = new PindaoGoodListAdapter(this);
        pindaoGoodListAdapter.pageName = getClass().getSimpleName();
        pindaoGoodListAdapter.pageParams = pageParams;
        pindaoGoodListAdapter.setFromWhichCode(9);
        pindaoGoodListAdapter.setPindaoId(pindaoId);
        pindaoGoodListAdapter.setCatId(firstCatId, secondCatId, thirdCatId);
        mLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pindaoGoodListAdapter.setPageManager(pageManager);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListAdapter);
        // 设置刷新时动画的颜色，可以设置4个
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
                if (pindaoGoodListAdapter.goodDTOS.size() <= 0) {
                    return;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            // Load more fetches the next page only while pageManager reports more pages, with the
            // current sortType and platform.
            @Override
            public void onLoadMore() {//上拉加载
                if (pageManager.hasMore()) {
                    presenter.loadGoodsFromServer(true, secondCatId, thirdCatId, sortType, GoodTabFragment.isPlatformPDD ? 3 : 1);
                }
            }
        });

        // updateUI on include_item1 selects the default sort and sets sortType to 0 before the
        // first load below, which is why the layouts must be filled first.
        updatePlatformUI();
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        updateUI(R.id.include_item1);
        presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, GoodTabFragment.isPlatformPDD ? 3 : 1);

        // The tip runs after a 500 ms delay and is skipped once the activity is finishing.
        // showSortTip reads the icon's width and height, which are zero before layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                showSortTip(false);
            }
        }, 500);

    }

    private void updatePlatformUI() {
        // Only include_item0's icon changes with the platform. The sort items are redrawn
        // separately by updateUI.
        ImageView imageView = (ImageView) include_item0.findViewById(R.id.include_item_iv);
        imageView.setImageResource(GoodTabFragment.isPlatformPDD ? imageViews_cai_ni[1] : imageViews_cai_ni[0]);
    }

    /**********************************
     * 显示弹窗
     **********************************/
    private void showSortTip(boolean isForce) {
        // The tip shows only on the screen whose pindaoId matches GoodTabFragment.currentPinDaoId.
        // onSortClicked sets that value before posting the platform event.
        if (GoodTabFragment.currentPinDaoId != pindaoId) {
            return;
        }
        if (tipPopupWindow != null) {
            tipPopupWindow.dismiss();
        }
        int sortTipShowNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "sortTipShowNum");
        // The tip shows when forced, as after a platform switch, or when the stored show count is
        // below 2. Any earlier tip was already dismissed above.
        if (isForce || (sortTipShowNum < 2)) {
            tipPopupWindow = new SortTipPopupWindow(this, GoodTabFragment.isPlatformPDD, isForce);
            View contentView = tipPopupWindow.getContentView();
            // The content is measured first so that the measured width and height below are
            // available before the popup is shown.
            tipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                    makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
            //记录切换平台图标的位置 借此计算弹窗的位置
            View view = include_item0.findViewById(R.id.include_item_iv);
            int measuredWidth = contentView.getMeasuredWidth();
            // This centres the popup horizontally on the icon. With a popup 300 px wide and an
            // icon 60 px wide, i = |150 - 30| = 120, so the popup shifts 120 px left.
            int i = Math.abs(measuredWidth / 2 - view.getWidth() / 2);
            int measuredHeight = contentView.getMeasuredHeight();
            int height = view.getHeight();
            int paddingDown = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6f);
            // The negative y offset places the popup above the icon. With a 100 px popup, a 60 px
            // icon and an 18 px pad, yoff is -178, leaving the popup's bottom 18 px above the
            // icon's top.
            tipPopupWindow.showAsDropDown(view, -i, -(measuredHeight + height + paddingDown), Gravity.START);
        }

    }

    public void pullRefresh() {
        // The spinner is forced on before the first-page reload, which uses the current sortType
        // and platform.
        if (fragment_discovery_tag_mark_list_sf != null) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            presenter.loadGoodsFromServer(false, secondCatId, thirdCatId, sortType, GoodTabFragment.isPlatformPDD ? 3 : 1);
        }

    }

    /**
     * Otto calls this for each UpdateListPlatformResponse posted on the UI bus, including the one
     * posted by onSortClicked here. It redraws the switch icon, forces the tip and reloads.
     */
    @Subscribe
    public void updateListPlatformResponse(MeiwuRestResponse.UpdateListPlatformResponse response) {
        updatePlatformUI();
        showSortTip(true);
        pullRefresh();
    }

    @Override
    public void refreshGoodListFromServer(GoodSortDTO goodSortDTO) {
        // Any exception, for example a null goodSortDTO or null list, is printed and then shown
        // as the error view through netWorkError.
        try {
            // On a top refresh the list is cleared and refilled with category3, and then the
            // page's list is appended. On load more only the list is appended.
            if (presenter.isTopRefresh) {//刷新的情况下
                this.pindaoGoodListAdapter.goodDTOS.clear();
                this.pindaoGoodListAdapter.setGoodDTOS(goodSortDTO.category3);
            }
            this.pindaoGoodListAdapter.goodDTOS.addAll(goodSortDTO.list);

            PindaoGoodSortDetailsListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopRefreshing();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                    fragment_discovery_tag_mark_list_rv.notifyFinish();
                    // Only a top refresh scrolls back to the start and schedules the impression
                    // upload 500 ms later.
                    if (presenter.isTopRefresh) {
                        mLayoutManager.scrollToPosition(0);
                        handler.sendEmptyMessageDelayed(upload_record, 500);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            netWorkError();
        }
    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error view appears after a 1000 ms delay through the handler, not at once.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.dialog_bind_pdd_bag:
                // Binding first requires login, then the external app package to be installed, and
                // finally a non-empty presenter.beianLink before the progress bar shows and the
                // open-link event is posted.
                if (!ZalteriaApplication.checkLogin()) {
                    startLoginActivity(2, 1);
                    return;
                }
                if (!PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                    ToastFactory.showNormalToast("未安装「拼多多」");
                    return;
                }
                if (!TextUtils.isEmpty(presenter.beianLink)) {
                    dialog_bind_pdd_progress_bar.setVisibility(View.VISIBLE);
                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(presenter.beianLink));
                }
                break;
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // Passing !isTopRefresh repeats the kind of request that failed. A failed first
                // page retries as a refresh, and a failed next page retries as load more.
                presenter.loadGoodsFromServer(!presenter.isTopRefresh, secondCatId, thirdCatId, sortType, GoodTabFragment.isPlatformPDD ? 3 : 1);
                break;
        }
    }

    public void onSortClicked(View view) {
        if (view.getId() == R.id.include_item0) {
            // The value sent is for the platform being switched to. If isPlatformPDD is currently
            // true, it sends 1, the same code that loads use for the non-PDD platform.
            if (ZalteriaApplication.checkLogin()) {
                UserDTO userDTO = new UserDTO();
                userDTO.listPlatform = GoodTabFragment.isPlatformPDD ? 1 : 3;
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
            }
            // The static flag is flipped for every screen. Setting currentPinDaoId lets
            // showSortTip pass on this screen when the bus event arrives.
            GoodTabFragment.isPlatformPDD = !GoodTabFragment.isPlatformPDD;
            GoodTabFragment.currentPinDaoId = pindaoId;
            BusProvider.getUiBusInstance().post(new MeiwuRestResponse.UpdateListPlatformResponse());
        } else {
            // Selecting a sort item recomputes sortType and then reloads the first page with it.
            updateUI(view.getId());
            pullRefresh();
        }
    }

    private void updateUI(int viewId) {
        for (int i = 0; i < layouts.size(); i++) {
            if (viewId == layouts.get(i).getId()) {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                // Repeated taps on include_item2 alternate. With both flags false, sortType
                // becomes 3 with the normal image. The next tap gives 4 with image4, then 3 again.
                if (viewId == R.id.include_item2) {
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    sortType = isSelectItem3 ? (isSelectItem3Have ? 4 : 3) : 3;
                    imageView.setImageResource(isSelectItem3 ? (isSelectItem3Have ? R.drawable.day_top_sort_image4 : imageViews[i]) : imageViews[i]);
                    isSelectItem3 = true;
                    isSelectItem3Have = !isSelectItem3Have;
                } else {
                    imageView.setImageResource(imageViews[i]);
                    TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                    textView.setText(sortText[i]);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    // This gives 0 for include_item1 at index 0. include_item3 at index 2 first
                    // gets 2 and is then remapped to 1 by its label check.
                    sortType = i;
                    if (sortText[i].equals("大额券")) {
                        sortType = 1;
                    }
                    // Choosing any other sort resets the include_item2 toggle, so its next tap
                    // starts at sortType 3 again.
                    isSelectItem3 = false;
                    isSelectItem3Have = false;
                }

            } else {
                ImageView imageView = (ImageView) layouts.get(i).findViewById(R.id.include_item_iv);
                // Every unselected item gets its _n image and the grey text colour.
                imageView.setImageResource(imageViews_n[i]);

                TextView textView = (TextView) layouts.get(i).findViewById(R.id.include_item_tv);
                textView.setText(sortText[i]);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }

        }
    }

    public void cardViewHidden() {
        if (day_top_bottom_sort_cardView != null) {
            if (day_top_bottom_sort_cardView.getVisibility() == View.VISIBLE) {
                // This acts only when the card is visible, so repeated calls do not replay the
                // animation. The platform tip is dismissed with the card.
                day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.day_top_card_scroll_hidden));
                day_top_bottom_sort_cardView.setVisibility(View.GONE);
                //隐藏切换平台弹窗
                if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                    tipPopupWindow.dismiss();
                }
            }
        }
    }


    public void cardViewShow() {
        if (day_top_bottom_sort_cardView != null) {
            // This acts only when the card is GONE, the state cardViewHidden leaves it in.
            if (day_top_bottom_sort_cardView.getVisibility() == View.GONE) {
                day_top_bottom_sort_cardView.setVisibility(View.VISIBLE);
                day_top_bottom_sort_cardView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.day_top_card_scroll_show));
            }
        }
    }

    @Override
    public void showPddShouquan() {
        // The panel changes are posted to the UI thread because the presenter may call this from
        // elsewhere. The list is made INVISIBLE rather than GONE, so it keeps its layout space.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    bind_pdd_sv.setVisibility(View.VISIBLE);
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.INVISIBLE);
                    bind_pdd_title_tv.setText("查看「拼多多」上的优惠\n 需要您的授权");
                }
            }
        });
    }

    @Override
    public void dismissPddShouquan() {
        // This reverses showPddShouquan by hiding the panel and showing the list again. It leaves
        // the loading animation state unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bind_pdd_sv != null) {
                    bind_pdd_sv.setVisibility(View.GONE);
                    fragment_discovery_tag_mark_list_rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
