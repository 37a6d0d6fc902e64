/*
 * Connects CategoryGridAdapter.ViewHolder's four fields to views in a grid cell, and clears them
 * again in unbind. The count text is looked up with findOptionalView and a null fallback, so a
 * layout without it leaves the field null. The name text, the cell container and the add icon go
 * through findRequiredView, which fails with an error naming the field when the id is missing.
 * Every view is cast to its field's type before assignment.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryGridAdapter$ViewHolder$$ViewBinder<T extends CategoryGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.category_show_pager_grid_item_num_tv, null);
    target.category_show_pager_grid_item_num_tv = finder.castView(view, R.id.category_show_pager_grid_item_num_tv, "field 'category_show_pager_grid_item_num_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    target.category_show_pager_grid_item_name_tv = finder.castView(view, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_ll, "field 'category_show_pager_grid_item_ll'");
    target.category_show_pager_grid_item_ll = finder.castView(view, R.id.category_show_pager_grid_item_ll, "field 'category_show_pager_grid_item_ll'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_add_iv, "field 'category_show_pager_grid_add_iv'");
    target.category_show_pager_grid_add_iv = finder.castView(view, R.id.category_show_pager_grid_add_iv, "field 'category_show_pager_grid_add_iv'");
  }

  /**
   * Sets all four fields back to null so the holder no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.category_show_pager_grid_item_num_tv = null;
    target.category_show_pager_grid_item_name_tv = null;
    target.category_show_pager_grid_item_ll = null;
    target.category_show_pager_grid_add_iv = null;
  }
}
