/*
 * Binds and clears the four views of an OrderConfirmDialogMyAdapter.ViewHolder row; it is called
 * through ButterKnife.bind in the holder constructor.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class OrderConfirmDialogMyAdapter$ViewHolder$$ViewBinder<T extends OrderConfirmDialogMyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as optional and cast to its field's type, so an id absent from the
   * inflated row leaves that field null. The quoted name labels a cast failure.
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
    // The time view is the one field this holder has that the other order-confirm holder lacks.
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_time, null);
    target.dialog_return_money_item_time = finder.castView(view, R.id.dialog_return_money_item_time, "field 'dialog_return_money_item_time'");
  }

  /**
   * Nulls the same four fields that bind set, releasing the holder's references to the row views.
   */
  @Override
  public void unbind(T target) {
    target.dialog_return_money_item_title = null;
    target.dialog_return_money_item_image = null;
    target.shop_return_money_item_price = null;
    target.dialog_return_money_item_time = null;
  }
}
