/*
 * Sets and clears the single title TextView of ThemeGoodListTabAdapter.ViewHolder when ButterKnife
 * binds or unbinds it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ThemeGoodListTabAdapter$ViewHolder$$ViewBinder<T extends ThemeGoodListTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An id absent from the layout gives null here instead of an error, and castView names the
    // field if the type does not match.
    view = finder.findOptionalView(source, R.id.theme_good_list_tab_name_tv, null);
    target.theme_good_list_tab_name_tv = finder.castView(view, R.id.theme_good_list_tab_name_tv, "field 'theme_good_list_tab_name_tv'");
  }

  @Override public void unbind(T target) {
    target.theme_good_list_tab_name_tv = null;
  }
}
