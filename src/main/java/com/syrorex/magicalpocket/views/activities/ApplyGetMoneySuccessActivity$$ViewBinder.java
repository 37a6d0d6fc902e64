/*
 * Connects the views of the withdrawal-success screen to fields of ApplyGetMoneySuccessActivity
 * and routes clicks to that activity's single onViewClicked handler. bind looks up each view by
 * resource id in source, casts it to the declared type of its field and stores it on target. Views
 * that carry a click action get a debouncing listener that forwards the clicked view itself, so
 * the activity tells the buttons apart by id. unbind clears the same twelve fields that bind
 * assigns, so the views can be released, while the listeners stay attached to the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ApplyGetMoneySuccessActivity$$ViewBinder<T extends ApplyGetMoneySuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes bind throw, with
   * the quoted description naming the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the type of the target field, so a field's declared type
    // must match the widget used in the layout or binding fails at this step.
    view = finder.findRequiredView(source, R.id.apply_get_money_success_applyPirce, "field 'apply_get_money_success_applyPirce'");
    target.apply_get_money_success_applyPirce = finder.castView(view, R.id.apply_get_money_success_applyPirce, "field 'apply_get_money_success_applyPirce'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_bag, "field 'apply_get_money_success_bag'");
    target.apply_get_money_success_bag = finder.castView(view, R.id.apply_get_money_success_bag, "field 'apply_get_money_success_bag'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_ticket, "field 'apply_get_money_success_ticket'");
    target.apply_get_money_success_ticket = finder.castView(view, R.id.apply_get_money_success_ticket, "field 'apply_get_money_success_ticket'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_total, "field 'apply_get_money_success_total'");
    target.apply_get_money_success_total = finder.castView(view, R.id.apply_get_money_success_total, "field 'apply_get_money_success_total'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_time, "field 'apply_get_money_success_time'");
    target.apply_get_money_success_time = finder.castView(view, R.id.apply_get_money_success_time, "field 'apply_get_money_success_time'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_ll, "field 'apply_get_money_success_ll'");
    target.apply_get_money_success_ll = finder.castView(view, R.id.apply_get_money_success_ll, "field 'apply_get_money_success_ll'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_bag_rl, "field 'apply_get_money_success_bag_rl'");
    target.apply_get_money_success_bag_rl = finder.castView(view, R.id.apply_get_money_success_bag_rl, "field 'apply_get_money_success_bag_rl'");
    view = finder.findRequiredView(source, R.id.apply_get_money_success_ticket_rl, "field 'apply_get_money_success_ticket_rl'");
    target.apply_get_money_success_ticket_rl = finder.castView(view, R.id.apply_get_money_success_ticket_rl, "field 'apply_get_money_success_ticket_rl'");
    // This view is both kept in a field and made clickable; the listener goes on the view after
    // the cast, and the handler receives it like any other button.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll' and method 'onViewClicked'");
    target.dialog_order_confirm_ok_ll = finder.castView(view, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll'");
    // The debouncing listener ignores further clicks until the main thread has handled the click
    // in progress, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_success_phone, "field 'apply_get_money_success_phone'");
    target.apply_get_money_success_phone = finder.castView(view, R.id.apply_get_money_success_phone, "field 'apply_get_money_success_phone'");
    view = finder.findRequiredView(source, R.id.dialog_order_modify, "field 'dialog_order_modify' and method 'onViewClicked'");
    target.dialog_order_modify = finder.castView(view, R.id.dialog_order_modify, "field 'dialog_order_modify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The field is typed as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.apply_get_money_success_view, "field 'apply_get_money_success_view'");
    target.apply_get_money_success_view = view;
    // From here on the views only get click handlers and are not kept in fields, and onViewClicked
    // separates them with getId.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_right_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_order_da_kuan_fail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are reset, so after this any use of these fields in the activity
   * meets null.
   */
  @Override public void unbind(T target) {
    target.apply_get_money_success_applyPirce = null;
    target.apply_get_money_success_bag = null;
    target.apply_get_money_success_ticket = null;
    target.apply_get_money_success_total = null;
    target.apply_get_money_success_time = null;
    target.apply_get_money_success_ll = null;
    target.apply_get_money_success_bag_rl = null;
    target.apply_get_money_success_ticket_rl = null;
    target.dialog_order_confirm_ok_ll = null;
    target.apply_get_money_success_phone = null;
    target.dialog_order_modify = null;
    target.apply_get_money_success_view = null;
  }
}
