/*
 * Wires the new-feature tip dialog's three tip panels, button image, container frame and status
 * view to its fields by resource id. The frame is stored and also gets a debouncing click listener
 * that forwards taps to the dialog's click method, which steps through the tips. The status view
 * is stored as a plain View without a cast. unbind nulls all six fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FollowNewFunctionTipDialog$$ViewBinder<T extends FollowNewFunctionTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_new_function_tip1_rl, "field 'follow_new_function_tip1_rl'");
    target.follow_new_function_tip1_rl = finder.castView(view, R.id.follow_new_function_tip1_rl, "field 'follow_new_function_tip1_rl'");
    view = finder.findRequiredView(source, R.id.follow_new_function_tip3_rl, "field 'follow_new_function_tip3_rl'");
    target.follow_new_function_tip3_rl = finder.castView(view, R.id.follow_new_function_tip3_rl, "field 'follow_new_function_tip3_rl'");
    view = finder.findRequiredView(source, R.id.follow_new_function_tip2_rl, "field 'follow_new_function_tip2_rl'");
    target.follow_new_function_tip2_rl = finder.castView(view, R.id.follow_new_function_tip2_rl, "field 'follow_new_function_tip2_rl'");
    view = finder.findRequiredView(source, R.id.follow_new_funtion_tip_btn, "field 'follow_new_funtion_tip_btn'");
    target.follow_new_funtion_tip_btn = finder.castView(view, R.id.follow_new_funtion_tip_btn, "field 'follow_new_funtion_tip_btn'");
    // One lookup serves both the field and the click handler, which is why the description string
    // names both uses.
    view = finder.findRequiredView(source, R.id.follow_new_funtion_tip_fl, "field 'follow_new_funtion_tip_fl' and method 'click'");
    target.follow_new_funtion_tip_fl = finder.castView(view, R.id.follow_new_funtion_tip_fl, "field 'follow_new_funtion_tip_fl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Stored directly because the field's type is View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.follow_new_funtion_tip_status, "field 'follow_new_funtion_tip_status'");
    target.follow_new_funtion_tip_status = view;
  }

  @Override public void unbind(T target) {
    target.follow_new_function_tip1_rl = null;
    target.follow_new_function_tip3_rl = null;
    target.follow_new_function_tip2_rl = null;
    target.follow_new_funtion_tip_btn = null;
    target.follow_new_funtion_tip_fl = null;
    target.follow_new_funtion_tip_status = null;
  }
}
