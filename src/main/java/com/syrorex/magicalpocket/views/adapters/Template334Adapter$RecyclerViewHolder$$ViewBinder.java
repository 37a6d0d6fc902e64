/*
 * Wires a Template334Adapter row: ButterKnife.bind in the holder's constructor looks up the
 * picture view and stores it on the holder, and unbind clears it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template334Adapter$RecyclerViewHolder$$ViewBinder<T extends Template334Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup is optional, so a layout without this id leaves the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_334_item_pic, null);
    target.template_334_item_pic = finder.castView(view, R.id.template_334_item_pic, "field 'template_334_item_pic'");
  }

  @Override
  public void unbind(T target) {
    target.template_334_item_pic = null;
  }
}
