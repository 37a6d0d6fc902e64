/*
 * Wires MoneyIntoDialog's layout to its fields and its click handling. bind looks up four required
 * views in the source, casts each one and stores it in the matching field of the target. It then
 * gives three more views their own debouncing listener, and each listener forwards to
 * target.onClick, which tells the views apart by id. unbind only clears the four fields, so the
 * listeners stay on their views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MoneyIntoDialog$$ViewBinder<T extends MoneyIntoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, so the layout must contain
    // every id used here; the quoted text only names the member in the error.
    view = finder.findRequiredView(source, R.id.money_into_title, "field 'money_into_title'");
    target.money_into_title = finder.castView(view, R.id.money_into_title, "field 'money_into_title'");
    view = finder.findRequiredView(source, R.id.money_into_money_tv, "field 'money_into_money_tv'");
    target.money_into_money_tv = finder.castView(view, R.id.money_into_money_tv, "field 'money_into_money_tv'");
    view = finder.findRequiredView(source, R.id.money_into_zfb, "field 'money_into_zfb'");
    target.money_into_zfb = finder.castView(view, R.id.money_into_zfb, "field 'money_into_zfb'");
    view = finder.findRequiredView(source, R.id.money_into_platform_iv, "field 'money_into_platform_iv'");
    target.money_into_platform_iv = finder.castView(view, R.id.money_into_platform_iv, "field 'money_into_platform_iv'");
    // These three views are not kept in fields. Each gets a separate listener object, but all of
    // them call the same onClick.
    view = finder.findRequiredView(source, R.id.money_into_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_into_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_into_how, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. The listener-only views have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.money_into_title = null;
    target.money_into_money_tv = null;
    target.money_into_zfb = null;
    target.money_into_platform_iv = null;
  }
}
