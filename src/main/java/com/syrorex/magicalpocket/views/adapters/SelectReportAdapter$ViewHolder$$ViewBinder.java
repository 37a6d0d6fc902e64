/*
 * Copies the report row's single name TextView onto SelectReportAdapter.ViewHolder; because the
 * lookup is optional, a missing id leaves the field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Binder run from ButterKnife.bind in SelectReportAdapter.ViewHolder's constructor.
 */
public class SelectReportAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.SelectReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.dialog_select_report_item_name_tv, null);
    target.dialog_select_report_item_name_tv = finder.castView(view, R.id.dialog_select_report_item_name_tv, "field 'dialog_select_report_item_name_tv'");
  }

  /**
   * Clears the one bound field.
   */
  @Override public void unbind(T target) {
    target.dialog_select_report_item_name_tv = null;
  }
}
