/*
 * Binds HuaTiCategoryAdapter.ViewHolder's picture, name and line fields to views in the row by id,
 * and unbind sets them back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class HuaTiCategoryAdapter$ViewHolder$$ViewBinder<T extends HuaTiCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional: an id absent from the layout leaves its field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.hua_ti_new_category_item_sd, null);
    target.hua_ti_new_category_item_sd = finder.castView(view, R.id.hua_ti_new_category_item_sd, "field 'hua_ti_new_category_item_sd'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_category_item_name, null);
    target.hua_ti_new_category_item_name = finder.castView(view, R.id.hua_ti_new_category_item_name, "field 'hua_ti_new_category_item_name'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_category_item_line, null);
    // The line field is declared as a plain View, so it is stored without a cast.
    target.hua_ti_new_category_item_line = view;
  }

  @Override public void unbind(T target) {
    target.hua_ti_new_category_item_sd = null;
    target.hua_ti_new_category_item_name = null;
    target.hua_ti_new_category_item_line = null;
  }
}
