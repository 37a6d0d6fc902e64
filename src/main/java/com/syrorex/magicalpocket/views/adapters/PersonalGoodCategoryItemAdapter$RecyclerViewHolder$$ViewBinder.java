/*
 * Binds and clears the single image field of PersonalGoodCategoryItemAdapter.RecyclerViewHolder;
 * it is called through ButterKnife.bind in the holder constructor.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class PersonalGoodCategoryItemAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalGoodCategoryItemAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a row layout without this id leaves the field null.
    view = finder.findOptionalView(source, R.id.good_category_list_item_item_sd, null);
    target.good_category_list_item_item_sd = finder.castView(view, R.id.good_category_list_item_item_sd, "field 'good_category_list_item_item_sd'");
  }

  @Override
  public void unbind(T target) {
    target.good_category_list_item_item_sd = null;
  }
}
