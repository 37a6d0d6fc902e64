/*
 * Binds the six view fields of Template332Adapter.ViewHolder, including levelImage, from an item
 * layout, and clears them on unbind. The ids looked up here must be declared in the layout the
 * adapter inflates for the fields to be filled. Lookups are optional, so a missing id leaves its
 * field null. castView checks each view's type and names the field in its error on a mismatch.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template332Adapter$ViewHolder$$ViewBinder<T extends Template332Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findOptionalView(source, R.id.miao_sha_level_img, null);
    target.levelImage = finder.castView(view, R.id.miao_sha_level_img, "field 'levelImage'");
    view = finder.findOptionalView(source, R.id.template_323_item_item_fl_des_tv, null);
    target.template_323_item_item_fl_des_tv = finder.castView(view, R.id.template_323_item_item_fl_des_tv, "field 'template_323_item_item_fl_des_tv'");
  }

  /**
   * Nulls every view reference so the holder stops holding the layout's views.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.levelImage = null;
    target.template_323_item_item_fl_des_tv = null;
  }
}
