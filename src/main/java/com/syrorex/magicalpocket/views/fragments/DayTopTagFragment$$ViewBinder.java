/*
 * Connects a DayTopTagFragment to its inflated layout. bind looks up each view by resource ID,
 * casts it to the field's type and stores it on the fragment, and attaches click listeners that
 * all forward to the fragment's onViewClicked. The five display fields and the four sort items are
 * required, so bind fails if any is missing, while the retry text is optional and only gets a
 * listener when present. unbind clears the same nine fields and does not detach the listeners.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

import www.linwg.org.lib.LCardView;

public class DayTopTagFragment$$ViewBinder<T extends DayTopTagFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root the finder searches: the fragment passes its inflated mView. target is
     * final because each click listener below captures it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field name is only the description used in the finder's error message when
        // the view is absent or has another type.
        target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'"), R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
        target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'"), R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        target.net_error_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'"), R.id.net_error_ll, "field 'net_error_ll'");
        target.day_top_bottom_sort_cardView = (LCardView) finder.castView((View) finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'"), R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");

        // For the four sort items, one lookup both fills the field and receives the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
        target.include_item0 = (LinearLayout) finder.castView(view, R.id.include_item0, "field 'include_item0'");
        // The debouncing listener ignores clicks that follow too quickly, so a fast double tap on
        // a sort item starts one reload rather than two.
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
        // The retry text is looked up as optional and kept in no field; a null result just leaves
        // it without a listener, and unbind has nothing to clear for it.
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
     * Nulls every field bind set, so the fragment stops holding the views; the listeners stay on
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.fragment_discovery_tag_mark_list_sf = null;
        target.fragment_discovery_tag_mark_list_rv = null;
        target.animation_view = null;
        target.net_error_ll = null;
        target.day_top_bottom_sort_cardView =null;
        target.include_item0 = null;
        target.include_item1 = null;
        target.include_item2 = null;
        target.include_item3 = null;
    }
}
