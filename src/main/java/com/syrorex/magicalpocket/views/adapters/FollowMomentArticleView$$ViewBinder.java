/*
 * Binds the four article-only views of FollowMomentArticleView and clears them in unbind. It
 * extends FollowMomentsBaseView's binder so the shared base fields are handled first.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowMomentArticleView$$ViewBinder<T extends FollowMomentArticleView> extends FollowMomentsBaseView$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so the shared header and action fields are set before the
    // article-specific ones.
    super.bind(finder, target, source);
    View view;
    // These lookups are optional because each template layout holds a different set of views. The
    // article code null-checks introduct and recyclerView for this reason.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null);
    target.fragment_follow_moments_list_item_image_0_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null);
    target.fragment_follow_moments_list_item_time_tv = finder.castView(view, R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_introduct, null);
    target.fragment_follow_moments_list_item_introduct = finder.castView(view, R.id.fragment_follow_moments_list_item_introduct, "field 'fragment_follow_moments_list_item_introduct'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_recyclerView, null);
    target.fragment_follow_moments_list_item_recyclerView = finder.castView(view, R.id.fragment_follow_moments_list_item_recyclerView, "field 'fragment_follow_moments_list_item_recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then the four article fields.
    super.unbind(target);
    target.fragment_follow_moments_list_item_image_0_iv = null;
    target.fragment_follow_moments_list_item_time_tv = null;
    target.fragment_follow_moments_list_item_introduct = null;
    target.fragment_follow_moments_list_item_recyclerView = null;
  }
}
