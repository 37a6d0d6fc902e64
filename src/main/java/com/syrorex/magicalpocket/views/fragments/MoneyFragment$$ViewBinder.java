/*
 * Attaches the recycler view and the tip banner of the money layout to a MoneyFragment's fields on
 * bind, and clears both fields on unbind. Both lookups are required, so a missing id fails at bind
 * time.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MoneyFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.MoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moneyRecyclerView, "field 'moneyRecyclerView'");
    target.moneyRecyclerView = finder.castView(view, R.id.moneyRecyclerView, "field 'moneyRecyclerView'");
    view = finder.findRequiredView(source, R.id.money_tip_rl, "field 'money_tip_rl'");
    target.money_tip_rl = finder.castView(view, R.id.money_tip_rl, "field 'money_tip_rl'");
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.moneyRecyclerView = null;
    target.money_tip_rl = null;
  }
}
