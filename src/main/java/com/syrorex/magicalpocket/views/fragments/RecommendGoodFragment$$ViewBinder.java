/*
 * Connects RecommendGoodFragment's two layout fields to views found in the given source and routes
 * clicks on the recommend_good_container view to the fragment's onClick through a debouncing
 * listener. bind must run before those fields are read; unbind nulls both fields but leaves the
 * click listener attached to the view.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class RecommendGoodFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.RecommendGoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.fragment_recommend_good_container, "field 'fragment_recommend_good_container'");
    target.fragment_recommend_good_container = finder.castView(view, R.id.fragment_recommend_good_container, "field 'fragment_recommend_good_container'");
    view = finder.findRequiredView(source, R.id.recommend_good_list_ll, "field 'recommend_good_list_ll'");
    target.recommend_good_list_ll = finder.castView(view, R.id.recommend_good_list_ll, "field 'recommend_good_list_ll'");
    view = finder.findRequiredView(source, R.id.recommend_good_container, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fragment_recommend_good_container = null;
    target.recommend_good_list_ll = null;
  }
}
