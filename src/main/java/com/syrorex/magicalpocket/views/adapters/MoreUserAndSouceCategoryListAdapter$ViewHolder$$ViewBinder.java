/*
 * Connects the category row's ViewHolder fields to the views in its inflated layout and releases
 * them again.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MoreUserAndSouceCategoryListAdapter$ViewHolder$$ViewBinder<T extends MoreUserAndSouceCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks each view up by id in source with findRequiredView, which fails when the id is absent
   * from the layout, then casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_user_source_grid_item_name_tv, "field 'more_user_source_grid_item_name_tv'");
    target.more_user_source_grid_item_name_tv = finder.castView(view, R.id.more_user_source_grid_item_name_tv, "field 'more_user_source_grid_item_name_tv'");
    view = finder.findRequiredView(source, R.id.more_user_source_grid_item_ll, "field 'more_user_source_grid_item_ll'");
    target.more_user_source_grid_item_ll = finder.castView(view, R.id.more_user_source_grid_item_ll, "field 'more_user_source_grid_item_ll'");
  }

  /**
   * Nulls both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.more_user_source_grid_item_name_tv = null;
    target.more_user_source_grid_item_ll = null;
  }
}
