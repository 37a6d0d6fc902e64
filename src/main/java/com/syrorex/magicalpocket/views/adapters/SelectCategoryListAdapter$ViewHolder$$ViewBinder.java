/*
 * Copies the five views of one category grid row onto the matching ViewHolder fields and later
 * clears them. Each view is looked up by its resource id inside the row. Each lookup is required,
 * so a layout that lacks any of these ids fails at bind time and never leaves a field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Binder for SelectCategoryListAdapter.ViewHolder, which calls ButterKnife.bind(this, itemView) in
 * its constructor so that this bind runs once per inflated row.
 */
public class SelectCategoryListAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.SelectCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and is used in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    target.category_show_pager_grid_item_name_tv = finder.castView(view, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    target.category_show_pager_grid_item_pic_sdv = finder.castView(view, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_num_tv, "field 'category_show_pager_grid_item_num_tv'");
    target.category_show_pager_grid_item_num_tv = finder.castView(view, R.id.category_show_pager_grid_item_num_tv, "field 'category_show_pager_grid_item_num_tv'");
    // The divider is kept as a plain View, so unlike the other four fields it needs no cast.
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_line, "field 'category_show_pager_grid_item_line'");
    target.category_show_pager_grid_item_line = view;
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_select_iv, "field 'category_show_pager_grid_item_select_iv'");
    target.category_show_pager_grid_item_select_iv = finder.castView(view, R.id.category_show_pager_grid_item_select_iv, "field 'category_show_pager_grid_item_select_iv'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.category_show_pager_grid_item_name_tv = null;
    target.category_show_pager_grid_item_pic_sdv = null;
    target.category_show_pager_grid_item_num_tv = null;
    target.category_show_pager_grid_item_line = null;
    target.category_show_pager_grid_item_select_iv = null;
  }
}
