/*
 * Binds the shared-marks screen's four views into SameMarkActivity's fields and routes the title
 * bar's return button to its click method. bind finds and casts each view by id; unbind clears
 * those fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class SameMarkActivity$$ViewBinder<T extends SameMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
    // The id and the field name differ here, so the quoted text names the field commonTitleTv for
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    target.activitySameMarkListRv = finder.castView(view, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    // The quoted text names the method this view is bound to; a debouncing listener forwards only
    // one of several rapid taps.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
  }

  /**
   * Only the four view fields are cleared; the button's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.animation_view = null;
    target.animation_view_fl = null;
    target.commonTitleTv = null;
    target.activitySameMarkListRv = null;
  }
}
