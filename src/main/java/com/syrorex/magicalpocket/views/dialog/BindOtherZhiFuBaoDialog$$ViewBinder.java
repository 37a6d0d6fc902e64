/*
 * Binds the account text view of BindOtherZhiFuBaoDialog and forwards clicks from the confirm,
 * switch-account and close views to its single onClick. unbind clears only zhifubao_account.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindOtherZhiFuBaoDialog$$ViewBinder<T extends BindOtherZhiFuBaoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the layout id it is read from,
    // dialog_bind_other_zhifubao_account.
    target.zhifubao_account = finder.castView(finder.findRequiredView(source, R.id.dialog_bind_other_zhifubao_account, "field 'zhifubao_account'"), R.id.dialog_bind_other_zhifubao_account, "field 'zhifubao_account'");
    view = finder.findRequiredView(source, R.id.dialog_bind_other_zhifubao_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_bind_other_zhifubao_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close view uses an id with a different prefix, dialog_return_money_close_btn, so the
    // dialog's layout must contain that id or binding fails.
    view = finder.findRequiredView(source, R.id.dialog_return_money_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.zhifubao_account = null;
  }
}
