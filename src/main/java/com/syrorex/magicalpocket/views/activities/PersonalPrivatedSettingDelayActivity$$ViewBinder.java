/*
 * Wires the delay-setting screen's views and clicks into PersonalPrivatedSettingDelayActivity.
 * bind looks up each required view by id in the source and casts five image views and one text
 * view into the target's fields. It then attaches a click listener to six views, the title return
 * button and five option rows, and each listener forwards to the single target.onClick, which
 * tells them apart by view id. unbind only nulls the six field references.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalPrivatedSettingDelayActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.PersonalPrivatedSettingDelayActivity> implements ButterKnife.ViewBinder<T> {


  /**
   * This must run after the target's layout is in place, because findRequiredView fails when an id
   * is not found in source. The quoted string names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    // castView narrows the View to the field's declared type. The target field must stay
    // non-private for this assignment to compile.
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_now_iv, "field 'activity_personal_privated_setting_delay_now_iv'");
    target.activity_personal_privated_setting_delay_now_iv = finder.castView(view, R.id.activity_personal_privated_setting_delay_now_iv, "field 'activity_personal_privated_setting_delay_now_iv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_ten_minute_iv, "field 'activity_personal_privated_setting_delay_ten_minute_iv'");
    target.activity_personal_privated_setting_delay_ten_minute_iv = finder.castView(view, R.id.activity_personal_privated_setting_delay_ten_minute_iv, "field 'activity_personal_privated_setting_delay_ten_minute_iv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_thirty_minute_iv, "field 'activity_personal_privated_setting_delay_thirty_minute_iv'");
    target.activity_personal_privated_setting_delay_thirty_minute_iv = finder.castView(view, R.id.activity_personal_privated_setting_delay_thirty_minute_iv, "field 'activity_personal_privated_setting_delay_thirty_minute_iv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_one_hour_iv, "field 'activity_personal_privated_setting_delay_one_hour_iv'");
    target.activity_personal_privated_setting_delay_one_hour_iv = finder.castView(view, R.id.activity_personal_privated_setting_delay_one_hour_iv, "field 'activity_personal_privated_setting_delay_one_hour_iv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_six_hour_iv, "field 'activity_personal_privated_setting_delay_six_hour_iv'");
    target.activity_personal_privated_setting_delay_six_hour_iv = finder.castView(view, R.id.activity_personal_privated_setting_delay_six_hour_iv, "field 'activity_personal_privated_setting_delay_six_hour_iv'");

    // The debouncing listener drops a click that arrives before it has been re-enabled after a
    // previous one. A fast double tap should therefore yield one onClick and one request.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

    // Each option row reuses the same target method. The row's id, passed in as clicked, selects
    // the branch there.
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_now_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_ten_minute_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_thirty_minute_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_one_hour_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_six_hour_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });

  }

  /**
   * Releases the target's view references. After this the activity must not touch those fields,
   * since they are null.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.activity_personal_privated_setting_delay_now_iv = null;
    target.activity_personal_privated_setting_delay_ten_minute_iv = null;
    target.activity_personal_privated_setting_delay_thirty_minute_iv = null;
    target.activity_personal_privated_setting_delay_one_hour_iv = null;
    target.activity_personal_privated_setting_delay_six_hour_iv = null;
  }
}
