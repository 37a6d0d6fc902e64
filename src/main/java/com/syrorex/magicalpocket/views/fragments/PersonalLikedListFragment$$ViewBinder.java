/*
 * Attaches the liked-list fragment's grid, error panel, loading animation and empty text to its
 * fields, and routes taps on the retry text to the fragment's OnClick. Each id must exist in the
 * bound layout, because findRequiredView fails with the given description otherwise.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalLikedListFragment$$ViewBinder<T extends PersonalLikedListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
        target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
        view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
        target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
        view = finder.findRequiredView(source, R.id.favorites_mark_list_empty, "field 'favorites_mark_list_empty'");
        target.favorites_mark_list_empty = finder.castView(view, R.id.favorites_mark_list_empty, "field 'favorites_mark_list_empty'");
        // Retry is only a click target and gets no field. Its debounced listener stays on the view
        // after unbind, which clears only the four fields.
        view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.net_error_ll = null;
        target.animationView = null;
        target.favorites_mark_list_empty = null;
    }
}
