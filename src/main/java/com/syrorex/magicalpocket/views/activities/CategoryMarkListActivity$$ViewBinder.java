/*
 * Binds CategoryMarkListActivity's views after its layout is set. bind looks up each required view
 * by id in source, casts it, and stores it in the matching field of target. Three of the ids also
 * get a click listener that forwards to target.onClick, and the listener debounces rapid repeat
 * taps. unbind clears only the seven fields; the listeners stay attached to their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class CategoryMarkListActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.CategoryMarkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorites_mark_list_title_name_tv2, "field 'favorites_mark_list_title_name_tv2'");
    target.favorites_mark_list_title_name_tv2 = (TextView) finder.castView(view, R.id.favorites_mark_list_title_name_tv2, "field 'favorites_mark_list_title_name_tv2'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_title_num_tv2, "field 'favorites_mark_list_title_num_tv2'");
    target.favorites_mark_list_title_num_tv2 = (TextView) finder.castView(view, R.id.favorites_mark_list_title_num_tv2, "field 'favorites_mark_list_title_num_tv2'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.favorites_mark_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (LoadMoreRecyclerView) finder.castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The same view is stored as add_bao_bei_ll and given the click listener. The listener must be
    // attached before view is reassigned on the next lookup, or it would land on add_bao_bei_tv.
    view = finder.findRequiredView(source, R.id.add_bao_bei_ll, "field 'add_bao_bei_ll' and method 'onClick'");
    target.add_bao_bei_ll = (LinearLayout) finder.castView(view, R.id.add_bao_bei_ll, "field 'add_bao_bei_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bao_bei_tv, "field 'add_bao_bei_tv'");
    target.add_bao_bei_tv = (TextView) finder.castView(view, R.id.add_bao_bei_tv, "field 'add_bao_bei_tv'");
    // The return button and the share icon are bound only for clicks and have no field, so unbind
    // has nothing to clear for them. CategoryMarkListActivity.onClick tells the three clicked ids
    // apart with a switch on getId.
    view = finder.findRequiredView(source, R.id.favorites_mark_list_return_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.favorites_mark_list_header_share_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.favorites_mark_list_title_name_tv2 = null;
    target.favorites_mark_list_title_num_tv2 = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.animation_view = null;
    target.add_bao_bei_ll = null;
    target.add_bao_bei_tv = null;
  }
}
