/*
 * Finds ChannelActivity's title text, back button and channel grid by resource id, and casts them
 * into its fields. Clicks on the back button reach onViewClicked through a debouncing listener.
 * unbind nulls the three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ChannelActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.ChannelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.common_title_tv, "field 'tvTitleName'");
        // The description names both the field and the click method, so a missing-view error
        // points to both.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.common_title_return_imgBtn, "field 'ivBack'");
        // Repeated rapid taps are filtered, so onViewClicked gets one click at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.channel_rv, "field 'channel_rv'");
        target.channel_rv = finder.castView(view, R.id.channel_rv, "field 'channel_rv'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitleName = null;
        target.ivBack = null;
        target.channel_rv = null;
    }
}
