/*
 * Generated ButterKnife binding for ApplyGetMoneyFirstConfirmActivity. bind stores the account,
 * name and description views on the target as TextViews. It forwards debounced clicks on the
 * return and confirm-submit views to target.onClick. unbind clears the three stored fields.
 * findRequiredView fails when an id is not in the inflated layout, so the layout must contain
 * every id used here.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ApplyGetMoneyFirstConfirmActivity$$ViewBinder<T extends ApplyGetMoneyFirstConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids also appear in the first screen's binding, but here they are cast to TextView, so
    // the activity's field types must be TextView or a supertype.
    view = finder.findRequiredView(source, R.id.dialog_bind_zhifubao_account_value, "field 'account_value'");
    target.account_value = finder.<TextView>castView(view, R.id.dialog_bind_zhifubao_account_value, "field 'account_value'");
    view = finder.findRequiredView(source, R.id.dialog_bind_zhifubao_name_value, "field 'name_value'");
    target.name_value = finder.<TextView>castView(view, R.id.dialog_bind_zhifubao_name_value, "field 'name_value'");
    view = finder.findRequiredView(source, R.id.apply_get_money_first_confirm_des, "field 'apply_get_money_first_confirm_des'");
    target.apply_get_money_first_confirm_des = finder.<TextView>castView(view, R.id.apply_get_money_first_confirm_des, "field 'apply_get_money_first_confirm_des'");
    view = finder.findRequiredView(source, R.id.apply_get_money_first_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the return view, this view is only wired for clicks and never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.apply_get_money_first_confirm_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.account_value = null;
    target.name_value = null;
    target.apply_get_money_first_confirm_des = null;
  }
}
