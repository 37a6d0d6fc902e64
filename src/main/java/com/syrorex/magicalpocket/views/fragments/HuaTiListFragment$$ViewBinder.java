/*
 * Binds the single RecyclerView with id hua_ti_recyclerView into target.recyclerView and clears it
 * again in unbind. If that view is absent, findRequiredView fails with the field description.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuaTiListFragment$$ViewBinder<T extends HuaTiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hua_ti_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.hua_ti_recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
