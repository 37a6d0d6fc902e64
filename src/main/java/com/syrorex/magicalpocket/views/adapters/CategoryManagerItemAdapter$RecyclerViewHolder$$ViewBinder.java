/*
 * Binds the one image view of a CategoryManagerItemAdapter cell holder by id through an optional
 * lookup and a cast, and unbind sets that field back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryManagerItemAdapter$RecyclerViewHolder$$ViewBinder<T extends CategoryManagerItemAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.good_category_list_item_item_sd, null);
    target.good_category_list_item_item_sd = finder.castView(view, R.id.good_category_list_item_item_sd, "field 'good_category_list_item_item_sd'");
  }

  @Override public void unbind(T target) {
    target.good_category_list_item_item_sd = null;
  }
}
