/*
 * Connects the title, count, picture and frame fields of HuaTiSearchAdapter.ViewHolder to views
 * with those ids in the row, and unbind releases them.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class HuaTiSearchAdapter$ViewHolder$$ViewBinder<T extends HuaTiSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups let a layout wrapped by this holder lack some of these ids; such fields are
    // left null rather than failing the bind.
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_title, null);
    target.hua_ti_new_item_title = finder.castView(view, R.id.hua_ti_new_item_title, "field 'hua_ti_new_item_title'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_num, null);
    target.hua_ti_new_item_num = finder.castView(view, R.id.hua_ti_new_item_num, "field 'hua_ti_new_item_num'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_jiang_jin, null);
    target.hua_ti_new_item_jiang_jin = finder.castView(view, R.id.hua_ti_new_item_jiang_jin, "field 'hua_ti_new_item_jiang_jin'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_jiang_jin_fl, null);
    target.hua_ti_new_item_jiang_jin_fl = finder.castView(view, R.id.hua_ti_new_item_jiang_jin_fl, "field 'hua_ti_new_item_jiang_jin_fl'");
  }

  /**
   * Clearing the fields stops the holder from keeping references to the views after unbind.
   */
  @Override public void unbind(T target) {
    target.hua_ti_new_item_title = null;
    target.hua_ti_new_item_num = null;
    target.hua_ti_new_item_jiang_jin = null;
    target.hua_ti_new_item_jiang_jin_fl = null;
  }
}
