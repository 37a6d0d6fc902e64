/*
 * Connects FunMoneyDetailsActivity to its layout. bind fills the list, title and empty-state
 * fields by id, and routes clicks on the return button to click, passing the clicked view. unbind
 * clears the three fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FunMoneyDetailsActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.FunMoneyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_rv, "field 'integral_rv'");
    target.integral_rv = finder.castView(view, R.id.integral_rv, "field 'integral_rv'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.integral_no, "field 'integral_no'");
    target.integral_no = finder.castView(view, R.id.integral_no, "field 'integral_no'");
    // The clicked view is forwarded so that click can branch on its id; the debouncing listener
    // filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the return button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.integral_rv = null;
    target.common_title_tv = null;
    target.integral_no = null;
  }
}
