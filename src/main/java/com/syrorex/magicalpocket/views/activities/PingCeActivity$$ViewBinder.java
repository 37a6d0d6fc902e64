/*
 * Connects a PingCeActivity to its inflated layout. bind looks up the animation view, the title
 * text and the list by resource id, casts each to its field's type and assigns it, then gives the
 * title bar's return button a click handler that forwards to onViewClicked. unbind nulls the same
 * three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class PingCeActivity$$ViewBinder<T extends PingCeActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws with the quoted description if the id is absent from the layout,
        // so a missing view shows up at bind time rather than as a null field later.
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        target.common_title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
        target.ping_ce_rv = (LoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ping_ce_rv, "field 'ping_ce_rv'"), R.id.ping_ce_rv, "field 'ping_ce_rv'");

        View v1 = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
        // The debouncing listener keeps a rapid double tap on return from reaching onViewClicked
        // twice.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onViewClicked(view);
            }
        });

    }


    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the return button's listener stays attached to
        // its view.
        target.animation_view = null;
        target.common_title_tv = null;
        target.ping_ce_rv = null;
    }
}
