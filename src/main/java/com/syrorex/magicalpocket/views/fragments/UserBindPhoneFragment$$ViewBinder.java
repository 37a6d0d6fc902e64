/*
 * Connects the bind-phone fragment's layout to its fields and click handling. bind looks up each
 * view by id from the source, casts and stores four of them in the target's package-visible
 * fields, and gives three views (the hint text, the submit button and the close icon) a click
 * listener that forwards to the target's single onClick. unbind clears only the four stored
 * fields, so the fragment stops holding the released views. The click listeners are left in place.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class UserBindPhoneFragment$$ViewBinder<T extends UserBindPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so every id listed here
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.user_bind_phone_et, "field 'user_bind_phone_et'");
    target.user_bind_phone_et = finder.castView(view, R.id.user_bind_phone_et, "field 'user_bind_phone_et'");
    view = finder.findRequiredView(source, R.id.user_bind_code_ll, "field 'user_bind_code_ll'");
    target.user_bind_code_ll = finder.castView(view, R.id.user_bind_code_ll, "field 'user_bind_code_ll'");
    view = finder.findRequiredView(source, R.id.user_bind_code_et, "field 'user_bind_code_et'");
    target.user_bind_code_et = finder.castView(view, R.id.user_bind_code_et, "field 'user_bind_code_et'");
    // This view is both stored and clicked, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.bind_hint_tv, "field 'bind_hint_tv' and method 'onClick'");
    target.bind_hint_tv = finder.castView(view, R.id.bind_hint_tv, "field 'bind_hint_tv'");
    // The debouncing listener drops taps that come before the previous one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit and close views only get listeners and are never stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.user_bind_submit_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_page_login_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are set to null. Callers that may run after this, such as timer
   * callbacks, must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.user_bind_phone_et = null;
    target.user_bind_code_ll = null;
    target.user_bind_code_et = null;
    target.bind_hint_tv = null;
  }
}
