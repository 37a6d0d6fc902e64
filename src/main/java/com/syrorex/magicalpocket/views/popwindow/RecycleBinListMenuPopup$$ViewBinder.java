/*
 * Binds the delete and reduction icons of the popup's layout to target.onClick, each through a
 * DebouncingOnClickListener, which drops a click arriving right after another debounced click.
 * findRequiredView throws when either id is missing, with onClick named in the message. unbind has
 * nothing to release because no views are kept.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class RecycleBinListMenuPopup$$ViewBinder<T extends RecycleBinListMenuPopup> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycle_bin_delete_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recycle_bin_reduction_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
