package com.syrorex.magicalpocket.views.custom_views.category_edit.interf;

/**
 * Adapter that reorders its data while a row is dragged.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Moves the item at fromPosition to toPosition (adapter positions); true when it moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
