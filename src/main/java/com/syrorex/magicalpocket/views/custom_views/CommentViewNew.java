/*
 * Shows a paged list of comments in a LoadMoreRecyclerView backed by a CommentDetailsAdapter, with
 * a "view all" link below it. The host supplies pages through setData. When the list asks for
 * more, loadMore is called with the page manager's current page, and the host answers with the
 * next setData call. setAdapterType sets the mode: with type 2 the list is made screen-tall, the
 * link stays hidden, and events from the data bus load more pages or turn nested scrolling on and
 * off. Adapter callbacks for taps, long taps, avatars, likes and reply expansion go to
 * LookMoreListener. The bus delivers events to this view only between onResume and onPause.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.CommentDetailsAdapter;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Description:用于详情中评论项，可以供外部调用的方法有
 * 1.设置评论页面参数 {@link #setAdapterType(int)}  }
 * 2.设置评论总数量 {@link #setAllNum(int)}  }
 * 3.设置查看更多评论的监听  {@link #setLookMoreListener(LookMoreListener)}
 * 4.设置底部查看更多的评论数量统计  {@link #setAllNum(int)}
 * 5.根据删除某条评论  {@link #delDataById(String)}
 * 6.点赞 {@link #changeItemLike(int, int)}
 */

public class CommentViewNew extends LinearLayout implements View.OnClickListener {


    private CommentDetailsAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private LookMoreListener lookMoreListener;
    private LoadMoreListener loadMoreListener;
    private Context context;
    private LinearLayout look_for_more_ll;
    private TextView look_for_more;
    private View bottom_line;
    private int type;//类型
    public String pageName;// 页面名称
    public JSONObject pageParams;// 页面参数
    public PageManager pageManager;
    private int commentCount;//评论总量
    /**
     * Records whether nested scrolling is on, so the bus handlers change the RecyclerView only
     * when the state actually flips.
     */
    private boolean nestedScroll=false;

    public CommentViewNew(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommentViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    private void init() {
        View view = View.inflate(context, R.layout.layout_comment_view_new, this);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recyclerView);
        // Nested scrolling starts off. In type 2 a scroll-to-comment event turns it on.
        recyclerView.setNestedScrollingEnabled(false);
        look_for_more = (TextView) view.findViewById(R.id.look_for_more);
        look_for_more_ll = (LinearLayout) view.findViewById(R.id.look_for_more_ll);
        bottom_line = view.findViewById(R.id.view_bottom);
        look_for_more_ll.setOnClickListener(this);
        // The RecyclerView's page manager is shared with the adapter, and its current_page is the
        // value the load-more callback reports.
        pageManager = recyclerView.getPageManager();
        recyclerView.setParentPage(getClass());
        // pageName and pageParams have not been assigned yet while the constructor runs. Their
        // values are handed over here and just below, so setting either field later does not reach
        // the RecyclerView or the adapter.
        recyclerView.setPageParams(pageParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore(pageManager.current_page);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new CommentDetailsAdapter(context, 1);
        adapter.pageName = pageName;
        adapter.pageParams = pageParams;
        adapter.setPageManager(pageManager);
        adapter.setItemClickListener(new CommentDetailsAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(CommentListDTO.Comment comment) {
                if (lookMoreListener != null) {
                    lookMoreListener.onItemClick(comment);

                }

            }

            @Override
            public void onItemLongClickListener(CommentListDTO.Comment comment) {
                if (lookMoreListener != null) {
                    lookMoreListener.onItemLongClick(comment);
                }
            }

            @Override
            public void onHeadCLickLIstener(String userId) {
                lookMoreListener.onHeadCLickLIstener(userId);
            }

            @Override
            public void onLikeClickListener(CommentListDTO.Comment comment) {
                if (lookMoreListener != null) {
                    lookMoreListener.clickLike(comment.commentId);
                }
            }

            @Override
            public void onMoreReplyListener(CommentListDTO.Comment comment, int position) {
                if (lookMoreListener != null) {
                    lookMoreListener.clickReplyMore(comment, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置评论页面类型，类型为2时列表高度设为屏幕高度
     */
    public void setAdapterType(int type) {
        this.type = type;
        adapter.setType(type);
        // Only type 2 changes the height, setting it to the second value from getWidthAndHeight.
        // Switching to another type afterwards does not restore the earlier height.
        if (type == 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(context)[1]);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置评论数据（每次加载新一页，调用改方法）
     *
     * @param page
     * @param list 评论集合
     * @param all  评论总量
     */
    public void setData(int page, List<CommentListDTO.Comment> list, int all) {
        try {
            // An empty page hides the link only if the link is currently on screen. The page is
            // still processed, so an empty page 1 still clears the list.
            if (list == null || list.size() == 0) {
                if (look_for_more_ll.isShown()) {
                    look_for_more_ll.setVisibility(GONE);

                }
            }
            this.commentCount = all;
            // Page 1 replaces the contents and later pages append. For example, page 1 with 10
            // comments followed by page 2 with 10 leaves 20 in the adapter.
            if (page == 1) {
                adapter.mList.clear();
            }
            if (list != null) {
                adapter.mList.addAll(list);
            }
            // Runs for every page, empty or not, after the adapter's list has changed.
            recyclerView.notifyFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除评论项，可以供外部调用
     *
     * @param commentId 删除ID
     */
    public void delDataById(String commentId) {
        // Only the first comment with this id is removed. The break right after remove stops the
        // for-each loop from moving on through the changed list.
        for (CommentListDTO.Comment comment : adapter.mList) {
            if (comment.commentId.equals(commentId)) {
                adapter.mList.remove(comment);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置底部查看更多的评论数量统计
     *
     * @param num
     */
    public void setAllNum(int num) {
        // The link and divider show only when there are more than five comments and the type is
        // not 2. For example, 6 with type 1 shows them, while 6 with type 2, or 5 with any type,
        // hides both.
        commentCount = num;
        look_for_more.setText("查看全部" + num + "条评论");
        if (commentCount > 5&&type!=2) {
            look_for_more_ll.setVisibility(VISIBLE);
            bottom_line.setVisibility(VISIBLE);
        } else {
            look_for_more_ll.setVisibility(GONE);
            bottom_line.setVisibility(GONE);
        }
    }

    public int getAllNum() {
        return commentCount;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.look_for_more_ll) {
            if (lookMoreListener != null) {
                lookMoreListener.clickMore();
            }
        }
    }

    /**
     * 查看更多回调
     */
    public interface LookMoreListener {
        void clickMore();

        void onItemClick(CommentListDTO.Comment comment);

        void onItemLongClick(CommentListDTO.Comment comment);

        void onHeadCLickLIstener(String userId);

        void clickLike(String commentId);

        void clickReplyMore(CommentListDTO.Comment comment, int position);

    }

    /**
     * 加载更多回调
     */
    public interface LoadMoreListener {
        void loadMore(int currentPage);
    }

    /**
     * 设置查看更多评论的监听
     *
     * @param lookMoreListener
     */
    public void setLookMoreListener(LookMoreListener lookMoreListener) {
        this.lookMoreListener = lookMoreListener;
    }



    /**
     * 给点赞点击设置点赞数量
     *
     * @param likeNum
     */
    public void changeItemLike(int position, int likeNum) {
        // position indexes the adapter's list, so it must be within that list's current size.
        final CommentListDTO.Comment comment = adapter.mList.get(position);
        // liked flips between 1 and 0, and likeCount is replaced with the given total rather than
        // incremented. Only this one row is then redrawn.
        comment.liked = (short) (comment.liked == 1 ? 0 : 1);
        comment.likeCount = likeNum;
        adapter.notifyItemChanged(position);
    }


    /**
     * 类型为2时加载下一页评论
     *
     * @param
     */
    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ListMoreRecommendResponse response) {
        // Otto picks among the three handlers named UpdateDailyMarkResponse by the event's
        // parameter type. This one requests the next page, and only in type 2.
        if (type==2) {
            recyclerView.loadMore(true);
        }
    }

    /**
     * 接收滚动到评论事件，开启嵌套滚动
     *
     * @param
     */
    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.ScrollToCommentResponse comment) {
        // Turns nested scrolling on once. Later scroll events do nothing while it is already on.
        if (type ==2&&!nestedScroll) {
            nestedScroll =true;
            recyclerView.setNestedScrollingEnabled(nestedScroll);
        }
    }

    /**
     * 接收不滚动到评论事件，关闭嵌套滚动
     *
     * @param
     */
    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.NotScrollToCommentResponse comment) {
        // Mirrors the handler above: it turns nested scrolling off only if it was on.
        if (type ==2&&nestedScroll) {
            nestedScroll =false;
            recyclerView.setNestedScrollingEnabled(nestedScroll);
        }
    }


    public void onResume(){
        // The bus handlers above receive events only after this call. The host must call onResume
        // and onPause in pairs, because each pause unregisters once.
        BusProvider.getDataBusInstance().register(this);
    }
    public void onPause(){
        BusProvider.getDataBusInstance().unregister(this);

    }


}
