package com.syrorex.magicalpocket.views.custom_views.category_edit.interf;

/**
 * Row that changes its look while it is being dragged.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
