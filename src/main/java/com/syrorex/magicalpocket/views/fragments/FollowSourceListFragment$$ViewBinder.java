/*
 * Binds the views of FollowSourceListFragment's layout into that fragment's fields, then clears
 * those fields again when the fragment is unbound.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowSourceListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.FollowSourceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not in the inflated layout, and castView
    // throws if the view cannot be cast to the field's type, so a layout change fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.fragment_subcribe_manage_source_list_rv, "field 'fragment_subcribe_manage_source_list_rv'");
    target.fragment_subcribe_manage_source_list_rv = finder.castView(view, R.id.fragment_subcribe_manage_source_list_rv, "field 'fragment_subcribe_manage_source_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the views themselves are left untouched.
    target.fragment_subcribe_manage_source_list_rv = null;
    target.animation_view = null;
  }
}
