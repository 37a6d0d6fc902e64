/*
 * Connects the dialog's layout views to its fields and its click handler. bind looks up each
 * required view by resource id in the source, casts it to the type of the matching field and
 * stores it on the target. For clickable views it also installs a debouncing listener that
 * forwards to the target's single click(View) method, which branches on the view id. Two views,
 * input_invite_code_open_iv and input_invite_code_success_view_tv, get only a listener and no
 * field. unbind clears the fields again. bind must run after the target's content view is set,
 * because the lookups read the inflated layout.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic in T so the same binder serves InputInviteCodeDialog and any subclass. It writes the
 * fields directly, so those fields on the target must not be private.
 */
public class InputInviteCodeDialog$$ViewBinder<T extends InputInviteCodeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches, here the dialog itself. findRequiredView throws
   * if an id is missing from the layout, and the description string names the field in that error.
   * A layout without any of these ids therefore fails at bind time instead of leaving a null field
   * to crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It is reassigned right before each field and listener,
    // so each listener is attached to the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.input_invite_code_et, "field 'input_invite_code_et'");
    target.input_invite_code_et = finder.castView(view, R.id.input_invite_code_et, "field 'input_invite_code_et'");
    view = finder.findRequiredView(source, R.id.input_invite_code_success_name, "field 'input_invite_code_success_name'");
    target.input_invite_code_success_name = finder.castView(view, R.id.input_invite_code_success_name, "field 'input_invite_code_success_name'");
    view = finder.findRequiredView(source, R.id.input_invite_code_money_tv, "field 'input_invite_code_money_tv'");
    target.input_invite_code_money_tv = finder.castView(view, R.id.input_invite_code_money_tv, "field 'input_invite_code_money_tv'");
    view = finder.findRequiredView(source, R.id.input_invite_code_money_tv_1, "field 'input_invite_code_money_tv_1'");
    target.input_invite_code_money_tv_1 = finder.castView(view, R.id.input_invite_code_money_tv_1, "field 'input_invite_code_money_tv_1'");
    view = finder.findRequiredView(source, R.id.input_invite_code_rl, "field 'input_invite_code_rl'");
    target.input_invite_code_rl = finder.castView(view, R.id.input_invite_code_rl, "field 'input_invite_code_rl'");
    view = finder.findRequiredView(source, R.id.input_invite_code_success_rl, "field 'input_invite_code_success_rl'");
    target.input_invite_code_success_rl = finder.castView(view, R.id.input_invite_code_success_rl, "field 'input_invite_code_success_rl'");
    // The description names both the field and the click method, because this view is stored and
    // also wired to click.
    view = finder.findRequiredView(source, R.id.input_invite_code_success_close_btn, "field 'input_invite_code_success_close_btn' and method 'click'");
    target.input_invite_code_success_close_btn = finder.castView(view, R.id.input_invite_code_success_close_btn, "field 'input_invite_code_success_close_btn'");
    // The debouncing listener drops further clicks, on this view or any other debounced view,
    // until the current click has been handled. A quick double tap therefore calls click only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener in this method calls the same target.click. The target tells the views
          // apart through view.getId().
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_invite_code_close_btn, "field 'input_invite_code_close_btn' and method 'click'");
    target.input_invite_code_close_btn = finder.castView(view, R.id.input_invite_code_close_btn, "field 'input_invite_code_close_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // input_invite_container_ll is the root container that the dialog later slides, scales or
    // fades away. It needs no listener.
    view = finder.findRequiredView(source, R.id.input_invite_container_ll, "field 'input_invite_container_ll'");
    target.input_invite_container_ll = finder.castView(view, R.id.input_invite_container_ll, "field 'input_invite_container_ll'");
    view = finder.findRequiredView(source, R.id.input_invite_code_rl_bonus, "field 'input_invite_code_rl_bonus'");
    target.input_invite_code_rl_bonus = finder.castView(view, R.id.input_invite_code_rl_bonus, "field 'input_invite_code_rl_bonus'");
    view = finder.findRequiredView(source, R.id.input_invite_code_close_bonus_btn, "field 'input_invite_code_close_bonus_btn' and method 'click'");
    target.input_invite_code_close_bonus_btn = finder.castView(view, R.id.input_invite_code_close_bonus_btn, "field 'input_invite_code_close_bonus_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_invite_code_open_iv_bonus, "field 'input_invite_code_open_iv_bonus' and method 'click'");
    target.input_invite_code_open_iv_bonus = finder.castView(view, R.id.input_invite_code_open_iv_bonus, "field 'input_invite_code_open_iv_bonus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The bonus-variant input field is stored only. Its text is read when the bonus submit view is
    // tapped.
    view = finder.findRequiredView(source, R.id.input_invite_code_et_bonus, "field 'input_invite_code_et_bonus'");
    target.input_invite_code_et_bonus = finder.castView(view, R.id.input_invite_code_et_bonus, "field 'input_invite_code_et_bonus'");
    view = finder.findRequiredView(source, R.id.input_invite_code_kefu, "field 'input_invite_code_kefu' and method 'click'");
    target.input_invite_code_kefu = finder.castView(view, R.id.input_invite_code_kefu, "field 'input_invite_code_kefu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_invite_code_kefu1, "field 'input_invite_code_kefu1' and method 'click'");
    target.input_invite_code_kefu1 = finder.castView(view, R.id.input_invite_code_kefu1, "field 'input_invite_code_kefu1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // input_invite_code_ling is stored so the dialog can hide it. It takes no clicks.
    view = finder.findRequiredView(source, R.id.input_invite_code_ling, "field 'input_invite_code_ling'");
    target.input_invite_code_ling = finder.castView(view, R.id.input_invite_code_ling, "field 'input_invite_code_ling'");
    // This view has no bound field, only its click is wired, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.input_invite_code_open_iv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Like the view above, this one is looked up only to attach the shared click handler.
    view = finder.findRequiredView(source, R.id.input_invite_code_success_view_tv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds references to the views.
   * The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.input_invite_code_et = null;
    target.input_invite_code_success_name = null;
    target.input_invite_code_money_tv = null;
    target.input_invite_code_money_tv_1 = null;
    target.input_invite_code_rl = null;
    target.input_invite_code_success_rl = null;
    target.input_invite_code_success_close_btn = null;
    target.input_invite_code_close_btn = null;
    target.input_invite_container_ll = null;
    target.input_invite_code_rl_bonus = null;
    target.input_invite_code_close_bonus_btn = null;
    target.input_invite_code_open_iv_bonus = null;
    target.input_invite_code_et_bonus = null;
    target.input_invite_code_kefu = null;
    target.input_invite_code_kefu1 = null;
    target.input_invite_code_ling = null;
  }
}
