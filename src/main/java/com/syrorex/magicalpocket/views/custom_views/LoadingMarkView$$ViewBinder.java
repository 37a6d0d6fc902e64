/*
 * Fills the five view fields of a LoadingMarkView when ButterKnife binds it, and clears them on
 * unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class LoadingMarkView$$ViewBinder<T extends LoadingMarkView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by id in source and cast to the field's type. findRequiredView fails,
    // quoting the field name, if the inflated layout lacks that id, so the layout ids and these
    // fields must stay in step.
    view = finder.findRequiredView(source, R.id.loading_mark_tv, "field 'loading_mark_tv'");
    target.loading_mark_tv = finder.castView(view, R.id.loading_mark_tv, "field 'loading_mark_tv'");
    view = finder.findRequiredView(source, R.id.loading_mark_circle1, "field 'loading_mark_circle1'");
    target.loading_mark_circle1 = finder.castView(view, R.id.loading_mark_circle1, "field 'loading_mark_circle1'");
    view = finder.findRequiredView(source, R.id.loading_mark_circle2, "field 'loading_mark_circle2'");
    target.loading_mark_circle2 = finder.castView(view, R.id.loading_mark_circle2, "field 'loading_mark_circle2'");
    view = finder.findRequiredView(source, R.id.loading_mark_circle3, "field 'loading_mark_circle3'");
    target.loading_mark_circle3 = finder.castView(view, R.id.loading_mark_circle3, "field 'loading_mark_circle3'");
    view = finder.findRequiredView(source, R.id.loading_mark_circle_ll, "field 'loading_mark_circle_ll'");
    target.loading_mark_circle_ll = finder.castView(view, R.id.loading_mark_circle_ll, "field 'loading_mark_circle_ll'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference. The target must not use these fields again until it is bound
    // again.
    target.loading_mark_tv = null;
    target.loading_mark_circle1 = null;
    target.loading_mark_circle2 = null;
    target.loading_mark_circle3 = null;
    target.loading_mark_circle_ll = null;
  }
}
