/*
 * Connects Template313AdapterOld.ViewHolder to an inflated item: bind fills its six view fields by
 * id from the source, and unbind nulls the same six.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template313AdapterOld$ViewHolder$$ViewBinder<T extends Template313AdapterOld.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is optional, so an id missing from the inflated layout leaves its field null.
    // This is what lets the old adapter wrap both of its layouts in one holder class, and why
    // those fields are @Nullable.
    view = finder.findOptionalView(source, R.id.card_313_item_fl, null);
    target.card_313_item_fl = finder.castView(view, R.id.card_313_item_fl, "field 'card_313_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_title, null);
    target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_zk_price, null);
    target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_zk_price, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_price, null);
    target.price = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_price, "field 'price'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_person_num, null);
    target.num = finder.castView(view, R.id.fragement_day_mark_list_item_template_311_person_num, "field 'num'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the holder stops referencing views after unbinding.
    target.card_313_item_fl = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.num = null;
  }
}
