/*
 * Connects the first-read dialog's views to its fields and click handling. bind looks up each
 * required view in the source by resource id and casts two of them into the dialog's text fields.
 * It routes clicks on the two buttons to the dialog's single onClick.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FirstReadDialog$$ViewBinder<T extends FirstReadDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_read_add_meidou, "field 'first_read_add_meidou'");
    target.first_read_add_meidou = finder.castView(view, R.id.first_read_add_meidou, "field 'first_read_add_meidou'");
    view = finder.findRequiredView(source, R.id.first_read_content, "field 'first_read_content'");
    target.first_read_content = finder.castView(view, R.id.first_read_content, "field 'first_read_content'");
    // Both buttons share one onClick, which tells them apart by view id; the debouncing listener
    // drops rapid repeated taps.
    view = finder.findRequiredView(source, R.id.first_read_know_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_read_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.first_read_add_meidou = null;
    target.first_read_content = null;
  }
}
