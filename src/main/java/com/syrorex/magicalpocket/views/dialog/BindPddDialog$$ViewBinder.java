/*
 * Connects BindPddDialog to its inflated layout. bind looks up each required view by id in source,
 * stores the progress bar in the target's field, and routes clicks on the close and bag views to
 * target.onClick. unbind clears only that stored field; the click listeners stay on their views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindPddDialog$$ViewBinder<T extends BindPddDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every id used here must
    // exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    target.dialog_bind_pdd_progress_bar = finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_close_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runnable runs, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners are left in place; only the field reference is dropped.
   */
  @Override public void unbind(T target) {
    target.dialog_bind_pdd_progress_bar = null;
  }
}
