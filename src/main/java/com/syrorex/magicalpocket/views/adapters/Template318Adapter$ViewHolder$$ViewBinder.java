/*
 * Wires the two views of a Template318Adapter item holder to its fields. bind looks up each id in
 * the inflated item with an optional lookup, so an id absent from the layout leaves that field
 * null instead of failing, and casts it to the field's type. unbind nulls both fields so the
 * holder stops referencing the views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Typed on the holder class, so it can fill the holder's package-visible fields directly.
 */
public class Template318Adapter$ViewHolder$$ViewBinder<T extends Template318Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_318_item_sdv, null);
    target.template_318_item_sdv = (SimpleDraweeView) finder.castView(view, R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
    view = finder.findOptionalView(source, R.id.template_318_huangtiao, null);
    target.template_318_huangtiao = (TextView) finder.castView(view, R.id.template_318_huangtiao, "field 'template_318_huangtiao'");
  }

  @Override
  public void unbind(T target) {
    target.template_318_item_sdv = null;
    target.template_318_huangtiao = null;
  }
}
