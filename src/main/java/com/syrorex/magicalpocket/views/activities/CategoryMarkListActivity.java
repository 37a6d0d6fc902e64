/*
 * Shows one category's marks in a two-column staggered grid, with pull-to-refresh and load-more.
 * onCreate reads the category from the intent, binds views, registers on the UI bus and starts a
 * presenter that shares one PageManager with the RecyclerView and the adapter. The presenter
 * answers through the CategoryMarkListView callbacks, which change adapter.markList in place. Bus
 * events cover goods added from another screen, reload requests, category deletion and the
 * one-time guide tip. Ids containing "-" are special categories: they get no header item and no
 * info fetch, and "-4"/"-5" also get a notice item and no add button.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CategoryUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.presenters.CategoryMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.PersonalMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.guide_view.GuideImageTipView;
import com.syrorex.magicalpocket.views.custom_views.guide_view.base.GuideView;
import com.syrorex.magicalpocket.views.dialog.CategoryShareDialog;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.syrorex.magicalpocket.views.listeners.PersonalMarkListItemClickListener;
import com.syrorex.magicalpocket.views.popwindow.CategorySayContentPop;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CategoryMarkListActivity extends BaseActivity implements CategoryMarkListView, PersonalMarkListAdapter.OnEditListener {

    /**
     * Package-private so the generated ViewBinder can assign them in bind and null them in unbind.
     */
    TextView favorites_mark_list_title_name_tv2;
    TextView favorites_mark_list_title_num_tv2;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LoadMoreRecyclerView mRecyclerView;
    LottieAnimationView animation_view;
    LinearLayout add_bao_bei_ll;
    TextView add_bao_bei_tv;
    private User user;
    /**
     * Taken from the "onlyGood" extra. When it is 1 the labels use goods wording, any other value
     * uses article wording, and it decides the guide image.
     */
    private int isGood;

    public CategoryMarkListPresenter categoryMarkListPresenter;

    /**
     * Message codes handled by handler below.
     */
    private static final int batch_refresh = 1;
    private static final int net_error = 3;
    private static final int stop_refresh = 4;
    /**
     * Becomes true after the first refreshMarkList, so impression stats are uploaded only once per
     * activity instance.
     */
    private boolean uploadNew;

    /**
     * Starts as "" so the equals and contains checks still work when the incoming category has a
     * null id.
     */
    private String categoryId = "";
    private String categoryName;
    private PageManager manager;
    private CategoryDTO categoryDTO;
    boolean onlyAll;
    private String categoryIntroduct;
    public PersonalMarkListAdapter mRecyclerViewAdapter;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    private int bookmarkCount;
    /**
     * Static, so it is shared by every instance of this activity. Each onCreate recomputes it, and
     * showGuidTip clears it.
     */
    private static boolean showGuide = false;
    public PersonalMarkListItemClickListener personalMarkListItemClickListener;

    /**
     * Reached only through the ViewBinder's listeners. The add case returns early when
     * DoubleClickUtil reports a double click. It sends isgoods as 0 only when isGood is 0, so any
     * other value, for example 2, becomes 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bao_bei_ll:
                if (DoubleClickUtil.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(this, CommentSelectGoodActivity.class);
                intent.putExtra("selectGood", 2);
                intent.putExtra("isgoods", isGood==0?0:1);
                intent.putExtra("fromPage", getClass().getSimpleName());
                intent.putExtra("fromPageParams", pageParams);
                startActivity(intent);
                break;
            case R.id.favorites_mark_list_return_btn:
                hideSoftInput(favorites_mark_list_title_name_tv2);
                finish();
                break;
            case R.id.favorites_mark_list_header_share_iv://分享
                // user comes from ZalteriaApplication.getUser_2 in onCreate. If that returned
                // null, this dereference throws.
                CategoryShareDialog categoryShareDialog = new CategoryShareDialog(CategoryMarkListActivity.this, user.getNickname(), user.getHeadPic(),
                        ZalteriaApplication.getUserId_2(), categoryId, categoryName,isGood,1, user.getMarkQuantity(), user.getGoodsQuantity());
                categoryShareDialog.show();
                break;

        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that builds
     * the activity. It lets refresh stopping be delayed, as in stopRefreshing and netWorkError.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case batch_refresh:
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                case stop_refresh:
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // Drops any still-pending stop_refresh, so a delayed one from stopRefreshing
                    // does not fire again after an immediate stop.
                    handler.removeMessages(stop_refresh);
                    break;
                case net_error:
                    // The toast shows only if the spinner is still running. If stop_refresh
                    // already ended it, the error is silent.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastFactory.showUserGuideToast("网络异常，请稍后刷新！");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initMaidianParams() {
        pageParams.put("categoryId", categoryId);
        pageParams.put("categoryName", categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = this.getIntent();
        onlyAll = intent.getBooleanExtra("onlyMark", false);
        isGood = intent.getIntExtra("onlyGood",0);
        categoryDTO = (CategoryDTO) intent.getSerializableExtra("category");
        bookmarkCount = intent.getIntExtra("bookmarkCount", 0);
        if (categoryDTO.id != null) {
            categoryId = categoryDTO.id;
        }
        categoryName = categoryDTO.name;
        super.onCreate(savedInstanceState);
        // Any exception in setup is only printed, which can leave the screen partly wired.
        try {
            setContentView(R.layout.activity_favorites_mark_list);
            ButterKnife.bind(this);
            BusProvider.getUiBusInstance().register(this);
            user = ZalteriaApplication.getUser_2();
            categoryMarkListPresenter = new CategoryMarkListPresenter(this, this);
            categoryMarkListPresenter.start();
            favorites_mark_list_title_name_tv2.setText(categoryName);
            if (isGood==1){
                favorites_mark_list_title_num_tv2.setText(bookmarkCount + "个宝贝");
                add_bao_bei_tv.setText("添加新宝贝");
            }else {
                favorites_mark_list_title_num_tv2.setText(bookmarkCount + "篇文章");
                add_bao_bei_tv.setText("添加新文章");
            }
            // The guide is suppressed for the special ids "-4" and "-5", and once the preference
            // key has been set by showGuidTip.
            if (categoryId.equals("-4") || categoryId.equals("-5") || SharedPreferenesUtil.getDefultBoolean(CategoryMarkListActivity.this, "has_show_category_mark_list_guide")) {
                showGuide = false;
            } else {
                showGuide = true;
            }
            staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewAdapter = new PersonalMarkListAdapter(this, 2, ZalteriaApplication.getUser_2(), categoryId);
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            // This one PageManager is handed to the adapter and the presenter, so all three agree
            // on paging. refreshMarkList reads its current_page to spot the first page.
            manager = mRecyclerView.getPageManager();

            // Constructed with false and 28, which are passed through unchanged.
            personalMarkListItemClickListener = new PersonalMarkListItemClickListener(false, mRecyclerViewAdapter, categoryMarkListPresenter, this, 28);
            personalMarkListItemClickListener.pageName = getClass().getSimpleName();
            personalMarkListItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setmOnItemClickListener(personalMarkListItemClickListener);
            mRecyclerViewAdapter.setOnEditClickListener(this);
            mRecyclerViewAdapter.setPageManager(manager);
            categoryMarkListPresenter.setPageManager(manager);
            mRecyclerView.setParentPage(getClass());
            mRecyclerView.setPageParams(pageParams);
            mRecyclerView.setLayoutManager(staggeredLayoutManager);
            mRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
            mRecyclerView.setItemViewCacheSize(50);
            mRecyclerView.setDrawingCacheEnabled(true);
            mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mRecyclerView.setAdapter(mRecyclerViewAdapter);
            mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh and the first load call loadCategoryMarks with false. Load-more
            // passes true.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    categoryMarkListPresenter.loadCategoryMarks(false, categoryId, null);
                }
            });
            mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    categoryMarkListPresenter.loadCategoryMarks(true, categoryId, null);
                }
            });
            categoryMarkListPresenter.loadCategoryMarks(false, categoryId, null);
            // The Lottie loading animation plays until refreshMarkList hides it.
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mSwipeRefreshLayout.requestFocus();
        // Runs on every resume, so the title and introduction are refetched each time. Special ids
        // containing "-" skip the fetch.
        if (!categoryId.contains("-")) {
            categoryMarkListPresenter.getCategoryInfoByUserIdAndCategoryId(categoryId);
        }

    }

    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void refreshMarkList(final MarkListDTO markListDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    if (mRecyclerView.getPageManager().current_page == 1) {
                        if (isGood==1){
                            favorites_mark_list_title_num_tv2.setText(markListDTO.pageCount + "个宝贝");
                        }else {
                            favorites_mark_list_title_num_tv2.setText(markListDTO.pageCount + "篇文章");
                        }
                        if (markListDTO.list.size() > 0) {
                            add_bao_bei_ll.setVisibility(View.GONE);
                        } else {
                            // An empty special category ("-4"/"-5") shows no add button and closes
                            // itself 500 ms later instead.
                            if (!categoryId.contains("-4") && !categoryId.contains("-5")) {
                                add_bao_bei_ll.setVisibility(View.VISIBLE);
                            } else {
                                add_bao_bei_ll.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        }
                        mRecyclerViewAdapter.markList.clear();
                        // Normal categories start with a template-10021 item that carries the
                        // category's introduction and uses categoryId as its id. deleteMark looks
                        // for this template.
                        if (!categoryId.contains("-")) {
                            MarkDTO markDTO = new MarkDTO();
                            // category header item
                            markDTO.template = (short) 10021;
                            markDTO.id = categoryId;
                            markDTO.introduct = markListDTO.categoryIntroduct;
                            mRecyclerViewAdapter.markList.add(markDTO);
                        }
                        // The notice item is added only for "-4"/"-5" and only when the notice is
                        // present with isShow equal to 1. It has no id, so updateTalkContent skips
                        // it.
                        if ((categoryId.contains("-4") || categoryId.contains("-5")) && markListDTO.categoryNotice != null && markListDTO.categoryNotice.isShow == 1) {
                            MarkDTO markDTO = new MarkDTO();
                            // category notice item
                            markDTO.template = (short) 10023;
                            markDTO.sourceLogo = markListDTO.categoryNotice.ava;
                            markDTO.title = markListDTO.categoryNotice.nick;
                            markDTO.introduct = markListDTO.categoryNotice.words;
                            mRecyclerViewAdapter.markList.add(markDTO);
                        }
                        // Immediate stop here, instead of the 1500 ms delay in stopRefreshing.
                        handler.sendEmptyMessage(stop_refresh);
                    }
                    mRecyclerViewAdapter.markList.addAll(markListDTO.list);
                    mRecyclerView.notifyFinish();
                    // Impression stats go up once, 500 ms after the first batch, which gives the
                    // grid time to lay out.
                    if (!uploadNew) {
                        uploadNew = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.uploadImpressionStats();
                            }
                        }, 500);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void deleteMark(final int position, final String markId, boolean showInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRecyclerViewAdapter.markList.get(position).id.equals(markId)) {
                        List<MarkDTO> allMarkList = mRecyclerViewAdapter.markList;
                        allMarkList.remove(position);
                        mRecyclerViewAdapter.notifyItemRemoved(position);
                        // When a header item exists, size above 1 means other items remain, so the
                        // add button is hidden. Size 1 means only the header is left, so it is
                        // shown. Special categories have no header, so the button is left
                        // unchanged.
                        for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                            if (mRecyclerViewAdapter.markList.get(i).template == 10021) {
                                if (mRecyclerViewAdapter.markList.size() > 1) {
                                    add_bao_bei_ll.setVisibility(View.GONE);
                                    return;
                                } else {
                                    add_bao_bei_ll.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void updateMark(int position, MarkDTO markDTO,boolean showInfo) {
        try {
            if (mRecyclerViewAdapter.markList.get(position).id.equals(markDTO.id)) {
                mRecyclerViewAdapter.markList.set(position, markDTO);
                mRecyclerViewAdapter.notifyItemChanged(position);
                if (showInfo){
                    // clickAction picks the toast: 1 for privacy, 2 for categories, 3 for read
                    // status, 4 for the remark. For example, a mark put into three categories
                    // reaches the size > 1 branch and shows a count of 3. Status values other than
                    // 0, 1 or 3 show nothing.
                    switch (mRecyclerViewAdapter.clickAction){
                        case 1:
                            if (markDTO.privated == 1) {
                                ToastFactory.showNormalToast("已设置为私密");
                            } else {
                                ToastFactory.showNormalToast("已设置为公开");
                            }
                            break;
                        case 2:
                            if (markDTO.categorys.size() == 1) {
                                ToastFactory.showNormalToast("已放入标签：" + markDTO.categorys.get(0).name);
                            } else if (markDTO.categorys.size() > 1) {
                                ToastFactory.showNormalToast("已放入" + markDTO.categorys.size() + "个标签");
                            }
                            break;
                        case 3:
                            if (markDTO.status == 0) {
                                ToastFactory.showNormalToast("已标记为未读");
                            } else if (markDTO.status == 1) {
                                ToastFactory.showNormalToast("已标记为已读");
                            } else if (markDTO.status == 3) {
                                ToastFactory.showNormalToast("已标记为续读");
                            }
                            break;
                        case 4:
                            ToastFactory.showRemarkToast(markDTO.customTitle);
                            break;
                    }
                }

            }
        } catch (Exception e) {
            // A mismatch or a bad position only logs the message.
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public void updateCategory(final CategoryDTO categoryDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (categoryDTO != null) {
                    if (!onlyAll) {
                        favorites_mark_list_title_name_tv2.setText(categoryDTO.name);
                    } else {
                        if (isGood==1){
                            favorites_mark_list_title_name_tv2.setText("全部好物");
                        }else {
                            favorites_mark_list_title_name_tv2.setText("全部内容");
                        }

                    }
                    categoryIntroduct = categoryDTO.introduce;
                }
            }
        });
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        try {
            for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                if (mRecyclerViewAdapter.markList.get(i).id != null && mRecyclerViewAdapter.markList.get(i).id.equals(showModeAndTalkContentResponse.markId)) {
                    mRecyclerViewAdapter.markList.get(i).talkContent = showModeAndTalkContentResponse.talkContent;
                    mRecyclerViewAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void commentSelectResponse(MarkRestResponse.CommentSelectResponse commentSelectResponse) {
        if ("CategoryMarkListActivity".equals(commentSelectResponse.commentFromWhich)) {
            List<MarkDTO> markDTOS = commentSelectResponse.markDTOS;
            if (markDTOS != null) {
                // Builds a copy of the current category whose markIds holds only the newly
                // selected marks, and passes it to CategoryUtil.updateCategory. The selected marks
                // are then appended to the end of the list.
                CategoryDTO categoryDTO = new CategoryDTO();
                categoryDTO.id = this.categoryDTO.id;
                categoryDTO.introduce = this.categoryDTO.introduce;
                categoryDTO.name = this.categoryDTO.name;
                categoryDTO.privated = this.categoryDTO.privated;
                categoryDTO.userId = this.categoryDTO.userId;
                categoryDTO.isgoods=this.categoryDTO.isgoods;
                categoryDTO.markIds = new ArrayList<>();
                for (int i = 0; i < markDTOS.size(); i++) {
                    categoryDTO.markIds.add(markDTOS.get(i).id);
                }
                CategoryUtil.updateCategory(categoryDTO);
                mRecyclerViewAdapter.markList.addAll(markDTOS);
                mRecyclerView.notifyFinish();
                // An empty selection makes the add button visible again.
                if (markDTOS.size() > 0) {
                    add_bao_bei_ll.setVisibility(View.GONE);
                } else {
                    add_bao_bei_ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onlyUnReadResponse(MarkViewResponse.OnlyUnReadResponse onlyUnReadResponse) {
        categoryMarkListPresenter.loadCategoryMarks(false, categoryId, null);

    }

    @Subscribe
    public void deleteCategoryFinishMarkListResponse(CategoryRestResponse.DeleteCategoryFinishMarkListResponse deleteCategoryFinishMarkListResponse) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Balances the register and start calls in onCreate.
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        categoryMarkListPresenter.stop();
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void onEditCategory() {

        // Takes the category from ZalteriaApplication.getCategoryGood, not from the intent's DTO,
        // and opens CategoryCreateActivity with isEdit set to 1.
        CategoryDTO categoryDTO = ZalteriaApplication.getCategoryGood(categoryId,isGood);
        Intent intent = new Intent(this, CategoryCreateActivity.class);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        intent.putExtra("isgoods",isGood);
        intent.putExtra("isEdit", 1);
        intent.putExtra("category", categoryDTO);
        startActivity(intent);
    }

    @Override
    public void onCategoryBtnClick(View view, int position, String s) {

        // Opens category selection for the mark at position. The view and the string argument are
        // not used.
        MarkDTO markDTO = mRecyclerViewAdapter.markList.get(position);
        Intent intent = new Intent(this, CategorySelectV2Activity.class);
        intent.putExtra("mark", markDTO);
        startActivity(intent);

    }

    @Override
    public void onSayClick(View view, MarkDTO markDTO) {
        CategorySayContentPop categorySayContentPop = new CategorySayContentPop(this);
        categorySayContentPop.show(markDTO);
        categorySayContentPop.setOnOkClickListener(new CategorySayContentPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(final String content) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CategoryDTO categoryDTO = ZalteriaApplication.getCategoryGood(categoryId,isGood);
                        categoryDTO.introduce=content;
                        updateCategorySync(categoryDTO);
                    }
                });
            }
        });
    }
    /**
     * Copies only the listed fields into a new DTO, so for example markIds is not sent. The update
     * runs on ThreadManager's executor and then posts RefreshMarkListResponse on the data bus, so
     * the method returns before either happens.
     */
    private void updateCategorySync(CategoryDTO category){
        final CategoryDTO newCategory = new CategoryDTO();
        newCategory.id = category.id;
        newCategory.privated = category.privated;
        newCategory.orderid = category.orderid;
        newCategory.userId = category.userId;
        newCategory.isgoods=category.isgoods;
        newCategory.name = category.name;
        newCategory.introduce=category.introduce;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                CategoryUtil.updateCategory(newCategory);
                BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
            }
        });
    }
    @Subscribe
    public void showGuidTip(final MarkViewResponse.ShowCategoryGuideTipResponse showCategoryGuideTipResponse) {
        if (showGuide) {
            showCategoryGuideTipResponse.view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideImageTipView view = new GuideImageTipView(CategoryMarkListActivity.this);
                    if (isGood==1){
                        view.setImageView(R.drawable.good_guide_tip);
                    }else {
                        view.setImageView(R.drawable.mark_guide_tip);
                    }
                    GuideView mGuideView = GuideView.Builder
                            .newInstance(CategoryMarkListActivity.this)
                            .setTargetView(showCategoryGuideTipResponse.view)
                            .setCustomGuideView(view)
                            .setDirction(GuideView.Direction.TOP)
                            .setShape(GuideView.MyShape.CIRCULAR)
                            .setOnclickExit(true)
                            .setRadius(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25))
                            .setBgColor(Color.parseColor("#CC000000"))
                            .build();
                    mGuideView.show();
                    // Clearing the static flag and saving the preference keep the tip from showing
                    // again, both in this run and in later onCreate checks.
                    showGuide = false;
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "has_show_category_mark_list_guide", true);
                }
            },500);
        }
    }

    @Override
    public void updateUserInfo(OtherUserDTO otherUserDTO) {

    }
}
