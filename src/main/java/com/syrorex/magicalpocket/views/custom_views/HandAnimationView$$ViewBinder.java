/*
 * Puts the four child views that HandAnimationView uses into its package-visible fields by
 * resource id when bind runs, and clears them again in unbind. Each lookup goes through
 * findRequiredView, so if the inflated layout lacks one of these ids, bind fails at once with a
 * message naming the field instead of leaving a null field to fail later.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HandAnimationView$$ViewBinder<T extends HandAnimationView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.hand_animation_sd_close_iv = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'"), R.id.hand_animation_sd_close_iv, "field 'hand_animation_sd_close_iv'");
    target.hand_animation_sd = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_sd, "field 'hand_animation_sd'"), R.id.hand_animation_sd, "field 'hand_animation_sd'");
    target.hand_animation_sd_small = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_sd_small, "field 'hand_animation_sd_small'"), R.id.hand_animation_sd_small, "field 'hand_animation_sd_small'");
    target.hand_animation_fl = finder.castView((View) finder.findRequiredView(source, R.id.hand_animation_fl, "field 'hand_animation_fl'"), R.id.hand_animation_fl, "field 'hand_animation_fl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all four fields are null, so any code that touches these views has to run
    // before this or check for null.
    target.hand_animation_sd_close_iv = null;
    target.hand_animation_sd = null;
    target.hand_animation_sd_small = null;
    target.hand_animation_fl = null;
  }
}
