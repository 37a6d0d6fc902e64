/*
 * Connects MoreUserAndSourceRecommendActivity to its layout through ButterKnife. bind looks up
 * four views by resource id, casts each to its field's type and stores it on the target, then
 * wires the back button to the target's onClick. unbind clears those four fields. These lookups
 * are required, so every id used here must exist in the layout that was set before binding.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MoreUserAndSourceRecommendActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MoreUserAndSourceRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_more_user_source_rv2, "field 'activity_more_user_source_rv2'");
    target.activity_more_user_source_rv2 = finder.castView(view, R.id.activity_more_user_source_rv2, "field 'activity_more_user_source_rv2'");
    view = finder.findRequiredView(source, R.id.activity_more_user_source_rv1, "field 'activity_more_user_source_rv1'");
    target.activity_more_user_source_rv1 = finder.castView(view, R.id.activity_more_user_source_rv1, "field 'activity_more_user_source_rv1'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one is
    // handled, so a fast double tap on the back button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listener stays attached to the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.activity_more_user_source_rv2 = null;
    target.activity_more_user_source_rv1 = null;
    target.common_title_tv = null;
    target.animation_view = null;
  }
}
