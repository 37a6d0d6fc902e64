/*
 * Connects the report screen's layout to the activity by storing five looked-up views in its
 * fields and routing clicks on three further views to its single onClick method. bind must run
 * after the layout is set, because each lookup fails if its id is missing; unbind later clears the
 * five fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class QingdanReportActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.QingdanReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reads from source and passes a description, so an error for a missing id names the
   * field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_report_reason, "field 'qingdan_report_reason'");
    target.qingdan_report_reason = finder.castView(view, R.id.qingdan_report_reason, "field 'qingdan_report_reason'");
    view = finder.findRequiredView(source, R.id.qingdan_report_recycler_view, "field 'qingdan_report_recycler_view'");
    target.qingdan_report_recycler_view = finder.castView(view, R.id.qingdan_report_recycler_view, "field 'qingdan_report_recycler_view'");
    view = finder.findRequiredView(source, R.id.qingdan_report_content, "field 'qingdan_report_content'");
    target.qingdan_report_content = finder.castView(view, R.id.qingdan_report_content, "field 'qingdan_report_content'");
    view = finder.findRequiredView(source, R.id.qingdan_report_content_tip, "field 'qingdan_report_content_tip'");
    target.qingdan_report_content_tip = finder.castView(view, R.id.qingdan_report_content_tip, "field 'qingdan_report_content_tip'");
    // The return button, submit button and container all call the same onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which guards against double submits.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingdan_report_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingdan_report_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.qingdan_report_reason = null;
    target.qingdan_report_recycler_view = null;
    target.qingdan_report_content = null;
    target.qingdan_report_content_tip = null;
  }
}
