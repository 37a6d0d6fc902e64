/*
 * Wires the views of the activity's inflated layout into the target's fields and click handling,
 * then clears them again. bind looks up each required view through the Finder by resource id,
 * casts it to the field's declared type and assigns it. The two return buttons also get debounced
 * listeners that forward to target.onClick. unbind nulls the same fourteen fields bind assigned,
 * so after it the activity holds no view references.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ThemeMarkListActivity$$ViewBinder<T extends ThemeMarkListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if source has no view with the id, and the quoted text names the field
   * or method in that failure message; nothing is assigned for the missing view or any view after
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only lives until it is cast and stored, or
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_mark_list_rv, "field 'activity_discovery_theme_mark_list_rv'");
    target.activity_discovery_theme_mark_list_rv = finder.castView(view, R.id.activity_discovery_theme_mark_list_rv, "field 'activity_discovery_theme_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_image_iv, "field 'activity_discovery_theme_image_iv'");
    target.activity_discovery_theme_image_iv = finder.castView(view, R.id.activity_discovery_theme_image_iv, "field 'activity_discovery_theme_image_iv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_title_tv, "field 'activity_discovery_theme_title_tv'");
    target.activity_discovery_theme_title_tv = finder.castView(view, R.id.activity_discovery_theme_title_tv, "field 'activity_discovery_theme_title_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_title2_tv, "field 'activity_discovery_theme_title2_tv'");
    target.activity_discovery_theme_title2_tv = finder.castView(view, R.id.activity_discovery_theme_title2_tv, "field 'activity_discovery_theme_title2_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_count_tv, "field 'activity_discovery_theme_count_tv'");
    target.activity_discovery_theme_count_tv = finder.castView(view, R.id.activity_discovery_theme_count_tv, "field 'activity_discovery_theme_count_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_count2_tv, "field 'activity_discovery_theme_count2_tv'");
    target.activity_discovery_theme_count2_tv = finder.castView(view, R.id.activity_discovery_theme_count2_tv, "field 'activity_discovery_theme_count2_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_title_ll, "field 'activity_discovery_theme_title_ll'");
    target.activity_discovery_theme_title_ll = finder.castView(view, R.id.activity_discovery_theme_title_ll, "field 'activity_discovery_theme_title_ll'");
    // This view is both stored in a field and given a click listener, which is why its description
    // mentions the field and the method.
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_return_iv, "field 'activity_discovery_theme_return_iv' and method 'onClick'");
    target.activity_discovery_theme_return_iv = finder.castView(view, R.id.activity_discovery_theme_return_iv, "field 'activity_discovery_theme_return_iv'");
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_top_rl, "field 'activity_discovery_theme_top_rl'");
    target.activity_discovery_theme_top_rl = finder.castView(view, R.id.activity_discovery_theme_top_rl, "field 'activity_discovery_theme_top_rl'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_top_title_tv, "field 'activity_discovery_theme_top_title_tv'");
    target.activity_discovery_theme_top_title_tv = finder.castView(view, R.id.activity_discovery_theme_top_title_tv, "field 'activity_discovery_theme_top_title_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_top_count_tv, "field 'activity_discovery_theme_top_count_tv'");
    target.activity_discovery_theme_top_count_tv = finder.castView(view, R.id.activity_discovery_theme_top_count_tv, "field 'activity_discovery_theme_top_count_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The top return button has no field; it is looked up only to attach the listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_top_return_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.app_bar = null;
    target.activity_discovery_theme_mark_list_rv = null;
    target.activity_discovery_theme_image_iv = null;
    target.activity_discovery_theme_title_tv = null;
    target.activity_discovery_theme_title2_tv = null;
    target.activity_discovery_theme_count_tv = null;
    target.activity_discovery_theme_count2_tv = null;
    target.activity_discovery_theme_title_ll = null;
    target.activity_discovery_theme_return_iv = null;
    target.collapsingToolbar = null;
    target.activity_discovery_theme_top_rl = null;
    target.activity_discovery_theme_top_title_tv = null;
    target.activity_discovery_theme_top_count_tv = null;
    target.animation_view = null;
  }
}
