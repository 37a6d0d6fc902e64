/*
 * Copies the views of one card row into a CardLikeItemAdapter.ViewHolder by id, and clears them
 * again. bind looks up each id in source with findOptionalView, which returns null instead of
 * failing when the layout lacks that id. castView then casts the view to the field's type and
 * names the field in any cast error. unbind nulls the same nine fields so the holder keeps no
 * references to the views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class CardLikeItemAdapter$ViewHolder$$ViewBinder<T extends CardLikeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view that ViewHolder passes to ButterKnife.bind. Each pair of lines reuses
   * the one local view for lookup and cast, so a null lookup leaves that field null rather than
   * stopping the bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_rl, null);
    target.view_card_like_item_item_rl = (RelativeLayout) finder.castView(view, R.id.view_card_like_item_item_rl, "field 'view_card_like_item_item_rl'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_image, null);
    target.view_card_like_item_item_image = (SimpleDraweeView) finder.castView(view, R.id.view_card_like_item_item_image, "field 'view_card_like_item_item_image'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_title, null);
    target.view_card_like_item_item_title = (TextView) finder.castView(view, R.id.view_card_like_item_item_title, "field 'view_card_like_item_item_title'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_price, null);
    target.view_card_like_item_item_price = (TextView) finder.castView(view, R.id.view_card_like_item_item_price, "field 'view_card_like_item_item_price'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_price_zk, null);
    target.view_card_like_item_item_price_zk = (TextView) finder.castView(view, R.id.view_card_like_item_item_price_zk, "field 'view_card_like_item_item_price_zk'");
    view = (View) finder.findOptionalView(source, R.id.card_item_coupon_tv, null);
    target.card_item_coupon_tv = (TextView) finder.castView(view, R.id.card_item_coupon_tv, "field 'card_item_coupon_tv'");
    view = (View) finder.findOptionalView(source, R.id.card_item_fanli_tv, null);
    target.card_item_fanli_tv = (TextView) finder.castView(view, R.id.card_item_fanli_tv, "field 'card_item_fanli_tv'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_btn, null);
    target.view_card_like_item_item_btn = (TextView) finder.castView(view, R.id.view_card_like_item_item_btn, "field 'view_card_like_item_item_btn'");
    view = (View) finder.findOptionalView(source, R.id.view_card_like_item_item_change_like, null);
    target.view_card_like_item_item_change_like = (TextView) finder.castView(view, R.id.view_card_like_item_item_change_like, "field 'view_card_like_item_item_change_like'");
  }

  /**
   * Clears exactly the fields bind sets. A field added to bind needs a matching line here, or the
   * holder keeps holding that view.
   */
  @Override
  public void unbind(T target) {
    target.view_card_like_item_item_rl = null;
    target.view_card_like_item_item_image = null;
    target.view_card_like_item_item_title = null;
    target.view_card_like_item_item_price = null;
    target.view_card_like_item_item_price_zk = null;
    target.card_item_coupon_tv = null;
    target.card_item_fanli_tv = null;
    target.view_card_like_item_item_btn = null;
    target.view_card_like_item_item_change_like = null;
  }
}
