package com.syrorex.magicalpocket.views.adapters;

import com.syrorex.magicalpocket.views.beans.Indexable;

/**
 * Adapter whose rows carry a letter index, as read by ZSideBar.
 */
public interface IndexAdapter {
    Indexable getIndexItem(int position);
}
