/*
 * Finds the three views the fragment needs under the given layout root, casts them and stores them
 * in its package-visible fields; unbind clears those fields again.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SearchMarkCollectFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.SearchMarkCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without the id is reported through the finder,
    // using the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    target.empty_source_mark_tv = finder.castView(view, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Only the fragment's references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.empty_source_mark_tv = null;
    target.animation_view = null;
  }
}
