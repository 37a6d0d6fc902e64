/*
 * Connects BindTBAccountFailDialog to its inflated layout. bind stores the message and title text
 * views in the target and routes clicks on the close and bag views to target.onClick through a
 * debouncing listener. unbind clears only those two fields, and every lookup fails if its id is
 * missing from the layout.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindTBAccountFailDialog$$ViewBinder<T extends BindTBAccountFailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'");
    target.bind_tb_account_fail_message = finder.castView(view, R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'");
    view = finder.findRequiredView(source, R.id.bind_tb_account_fails_title, "field 'bind_tb_account_fails_title'");
    target.bind_tb_account_fails_title = finder.castView(view, R.id.bind_tb_account_fails_title, "field 'bind_tb_account_fails_title'");
    // These two views get only a click listener and no field, because the dialog needs just their
    // clicks.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners on the clicked views are not removed here.
   */
  @Override public void unbind(T target) {
    target.bind_tb_account_fail_message = null;
    target.bind_tb_account_fails_title = null;
  }
}
