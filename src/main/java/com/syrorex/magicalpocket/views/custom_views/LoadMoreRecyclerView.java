/*
 * Adds paging to the base list. Scrolling down to the last adapter item advances a PageManager and
 * asks the listener for more data, and the caller reports completion through notifyFinish or
 * notifyFinishCard. The inherited mIsLoadingMore flag blocks new requests until one of those
 * refreshes clears it. If completion arrives mid-scroll, the refresh is parked in a runnable that
 * the scroll listener posts once scrolling stops.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syrorex.magicalpocket.views.base.BaseRecyclerView;
import com.zalteria.common.utils.PageManager;

public class LoadMoreRecyclerView extends BaseRecyclerView {

    public LoadMoreListener loadMoreListener;

    public PageManager pageManager;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        pageManager = new PageManager();

        super.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before posting, so the parked refresh is posted once only.
                // Later idle states do nothing until another refresh is parked.
                if(isNotScrolling() && needNotifyDataSetChange && runnable != null){
                    needNotifyDataSetChange = false;
                    handler.post(runnable);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMoreListener == null || !autoLoadMore || mIsLoadingMore) {
                    return;
                }
                // Only downward scrolls trigger loading. Example: with 20 items, a last visible
                // position of 19 gives 19 + 1 == 20, so the page advances and onLoadMore fires. At
                // position 18 nothing happens.
                if (dy > 0) {
                    int lastVisibleitemPosition = getLastVisiblePosition();
                    if ((lastVisibleitemPosition + 1) == dataAdapter.getItemCount()) {
                        mIsLoadingMore = true;
                        // Remembered so that refreshV1 can report this row as removed once a later
                        // page arrives.
                        mLoadMorePosition = lastVisibleitemPosition;

                        if(pageManager!=null){
                            pageManager.nextPage();
                        }
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
        closeDefaultAnimator();
    }

    public void loadMore(boolean showNormal) {
        // When showNormal is false, a manual call is ignored while current_page is still 1 or
        // less.
        if (!showNormal && pageManager.current_page <= 1) {
            return;
        }

        if (loadMoreListener == null || !autoLoadMore || mIsLoadingMore) {
            return;
        }

        // Uses the same end-of-list test as onScrolled, but no downward scroll is required.
        int lastVisibleitemPosition = getLastVisiblePosition();
        if ((lastVisibleitemPosition + 1) == dataAdapter.getItemCount()) {
            mIsLoadingMore = true;
            mLoadMorePosition = lastVisibleitemPosition;
            if(pageManager!=null){
                pageManager.nextPage();
            }
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Call this once the requested page's data is in place. It sets automatic loading from hasMore
     * and releases the loading flag, either now or after scrolling stops.
     */
    public void notifyFinish(){
        //滚动中则等滚动停止后再刷新
        if(isNotScrolling()){
            needNotifyDataSetChange = false;
            runnable = null;
            refreshV1();
        } else {
            needNotifyDataSetChange = true;
            runnable = new Runnable(){
                @Override
                public void run() {
                    refreshV1();
                }
            };
        }
    }

    /**
     * On the first page the whole dataset is refreshed. On later pages only the row at
     * mLoadMorePosition is reported removed. Clearing the flag last lets the next end-of-list
     * scroll load again.
     */
    private void refreshV1(){
        setAutoLoadMoreEnable(pageManager.hasMore());
        if (pageManager.current_page <= 1) {
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().notifyItemRemoved(mLoadMorePosition);
        }
        mIsLoadingMore = false;
    }

    public void notifyFinishCard(){
        if(isNotScrolling()){
            needNotifyDataSetChange = false;
            runnable = null;
            refreshForCard();
        } else {
            needNotifyDataSetChange = true;
            runnable = new Runnable(){
                @Override
                public void run() {
                    refreshForCard();
                }
            };
        }
    }

    /**
     * Same as refreshV1, except that later pages report item 0 as changed instead of removing the
     * load position.
     */
    private void refreshForCard(){
        setAutoLoadMoreEnable(pageManager.hasMore());
        if (pageManager.current_page <= 1) {
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().notifyItemChanged(0);
        }
        mIsLoadingMore = false;
    }
    public PageManager getPageManager() {
        return pageManager;
    }
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
