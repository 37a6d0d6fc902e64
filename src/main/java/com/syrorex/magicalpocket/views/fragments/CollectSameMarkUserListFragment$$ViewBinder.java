/*
 * Connects the four view fields of CollectSameMarkUserListFragment to views found by id in an
 * inflated layout, using ButterKnife's Finder, and clears those fields again on unbind. bind must
 * run after the layout exists. The description strings name the field when a lookup or cast fails.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CollectSameMarkUserListFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.CollectSameMarkUserListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is first looked up and then cast to the field's declared type, LinearLayout or
   * TextView. The source must contain all four ids, or the required lookup fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_collect_same_mark_people_list_ll, "field 'fragment_collect_same_mark_people_list_ll'");
    target.fragment_collect_same_mark_people_list_ll = finder.castView(view, R.id.fragment_collect_same_mark_people_list_ll, "field 'fragment_collect_same_mark_people_list_ll'");
    view = finder.findRequiredView(source, R.id.fragment_collect_same_mark_people_container_ll, "field 'fragment_collect_same_mark_people_container_ll'");
    target.fragment_collect_same_mark_people_container_ll = finder.castView(view, R.id.fragment_collect_same_mark_people_container_ll, "field 'fragment_collect_same_mark_people_container_ll'");
    view = finder.findRequiredView(source, R.id.fragment_collect_same_mark_people_tv, "field 'fragment_collect_same_mark_people_tv'");
    target.fragment_collect_same_mark_people_tv = finder.castView(view, R.id.fragment_collect_same_mark_people_tv, "field 'fragment_collect_same_mark_people_tv'");
    view = finder.findRequiredView(source, R.id.fragment_collect_same_mark_people_ll, "field 'fragment_collect_same_mark_people_ll'");
    target.fragment_collect_same_mark_people_ll = finder.castView(view, R.id.fragment_collect_same_mark_people_ll, "field 'fragment_collect_same_mark_people_ll'");
  }

  /**
   * Nulls every bound field so the fragment stops holding the views. A later bind fills them
   * again.
   */
  @Override
  public void unbind(T target) {
    target.fragment_collect_same_mark_people_list_ll = null;
    target.fragment_collect_same_mark_people_container_ll = null;
    target.fragment_collect_same_mark_people_tv = null;
    target.fragment_collect_same_mark_people_ll = null;
  }
}
