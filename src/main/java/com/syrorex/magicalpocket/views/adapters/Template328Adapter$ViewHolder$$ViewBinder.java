/*
 * Binds the five view fields of Template328Adapter.ViewHolder to views in an item layout, and
 * clears them again on unbind. Each lookup is optional, so an id missing from the layout leaves
 * that field null instead of failing. castView then checks the view's type, and the quoted field
 * name labels the error if the type does not match.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template328Adapter$ViewHolder$$ViewBinder<T extends Template328Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_314_item_item_imageView, null);
    target.simpleDraweeView = finder.castView(view, R.id.template_314_item_item_imageView, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.template_314_item_item_title, null);
    target.title = finder.castView(view, R.id.template_314_item_item_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.day_top_item_zkPrice, null);
    target.zkPrice = finder.castView(view, R.id.day_top_item_zkPrice, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.day_top_item_price, null);
    target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
    view = finder.findOptionalView(source, R.id.template_328_item_item_des, null);
    target.template_328_item_item_des = finder.castView(view, R.id.template_328_item_item_des, "field 'template_328_item_item_des'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the layout's views.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.template_328_item_item_des = null;
  }
}
