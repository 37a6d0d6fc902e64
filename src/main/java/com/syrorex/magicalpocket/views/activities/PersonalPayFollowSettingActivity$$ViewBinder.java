/*
 * Wires the pay-follow settings screen to its layout. bind looks up six views by resource id and
 * stores each in the matching field of the activity. It then gives the submit button and the title
 * back button debounced click listeners, and both forward to the activity's single onClick, which
 * tells them apart by view id. unbind clears the six fields again, and the two listeners stay on
 * their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;

/**
 * T is bounded to the activity so the binder can write its package-private view fields and call
 * its package-private onClick directly.
 */
public class PersonalPayFollowSettingActivity$$ViewBinder<T extends PersonalPayFollowSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each find-then-cast pair must stay
    // together for the cast to see the view just found.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so bind must run
    // after the activity has called setContentView.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_open_sbtn, "field 'activity_personal_pay_follow_setting_open_sbtn'");
    target.activity_personal_pay_follow_setting_open_sbtn = finder.<SwitchButton>castView(view, R.id.activity_personal_pay_follow_setting_open_sbtn, "field 'activity_personal_pay_follow_setting_open_sbtn'");
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_detail_ll, "field 'activity_personal_pay_follow_setting_detail_ll'");
    target.activity_personal_pay_follow_setting_detail_ll = finder.<LinearLayout>castView(view, R.id.activity_personal_pay_follow_setting_detail_ll, "field 'activity_personal_pay_follow_setting_detail_ll'");
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_cash_et, "field 'activity_personal_pay_follow_setting_cash_et'");
    target.activity_personal_pay_follow_setting_cash_et = finder.<AppCompatEditText>castView(view, R.id.activity_personal_pay_follow_setting_cash_et, "field 'activity_personal_pay_follow_setting_cash_et'");
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_sub_rg, "field 'activity_personal_pay_follow_setting_sub_rg'");
    target.activity_personal_pay_follow_setting_sub_rg = finder.<RadioGroup>castView(view, R.id.activity_personal_pay_follow_setting_sub_rg, "field 'activity_personal_pay_follow_setting_sub_rg'");
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_cash_per_tv, "field 'activity_personal_pay_follow_setting_cash_per_tv'");
    target.activity_personal_pay_follow_setting_cash_per_tv = finder.<TextView>castView(view, R.id.activity_personal_pay_follow_setting_cash_per_tv, "field 'activity_personal_pay_follow_setting_cash_per_tv'");
    // The submit button gets only a listener and no field, so the activity never holds a reference
    // to it.
    view = finder.findRequiredView(source, R.id.activity_personal_pay_follow_setting_submit_btn, "method 'onClick'");
    // Debouncing drops a second click that arrives before the listener re-enables, so one tap
    // cannot submit the settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners still capture the target until the views
    // themselves are released.
    target.common_title_tv = null;
    target.activity_personal_pay_follow_setting_open_sbtn = null;
    target.activity_personal_pay_follow_setting_detail_ll = null;
    target.activity_personal_pay_follow_setting_cash_et = null;
    target.activity_personal_pay_follow_setting_sub_rg = null;
    target.activity_personal_pay_follow_setting_cash_per_tv = null;
  }
}
