/*
 * Fills the six view fields of GoodDetailsHorizontalAdapter.RecyclerViewHolder from an inflated
 * row and clears them again, reached through the ButterKnife.bind call in the holder's
 * constructor. Every lookup goes through findOptionalView, so an id the inflated layout lacks
 * leaves its field null instead of throwing, and unbind nulls the same six fields so the holder
 * lets go of its views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class GoodDetailsHorizontalAdapter$RecyclerViewHolder$$ViewBinder<T extends GoodDetailsHorizontalAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description goes with the optional lookup: a missing view yields null, and castView
    // passes that null on as the field value.
    view = finder.findOptionalView(source, R.id.good_list_item_image, null);
    target.good_list_item_image = finder.castView(view, R.id.good_list_item_image, "field 'good_list_item_image'");
    view = finder.findOptionalView(source, R.id.good_list_item_name, null);
    target.good_list_item_name = finder.castView(view, R.id.good_list_item_name, "field 'good_list_item_name'");
    view = finder.findOptionalView(source, R.id.good_list_item_price, null);
    target.good_list_item_price = finder.castView(view, R.id.good_list_item_price, "field 'good_list_item_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_original_price, null);
    target.good_list_item_original_price = finder.castView(view, R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    // The footer id fills a field whose name differs from it (fragement_day_mark_list_foot_item);
    // renaming either side must keep this pairing.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
  }

  /**
   * Clears exactly the fields bind set; adding a lookup to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
  }
}
