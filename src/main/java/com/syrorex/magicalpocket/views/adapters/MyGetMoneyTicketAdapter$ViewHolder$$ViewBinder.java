/*
 * Fills the eight view fields of MyGetMoneyTicketAdapter.ViewHolder from an inflated item layout,
 * and clears them again. The holder's constructor calls ButterKnife.bind, which leads to bind
 * here. Every lookup is optional, so when an id is absent from the layout its field stays null and
 * nothing throws.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MyGetMoneyTicketAdapter$ViewHolder$$ViewBinder<T extends MyGetMoneyTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up within source and then cast to the field's declared type. If the found
   * view has another type, castView reports the field name given as its last argument.
   * get_money_ticket_item_view is a plain View, so it is stored straight from the lookup without a
   * cast.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_tag_iv, null);
    target.get_money_ticket_item_tag_iv = (ImageView) finder.castView(view, R.id.get_money_ticket_item_tag_iv, "field 'get_money_ticket_item_tag_iv'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_image_iv, null);
    target.get_money_ticket_item_image_iv = (ImageView) finder.castView(view, R.id.get_money_ticket_item_image_iv, "field 'get_money_ticket_item_image_iv'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_price, null);
    target.get_money_ticket_item_price = (TextView) finder.castView(view, R.id.get_money_ticket_item_price, "field 'get_money_ticket_item_price'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_title, null);
    target.get_money_ticket_item_title = (TextView) finder.castView(view, R.id.get_money_ticket_item_title, "field 'get_money_ticket_item_title'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_time, null);
    target.get_money_ticket_item_time = (TextView) finder.castView(view, R.id.get_money_ticket_item_time, "field 'get_money_ticket_item_time'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_more, null);
    target.get_money_ticket_item_more = (TextView) finder.castView(view, R.id.get_money_ticket_item_more, "field 'get_money_ticket_item_more'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_select, null);
    target.get_money_ticket_item_select = (ImageView) finder.castView(view, R.id.get_money_ticket_item_select, "field 'get_money_ticket_item_select'");
    target.get_money_ticket_item_view = (View) finder.findOptionalView(source, R.id.get_money_ticket_item_view, null);
  }

  /**
   * Sets all eight fields back to null so the holder no longer refers to the views. bind must run
   * again before any of these fields is read.
   */
  public void unbind(T target) {
    target.get_money_ticket_item_tag_iv = null;
    target.get_money_ticket_item_image_iv = null;
    target.get_money_ticket_item_price = null;
    target.get_money_ticket_item_title = null;
    target.get_money_ticket_item_time = null;
    target.get_money_ticket_item_more = null;
    target.get_money_ticket_item_select = null;
    target.get_money_ticket_item_view = null;
  }
}
