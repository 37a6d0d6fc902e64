/*
 * Fills a RecommendListFragment's view fields from an inflated view tree by resource id, and
 * clears them again later. bind looks up four required views, casts each one to its field's type,
 * and connects the retry view, if the layout has it, to the fragment's onViewClicked through a
 * debouncing listener. unbind nulls the same four fields.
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

public class RecommendListFragment$$ViewBinder<T extends RecommendListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target,Object source) {
        // findRequiredView fails with the quoted field description when the id is missing, so a
        // layout without any one of these four ids makes binding throw instead of leaving that
        // field null.
        target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf,"field 'fragment_discovery_tag_mark_list_sf'"),R.id.fragment_discovery_tag_mark_list_sf,"field 'fragment_discovery_tag_mark_list_sf'");
        target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv,"field 'fragment_discovery_tag_mark_list_rv'"),R.id.fragment_discovery_tag_mark_list_rv,"field 'fragment_discovery_tag_mark_list_rv'");
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view,"field 'animation_view'"),R.id.animation_view,"field 'animation_view'");
        target.net_error_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_ll,"field 'net_error_ll'"),R.id.net_error_ll,"field 'net_error_ll'");
        // The retry view is optional. When it is absent, no click handler is set and no field is
        // assigned.
        View inflate = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        if (inflate != null)
            inflate.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
    }
    @Override
    public void unbind(T target){
        target.fragment_discovery_tag_mark_list_sf = null;
        target.fragment_discovery_tag_mark_list_rv = null;
        target.animation_view = null;
        target.net_error_ll = null;
    }
}
