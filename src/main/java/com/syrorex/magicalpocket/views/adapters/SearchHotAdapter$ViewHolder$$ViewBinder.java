/*
 * Attaches the rank-number and keyword text views from the item layout to a SearchHotAdapter
 * holder and nulls both on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SearchHotAdapter$ViewHolder$$ViewBinder<T extends SearchHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id makes binding fail instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.hot_num_tv, "field 'hot_num_tv'");
    target.hot_num_tv = finder.castView(view, R.id.hot_num_tv, "field 'hot_num_tv'");
    view = finder.findRequiredView(source, R.id.hot_name_tv, "field 'hot_name_tv'");
    target.hot_name_tv = finder.castView(view, R.id.hot_name_tv, "field 'hot_name_tv'");
  }

  @Override public void unbind(T target) {
    target.hot_num_tv = null;
    target.hot_name_tv = null;
  }
}
