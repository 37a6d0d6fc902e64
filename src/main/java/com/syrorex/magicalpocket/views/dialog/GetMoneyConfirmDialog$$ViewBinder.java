/*
 * Wires the confirm dialog's views and click handlers. bind looks up each required id in the
 * source, casts the view into the matching field of the target, and sends clicks on the confirm
 * and close buttons to target.onClick through a debouncing listener. unbind then nulls the eight
 * view fields. bind needs the layout already in place, or the required lookups fail.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GetMoneyConfirmDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.GetMoneyConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.get_money_confirm_add_ll, "field 'get_money_confirm_add_ll'");
    target.get_money_confirm_add_ll = finder.castView(view, R.id.get_money_confirm_add_ll, "field 'get_money_confirm_add_ll'");
    view = finder.findRequiredView(source, R.id.get_money_confirm_total_ll, "field 'get_money_confirm_total_ll'");
    target.get_money_confirm_total_ll = finder.castView(view, R.id.get_money_confirm_total_ll, "field 'get_money_confirm_total_ll'");
    view = finder.findRequiredView(source, R.id.get_money_confirm_bag_ll, "field 'get_money_confirm_bag_ll'");
    target.get_money_confirm_bag_ll = finder.castView(view, R.id.get_money_confirm_bag_ll, "field 'get_money_confirm_bag_ll'");
    // view_line is declared as a plain View, so it is assigned as found, with no castView step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.get_money_confirm_init, "field 'get_money_confirm_init'");
    target.get_money_confirm_init = finder.castView(view, R.id.get_money_confirm_init, "field 'get_money_confirm_init'");
    view = finder.findRequiredView(source, R.id.get_money_bag_add, "field 'get_money_bag_add'");
    target.get_money_bag_add = finder.castView(view, R.id.get_money_bag_add, "field 'get_money_bag_add'");
    view = finder.findRequiredView(source, R.id.get_money_confirm_add, "field 'get_money_confirm_add'");
    target.get_money_confirm_add = finder.castView(view, R.id.get_money_confirm_add, "field 'get_money_confirm_add'");
    view = finder.findRequiredView(source, R.id.get_money_confirm_total, "field 'get_money_confirm_total'");
    target.get_money_confirm_total = finder.castView(view, R.id.get_money_confirm_total, "field 'get_money_confirm_total'");
    // The confirm button is looked up only to attach a listener and kept in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.get_money_confirm_btn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after one it already passed on, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.get_money_confirm_add_ll = null;
    target.get_money_confirm_total_ll = null;
    target.get_money_confirm_bag_ll = null;
    target.view_line = null;
    target.get_money_confirm_init = null;
    target.get_money_bag_add = null;
    target.get_money_confirm_add = null;
    target.get_money_confirm_total = null;
  }
}
