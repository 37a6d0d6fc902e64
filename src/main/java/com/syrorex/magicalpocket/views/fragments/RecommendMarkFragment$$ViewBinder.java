/*
 * Wires the fragment's two view fields to views in its inflated layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. unbind sets both
 * fields back to null so the fragment no longer holds the views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class RecommendMarkFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.RecommendMarkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is passed along so a missing or mistyped view can be reported
    // against the field it was meant for.
    view = finder.findRequiredView(source, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (LoadMoreRecyclerView) finder.castView(view, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fragement_recommend_container, "field 'fragement_recommend_container'");
    target.fragement_recommend_container = (LinearLayout) finder.castView(view, R.id.fragement_recommend_container, "field 'fragement_recommend_container'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.fragement_recommend_container = null;
  }
}
