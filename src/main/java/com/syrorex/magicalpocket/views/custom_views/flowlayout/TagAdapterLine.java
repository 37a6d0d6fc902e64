package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagAdapter for TagFlowLayoutLine, whose tag views are built for a FlowLayoutMaxLine.
 */
public abstract class TagAdapterLine<T> extends TagAdapter<T> {

    public TagAdapterLine(List<T> data) {
        super(data);
    }

    public abstract View getView(FlowLayoutMaxLine parent, int position, T t);

    @Override
    public final View getView(FlowLayout parent, int position, T t) {
        return getView((FlowLayoutMaxLine) parent, position, t);
    }
}
