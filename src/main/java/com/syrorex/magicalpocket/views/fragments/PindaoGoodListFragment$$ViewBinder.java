/*
 * Looks up each of the fragment's views by resource id in the given source, casts it to the
 * declared field type and stores it on the fragment. It then attaches click listeners that all
 * lead into the fragment's onViewClicked, which tells the clicks apart by view id. Sixteen views
 * are required, so binding fails if the inflated layout lacks any of them. The retry button and
 * the bag button are looked up as optional, get a listener only when present, and are kept in no
 * field. unbind nulls exactly the sixteen fields that bind set.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PindaoGoodListFragment$$ViewBinder<T extends PindaoGoodListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields are assigned directly here, so they must not be private; the fragment
   * declares them package-visible or public for that reason.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception thrown when the id is absent from the
    // layout, so the error points straight at the field.
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    // castView reports a view of the wrong type against the same field name, rather than failing
    // with a bare class cast error.
    target.fragment_discovery_tag_mark_list_sf = finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.day_top_bottom_sort_fl, "field 'day_top_bottom_sort_fl'");
    target.day_top_bottom_sort_fl = finder.castView(view, R.id.day_top_bottom_sort_fl, "field 'day_top_bottom_sort_fl'");
    view = finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    target.day_top_bottom_sort_cardView = finder.castView(view, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    view = finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView_cai_ni, "field 'day_top_bottom_sort_cardView_cai_ni'");
    target.day_top_bottom_sort_cardView_cai_ni = finder.castView(view, R.id.day_top_bottom_sort_cardView_cai_ni, "field 'day_top_bottom_sort_cardView_cai_ni'");
    view = finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
    target.include_item0 = finder.castView(view, R.id.include_item0, "field 'include_item0'");
    // Each of the six platform and sort buttons gets its own listener, but all of them call the
    // same onViewClicked. The debouncing base class drops a click that arrives while an earlier
    // click is still being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
    target.include_item1 = finder.castView(view, R.id.include_item1, "field 'include_item1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
    target.include_item2 = finder.castView(view, R.id.include_item2, "field 'include_item2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
    target.include_item3 = finder.castView(view, R.id.include_item3, "field 'include_item3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item0_cai_ni, "field 'include_item0_cai_ni'");
    target.include_item0_cai_ni = finder.castView(view, R.id.include_item0_cai_ni, "field 'include_item0_cai_ni'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item1_cai_ni, "field 'include_item1_cai_ni'");
    target.include_item1_cai_ni = finder.castView(view, R.id.include_item1_cai_ni, "field 'include_item1_cai_ni'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    target.bind_pdd_sv = finder.castView(view, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    view = finder.findRequiredView(source, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    target.bind_pdd_title_tv = finder.castView(view, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    target.dialog_bind_pdd_progress_bar = finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    // The retry and bag buttons may be absent, so they are looked up as optional. A null result
    // simply skips the listener; no field keeps these views.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.dialog_bind_pdd_bag, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Clears the fields so the fragment stops referencing the old view hierarchy. The listeners stay
   * on the views themselves and go away with that hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.day_top_bottom_sort_fl = null;
    target.day_top_bottom_sort_cardView = null;
    target.day_top_bottom_sort_cardView_cai_ni = null;
    target.include_item0 = null;
    target.include_item1 = null;
    target.include_item2 = null;
    target.include_item3 = null;
    target.include_item0_cai_ni = null;
    target.include_item1_cai_ni = null;
    target.bind_pdd_sv = null;
    target.bind_pdd_title_tv = null;
    target.dialog_bind_pdd_progress_bar = null;
  }
}
