/*
 * Copies the amount TextView of an ApplyGetMoneyAdapter row into its ViewHolder and clears it on
 * unbind. The lookup is optional, so a missing ID leaves the field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ApplyGetMoneyAdapter$ViewHolder$$ViewBinder<T extends ApplyGetMoneyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.apply_get_money_item_tv, null);
    target.apply_get_money_item_tv = finder.castView(view, R.id.apply_get_money_item_tv, "field 'apply_get_money_item_tv'");
  }

  @Override public void unbind(T target) {
    target.apply_get_money_item_tv = null;
  }
}
