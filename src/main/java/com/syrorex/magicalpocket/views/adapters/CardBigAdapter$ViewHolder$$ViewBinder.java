/*
 * Connects each view field of a CardBigAdapter.ViewHolder to the view with the matching resource
 * id inside the holder's item view, and later releases those references. bind looks up fourteen
 * ids with findOptionalView and casts each result to the field's declared type, naming the field
 * in castView's error text. unbind sets the same fourteen fields back to null. Because every
 * lookup is optional, one holder class can be bound against either the card layout or the foot
 * layout, and any field whose id the inflated layout lacks is simply left null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

import www.linwg.org.lib.LCardView;

/**
 * Typed to the holder subclass so bind and unbind can write the holder's package-private fields
 * directly; ButterKnife.bind in the holder's constructor is what runs bind.
 */
public class CardBigAdapter$ViewHolder$$ViewBinder<T extends CardBigAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findOptionalView returns null for an id the layout does not contain instead of throwing, and
    // casting a null view still gives null. So a layout without card_LCardView leaves that field
    // null rather than failing the whole bind.
    view = finder.findOptionalView(source, R.id.card_LCardView, null);
    target.card_LCardView = finder.castView(view, R.id.card_LCardView, "field 'card_LCardView'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_name, null);
    target.card_staggered_item_name = finder.castView(view, R.id.card_staggered_item_name, "field 'card_staggered_item_name'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_price, null);
    target.card_staggered_item_price = finder.castView(view, R.id.card_staggered_item_price, "field 'card_staggered_item_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_original_price, null);
    target.card_staggered_item_original_price = finder.castView(view, R.id.card_staggered_item_original_price, "field 'card_staggered_item_original_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_coupon, null);
    target.card_staggered_item_coupon = finder.castView(view, R.id.card_staggered_item_coupon, "field 'card_staggered_item_coupon'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_fan, null);
    target.card_staggered_item_fan = finder.castView(view, R.id.card_staggered_item_fan, "field 'card_staggered_item_fan'");
    view = finder.findOptionalView(source, R.id.card_big_item_send, null);
    target.card_big_item_send = finder.castView(view, R.id.card_big_item_send, "field 'card_big_item_send'");
    view = finder.findOptionalView(source, R.id.card_big_item_like, null);
    target.card_big_item_like = finder.castView(view, R.id.card_big_item_like, "field 'card_big_item_like'");
    view = finder.findOptionalView(source, R.id.card_big_sub_tag_ll, null);
    target.card_big_sub_tag_ll = finder.castView(view, R.id.card_big_sub_tag_ll, "field 'card_big_sub_tag_ll'");
    view = finder.findOptionalView(source, R.id.card_big_mark_content_item_pic_vp, null);
    target.card_big_mark_content_item_pic_vp = finder.castView(view, R.id.card_big_mark_content_item_pic_vp, "field 'card_big_mark_content_item_pic_vp'");
    view = finder.findOptionalView(source, R.id.card_big_mark_content_item_pic_rg, null);
    target.card_big_mark_content_item_pic_rg = finder.castView(view, R.id.card_big_mark_content_item_pic_rg, "field 'card_big_mark_content_item_pic_rg'");
    // The foot fields share one pass with the card fields. The adapter reads the card fields only
    // for card rows and the foot text only through a null-checking setter, so whichever set the
    // inflated layout lacks is never dereferenced.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_introduce, null);
    target.card_staggered_item_introduce = finder.castView(view, R.id.card_staggered_item_introduce, "field 'card_staggered_item_introduce'");
  }

  /**
   * Clears exactly the fields bind set, so the holder keeps no view references once unbound; any
   * binding added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.card_LCardView = null;
    target.card_staggered_item_name = null;
    target.card_staggered_item_price = null;
    target.card_staggered_item_original_price = null;
    target.card_staggered_item_coupon = null;
    target.card_staggered_item_fan = null;
    target.card_big_item_send = null;
    target.card_big_item_like = null;
    target.card_big_sub_tag_ll = null;
    target.card_big_mark_content_item_pic_vp = null;
    target.card_big_mark_content_item_pic_rg = null;
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.card_staggered_item_introduce = null;
  }
}
