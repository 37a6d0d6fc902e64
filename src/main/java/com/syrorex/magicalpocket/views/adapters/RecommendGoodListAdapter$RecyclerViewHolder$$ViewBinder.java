/*
 * Copies the views of one list row into the fields of a
 * RecommendGoodListAdapter.RecyclerViewHolder, and later clears them. bind looks up each id in the
 * row view and stores the result in the matching field. unbind nulls the same fields so the holder
 * no longer refers to the row's views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class RecommendGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends RecommendGoodListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses findOptionalView, which yields null instead of failing when the id is
    // absent. The adapter builds this holder over two different layouts, so fields whose views are
    // not in the inflated layout stay null.
    View view;
    view = finder.findOptionalView(source, R.id.good_list_item, null);
    target.good_list_item = finder.castView(view, R.id.good_list_item, "field 'good_list_item'");
    view = finder.findOptionalView(source, R.id.good_list_item_image, null);
    target.good_list_item_image = finder.castView(view, R.id.good_list_item_image, "field 'good_list_item_image'");
    view = finder.findOptionalView(source, R.id.good_list_item_name, null);
    target.good_list_item_name = finder.castView(view, R.id.good_list_item_name, "field 'good_list_item_name'");
    view = finder.findOptionalView(source, R.id.good_list_item_price, null);
    target.good_list_item_price = finder.castView(view, R.id.good_list_item_price, "field 'good_list_item_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_original_price, null);
    target.good_list_item_original_price = finder.castView(view, R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_coupon, null);
    target.good_list_item_coupon = finder.castView(view, R.id.good_list_item_coupon, "field 'good_list_item_coupon'");
    view = finder.findOptionalView(source, R.id.good_list_item_fan, null);
    target.good_list_item_fan = finder.castView(view, R.id.good_list_item_fan, "field 'good_list_item_fan'");
    // Here the id and the field name differ: the id fragement_mark_list_foot_item fills the field
    // fragement_day_mark_list_foot_item.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // This field is a plain View, so the found view is assigned without castView.
    view = finder.findOptionalView(source, R.id.good_list_item_image_top_line, null);
    target.good_list_item_image_top_line = view;
  }

  /**
   * Clears all ten fields that bind sets, so a holder kept after unbinding no longer holds the
   * row's views.
   */
  @Override
  public void unbind(T target) {
    target.good_list_item = null;
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.good_list_item_coupon = null;
    target.good_list_item_fan = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.good_list_item_image_top_line = null;
  }
}
