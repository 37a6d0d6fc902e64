package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;

/**
 * Load-more list of the public feeds. On top of LoadMoreRecyclerView (whose LoadMoreListener it
 * shares) it refreshes by row ranges and shrinks the hand animation of its page while scrolling.
 * The owning page keeps its own PageManager; the adapters put a footer row last.
 */
public class PublicMarkLoadMoreRecyclerView extends LoadMoreRecyclerView {

    /**
     * Set by the page once its hand animation shows. Until then scrolling posts nothing.
     */
    public boolean handViewShow;
    /**
     * Simple class name of the page that shows the hand; sent with each small/large event.
     */
    public String fragmentName;
    /**
     * Whether the hand is currently shown small. Pages copy it onto the hand DTO before re-showing it.
     */
    public boolean showHandSmall;
    /**
     * Marks the list of the article module.
     */
    public boolean isArticle;

    public PublicMarkLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PublicMarkLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicMarkLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down shrinks the hand, scrolling up restores it; each change is posted once.
                if (!handViewShow || dy == 0 || showHandSmall == dy > 0) {
                    return;
                }
                showHandSmall = dy > 0;
                BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationSmallResponse(showHandSmall, fragmentName));
            }
        });
    }

    /**
     * Whole-list refresh, used after a top refresh replaced the data.
     */
    @Override
    public void notifyFinish() {
        notifyFinish(true, 0);
    }

    /**
     * Call after the adapter's list changed. A top refresh redraws everything; otherwise the
     * count rows appended in front of the footer are inserted. While scrolling, the refresh waits
     * until the list stops.
     */
    public void notifyFinish(final boolean isTopRefresh, final int count) {
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                refreshV2(isTopRefresh ? 0 : getAdapter().getItemCount() - 1 - count, count);
            }
        };
        if (isNotScrolling()) {
            needNotifyDataSetChange = false;
            runnable = null;
            refresh.run();
        } else {
            needNotifyDataSetChange = true;
            runnable = refresh;
        }
    }

    /**
     * Position 0 (or less) redraws the whole list; otherwise count rows are inserted at position.
     * Either way loading more is enabled again.
     */
    public void refreshV2(int position, int count) {
        setAutoLoadMoreEnable(pageManager.hasMore());
        if (position <= 0) {
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().notifyItemRangeInserted(position, count);
        }
        mIsLoadingMore = false;
    }
}
