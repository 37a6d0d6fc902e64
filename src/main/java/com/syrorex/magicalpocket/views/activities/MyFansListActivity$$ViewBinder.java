/*
 * Binds MyFansListActivity's title text, empty-state layout and two load-more lists into the
 * activity's fields, and routes back-button clicks through a debouncing listener to onClick.
 * unbind clears the four fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MyFansListActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MyFansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id common_title_tv is stored in the field commonTitleTv; the quoted text names
    // the field, so a missing view is reported against it.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.my_fans_list_no_data, "field 'my_fans_list_no_data'");
    target.my_fans_list_no_data = finder.castView(view, R.id.my_fans_list_no_data, "field 'my_fans_list_no_data'");
    view = finder.findRequiredView(source, R.id.my_fans_new_list_rv, "field 'my_fans_new_list_rv'");
    target.my_fans_new_list_rv = finder.castView(view, R.id.my_fans_new_list_rv, "field 'my_fans_new_list_rv'");
    view = finder.findRequiredView(source, R.id.my_fans_old_list_rv, "field 'my_fans_old_list_rv'");
    target.my_fans_old_list_rv = finder.castView(view, R.id.my_fans_old_list_rv, "field 'my_fans_old_list_rv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Each field set in bind is cleared here, so the activity keeps no reference to these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.my_fans_list_no_data = null;
    target.my_fans_new_list_rv = null;
    target.my_fans_old_list_rv = null;
  }
}
