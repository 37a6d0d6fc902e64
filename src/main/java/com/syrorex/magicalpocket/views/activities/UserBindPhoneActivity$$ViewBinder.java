/*
 * Binds the six views that UserBindPhoneActivity uses: it looks each one up by resource id and
 * casts it into the matching field. Three of them (the return button, the submit button and the
 * security-code button) also get a debouncing click listener that forwards to the activity's
 * onClick. unbind clears the same six fields. bind has to run before the activity reads any of
 * these fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class UserBindPhoneActivity$$ViewBinder<T extends UserBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and for clickable views the method too, in the error
    // raised when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn' and method 'onClick'");
    target.common_title_return_imgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    // The clicked view is passed on, and onClick tells the buttons apart by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.user_bind_phone_phone_et, "field 'user_bind_phone_phone_et'");
    target.user_bind_phone_phone_et = finder.castView(view, R.id.user_bind_phone_phone_et, "field 'user_bind_phone_phone_et'");
    view = finder.findRequiredView(source, R.id.user_bind_phone_securitycode_et, "field 'user_bind_phone_securitycode_et'");
    target.user_bind_phone_securitycode_et = finder.castView(view, R.id.user_bind_phone_securitycode_et, "field 'user_bind_phone_securitycode_et'");
    view = finder.findRequiredView(source, R.id.user_bind_phone_submit_btn, "field 'user_bind_phone_submit_btn' and method 'onClick'");
    target.user_bind_phone_submit_btn = finder.castView(view, R.id.user_bind_phone_submit_btn, "field 'user_bind_phone_submit_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.user_bind_phone_securitycode_btn, "field 'user_bind_phone_securitycode_btn' and method 'onClick'");
    target.user_bind_phone_securitycode_btn = finder.castView(view, R.id.user_bind_phone_securitycode_btn, "field 'user_bind_phone_securitycode_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.common_title_return_imgBtn = null;
    target.user_bind_phone_phone_et = null;
    target.user_bind_phone_securitycode_et = null;
    target.user_bind_phone_submit_btn = null;
    target.user_bind_phone_securitycode_btn = null;
  }
}
