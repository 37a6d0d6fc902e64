/*
 * ButterKnife binder for SmartMenuDialog. bind finds the grid RecyclerView and the container
 * layout in the content view and assigns them to the dialog's fields, throwing if either id is
 * missing. unbind sets both fields back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SmartMenuDialog$$ViewBinder<T extends SmartMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_menu_content_rv, "field 'mRrecyclerView'");
    target.mRrecyclerView = finder.castView(view, R.id.smart_menu_content_rv, "field 'mRrecyclerView'");
    view = finder.findRequiredView(source, R.id.smart_menu_container_rl, "field 'smart_menu_container_rl'");
    target.smart_menu_container_rl = finder.castView(view, R.id.smart_menu_container_rl, "field 'smart_menu_container_rl'");
  }

  @Override public void unbind(T target) {
    target.mRrecyclerView = null;
    target.smart_menu_container_rl = null;
  }
}
