/*
 * Wires the two buttons of the error dialog's layout to the dialog's onClick, so both clicks reach
 * one handler that branches on the view id.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class OpenTaobaoErrorDialog$$ViewBinder<T extends OpenTaobaoErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, with the quoted description in the
    // message, and DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.dialog_open_taobao_error_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_open_taobao_error_open_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nothing is cleared because bind stores no views in fields of the target.
   */
  @Override
  public void unbind(T target) {
  }
}
