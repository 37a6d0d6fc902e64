/*
 * Binds the popup's single followed_tv text view to its followedTv field, failing if the layout
 * lacks it, and clears that field on unbind.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowedPopDialog$$ViewBinder<T extends FollowedPopDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.followed_tv, "field 'followedTv'");
    target.followedTv = finder.castView(view, R.id.followed_tv, "field 'followedTv'");
  }

  @Override public void unbind(T target) {
    target.followedTv = null;
  }
}
