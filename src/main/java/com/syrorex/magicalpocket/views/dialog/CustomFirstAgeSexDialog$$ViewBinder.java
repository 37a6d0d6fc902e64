/*
 * Connects CustomFirstAgeSexDialog's view fields and click handling to its inflated layout through
 * ButterKnife's Finder. bind looks up each id in source, casts the view to the field's declared
 * type and stores it on target. For clickable ids it also installs a DebouncingOnClickListener
 * that forwards each accepted click to the single target.click(View) method, which then switches
 * on the view id. unbind clears the fields again, and bind needs the layout already set so that
 * the ids exist when it searches.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class CustomFirstAgeSexDialog$$ViewBinder<T extends CustomFirstAgeSexDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only builds the exception message when a
   * required id is absent or has the wrong type. A layout missing any required id therefore fails
   * here at bind time instead of later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_age_total_rl_all, "field 'sex_age_total_rl_all'");
    target.sex_age_total_rl_all = finder.castView(view, R.id.sex_age_total_rl_all, "field 'sex_age_total_rl_all'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
    target.dialog_age_select_cl = finder.castView(view, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_close_btn, "field 'dialog_age_select_close_btn' and method 'click'");
    target.dialog_age_select_close_btn = finder.castView(view, R.id.dialog_age_select_close_btn, "field 'dialog_age_select_close_btn'");
    // Each DebouncingOnClickListener ignores a click that arrives while it is still disabled from
    // the previous one, so two rapid taps on any of these views reach target.click only once;
    // click then applies its own DoubleClickUtil check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.page3_start_transparent, "field 'page3_start_transparent' and method 'click'");
    // page3_start_transparent is declared as a plain View, so the found view is stored directly
    // without castView.
    target.page3_start_transparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.page5_start, "field 'page5_start' and method 'click'");
    target.page5_start = finder.castView(view, R.id.page5_start, "field 'page5_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item_personal_rv, "field 'item_personal_rv'");
    target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    // The sex radio group and its two buttons are looked up with findOptionalView, so their
    // absence does not throw here, unlike every other id in this method.
    view = finder.findOptionalView(source, R.id.sex_select_gp, null);
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findOptionalView(source, R.id.boy_select_rb, null);
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findOptionalView(source, R.id.girl_select_rb, null);
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_commit_btn, "method 'click'");
    target.dialog_age_select_commit_btn = finder.castView(view, R.id.dialog_age_select_commit_btn, "field 'dialog_age_select_commit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
    target.myVideoView = finder.castView(view, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
    view = finder.findRequiredView(source, R.id.guide_helper_ll, "field 'guide_helper_ll'");
    target.guide_helper_ll = finder.castView(view, R.id.guide_helper_ll, "field 'guide_helper_ll'");
    view = finder.findRequiredView(source, R.id.guide_helper_total_ll, "field 'guide_helper_total_ll'");
    target.guide_helper_total_ll = finder.castView(view, R.id.guide_helper_total_ll, "field 'guide_helper_total_ll'");
    view = finder.findRequiredView(source, R.id.top_video_bg, "field 'top_video_bg'");
    target.top_video_bg = finder.castView(view, R.id.top_video_bg, "field 'top_video_bg'");
    view = finder.findRequiredView(source, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
    target.video_wx_layout_rl = finder.castView(view, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
    view = finder.findRequiredView(source, R.id.start_voice_iv, "field 'start_voice_iv' and method 'click'");
    target.start_voice_iv = finder.castView(view, R.id.start_voice_iv, "field 'start_voice_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv' and method 'click'");
    target.add_wx_helper_tv = finder.castView(view, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    target.add_wx_helper_erji_time = finder.castView(view, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    target.video_wx_restart_ll = finder.castView(view, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    target.video_wx_restart_bottom_ll = finder.castView(view, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    // later_see_iv and start_palying_iv get only a click listener and no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.later_see_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.start_palying_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind set; the click listeners remain attached to the views themselves.
   * closeDialog reaches this through ButterKnife.unbind after dismissing, so any later code
   * reading these fields sees null.
   */
  @Override public void unbind(T target) {
    target.sex_age_total_rl_all = null;
    target.dialog_age_select_cl = null;
    target.dialog_age_select_close_btn = null;
    target.page3_start_transparent = null;
    target.page5_start = null;
    target.item_personal_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.dialog_age_select_commit_btn = null;
    target.myVideoView = null;
    target.guide_helper_ll = null;
    target.guide_helper_total_ll = null;
    target.top_video_bg = null;
    target.video_wx_layout_rl = null;
    target.start_voice_iv = null;
    target.add_wx_helper_tv = null;
    target.add_wx_helper_erji_time = null;
    target.video_wx_restart_ll = null;
    target.video_wx_restart_bottom_ll = null;
  }
}
