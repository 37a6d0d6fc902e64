/*
 * Shows a vertical list of marks for one article, loaded page by page from MeiwuRestSource, and
 * keeps items in step with like, comment and collect events posted on the event buses. onCreate
 * reads the article, user, mark, title and source-code extras, computes the screen width in dip,
 * wires the adapter, click listener, shared PageManager and load-more listener, then calls
 * loadDataFirst while a Lottie animation plays. loadDataFirst fetches the top items, resets the
 * list and the page, and chains into loadData, which appends later pages as the list reaches its
 * end. Each fetch runs inside ThreadManager.execute and its result is applied through
 * runOnUiThread.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.BaseMarkAdapter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.DividerItemDecoration;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.dialog.ListTopArrowTipDialog;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class WeiBoContentActivity extends BaseActivity implements PublicMarkListView, BaseMarkAdapter.OnPageScrollListener {

    private SnsRestSource snsRestSource;
    private long articleId;
    private PublicMarkListStaggeredAdapter adapter;

    @Bind(R.id.weibo_content_rv)
    LoadMoreRecyclerView weibo_content_rv;

    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    @Bind(R.id.common_title_tv)
    TextView common_title_tv;



    private MeiwuRestSource meiwuRestSource;
    private Handler handler = new Handler();

    private DividerItemDecoration itemDecoration;//分隔线
    private boolean addDecoration;//解决重复添加分隔线

    /**
     * Static flag reset to false at the start of each onCreate; no other code in this class reads
     * or sets it.
     */
    public static boolean showShareTip = false;


    private String _userId;//其他用户主页属性
    /**
     * Stays 1 only when the intent has no extras at all; with extras but no fromWhichCode key,
     * Bundle.getInt returns 0.
     */
    public int fromWhichCode = 1;

    private String title; //页面Title
    private String markId;
    private PageManager pageManager;

    /**
     * Ensures the top-arrow tip is scheduled only on the first successful loadData.
     */
    private boolean isShowTopArrowTip;

    /**
     * Screen width in dip, sent with every list request.
     */
    private int screenWidthDip; //屏幕宽度dip

    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reset before anything else, so a value left by an earlier instance doesn't carry over.
        showShareTip = false;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // articleId defaults to 0 when the extra is absent.
            articleId = bundle.getLong("articleId", 0);
            _userId = bundle.getString("_userId");
            fromWhichCode = bundle.getInt("fromWhichCode");
            title = bundle.getString("title");
            markId = bundle.getString("markId");
        }

        int screen_width_height[] = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenWidthDip = (int) ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), screen_width_height[0]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_content);
        ButterKnife.bind(this);
        // Registering on both buses lets the @Subscribe methods below receive events; onDestroy
        // unregisters from both.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());

        weibo_content_rv.setParentPage(getClass());
        weibo_content_rv.setLayoutManager(new LinearLayoutManager(this));

        if (!TextUtils.isEmpty(title)) {
            common_title_tv.setText(title);
        } else {
            common_title_tv.setText("神奇口袋");
        }

        discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, this);
        discoveryTagMarkListPresenter.start();


        adapter = new PublicMarkListStaggeredAdapter(this, null, 15, 8, ZalteriaApplication.getUserId_2());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;

        // The adapter shares the list view's PageManager, so the page state set in loadDataFirst
        // and loadData is the same state the adapter and the load-more listener read.
        pageManager = weibo_content_rv.getPageManager();
        adapter.setPageManager(pageManager);

        PublicMarkListItemClickListener adapterListener = new PublicMarkListItemClickListener(WeiBoContentActivity.this, discoveryTagMarkListPresenter, adapter, 49);
        adapterListener.pageName = getClass().getSimpleName();
        adapterListener.pageParams = pageParams;
        adapter.setOnItemClickListener(adapterListener);
        adapter.setPageScrollListener(this);

        // The 10 dip divider is created here but attached only in loadData after the first 200
        // response.
        itemDecoration = new DividerItemDecoration(this, 1, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10), R.color.divider_list_color_eeeeee);
        weibo_content_rv.setAdapter(adapter);


        // Reaching the end of the list fetches the next page only while pageManager.hasMore() is
        // true.
        weibo_content_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()) {
                    loadData();
                }
            }
        });


        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());

        // The animation plays until loadDataFirst gets a 200 response, which hides it and shows
        // the list.
        animation_view.playAnimation();
        loadDataFirst();


    }

    /**
     * Fetches the top items with the current page values, then on the UI thread clears markList
     * and, for a 200 response with data, appends the items, sets current_page to 1 and calls
     * loadData for the rest. A 200 response hides the loading animation and shows the list
     * whatever it holds; other codes leave both as they are.
     */
    public void loadDataFirst() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final MeiwuRestResponse.ListWeiboContentResponse response = meiwuRestSource.getTopWeibo(articleId, pageManager.current_page, pageManager.page_num, _userId, markId, screenWidthDip);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // markList is emptied before the response code is checked.
                        adapter.markList.clear();
                        if (response.code == HttpURLConnection.HTTP_OK) {//200,成功获取数据
                            DailyMarkListDTO dailyMarkListDTO = response.data;
                            if (dailyMarkListDTO != null) {
                                if (!ListUtil.isEmpty(dailyMarkListDTO.list)) {
                                    // A non-empty top list reopens paging; an empty one leaves
                                    // isLastPage as it was.
                                    pageManager.isLastPage = false;
                                    adapter.markList.addAll(dailyMarkListDTO.list);
                                }

                                weibo_content_rv.notifyFinish();
                                // current_page is set to 1 before loadData, so the follow-up
                                // request asks for page 1 whatever page the top request used.
                                pageManager.current_page = 1;
                                // loadData is only reached when data is non-null, so a 200
                                // response with no data shows the list without any further fetch.
                                loadData();

                            }
                            weibo_content_rv.setVisibility(View.VISIBLE);
                            animation_view.setVisibility(View.GONE);
                            animation_view.pauseAnimation();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one page with the current page values and, on a 200 response, appends its items to
     * markList, updates isLastPage, refreshes the list and uploads impression stats 800 ms later.
     * The first success also attaches the divider and schedules the top-arrow tip. Exceptions in
     * the UI-thread part are printed and swallowed; a non-200 response changes nothing.
     */
    public void loadData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final MeiwuRestResponse.ListWeiboContentResponse response = meiwuRestSource.listWeiboContent(articleId, pageManager.current_page, pageManager.page_num, _userId, markId, screenWidthDip);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.code == HttpURLConnection.HTTP_OK) {//200,成功获取数据
                                DailyMarkListDTO dailyMarkListDTO = response.data;

                                // The first successful page attaches the divider; later pages skip
                                // it because addDecoration then stays true for the activity's
                                // life.
                                if (!addDecoration) {
                                    addDecoration = true;
                                    weibo_content_rv.addItemDecoration(itemDecoration);
                                }

                                if (dailyMarkListDTO != null) { //有数据
                                    if (dailyMarkListDTO != null) {
                                        if (!ListUtil.isEmpty(dailyMarkListDTO.list)) {//list数据存在
                                            adapter.markList.addAll(dailyMarkListDTO.list);
                                        }

                                        // Any nonzero isLastPage flag from the server ends paging.
                                        // For example, flag 0 with 10 items keeps paging open,
                                        // while an empty list forces isLastPage true whatever the
                                        // flag says.
                                        pageManager.isLastPage = response.data.isLastPage != 0;

                                        if (ListUtil.isEmpty(response.data.list)) {//无数据，最后一页
                                            pageManager.isLastPage = true;
                                        }

                                    } else {
                                        pageManager.isLastPage = true;
                                    }
                                    weibo_content_rv.notifyFinish();
                                    // Impression stats are uploaded 800 ms after the list is
                                    // refreshed; onDestroy drops the callback if it hasn't run
                                    // yet.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            weibo_content_rv.uploadImpressionStats();
                                        }
                                    }, 800);
                                }

                                weibo_content_rv.setVisibility(View.VISIBLE);

                                // Scheduled once per activity: 3 s later the tip shows only if the
                                // activity is still alive and the count in shared preferences is
                                // below 3. For example, a stored count of 2 shows it and stores 3,
                                // after which no later visit shows it.
                                if (!isShowTopArrowTip) {
                                    isShowTopArrowTip = true;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (activity != null && !activity.isFinishing()) {

                                                int list_top_arrow_show_num = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "list_top_arrow_show_num");
                                                if (list_top_arrow_show_num < 3) {
                                                    ListTopArrowTipDialog listTopArrowTipDialog = new ListTopArrowTipDialog(activity);
                                                    listTopArrowTipDialog.show();
                                                    list_top_arrow_show_num = list_top_arrow_show_num + 1;

                                                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "list_top_arrow_show_num", list_top_arrow_show_num);
                                                }
                                            }
                                        }
                                    }, 3000);


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts articleId into pageParams, the same object handed to the adapter and the click listener
     * in onCreate.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("articleId", articleId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        discoveryTagMarkListPresenter.stop();
        // Removing all handler callbacks keeps a pending impression upload or top-arrow tip from
        // running after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.common_title_return_imgBtn})
    void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            finish();
        }
    }


    /**
     * Maps fromWhichCode to a channel id: 10→26, 15→14, 17→16, 19→15, 21→24, 25→28, and any other
     * code, including the default 1 and the 0 from a missing key, gives 29.
     */
    private short getChannelIdByModeType() {
        short channelId = 29;
        switch (fromWhichCode) {
            case 10:
                channelId = 26;
                break;
            case 15:
                channelId = 14;
                break;
            case 17:
                channelId = 16;
                break;
            case 19:
                channelId = 15;
                break;
            case 21:
                channelId = 24;
                break;
            case 25:
                channelId = 28;
                break;
        }

        return channelId;
    }

    /**
     * Only collect events with dynamicListType 7 update this list; every other type is ignored.
     */
    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse response) {
        if (response.dynamicListType == 7) {
            updateMarkCollectState(response.position);
        }
    }

    /**
     * Marks the item at position as collected, adds one to its mark count and redraws that row,
     * then passes a new DayMarkDTO wrapping the same weibo object to CollectBottomMiniPicUtils.
     * The position must lie within markList, or get throws IndexOutOfBoundsException.
     */
    private void updateMarkCollectState(int position) {
        DayMarkDTO dayMarkDTO = adapter.markList.get(position);

        WeiboContentDTO weiboContentDTO = dayMarkDTO.weibo;
        weiboContentDTO.collected = 1; //设置收藏状态
        weiboContentDTO.markCnt++;
        adapter.notifyItemChanged(position);
        DayMarkDTO collectDayMarkDTO = new DayMarkDTO();
        collectDayMarkDTO.weibo = weiboContentDTO;
        CollectBottomMiniPicUtils.setPic(collectDayMarkDTO);
    }

    /**
     * The update runs through runOnUiThread; any exception, such as a position outside markList,
     * is swallowed and the list is left unchanged.
     */
    @Subscribe
    public void refreshCommentCnt(final DiscoveryViewResponse.LikeAndComment likeAndComment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.markList.get(likeAndComment.position).weibo.commontCnt = likeAndComment.commentCount;
                    adapter.notifyItemChanged(likeAndComment.position);
                } catch (Exception e) {

                }

            }
        });
    }

    @Subscribe
    public void refreshWeiBoContentItemLike(final FollowMomentsViewResponse.RefreshWeiBoContentItemLike weiBoContentItemLike) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.markList.get(weiBoContentItemLike.position).weibo.likeCnt = weiBoContentItemLike.likeNum;
                    adapter.markList.get(weiBoContentItemLike.position).weibo.liked = weiBoContentItemLike.like;
                    adapter.notifyItemChanged(weiBoContentItemLike.position);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse hasOrderResponse) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updatePrivated(int position, int privateValue) {

    }

    @Override
    public void updateCategoryFollowedStatus(final CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {

    }

    @Override
    public void loadMore() {

    }

    /**
     * Remembers the nested horizontal list when the item's template is 321, then triggers the
     * nested recommend-list stat upload on each call.
     */
    @Override
    public void pageScroll(RecyclerView recyclerView, DayMarkDTO dayMarkDTO) {
        if (dayMarkDTO.template.shortValue() == 321) {
            weibo_content_rv.horizontalRecyclerView_313 = (BaseRecyclerView) recyclerView;
        }
        weibo_content_rv.uploadRecommendListNestedStat();
    }

    @Override
    public void deleteDync(int position, String markId) {
    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> dayMarkDTOs) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int index) {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> dayMarkDTOs) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> dayMarkDTOs) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }


}
