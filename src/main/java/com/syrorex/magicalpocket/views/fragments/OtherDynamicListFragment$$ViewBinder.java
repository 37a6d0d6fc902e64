/*
 * Binds the two views that OtherDynamicListFragment uses by id and clears them again on unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class OtherDynamicListFragment$$ViewBinder<T extends OtherDynamicListFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is missing from the inflated layout. castView then checks
    // that the view is a PublicMarkLoadMoreRecyclerView.
    target.fragment_follow_moments_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'"), R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.rl_follow_root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_follow_root, "field 'rl_follow_root'"), R.id.rl_follow_root, "field 'rl_follow_root'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references on unbind stops the fragment from holding views of a destroyed
    // layout.
    target.fragment_follow_moments_list_rv = null;
    target.rl_follow_root = null;
  }
}
