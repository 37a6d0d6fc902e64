/*
 * Binds a MediaVideoDialog to its layout. bind stores the amount text view in the dialog and sends
 * debounced taps on the cancel and confirm views to its onClick, where the view id picks the
 * branch. unbind clears only the text view reference and leaves the listeners attached.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MediaVideoDialog$$ViewBinder<T extends MediaVideoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_video_mei_dou_tv, "field 'media_video_mei_dou_tv'");
    target.media_video_mei_dou_tv = finder.<TextView>castView(view, R.id.media_video_mei_dou_tv, "field 'media_video_mei_dou_tv'");
    view = finder.findRequiredView(source, R.id.media_video_cancle_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm target is a container, so a tap anywhere inside it counts as confirm.
    view = finder.findRequiredView(source, R.id.media_video_confirm_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.media_video_mei_dou_tv = null;
  }
}
