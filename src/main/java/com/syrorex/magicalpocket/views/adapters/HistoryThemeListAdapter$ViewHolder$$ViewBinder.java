/*
 * Fills the view fields of HistoryThemeListAdapter.ViewHolder from an inflated row and clears them
 * on unbind, reached through the ButterKnife.bind call in the holder's constructor. The adapter
 * inflates two different layouts, a theme row and a footer, into this one holder class, so every
 * lookup uses findOptionalView. Whichever ids the inflated layout lacks are left null without an
 * exception, which lets the same binder serve both row kinds.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class HistoryThemeListAdapter$ViewHolder$$ViewBinder<T extends HistoryThemeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.activity_history_theme_list_item_bg_iv, null);
    target.activity_history_theme_list_item_bg_iv = finder.castView(view, R.id.activity_history_theme_list_item_bg_iv, "field 'activity_history_theme_list_item_bg_iv'");
    view = finder.findOptionalView(source, R.id.activity_history_theme_list_item_title_tv, null);
    target.activity_history_theme_list_item_title_tv = finder.castView(view, R.id.activity_history_theme_list_item_title_tv, "field 'activity_history_theme_list_item_title_tv'");
    view = finder.findOptionalView(source, R.id.activity_history_theme_list_item_name_tv, null);
    target.activity_history_theme_list_item_name_tv = finder.castView(view, R.id.activity_history_theme_list_item_name_tv, "field 'activity_history_theme_list_item_name_tv'");
    view = finder.findOptionalView(source, R.id.activity_history_theme_list_item_logo_iv, null);
    target.activity_history_theme_list_item_logo_iv = finder.castView(view, R.id.activity_history_theme_list_item_logo_iv, "field 'activity_history_theme_list_item_logo_iv'");
    view = finder.findOptionalView(source, R.id.activity_history_theme_list_item_logo_container_ll, null);
    target.activity_history_theme_list_item_logo_container_ll = finder.castView(view, R.id.activity_history_theme_list_item_logo_container_ll, "field 'activity_history_theme_list_item_logo_container_ll'");
    // The footer id fills a field with a different name, fragement_day_mark_list_foot_item, which
    // HistoryThemeListAdapter reads to show or hide the bottom loading row.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
  }

  /**
   * Nulls the same six fields bind set so the holder releases its view references; a field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.activity_history_theme_list_item_bg_iv = null;
    target.activity_history_theme_list_item_title_tv = null;
    target.activity_history_theme_list_item_name_tv = null;
    target.activity_history_theme_list_item_logo_iv = null;
    target.activity_history_theme_list_item_logo_container_ll = null;
    target.fragement_day_mark_list_foot_item = null;
  }
}
