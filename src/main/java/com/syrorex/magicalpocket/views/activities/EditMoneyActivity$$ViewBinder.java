/*
 * Connects the edit-money layout to EditMoneyActivity. bind looks up five views into the
 * activity's fields and sends clicks on the submit, restore and back buttons to the activity's
 * single onClick, which tells them apart by view id. unbind later clears the field references.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class EditMoneyActivity$$ViewBinder<T extends EditMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the quoted text names the field
   * or method in that error, so a layout without any of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.common_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit_money_fan_xian_et, "field 'edit_money_fan_xian_et'");
    target.edit_money_fan_xian_et = finder.castView(view, R.id.edit_money_fan_xian_et, "field 'edit_money_fan_xian_et'");
    view = finder.findRequiredView(source, R.id.edit_money_ti_xian_et, "field 'edit_money_ti_xian_et'");
    target.edit_money_ti_xian_et = finder.castView(view, R.id.edit_money_ti_xian_et, "field 'edit_money_ti_xian_et'");
    view = finder.findRequiredView(source, R.id.edit_money_you_hui_tv, "field 'edit_money_you_hui_tv'");
    target.edit_money_you_hui_tv = finder.castView(view, R.id.edit_money_you_hui_tv, "field 'edit_money_you_hui_tv'");
    view = finder.findRequiredView(source, R.id.edit_money_jie_sheng_tv, "field 'edit_money_jie_sheng_tv'");
    target.edit_money_jie_sheng_tv = finder.castView(view, R.id.edit_money_jie_sheng_tv, "field 'edit_money_jie_sheng_tv'");
    view = finder.findRequiredView(source, R.id.edit_money_submit_tv, "method 'onClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_money_hui_fu_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edit_money_fan_xian_et = null;
    target.edit_money_ti_xian_et = null;
    target.edit_money_you_hui_tv = null;
    target.edit_money_jie_sheng_tv = null;
  }
}
