/*
 * Binds the tag label, image, title, two price labels and card container of a Template317Adapter
 * row from view IDs, and clears them on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template317Adapter$ViewHolder$$ViewBinder<T extends Template317Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups let the same binder serve both row layouts, including the trailing layout
    // that need not hold these IDs.
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_tag_tv, null);
    target.fragement_day_mark_list_item_template_317_tag_tv = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_tag_tv, "field 'fragement_day_mark_list_item_template_317_tag_tv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_title, null);
    target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_zk_price, null);
    target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_zk_price, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_price, null);
    target.price = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_price, "field 'price'");
    // The card is later resized by margin, so its layout params must be FrameLayout.LayoutParams.
    view = finder.findOptionalView(source, R.id.card_317_item_fl, null);
    target.card_317_item_fl = finder.castView(view, R.id.card_317_item_fl, "field 'card_317_item_fl'");
  }

  /**
   * Releases all six references set by bind, whichever layout was bound.
   */
  @Override
  public void unbind(T target) {
    target.fragement_day_mark_list_item_template_317_tag_tv = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.card_317_item_fl = null;
  }
}
