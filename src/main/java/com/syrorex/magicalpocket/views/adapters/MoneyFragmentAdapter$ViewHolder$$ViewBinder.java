/*
 * Wires each view field of MoneyFragmentAdapter.ViewHolder to the view with the matching R.id
 * inside a row, and clears those fields again. ButterKnife.bind, called from the ViewHolder
 * constructor, reaches bind here with the inflated row as source. Every lookup is optional because
 * the adapter builds this one holder class over many row layouts: order rows, tip rows and the
 * footer. Each of those layouts holds only some of these ids. A field whose id is absent from the
 * inflated layout stays null, which is why the adapter null-checks many of these fields before
 * using them.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoOrderView;

/**
 * bind and unbind cover the same 25 fields in the same order. A field added to the ViewHolder
 * needs a line in both methods, or it is either never filled or never cleared.
 */
public class MoneyFragmentAdapter$ViewHolder$$ViewBinder<T extends MoneyFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks the id up under source with findOptionalView, which yields null instead of
   * failing when the layout lacks that id. The result then passes through castView. The quoted
   * field name only describes the field in the error castView raises when the view it finds has a
   * different type than the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragment_money_item_state = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_state, null), R.id.fragment_money_item_state, "field 'fragment_money_item_state'");
    target.fragment_money_item_image = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_image, null), R.id.fragment_money_item_image, "field 'fragment_money_item_image'");
    target.fragment_money_item_image_tag = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_image_tag, null), R.id.fragment_money_item_image_tag, "field 'fragment_money_item_image_tag'");
    target.fragment_money_item_title = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_title, null), R.id.fragment_money_item_title, "field 'fragment_money_item_title'");
    target.fragment_money_item_title2 = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_title2, null), R.id.fragment_money_item_title2, "field 'fragment_money_item_title2'");
    target.fragment_money_item_title3 = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_title3, null), R.id.fragment_money_item_title3, "field 'fragment_money_item_title3'");
    target.fragment_money_item_time = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_time, null), R.id.fragment_money_item_time, "field 'fragment_money_item_time'");
    // The des, des1 and des2 views form up to three text lines under an order. setDesText decides
    // per state which of them show, and setItemPrice may overwrite the first.
    target.shop_return_money_item_des = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_des, null), R.id.shop_return_money_item_des, "field 'shop_return_money_item_des'");
    target.shop_return_money_item_des1 = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_des1, null), R.id.shop_return_money_item_des1, "field 'shop_return_money_item_des1'");
    target.shop_return_money_item_des2 = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_des2, null), R.id.shop_return_money_item_des2, "field 'shop_return_money_item_des2'");
    target.shop_return_money_item_price = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_price, null), R.id.shop_return_money_item_price, "field 'shop_return_money_item_price'");
    target.shop_return_money_item_plus_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_plus_iv, null), R.id.shop_return_money_item_plus_iv, "field 'shop_return_money_item_plus_iv'");
    target.shop_return_money_item_tip_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_tip_iv, null), R.id.shop_return_money_item_tip_iv, "field 'shop_return_money_item_tip_iv'");
    target.shop_return_money_item_bottom_line_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line_ll, null), R.id.shop_return_money_item_bottom_line_ll, "field 'shop_return_money_item_bottom_line_ll'");
    target.shop_return_money_item_bottom_line_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line_tv, null), R.id.shop_return_money_item_bottom_line_tv, "field 'shop_return_money_item_bottom_line_tv'");
    // The field is declared as a plain View, so the lookup result is stored without castView. In
    // footer rows, setFootItem toggles this view on pageManager.hasMore().
    target.shop_return_money_item_bottom_line = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line, null);
    target.fragment_money_item_state_shai_dan = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_money_item_state_shai_dan, null), R.id.fragment_money_item_state_shai_dan, "field 'fragment_money_item_state_shai_dan'");
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    target.money_item_kefu = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.money_item_kefu, null), R.id.money_item_kefu, "field 'money_item_kefu'");
    target.money_item_delete_order = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.money_item_delete_order, null), R.id.money_item_delete_order, "field 'money_item_delete_order'");
    target.shop_return_money_item_yuan_yin_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_yuan_yin_ll, null), R.id.shop_return_money_item_yuan_yin_ll, "field 'shop_return_money_item_yuan_yin_ll'");
    target.shop_return_money_item_zhu_yi_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_zhu_yi_ll, null), R.id.shop_return_money_item_zhu_yi_ll, "field 'shop_return_money_item_zhu_yi_ll'");
    // A nested list. setYuShouState gives it a new layout manager and adapter on every bind of a
    // preorder row.
    target.shop_return_money_item_zhu_yi_rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.shop_return_money_item_zhu_yi_rv, null), R.id.shop_return_money_item_zhu_yi_rv, "field 'shop_return_money_item_zhu_yi_rv'");
    // Also a plain View with no cast. setYuShouState shows it when a preorder item has no preDesc
    // entries and hides it otherwise.
    target.shop_return_money_item_bottom_line1 = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line1, null);
    // Only tip rows use this custom view. setTextTipClick fills it from the item's notifyList.
    target.huangTiaoOrderView = (HuangTiaoOrderView) finder.castView((View) finder.findOptionalView(source, R.id.huangTiaoOrderView, null), R.id.huangTiaoOrderView, "field 'huangTiaoOrderView'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer points into the row's view tree.
   * After this, adapter code reading these fields sees null.
   */
  @Override public void unbind(T target) {
    target.fragment_money_item_state = null;
    target.fragment_money_item_image = null;
    target.fragment_money_item_image_tag = null;
    target.fragment_money_item_title = null;
    target.fragment_money_item_title2 = null;
    target.fragment_money_item_title3 = null;
    target.fragment_money_item_time = null;
    target.shop_return_money_item_des = null;
    target.shop_return_money_item_des1 = null;
    target.shop_return_money_item_des2 = null;
    target.shop_return_money_item_price = null;
    target.shop_return_money_item_plus_iv = null;
    target.shop_return_money_item_tip_iv = null;
    target.shop_return_money_item_bottom_line_ll = null;
    target.shop_return_money_item_bottom_line_tv = null;
    target.shop_return_money_item_bottom_line = null;
    target.fragment_money_item_state_shai_dan = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.money_item_kefu = null;
    target.money_item_delete_order = null;
    target.shop_return_money_item_yuan_yin_ll = null;
    target.shop_return_money_item_zhu_yi_ll = null;
    target.shop_return_money_item_zhu_yi_rv = null;
    target.shop_return_money_item_bottom_line1 = null;
    target.huangTiaoOrderView = null;
  }
}
