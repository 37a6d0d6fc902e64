/*
 * Finds the theme cover image and title text view by resource id for a SearchThemeAdapter holder,
 * and nulls both on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SearchThemeAdapter$ViewHolder$$ViewBinder<T extends SearchThemeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups: an id missing from the layout leaves its field null instead of throwing.
    view = finder.findOptionalView(source, R.id.search_theme_item_sdv, null);
    target.search_theme_item_sdv = finder.castView(view, R.id.search_theme_item_sdv, "field 'search_theme_item_sdv'");
    view = finder.findOptionalView(source, R.id.search_theme_item_tv, null);
    target.search_theme_item_tv = finder.castView(view, R.id.search_theme_item_tv, "field 'search_theme_item_tv'");
  }

  @Override public void unbind(T target) {
    target.search_theme_item_sdv = null;
    target.search_theme_item_tv = null;
  }
}
