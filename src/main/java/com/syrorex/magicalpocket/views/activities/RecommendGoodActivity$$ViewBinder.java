/*
 * Connects the similar-recommendations screen's layout views to RecommendGoodActivity's fields and
 * routes the title bar's return button to its onClick. bind looks up each required view by id and
 * casts it into the matching field, then sets a click listener on the button. unbind clears the
 * five view fields that bind filled.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class RecommendGoodActivity$$ViewBinder<T extends RecommendGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.recommend_good_list_recyclerview, "field 'recommend_good_list_recyclerview'");
    target.recommend_good_list_recyclerview = finder.castView(view, R.id.recommend_good_list_recyclerview, "field 'recommend_good_list_recyclerview'");
    view = finder.findRequiredView(source, R.id.recommend_good_list_sf, "field 'recommend_good_list_sf'");
    target.recommend_good_list_sf = finder.castView(view, R.id.recommend_good_list_sf, "field 'recommend_good_list_sf'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.recommend_good_list_tip, "field 'recommend_good_list_tip'");
    target.recommend_good_list_tip = finder.castView(view, R.id.recommend_good_list_tip, "field 'recommend_good_list_tip'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous one has been handed
    // off, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are reset; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.recommend_good_list_recyclerview = null;
    target.recommend_good_list_sf = null;
    target.common_title_tv = null;
    target.animation_view = null;
    target.recommend_good_list_tip = null;
  }
}
