/*
 * Shows another user's bookmarks in one category, or all of them, as a two-column staggered grid.
 * onCreate reads the launch extras, binds views and registers on both event buses. It then builds
 * the presenter, adapter and click listener around one PageManager taken from the recycler view,
 * and asks the presenter for the first page and the user's info. The presenter answers through the
 * CategoryMarkListView methods: refreshMarkList fills the adapter's markList, updateUserInfo fills
 * the shared User shown in the header item, and stopRefreshing and netWorkError end the swipe
 * spinner through the handler. onDestroy unregisters from the buses and stops the presenter.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.CategoryMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.CategoryShareDialog;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class OthersHomePageCategoryActivity extends BaseActivity implements CategoryMarkListView {


    TextView favorites_mark_list_title_name_tv2;
    TextView favorites_mark_list_title_num_tv2;
    RelativeLayout mark_list_nomark_tip_container_rl;
    TextView favorites_mark_list_header_follow;

    SwipeRefreshLayout mSwipeRefreshLayout;
    LoadMoreRecyclerView mRecyclerView;
    LottieAnimationView animation_view;

    /**
     * Set from the onlyMark extra. When true the title is one of two fixed texts and categoryName
     * stays null.
     */
    boolean onlyAll;
    /**
     * Message codes for the handler below. The view callbacks post stop_refresh and net_error with
     * a 1500 ms delay.
     */
    private static final int batch_refresh = 1;
    private static final int net_error = 3;
    private static final int stop_refresh = 4;
    private String categoryName;

    private int bookmarkCount;
    private String categoryId;
    private String otherUserId;
    private CategoryDTO categoryDTO;
    public PersonalMarkListAdapter mRecyclerViewAdapter;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;
    public CategoryMarkListPresenter categoryMarkListPresenter;
    private PageManager manager;
    private int isGood;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private boolean isFollowList;
    public OtherUserDTO followPeopleDTO;
    /**
     * Shared with the adapter. updateUserInfo writes headPic and nickname into it and then redraws
     * the header item.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        onlyAll = intent.getBooleanExtra("onlyMark", false);
        otherUserId = intent.getStringExtra("otherUserId");
        isGood = intent.getIntExtra("onlyGood", 0);
        categoryDTO =  (CategoryDTO) intent.getSerializableExtra("category");
        bookmarkCount = intent.getIntExtra("bookmarkCount",0);
        isFollowList = intent.getBooleanExtra("isFollowList",false);
        // Falls back to the serialized category's id when the categoryId extra is empty, so the
        // caller must pass one of the two.
        categoryId = TextUtils.isEmpty(intent.getStringExtra("categoryId"))?categoryDTO.id:intent.getStringExtra("categoryId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_homepage_category1);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        categoryMarkListPresenter = new CategoryMarkListPresenter(this, this);
        categoryMarkListPresenter.start();
        if (!onlyAll){
            // categoryName uses the same fallback, taking the category's name when the extra is
            // empty.
            categoryName = TextUtils.isEmpty(intent.getStringExtra("categoryName"))?categoryDTO.name:intent.getStringExtra("categoryName");
            favorites_mark_list_title_name_tv2.setText(categoryName);
        }else {
            if (isGood == 1){
                favorites_mark_list_title_name_tv2.setText("全部好物");
            }else {
                favorites_mark_list_title_name_tv2.setText("全部内容");
            }

        }
        // Count caption from the bookmarkCount extra: 12 gives "12" plus one of two suffixes
        // chosen by isGood. refreshMarkList later overwrites it with pageCount from the first
        // page.
        if (isGood ==1){
            favorites_mark_list_title_num_tv2.setText(bookmarkCount+"个宝贝");
        } else {
            favorites_mark_list_title_num_tv2.setText(bookmarkCount+"篇文章");
        }
        user = new User();
        user.setUserid(otherUserId);
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // The same PageManager instance goes to the adapter and the presenter, so all three share
        // one current page. refreshMarkList reads current_page from it.
        mRecyclerViewAdapter = new PersonalMarkListAdapter(this,4,user,categoryId);
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        manager = mRecyclerView.getPageManager();
        personalMarkListItemClickListener = new PersonalMarkListItemClickListener(true,mRecyclerViewAdapter, categoryMarkListPresenter,this,21);
        personalMarkListItemClickListener.pageName = getClass().getSimpleName();
        personalMarkListItemClickListener.pageParams = pageParams;
        mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
        mRecyclerViewAdapter.setPageManager(manager);
        categoryMarkListPresenter.setPageManager(manager);
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        mRecyclerView.setParentPage(this.getClass());
        mRecyclerView.setPageParams(pageParams);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);

        // Keeps up to 50 off-screen item views so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);
        // Pull-to-refresh and the initial load pass false, while load-more passes true.
        // refreshMarkList tells a fresh list from an appended page by the page manager's
        // current_page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                categoryMarkListPresenter.loadCategoryMarks(false,categoryId,otherUserId);
            }
        });
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                categoryMarkListPresenter.loadCategoryMarks(true,categoryId,otherUserId);
            }
        });
        categoryMarkListPresenter.loadCategoryMarks(false,categoryId,otherUserId);
        categoryMarkListPresenter.getUserInfo(otherUserId);
        // The loading animation runs until the first refreshMarkList hides it.
        animation_view.setVisibility(View.VISIBLE);
        animation_view.playAnimation();
    }



    /**
     * Fills pageParams, the same map handed to the adapter, the click listener and the recycler
     * view in onCreate.
     */
    @Override
    public void initMaidianParams() {
        pageParams.put("categoryId",categoryId);
        pageParams.put("_userId",otherUserId);
    }

    @Override
    public void stopRefreshing() {
        // The spinner stops 1500 ms later. The stop_refresh case also removes any still-queued
        // stop_refresh, so later duplicates do nothing.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void refreshMarkList(final MarkListDTO markListDTO) {
        // Work is posted with runOnUiThread so the adapter and views are touched only on the UI
        // thread. Any exception is printed, and the list keeps whatever was applied before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    // Page 1 means a fresh list: markList is cleared and a header item goes in at
                    // index 0 before the marks, while later pages are only appended. For example,
                    // a first page of 8 marks gives 9 entries, and a second page of 8 then gives
                    // 17.
                    if (mRecyclerView.getPageManager().current_page == 1){

                        if (isGood==1){
                            favorites_mark_list_title_num_tv2.setText(markListDTO.pageCount+"个宝贝");
                        } else {
                            favorites_mark_list_title_num_tv2.setText(markListDTO.pageCount+"篇文章");
                        }
                        // The empty tip shows when the first page has no marks, but the header
                        // item is still added.
                        if (markListDTO.list.size()==0){
                            mark_list_nomark_tip_container_rl.setVisibility(View.VISIBLE);
                        } else {
                            mark_list_nomark_tip_container_rl.setVisibility(View.GONE);
                        }
                        mRecyclerViewAdapter.markList.clear();
                        // The header entry carries template 10021 and id "-2". Its introduct is
                        // the category introduction, or one of two default texts chosen by isGood
                        // when that introduction is empty.
                        MarkDTO markDTO = new MarkDTO();
                        markDTO.template = (short)10021;
                        markDTO.id ="-2";
                        if(TextUtils.isEmpty(markListDTO.categoryIntroduct)){
                            if (isGood==1){
                                markDTO.introduct="这些都是我精挑细选的宝贝哦~";
                            }else {
                                markDTO.introduct="这些都是我精挑细选的文章哦~";
                            }

                        }else {
                            markDTO.introduct=markListDTO.categoryIntroduct;
                        }

                        mRecyclerViewAdapter.markList.add(markDTO);
                        // For a fresh list the spinner stops at once instead of after the 1500 ms
                        // delay.
                        handler.sendEmptyMessage(stop_refresh);
                    }
                    mRecyclerViewAdapter.markList.addAll(markListDTO.list);
                    mRecyclerView.notifyFinish();
                    // Impression stats are uploaded 500 ms after notifyFinish.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.uploadImpressionStats();
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void deleteMark(int position, String markId, boolean showInfo) {
        try {
            // Removes the entry only when the id at position still matches markId.
            // notifyItemRemoved is called before the entry leaves markList. An out-of-range
            // position throws and is printed, and nothing changes.
            if (mRecyclerViewAdapter.markList.get(position).id.equals(markId)) {
                List<MarkDTO> markDTOs= mRecyclerViewAdapter.markList;
                mRecyclerViewAdapter.notifyItemRemoved(position);
                markDTOs.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMark(int position, MarkDTO markDTO, boolean showInfo) {
        try {
            // Replaces only when the id at position matches. The toast below is chosen by the
            // adapter's clickAction and shown only when showInfo is true.
            if (mRecyclerViewAdapter.markList.get(position).id.equals(markDTO.id)) {
                mRecyclerViewAdapter.markList.set(position, markDTO);
                mRecyclerViewAdapter.notifyItemChanged(position);
                if (showInfo){
                    // Action codes other than 1 to 4 show no toast, and neither do statuses other
                    // than 0, 1 and 3 under action 3.
                    switch (mRecyclerViewAdapter.clickAction) {
                        case 1:
                            if (markDTO.privated.shortValue()==1){
                                ToastFactory.showNormalToast("\u5DF2\u8BBE\u7F6E\u4E3A\u79C1\u5BC6");
                            }else{
                                ToastFactory.showNormalToast("\u5DF2\u8BBE\u7F6E\u4E3A\u516C\u5F00");
                            }
                            break;
                        case 3:
                            if (markDTO.status.shortValue()==0) {
                                ToastFactory.showNormalToast("\u5DF2\u6807\u8BB0\u4E3A\u672A\u8BFB");
                            } else if (markDTO.status.shortValue()==1) {
                                ToastFactory.showNormalToast("\u5DF2\u6807\u8BB0\u4E3A\u5DF2\u8BFB");
                            } else if (markDTO.status.shortValue()==3) {
                                ToastFactory.showNormalToast("\u5DF2\u6807\u8BB0\u4E3A\u7EED\u8BFB");
                            }
                            break;
                        case 2:
                            // A mark with no categories shows no toast.
                            if (markDTO.categorys.size() == 1) {
                                ToastFactory.showNormalToast("已放入标签：" + markDTO.categorys.get(0).name);
                            } else if (markDTO.categorys.size() > 1) {
                                ToastFactory.showNormalToast("已放入" + markDTO.categorys.size() + "个标签");
                            }
                            break;
                        case 4:
                            ToastFactory.showRemarkToast(markDTO.customTitle);
                            break;
                    }
                }

            }
        }catch (Exception e){
            // Any failure, such as a bad position or a null field, is logged by its message only.
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public void updateCategory(CategoryDTO categoryDTO) {
        this.categoryDTO = categoryDTO;//更新category
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO model) {
        // Only hides the follow button; any value other than 1 leaves it as it is.
        if (model.followed==1){
            favorites_mark_list_header_follow.setVisibility(View.GONE);
        }
    }



    /**
     * Created with the activity, so it handles messages on the UI thread and can touch views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case batch_refresh: {
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                }
                case net_error:
                    // The error toast appears only while the pull-to-refresh spinner is showing;
                    // otherwise the message does nothing.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastFactory.showUserGuideToast("网络异常，请稍后刷新！");
                    }
                    break;
                case stop_refresh: {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    handler.removeMessages(stop_refresh);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse event) {

    }

    @Override
    public void updateUserInfo(OtherUserDTO followPeopleDTO) {
        // With null info the header and follow button stay unchanged.
        if (followPeopleDTO==null)
            return;
        user.setHeadPic(followPeopleDTO.headPic );
        user.setNickname(followPeopleDTO.nickname );
        // Index 0 is the header item added in refreshMarkList, which reads the shared user's
        // picture and name.
        mRecyclerViewAdapter.notifyItemChanged(0);
        this.followPeopleDTO =followPeopleDTO;
        // The follow button is hidden when the page was opened from a follow list or the user is
        // already followed. It is made visible only when neither holds and categoryId contains no
        // "-". Otherwise it keeps its current visibility.
        if (isFollowList){
            favorites_mark_list_header_follow.setVisibility(View.GONE);
        }else {
            if (followPeopleDTO.followed==1){
                favorites_mark_list_header_follow.setVisibility(View.GONE);
            }else {
                if (!categoryId.contains("-"))
                    favorites_mark_list_header_follow.setVisibility(View.VISIBLE);
            }
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorites_mark_list_return_btn:
                hideSoftInput(favorites_mark_list_title_name_tv2);
                finish();
                break;

            case R.id.favorites_mark_list_header_follow:
                // Opens the follow popup for this category with followCode 3. categoryName is null
                // when the page was opened with onlyMark.
                Intent intent = new Intent(this, UserFollowedPopActivity.class);
                intent.putExtra("_userId", otherUserId);
                intent.putExtra("followCode", 3);
                intent.putExtra("followed", (short) 1);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("followedName", categoryName);
                startActivity(intent);
                break;
            case R.id.favorites_mark_list_header_share_iv:
                // Counts fall back to 0 until user info has arrived, and the login state is passed
                // as 1 or 0.
                int markQuantity = followPeopleDTO == null ? 0 : followPeopleDTO.markQuantity;
                int goodsQuantity = followPeopleDTO == null ? 0 : followPeopleDTO.goodsQuantity;
                new CategoryShareDialog(this,user.getNickname(),user.getHeadPic(),otherUserId,categoryId,categoryName,isGood, ZalteriaApplication.checkLogin()?1:0, markQuantity, goodsQuantity).show();
                break;
            default:
                break;
        }
    }
    /**
     * A bus event that reloads the first page with the same arguments as pull-to-refresh.
     */
    @Subscribe
    public void onlyUnReadResponse(MarkViewResponse.OnlyUnReadResponse response){
        categoryMarkListPresenter.loadCategoryMarks(false,categoryId,otherUserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        categoryMarkListPresenter.stop();
    }
}
