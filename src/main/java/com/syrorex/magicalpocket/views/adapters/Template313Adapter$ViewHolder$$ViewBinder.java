/*
 * Connects Template313Adapter.ViewHolder to the views of one inflated item. bind fills each of the
 * holder's nine view fields by id from the given source, and unbind sets the same nine fields back
 * to null. The ViewHolder constructor calls ButterKnife.bind, so the fields are filled before the
 * adapter's onBindViewHolder reads them.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Generic over T, so any subtype of the holder reuses the same lookups; it only touches the
 * package-visible fields declared on Template313Adapter.ViewHolder.
 */
public class Template313Adapter$ViewHolder$$ViewBinder<T extends Template313Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every id is looked up with findOptionalView, so an id absent from the inflated layout leaves
    // that field null instead of failing. This lets either of the adapter's two layouts lack some
    // of these ids; the adapter reads the fields only for view type 0.
    view = finder.findOptionalView(source, R.id.card_313_item_fl, null);
    target.card_313_item_fl = finder.castView(view, R.id.card_313_item_fl, "field 'card_313_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_baokuan, null);
    target.fragement_day_mark_list_item_template_311_baokuan = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_baokuan, "field 'fragement_day_mark_list_item_template_311_baokuan'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_title, null);
    target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_zk_price, null);
    target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_zk_price, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_price, null);
    target.price = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_price, "field 'price'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_quan, null);
    target.quan = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_quan, "field 'quan'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_fan, null);
    target.fan = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_fan, "field 'fan'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_huangtiao, null);
    target.fragement_day_mark_list_item_template_311_huangtiao = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_huangtiao, "field 'fragement_day_mark_list_item_template_311_huangtiao'");
  }

  @Override
  public void unbind(T target) {
    // Releases every reference taken in bind, in the same nine fields, so the holder keeps no
    // views after unbinding.
    target.card_313_item_fl = null;
    target.simpleDraweeView = null;
    target.fragement_day_mark_list_item_template_311_baokuan = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.quan = null;
    target.fan = null;
    target.fragement_day_mark_list_item_template_311_huangtiao = null;
  }
}
