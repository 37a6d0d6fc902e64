/*
 * Connects a ThemeGoodListFragment instance to the views of its inflated layout. bind looks up
 * each view by resource id, casts it to the field's declared type and stores it on the fragment,
 * and unbind clears those fields again. Six views get click listeners: the four sort items,
 * dialog_bind_pdd_bag and net_error_retry_tv. All six forward to the fragment's single
 * onViewClicked handler, which tells them apart by view id. The fragment's initView triggers this
 * binding through ButterKnife.bind, so every field below stays null until the layout has been
 * inflated.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

import www.linwg.org.lib.LCardView;

public class ThemeGoodListFragment$$ViewBinder<T extends ThemeGoodListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup except the last is required, so a layout lacking any of these ids fails here
     * during binding instead of leaving a null field to crash later. castView likewise fails if
     * the view is not of the field's type. The local view is reused for each lookup, so each
     * listener must be attached before the next lookup overwrites it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
        target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
        view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
        target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
        view = (View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
        target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
        view = (View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
        target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
        view = (View) finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
        target.day_top_bottom_sort_cardView = (LCardView) finder.castView(view, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
        view = (View) finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
        target.include_item0 = (LinearLayout) finder.castView(view, R.id.include_item0, "field 'include_item0'");
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself. A
        // quick double tap on a sort item therefore causes one sort change and one reload, not
        // two; for the fourth item, two would flip the price direction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
        target.include_item1 = (LinearLayout) finder.castView(view, R.id.include_item1, "field 'include_item1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
        target.include_item2 = (LinearLayout) finder.castView(view, R.id.include_item2, "field 'include_item2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
        target.include_item3 = (LinearLayout) finder.castView(view, R.id.include_item3, "field 'include_item3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
        target.bind_pdd_sv = (NestedScrollView) finder.castView(view, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
        view = (View) finder.findRequiredView(source, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
        target.bind_pdd_title_tv = (TextView) finder.castView(view, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
        view = (View) finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
        target.dialog_bind_pdd_bag = (TextView) finder.castView(view, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
        target.dialog_bind_pdd_progress_bar = (ProgressBar) finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
        // The retry text is optional and has no field. If the layout lacks it, no listener is set
        // and nothing fails, and unbind has nothing to clear for it.
        view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    /**
     * Clears the same thirteen fields that bind set, so the fragment no longer holds the views;
     * the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.fragment_discovery_tag_mark_list_sf = null;
        target.fragment_discovery_tag_mark_list_rv = null;
        target.animation_view = null;
        target.net_error_ll = null;
        target.day_top_bottom_sort_cardView = null;
        target.include_item0 = null;
        target.include_item1 = null;
        target.include_item2 = null;
        target.include_item3 = null;
        target.bind_pdd_sv = null;
        target.bind_pdd_title_tv = null;
        target.dialog_bind_pdd_bag = null;
        target.dialog_bind_pdd_progress_bar = null;
    }
}
