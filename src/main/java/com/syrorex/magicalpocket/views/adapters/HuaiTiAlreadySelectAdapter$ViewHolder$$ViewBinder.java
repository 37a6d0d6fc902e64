/*
 * Binds HuaiTiAlreadySelectAdapter.ViewHolder's icon, name, delete and line fields to views in the
 * row by id, and unbind clears them.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HuaiTiAlreadySelectAdapter$ViewHolder$$ViewBinder<T extends HuaiTiAlreadySelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are required lookups: if any of the four ids is missing from the layout, bind fails
    // with an error naming the field, so the row layout must contain all of them.
    view = finder.findRequiredView(source, R.id.hua_select_iv, "field 'hua_select_iv'");
    target.hua_select_iv = finder.castView(view, R.id.hua_select_iv, "field 'hua_select_iv'");
    view = finder.findRequiredView(source, R.id.hua_select_name, "field 'hua_select_name'");
    target.hua_select_name = finder.castView(view, R.id.hua_select_name, "field 'hua_select_name'");
    view = finder.findRequiredView(source, R.id.hua_select_delete, "field 'hua_select_delete'");
    target.hua_select_delete = finder.castView(view, R.id.hua_select_delete, "field 'hua_select_delete'");
    view = finder.findRequiredView(source, R.id.hua_select_item_line, "field 'hua_select_item_line'");
    // Stored without a cast because the field is a plain View.
    target.hua_select_item_line = view;
  }

  @Override public void unbind(T target) {
    target.hua_select_iv = null;
    target.hua_select_name = null;
    target.hua_select_delete = null;
    target.hua_select_item_line = null;
  }
}
