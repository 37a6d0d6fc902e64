/*
 * Wires a GoodStartDialog to its layout through ButterKnife. bind looks up six views by id and
 * stores them in the dialog's package-visible fields. It then attaches debounced click listeners
 * to three more ids, and all of them forward to the dialog's single onClick, which tells them
 * apart by view id. unbind clears the six fields but leaves the click listeners on their views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GoodStartDialog$$ViewBinder<T extends GoodStartDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method text if source lacks that id,
   * so every id here must exist in the dialog's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_start_1, "field 'good_start_1'");
    target.good_start_1 = finder.castView(view, R.id.good_start_1, "field 'good_start_1'");
    view = finder.findRequiredView(source, R.id.good_start_2, "field 'good_start_2'");
    target.good_start_2 = finder.castView(view, R.id.good_start_2, "field 'good_start_2'");
    view = finder.findRequiredView(source, R.id.good_start_3, "field 'good_start_3'");
    target.good_start_3 = finder.castView(view, R.id.good_start_3, "field 'good_start_3'");
    view = finder.findRequiredView(source, R.id.good_start_4, "field 'good_start_4'");
    target.good_start_4 = finder.castView(view, R.id.good_start_4, "field 'good_start_4'");
    view = finder.findRequiredView(source, R.id.good_start_5, "field 'good_start_5'");
    target.good_start_5 = finder.castView(view, R.id.good_start_5, "field 'good_start_5'");
    view = finder.findRequiredView(source, R.id.good_start_level_tv, "field 'good_start_level_tv'");
    target.good_start_level_tv = finder.castView(view, R.id.good_start_level_tv, "field 'good_start_level_tv'");
    ((View) finder.findRequiredView(source, R.id.good_start_close_btn, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a very quick repeated tap, so a double tap on a button
        // reaches onClick once.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    ((View) finder.findRequiredView(source, R.id.good_start_cancle, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    ((View) finder.findRequiredView(source, R.id.good_start_confirm, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the six view fields are nulled; the listeners set in bind still hold target.
   */
  @Override public void unbind(T target) {
    target.good_start_1 = null;
    target.good_start_2 = null;
    target.good_start_3 = null;
    target.good_start_4 = null;
    target.good_start_5 = null;
    target.good_start_level_tv = null;
  }
}
