/*
 * Connects BindTBAccountDialog to its inflated layout. bind looks up six required views by id,
 * casts each one into the matching target field, and routes clicks on the two close views and the
 * bag view to target.onClick. unbind clears all six fields, but the click listeners stay on their
 * views. Each lookup fails if its id is missing from the layout.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindTBAccountDialog$$ViewBinder<T extends BindTBAccountDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_msg, "field 'dialog_bind_tb_close_msg'");
    target.dialog_bind_tb_close_msg = finder.castView(view, R.id.dialog_bind_tb_close_msg, "field 'dialog_bind_tb_close_msg'");
    // This view is both stored in a field and given a click listener, so it is fetched once and
    // reused for both.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_btn, "field 'dialog_bind_tb_close_btn' and method 'onClick'");
    target.dialog_bind_tb_close_btn = finder.castView(view, R.id.dialog_bind_tb_close_btn, "field 'dialog_bind_tb_close_btn'");
    // The debouncing listener drops clicks until its posted re-enable runs, which keeps a double
    // tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the alternate close control, made visible only for the new-user case; it shares the
    // same onClick branch as the text close button.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_btn_1, "field 'dialog_bind_tb_close_btn_1' and method 'onClick'");
    target.dialog_bind_tb_close_btn_1 = finder.castView(view, R.id.dialog_bind_tb_close_btn_1, "field 'dialog_bind_tb_close_btn_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_tb_account_tv, "field 'bind_tb_account_tv'");
    target.bind_tb_account_tv = finder.castView(view, R.id.bind_tb_account_tv, "field 'bind_tb_account_tv'");
    view = finder.findRequiredView(source, R.id.bind_tb_title_tv, "field 'bind_tb_title_tv'");
    target.bind_tb_title_tv = finder.castView(view, R.id.bind_tb_title_tv, "field 'bind_tb_title_tv'");
    // The bag view starts the authorization flow in target.onClick.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_bag, "field 'dialog_bind_tb_bag' and method 'onClick'");
    target.dialog_bind_tb_bag = finder.castView(view, R.id.dialog_bind_tb_bag, "field 'dialog_bind_tb_bag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here.
   */
  @Override public void unbind(T target) {
    target.dialog_bind_tb_close_msg = null;
    target.dialog_bind_tb_close_btn = null;
    target.dialog_bind_tb_close_btn_1 = null;
    target.bind_tb_account_tv = null;
    target.bind_tb_title_tv = null;
    target.dialog_bind_tb_bag = null;
  }
}
