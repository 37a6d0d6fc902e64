/*
 * Copies the head image view of an AddFriendsTopFollowAdapter row into its ViewHolder and clears
 * it on unbind. The lookup is optional, so a missing ID leaves the field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class AddFriendsTopFollowAdapter$ViewHolder$$ViewBinder<T extends AddFriendsTopFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_recommend_follow_image, null);
    target.item_recommend_follow_image = finder.castView(view, R.id.item_recommend_follow_image, "field 'item_recommend_follow_image'");
  }

  @Override public void unbind(T target) {
    target.item_recommend_follow_image = null;
  }
}
