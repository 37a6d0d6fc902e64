/*
 * Fills the single tab-name TextView of a TabListAdapter.ViewHolder from its row view, using an
 * optional lookup, and clears it in unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class TabListAdapter$ViewHolder$$ViewBinder<T extends TabListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.theme_good_list_tab_name_tv, null);
    target.theme_good_list_tab_name_tv = finder.castView(view, R.id.theme_good_list_tab_name_tv, "field 'theme_good_list_tab_name_tv'");
  }

  @Override
  public void unbind(T target) {
    target.theme_good_list_tab_name_tv = null;
  }
}
