/*
 * ButterKnife binder for SuspensionDialog. bind assigns the animated panel to its field and sends
 * clicks on the close and settings buttons to the fragment's onClick, throwing if any id is
 * missing. unbind clears only the field; the click listeners stay on the views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class SuspensionDialog$$ViewBinder<T extends SuspensionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suspension_setting_rl, "field 'suspension_setting_rl'");
    target.suspension_setting_rl = finder.castView(view, R.id.suspension_setting_rl, "field 'suspension_setting_rl'");
    view = finder.findRequiredView(source, R.id.suspension_setting_close, "method 'onClick'");
    // ButterKnife's debouncing listener ignores clicks that follow a handled one in quick
    // succession, so a fast double tap reaches onClick once; the same holds for the settings
    // button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.suspension_setting_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.suspension_setting_rl = null;
  }
}
