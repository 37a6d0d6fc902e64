/*
 * Binds the three views of a ModifyFirstPicAdapter row holder by resource id. The image view and
 * the check icon are cast to their declared types, while the selection overlay is kept as a plain
 * View. unbind nulls the same three fields. Each lookup carries a field description that
 * findRequiredView and castView include in the error when a required view is missing or of the
 * wrong type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ModifyFirstPicAdapter$ViewHolder$$ViewBinder<T extends ModifyFirstPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_sd, "field 'horizontal_sd'");
    target.horizontal_sd = finder.castView(view, R.id.horizontal_sd, "field 'horizontal_sd'");
    view = finder.findRequiredView(source, R.id.modify_first_select_top_view, "field 'modify_first_select_top_view'");
    target.modify_first_select_top_view = view;
    view = finder.findRequiredView(source, R.id.modify_first_pic_item_select_iv, "field 'modify_first_pic_item_select_iv'");
    target.modify_first_pic_item_select_iv = finder.castView(view, R.id.modify_first_pic_item_select_iv, "field 'modify_first_pic_item_select_iv'");
  }

  @Override public void unbind(T target) {
    target.horizontal_sd = null;
    target.modify_first_select_top_view = null;
    target.modify_first_pic_item_select_iv = null;
  }
}
