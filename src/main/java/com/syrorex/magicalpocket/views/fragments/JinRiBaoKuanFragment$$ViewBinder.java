/*
 * Looks up the fragment's views in a layout and wires four of them to its onViewClicked method.
 * bind finds each id in the source with findRequiredView, casts the view and stores it in the
 * matching package-private field of JinRiBaoKuanFragment. unbind clears those same ten fields so
 * the fragment no longer holds the views. It does not remove the click listeners from the views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class JinRiBaoKuanFragment$$ViewBinder<T extends JinRiBaoKuanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView throws, and the
   * description string (such as "field 'integral_rv'") names the member in the error. A layout
   * change that drops an id fails here rather than leaving a null field to crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field integral_rv is filled from the share_source_list id, not from an id of the same
    // name.
    view = finder.findRequiredView(source, R.id.share_source_list, "field 'integral_rv'");
    target.integral_rv = finder.castView(view, R.id.share_source_list, "field 'integral_rv'");
    view = finder.findRequiredView(source, R.id.share_source_list_sf, "field 'share_source_list_sf'");
    target.share_source_list_sf = finder.castView(view, R.id.share_source_list_sf, "field 'share_source_list_sf'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.jin_ri_bao_kuan_tag, "field 'jin_ri_bao_kuan_tag'");
    target.jin_ri_bao_kuan_tag = finder.castView(view, R.id.jin_ri_bao_kuan_tag, "field 'jin_ri_bao_kuan_tag'");
    view = finder.findRequiredView(source, R.id.jin_ri_bao_kuan_rv, "field 'jin_ri_bao_kuan_rv'");
    target.jin_ri_bao_kuan_rv = finder.castView(view, R.id.jin_ri_bao_kuan_rv, "field 'jin_ri_bao_kuan_rv'");
    view = finder.findRequiredView(source, R.id.include_item1, "field 'include_item1' and method 'onViewClicked'");
    target.include_item1 = finder.castView(view, R.id.include_item1, "field 'include_item1'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap on a tab gives one onViewClicked call, not two refreshes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.include_item2, "field 'include_item2' and method 'onViewClicked'");
    target.include_item2 = finder.castView(view, R.id.include_item2, "field 'include_item2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.include_item3, "field 'include_item3' and method 'onViewClicked'");
    target.include_item3 = finder.castView(view, R.id.include_item3, "field 'include_item3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.jin_ri_bao_kuan_cardView, "field 'jin_ri_bao_kuan_cardView'");
    target.jin_ri_bao_kuan_cardView = finder.castView(view, R.id.jin_ri_bao_kuan_cardView, "field 'jin_ri_bao_kuan_cardView'");
    // The retry view is looked up only to attach the click handler; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the fields are nulled. The anonymous listeners still hold target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.integral_rv = null;
    target.share_source_list_sf = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.jin_ri_bao_kuan_tag = null;
    target.jin_ri_bao_kuan_rv = null;
    target.include_item1 = null;
    target.include_item2 = null;
    target.include_item3 = null;
    target.jin_ri_bao_kuan_cardView = null;
  }
}
