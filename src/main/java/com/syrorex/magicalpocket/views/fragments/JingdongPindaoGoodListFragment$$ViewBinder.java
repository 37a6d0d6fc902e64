/*
 * Connects a JingdongPindaoGoodListFragment to its inflated layout. bind looks up each view by
 * resource id through the ButterKnife Finder and casts it into the matching fragment field. It
 * also sends clicks on the four sort items and on the optional retry view to the fragment's single
 * onViewClicked handler. unbind clears the same nine fields, so the fragment keeps no references
 * to a destroyed view hierarchy. bind must run before the fragment touches any of these fields,
 * which is why the fragment's initView calls ButterKnife.bind first.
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

public class JingdongPindaoGoodListFragment$$ViewBinder<T extends JingdongPindaoGoodListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the source,
        // so every field below is non-null once bind returns. castView names the field in its
        // error if the view has the wrong type.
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
        // All four sort items share one onViewClicked handler, which tells them apart by view id.
        // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
        // start two sort reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
        target.include_item1 = (LinearLayout) finder.castView(view, R.id.include_item1, "field 'include_item1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
        target.include_item2 = (LinearLayout) finder.castView(view, R.id.include_item2, "field 'include_item2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
        target.include_item3 = (LinearLayout) finder.castView(view, R.id.include_item3, "field 'include_item3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The retry view is looked up as optional and gets no field. If the layout lacks it, no
        // listener is set and nothing fails; when it is present, its clicks reach the
        // net_error_retry_tv case of onViewClicked.
        view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    /**
     * Nulls the nine bound fields but leaves the click listeners on the views. net_error_retry_tv
     * was never stored in a field, so there is nothing to clear for it.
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
    }

}
