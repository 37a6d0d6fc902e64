/*
 * Binds each view field of the activity from its layout by id and attaches the click handlers.
 * bind() must run after the activity has set its content view, because every lookup reads the
 * views held by source. Each required view fails the bind if its id is absent. Both optional views
 * only get a listener and are never stored. The four include_item views send clicks to
 * onSortClicked, and the remaining clickable views send them to onViewClicked, so both handlers
 * branch on the clicked view's id. unbind() clears the stored fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PindaoGoodSortDetailsListActivity$$ViewBinder<T extends PindaoGoodSortDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted description names
    // the field in that error, so renaming a layout id breaks the bind at startup.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    // castView casts to the declared type of the target field, so a layout widget of a different
    // class fails here rather than later.
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    target.day_top_bottom_sort_cardView = finder.castView(view, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    view = finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
    target.include_item0 = finder.castView(view, R.id.include_item0, "field 'include_item0'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onSortClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSortClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
    target.include_item1 = finder.castView(view, R.id.include_item1, "field 'include_item1'");
    // include_item0 through include_item3 all share onSortClicked, which tells them apart only by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSortClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
    target.include_item2 = finder.castView(view, R.id.include_item2, "field 'include_item2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSortClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
    target.include_item3 = finder.castView(view, R.id.include_item3, "field 'include_item3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSortClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    target.bind_pdd_sv = finder.castView(view, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    view = finder.findRequiredView(source, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    target.bind_pdd_title_tv = finder.castView(view, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    target.dialog_bind_pdd_bag = finder.castView(view, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    // dialog_bind_pdd_bag is both stored as a field and used as a click target routed to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    target.dialog_bind_pdd_progress_bar = finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    // findOptionalView returns null when the id is absent, so the listener is attached only if the
    // layout contains this view, and no field is set for it.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    }
    // This goes through the same optional path as the retry view, so a layout without a back
    // button still binds.
    view = finder.findOptionalView(source, R.id.common_title_return_imgBtn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  /**
   * Only the fields bound in bind() are nulled here. The listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.day_top_bottom_sort_cardView = null;
    target.include_item0 = null;
    target.include_item1 = null;
    target.include_item2 = null;
    target.include_item3 = null;
    target.bind_pdd_sv = null;
    target.bind_pdd_title_tv = null;
    target.dialog_bind_pdd_bag = null;
    target.dialog_bind_pdd_progress_bar = null;
  }
}
