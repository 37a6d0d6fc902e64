/*
 * Binds the report dialog fragment, using its inflated view as the source. The recycler view goes
 * into its field, and the close icon gets a debouncing click listener that calls onClick.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class SelectReportDialog$$ViewBinder<T extends SelectReportDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_select_report_rv, "field 'dialog_select_report_rv'");
    target.dialog_select_report_rv = finder.castView(view, R.id.dialog_select_report_rv, "field 'dialog_select_report_rv'");
    view = finder.findRequiredView(source, R.id.dialog_select_report_close_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Runs from the fragment's onDestroyView, so the recycler field does not outlive its view.
    target.dialog_select_report_rv = null;
  }
}
