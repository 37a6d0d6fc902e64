/*
 * Copies the six views of one category row used by SelectCategoryListV2Adapter onto its ViewHolder
 * and later clears them. Each view is found by resource id through the finder. Each lookup is
 * required, so a missing id fails during bind instead of leaving a field null. Besides the name,
 * image, divider and selected icon, this row also binds a private icon and an unselected icon.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Binder for SelectCategoryListV2Adapter.ViewHolder; it runs from ButterKnife.bind in that
 * holder's constructor.
 */
public class SelectCategoryListV2Adapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.SelectCategoryListV2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    target.category_show_pager_grid_item_name_tv = finder.castView(view, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    target.category_show_pager_grid_item_pic_sdv = finder.castView(view, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    // The divider is stored as a plain View, so it is the one field with no cast.
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_line, "field 'category_show_pager_grid_item_line'");
    target.category_show_pager_grid_item_line = view;
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_select_iv, "field 'category_show_pager_grid_item_select_iv'");
    target.category_show_pager_grid_item_select_iv = finder.castView(view, R.id.category_show_pager_grid_item_select_iv, "field 'category_show_pager_grid_item_select_iv'");
    // The private and unselected icons come after the first four lookups and are the two views
    // this row adds to the V1 row.
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_private_iv, "field 'category_show_pager_grid_item_private_iv'");
    target.category_show_pager_grid_item_private_iv = finder.castView(view, R.id.category_show_pager_grid_item_private_iv, "field 'category_show_pager_grid_item_private_iv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_unselect_iv, "field 'category_show_pager_grid_item_unselect_iv'");
    target.category_show_pager_grid_item_unselect_iv = finder.castView(view, R.id.category_show_pager_grid_item_unselect_iv, "field 'category_show_pager_grid_item_unselect_iv'");
  }

  /**
   * Resets all six fields to null so the holder drops its references to the row views.
   */
  @Override public void unbind(T target) {
    target.category_show_pager_grid_item_name_tv = null;
    target.category_show_pager_grid_item_pic_sdv = null;
    target.category_show_pager_grid_item_line = null;
    target.category_show_pager_grid_item_select_iv = null;
    target.category_show_pager_grid_item_private_iv = null;
    target.category_show_pager_grid_item_unselect_iv = null;
  }
}
