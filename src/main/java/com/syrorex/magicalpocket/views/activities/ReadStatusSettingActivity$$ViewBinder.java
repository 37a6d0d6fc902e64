/*
 * Binds the read-status setting screen: four check images are looked up into the activity's
 * fields, and clicks on the return button and four option rows go to its onClick. bind needs the
 * layout already set, since every lookup is required and fails with the given description if the
 * id is absent. Each listener is a debouncing listener that calls the same target method with the
 * clicked view, and onClick tells the views apart by id. unbind clears the five view fields but
 * leaves the click listeners on their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ReadStatusSettingActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.ReadStatusSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title text view shares its id with other screens that use the common title bar.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // Each option row has a matching check image, and these four images are what the activity
    // shows or hides.
    view = finder.findRequiredView(source, R.id.readstatus_setting_all_iv, "field 'readstatus_setting_all_iv'");
    target.readstatus_setting_all_iv = finder.castView(view, R.id.readstatus_setting_all_iv, "field 'readstatus_setting_all_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_setting_read_iv, "field 'readstatus_setting_read_iv'");
    target.readstatus_setting_read_iv = finder.castView(view, R.id.readstatus_setting_read_iv, "field 'readstatus_setting_read_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_setting_unread_iv, "field 'readstatus_setting_unread_iv'");
    target.readstatus_setting_unread_iv = finder.castView(view, R.id.readstatus_setting_unread_iv, "field 'readstatus_setting_unread_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_setting_conread_iv, "field 'readstatus_setting_conread_iv'");
    target.readstatus_setting_conread_iv = finder.castView(view, R.id.readstatus_setting_conread_iv, "field 'readstatus_setting_conread_iv'");
    // The return button and the four rows all call the same onClick.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Clicks go on the row containers, so the whole row reacts and not only its image.
    view = finder.findRequiredView(source, R.id.readstatus_setting_all_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.readstatus_setting_read_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.readstatus_setting_unread_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.readstatus_setting_conread_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay in place.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.readstatus_setting_all_iv = null;
    target.readstatus_setting_read_iv = null;
    target.readstatus_setting_unread_iv = null;
    target.readstatus_setting_conread_iv = null;
  }
}
