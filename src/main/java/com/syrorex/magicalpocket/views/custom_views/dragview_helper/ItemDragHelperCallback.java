package com.syrorex.magicalpocket.views.custom_views.dragview_helper;

import android.support.v7.widget.RecyclerView;

import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;

/**
 * Drag-to-reorder for the channel grid. The moves go to the list's own adapter when it is an
 * ItemTouchHelperAdapter; drags are started by that adapter, not by a long press.
 */
public class ItemDragHelperCallback extends SimpleItemTouchHelperCallback {

    public ItemDragHelperCallback() {
        super(null);
    }

    @Override
    protected ItemTouchHelperAdapter adapterOf(RecyclerView recyclerView) {
        return recyclerView.getAdapter() instanceof ItemTouchHelperAdapter ? (ItemTouchHelperAdapter) recyclerView.getAdapter() : null;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
