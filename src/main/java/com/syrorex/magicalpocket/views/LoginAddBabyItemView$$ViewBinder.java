/*
 * ButterKnife binder for LoginAddBabyItemView. bind looks up the required add_baby_item_name view
 * under the source and casts it into the target's field, and unbind sets that field back to null.
 */
package com.syrorex.magicalpocket.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class LoginAddBabyItemView$$ViewBinder<T extends LoginAddBabyItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the described field when the id is absent from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.add_baby_item_name, "field 'add_baby_item_name'");
    target.add_baby_item_name = finder.castView(view, R.id.add_baby_item_name, "field 'add_baby_item_name'");
  }

  @Override public void unbind(T target) {
    target.add_baby_item_name = null;
  }
}
