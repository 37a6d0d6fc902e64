/*
 * Wires a MyQingdanListFragment to its layout through ButterKnife. bind finds the list, the error
 * panel and the Lottie animation by id, assigns them to the fragment's fields, and attaches a
 * debounced listener that sends retry clicks to onClick. findRequiredView fails when an id is
 * absent, so the inflated layout must contain all four views. unbind clears the three fields so
 * the fragment stops referring to views that are gone.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class MyQingdanListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.MyQingdanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = (LoadMoreRecyclerView) finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The lower-case onClick is called by name below, so renaming that fragment method breaks this
    // binder.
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
    // The retry listener stays on its view; only the stored references are dropped.
    target.fragment_follow_moments_list_rv = null;
    target.net_error_ll = null;
    target.animation_view = null;
  }
}
