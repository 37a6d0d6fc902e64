package com.syrorex.magicalpocket.views.custom_views.category_edit.interf;

import android.support.v7.widget.RecyclerView;

/**
 * Asked by an adapter (e.g. from a drag handle) to start dragging a row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
