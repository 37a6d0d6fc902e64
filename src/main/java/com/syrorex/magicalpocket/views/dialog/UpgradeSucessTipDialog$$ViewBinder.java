/*
 * Wires the upgrade-success tip dialog's views into its fields and sends taps on the container to
 * its click method. bind looks up each view by id in the source, casts it into the matching field,
 * and attaches a debouncing listener. unbind clears the same four fields. bind has to run after
 * the dialog's layout is set, because each required lookup fails when its id is absent.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class UpgradeSucessTipDialog$$ViewBinder<T extends UpgradeSucessTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_bg_fl, "field 'upgrade_success_tip_bg_fl'");
    target.upgrade_success_tip_bg_fl = finder.castView(view, R.id.upgrade_success_tip_bg_fl, "field 'upgrade_success_tip_bg_fl'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_hignlist1, "field 'upgrade_success_tip_hignlist1'");
    target.upgrade_success_tip_hignlist1 = finder.castView(view, R.id.upgrade_success_tip_hignlist1, "field 'upgrade_success_tip_hignlist1'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_hignlist2, "field 'upgrade_success_tip_hignlist2'");
    target.upgrade_success_tip_hignlist2 = finder.castView(view, R.id.upgrade_success_tip_hignlist2, "field 'upgrade_success_tip_hignlist2'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_status, "field 'upgrade_success_tip_status'");
    // The status view is kept as a plain View, so no cast step is needed here.
    target.upgrade_success_tip_status = view;
    // The description string names the click method rather than a field. ButterKnife uses it only
    // in the error it raises when the id is missing.
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_container_fl, "method 'click'");
    // The debouncing listener ignores rapid repeat taps before it forwards one to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled. The click listener set in bind stays on the container view.
    target.upgrade_success_tip_bg_fl = null;
    target.upgrade_success_tip_hignlist1 = null;
    target.upgrade_success_tip_hignlist2 = null;
    target.upgrade_success_tip_status = null;
  }
}
