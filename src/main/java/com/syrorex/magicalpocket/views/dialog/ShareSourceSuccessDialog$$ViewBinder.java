/*
 * Connects the close button of the share-success layout to the dialog's onClick through a
 * DebouncingOnClickListener, which filters out rapid repeat clicks. No field is bound here, so
 * unbind has nothing to clear.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShareSourceSuccessDialog$$ViewBinder<T extends ShareSourceSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_source_success_close_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
