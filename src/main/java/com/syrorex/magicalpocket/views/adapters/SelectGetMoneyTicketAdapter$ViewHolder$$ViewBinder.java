/*
 * Copies the six views of one coupon row onto SelectGetMoneyTicketAdapter.ViewHolder and clears
 * them again. Each lookup is optional and passes a null message, so an id absent from the layout
 * leaves its field null instead of failing. The price, title, time and extra text are cast to
 * their field types.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Binder for SelectGetMoneyTicketAdapter.ViewHolder, run by ButterKnife.bind in that holder's
 * constructor.
 */
public class SelectGetMoneyTicketAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.SelectGetMoneyTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup returns null when the id is missing, and castView keeps that null as the
    // field value.
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_price, null);
    target.get_money_ticket_item_price = finder.castView(view, R.id.get_money_ticket_item_price, "field 'get_money_ticket_item_price'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_title, null);
    target.get_money_ticket_item_title = finder.castView(view, R.id.get_money_ticket_item_title, "field 'get_money_ticket_item_title'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_time, null);
    target.get_money_ticket_item_time = finder.castView(view, R.id.get_money_ticket_item_time, "field 'get_money_ticket_item_time'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_more, null);
    target.get_money_ticket_item_more = finder.castView(view, R.id.get_money_ticket_item_more, "field 'get_money_ticket_item_more'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_select, null);
    target.get_money_ticket_item_select = finder.castView(view, R.id.get_money_ticket_item_select, "field 'get_money_ticket_item_select'");
    // The overlay view is stored as a plain View, with no cast.
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_view, null);
    target.get_money_ticket_item_view = view;
  }

  /**
   * Sets all six fields to null, releasing the holder's references.
   */
  @Override public void unbind(T target) {
    target.get_money_ticket_item_price = null;
    target.get_money_ticket_item_title = null;
    target.get_money_ticket_item_time = null;
    target.get_money_ticket_item_more = null;
    target.get_money_ticket_item_select = null;
    target.get_money_ticket_item_view = null;
  }
}
