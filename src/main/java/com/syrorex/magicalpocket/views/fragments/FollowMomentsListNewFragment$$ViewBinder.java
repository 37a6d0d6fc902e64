/*
 * Binds the fragment's layout views to its fields and hooks up the retry click, then clears those
 * fields again on unbind. bind looks up each required view by resource id in the source, casts it
 * to the field's declared type and assigns it. unbind nulls the same thirteen fields in the same
 * order. The description string passed with each lookup names the field or method, and it appears
 * in the error raised when a view is absent or of the wrong type.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * The binder writes straight to the fragment's fields, so every field bound here must stay visible
 * from this package.
 */
public class FollowMomentsListNewFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.FollowMomentsListNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is not in the source, so each
    // id here must exist in the inflated layout. castView then checks the found view against the
    // field's type before the assignment.
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_item_ll_top, "field 'fragment_follow_moments_list_item_ll_top'");
    target.fragment_follow_moments_list_item_ll_top = finder.castView(view, R.id.fragment_follow_moments_list_item_ll_top, "field 'fragment_follow_moments_list_item_ll_top'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab, "field 'follow_moments_dynamic_tab'");
    target.follow_moments_dynamic_tab = finder.castView(view, R.id.follow_moments_dynamic_tab, "field 'follow_moments_dynamic_tab'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab_left_tv, "field 'follow_moments_dynamic_tab_left_tv'");
    target.follow_moments_dynamic_tab_left_tv = finder.castView(view, R.id.follow_moments_dynamic_tab_left_tv, "field 'follow_moments_dynamic_tab_left_tv'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab_left_lock_iv, "field 'follow_moments_dynamic_tab_left_lock_iv'");
    target.follow_moments_dynamic_tab_left_lock_iv = finder.castView(view, R.id.follow_moments_dynamic_tab_left_lock_iv, "field 'follow_moments_dynamic_tab_left_lock_iv'");
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    target.fragment_follow_moments_list_sf = finder.castView(view, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.express_container, "field 'mExpressContainer'");
    view = finder.findRequiredView(source, R.id.no_follow_tv, "field 'no_follow_tv'");
    target.no_follow_tv = finder.castView(view, R.id.no_follow_tv, "field 'no_follow_tv'");
    view = finder.findRequiredView(source, R.id.meidou_left_ll, "field 'meidou_left_ll'");
    target.meidou_left_ll = finder.castView(view, R.id.meidou_left_ll, "field 'meidou_left_ll'");
    view = finder.findRequiredView(source, R.id.meidou_left_tv, "field 'meidou_left_tv'");
    target.meidou_left_tv = finder.castView(view, R.id.meidou_left_tv, "field 'meidou_left_tv'");
    view = finder.findRequiredView(source, R.id.show_bar_fl, "field 'show_bar_fl'");
    target.show_bar_fl = finder.castView(view, R.id.show_bar_fl, "field 'show_bar_fl'");
    // The retry view is only looked up, not stored in a field. Its click listener is the only
    // reference kept, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on retry reaches onClick once. The clicked view is passed through so onClick can check
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any fragment code that fires later and reads these fields, such as a delayed
   * handler message or a bus event, finds them null.
   */
  @Override
  public void unbind(T target) {
    target.fragment_follow_moments_list_item_ll_top = null;
    target.follow_moments_dynamic_tab = null;
    target.follow_moments_dynamic_tab_left_tv = null;
    target.follow_moments_dynamic_tab_left_lock_iv = null;
    target.handAnimationView = null;
    target.fragment_follow_moments_list_sf = null;
    target.fragment_follow_moments_list_rv = null;
    target.net_error_ll = null;
    target.mExpressContainer = null;
    target.no_follow_tv = null;
    target.meidou_left_ll = null;
    target.meidou_left_tv = null;
    target.show_bar_fl = null;
  }
}
