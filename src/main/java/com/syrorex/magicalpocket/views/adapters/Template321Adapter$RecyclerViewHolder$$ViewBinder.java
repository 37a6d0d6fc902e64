/*
 * Wires the nine views of a Template321Adapter holder to its fields. The same holder class serves
 * both the goods-card layout and the trailing "more" layout, and every lookup is optional. Ids
 * that are missing from whichever layout was inflated therefore leave their fields null instead of
 * failing the bind. unbind nulls every field so the holder drops its view references.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import www.linwg.org.lib.LCardView;

/**
 * Typed on the holder class, so it can assign the holder's package-visible fields directly.
 */
public class Template321Adapter$RecyclerViewHolder$$ViewBinder<T extends Template321Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.good_list_item_image, null);
    target.good_list_item_image = (SimpleDraweeView) finder.castView(view, R.id.good_list_item_image, "field 'good_list_item_image'");
    view = finder.findOptionalView(source, R.id.good_list_item_name, null);
    target.good_list_item_name = (TextView) finder.castView(view, R.id.good_list_item_name, "field 'good_list_item_name'");
    view = finder.findOptionalView(source, R.id.good_list_item_price, null);
    target.good_list_item_price = (TextView) finder.castView(view, R.id.good_list_item_price, "field 'good_list_item_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_original_price, null);
    target.good_list_item_original_price = (TextView) finder.castView(view, R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_quan, null);
    target.good_list_item_quan = (TextView) finder.castView(view, R.id.good_list_item_quan, "field 'good_list_item_quan'");
    view = finder.findOptionalView(source, R.id.good_list_item_fan, null);
    target.good_list_item_fan = (TextView) finder.castView(view, R.id.good_list_item_fan, "field 'good_list_item_fan'");
    view = finder.findOptionalView(source, R.id.good_list_item_huodong_tip, null);
    target.good_list_item_huodong_tip = (TextView) finder.castView(view, R.id.good_list_item_huodong_tip, "field 'good_list_item_huodong_tip'");
    // The strip field keeps its own id prefix, which differs from the other good_list_item ids.
    // The field name and id must stay paired as written here.
    view = finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null);
    target.qiang_gou_good_item_huangtiao = (TextView) finder.castView(view, R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
    // The card is looked up like the rest. The adapter later reads its layout params to set the
    // first item's left margin.
    view = finder.findOptionalView(source, R.id.card_321_item, null);
    target.card_321_item = (LCardView) finder.castView(view, R.id.card_321_item, "field 'card_321_item'");
  }

  /**
   * unbind clears the same nine fields that bind set, so a field added to one method must also be
   * added to the other.
   */
  @Override
  public void unbind(T target) {
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.good_list_item_quan = null;
    target.good_list_item_fan = null;
    target.good_list_item_huodong_tip = null;
    target.qiang_gou_good_item_huangtiao = null;
    target.card_321_item = null;
  }
}
