/*
 * Copies the six views of a picture grid cell into the holder's fields, and clears them again. The
 * image and the two border views are looked up as optional and may stay null. The upload container
 * and the select and change icons are required, so findRequiredView fails the bind when the layout
 * lacks them. Both border fields are plain Views, so they are stored without a cast. unbind nulls
 * all six fields.
 */
package com.syrorex.magicalpocket.views.adapters;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PictureGridAdapter$ViewHolder$$ViewBinder<T extends PictureGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.picture_show_item_image = finder.castView(finder.findOptionalView(source, R.id.picture_show_item_image, null), R.id.picture_show_item_image, "field 'picture_show_item_image'");
    target.picture_show_item_upload_border = finder.findOptionalView(source, R.id.picture_show_item_upload_border, null);
    // Required lookup: a layout without this id causes an error here instead of a null field.
    target.picture_show_item_upload_ll = finder.castView(finder.findRequiredView(source, R.id.picture_show_item_upload_ll, "field 'picture_show_item_upload_ll'"), R.id.picture_show_item_upload_ll, "field 'picture_show_item_upload_ll'");
    target.picture_show_item_select_border = finder.findOptionalView(source, R.id.picture_show_item_select_border, null);
    target.picture_show_item_select_iv = finder.castView(finder.findRequiredView(source, R.id.picture_show_item_select_iv, "field 'picture_show_item_select_iv'"), R.id.picture_show_item_select_iv, "field 'picture_show_item_select_iv'");
    target.picture_show_item_change_iv = finder.castView(finder.findRequiredView(source, R.id.picture_show_item_change_iv, "field 'picture_show_item_change_iv'"), R.id.picture_show_item_change_iv, "field 'picture_show_item_change_iv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the holder keeps no view references after unbinding.
    target.picture_show_item_image = null;
    target.picture_show_item_upload_border = null;
    target.picture_show_item_upload_ll = null;
    target.picture_show_item_select_border = null;
    target.picture_show_item_select_iv = null;
    target.picture_show_item_change_iv = null;
  }
}
