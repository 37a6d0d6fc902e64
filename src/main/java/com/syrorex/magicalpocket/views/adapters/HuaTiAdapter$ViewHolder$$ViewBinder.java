/*
 * Binds HuaTiAdapter.ViewHolder's four view fields to the views with matching ids in the row
 * passed as source, and unbind clears them again.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class HuaTiAdapter$ViewHolder$$ViewBinder<T extends HuaTiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView accepts an id that the inflated layout lacks, so a field may end up null
    // instead of bind failing; this lets the same holder wrap a layout that has only some of these
    // views.
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_title, null);
    // castView checks the view's type and names the field in its error if the view is of the wrong
    // class.
    target.hua_ti_new_item_title = finder.castView(view, R.id.hua_ti_new_item_title, "field 'hua_ti_new_item_title'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_num, null);
    target.hua_ti_new_item_num = finder.castView(view, R.id.hua_ti_new_item_num, "field 'hua_ti_new_item_num'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_jiang_jin, null);
    target.hua_ti_new_item_jiang_jin = finder.castView(view, R.id.hua_ti_new_item_jiang_jin, "field 'hua_ti_new_item_jiang_jin'");
    view = finder.findOptionalView(source, R.id.hua_ti_new_item_jiang_jin_fl, null);
    target.hua_ti_new_item_jiang_jin_fl = finder.castView(view, R.id.hua_ti_new_item_jiang_jin_fl, "field 'hua_ti_new_item_jiang_jin_fl'");
  }

  @Override public void unbind(T target) {
    target.hua_ti_new_item_title = null;
    target.hua_ti_new_item_num = null;
    target.hua_ti_new_item_jiang_jin = null;
    target.hua_ti_new_item_jiang_jin_fl = null;
  }
}
