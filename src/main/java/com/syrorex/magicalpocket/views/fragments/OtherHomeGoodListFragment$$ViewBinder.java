/*
 * Binds the RecyclerView and the no-data layout of OtherHomeGoodListFragment from an inflated
 * layout, and sets both back to null in unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class OtherHomeGoodListFragment$$ViewBinder<T extends OtherHomeGoodListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id name differs from the field name mRecyclerView; the quoted text only appears in
        // the error raised when the view is missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
        target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.favorite_no_data_ll = null;
    }
}
