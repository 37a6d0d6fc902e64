/*
 * Wires AddFriendsActivity's views from its layout: each id is looked up with findRequiredView and
 * cast into the matching activity field. Three clickable views (the back image, the search
 * container and the manage container) route taps to target.onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The description strings go into
 * ButterKnife's error when a required id is absent from the layout. unbind clears the five view
 * fields so the activity stops holding the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    target.fragment_follow_recommend_details_rv = finder.castView(view, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    // The back image is both stored in a field and given a click listener. The local view must be
    // used for setOnClickListener before it is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_search_back, "field 'fragement_mark_list_search_back' and method 'onClick'");
    target.fragement_mark_list_search_back = finder.castView(view, R.id.fragement_mark_list_search_back, "field 'fragement_mark_list_search_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_follow_count_rv, "field 'fragment_follow_recommend_follow_count_rv'");
    target.fragment_follow_recommend_follow_count_rv = finder.castView(view, R.id.fragment_follow_recommend_follow_count_rv, "field 'fragment_follow_recommend_follow_count_rv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_follow_head_rvv, "field 'fragment_follow_recommend_follow_head_rvv'");
    target.fragment_follow_recommend_follow_head_rvv = finder.castView(view, R.id.fragment_follow_recommend_follow_head_rvv, "field 'fragment_follow_recommend_follow_head_rvv'");
    // This container and the manage container are fetched only for their click listeners. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_search_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_manage_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.animation_view = null;
    target.fragment_follow_recommend_details_rv = null;
    target.fragement_mark_list_search_back = null;
    target.fragment_follow_recommend_follow_count_rv = null;
    target.fragment_follow_recommend_follow_head_rvv = null;
  }
}
