/*
 * Wires clicks for the bind-reminder dialog. bind finds two required views in source, the dialog
 * body and its close button, and gives each a debouncing listener. Each listener passes the tapped
 * view to target.onClick, which decides by view id what happens.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PleaseBindWeiXinDialog$$ViewBinder<T extends PleaseBindWeiXinDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_please_bind_wei_xin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_please_bind_wei_xin_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing needs releasing here, because bind stores no views on the target; the click listeners
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
  }
}
