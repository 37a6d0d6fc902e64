/*
 * Binds the views of GuideUseTaoBaoDialog's layout to the dialog's fields and sends four clicks to
 * its onClick method. ButterKnife calls bind once the content view is set and calls unbind when
 * the dialog is torn down. Each lookup is required, so a layout without any of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GuideUseTaoBaoDialog$$ViewBinder<T extends GuideUseTaoBaoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source, casts it to the field's declared type and stores it on target. The
   * quoted description is only used in the error thrown when a view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // This view is both stored in a field and wired to onClick, so its description names both.
    view = finder.findRequiredView(source, R.id.start_voice_iv, "field 'start_voice_iv' and method 'onClick'");
    target.start_voice_iv = finder.castView(view, R.id.start_voice_iv, "field 'start_voice_iv'");
    // The debouncing listener suppresses repeated taps arriving in quick succession before
    // forwarding to target.onClick, so one tap cannot trigger a close or mute toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv' and method 'onClick'");
    target.add_wx_helper_tv = finder.castView(view, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    target.add_wx_helper_erji_time = finder.castView(view, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    target.video_wx_restart_ll = finder.castView(view, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    target.video_wx_restart_bottom_ll = finder.castView(view, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    // This view and start_palying_iv are looked up only to attach the click handler. The dialog
    // keeps no field for either.
    view = finder.findRequiredView(source, R.id.later_see_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.start_palying_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the ten bound fields so the dialog stops holding its views. The click listeners attached
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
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
