/*
 * Binds three views from the fragment's inflated layout onto its package-visible fields in bind
 * and nulls those fields in unbind; ButterKnife.bind in the fragment's onCreateView drives bind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class OtherHomeMarkListFragment$$ViewBinder<T extends OtherHomeMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes each id mandatory, and the quoted field name is the description
    // ButterKnife puts in its error when the id is absent; castView then assigns the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_tv, "field 'favorite_no_data_tv'");
    target.favorite_no_data_tv = finder.castView(view, R.id.favorite_no_data_tv, "field 'favorite_no_data_tv'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped here; the views themselves are not changed.
    target.mRecyclerView = null;
    target.favorite_no_data_ll = null;
    target.favorite_no_data_tv = null;
  }
}
