/*
 * Wires the dialog's share_bind_tb_first_tv view to its onClick method when ButterKnife.bind runs
 * in onCreate. The listener is a DebouncingOnClickListener, so rapid repeat taps are collapsed.
 * unbind has nothing to clear because no view field is stored.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindTBAccountFirstDialog$$ViewBinder<T extends BindTBAccountFirstDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_bind_tb_first_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
