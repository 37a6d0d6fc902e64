/*
 * Shows one topic whose id comes from the "huatiId" intent extra: onCreate requests the topic
 * info, and huatiInfoResponse, received over the data bus only between onResume and onPause, fills
 * the header and calls initView. When "listMode" is 1, initView hides the coordinator layout and
 * shows a swipeable card stack. HuatiHaowuListPresenter feeds that stack through
 * refreshListFromServer, and the swipe callbacks record likes and dislikes, prefetch the next
 * page, and start bookmarking or login. In any other mode, initTab builds up to two list fragments
 * in a view pager. markDTOList and the card adapter receive the same filtered items in the same
 * order, so a card index is also an index into markDTOList.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.HuatiHaowuListPresenter;
import com.syrorex.magicalpocket.services.MarkAddService;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.MyCardHuaTiAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.CardLikeView;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.card_view.CardSlidePanel;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.HuatiHaowenListFragment;
import com.syrorex.magicalpocket.views.fragments.HuatiHaowuListFragment;
import com.syrorex.magicalpocket.views.iviews.HuatiHaowuListView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuatiContentListActivity extends BaseActivity implements HuatiHaowuListView, MyCardHuaTiAdapter.CardItemViewClickListener{
    /**
     * Defaults to 0 when the extra is absent; it is passed to the info request, the presenter, the
     * fragment arguments, the stats params and the like calls.
     */
    private int huatiId;

    @Bind(R.id.huati_content_list_picture)
    SimpleDraweeView huati_content_list_picture;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Bind(R.id.huati_content_list_title)
    TextView huati_content_list_title;
    @Bind(R.id.huati_content_list_vice_title)
    TextView huati_content_list_vice_title;
    @Bind(R.id.huati_content_list_share_cnt)
    TextView huati_content_list_share_cnt;
    @Bind(R.id.huati_content_list_flag)
    ImageView huati_content_list_flag;
    @Bind(R.id.huati_content_list_viewPager)
    MainTabViewPager huati_content_list_viewPager;
    @Bind(R.id.huati_content_list_tab)
    SlidingTabLayout huati_content_list_tab;
    @Bind(R.id.huati_content_list_collapsingbar)
    CollapsingToolbarLayout huati_content_list_collapsingbar;

    @Bind(R.id.huati_content_list_top_ll)
    LinearLayout huati_content_list_top_ll;
    @Bind(R.id.follow_tab_top_view)
    View follow_tab_top_view;
    @Bind(R.id.huati_content_list_tab_ll)
    LinearLayout huati_content_list_tab_ll;

    @Bind(R.id.huati_content_list_appbar)
    AppBarLayout huati_content_list_appbar;
    @Bind(R.id.huati_content_list_tab_return)
    ImageButton huati_content_list_tab_return;
    @Bind(R.id.huati_content_list_top_ff)
    FrameLayout huati_content_list_top_ff;
    @Bind(R.id.common_title_rl)
    RelativeLayout common_title_rl;

    @Bind(R.id.huati_content_list_coordinator_container)
    CoordinatorLayout huati_content_list_coordinator_container;
    @Bind(R.id.image_slide_panel)
    CardSlidePanel slidePanel;

    @Bind(R.id.card_like_view)
    CardLikeView card_like_view;
    /**
     * 每个Page对应的fragment
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();

    /**
     * Assigned only by initTab when at least one tab exists, so it stays null in card mode.
     */
    CustomFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            huatiId = getIntent().getExtras().getInt("huatiId", 0);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_huati_content_list);
            ButterKnife.bind(this);
            // The answer arrives as a HuatiInfoResponse on the data bus, and huatiInfoResponse
            // only receives it once onResume has registered this activity.
            DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).getHuatiInfo(huatiId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initMaidianParams() {
        // pageParams tag this page's statistics with the topic id; the same map is later handed to
        // the card adapter and to click statistics.
        super.pageParams.put("biaoqianId", huatiId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registration is paired with the unregister in onPause, so the topic info, collect
            // result and login success events are handled only while the activity is in the
            // foreground.
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView(JSONObject jsonObject, boolean isShowTopPic) {
        int listMode = jsonObject.getIntValue("listMode"); // 1:卡片列表模式，其他是列表模式
        User user = ZalteriaApplication.getUser_2();
        // The flag is only ever set to true here and is passed to the card adapter's constructor a
        // few lines below.
        if(user != null && user.getGaoyong() == 1){
            isGaoYong = true;
        }
        if(listMode == 1){
            // The presenter exists only in card mode, so the card callbacks below and
            // refreshListFromServer depend on this branch having run.
            presenter = new HuatiHaowuListPresenter(this,this,huatiId);
            presenter.start();
            huati_content_list_coordinator_container.setVisibility(View.GONE);
            slidePanel.setVisibility(View.VISIBLE);
            cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

                @Override
                public void onShow(final int index) {
                    // index is the position in markDTOList, so the impression is reported with
                    // that item's type and parameters.
                    Map<String, Object> returnMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTOList.get(index));
                    UploadMaidianStatsUtil.sendContentImpressionNo(Integer.parseInt(returnMap.get("itemType").toString()), (JSONObject) returnMap.get("itemParams"), activity.getClass().getSimpleName(),pageParams);
                }

                @Override
                public void onCardVanish(final int index, final int type) {
                    DayMarkDTO dayMarkDTO = markDTOList.get(index);
                    // Each swipe adds the card's goods to exactly one of the two lists, and
                    // card_like_view later shows both lists as the summary.
                    if (type == 0) { //左滑“不喜欢”Btn
                        dayMarkDTO.goods.isLike = 0;
                        listNotLike.add(dayMarkDTO.goods);
                    } else {
                        dayMarkDTO.goods.isLike = 1;
                        listLike.add(dayMarkDTO.goods);
                    }
                    // Sets the show flag on the next card's goods, the same flag
                    // refreshListFromServer sets on the first item of page 1.
                    if ((index + 1) < markDTOList.size()) {
                        markDTOList.get(index+1).goods.show = 1;
                    }
                    // Prefetches when the vanished card is fourth from the end: with 20 cards,
                    // index 16 triggers loadHaowu(true) while cards 17 to 19 remain. The equality
                    // test fires once per list size and never fires when fewer than four cards are
                    // loaded.
                    if(index == markDTOList.size() - 4) {
                        presenter.loadHaowu(true);
                    }
                    // A logged-out user gets no server like and no bookmark. If the last loaded
                    // card is swiped within the first nine, the summary view replaces the stack
                    // and login opens. The tenth swipe (index 9) opens login even if more cards
                    // remain, and later swipes only record locally.
                    if(!ZalteriaApplication.checkLogin()){
                        if(index < 9){
                            if(index == markDTOList.size() - 1){  // 如果本次是最后一个则提示登录
                                Intent intent = new Intent(HuatiContentListActivity.this, UserLoginActivity.class);
                                slidePanel.setVisibility(View.GONE);
                                cardLikeViewShow = true;
                                card_like_view.setVisibility(View.VISIBLE);
                                card_like_view.setLikeData(listLike,listNotLike);
                                intent.putExtra("from_which", "CardActivity");
                                startActivity(intent);
                            }
                        }else if(index == 9){
                            Intent intent = new Intent(HuatiContentListActivity.this, UserLoginActivity.class);
                            intent.putExtra("from_which", "CardActivity");
                            startActivity(intent);
                        }
                        return;
                    }
                    // For a logged-in user, the summary replaces the stack after the last loaded
                    // card, and this swipe is still sent to the server below.
                    if(index == markDTOList.size() - 1){
                        slidePanel.setVisibility(View.GONE);
                        cardLikeViewShow = true;
                        card_like_view.setVisibility(View.VISIBLE);
                        card_like_view.setLikeData(listLike,listNotLike);
                    }
                    if(dayMarkDTO.goods != null) {
                        GoodDTO goodDTO = dayMarkDTO.goods;
                        // The swipe type is passed on unchanged, so 0 reports a dislike and 1 a
                        // like for this card.
                        presenter.isLikeContent(huatiId, dayMarkDTO.id, type, false);
                        if(type == 1){
                            // Until cardLeftAndRightResponse has set isCollect, a right swipe
                            // opens NewMarkEditActivity to edit the bookmark. After that, items
                            // are added directly through MarkAddService.
                            if(!isCollect) {
                                Intent intent = new Intent(HuatiContentListActivity.this, NewMarkEditActivity.class);
                                intent.putExtra("url", goodDTO.item_url);
                                intent.putExtra("type_step", 1);
                                intent.putExtra("channel", (short) 42);
                                intent.putExtra("mark_type", 1);
                                intent.putExtra("_userId", dayMarkDTO.userId);
                                intent.putExtra("_markId", dayMarkDTO.markId);
                                if(goodDTO != null && !TextUtils.isEmpty(goodDTO.title)){
                                    intent.putExtra("_title",goodDTO.title);
                                }

                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(HuatiContentListActivity.this, MarkAddService.class);
                                intent.putExtra("url", goodDTO.item_url);
                                intent.putExtra("channel", (short) 42);
                                intent.putExtra("startUp", true);
                                intent.putExtra("mark_type", 1);
                                // isCollect is always true inside this branch, so only a non-empty
                                // categoryId decides whether categories are sent.
                                if(isCollect && !TextUtils.isEmpty(categoryId)){
                                    intent.putExtra("categorys",categoryId);
                                }
                                if(!TextUtils.isEmpty(dayMarkDTO.articleId)){
                                    intent.putExtra("articleId",dayMarkDTO.articleId);
                                }
                                new MarkAddService().startService(intent, HuatiContentListActivity.this, null);
                            }
                            // The picture is shared through static fields of two other activities,
                            // so the most recent right swipe that has a picture overwrites the
                            // earlier one.
                            if (!TextUtils.isEmpty(goodDTO.pic)) {
                                MainActivity.collectTipPic = goodDTO.pic;
                                NewMarkEditActivity.collectTipPic = goodDTO.pic;
                            }
                        }
                    }
                }

            };
            slidePanel.setCardSwitchListener(cardSwitchListener);
            // The adapter uses pageName and pageParams for its own statistics and reports button,
            // follow and item clicks back to this activity through the listener callbacks.
            cardAdapter = new MyCardHuaTiAdapter(this,isGaoYong);
            cardAdapter.pageName = this.getClass().getSimpleName();
            cardAdapter.pageParams = pageParams;
            cardAdapter.setCardItemViewClickListener(this);
            slidePanel.setAdapter(cardAdapter);
            // The first load passes false; later prefetches from onCardVanish pass true through
            // the same presenter and PageManager.
            PageManager pageManager = new PageManager();
            presenter.setPageManager(pageManager);
            presenter.loadHaowu(false);
        }else {
            huati_content_list_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if(huati_content_list_top_ff.getVisibility() == View.VISIBLE){
                        // The tab-row return button appears once the app bar has scrolled past
                        // 150dp minus the status bar height. At density 3 with a 72px status bar
                        // the threshold is 450 − 72 = 378px, so an offset of −400 shows the button
                        // and −300 hides it.
                        if(Math.abs(verticalOffset) > ScreenCalcUtil.dip2px(HuatiContentListActivity.this, 150) - ScreenCalcUtil.getStatusHeight(HuatiContentListActivity.this)){
                            huati_content_list_tab_return.setVisibility(View.VISIBLE);
                        }else {
                            huati_content_list_tab_return.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            initTab(jsonObject.getIntValue("haowenCnt"), jsonObject.getIntValue("haowuCnt"), isShowTopPic);
        }
    }


    public void initTab(int haowenCnt,int haowuCnt,boolean isShowTopPic) {
        try {
            // One Bundle is shared by both fragments, so each receives the same topic id and
            // source-page values.
            Bundle bundle = new Bundle();
            bundle.putInt("huatiId",huatiId);
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            if(haowuCnt > 0 || haowenCnt > 0) {

                // The fragments are added in a fixed order, haowu first and then haowen, and the
                // titles chosen below follow that order. With haowuCnt 5 and haowenCnt 0, only the
                // haowu fragment is added, titles becomes {"好物"}, and the tab strip is hidden
                // further down.
                if (haowuCnt > 0) {
                    HuatiHaowuListFragment haowuListFragment = new HuatiHaowuListFragment();
                    haowuListFragment.setArguments(bundle);
                    tagFragments.add(haowuListFragment);
                }
                if (haowenCnt > 0) {
                    HuatiHaowenListFragment haowenListFragment = new HuatiHaowenListFragment();
                    haowenListFragment.setArguments(bundle);
                    tagFragments.add(haowenListFragment);
                }
                String[] titles = new String[]{"好物", "好文"};
                if (haowuCnt > 0 && haowenCnt == 0) {
                    titles = new String[]{"好物"};
                } else if (haowuCnt == 0 && haowenCnt > 0) {
                    titles = new String[]{"好文"};
                }
                pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), tagFragments, titles);
                huati_content_list_viewPager.setAdapter(pagerAdapter);
                huati_content_list_viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                huati_content_list_viewPager.setScanScroll(true);
                huati_content_list_tab.setViewPager(huati_content_list_viewPager);
                // Makes the first tab title bold; index 0 always exists here because this branch
                // requires at least one count above zero.
                huati_content_list_tab.getTitleView(0).getPaint().setFakeBoldText(true);
                // The tab strip stays visible only when both tabs exist. With a single tab, or
                // none, the strip and the view above it are hidden.
                if (haowuCnt != 0 && haowenCnt != 0) {
                    if (huati_content_list_top_ff.getVisibility() != View.VISIBLE) {
                        huati_content_list_tab_return.setVisibility(View.VISIBLE);
                        common_title_rl.setVisibility(View.GONE);
                    }
                } else {
                    follow_tab_top_view.setVisibility(View.GONE);
                    huati_content_list_tab_ll.setVisibility(View.GONE);
                }
            }else {
                follow_tab_top_view.setVisibility(View.GONE);
                huati_content_list_tab_ll.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void netWorkError() {

    }

    @Subscribe
    public void huatiInfoResponse(final DynamicRestResponse.HuatiInfoResponse huatiInfoResponse){
        // Any other code, or missing data, leaves the page untouched, and initView never runs.
        if(huatiInfoResponse.code == HttpURLConnection.HTTP_OK && huatiInfoResponse.data != null){
            JSONObject jsonObject = huatiInfoResponse.data;
            common_title_tv.setText(jsonObject.getString(("name")));
            boolean isShowTopPic = true;
            // With a picture, the whole header is filled in. Without one, the header frame is
            // squeezed to a 1px-high row but kept visible.
            if(!TextUtils.isEmpty(jsonObject.getString("pic"))){
                huati_content_list_top_ll.setVisibility(View.VISIBLE);
                huati_content_list_top_ff.setVisibility(View.VISIBLE);
                huati_content_list_picture.setImageURI(Uri.parse(jsonObject.getString("pic")));
                huati_content_list_flag.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(jsonObject.getString("name"))){
                    huati_content_list_title.setText(jsonObject.getString("name"));
                }
                if(!TextUtils.isEmpty(jsonObject.getString("viceTitle"))){
                    huati_content_list_vice_title.setText(jsonObject.getString("viceTitle"));
                }
                // Builds the count text from "tagCnt"; for example, 12 gives "12条分享".
                huati_content_list_share_cnt.setText(jsonObject.getIntValue("tagCnt") + "条分享");
            }else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                huati_content_list_top_ff.setLayoutParams(params);
                huati_content_list_top_ff.setVisibility(View.VISIBLE);
                huati_content_list_top_ll.setVisibility(View.VISIBLE);
                isShowTopPic = false;
            }
            initView(jsonObject,isShowTopPic);
        }
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.huati_content_list_tab_return})
    void onClick(View view) {
        // Both return buttons end the activity in the same way.
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.huati_content_list_tab_return:
                finish();
                break;
        }
    }

    // 监听收取的结果
    @Subscribe
    public void cardLeftAndRightResponse(SourceRestResponse.CardLeftAndRightResponse cardLeftAndRightResponse){
        // Once set, isCollect stays true for this activity instance, so every later right swipe
        // bookmarks through MarkAddService with this categoryId.
        isCollect = true;
        categoryId = cardLeftAndRightResponse.categoryId;
    }

    @Subscribe
    public void leftAndRightSuccessLoginResponse(MainViewResponse.LeftAndRightSuccessLoginResponse response){
        if(listLike != null){
            // The sync runs off the main thread on a copy of the liked list. A failing item is
            // logged and skipped, and the remaining items are still added.
            final List<GoodDTO> likes = new ArrayList<>(listLike);
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < likes.size(); i++) {
                        try {
                            GoodDTO markItem = likes.get(i);
                            // A non-empty item URL is URL-encoded as UTF-8, and a fresh mark id is
                            // created from the current user id for each item.
                            DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).addInSync(null, (short) 42,
                                    (!TextUtils.isEmpty(markItem.item_url) ? URLEncoder.encode(markItem.item_url,"utf-8") : null),
                                    markItem.articleId, null, null, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                                    (short) 0, null, "",
                                    markItem.userId, markItem.mark_id, null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    boolean cardLikeViewShow;
    /** 喜欢的列表*/
    List<GoodDTO> listLike = new ArrayList<>();
    /** 不喜欢列表*/
    List<GoodDTO> listNotLike = new ArrayList<>();
    /**
     * Both values are set only by cardLeftAndRightResponse and are read by the right-swipe branch
     * of onCardVanish.
     */
    private boolean isCollect;
    private String categoryId;
    private HuatiHaowuListPresenter presenter;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    public boolean isGaoYong = false;
    private MyCardHuaTiAdapter cardAdapter;
    @Override
    public void refreshListFromServer(DynamicListDTO dynamicListDTO) {
        List<DayMarkDTO> tempDayMarkDTOList = new ArrayList<>();
        List<DayMarkDTO> markList = dynamicListDTO.list;
        for (int i = 0; i < markList.size(); i++) {
            if(markList.get(i).goods != null){
                tempDayMarkDTOList.add(markList.get(i));
            }
        }
        for (int i = 0;i<tempDayMarkDTOList.size();i++){
            GoodDTO goodDTO = tempDayMarkDTOList.get(i).goods;
            if(dynamicListDTO.pageNo == 1 && i == 0){
                goodDTO.show = 1;
            }
            goodDTO.zkFinalPrice = goodDTO.zk_final_price;
            goodDTO.articleId = tempDayMarkDTOList.get(i).articleId;
            goodDTO.userId = tempDayMarkDTOList.get(i).userId;
            goodDTO.mark_id = tempDayMarkDTOList.get(i).markId;
        }

        // The same filtered list goes to markDTOList and to the adapter, so card indices stay
        // aligned with markDTOList.
        markDTOList.addAll(tempDayMarkDTOList);
        cardAdapter.addDataList(tempDayMarkDTOList);
        cardAdapter.notifyDataSetChanged();
    }
    private List<DayMarkDTO> markDTOList = new ArrayList<>();

    @Override
    public void setDynamicDetail(DynamicRestResponse.ListOneDetailResponse dynamicDetailResponse) {

    }

    @Override
    public void cardBottomUnlike() {
        // The argument matches the swipe types in onCardVanish: 0 vanishes the card as a dislike
        // and 1 as a like.
        slidePanel.vanishOnBtnClick(0);
    }

    @Override
    public void cardBottomLike() {
        slidePanel.vanishOnBtnClick(1);
    }

    @Override
    public void intoShoppingMarkActivityListener(GoodDTO goodDTO,int position) {
        intoShoppingMarkActivity(goodDTO,position);
    }

    @Override
    public void cardFollowTv(GoodDTO goodDTO) {
        followUser(goodDTO);
    }
    private void intoShoppingMarkActivity(GoodDTO goodDTO, int position){
        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(goodDTO), getClass().getSimpleName(), pageParams);
        Map<String, Object> params = new HashMap<>();
        params.put("platform", goodDTO.platform);
        params.put("position", position);
        params.put("huatiId", huatiId);
        params.put("markId",goodDTO.markId);
        // Falls back to numIid when num_iid is 0, and to article_id when articleId is null.
        params.put("numIid",goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        params.put("articleId",goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
        params.put("fromPage", getClass().getSimpleName());
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(this,32,goodDTO.articleUrl,params);
    }

    private void followUser(GoodDTO goodDTO){
        // A logged-out user gets a statistics event and the login screen instead of the follow
        // dialog.
        if (!ZalteriaApplication.checkLogin()) {
            Map<String, String> param = new HashMap<>();
            param.put("loginPage", "大卡片页面关注");
            MobclickAgent.onEvent(this, "0051", param);
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, UserFollowedPopActivity.class);
        intent.putExtra("followCode", 1);
        intent.putExtra("_userId", goodDTO.userId + "");
        // Passes the opposite of the current state: 0 becomes 1, and any other value becomes 0.
        intent.putExtra("followed", goodDTO.followed == 0 ? (short) 1 : (short) 0);
        intent.putExtra("followedName", goodDTO.nickname);
        startActivity(intent);
    }

}
