/*
 * Binds the six widgets of one Template315Adapter row by looking up each view ID in the inflated
 * item view, casting it onto the holder field, and nulling the fields again on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template315Adapter$ViewHolder$$ViewBinder<T extends Template315Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so an ID missing from the layout does not abort binding. The image
    // and title come from template_314 IDs, and the four price labels come from day_top_item IDs.
    view = finder.findOptionalView(source, R.id.template_314_item_item_imageView, null);
    target.simpleDraweeView = finder.castView(view, R.id.template_314_item_item_imageView, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.template_314_item_item_title, null);
    target.title = finder.castView(view, R.id.template_314_item_item_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.day_top_item_zkPrice, null);
    target.zkPrice = finder.castView(view, R.id.day_top_item_zkPrice, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.day_top_item_price, null);
    target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
    view = finder.findOptionalView(source, R.id.day_top_item_quan, null);
    target.quan = finder.castView(view, R.id.day_top_item_quan, "field 'quan'");
    view = finder.findOptionalView(source, R.id.day_top_item_fan, null);
    target.fanLi = finder.castView(view, R.id.day_top_item_fan, "field 'fanLi'");
  }

  /**
   * Drops every view reference that bind set, so the holder stops pointing at the widgets.
   */
  @Override
  public void unbind(T target) {
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.quan = null;
    target.fanLi = null;
  }
}
