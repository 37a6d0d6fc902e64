/*
 * Connects the privacy settings screen to its layout. bind stores four views in the activity's
 * fields. It gives five views (delay row, category row, back button, pay-follow row, nickname row)
 * debounced listeners that all call the activity's one onClick, which picks the action from the
 * clicked view's id. unbind clears only the four fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;

/**
 * Bounding T to the activity gives direct access to its package-private view fields and to
 * onClick.
 */
public class PersonalPrivatedSettingActivity$$ViewBinder<T extends PersonalPrivatedSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted description when the id is missing, naming the
    // field or method that needed the view.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_public_sbtn, "field 'activity_personal_privated_setting_public_sbtn'");
    target.activity_personal_privated_setting_public_sbtn = finder.<SwitchButton>castView(view, R.id.activity_personal_privated_setting_public_sbtn, "field 'activity_personal_privated_setting_public_sbtn'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_select_tv, "field 'activity_personal_privated_setting_delay_select_tv'");
    target.activity_personal_privated_setting_delay_select_tv = finder.<TextView>castView(view, R.id.activity_personal_privated_setting_delay_select_tv, "field 'activity_personal_privated_setting_delay_select_tv'");
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_public_detail_ll, "field 'activity_personal_privated_setting_public_detail_ll'");
    target.activity_personal_privated_setting_public_detail_ll = finder.<LinearLayout>castView(view, R.id.activity_personal_privated_setting_public_detail_ll, "field 'activity_personal_privated_setting_public_detail_ll'");
    // The delay row is bound only for clicks; the chosen delay is shown in the separately bound
    // delay_select_tv.
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_delay_rl, "method 'onClick'");
    // Debouncing ignores repeat taps in quick succession, so one tap opens one child screen, not
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_category_rl, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_pay_follow_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_privated_setting_nickname_rl, "method 'onClick'");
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
    // Nulling the fields stops the activity from reaching the views after unbind; the listeners
    // set in bind remain on the views.
    target.common_title_tv = null;
    target.activity_personal_privated_setting_public_sbtn = null;
    target.activity_personal_privated_setting_delay_select_tv = null;
    target.activity_personal_privated_setting_public_detail_ll = null;
  }
}
