/*
 * Binds HistoryThemeListActivity's list view field and sends debounced clicks on the return icon
 * to its onClick. unbind clears only the list field, so the listener stays on the icon.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class HistoryThemeListActivity$$ViewBinder<T extends HistoryThemeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.activity_history_theme_list_rv = finder.castView((View) finder.findRequiredView(source, R.id.activity_history_theme_list_rv, "field 'activity_history_theme_list_rv'"), R.id.activity_history_theme_list_rv, "field 'activity_history_theme_list_rv'");
    View view;
    // findRequiredView fails if this id is missing, so the layout must contain the return icon.
    view = (View) finder.findRequiredView(source, R.id.activity_history_theme_list_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activity_history_theme_list_rv = null;
  }
}
