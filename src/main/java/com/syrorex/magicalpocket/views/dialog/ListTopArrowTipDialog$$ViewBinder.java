/*
 * Attaches a ListTopArrowTipDialog to its layout. bind assigns the arrow image view to the
 * dialog's field and sends debounced taps on the inquire container to its onClick. unbind clears
 * the image reference.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ListTopArrowTipDialog$$ViewBinder<T extends ListTopArrowTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_arrow_iv, "field 'top_arrow_iv'");
    target.top_arrow_iv = finder.<ImageView>castView(view, R.id.top_arrow_iv, "field 'top_arrow_iv'");
    // The quoted text only labels the error that is raised when the id is missing.
    view = finder.findRequiredView(source, R.id.pop_tbk_inquire_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.top_arrow_iv = null;
  }
}
