/*
 * Looks up the three views the fragment uses in its inflated layout and stores them in its
 * package-visible fields. bind must run before any code reads those fields, and findRequiredView
 * fails if an id is missing from the layout.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuatiHaowuListFragment$$ViewBinder<T extends HuatiHaowuListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huati_haowen_recyclerview, "field 'huati_haowen_recyclerview'");
    target.huati_haowen_recyclerview = finder.castView(view, R.id.huati_haowen_recyclerview, "field 'huati_haowen_recyclerview'");
    view = finder.findRequiredView(source, R.id.huati_haowen_tab_num_tv, "field 'huati_haowen_tab_num_tv'");
    target.huati_haowen_tab_num_tv = finder.castView(view, R.id.huati_haowen_tab_num_tv, "field 'huati_haowen_tab_num_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Clears the view references so the fragment keeps no hold on a view tree that has been torn
   * down.
   */
  @Override public void unbind(T target) {
    target.huati_haowen_recyclerview = null;
    target.huati_haowen_tab_num_tv = null;
    target.animation_view = null;
  }
}
