/*
 * Attaches GoOtherAppDialog's single title TextView to its layout in bind, failing if the id is
 * missing, and clears that field in unbind.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class GoOtherAppDialog$$ViewBinder<T extends GoOtherAppDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_go_other_app_title, "field 'dialog_go_other_app_title'");
    target.dialog_go_other_app_title = finder.castView(view, R.id.dialog_go_other_app_title, "field 'dialog_go_other_app_title'");
  }

  @Override
  public void unbind(T target) {
    target.dialog_go_other_app_title = null;
  }
}
