/*
 * Shows the goods of one theme, named by the launching intent, in a layout chosen by a display
 * mode: a swipeable card stack, a two-column staggered grid, a big-card list, an image-and-text
 * list or a push grid. Each listGoods request to the presenter is answered through initGoods,
 * which fills the list adapters with the same page and makes the current mode's view visible. Once
 * the last page arrives, it starts a keyword search whose results fill a recommendation grid
 * below. All lists sit in one NestedScrollView whose scroll listener pages the active list and
 * checks the reading reward. A reward request needs login, a countdown kept across onResume and
 * onPause, and either reaching the bottom or opening an item.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.CardSlidePresenter;
import com.syrorex.magicalpocket.services.MarkAddService;
import com.syrorex.magicalpocket.views.adapters.CardBigAdapter;
import com.syrorex.magicalpocket.views.adapters.CardLeftImgRightTextAdapter;
import com.syrorex.magicalpocket.views.adapters.CardPushStaggeredAdapter;
import com.syrorex.magicalpocket.views.adapters.CardStaggeredAdapter;
import com.syrorex.magicalpocket.views.adapters.MyCardAdapter;
import com.syrorex.magicalpocket.views.adapters.RecommendGoodListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.CardLikeView;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.card_view.CardSlidePanel;
import com.syrorex.magicalpocket.views.dialog.BindTBAccountFailDialog;
import com.syrorex.magicalpocket.views.dialog.DiscoveryThemeShareDialog;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.iviews.CardSlideView;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CardLikeDTO;
import com.zalteria.model.rest.bean.CardSlideDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片滑动界面
 */
public class CardActivity extends BaseActivity implements CardSlideView,
        CardStaggeredAdapter.CardStaggeredItemClick,
        MyCardAdapter.CardItemViewClickListener,
        CardBigAdapter.CardBigItemClick, CardLeftImgRightTextAdapter.CardLeftImgRightTextItemClick,
        CardPushStaggeredAdapter.CardPushStaggeredItemClick {

    /**
     * Picks the layout: 1 staggered grid, 3 big-card list, 4 image-and-text list, 5 push grid, and
     * any other value, including 2, the swipe panel. It is set from the theme on the first page,
     * forced to 5 for push themes, and switched between 2 and 3 by the top change button.
     */
    private int displayMode;

    /**
     * Both come from the launching intent and are passed unchanged to every listGoods call; isPush
     * equal to 1 also forces display mode 5.
     */
    private int isFromContentShuBao;
    private int isPush;
    private String shubaoMarkTitle;

    /**
     * Page size for every listGoods request; the recommendation search does not use it, as its
     * last-page test compares against a literal 20.
     */
    private static int PAGE_SIZE = 20;
    /**
     * Used only by the recommendation search: false makes searchGoods restart at page 1 and
     * replace the list, true appends the next page.
     */
    boolean isLoadMore = false;
    /**
     * Set once the theme's last page has arrived; from then on every bottom hit in the scroll view
     * also asks the recommendation list for more.
     */
    boolean recommendSearchStarted = false;

    CardSlidePanel slidePanel;

    CardLikeView card_like_view;

    TextView activity_card_top_theme_title;

    FrameLayout card_swipe_fl;
    ImageView card_swipe_know_imageView;

    ImageView activity_card_top_change;

    LinearLayout dialog_news_details_container;

    TextView dialog_news_details_tip2;

    TextView pop_mei_dou_content;

    TextView pop_mei_dou_bottom_content;

    LoadMoreRecyclerView card_staggered_recyclerView;

    LoadMoreRecyclerView cardLeftImageRightTextRecyclerView;
    LoadMoreRecyclerView cardPushRecyclerView;

    LoadMoreRecyclerView card_big_recyclerView;

    NestedScrollView card_big_recyclerView_scroll_nsv;

    LoadMoreRecyclerView recommend_good_list_recyclerview;

    LinearLayout recommend_good_container;

    /**
     * 卡片大图Adapter
     */
    CardBigAdapter cardBigAdapter;

    /**
     * LeftImgRightText Adapter
     */
    CardLeftImgRightTextAdapter cardLeftImgRightTextAdapter;
    CardPushStaggeredAdapter cardPushStaggeredAdapter;

    RecommendGoodListAdapter recommendGoodListAdapter;

    private CardSlidePresenter cardSlidePresenter;
    /**
     * Search keyword taken from the theme on the first page; it stays empty until then.
     */
    private String keyword = "";
    /**
     * Cards of the swipe panel, replaced in prepareDataList by the first page's list; onCardVanish
     * indexes it with the panel's card index, so it must match what cardAdapter shows.
     */
    private List<GoodDTO> dataList = new ArrayList<>();


    private MyCardAdapter cardAdapter;
    CardStaggeredAdapter cardStaggeredAdapter;
    /**
     * Static, so it is shared by every instance; opening a second CardActivity overwrites it
     * until the first resumes and restores its own theme id.
     */
    public static int themeID;

    /**
     * Flipped on each press of the top change button; only OnClick reads it.
     */
    boolean showCardShow = true; //当前是否显示卡片滑动界面，true为是，false为否
    /**
     * Each vanished card is appended to one of these by its swipe type; they feed the like summary
     * view and are sent again in loginSuccess.
     */
    List<GoodDTO> listLike = new ArrayList<>();
    List<GoodDTO> listNotLike = new ArrayList<>();

    /**
     * Both are set only by the cardLeftAndRightResponse bus event; once isCollect is true a like
     * starts MarkAddService instead of opening the mark editor, and categoryId is forwarded when
     * it is not empty.
     */
    private String categoryId; //后台分类 ID
    private boolean isCollect; //是否是收取后进来的

    /**
     * Remaining reading time in milliseconds, 20000 at start; each tick takes 1000 off and
     * onResume starts a new timer from what is left, so a pause does not reset it. Example: paused
     * after 7 ticks, the next timer runs 13000 ms.
     */
    public long timeSecond = 20000;

    public static final long TIME_SUB = 1000;
    public TimeCount time;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;  //卡片滑动监听

    /**
     * Set when the last card vanishes; tells the change button to fade the like summary view
     * instead of the swipe panel.
     */
    boolean cardLikeViewShow;//是否显示喜欢结果界面

    /**
     * Set by the timer's onFinish and never cleared; readThemeReward requires it.
     */
    public boolean timeFinish;

    /**
     * clickCardDetails is set when item details are opened and lets the reward fire without
     * reaching the bottom. haveRequestBonus is set once a reward answer arrives and haveRequest
     * once a request is sent; either one stops further requests from readThemeReward.
     */
    public boolean clickCardDetails;
    public boolean haveRequestBonus;
    public boolean haveRequest;

    /**
     * Last vertical offset of the outer NestedScrollView, saved on each scroll so readThemeReward
     * can test it later from the timer.
     */
    public int scroolY;

    /**
     * Each one belongs to its LoadMoreRecyclerView; initGoods sets isLastPage on all four from the
     * same response because every page fills all four adapters.
     */
    PageManager staggeredPageManager;
    PageManager bigPageManager;
    PageManager leftRightPageManager;
    PageManager pushPageManager;

    /**
     * Passed to every listGoods call; null when the intent has no such extra.
     */
    private String numIid = ""; //商品 numIid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so these fields are already set while the base
        // class runs. The intent must carry extras, because getExtras() returns null otherwise and
        // this line throws outside the try block.
        themeID = getIntent().getExtras().getInt("themeID");
        isFromContentShuBao = getIntent().getExtras().getInt("isFromContentShuBao");
        isPush = getIntent().getExtras().getInt("isPush");
        shubaoMarkTitle = getIntent().getExtras().getString("shubaoMarkTitle");
        numIid = getIntent().getExtras().getString("numIid");
        super.onCreate(savedInstanceState);

        // Registers with both event buses so the @Subscribe methods receive events; onDestroy
        // unregisters them.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        try {
            // Must come before setContentView, as the platform requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_card);
            // Fills the view fields through the generated view binder; a missing required view
            // throws here, and the catch below then leaves the rest of setup undone.
            ButterKnife.bind(this);

            // The presenter answers through this activity's CardSlideView methods, such as
            // initGoods and showReadReward, and gets the same page name and params as the
            // adapters.
            cardSlidePresenter = new CardSlidePresenter(this, this);
            cardSlidePresenter.pageName = this.getClass().getSimpleName();
            cardSlidePresenter.pageParams = this.pageParams;

            initView();

            // The lists sit inside card_big_recyclerView_scroll_nsv, so nested scrolling is turned
            // off and the outer view scrolls them, with paging driven from its scroll listener
            // below.
            card_staggered_recyclerView.setNestedScrollingEnabled(false);
            card_big_recyclerView.setNestedScrollingEnabled(false);
            cardLeftImageRightTextRecyclerView.setNestedScrollingEnabled(false);
            cardPushRecyclerView.setNestedScrollingEnabled(false);
            recommend_good_list_recyclerview.setNestedScrollingEnabled(false);

            card_big_recyclerView_scroll_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when visible height plus offset covers the whole
                    // scroll range. Example: height 1800, range 5000 and scrollY 3200 give 5000,
                    // so the active list loads more.
                    if (card_big_recyclerView_scroll_nsv.getHeight() + scrollY >= card_big_recyclerView_scroll_nsv.computeVerticalScrollRange()) {//滑动到底部
                        // Only the list of the current mode pages, and only while its page manager
                        // reports more; mode 2 has no list here.
                        if (displayMode == 1 && staggeredPageManager.hasMore()) {
                            card_staggered_recyclerView.loadMore(true);
                        } else if (displayMode == 3 && bigPageManager.hasMore()) {
                            card_big_recyclerView.loadMore(true);
                        } else if (displayMode == 4 && leftRightPageManager.hasMore()) {
                            cardLeftImageRightTextRecyclerView.loadMore(true);
                        } else if (displayMode == 5 && pushPageManager.hasMore()) {
                            cardPushRecyclerView.loadMore(true);
                        }
                        // Runs on every bottom hit once the recommendation search has started,
                        // whatever the mode, with no hasMore check here.
                        if (recommendSearchStarted) {
                            recommend_good_list_recyclerview.loadMore(true);
                        }
                    }
                    // Kept for readThemeReward, which the timer may call later without a scroll
                    // event.
                    scroolY = scrollY;
                    // Until a reward answer has arrived, each scroll near the end of the active
                    // list tries the reward; readThemeReward still checks login, the timer and
                    // haveRequest.
                    if (!haveRequestBonus) {
                        if (displayMode == 1) {
                            if (isSlideToBottom(scrollY, card_staggered_recyclerView)) {//滑动到底部
                                readThemeReward();
                            }
                        } else if (displayMode == 3) {
                            if (isSlideToBottom(scrollY, card_big_recyclerView)) {//滑动到底部
                                readThemeReward();
                            }
                        } else if (displayMode == 4) {
                            if (isSlideToBottom(scrollY, cardLeftImageRightTextRecyclerView)) {//滑动到底部
                                readThemeReward();
                            }
                        } else if (displayMode == 5){
                            if (isSlideToBottom(scrollY, cardPushRecyclerView)) {//滑动到底部
                                readThemeReward();
                            }
                        }
                    }
                }
            });

            // Scrolling can go on by fling after the finger lifts, so ACTION_UP only starts
            // polling through handler after 5 ms; returning false leaves the event to the scroll
            // view.
            card_big_recyclerView_scroll_nsv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    float y = event.getRawY();
                    if (action == MotionEvent.ACTION_UP) {
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            // Any setup failure is only printed, and the activity stays open with whatever was set
            // up before it.
            e.printStackTrace();
        }
    }

    @Override
    public void initMaidianParams() {
        // Adds the theme id and source flag to the page parameters that this activity also hands
        // to its adapters, presenter and like view.
        pageParams.put("qingdanId", themeID);
        pageParams.put("isFromContentShuBao", isFromContentShuBao);
    }

    public boolean isGaoYong;
    private void initView() {
        // isGaoYong is true only when getUser_2 returns a user whose gaoyong value is 1; it is
        // passed to the like view and to every adapter built below.
        User user2 = ZalteriaApplication.getUser_2();
        if (user2 != null && user2.getGaoyong() == 1) {
            isGaoYong = true;
        }
        card_like_view.setGaoYong(isGaoYong);

        card_like_view.pageName = this.getClass().getSimpleName();
        card_like_view.pageParams = this.pageParams;

        // Called by the panel as each card leaves. index is the card's position in dataList, and
        // type is 0 for dislike and any other value for like.
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
            }

            @Override
            public void onCardVanish(int index, int type) {
                if (type == 0) { //不喜欢
                    dataList.get(index).isLike = 0;
                    listNotLike.add(dataList.get(index));
                } else {   //喜欢
                    dataList.get(index).isLike = 1;
                    listLike.add(dataList.get(index));
                }

                // Marks the next card for display; after the last card there is no next one, so
                // nothing is set.
                if ((index + 1) < dataList.size()) {
                    dataList.get(index + 1).show = 1;

                }

                // Without login nothing is sent and the swipe is only recorded in the two lists.
                // After the last card the summary view shows and the login screen opens, and
                // loginSuccess sends the recorded swipes.
                if (!ZalteriaApplication.checkLogin()) {
                    if (index == dataList.size() - 1) {
                        slidePanel.setVisibility(View.GONE);
                        cardLikeViewShow = true;
                        card_like_view.setVisibility(View.VISIBLE);
                        card_like_view.setLikeData(listLike, listNotLike);
                        Intent intent = new Intent(CardActivity.this, UserLoginActivity.class);
                        intent.putExtra("from_which", "CardActivity");
                        startActivity(intent);
                        Map<String, String> params = new HashMap<>();
                        params.put("loginPage", "发现页好物专题登录");
                        MobclickAgent.onEvent(CardActivity.this, "0051", params);
                    }
                    return;
                }

                // Last card with login: swaps the panel for the like summary and asks for the
                // reading reward directly, without the timer or bottom checks of readThemeReward.
                if (index == (dataList.size() - 1)) {    //最后一页
                    slidePanel.setVisibility(View.GONE);
                    cardLikeViewShow = true;
                    card_like_view.setVisibility(View.VISIBLE);
                    card_like_view.setLikeData(listLike, listNotLike);
                    cardSlidePresenter.readThemeReward(themeID);
                }

                // The like or dislike is sent for each card that is not null; index must be within
                // dataList, since get was already called above without a check.
                GoodDTO dto = dataList.get(index);
                if (dto != null) {
                    cardSlidePresenter.isLike(dto.numIid, dto.articleId, type, false);

                    // A like also saves the item, normally by opening the mark editor with the
                    // item's URL, owner and mark ids. After a cardLeftAndRightResponse event it
                    // starts MarkAddService directly with the category.
                    if (type == 1) {  //喜欢,收藏
                        if (!isCollect) {
                            Intent intent = new Intent(CardActivity.this, NewMarkEditActivity.class);
                            intent.putExtra("url", dto.articleUrl);
                            intent.putExtra("type_step", 1);
                            intent.putExtra("channel", (short) 43);
                            intent.putExtra("mark_type", 1);
                            intent.putExtra("_userId", dto.userId);
                            intent.putExtra("_markId", dto.markId);
                            if (dto != null && !TextUtils.isEmpty(dto.title)) {
                                intent.putExtra("_title",dto.title);
                            }
                            CardActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(CardActivity.this, MarkAddService.class);
                            intent.putExtra("url", dto.articleUrl);
                            intent.putExtra("channel", (short) 42);
                            intent.putExtra("startUp", true);
                            intent.putExtra("mark_type", 1);
                            if (isCollect && !TextUtils.isEmpty(categoryId)) {
                                intent.putExtra("categorys", categoryId);
                            }

                            if (!TextUtils.isEmpty(dto.articleId)) {
                                intent.putExtra("articleId", dto.articleId);
                            }
                            final MarkAddService markAddService = new MarkAddService();
                            markAddService.startService(intent, CardActivity.this, null);
                        }
                        //记录收藏提示用的图片
                        if (!TextUtils.isEmpty(dto.pic)) {
                            // Both static fields are overwritten with this item's picture; an
                            // empty pic leaves whatever was stored before.
                            MainActivity.collectTipPic = dto.pic;
                            NewMarkEditActivity.collectTipPic = dto.pic;
                        }
                    }
                }
            }
        };

        // Attached before any data arrives, since the first listGoods request is sent later in
        // this method.
        slidePanel.setCardSwitchListener(cardSwitchListener);

        // The swipe tip overlay shown in initGoods is dismissed only by this image.
        card_swipe_know_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_swipe_fl.setVisibility(View.GONE);
            }
        });

        // Consumes every touch so the panel under the tip cannot be swiped while the tip is
        // visible.
        card_swipe_fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Kept as fields so the scroll listener and initGoods can test and update paging for each
        // list.
        staggeredPageManager = card_staggered_recyclerView.getPageManager();
        bigPageManager = card_big_recyclerView.getPageManager();
        leftRightPageManager = cardLeftImageRightTextRecyclerView.getPageManager();
        pushPageManager = cardPushRecyclerView.getPageManager();

        // Swipe panel adapter; it receives data only from prepareDataList on the first page, not
        // on later pages.
        cardAdapter = new MyCardAdapter(this, isGaoYong);
        cardAdapter.pageName = this.getClass().getSimpleName();
        cardAdapter.pageParams = this.pageParams;
        cardAdapter.setCardItemViewClickListener(this);
        slidePanel.setAdapter(cardAdapter);

        cardStaggeredAdapter = new CardStaggeredAdapter(this, isGaoYong);
        cardStaggeredAdapter.setPageManager(staggeredPageManager);
        cardStaggeredAdapter.setCardStaggeredItemClick(this);
        // Two vertical columns, as in the push and recommendation grids below.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        card_staggered_recyclerView.setLayoutManager(gridLayoutManager);
        card_staggered_recyclerView.setAdapter(cardStaggeredAdapter);
        // Each load-more asks for this list's current page; the answer reaches initGoods with
        // loadMore true and is appended to all four adapters, not just this one.
        card_staggered_recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                cardSlidePresenter.listGoods(isPush, isFromContentShuBao, themeID, staggeredPageManager.current_page, PAGE_SIZE, true, numIid);
            }
        });
        // 5 dp of horizontal padding on each side of the grid, converted to pixels.
        card_staggered_recyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);

        cardLeftImgRightTextAdapter = new CardLeftImgRightTextAdapter(this, isGaoYong);
        cardLeftImgRightTextAdapter.setPageManager(leftRightPageManager);
        cardLeftImgRightTextAdapter.setCardLeftImgRightText(this);
        cardLeftImageRightTextRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardLeftImageRightTextRecyclerView.setAdapter(cardLeftImgRightTextAdapter);
        cardLeftImageRightTextRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                cardSlidePresenter.listGoods(isPush, isFromContentShuBao, themeID, leftRightPageManager.current_page, PAGE_SIZE, true, numIid);
            }
        });

        cardPushStaggeredAdapter = new CardPushStaggeredAdapter(this, isGaoYong);
        cardPushStaggeredAdapter.setPageManager(pushPageManager);
        cardPushStaggeredAdapter.setCardPushStaggeredItemClick(this);
        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        cardPushRecyclerView.setLayoutManager(gridLayoutManager2);
        cardPushRecyclerView.setAdapter(cardPushStaggeredAdapter);
        cardPushRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                cardSlidePresenter.listGoods(isPush, isFromContentShuBao, themeID, pushPageManager.current_page, PAGE_SIZE, true, numIid);
            }
        });
        cardPushRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);

        cardBigAdapter = new CardBigAdapter(this, isGaoYong);
        cardBigAdapter.pageName = this.getClass().getSimpleName();
        cardBigAdapter.pageParams = this.pageParams;
        cardBigAdapter.setPageManager(bigPageManager);
        cardBigAdapter.setCardBigItemClick(this);
        card_big_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        card_big_recyclerView.setAdapter(cardBigAdapter);
        card_big_recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                cardSlidePresenter.listGoods(isPush, isFromContentShuBao, themeID, bigPageManager.current_page, PAGE_SIZE, true, numIid);
            }
        });

        // First page request; its answer reaches initGoods with loadMore false, which sets the
        // mode and fills every view.
        cardSlidePresenter.listGoods(isPush, isFromContentShuBao, themeID, 1, PAGE_SIZE, false, numIid);

        // The recommendation grid fills only after the theme's last page has arrived and
        // searchGoods has run.
        recommendGoodListAdapter = new RecommendGoodListAdapter(this, false);
        recommendGoodListAdapter.pageName = this.getClass().getSimpleName();
        recommendGoodListAdapter.pageParams = this.pageParams;
        StaggeredGridLayoutManager mSaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommend_good_list_recyclerview.setLayoutManager(mSaggeredGridLayoutManager);
        recommend_good_list_recyclerview.setAdapter(recommendGoodListAdapter);
        recommend_good_list_recyclerview.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
        // Paging of recommendations reuses searchGoods with isLoadMore true, so results are
        // appended.
        recommend_good_list_recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                searchGoods(keyword);
            }
        });
        // This manager is read and changed both by searchGoods on a worker thread and by the UI
        // callback that sets isLastPage.
        manager = recommend_good_list_recyclerview.getPageManager();
        recommendGoodListAdapter.setPageManager(manager);
    }

    private PageManager manager;
    /**
     * Runs the search on a ThreadManager worker thread. The page is reset to 1 unless loading
     * more, the blocking call uses the manager's current page, and the result goes to the overload
     * below. Example: the first call after the last theme page asks for page 1.
     */
    public void searchGoods(final String keyword) {

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!isLoadMore) {
                    manager.current_page = 1;
                }
                // Blocking request, kept here off the UI thread.
                final MarkRestResponse.SeachGoodsResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).searchGoods(manager.current_page, keyword, "true", "");
                searchGoods(response);
            }
        });

    }

    @Subscribe
    public void cardLeftAndRightResponse(SourceRestResponse.CardLeftAndRightResponse cardLeftAndRightResponse) {
        isCollect = true;
        categoryId = cardLeftAndRightResponse.categoryId;
    }

    /**
     * 根据关键字搜索商品的回调
     */
    public void searchGoods(final MarkRestResponse.SeachGoodsResponse response) {
        CardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Success needs HTTP 200 and a non-empty list; anything else, including null
                    // data or list, goes to the else branch.
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                        // Fewer than 20 results mark the last page. Example: 13 results set
                        // isLastPage, while 20 leave paging open.
                        if (response.data.list.size() < 20) {
                            manager.isLastPage = true;
                        } else {
                            manager.isLastPage = false;
                        }

                        // The first search page replaces earlier results and reveals the
                        // container; later pages append.
                        if (!isLoadMore) {
                            recommend_good_container.setVisibility(View.VISIBLE);
                            recommend_good_list_recyclerview.setVisibility(View.VISIBLE);
                            recommendGoodListAdapter.goodDTOS.clear();
                        }
                        recommendGoodListAdapter.goodDTOS.addAll(response.data.list);
                        recommend_good_list_recyclerview.notifyFinish();
                    } else {
                        // Empty or failed search: paging stops, the container hides on the first
                        // page, and a new empty GoodDTO is appended to the active mode's adapter,
                        // while mode 2 gets nothing.
                        manager.isLastPage = true;
                        if (!isLoadMore) {
                            recommend_good_container.setVisibility(View.GONE);
                            recommend_good_list_recyclerview.setVisibility(View.GONE);
                        }

                        if (displayMode == 1) {
                            cardStaggeredAdapter.addItem(new GoodDTO());
                            card_staggered_recyclerView.notifyFinish();
                        } else if (displayMode == 3) {
                            cardBigAdapter.addItem(new GoodDTO());
                            card_big_recyclerView.notifyFinish();
                        } else if (displayMode == 4) {
                            cardLeftImgRightTextAdapter.addItem(new GoodDTO());
                            cardLeftImageRightTextRecyclerView.notifyFinish();
                        } else if (displayMode == 5){
                            cardPushStaggeredAdapter.addItem(new GoodDTO());
                            cardPushRecyclerView.notifyFinish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String themeTitle;
    private String themeImageURL;
    private String viceThemeTitle;

    @Override
    public void initGoods(final CardSlideDTO cardSlideDTO, boolean loadMore) {
        if (cardSlideDTO != null) {
            try {
                List<GoodDTO> list = cardSlideDTO.goods.list;
                // All four managers take the same server flag, since one response feeds all four
                // lists; 1 means the last page.
                staggeredPageManager.isLastPage = cardSlideDTO.goods.isLastPage == 1;
                bigPageManager.isLastPage = cardSlideDTO.goods.isLastPage == 1;
                leftRightPageManager.isLastPage = cardSlideDTO.goods.isLastPage == 1;
                pushPageManager.isLastPage = cardSlideDTO.goods.isLastPage == 1;

                // Nothing is added unless the response carries theme data, even for later pages.
                if (cardSlideDTO.qingdan != null) {
                    if (!loadMore) {
                        displayMode = cardSlideDTO.qingdan.displaymode;
                        // Push themes always use the push grid, whatever mode the theme names.
                        if (isPush == 1) {  //push 专题使用 push 瀑布流展示
                            displayMode = 5;
                        }
                        keyword = cardSlideDTO.qingdan.keyword;
                        // The swipe tip shows only when the swipe panel is the chosen mode, and
                        // the flag saved in shared preferences keeps it from showing again.
                        if (!SharedPreferenesUtil.getDefultBoolean(CardActivity.this, "card_swipe_tip") && displayMode == 2) {
                            card_swipe_fl.setVisibility(View.VISIBLE);
                            SharedPreferenesUtil.setDefultBoolean(CardActivity.this, "card_swipe_tip", true);
                        }
                        themeTitle = cardSlideDTO.qingdan.title;
                        themeImageURL = cardSlideDTO.qingdan.pic;
                        viceThemeTitle = cardSlideDTO.qingdan.vicetitle;

                        activity_card_top_theme_title.setText(cardSlideDTO.qingdan.title);

                        // The first page goes to all four lists whatever the mode, so the change
                        // button can switch to the big list with data already in it.
                        cardStaggeredAdapter.addData(cardSlideDTO.goods.list);
                        card_staggered_recyclerView.notifyFinish();

                        cardBigAdapter.addData(cardSlideDTO.goods.list);
                        card_big_recyclerView.notifyFinish();

                        cardLeftImgRightTextAdapter.addData(cardSlideDTO.goods.list);
                        cardLeftImageRightTextRecyclerView.notifyFinish();

                        cardPushStaggeredAdapter.addData(cardSlideDTO.goods.list);
                        cardPushRecyclerView.notifyFinish();

                        // Swipe data is set first, then notifyDataSetChanged is posted to run
                        // after the current main-thread message.
                        prepareDataList(list);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                slidePanel.getAdapter().notifyDataSetChanged();
                            }
                        });
                        // The chosen list is made visible together with the outer scroll view; for
                        // mode 2 or any other value the swipe panel and change button show
                        // instead.
                        if (displayMode == 1) { //瀑布流
                            card_staggered_recyclerView.setVisibility(View.VISIBLE);
                            card_big_recyclerView_scroll_nsv.setVisibility(View.VISIBLE);
                            slidePanel.setVisibility(View.GONE);
                        } else if (displayMode == 3) {
                            card_big_recyclerView.setVisibility(View.VISIBLE);
                            card_big_recyclerView_scroll_nsv.setVisibility(View.VISIBLE);
                            slidePanel.setVisibility(View.GONE);
                        } else if (displayMode == 4) {
                            cardLeftImageRightTextRecyclerView.setVisibility(View.VISIBLE);
                            card_big_recyclerView_scroll_nsv.setVisibility(View.VISIBLE);
                            slidePanel.setVisibility(View.GONE);
                        } else if (displayMode == 5) { //瀑布流
                            cardPushRecyclerView.setVisibility(View.VISIBLE);
                            card_big_recyclerView_scroll_nsv.setVisibility(View.VISIBLE);
                            slidePanel.setVisibility(View.GONE);
                        } else {
                            slidePanel.setVisibility(View.VISIBLE);
                            activity_card_top_change.setVisibility(View.VISIBLE);
                        }

                        // Records the first visible goods with offset 0 and a fixed size of 270 dp
                        // or 410 dp in pixels, and only for modes 1 and 3; handler makes the same
                        // call later with the settled offset.
                        if (displayMode == 1) {
                            cardSlidePresenter.saveGoodRecord(displayMode, cardStaggeredAdapter.getData(), themeID, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 270));
                        } else if (displayMode == 3) {
                            cardSlidePresenter.saveGoodRecord(displayMode, cardBigAdapter.getData(), themeID, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 410));
                        }
                    } else {
                        // Later pages are appended to all four lists, and the finish calls are
                        // posted to run after the current message.
                        cardStaggeredAdapter.addData(cardSlideDTO.goods.list);
                        cardBigAdapter.addData(cardSlideDTO.goods.list);
                        cardLeftImgRightTextAdapter.addData(cardSlideDTO.goods.list);
                        cardPushStaggeredAdapter.addData(cardSlideDTO.goods.list);

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                card_staggered_recyclerView.notifyFinishCard();
                                card_big_recyclerView.notifyFinishCard();
                                cardLeftImageRightTextRecyclerView.notifyFinishCard();
                                cardPushRecyclerView.notifyFinishCard();
                            }
                        });

                    }
                    // When the theme has no more pages, the recommendation search starts from page
                    // 1; for a one-page theme this happens on the first load.
                    if (cardSlideDTO.goods.isLastPage == 1) {
                        isLoadMore = false;
                        recommendSearchStarted = true;
                        searchGoods(keyword);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据进行一下处理
     */
    private void prepareDataList(List<GoodDTO> list) {
        // Marks only the first card for display, then dataList becomes this response list itself;
        // an empty list leaves the panel with no cards.
        for (int i = 0; i < list.size(); i++) {
            GoodDTO cardData = list.get(i);
            if (i == 0) {
                cardData.show = 1;
            }
        }
        dataList = list;
        cardAdapter.setDataList(dataList);
    }


    @Override
    public void click(GoodDTO item, int position) {
        intoShoppingMarkActivity(item, position);
    }

    private void intoShoppingMarkActivity(GoodDTO goodNote, int position) {
        // Sends a content-click stat, then opens details with code 32 and a new map that carries
        // this page's own params as fromPageParams.
        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(goodNote), this.getClass().getSimpleName(), pageParams);

        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("platform", goodNote.platform);
        pageParams.put("position", position);
        pageParams.put("qingdanId", themeID);
        pageParams.put("markId", goodNote.markId);
        // Either id field may be filled: num_iid is used unless it is 0, and articleId unless it
        // is null.
        pageParams.put("numIid", goodNote.num_iid == 0 ? goodNote.numIid : goodNote.num_iid);
        pageParams.put("articleId", goodNote.articleId == null ? goodNote.article_id : goodNote.articleId);
        pageParams.put("fromPage", this.getClass().getSimpleName());
        pageParams.put("fromPageParams", this.pageParams);

        OpenShoppingDetailsUtil.openShoppingDetails(this, 32, goodNote.articleUrl, pageParams);
    }

    /**
     * Without login it only opens the login screen; otherwise it opens the follow popup with the
     * opposite state, so followed 0 sends 1 and any other value sends 0.
     */
    private void followUser(GoodDTO item) {
        if (!ZalteriaApplication.checkLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("loginPage", "大卡片页面关注");
            MobclickAgent.onEvent(CardActivity.this, "0051", params);

            Intent intent = new Intent(CardActivity.this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(CardActivity.this, UserFollowedPopActivity.class);
        intent.putExtra("followCode", 1);
        intent.putExtra("_userId", item.userId + "");
        intent.putExtra("followed", item.followed == 0 ? (short) 1 : (short) 0);
        intent.putExtra("followedName", item.nickname);
        startActivity(intent);
    }

    @Override
    public void updateUserFollowedStatus(FollowedDTO result) {
        for (int i = 0; i < dataList.size(); i++) {
            GoodDTO data = dataList.get(i);
            // User ids are compared as strings; every card of that user is updated, and the panel
            // binds each card view again with its own item.
            if ((data.userId + "").equals(result.followedUserId)) {
                //找到要修改的用户了
                data.followed = result.followed.shortValue();
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Target of the three click listeners set by the view binder; dispatches on the view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.activity_card_top_change: {
                // Both 500 ms fades are built fresh on each press; the view being hidden fades out
                // while the other fades in.
                AlphaAnimation alphaAnimationOut = new AlphaAnimation(1, 0);
                alphaAnimationOut.setDuration(500);
                AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
                alphaAnimationIn.setDuration(500);
                // From swipe to big list: hides whichever of the summary view and panel is
                // current, then sets mode 3 so scrolling pages the big list.
                if (showCardShow) { // 展示大卡片列表
                    if (cardLikeViewShow) {
                        card_like_view.startAnimation(alphaAnimationOut);
                        card_like_view.setVisibility(View.GONE);
                    } else {
                        slidePanel.startAnimation(alphaAnimationOut);
                        slidePanel.setVisibility(View.GONE);
                    }
                    card_big_recyclerView.startAnimation(alphaAnimationIn);
                    card_big_recyclerView.setVisibility(View.VISIBLE);
                    card_big_recyclerView_scroll_nsv.setVisibility(View.VISIBLE);

                    displayMode = 3;

                } else { //展示卡片滑动
                    // Back to swipe: mode 2 stops list paging and reward checks in the scroll
                    // listener.
                    card_big_recyclerView.startAnimation(alphaAnimationOut);
                    card_big_recyclerView.setVisibility(View.GONE);
                    card_big_recyclerView_scroll_nsv.setVisibility(View.GONE);

                    displayMode = 2;

                    if (cardLikeViewShow) {
                        card_like_view.startAnimation(alphaAnimationIn);
                        card_like_view.setVisibility(View.VISIBLE);
                    } else {
                        slidePanel.startAnimation(alphaAnimationIn);
                        slidePanel.setVisibility(View.VISIBLE);
                    }
                }
                showCardShow = !showCardShow;
                break;
            }

            case R.id.activity_card_top_close: {
                this.finish();
                break;
            }
            case R.id.activity_card_top_send: {
                // Sharing needs login; the dialog title prefers the source mark title over the
                // theme title.
                if (!ZalteriaApplication.checkLogin()) {
                    Intent intent = new Intent(CardActivity.this, UserLoginActivity.class);
                    intent.putExtra("from_which", "CardActivity");
                    startActivity(intent);
                } else {
                    DiscoveryThemeShareDialog dialog;
                    dialog = new DiscoveryThemeShareDialog(CardActivity.this, themeID, TextUtils.isEmpty(shubaoMarkTitle) ? themeTitle : shubaoMarkTitle, themeImageURL, viceThemeTitle, true);
                    dialog.show();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so onFinish cannot call readThemeReward during teardown; then
        // the like view and presenter stop and both buses are unregistered.
        if (time != null)
            time.cancel();
        super.onDestroy();
        card_like_view.unRegister();
        cardSlidePresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void showReadReward(final ReadRewardDTO readRewardDTO) {
        haveRequestBonus = true;
        if (readRewardDTO.rewarded == 1) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MessageDTO tishi = readRewardDTO.tishi;
                        if (tishi != null && !TextUtils.isEmpty(tishi.title)) {
                            PopMeidouDialog popMeidouDialog = new PopMeidouDialog(CardActivity.this, tishi);
                            if (dialogManager != null) {
                                dialogManager.showDialog(popMeidouDialog);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * touchEventId is only the message code checked in handler, and lastY is the offset seen at
     * the previous poll.
     */
    private int touchEventId = -9983761;
    private int lastY = 0;


    /**
     * Polls the scroll view after a finger lift until its offset stops changing, then records the
     * visible goods at that offset. Example: offsets 800, 950, 950 give two reposts 1 ms apart,
     * then a record at 950 in mode 1 or 3.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;

            if (msg.what == touchEventId) {
                if (lastY == view.getScrollY()) {
                    if (displayMode == 1) {
                        cardSlidePresenter.saveGoodRecord(displayMode, cardStaggeredAdapter.getData(), themeID, lastY, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 270));
                    } else if (displayMode == 3) {
                        cardSlidePresenter.saveGoodRecord(displayMode, cardBigAdapter.getData(), themeID, lastY, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 410));
                    }
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 1);
                    lastY = view.getScrollY();
                }
            }
        }
    };

    @Override
    public void loginSuccess() {
        for (int i = 0; i < listLike.size(); i++) {
            GoodDTO data = listLike.get(i);
            cardSlidePresenter.isLike(data.numIid, data.articleId, 1, false);
        }
        for (int i = 0; i < listNotLike.size(); i++) {
            GoodDTO data = listNotLike.get(i);
            cardSlidePresenter.isLike(data.numIid, data.articleId, 0, false);
        }
    }

    @Override
    public void cardBottomUnlike() {
        // The bottom buttons ask the panel to vanish the top card with type 0 for dislike or 1 for
        // like, then log a stat event.
        slidePanel.vanishOnBtnClick(0);
        Map<String, String> params = new HashMap<>();
        params.put("slide", "左滑无感");
        MobclickAgent.onEvent(CardActivity.this, "0037", params);
    }

    @Override
    public void cardBottomLike() {
        slidePanel.vanishOnBtnClick(1);
        Map<String, String> params = new HashMap<>();
        params.put("slide", "右滑喜欢");
        MobclickAgent.onEvent(CardActivity.this, "0037", params);
    }

    @Override
    public void listGoodsByUserlike(CardLikeDTO cardLikeDTO) {

    }

    @Override
    public void intoShoppingMarkActivityListener(GoodDTO item, int position) {
        clickCardDetails = true;
        intoShoppingMarkActivity(item, position);

    }

    @Override
    public void cardFollowTv(GoodDTO item) {
        followUser(item);
    }

    @Override
    public void cardBigItemClick(GoodDTO item, int position) {
        clickCardDetails = true;
        intoShoppingMarkActivity(item, position);
    }

    @Override
    public void cardBigItemLike(GoodDTO item, ImageView imageView) {
        if (!ZalteriaApplication.checkLogin()) {
            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new CardSlidePresenter.CardBigActivitySaveTask(item, imageView).setContext(this).setMainThread(true)));
            Map<String, String> params = new HashMap<>();
            params.put("loginPage", "大卡片滑完之后点击喜欢");
            MobclickAgent.onEvent(CardActivity.this, "0051", params);

            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivity(intent);
        } else {
            CardActivity.this.runOnUiThread(new CardSlidePresenter.CardBigActivitySaveTask(item, imageView).setContext(this));
        }
    }

    /**
     * Inner class, so onFinish can set timeFinish and call readThemeReward; onResume supplies the
     * total time and tick.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            timeFinish = true;
            readThemeReward();
        }

        @Override
        public void onTick(long millisUntilFinished) {//每个计时间隔触发
            // Counts down the shared remaining time so the next onResume continues from it.
            timeSecond -= TIME_SUB;
        }

        public void onPause() {
            this.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the timer started in onResume; the remaining time stays in timeSecond.
        time.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the static theme id from this activity's intent, then starts a new timer from
        // the remaining time; no timer starts once it has reached 0.
        themeID = getIntent().getExtras().getInt("themeID");
        if (timeSecond != 0) {
            time = new TimeCount(timeSecond, TIME_SUB);
            time.start();
        }
    }

    @Override
    public void cardLeftImgRightText(GoodDTO item, int position) {
        // Goes through the detail-tap path, so it also sets clickCardDetails.
        intoShoppingMarkActivityListener(item, position);
    }

    private void readThemeReward() {
        // Needs login, a finished timer, and either the active list scrolled near its end or a
        // detail tap, while haveRequestBonus and haveRequest stop repeat sends; mode 2 never
        // counts as bottom, so there only a detail tap qualifies.
        if (!ZalteriaApplication.checkLogin()) {
            return;
        }

        boolean isSlideToBottom = false;

        if (displayMode == 1) {
            isSlideToBottom = isSlideToBottom(scroolY, card_staggered_recyclerView);
        } else if (displayMode == 3) {
            isSlideToBottom = isSlideToBottom(scroolY, card_big_recyclerView);
        } else if (displayMode == 4) {
            isSlideToBottom = isSlideToBottom(scroolY, cardLeftImageRightTextRecyclerView);
        } else if (displayMode == 5) {
            isSlideToBottom = isSlideToBottom(scroolY, cardPushRecyclerView);
        }

        if ((timeFinish && isSlideToBottom) || (timeFinish && clickCardDetails)) {
            if (!haveRequestBonus && !haveRequest) {
                cardSlidePresenter.readThemeReward(themeID);
                haveRequest = true;
            }
        }
    }

    public static boolean isSlideToBottom(int scroolY, RecyclerView mRecyclerView) {
        // Near-bottom test against the list's own height less 1360 pixels. Example: a 3000 px list
        // gives 1640, so scrollY 1700 is true and 1600 false; a list shorter than 1360 px is true
        // for any offset of 0 or more.
        if (scroolY > mRecyclerView.getHeight() - 1360) {
            return true;
        }
        return false;
    }

    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        // Handling is posted to the UI thread; code "200", compared as a string, clears the user's
        // authorization flag, and only events with fromClass 3 show a toast or failure dialog.
        final MarkRestResponse.TBShouQuanResponse response = tbShouQuanResponse;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("200".equals(response.code)) {
                    ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
                    if (response.fromClass == 3) {
                        ToastFactory.showBindTBToast();
                    }
                } else {
                    if (response.fromClass == 3) {
                        new BindTBAccountFailDialog(CardActivity.this, response).show();
                    }
                }
            }
        });
    }
}
