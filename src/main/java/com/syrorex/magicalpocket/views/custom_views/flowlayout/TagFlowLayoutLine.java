/*
 * Works like TagFlowLayout but on top of FlowLayoutMaxLine, so tags can be limited to maxLine
 * lines. It accepts only a TagAdapterLine, whose tag views are built for a FlowLayoutMaxLine
 * parent, and passes taps to its own listener type.
 */
package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tags built by a TagAdapterLine on at most maxLine lines, with a tap listener.
 */
public class TagFlowLayoutLine extends FlowLayoutMaxLine {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayoutLine(Context context) {
        super(context);
    }

    public TagFlowLayoutLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TagAdapterLine casts the parent to FlowLayoutMaxLine, and this view always is one, so the
     * cast holds.
     */
    public void setAdapter(TagAdapterLine<?> adapter) {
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
        boolean onTagClick(View view, int position, FlowLayoutMaxLine parent);
    }
}
