/*
 * Fills the eight view fields of FollowHorizontalAdapter.ViewHolder from the ids in the 701 item
 * layout, and nulls them again in unbind. It implements ButterKnife.ViewBinder, which is the
 * binder ButterKnife uses when the holder's constructor calls ButterKnife.bind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class FollowHorizontalAdapter$ViewHolder$$ViewBinder<T extends FollowHorizontalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so an id missing from the layout does not fail here; the field is
    // set from whatever the lookup returns.
    view = finder.findOptionalView(source, R.id.item_701_fl, null);
    target.item_701_fl = finder.castView(view, R.id.item_701_fl, "field 'item_701_fl'");
    view = finder.findOptionalView(source, R.id.item_701_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.item_701_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.item_701_name, null);
    target.name = finder.castView(view, R.id.item_701_name, "field 'name'");
    view = finder.findOptionalView(source, R.id.item_701_category, null);
    target.category = finder.castView(view, R.id.item_701_category, "field 'category'");
    view = finder.findOptionalView(source, R.id.item_701_follow, null);
    target.followBtn = finder.castView(view, R.id.item_701_follow, "field 'followBtn'");
    view = finder.findOptionalView(source, R.id.item_701_image1, null);
    target.item_701_image1 = finder.castView(view, R.id.item_701_image1, "field 'item_701_image1'");
    view = finder.findOptionalView(source, R.id.item_701_image2, null);
    target.item_701_image2 = finder.castView(view, R.id.item_701_image2, "field 'item_701_image2'");
    view = finder.findOptionalView(source, R.id.item_701_image3, null);
    target.item_701_image3 = finder.castView(view, R.id.item_701_image3, "field 'item_701_image3'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the item's views after unbinding.
    target.item_701_fl = null;
    target.simpleDraweeView = null;
    target.name = null;
    target.category = null;
    target.followBtn = null;
    target.item_701_image1 = null;
    target.item_701_image2 = null;
    target.item_701_image3 = null;
  }
}
