/*
 * Copies the grid cell's image view and name text view out of the inflated item layout into a
 * ScrollRecyclerViewRightGridAdapter holder, and nulls both fields on unbind so the holder stops
 * referencing the views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ScrollRecyclerViewRightGridAdapter$ViewHolder$$ViewBinder<T extends ScrollRecyclerViewRightGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if the id is absent from the layout, the field is set to null rather than
    // the bind failing.
    view = finder.findOptionalView(source, R.id.right_grid_item_iv, null);
    target.simpleDraweeView = finder.castView(view, R.id.right_grid_item_iv, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.item_right_tv, null);
    target.name = finder.castView(view, R.id.item_right_tv, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.name = null;
  }
}
