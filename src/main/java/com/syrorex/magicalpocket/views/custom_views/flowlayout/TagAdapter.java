/*
 * Keeps the list it is given as the same reference, so changes made to it show up at the next
 * rebuild. FlowLayout calls getCount and getTagView to build the tags and registers its single
 * listener, which notifyDataChanged fires.
 */
package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Builds the tag views of a TagFlowLayout from a list. Call notifyDataChanged after changing the
 * list to rebuild the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so no tag is ever requested from it.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View getTagView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }

    public void notifyDataChanged() {
        // Before a layout attaches to this adapter, notifying does nothing.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Only one listener is kept; attaching the adapter to another layout replaces it.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
