/*
 * Binds PopMiniDialog's swipe view from its layout by id, failing at bind time if that id is
 * missing, and clears the field on unbind; no click handlers are wired here.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PopMiniDialog$$ViewBinder<T extends PopMiniDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_mini_swipe_view, "field 'pop_mini_swipe_view'");
    target.pop_mini_swipe_view = finder.castView(view, R.id.pop_mini_swipe_view, "field 'pop_mini_swipe_view'");
  }

  @Override public void unbind(T target) {
    target.pop_mini_swipe_view = null;
  }
}
