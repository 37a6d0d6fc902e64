/*
 * Binds the list, the network-error layout and the loading animation onto the fragment. It routes
 * clicks on the retry text to the fragment's onClick and nulls the three view fields again in
 * unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class OtherQingdanListFragment$$ViewBinder<T extends OtherQingdanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The retry view is looked up only to attach the listener and is not stored.
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fragment_follow_moments_list_rv = null;
    target.net_error_ll = null;
    target.animation_view = null;
  }
}
