/*
 * Copies the views of one inflated row into the holder's fields, and clears those fields again.
 * bind looks up each id with findOptionalView and casts it to the field's type, so a layout that
 * lacks an id leaves that field null instead of failing. This matters because the adapter uses one
 * holder class for three different row layouts, and each layout carries only some of these ids.
 * unbind sets the same nine fields back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PersonalMarkCategoryListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalMarkCategoryListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.category_bottom_num_item_tv = finder.castView(finder.findOptionalView(source, R.id.category_bottom_num_item_tv, null), R.id.category_bottom_num_item_tv, "field 'category_bottom_num_item_tv'");
    target.category_list_item_category_title = finder.castView(finder.findOptionalView(source, R.id.category_list_item_category_title, null), R.id.category_list_item_category_title, "field 'category_list_item_category_title'");
    target.category_list_item_category_num = finder.castView(finder.findOptionalView(source, R.id.category_list_item_category_num, null), R.id.category_list_item_category_num, "field 'category_list_item_category_num'");
    target.fragement_mark_list_item_title = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_item_title, null), R.id.fragement_mark_list_item_title, "field 'fragement_mark_list_item_title'");
    // The field name and the view id differ here: item_image_0 is filled from the
    // fragement_mark_list_item_image_0 view.
    target.item_image_0 = finder.castView(finder.findOptionalView(source, R.id.fragement_mark_list_item_image_0, null), R.id.fragement_mark_list_item_image_0, "field 'item_image_0'");
    target.favorite_category_ll = finder.castView(finder.findOptionalView(source, R.id.favorite_category_ll, null), R.id.favorite_category_ll, "field 'favorite_category_ll'");
    target.favorite_add_category_ll = finder.castView(finder.findOptionalView(source, R.id.favorite_add_category_ll, null), R.id.favorite_add_category_ll, "field 'favorite_add_category_ll'");
    target.favorite_manager_category_ll = finder.castView(finder.findOptionalView(source, R.id.favorite_manager_category_ll, null), R.id.favorite_manager_category_ll, "field 'favorite_manager_category_ll'");
    target.category_list_item_category_private = finder.castView(finder.findOptionalView(source, R.id.category_list_item_category_private, null), R.id.category_list_item_category_private, "field 'category_list_item_category_private'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the holder holds no view references after unbinding.
    target.category_bottom_num_item_tv = null;
    target.category_list_item_category_title = null;
    target.category_list_item_category_num = null;
    target.fragement_mark_list_item_title = null;
    target.item_image_0 = null;
    target.favorite_category_ll = null;
    target.favorite_add_category_ll = null;
    target.favorite_manager_category_ll = null;
    target.category_list_item_category_private = null;
  }
}
