/*
 * Binds the follow tab's child container and its Lottie loading-animation view, both required in
 * the layout. unbind nulls the two fields, so code holding the fragment must not assume they stay
 * set after the view is gone.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;

public class FollowMomentsFragment$$ViewBinder<T extends FollowMomentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragment_follow_container = finder.castView((View) finder.findRequiredView(source, R.id.fragment_follow_container, "field 'fragment_follow_container'"), R.id.fragment_follow_container, "field 'fragment_follow_container'");
    target.animation_view = finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
  }

  @Override public void unbind(T target) {
    target.fragment_follow_container = null;
    target.animation_view = null;
  }
}
