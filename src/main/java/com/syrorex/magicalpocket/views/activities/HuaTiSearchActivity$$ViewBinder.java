/*
 * Wires HuaTiSearchActivity's annotated fields and its click handler to views found in a layout
 * source. bind looks up each required id, casts the view to the field's type and stores it on the
 * target. It then attaches debounced click listeners to three views, and all three forward to
 * target.onClick, which tells them apart by view id. unbind clears only the seven view fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.syrorex.magicalpocket.views.custom_views.tablayout.HuaTiTabLayout;

public class HuaTiSearchActivity$$ViewBinder<T extends HuaTiSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not the field's type, so a layout missing any of these ids stops binding at that
    // point; the quoted string names the member in that error.
    view = finder.findRequiredView(source, R.id.hua_ti_search_history, "field 'hua_ti_search_history'");
    target.hua_ti_search_history = (TagFlowLayoutLine) finder.castView(view, R.id.hua_ti_search_history, "field 'hua_ti_search_history'");
    view = finder.findRequiredView(source, R.id.hua_ti_tab, "field 'huaTiTabLayout'");
    target.huaTiTabLayout = (HuaTiTabLayout) finder.castView(view, R.id.hua_ti_tab, "field 'huaTiTabLayout'");
    // The pager field is bound to the discovery_viewPager id rather than an id named after the
    // field, so the layout must use that id.
    view = finder.findRequiredView(source, R.id.discovery_viewPager, "field 'hua_ti_viewPager'");
    target.hua_ti_viewPager = (BaseViewPager) finder.castView(view, R.id.discovery_viewPager, "field 'hua_ti_viewPager'");
    view = finder.findRequiredView(source, R.id.hua_ti_search_history_ll, "field 'hua_ti_search_history_ll'");
    target.hua_ti_search_history_ll = (LinearLayout) finder.castView(view, R.id.hua_ti_search_history_ll, "field 'hua_ti_search_history_ll'");
    view = finder.findRequiredView(source, R.id.mark_search_nav_et, "field 'mark_search_nav_et'");
    target.mark_search_nav_et = (EditText) finder.castView(view, R.id.mark_search_nav_et, "field 'mark_search_nav_et'");
    view = finder.findRequiredView(source, R.id.hua_ti_search_list_rv, "field 'hua_ti_search_list_rv'");
    target.hua_ti_search_list_rv = (RecyclerView) finder.castView(view, R.id.hua_ti_search_list_rv, "field 'hua_ti_search_list_rv'");
    view = finder.findRequiredView(source, R.id.hua_ti_search_list_rv_fl, "field 'hua_ti_search_list_rv_fl'");
    target.hua_ti_search_list_rv_fl = (FrameLayout) finder.castView(view, R.id.hua_ti_search_list_rv_fl, "field 'hua_ti_search_list_rv_fl'");
    view = finder.findRequiredView(source, R.id.hua_ti_search_cancel_tv, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap on cancel runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_delete_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.hua_ti_search_nav_delete_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views and still
    // reference the target.
    target.hua_ti_search_history = null;
    target.huaTiTabLayout = null;
    target.hua_ti_viewPager = null;
    target.hua_ti_search_history_ll = null;
    target.mark_search_nav_et = null;
    target.hua_ti_search_list_rv = null;
    target.hua_ti_search_list_rv_fl = null;
  }
}
