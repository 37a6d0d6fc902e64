/*
 * Fills the popup's tip container and tip text fields from the inflated layout, failing with an
 * error that names the field if either id is missing. unbind nulls both fields.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SortTipPopupWindow$$ViewBinder<T extends SortTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    target.collect_tip_rl = finder.<RelativeLayout>castView(view, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    view = finder.findRequiredView(source, R.id.collect_tip_tv, "field 'collect_tip_tv'");
    target.collect_tip_tv = finder.<TextView>castView(view, R.id.collect_tip_tv, "field 'collect_tip_tv'");
  }

  @Override public void unbind(T target) {
    // Nulling them lets the popup drop its references to the view hierarchy.
    target.collect_tip_rl = null;
    target.collect_tip_tv = null;
  }
}
