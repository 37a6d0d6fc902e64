/*
 * Shows a paged list of bookmarked articles or goods and lets the user pick items into a
 * horizontal strip, then posts the picks on the UI bus when the user confirms. Intent extras set
 * the mode: isgoods 0 shows a single-column bookmark list, and any other value shows a staggered
 * grid whose column count comes from selectGood. The presenter delivers pages through
 * refreshSelectGoods, which appends them to mRecyclerViewAdapter.markList. The list view, the
 * adapter and the presenter share one PageManager. Marks passed in through the intent seed the
 * strip and mark matching rows as selected. Tapping a row adds it to goodAdapter's list or removes
 * it, and closing a chip unselects it in both places.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.CommentSelectGoodPresenter;
import com.syrorex.magicalpocket.views.adapters.CommentSelectGoodAdapter;
import com.syrorex.magicalpocket.views.adapters.PublishQingdanGoodAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;
import com.syrorex.magicalpocket.views.dialog.CancleConfirmDialog;
import com.syrorex.magicalpocket.views.iviews.CommentSelectGoodView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentSelectGoodActivity extends BaseActivity
        implements CommentSelectGoodView, CommentSelectGoodAdapter.OnClickItemListener, PublishQingdanGoodAdapter.ItemDelectClick {


    /**
     * Message codes read by handler.handleMessage: batch_refresh redraws the whole list, and
     * net_error shows the network-error toast.
     */
    private static final int batch_refresh = 1;
    private static final int net_error = 3;

    @Bind(R.id.comment_select_good_title_name_tv)
    TextView comment_select_good_title_name_tv;

    @Bind(R.id.mark_list_nomark_tip_tv)
    TextView mark_list_nomark_tip_tv;
    @Bind(R.id.mark_list_nomark_tip_container_ll)
    LinearLayout mark_list_nomark_tip_container_ll;
    @Bind(R.id.comment_select_good_recyclerview)
    LoadMoreRecyclerView mRecyclerView;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    @Bind(R.id.comment_select_to_taobao)
    LinearLayout comment_select_to_taobao;

    @Bind(R.id.comment_select_good_rv)
    SwipeMenuRecyclerView comment_select_good_rv;

    @Bind(R.id.comment_select_good_ll)
    LinearLayout comment_select_good_ll;

    @Bind(R.id.comment_select_good_list_ll)
    LinearLayout comment_select_good_list_ll;

    public CommentSelectGoodAdapter mRecyclerViewAdapter;
    private PublishQingdanGoodAdapter goodAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public CommentSelectGoodPresenter commentSelectGoodPresenter;
    private int isgoods;

    private List<MarkDTO> marks;

    private int selectGood;
    private PageManager manager;

    /**
     * Created while the activity is constructed on the main thread, so its messages and posted
     * runnables run on the UI thread. The presenter callbacks below rely on this to change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case batch_refresh:
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                case net_error:
                    ToastFactory.showUserGuideToast("网络异常，请稍后刷新！");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelper mItemTouchPicHelper;
    private String commentFromWhichs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. The defaults are selectGood 1 and isgoods 0, which is
        // bookmark mode. marks stays null when the caller passed no preselection.
        selectGood = getIntent().getIntExtra("selectGood", 1);
        isgoods = getIntent().getIntExtra("isgoods", 0);
        marks = (List<MarkDTO>) getIntent().getSerializableExtra("marks");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_select_good);
        // Must follow setContentView, so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // Paired with the unregister call in onDestroy.
        BusProvider.getUiBusInstance().register(this);
        commentSelectGoodPresenter = new CommentSelectGoodPresenter(this, this);
        commentSelectGoodPresenter.start();
        // In bookmark mode the list is vertical. In goods mode, selectGood 2 gives a 3-column
        // staggered grid and selectGood 3 gives a 4-column one.
        if (isgoods == 0) {
            layoutManager = new LinearLayoutManager(this);
        } else if (selectGood == 2) {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        } else if (selectGood == 3) {
            layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        }

        mRecyclerViewAdapter = new CommentSelectGoodAdapter(this, isgoods, selectGood);
        mRecyclerViewAdapter.setOnClickItemListener(this);
        manager = mRecyclerView.getPageManager();
        // The 4-column grid loads 60 items per page. The same manager object goes to both the
        // adapter and the presenter, so all three share one set of page counters.
        if (selectGood == 3) {
            manager.page_num = 60;
        }
        mRecyclerViewAdapter.setPageManager(manager);
        commentSelectGoodPresenter.setPageManager(manager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
        // Recyclerview 设置
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setParentPage(this.getClass());
        // Scrolling to the end asks the presenter for the next page (true) of whichever list this
        // mode shows. The first load below passes false.
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isgoods == 0)
                    commentSelectGoodPresenter.willSelectedMarkList(true);
                else
                    commentSelectGoodPresenter.commentListGoods(true);
            }
        });

        if (isgoods == 0) {
            commentSelectGoodPresenter.willSelectedMarkList(false);
            comment_select_good_title_name_tv.setText("添加书签");
        } else {
            commentSelectGoodPresenter.commentListGoods(false);
            comment_select_good_title_name_tv.setText("选择宝贝");
            comment_select_to_taobao.setVisibility(View.VISIBLE);
        }
        // The loading animation stays visible until refreshSelectGoods hides it on the first
        // response.
        animation_view.setVisibility(View.VISIBLE);
        animation_view.playAnimation();

        // Sets up the horizontal strip of picked items. The ItemTouchHelper gives its rows the
        // touch handling defined by SimpleItemTouchHelperCallback over goodAdapter.
        comment_select_good_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodAdapter = new PublishQingdanGoodAdapter(CommentSelectGoodActivity.this, "CommentSelectGoodActivity", false, null);
        goodAdapter.setOnItemDeleteClick(this);
        comment_select_good_rv.setAdapter(goodAdapter);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(goodAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(comment_select_good_rv);
    }

    @Override
    public void netWorkError() {
        // The toast appears 1.5 s later, when the net_error message reaches handler.
        handler.sendEmptyMessageDelayed(net_error, 1500);
    }

    @Override
    public void addNewMark(final List<MarkDTO> marks) {
        // A null or empty batch returns without touching any views.
        if (marks == null || marks.size() <= 0) {
            return;
        }
        // When NewMarkEditActivity.isSelectToQingDan is set, the new marks arrive already selected
        // and are also added to the strip inside the runnable. The flag is then cleared, so only
        // this one batch is picked automatically.
        if (NewMarkEditActivity.isSelectToQingDan) {
            for (int i = 0; i < marks.size(); i++) {
                marks.get(i).select = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // New marks go in at the top, ahead of any loaded pages. The list is no longer
                // empty, so the empty tip is hidden.
                mRecyclerViewAdapter.markList.addAll(0, marks);
                mRecyclerViewAdapter.notifyDataSetChanged();
                if (NewMarkEditActivity.isSelectToQingDan) {
                    goodAdapter.addData(marks);
                    goodAdapter.notifyDataSetChanged();
                    showGoodSelectView(true);
                    NewMarkEditActivity.isSelectToQingDan = false;
                }
                mark_list_nomark_tip_container_ll.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshSelectGoods(MarkListDTO markListDTO) {
        try {
            animation_view.setVisibility(View.GONE);
            animation_view.pauseAnimation();
            // current_page 1 means a fresh first page. The empty tip is shown only when this page
            // has no items, old rows are cleared, and the strip is filled again from the intent's
            // marks.
            if (mRecyclerView.getPageManager().current_page == 1) {
                if (markListDTO.list.size() == 0) {
                    mark_list_nomark_tip_container_ll.setVisibility(View.VISIBLE);
                    if (isgoods == 0) {
                        mark_list_nomark_tip_tv.setText("现在还没有收藏的文章哦，\n快去收藏文章吧！");
                    } else {
                        mark_list_nomark_tip_tv.setText("现在还没有收藏的宝贝哦，\n快去收藏宝贝吧！");
                    }
                }
                mRecyclerViewAdapter.markList.clear();
                if (marks != null && marks.size() > 0) {
                    showGoodSelectView(true);
                    goodAdapter.addData(marks);
                    goodAdapter.notifyDataSetChanged();
                }
            }

            // Flags each incoming row whose articleId equals that of a preselected mark. The inner
            // break stops at the first matching row for each mark. For example, marks [A, C] and a
            // page [A, B, C] leave A and C selected and B unselected.
            if (marks != null && marks.size() > 0) {
                for (int i = 0; i < marks.size(); i++) {
                    for (int j = 0; j < markListDTO.list.size(); j++) {
                        if (markListDTO.list.get(j).articleId.equals(marks.get(i).articleId)) {
                            markListDTO.list.get(j).select = true;
                            break;
                        }
                    }
                }
            }
            // Rows are appended after any earlier pages. notifyFinish then tells the list view
            // that loading has ended.
            mRecyclerViewAdapter.markList.addAll(markListDTO.list);
            mRecyclerView.notifyFinish();

            // Impression stats are uploaded 800 ms after the page is added.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.uploadImpressionStats();
                }
            }, 800L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.comment_select_good_return_btn, R.id.comment_select_good_title_ok, R.id.my_pocket_collect_article_how,
            R.id.comment_select_to_taobao1, R.id.comment_select_to_taobao2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_select_good_return_btn:
                // With nothing picked, the activity closes at once. Otherwise a confirm dialog
                // closes it only on confirm, and cancel leaves it open.
                if (goodAdapter.getMList() == null || goodAdapter.getMList().isEmpty()) {
                    finish();
                } else {
                    new CancleConfirmDialog(this, "您确定取消吗？", "确定", "取消", new CancleConfirmDialog.ClickListener() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancel() {}
                    });
                }
                break;
            case R.id.comment_select_good_title_ok:
                // Posts the strip's current list together with fromPage, then closes. The list can
                // be empty.
                BusProvider.getUiBusInstance().post(new MarkRestResponse.CommentSelectResponse(goodAdapter.getMList(), fromPage));
                finish();
                break;
            // The first help button opens SimpleHtmlActivity at the guide URL for adding goods.
            // The next case opens the external app through OpenTaoBaoJingDongAppUtils.
            case R.id.comment_select_to_taobao1:
                Intent intent1 = new Intent(this, SimpleHtmlActivity.class);
                intent1.putExtra("url", Constants.APP_HOW_TO_ADD_GOODS_FROM_TAOBAO);
                startActivity(intent1);
                break;
            case R.id.comment_select_to_taobao2:
                OpenTaoBaoJingDongAppUtils.openTaoBaoApp(this);
                break;
            // Opens SimpleHtmlActivity on the help page about collecting articles.
            case R.id.my_pocket_collect_article_how:
                Intent intent = new Intent(this, SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.APP_HELP_HOW_TO_COLLECT);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initMaidianParams() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events and presenter work once the activity is destroyed.
        BusProvider.getUiBusInstance().unregister(this);
        commentSelectGoodPresenter.stop();
    }

    /**
     * markDTO.select is taken as the row's new state. If it is false, the strip entry with the
     * same non-null articleId is removed. If it is true, the row is appended to the strip and a
     * content-click stat is sent.
     */
    @Override
    public void onClickItem(MarkDTO markDTO) {
        ArrayList<MarkDTO> mList = goodAdapter.getMList();
        if (!markDTO.select) {
            int i = 0;
            boolean found = false;
            for (; i < mList.size(); i++) {
                if (markDTO.articleId != null && mList.get(i).articleId != null && markDTO.articleId.equals(mList.get(i).articleId)) {
                    mList.remove(i);
                    found = true;
                    break;
                }
            }
            // nothing matched: fall back to the first position
            if (!found) {
                i = 0;
            }
            goodAdapter.notifyItemRemoved(i);
            // Refreshes the rows after the removed one so their positions stay correct. For
            // example, a strip of 5 with index 1 removed leaves 4 items, and the range starting at
            // 1 with 3 items is refreshed.
            goodAdapter.notifyItemRangeChanged(i, mList.size() - i);
        } else {
            goodAdapter.addOneData(markDTO);
            goodAdapter.notifyDataSetChanged();
            // The stats map is expected to hold a numeric itemType and a JSONObject under
            // itemParams. Integer.parseInt throws if itemType is not numeric.
            Map mapRecord = UploadMaidianStatsUtil.getMarkDTOParams(markDTO);
            UploadMaidianStatsUtil.sendContentClick(
                    Integer.parseInt(mapRecord.get("itemType").toString()),
                    (JSONObject) mapRecord.get("itemParams"),
                    getClass().getSimpleName(), pageParams);

        }
        // Whether the strip is shown follows whether any picks remain after this change.
        if (mList.size() == 0) {
            showGoodSelectView(false);
        } else {
            showGoodSelectView(true);
        }
    }

    /**
     * Called when a chip in the strip is closed. It clears the select flag on the first list row
     * with that articleId and redraws the whole list, then removes the entry from the strip.
     */
    @Override
    public void onCloseClick(String articleId) {
        ArrayList<MarkDTO> mList = goodAdapter.getMList();
        // 不放入到 选择区
        MarkDTO tempMark;
        for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
            tempMark = mRecyclerViewAdapter.markList.get(i);
            if (articleId != null && articleId.equals(tempMark.articleId)) {
                tempMark.select = false;
                break;
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
        // 删除
        int currIndex = 0;
        boolean found = false;
        for (; currIndex < mList.size(); currIndex++) {
            tempMark = mList.get(currIndex);
            if (articleId != null && articleId.equals(tempMark.articleId)) {
                tempMark.select = false;
                found = true;
                break;
            }
        }
        // nothing matched: fall back to the first position
        if (!found) {
            currIndex = 0;
        }
        // Removes the entry, then hides the strip if this was the last pick, and only after that
        // notifies goodAdapter of the removal.
        mList.remove(currIndex);
        if (mList.size() == 0) {
            showGoodSelectView(false);
        }
        goodAdapter.notifyItemRemoved(currIndex);
        goodAdapter.notifyItemRangeChanged(currIndex, mList.size() - currIndex);
    }

    /**
     * Acts only in goods mode; in bookmark mode it does nothing. Showing the strip gives
     * comment_select_good_list_ll MATCH_PARENT params with a 95 dp bottom margin. Hiding it gives
     * new params with no margin.
     */
    private void showGoodSelectView(boolean isShow) {
        if (isgoods == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (isShow) {
                comment_select_good_ll.setVisibility(View.VISIBLE);
                params.bottomMargin = ScreenCalcUtil.dip2px(this, 95);
            } else {
                comment_select_good_ll.setVisibility(View.GONE);
            }
            comment_select_good_list_ll.setLayoutParams(params);
        }
    }

}
