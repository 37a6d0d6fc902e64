/*
 * Wires a CustomDialog's four TextView fields to views in its content and sends submit and cancel
 * clicks to the dialog's onClick. unbind clears the fields again. The submit, title and message
 * views are looked up as required. The cancel view may be absent, so its field can stay null and
 * it gets no listener.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_submit_tv, "field 'dialog_submit_tv'");
    target.dialog_submit_tv = finder.castView(view, R.id.dialog_submit_tv, "field 'dialog_submit_tv'");
    // The debouncing listener filters out rapid repeated taps before calling the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This lookup is optional: a missing view passes through castView as null, so the field stays
    // null instead of binding failing.
    view = finder.findOptionalView(source, R.id.dialog_cancel_tv, null);
    target.dialog_cancel_tv = finder.castView(view, R.id.dialog_cancel_tv, "field 'dialog_cancel_tv'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findRequiredView(source, R.id.dialog_title_tv, "field 'dialog_title_tv'");
    target.dialog_title_tv = finder.castView(view, R.id.dialog_title_tv, "field 'dialog_title_tv'");
    view = finder.findRequiredView(source, R.id.dialog_message_tv, "field 'dialog_message_tv'");
    target.dialog_message_tv = finder.castView(view, R.id.dialog_message_tv, "field 'dialog_message_tv'");
  }

  @Override public void unbind(T target) {
    target.dialog_submit_tv = null;
    target.dialog_cancel_tv = null;
    target.dialog_title_tv = null;
    target.dialog_message_tv = null;
  }
}
