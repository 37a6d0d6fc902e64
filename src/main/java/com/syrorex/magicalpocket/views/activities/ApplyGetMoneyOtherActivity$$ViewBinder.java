/*
 * Wires the ApplyGetMoneyOtherActivity layout to that activity: bind looks up each required view
 * in source, casts it into the matching field, and attaches click listeners that all forward to
 * the single target.onClick, which then tells the views apart by id. unbind clears the view fields
 * again so the activity no longer holds them.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ApplyGetMoneyOtherActivity$$ViewBinder<T extends ApplyGetMoneyOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message if the id is not in the
    // layout, so renaming a view in the layout but not here breaks binding as soon as bind runs.
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit_ll, "field 'apply_get_money_other_submit_ll' and method 'onClick'");
    target.apply_get_money_other_submit_ll = (LinearLayout) finder.castView(view, R.id.apply_get_money_other_submit_ll, "field 'apply_get_money_other_submit_ll'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on submit runs
    // onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit, "field 'apply_get_money_other_submit'");
    target.apply_get_money_other_submit = (TextView) finder.castView(view, R.id.apply_get_money_other_submit, "field 'apply_get_money_other_submit'");
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit_vx, "field 'apply_get_money_other_submit_vx'");
    target.apply_get_money_other_submit_vx = (ImageView) finder.castView(view, R.id.apply_get_money_other_submit_vx, "field 'apply_get_money_other_submit_vx'");
    view = finder.findRequiredView(source, R.id.apply_get_money_other_no_zhifubao, "field 'apply_get_money_other_no_zhifubao' and method 'onClick'");
    target.apply_get_money_other_no_zhifubao = (TextView) finder.castView(view, R.id.apply_get_money_other_no_zhifubao, "field 'apply_get_money_other_no_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The return button has no field, only a listener, so unbind below has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.apply_get_money_other_submit_ll = null;
    target.apply_get_money_other_submit = null;
    target.apply_get_money_other_submit_vx = null;
    target.apply_get_money_other_no_zhifubao = null;
    target.common_title_tv = null;
  }
}
