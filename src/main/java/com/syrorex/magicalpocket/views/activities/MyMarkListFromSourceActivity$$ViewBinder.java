/*
 * Wires MyMarkListFromSourceActivity to its layout. bind fills four fields from required views:
 * the loading animation, its container, the title text and the list. Each lookup throws if its id
 * is missing. Back-button clicks are routed through a debounced listener to click, and unbind
 * clears the four fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyMarkListFromSourceActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyMarkListFromSourceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
        target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
        view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
        target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
        // The layout id common_title_tv is stored in the differently named field commonTitleTv.
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
        target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
        view = finder.findRequiredView(source, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
        target.activitySameMarkListRv = finder.castView(view, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
        // Only a click handler is attached here; the back button is not kept in a field.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls only the four field references. The back button's listener stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.animation_view = null;
        target.animation_view_fl = null;
        target.commonTitleTv = null;
        target.activitySameMarkListRv = null;
    }
}
