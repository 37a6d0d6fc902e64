/*
 * Binds BindTBAccountSuccessDialog's views when ButterKnife.bind is called from onCreate. It
 * stores the bind_tb_account_fail_message view in the target's field. Taps on the close button and
 * on dialog_bind_tb_fail_bag are routed to onClick through debounced listeners. unbind clears the
 * one stored field.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindTBAccountSuccessDialog$$ViewBinder<T extends BindTBAccountSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and castView converts
    // the found view to the field's type.
    target.bind_tb_account_fail_message = finder.castView(finder.findRequiredView(source, R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'"), R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'");
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This second listener calls the same onClick, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bind_tb_account_fail_message = null;
  }
}
