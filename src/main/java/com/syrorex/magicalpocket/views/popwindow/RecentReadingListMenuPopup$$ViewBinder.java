/*
 * Binds the delete and share icons of the popup's layout to target.onClick, each through a
 * DebouncingOnClickListener, which ignores a click that comes right after another debounced click.
 * findRequiredView throws if either id is absent, naming onClick in its message. unbind clears
 * nothing because no view references are stored.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class RecentReadingListMenuPopup$$ViewBinder<T extends RecentReadingListMenuPopup> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recent_reading_delete_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recent_reading_share_iv, "method 'onClick'");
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
