/*
 * Binds the points fragment's RecyclerView and empty-state layout by id as required views, and
 * nulls both fields on unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MeiDouFragment$$ViewBinder<T extends MeiDouFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unlike the optional lookups in the ad binder, findRequiredView expects the id to be present;
    // the string names the field in any error.
    view = finder.findRequiredView(source, R.id.meiDouRecyclerView, "field 'integral_rv'");
    target.integral_rv = finder.castView(view, R.id.meiDouRecyclerView, "field 'integral_rv'");
    view = finder.findRequiredView(source, R.id.integral_no, "field 'integral_no'");
    target.integral_no = finder.castView(view, R.id.integral_no, "field 'integral_no'");
  }

  @Override
  public void unbind(T target) {
    target.integral_rv = null;
    target.integral_no = null;
  }
}
