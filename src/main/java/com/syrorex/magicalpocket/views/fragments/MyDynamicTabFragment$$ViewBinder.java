/*
 * Fills the view fields of a MyDynamicTabFragment from its inflated layout and clears them again.
 * bind looks up each of five ids in the source, casts the found view to the field's type and
 * assigns it. unbind sets the same five fields back to null, so the fragment no longer holds the
 * views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SegmentTabLayout;

public class MyDynamicTabFragment$$ViewBinder<T extends MyDynamicTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source
    // layout. The description string names the field in that error and in castView's type-mismatch
    // error.
    view = (View) finder.findRequiredView(source, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
    target.personal_dynamic_tab = (SegmentTabLayout) finder.castView(view, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
    view = (View) finder.findRequiredView(source, R.id.personal_dynamic_viewPager, "field 'personal_dynamic_viewPager'");
    target.personal_dynamic_viewPager = (FrameLayout) finder.castView(view, R.id.personal_dynamic_viewPager, "field 'personal_dynamic_viewPager'");
    view = (View) finder.findRequiredView(source, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
    target.personal_dynamic_tab_fl = (FrameLayout) finder.castView(view, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
    view = (View) finder.findRequiredView(source, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
    target.other_dynamic_empty = (FrameLayout) finder.castView(view, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
    view = (View) finder.findRequiredView(source, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
    target.personal_dynamic_num_tv = (TextView) finder.castView(view, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
  }

  /**
   * This must clear exactly the fields that bind assigns, so any field added to bind needs a
   * matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.personal_dynamic_tab = null;
    target.personal_dynamic_viewPager = null;
    target.personal_dynamic_tab_fl = null;
    target.other_dynamic_empty = null;
    target.personal_dynamic_num_tv = null;
  }
}
