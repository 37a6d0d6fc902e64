/*
 * Binds recyclerView and askNum by id, and sends debounced clicks on the ask row to the fragment's
 * onClick. unbind clears both fields.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShoppingAskFragment$$ViewBinder<T extends ShoppingAskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_mark_ask_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.shopping_mark_ask_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shopping_mark_ask_num, "field 'askNum'");
    target.askNum = finder.castView(view, R.id.shopping_mark_ask_num, "field 'askNum'");
    // The ask row is required, so binding fails if it is absent. Its listener is not removed on
    // unbind.
    view = finder.findRequiredView(source, R.id.shopping_mark_ask_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.askNum = null;
  }
}
