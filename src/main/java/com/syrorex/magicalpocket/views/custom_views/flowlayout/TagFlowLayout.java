/*
 * setAdapter passes the adapter to FlowLayout, which builds the tags and sends each tap to
 * onTagClick; here that tap goes on to the listener along with this layout.
 */
package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flowing row of tags built by a TagAdapter, with a tap listener.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        setTagAdapter(adapter);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected boolean onTagClick(View view, int position) {
        // Without a listener the tap counts as not handled.
        return onTagClickListener != null && onTagClickListener.onTagClick(view, position, this);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
