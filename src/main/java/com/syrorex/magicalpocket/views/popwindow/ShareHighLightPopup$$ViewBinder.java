/*
 * Binds the share image view and puts a debounced click listener on the root view that forwards to
 * the popup's onClick.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShareHighLightPopup$$ViewBinder<T extends ShareHighLightPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_share_iv, "field 'pop_share_iv'");
    target.pop_share_iv = finder.<ImageView>castView(view, R.id.pop_share_iv, "field 'pop_share_iv'");
    view = finder.findRequiredView(source, R.id.pop_share_root, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the root view.
    target.pop_share_iv = null;
  }
}
