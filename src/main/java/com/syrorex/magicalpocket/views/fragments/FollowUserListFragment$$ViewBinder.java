/*
 * Binds the list, the no-data layout and the loading animation of FollowUserListFragment's layout
 * into its fields, and clears those fields on unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowUserListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.FollowUserListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each of the three lookups is required, so a missing id or a wrong view type throws during
    // bind rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.activity_follow_user_list_rv, "field 'activity_follow_user_list_rv'");
    target.activity_follow_user_list_rv = finder.castView(view, R.id.activity_follow_user_list_rv, "field 'activity_follow_user_list_rv'");
    view = finder.findRequiredView(source, R.id.activity_follow_user_list_no_data, "field 'activity_follow_user_list_no_data'");
    target.activity_follow_user_list_no_data = finder.castView(view, R.id.activity_follow_user_list_no_data, "field 'activity_follow_user_list_no_data'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the references held by the fragment.
    target.activity_follow_user_list_rv = null;
    target.activity_follow_user_list_no_data = null;
    target.animation_view = null;
  }
}
