/*
 * Binds the list view for a MyDynamicListFragment. bind finds the view by id in the given source,
 * casts it and stores it on the fragment's field, and unbind sets that field back to null.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class MyDynamicListFragment$$ViewBinder<T extends MyDynamicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found, and the quoted field name appears in its
    // error message.
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
  }

  @Override public void unbind(T target) {
    target.fragment_follow_moments_list_rv = null;
  }
}
