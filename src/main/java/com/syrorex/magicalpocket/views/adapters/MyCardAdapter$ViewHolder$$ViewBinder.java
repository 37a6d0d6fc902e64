/*
 * Binds the card view holder's fields to views found under the card view. bind walks the eighteen
 * fields in turn: it looks up each required id under source and casts the view to the field's
 * declared type. unbind sets the same eighteen fields back to null. findRequiredView throws when
 * an id is absent, and the quoted field name goes into the error message, so the card layout must
 * contain every id listed here.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * T is bounded by MyCardAdapter.ViewHolder, so the same binder also serves subclasses of the
 * holder.
 */
public class MyCardAdapter$ViewHolder$$ViewBinder<T extends MyCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the card view passed to ButterKnife.bind in the holder's constructor, and every
   * lookup is made under it. The fields are assigned directly, which is why they are not private
   * in ViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_image_view, "field 'card_image_view'");
    target.card_image_view = finder.castView(view, R.id.card_image_view, "field 'card_image_view'");
    // card_fg is declared as a plain View, so the found view is stored without castView. The other
    // fields are cast to ImageView, TextView, LinearLayout or SimpleDraweeView.
    view = finder.findRequiredView(source, R.id.card_fg, "field 'card_fg'");
    target.card_fg = view;
    view = finder.findRequiredView(source, R.id.card_item_bottom_ll, "field 'card_item_bottom_ll'");
    target.card_item_bottom_ll = finder.castView(view, R.id.card_item_bottom_ll, "field 'card_item_bottom_ll'");
    view = finder.findRequiredView(source, R.id.card_like_imageView, "field 'card_like_imageView'");
    target.card_like_imageView = finder.castView(view, R.id.card_like_imageView, "field 'card_like_imageView'");
    view = finder.findRequiredView(source, R.id.card_unlike_imageView, "field 'card_unlike_imageView'");
    target.card_unlike_imageView = finder.castView(view, R.id.card_unlike_imageView, "field 'card_unlike_imageView'");
    view = finder.findRequiredView(source, R.id.card_nick_name, "field 'card_nick_name'");
    target.card_nick_name = finder.castView(view, R.id.card_nick_name, "field 'card_nick_name'");
    view = finder.findRequiredView(source, R.id.card_image_head_view, "field 'card_image_head_view'");
    target.card_image_head_view = finder.castView(view, R.id.card_image_head_view, "field 'card_image_head_view'");
    view = finder.findRequiredView(source, R.id.card_item_price, "field 'card_item_price'");
    target.card_item_price = finder.castView(view, R.id.card_item_price, "field 'card_item_price'");
    view = finder.findRequiredView(source, R.id.card_item_original_price_tv, "field 'card_item_original_price_tv'");
    target.card_item_original_price_tv = finder.castView(view, R.id.card_item_original_price_tv, "field 'card_item_original_price_tv'");
    view = finder.findRequiredView(source, R.id.card_item_coupon_tv, "field 'card_item_coupon_tv'");
    target.card_item_coupon_tv = finder.castView(view, R.id.card_item_coupon_tv, "field 'card_item_coupon_tv'");
    view = finder.findRequiredView(source, R.id.card_item_fanli_tv, "field 'card_item_fanli_tv'");
    target.card_item_fanli_tv = finder.castView(view, R.id.card_item_fanli_tv, "field 'card_item_fanli_tv'");
    view = finder.findRequiredView(source, R.id.card_item_title, "field 'card_item_title'");
    target.card_item_title = finder.castView(view, R.id.card_item_title, "field 'card_item_title'");
    view = finder.findRequiredView(source, R.id.card_bottom_unlike, "field 'card_bottom_unlike'");
    target.card_bottom_unlike = finder.castView(view, R.id.card_bottom_unlike, "field 'card_bottom_unlike'");
    view = finder.findRequiredView(source, R.id.card_bottom_like, "field 'card_bottom_like'");
    target.card_bottom_like = finder.castView(view, R.id.card_bottom_like, "field 'card_bottom_like'");
    view = finder.findRequiredView(source, R.id.card_bottom_middle, "field 'card_bottom_middle'");
    target.card_bottom_middle = finder.castView(view, R.id.card_bottom_middle, "field 'card_bottom_middle'");
    view = finder.findRequiredView(source, R.id.card_follow_tv, "field 'card_follow_tv'");
    target.card_follow_tv = finder.castView(view, R.id.card_follow_tv, "field 'card_follow_tv'");
    view = finder.findRequiredView(source, R.id.sub_tag_ll, "field 'sub_tag_ll'");
    target.sub_tag_ll = finder.castView(view, R.id.sub_tag_ll, "field 'sub_tag_ll'");
    view = finder.findRequiredView(source, R.id.card_nick_name_ll, "field 'card_nick_name_ll'");
    target.card_nick_name_ll = finder.castView(view, R.id.card_nick_name_ll, "field 'card_nick_name_ll'");
  }

  /**
   * Nulls every field that bind assigned, so the holder keeps no reference to the card's views. A
   * holder must be bound again before bindData touches these fields.
   */
  @Override public void unbind(T target) {
    target.card_image_view = null;
    target.card_fg = null;
    target.card_item_bottom_ll = null;
    target.card_like_imageView = null;
    target.card_unlike_imageView = null;
    target.card_nick_name = null;
    target.card_image_head_view = null;
    target.card_item_price = null;
    target.card_item_original_price_tv = null;
    target.card_item_coupon_tv = null;
    target.card_item_fanli_tv = null;
    target.card_item_title = null;
    target.card_bottom_unlike = null;
    target.card_bottom_like = null;
    target.card_bottom_middle = null;
    target.card_follow_tv = null;
    target.sub_tag_ll = null;
    target.card_nick_name_ll = null;
  }
}
