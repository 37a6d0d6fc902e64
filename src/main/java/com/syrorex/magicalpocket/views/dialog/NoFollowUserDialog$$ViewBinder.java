/*
 * Attaches debouncing click listeners to dialog_no_follow_close_btn and dialog_no_follow_bag, both
 * forwarding to target.onClick. No views are kept in fields, so unbind has nothing to clear.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class NoFollowUserDialog$$ViewBinder<T extends NoFollowUserDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout, or findRequiredView fails during bind.
    view = finder.findRequiredView(source, R.id.dialog_no_follow_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_no_follow_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
