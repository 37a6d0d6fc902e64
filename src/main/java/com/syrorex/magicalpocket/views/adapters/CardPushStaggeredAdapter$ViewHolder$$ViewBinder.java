/*
 * Copies view references from an inflated card row into the fields of a
 * CardPushStaggeredAdapter.ViewHolder, and clears them again. bind looks up each of twelve ids
 * with ButterKnife's optional lookup and casts the result to the field's widget type. An id that
 * the inflated layout lacks therefore leaves its field null instead of failing, and the adapter
 * relies on this because it inflates several different layouts into the same holder class. unbind
 * sets the same twelve fields back to null, so the holder no longer references the views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import www.linwg.org.lib.LCardView;

/**
 * The type bound T lets the binder write the holder's package-private fields directly;
 * ButterKnife.bind in the holder's constructor finds this binder for that holder class by its
 * name.
 */
public class CardPushStaggeredAdapter$ViewHolder$$ViewBinder<T extends CardPushStaggeredAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the row's root view passed in by the holder constructor, and finder resolves ids
   * against it. Each lookup passes null as the description, which only matters for required
   * lookups; castView's last argument names the field in the message of a failed cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.card_LCardView, null);
    target.card_LCardView = (LCardView) finder.castView(view, R.id.card_LCardView, "field 'card_LCardView'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_image, null);
    target.card_staggered_item_image = (SimpleDraweeView) finder.castView(view, R.id.card_staggered_item_image, "field 'card_staggered_item_image'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_name, null);
    target.card_staggered_item_name = (TextView) finder.castView(view, R.id.card_staggered_item_name, "field 'card_staggered_item_name'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_price, null);
    target.card_staggered_item_price = (TextView) finder.castView(view, R.id.card_staggered_item_price, "field 'card_staggered_item_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_original_price, null);
    target.card_staggered_item_original_price = (TextView) finder.castView(view, R.id.card_staggered_item_original_price, "field 'card_staggered_item_original_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_coupon, null);
    target.card_staggered_item_coupon = (TextView) finder.castView(view, R.id.card_staggered_item_coupon, "field 'card_staggered_item_coupon'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_fan, null);
    target.card_staggered_item_fan = (TextView) finder.castView(view, R.id.card_staggered_item_fan, "field 'card_staggered_item_fan'");
    // The layout id and the field name differ here: the view with id fragement_mark_list_foot_item
    // is stored in fragement_day_mark_list_foot_item.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.card_big_mark_content_item_pic_vp, null);
    target.card_big_mark_content_item_pic_vp = (ViewPager) finder.castView(view, R.id.card_big_mark_content_item_pic_vp, "field 'card_big_mark_content_item_pic_vp'");
    view = finder.findOptionalView(source, R.id.card_big_mark_content_item_pic_rg, null);
    target.card_big_mark_content_item_pic_rg = (RadioGroup) finder.castView(view, R.id.card_big_mark_content_item_pic_rg, "field 'card_big_mark_content_item_pic_rg'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_introduce, null);
    target.card_staggered_item_introduce = (TextView) finder.castView(view, R.id.card_staggered_item_introduce, "field 'card_staggered_item_introduce'");
  }

  /**
   * Every field that bind can set is reset here, including fields that were already null because
   * their layout lacked the view.
   */
  @Override
  public void unbind(T target) {
    target.card_LCardView = null;
    target.card_staggered_item_image = null;
    target.card_staggered_item_name = null;
    target.card_staggered_item_price = null;
    target.card_staggered_item_original_price = null;
    target.card_staggered_item_coupon = null;
    target.card_staggered_item_fan = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.card_big_mark_content_item_pic_vp = null;
    target.card_big_mark_content_item_pic_rg = null;
    target.card_staggered_item_introduce = null;
  }
}
