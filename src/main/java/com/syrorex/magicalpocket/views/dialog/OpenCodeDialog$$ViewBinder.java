/*
 * Connects OpenCodeDialog's view fields and tap handling to its inflated layout through
 * ButterKnife. bind looks up each id, casts the view and stores it in the matching dialog field.
 * For ten ids it also attaches a debounced listener that hands the tapped view to the dialog's
 * onViewClicked, which then tells the taps apart by id. unbind undoes only the field half, setting
 * the 29 fields back to null. The dialog's init methods read these fields, so bind must have run
 * before any of them.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * T is bounded by OpenCodeDialog so this class, which sits in the same package, can write the
 * dialog's package-private view fields and call onViewClicked directly.
 */
public class OpenCodeDialog$$ViewBinder<T extends OpenCodeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object ButterKnife searches for views; after ButterKnife.bind(this) on a dialog,
   * that object is the dialog itself. finder and target are final so the anonymous listeners below
   * can capture them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come straight after
    // the lookup of its own id; moving a listener below the next findRequiredView would attach it
    // to the wrong view.
    View view;
    // findRequiredView throws, naming this description, if the layout lacks the id. Every id here
    // must therefore exist in the inflated layout, including the panels the current code type
    // never shows.
    view = finder.findRequiredView(source, R.id.open_source_container_ll, "field 'open_source_container_ll' and method 'onViewClicked'");
    // castView casts to the declared type of the field, here LinearLayout; if the layout holds a
    // view of another type, binding fails instead of leaving a wrong-typed field.
    target.open_source_container_ll = finder.castView(view, R.id.open_source_container_ll, "field 'open_source_container_ll'");
    // DebouncingOnClickListener drops repeated taps that arrive before its re-enable step runs, so
    // a double tap produces one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked and passes the tapped view, so the dialog
        // can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The views from here to the person follow button are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.open_source_logo, "field 'open_source_logo'");
    target.open_source_logo = finder.castView(view, R.id.open_source_logo, "field 'open_source_logo'");
    view = finder.findRequiredView(source, R.id.open_source_name, "field 'open_source_name'");
    target.open_source_name = finder.castView(view, R.id.open_source_name, "field 'open_source_name'");
    view = finder.findRequiredView(source, R.id.open_source_collect_num, "field 'open_source_collect_num'");
    target.open_source_collect_num = finder.castView(view, R.id.open_source_collect_num, "field 'open_source_collect_num'");
    view = finder.findRequiredView(source, R.id.open_source_mark_count, "field 'open_source_mark_count'");
    target.open_source_mark_count = finder.castView(view, R.id.open_source_mark_count, "field 'open_source_mark_count'");
    view = finder.findRequiredView(source, R.id.open_source_follow_count, "field 'open_source_follow_count'");
    target.open_source_follow_count = finder.castView(view, R.id.open_source_follow_count, "field 'open_source_follow_count'");
    view = finder.findRequiredView(source, R.id.open_source_share_head, "field 'open_source_share_head'");
    target.open_source_share_head = finder.castView(view, R.id.open_source_share_head, "field 'open_source_share_head'");
    view = finder.findRequiredView(source, R.id.open_source_share_tip, "field 'open_source_share_tip'");
    target.open_source_share_tip = finder.castView(view, R.id.open_source_share_tip, "field 'open_source_share_tip'");
    view = finder.findRequiredView(source, R.id.open_source_follow_button, "field 'open_source_follow_button' and method 'onViewClicked'");
    target.open_source_follow_button = finder.castView(view, R.id.open_source_follow_button, "field 'open_source_follow_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // open_person_container_ll is bound only as a field; taps on the person panel come from
    // open_person_container2_ll further down.
    view = finder.findRequiredView(source, R.id.open_person_container_ll, "field 'open_person_container_ll'");
    target.open_person_container_ll = finder.castView(view, R.id.open_person_container_ll, "field 'open_person_container_ll'");
    view = finder.findRequiredView(source, R.id.open_person_invite_tip_ll, "field 'open_person_invite_tip_ll'");
    target.open_person_invite_tip_ll = finder.castView(view, R.id.open_person_invite_tip_ll, "field 'open_person_invite_tip_ll'");
    view = finder.findRequiredView(source, R.id.open_person_logo, "field 'open_person_logo'");
    target.open_person_logo = finder.castView(view, R.id.open_person_logo, "field 'open_person_logo'");
    view = finder.findRequiredView(source, R.id.open_person_name, "field 'open_person_name'");
    target.open_person_name = finder.castView(view, R.id.open_person_name, "field 'open_person_name'");
    view = finder.findRequiredView(source, R.id.open_person_mark_count, "field 'open_person_mark_count'");
    target.open_person_mark_count = finder.castView(view, R.id.open_person_mark_count, "field 'open_person_mark_count'");
    view = finder.findRequiredView(source, R.id.open_person_fans_count, "field 'open_person_fans_count'");
    target.open_person_fans_count = finder.castView(view, R.id.open_person_fans_count, "field 'open_person_fans_count'");
    view = finder.findRequiredView(source, R.id.open_person_follow_count, "field 'open_person_follow_count'");
    target.open_person_follow_count = finder.castView(view, R.id.open_person_follow_count, "field 'open_person_follow_count'");
    view = finder.findRequiredView(source, R.id.open_person_follow_button, "field 'open_person_follow_button' and method 'onViewClicked'");
    target.open_person_follow_button = finder.castView(view, R.id.open_person_follow_button, "field 'open_person_follow_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_mark_container_ll, "field 'open_mark_container_ll' and method 'onViewClicked'");
    target.open_mark_container_ll = finder.castView(view, R.id.open_mark_container_ll, "field 'open_mark_container_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_mark_top_pic, "field 'open_mark_top_pic'");
    target.open_mark_top_pic = finder.castView(view, R.id.open_mark_top_pic, "field 'open_mark_top_pic'");
    view = finder.findRequiredView(source, R.id.open_mark_share_head, "field 'open_mark_share_head'");
    target.open_mark_share_head = finder.castView(view, R.id.open_mark_share_head, "field 'open_mark_share_head'");
    view = finder.findRequiredView(source, R.id.open_mark_share_tip, "field 'open_mark_share_tip'");
    target.open_mark_share_tip = finder.castView(view, R.id.open_mark_share_tip, "field 'open_mark_share_tip'");
    view = finder.findRequiredView(source, R.id.open_mark_title_tv, "field 'open_mark_title_tv'");
    target.open_mark_title_tv = finder.castView(view, R.id.open_mark_title_tv, "field 'open_mark_title_tv'");
    view = finder.findRequiredView(source, R.id.open_mei_container_ll, "field 'open_mei_container_ll'");
    target.open_mei_container_ll = finder.castView(view, R.id.open_mei_container_ll, "field 'open_mei_container_ll'");
    view = finder.findRequiredView(source, R.id.open_mei_top_pic, "field 'open_mei_top_pic'");
    target.open_mei_top_pic = finder.castView(view, R.id.open_mei_top_pic, "field 'open_mei_top_pic'");
    view = finder.findRequiredView(source, R.id.open_mei_top_title, "field 'open_mei_top_title'");
    target.open_mei_top_title = finder.castView(view, R.id.open_mei_top_title, "field 'open_mei_top_title'");
    view = finder.findRequiredView(source, R.id.open_mei_share_head, "field 'open_mei_share_head'");
    target.open_mei_share_head = finder.castView(view, R.id.open_mei_share_head, "field 'open_mei_share_head'");
    view = finder.findRequiredView(source, R.id.open_mei_share_tip, "field 'open_mei_share_tip'");
    target.open_mei_share_tip = finder.castView(view, R.id.open_mei_share_tip, "field 'open_mei_share_tip'");
    view = finder.findRequiredView(source, R.id.open_mei_title_tv, "field 'open_mei_title_tv'");
    target.open_mei_title_tv = finder.castView(view, R.id.open_mei_title_tv, "field 'open_mei_title_tv'");
    // This row both fills a field and forwards taps, unlike the other sharer rows below, which
    // only forward taps.
    view = finder.findRequiredView(source, R.id.open_mei_share_from_rl, "field 'open_mei_share_from_rl' and method 'onViewClicked'");
    target.open_mei_share_from_rl = finder.castView(view, R.id.open_mei_share_from_rl, "field 'open_mei_share_from_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, ids are bound only for taps. The dialog keeps no field for these five, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.open_mark_share_from_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_source_share_from_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_person_container2_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_mei_read_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button goes through the same handler; onViewClicked dismisses the dialog and marks
    // this case so no click stat is sent.
    view = finder.findRequiredView(source, R.id.open_code_close_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each of the 29 fields set in bind, so the dialog no longer holds its views. The
   * listeners attached in bind stay on the views, and the five tap-only ids have no field to
   * clear.
   */
  @Override
  public void unbind(T target) {
    target.open_source_container_ll = null;
    target.open_source_logo = null;
    target.open_source_name = null;
    target.open_source_collect_num = null;
    target.open_source_mark_count = null;
    target.open_source_follow_count = null;
    target.open_source_share_head = null;
    target.open_source_share_tip = null;
    target.open_source_follow_button = null;
    target.open_person_container_ll = null;
    target.open_person_invite_tip_ll = null;
    target.open_person_logo = null;
    target.open_person_name = null;
    target.open_person_mark_count = null;
    target.open_person_fans_count = null;
    target.open_person_follow_count = null;
    target.open_person_follow_button = null;
    target.open_mark_container_ll = null;
    target.open_mark_top_pic = null;
    target.open_mark_share_head = null;
    target.open_mark_share_tip = null;
    target.open_mark_title_tv = null;
    target.open_mei_container_ll = null;
    target.open_mei_top_pic = null;
    target.open_mei_top_title = null;
    target.open_mei_share_head = null;
    target.open_mei_share_tip = null;
    target.open_mei_title_tv = null;
    target.open_mei_share_from_rl = null;
  }
}
