/*
 * Connects the activity's views and click handlers to a ThemeGoodListActivity instance. bind finds
 * each view by id in the source, casts it into the matching field, and attaches debounced
 * listeners that forward to target.click. unbind clears the four fields again. bind must run
 * before any of those fields are read, and findRequiredView fails on a missing id, using the
 * quoted description.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ThemeGoodListActivity$$ViewBinder<T extends ThemeGoodListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.theme_good_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.theme_good_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.theme_good_tab, "field 'theme_good_tab'");
    target.theme_good_tab = finder.castView(view, R.id.theme_good_tab, "field 'theme_good_tab'");
    view = finder.findRequiredView(source, R.id.theme_good_mode, "field 'theme_good_mode' and method 'click'");
    target.theme_good_mode = finder.castView(view, R.id.theme_good_mode, "field 'theme_good_mode'");
    // The mode icon is both a field and a click source, so the listener goes on the same view just
    // cast into theme_good_mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.theme_good_list_title, "field 'theme_good_list_title'");
    target.theme_good_list_title = finder.castView(view, R.id.theme_good_list_title, "field 'theme_good_list_title'");
    // The back button has no field and is looked up only to attach the click handler, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.theme_good_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.theme_good_tab = null;
    target.theme_good_mode = null;
    target.theme_good_list_title = null;
  }
}
