/*
 * Binds 13 views of GoodDefaultListFragment's layout into its fields. Clicks on three views all go
 * to the fragment's onViewClicked: the required discovery_bottom_tip_ll, and net_error_retry_tv
 * and discovery_bottom_close_iv when those are present. unbind clears the 13 fields but does not
 * remove the click listeners.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GoodDefaultListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.GoodDefaultListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_top_view, "field 'fragment_discovery_top_view'");
    // This view is stored without castView, so the field receives it as a plain View.
    target.fragment_discovery_top_view = view;
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_ll, "field 'animation_view_ll'");
    target.animation_view_ll = finder.castView(view, R.id.animation_view_ll, "field 'animation_view_ll'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.discovery_bottom_tip_ll, "field 'discovery_bottom_tip_ll'");
    target.discovery_bottom_tip_ll = finder.castView(view, R.id.discovery_bottom_tip_ll, "field 'discovery_bottom_tip_ll'");
    // At this point view still holds discovery_bottom_tip_ll. Moving this call below the next
    // lookup would attach the listener to discovery_bottom_tip_tv instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onViewClicked, so the fragment tells them apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discovery_bottom_tip_tv, "field 'discovery_bottom_tip_tv'");
    target.discovery_bottom_tip_tv = finder.castView(view, R.id.discovery_bottom_tip_tv, "field 'discovery_bottom_tip_tv'");
    view = finder.findRequiredView(source, R.id.discovery_left_img, "field 'discovery_left_img'");
    target.discovery_left_img = finder.castView(view, R.id.discovery_left_img, "field 'discovery_left_img'");
    view = finder.findRequiredView(source, R.id.discovery_left_anim_rl, "field 'discovery_left_anim_rl'");
    target.discovery_left_anim_rl = finder.castView(view, R.id.discovery_left_anim_rl, "field 'discovery_left_anim_rl'");
    view = finder.findRequiredView(source, R.id.discovery_right_anim_rl, "field 'discovery_right_anim_rl'");
    target.discovery_right_anim_rl = finder.castView(view, R.id.discovery_right_anim_rl, "field 'discovery_right_anim_rl'");
    view = finder.findRequiredView(source, R.id.discovery_right_img, "field 'discovery_right_img'");
    target.discovery_right_img = finder.castView(view, R.id.discovery_right_img, "field 'discovery_right_img'");
    // findOptionalView returns null when the id is absent and does not throw, so a layout without
    // this view simply gets no listener.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.discovery_bottom_close_iv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners already set on the views keep their reference to
    // target.
    target.fragment_discovery_top_view = null;
    target.handAnimationView = null;
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.animation_view_ll = null;
    target.net_error_ll = null;
    target.discovery_bottom_tip_ll = null;
    target.discovery_bottom_tip_tv = null;
    target.discovery_left_img = null;
    target.discovery_left_anim_rl = null;
    target.discovery_right_anim_rl = null;
    target.discovery_right_img = null;
  }
}
