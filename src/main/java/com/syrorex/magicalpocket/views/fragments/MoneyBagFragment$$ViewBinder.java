/*
 * Attaches the views of the inflated money-bag layout to the package-visible fields of a
 * MoneyBagFragment and routes clicks on two of those views to its onViewClicked. ButterKnife.bind
 * calls bind once the layout exists, and unbind clears the fields again. Each lookup uses
 * findRequiredView, so a missing id fails at bind time with the quoted field description rather
 * than leaving a null field.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MoneyBagFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.MoneyBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    target.select_money_ticket_rv = finder.castView(view, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_des_tv, "field 'select_money_bag_des_tv'");
    target.select_money_bag_des_tv = finder.castView(view, R.id.select_money_bag_des_tv, "field 'select_money_bag_des_tv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_no_des_tv, "field 'select_money_bag_no_des_tv'");
    target.select_money_bag_no_des_tv = finder.castView(view, R.id.select_money_bag_no_des_tv, "field 'select_money_bag_no_des_tv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_no_des_tv_ll, "field 'select_money_bag_no_des_tv_ll'");
    target.select_money_bag_no_des_tv_ll = finder.castView(view, R.id.select_money_bag_no_des_tv_ll, "field 'select_money_bag_no_des_tv_ll'");
    view = finder.findRequiredView(source, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    target.select_money_ticket_no_img_rl = finder.castView(view, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    // This view is both stored in a field and given a click handler, which is why its lookup
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.money_ticket_rl, "field 'money_ticket_rl' and method 'onViewClicked'");
    target.money_ticket_rl = finder.castView(view, R.id.money_ticket_rl, "field 'money_ticket_rl'");
    // DebouncingOnClickListener ignores a click that arrives before the one just handled has
    // finished, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    target.select_get_money_ticket_select_iv = finder.castView(view, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    // This view only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select_money_ticket_how, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the seven field references are cleared here; the click listeners set in bind stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.select_money_ticket_rv = null;
    target.select_money_bag_des_tv = null;
    target.select_money_bag_no_des_tv = null;
    target.select_money_bag_no_des_tv_ll = null;
    target.select_money_ticket_no_img_rl = null;
    target.money_ticket_rl = null;
    target.select_get_money_ticket_select_iv = null;
  }
}
