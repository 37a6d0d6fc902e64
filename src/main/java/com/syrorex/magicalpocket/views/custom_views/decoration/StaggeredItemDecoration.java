package com.syrorex.magicalpocket.views.custom_views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a two-column staggered grid: halfGap on each inner side (so the columns are
 * 2 * halfGap apart), edge on the outer sides, and top above every item. Full-span items get
 * edge on both sides.
 */
public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfGap;
    private final int edge;
    private final int top;

    public StaggeredItemDecoration(int halfGap, int edge, int top) {
        this.halfGap = halfGap;
        this.edge = edge;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(edge, top, edge, 0);
        } else if (lp.getSpanIndex() == 0) {
            outRect.set(edge, top, halfGap, 0);
        } else {
            outRect.set(halfGap, top, edge, 0);
        }
    }
}
