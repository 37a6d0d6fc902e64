/*
 * Connects the views of a DayTopActivity to its package-private fields and hooks up its click
 * handling. bind finds each view by resource id inside source, casts it to the field's type and
 * stores it on the target. The back button and the search icon both forward their clicks to
 * target.click through a debouncing listener. unbind clears the eight view fields, but the click
 * listeners stay on their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class DayTopActivity$$ViewBinder<T extends DayTopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is missing from source, and the quoted text names
    // the field in that error. Each pair of lines after this one follows the same find-then-cast
    // pattern.
    view = finder.findRequiredView(source, R.id.day_top_ll, "field 'day_top_ll'");
    target.day_top_ll = finder.castView(view, R.id.day_top_ll, "field 'day_top_ll'");
    view = finder.findRequiredView(source, R.id.day_top_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.day_top_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.day_top_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.day_top_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.day_top_title, "field 'day_top_title'");
    target.day_top_title = finder.castView(view, R.id.day_top_title, "field 'day_top_title'");
    view = finder.findRequiredView(source, R.id.day_top_image_rl, "field 'day_top_image_rl'");
    target.day_top_image_rl = finder.castView(view, R.id.day_top_image_rl, "field 'day_top_image_rl'");
    view = finder.findRequiredView(source, R.id.day_top_image, "field 'day_top_image'");
    target.day_top_image = finder.castView(view, R.id.day_top_image, "field 'day_top_image'");
    view = finder.findRequiredView(source, R.id.day_top_image2, "field 'day_top_image2'");
    target.day_top_image2 = finder.castView(view, R.id.day_top_image2, "field 'day_top_image2'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.back_imageBtn, "method 'click'");
    // The debouncing listener drops rapid repeat clicks, so one tap cannot finish the screen or
    // open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
    // This reuses the same click method as the back button, and click tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.day_top_search_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here, so the views can be released while the listeners
   * added in bind remain attached.
   */
  @Override public void unbind(T target) {
    target.day_top_ll = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.day_top_title = null;
    target.day_top_image_rl = null;
    target.day_top_image = null;
    target.day_top_image2 = null;
    target.animation_view = null;
  }
}
