/*
 * Binds the search-friends fragment's three view fields to the views with matching ids in the
 * given source, casting each to its field's type. unbind clears the same three fields. Each lookup
 * is a required one and carries the field name as its description.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class SearchFriendsFragment$$ViewBinder<T extends SearchFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.friends_rv, "field 'friendsRv'");
    target.friendsRv = (LoadMoreRecyclerView) finder.castView(view, R.id.friends_rv, "field 'friendsRv'");
    view = (View) finder.findRequiredView(source, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    target.empty_source_mark_tv = (TextView) finder.castView(view, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    view = (View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbinding stops the fragment from keeping references to views from
    // a torn-down layout.
    target.friendsRv = null;
    target.empty_source_mark_tv = null;
    target.animation_view = null;
  }
}
