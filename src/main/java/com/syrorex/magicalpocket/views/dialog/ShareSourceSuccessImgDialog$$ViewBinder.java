/*
 * Binds the success text view into share_source_success_tv and sends close-button clicks to the
 * dialog's onClick through a DebouncingOnClickListener. unbind clears the text view field only and
 * leaves the listener on the button.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShareSourceSuccessImgDialog$$ViewBinder<T extends ShareSourceSuccessImgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, so the dialog's layout must contain both of
    // these ids.
    view = finder.findRequiredView(source, R.id.share_source_success_tv, "field 'share_source_success_tv'");
    target.share_source_success_tv = (TextView) finder.castView(view, R.id.share_source_success_tv, "field 'share_source_success_tv'");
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
    target.share_source_success_tv = null;
  }
}
