/*
 * Copies views from an inflated order-confirm dialog row into the nine fields of
 * OrderConfirmDialogAdapter.ViewHolder, and clears those fields again. ButterKnife calls bind when
 * the holder constructor runs ButterKnife.bind(this, itemView), passing the row view as source.
 * unbind nulls every field that bind set, so the holder no longer refers to the row's views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class OrderConfirmDialogAdapter$ViewHolder$$ViewBinder<T extends OrderConfirmDialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a pair of calls. findOptionalView looks the id up in source, and
   * castView casts the result to the field's declared type, using the quoted field name when
   * reporting a mismatch. Because the lookup is optional, an id missing from the layout leaves its
   * field null rather than failing the bind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_title, null);
    target.dialog_return_money_item_title = finder.castView(view, R.id.dialog_return_money_item_title, "field 'dialog_return_money_item_title'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_image, null);
    target.dialog_return_money_item_image = finder.castView(view, R.id.dialog_return_money_item_image, "field 'dialog_return_money_item_image'");
    view = finder.findOptionalView(source, R.id.shop_return_money_item_price, null);
    target.shop_return_money_item_price = finder.castView(view, R.id.shop_return_money_item_price, "field 'shop_return_money_item_price'");
    view = finder.findOptionalView(source, R.id.shop_return_money_price_item_title, null);
    target.shop_return_money_price_item_title = finder.castView(view, R.id.shop_return_money_price_item_title, "field 'shop_return_money_price_item_title'");
    view = finder.findOptionalView(source, R.id.shop_return_money_item_price_copy, null);
    target.shop_return_money_item_price_copy = finder.castView(view, R.id.shop_return_money_item_price_copy, "field 'shop_return_money_item_price_copy'");
    view = finder.findOptionalView(source, R.id.shop_return_money_price_item_title_copy, null);
    target.shop_return_money_price_item_title_copy = finder.castView(view, R.id.shop_return_money_price_item_title_copy, "field 'shop_return_money_price_item_title_copy'");
    // The adapter swaps between these two LinearLayout blocks with setVisibility on every bind, so
    // both must be bound for that hide and show logic to work.
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_ll, null);
    target.dialog_return_money_item_ll = finder.castView(view, R.id.dialog_return_money_item_ll, "field 'dialog_return_money_item_ll'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_ll_copy, null);
    target.dialog_return_money_item_ll_copy = finder.castView(view, R.id.dialog_return_money_item_ll_copy, "field 'dialog_return_money_item_ll_copy'");
    view = finder.findOptionalView(source, R.id.shop_return_money_price_item_fan_li, null);
    target.shop_return_money_price_item_fan_li = finder.castView(view, R.id.shop_return_money_price_item_fan_li, "field 'shop_return_money_price_item_fan_li'");
  }

  /**
   * Sets the same nine fields that bind assigned back to null, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.dialog_return_money_item_title = null;
    target.dialog_return_money_item_image = null;
    target.shop_return_money_item_price = null;
    target.shop_return_money_price_item_title = null;
    target.shop_return_money_item_price_copy = null;
    target.shop_return_money_price_item_title_copy = null;
    target.dialog_return_money_item_ll = null;
    target.dialog_return_money_item_ll_copy = null;
    target.shop_return_money_price_item_fan_li = null;
  }
}
