/*
 * Connects the activity's layout views to its fields, sends four clickable views to one click
 * handler, and later clears those fields again. bind looks up each view by id in the given source,
 * casts it to the field's type and stores it on the target. The return, share, read-list and
 * source views also get a debouncing click listener that forwards to target.onClick, which tells
 * them apart by id. unbind belongs after bind and nulls every field that bind set, so the target
 * no longer holds the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

/**
 * The type parameter lets this binder serve the activity or any subclass of it. Every field it
 * assigns is package-private on the activity, so the binder has to stay in the same package.
 */
public class DiscoveryThemeMarkListActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.DiscoveryThemeMarkListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If an id is missing from source, findRequiredView fails and
   * uses the quoted description in its message. castView fails if the view is not of the field's
   * type. A mismatch in the layout therefore stops binding at that point, and the fields after it
   * are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view that
    // was just found and cast.
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.<AppBarLayout>castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_mark_list_rv, "field 'activity_discovery_theme_mark_list_rv'");
    target.activity_discovery_theme_mark_list_rv = finder.<LoadMoreRecyclerView>castView(view, R.id.activity_discovery_theme_mark_list_rv, "field 'activity_discovery_theme_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_image_iv, "field 'activity_discovery_theme_image_iv'");
    target.activity_discovery_theme_image_iv = finder.<SimpleDraweeView>castView(view, R.id.activity_discovery_theme_image_iv, "field 'activity_discovery_theme_image_iv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_source_logo_iv, "field 'activity_discovery_theme_source_logo_iv'");
    target.activity_discovery_theme_source_logo_iv = finder.<SimpleDraweeView>castView(view, R.id.activity_discovery_theme_source_logo_iv, "field 'activity_discovery_theme_source_logo_iv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_source_name_tv, "field 'activity_discovery_theme_source_name_tv'");
    target.activity_discovery_theme_source_name_tv = finder.<TextView>castView(view, R.id.activity_discovery_theme_source_name_tv, "field 'activity_discovery_theme_source_name_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_introduct_tv, "field 'activity_discovery_theme_introduct_tv'");
    target.activity_discovery_theme_introduct_tv = finder.<TextView>castView(view, R.id.activity_discovery_theme_introduct_tv, "field 'activity_discovery_theme_introduct_tv'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_title_tv, "field 'activity_discovery_theme_title_tv'");
    target.activity_discovery_theme_title_tv = finder.<TextView>castView(view, R.id.activity_discovery_theme_title_tv, "field 'activity_discovery_theme_title_tv'");
    // The description names both the field and onClick, so if this view is missing the error
    // covers both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_return_iv, "field 'activity_discovery_theme_return_iv' and method 'onClick'");
    target.activity_discovery_theme_return_iv = finder.<ImageView>castView(view, R.id.activity_discovery_theme_return_iv, "field 'activity_discovery_theme_return_iv'");
    // The listener is attached after the field is assigned. DebouncingOnClickListener drops rapid
    // repeated clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All four clickable views share this one handler. onClick switches on the clicked
          // view's id, so that id must match one of its cases for anything to happen.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_share_iv, "field 'activity_discovery_theme_share_iv' and method 'onClick'");
    target.activity_discovery_theme_share_iv = finder.<ImageView>castView(view, R.id.activity_discovery_theme_share_iv, "field 'activity_discovery_theme_share_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_readList_tv, "field 'activity_discovery_theme_readList_tv' and method 'onClick'");
    target.activity_discovery_theme_readList_tv = finder.<TextView>castView(view, R.id.activity_discovery_theme_readList_tv, "field 'activity_discovery_theme_readList_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // This view gets no listener. The activity only turns off its built-in title.
    view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.<CollapsingToolbarLayout>castView(view, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_source_ll, "field 'activity_discovery_theme_source_ll' and method 'onClick'");
    target.activity_discovery_theme_source_ll = finder.<LinearLayout>castView(view, R.id.activity_discovery_theme_source_ll, "field 'activity_discovery_theme_source_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // This container is only hidden by the activity when the description is empty, so it needs no
    // listener.
    view = finder.findRequiredView(source, R.id.activity_discovery_theme_introduct_ll, "field 'activity_discovery_theme_introduct_ll'");
    target.activity_discovery_theme_introduct_ll = finder.<LinearLayout>castView(view, R.id.activity_discovery_theme_introduct_ll, "field 'activity_discovery_theme_introduct_ll'");
  }

  /**
   * Nulls the thirteen fields that bind assigned, in the same order. The click listeners set on
   * the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.app_bar = null;
    target.activity_discovery_theme_mark_list_rv = null;
    target.activity_discovery_theme_image_iv = null;
    target.activity_discovery_theme_source_logo_iv = null;
    target.activity_discovery_theme_source_name_tv = null;
    target.activity_discovery_theme_introduct_tv = null;
    target.activity_discovery_theme_title_tv = null;
    target.activity_discovery_theme_return_iv = null;
    target.activity_discovery_theme_share_iv = null;
    target.activity_discovery_theme_readList_tv = null;
    target.collapsingToolbar = null;
    target.activity_discovery_theme_source_ll = null;
    target.activity_discovery_theme_introduct_ll = null;
  }
}
