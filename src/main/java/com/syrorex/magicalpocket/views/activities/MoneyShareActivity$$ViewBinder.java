/*
 * Binds the activity's view fields and clears them again. bind looks up each of the ten views by
 * resource id in the given source, casts it and stores it in the matching field of the target, and
 * unbind sets those same ten fields back to null. The field names and ids here must stay in step
 * with the @Bind fields in MoneyShareActivity and with its layout.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Generic over the activity type, so a subclass of MoneyShareActivity can be bound by this same
 * class.
 */
public class MoneyShareActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.MoneyShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the layout has no view
   * with that id, so a missing or renamed id stops binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_share_rl, "field 'money_share_rl'");
    target.money_share_rl = finder.castView(view, R.id.money_share_rl, "field 'money_share_rl'");
    view = finder.findRequiredView(source, R.id.money_share_ll, "field 'money_share_ll'");
    target.money_share_ll = finder.castView(view, R.id.money_share_ll, "field 'money_share_ll'");
    view = finder.findRequiredView(source, R.id.money_share_img_rl, "field 'money_share_img_rl'");
    target.money_share_img_rl = finder.castView(view, R.id.money_share_img_rl, "field 'money_share_img_rl'");
    view = finder.findRequiredView(source, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    target.good_image_share_recycleView = finder.castView(view, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.sheng_le_tv, "field 'sheng_le_tv'");
    target.sheng_le_tv = finder.castView(view, R.id.sheng_le_tv, "field 'sheng_le_tv'");
    view = finder.findRequiredView(source, R.id.fan_xian_tv, "field 'fan_xian_tv'");
    target.fan_xian_tv = finder.castView(view, R.id.fan_xian_tv, "field 'fan_xian_tv'");
    view = finder.findRequiredView(source, R.id.yi_ti_xian_tv, "field 'yi_ti_xian_tv'");
    target.yi_ti_xian_tv = finder.castView(view, R.id.yi_ti_xian_tv, "field 'yi_ti_xian_tv'");
    view = finder.findRequiredView(source, R.id.you_hui_tv, "field 'you_hui_tv'");
    target.you_hui_tv = finder.castView(view, R.id.you_hui_tv, "field 'you_hui_tv'");
    view = finder.findRequiredView(source, R.id.xiu_gai_tv, "field 'xiu_gai_tv'");
    target.xiu_gai_tv = finder.castView(view, R.id.xiu_gai_tv, "field 'xiu_gai_tv'");
    view = finder.findRequiredView(source, R.id.money_share_qrcode, "field 'money_share_qrcode'");
    target.money_share_qrcode = finder.castView(view, R.id.money_share_qrcode, "field 'money_share_qrcode'");
  }

  /**
   * Clears only the fields that bind set, in the same order, so the target keeps no references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.money_share_rl = null;
    target.money_share_ll = null;
    target.money_share_img_rl = null;
    target.good_image_share_recycleView = null;
    target.sheng_le_tv = null;
    target.fan_xian_tv = null;
    target.yi_ti_xian_tv = null;
    target.you_hui_tv = null;
    target.xiu_gai_tv = null;
    target.money_share_qrcode = null;
  }
}
