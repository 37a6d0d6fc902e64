/*
 * Binds HowKnowAppDialog's option grid, text input, confirm button and title to its fields, and
 * routes the confirm and close buttons to its onClick. Each view is required, so a missing id
 * fails at bind time.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class HowKnowAppDialog$$ViewBinder<T extends HowKnowAppDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Stores four views on the dialog and attaches debounced click listeners to the confirm and
   * close buttons, so quick repeat taps cannot submit twice.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.how_know_app_rv, "field 'how_know_app_rv'");
    target.how_know_app_rv = finder.castView(view, R.id.how_know_app_rv, "field 'how_know_app_rv'");
    view = finder.findRequiredView(source, R.id.how_know_app_et, "field 'how_know_app_et'");
    target.how_know_app_et = finder.castView(view, R.id.how_know_app_et, "field 'how_know_app_et'");
    view = finder.findRequiredView(source, R.id.dialog_how_know_ok, "field 'dialog_how_know_ok' and method 'onClick'");
    target.dialog_how_know_ok = finder.castView(view, R.id.dialog_how_know_ok, "field 'dialog_how_know_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_how_know_title, "field 'dialog_how_know_title'");
    target.dialog_how_know_title = finder.castView(view, R.id.dialog_how_know_title, "field 'dialog_how_know_title'");
    // The close button is looked up only to attach the click handler. The dialog keeps no field
    // for it.
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the four stored fields and leaves the two click listeners attached.
   */
  @Override public void unbind(T target) {
    target.how_know_app_rv = null;
    target.how_know_app_et = null;
    target.dialog_how_know_ok = null;
    target.dialog_how_know_title = null;
  }
}
