/*
 * Binds the views of FollowMomentsDefaultFragment to its fields and sends clicks on the confirm
 * bar, and on the optional login control, to the fragment's onViewClicked. Each click listener is
 * debounced, so rapid repeat taps are suppressed. unbind clears the stored fields when the view is
 * torn down.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FollowMomentsDefaultFragment$$ViewBinder<T extends FollowMomentsDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if its id is missing from the inflated layout, so rl_up, the
    // progress bar, the list and the app bar must all exist in it.
    view = finder.findRequiredView(source, R.id.rl_up, "field 'rl_up'");
    target.rl_up = finder.castView(view, R.id.rl_up, "field 'rl_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.select_ok_loading_pr = finder.castView((View) finder.findRequiredView(source, R.id.select_ok_loading_pr, "field 'select_ok_loading_pr'"), R.id.select_ok_loading_pr, "field 'select_ok_loading_pr'");
    target.fragment_follow_recommend_details_rv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'"), R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    target.app_bar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'"), R.id.app_bar, "field 'app_bar'");
    // The login control is optional: when the layout lacks it no listener is set. It is never
    // stored in a field, so unbind has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.mark_list_item_login_fl, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  /**
   * Nulling these fields is why delayed work in the fragment must check rl_up for null before
   * touching it.
   */
  @Override public void unbind(T target) {
    target.rl_up = null;
    target.select_ok_loading_pr = null;
    target.fragment_follow_recommend_details_rv = null;
    target.app_bar = null;
  }
}
