/*
 * Wires a Template346Adapter row: ButterKnife.bind in the holder's constructor looks up the card
 * frame, image, title and price views and stores them on the holder, and unbind clears all four.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template346Adapter$ViewHolder$$ViewBinder<T extends Template346Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is optional, so a layout that lacks an id leaves that field null. Both layouts the
   * adapter inflates go through this binder, and onBindViewHolder touches these fields only for
   * ordinary goods rows.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.card_346_item_fl, null);
    target.card_346_item_fl = finder.castView(view, R.id.card_346_item_fl, "field 'card_346_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_title, null);
    target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_zk_price, null);
    target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_zk_price, "field 'zkPrice'");
  }

  @Override
  public void unbind(T target) {
    target.card_346_item_fl = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
  }
}
