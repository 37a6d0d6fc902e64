/*
 * Fills the five view fields of NewMarkEditCategoryListAdapter.ViewHolder and clears them on
 * unbind. Each lookup is required, so an item layout lacking one of the ids fails at bind time
 * with a message naming the field, rather than leaving that field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class NewMarkEditCategoryListAdapter$ViewHolder$$ViewBinder<T extends NewMarkEditCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks each found view against its field's declared type.
   * category_show_pager_grid_item_line is declared as a plain View, so it is assigned straight
   * from the required lookup; it still fails if the id is missing.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    target.category_show_pager_grid_item_name_tv = (TextView) finder.castView(view, R.id.category_show_pager_grid_item_name_tv, "field 'category_show_pager_grid_item_name_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    target.category_show_pager_grid_item_pic_sdv = (SimpleDraweeView) finder.castView(view, R.id.category_show_pager_grid_item_pic_sdv, "field 'category_show_pager_grid_item_pic_sdv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_num_tv, "field 'category_show_pager_grid_item_num_tv'");
    target.category_show_pager_grid_item_num_tv = (TextView) finder.castView(view, R.id.category_show_pager_grid_item_num_tv, "field 'category_show_pager_grid_item_num_tv'");
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_line, "field 'category_show_pager_grid_item_line'");
    target.category_show_pager_grid_item_line = view;
    view = finder.findRequiredView(source, R.id.category_show_pager_grid_item_private_iv, "field 'category_show_pager_grid_item_private_iv'");
    target.category_show_pager_grid_item_private_iv = (ImageView) finder.castView(view, R.id.category_show_pager_grid_item_private_iv, "field 'category_show_pager_grid_item_private_iv'");
  }

  /**
   * Drops all five view references. The holder must be bound again before any of its fields is
   * read.
   */
  public void unbind(T target) {
    target.category_show_pager_grid_item_name_tv = null;
    target.category_show_pager_grid_item_pic_sdv = null;
    target.category_show_pager_grid_item_num_tv = null;
    target.category_show_pager_grid_item_line = null;
    target.category_show_pager_grid_item_private_iv = null;
  }
}
