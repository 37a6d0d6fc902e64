/*
 * Binds the fragment's view fields from an inflated layout, wires two click targets, and clears
 * those fields again on unbind. For each id, bind does a required lookup, so a missing id fails
 * the whole bind. It then casts the view to the field's type and assigns it. The quoted text names
 * the field or method, for the failure report. Both click listeners forward to the fragment's one
 * onClick, which switches on the view id.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ArticleTabFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.ArticleTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    // The id and field names differ here: the discovery_tab id fills the discovery_tab1 field.
    view = finder.findRequiredView(source, R.id.discovery_tab, "field 'discovery_tab1'");
    target.discovery_tab1 = finder.castView(view, R.id.discovery_tab, "field 'discovery_tab1'");
    view = finder.findRequiredView(source, R.id.discovery_viewPager, "field 'discovery_viewPager'");
    target.discovery_viewPager = finder.castView(view, R.id.discovery_viewPager, "field 'discovery_viewPager'");
    view = finder.findRequiredView(source, R.id.fragement_mark_list_search_msg, "field 'fragement_mark_list_search_msg'");
    target.fragement_mark_list_search_msg = finder.castView(view, R.id.fragement_mark_list_search_msg, "field 'fragement_mark_list_search_msg'");
    view = finder.findRequiredView(source, R.id.discovery_tab_more_iv, "field 'discovery_tab_more_iv' and method 'onClick'");
    target.discovery_tab_more_iv = finder.castView(view, R.id.discovery_tab_more_iv, "field 'discovery_tab_more_iv'");
    // The debouncing listener ignores taps that come in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.discovery_tab_ll, "field 'discovery_tab_ll'");
    target.discovery_tab_ll = finder.castView(view, R.id.discovery_tab_ll, "field 'discovery_tab_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // This view is looked up only to attach the click listener; no field keeps it, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.mark_list_item_login_fl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind so the fragment stops referencing the old views; the click
   * listeners stay attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.handAnimationView = null;
    target.discovery_tab1 = null;
    target.discovery_viewPager = null;
    target.fragement_mark_list_search_msg = null;
    target.discovery_tab_more_iv = null;
    target.searchView = null;
    target.discovery_tab_ll = null;
    target.animation_view = null;
  }
}
