/*
 * Connects ShopReturnMoneyActivity's view fields to its inflated layout and clears them again.
 * bind looks up each required view by resource id inside source through the Finder, casts it to
 * the field's declared type and assigns it straight onto the target. Three of the views also get a
 * debounced click listener that forwards to target.onClick. unbind nulls the same fields so the
 * target no longer holds its views. bind has to run after the layout is set and before any bound
 * field is read.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * T lets one binder serve ShopReturnMoneyActivity or any subclass; because fields are assigned
 * directly on target, those fields must not be private in the activity.
 */
public class ShopReturnMoneyActivity$$ViewBinder<T extends ShopReturnMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched; ButterKnife.bind(this) in the activity passes the activity
   * itself. The local view is reused for every lookup, so it only ever holds the view currently
   * being wired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the description string when the id is
    // not in source, so every id listed here must exist in the layout. castView then casts to the
    // field's type and fails with the same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.shop_return_money_title, "field 'shop_return_money_title'");
    target.shop_return_money_title = finder.castView(view, R.id.shop_return_money_title, "field 'shop_return_money_title'");
    view = finder.findRequiredView(source, R.id.shop_return_money_return, "field 'shop_return_money_return'");
    target.shop_return_money_return = finder.castView(view, R.id.shop_return_money_return, "field 'shop_return_money_return'");
    view = finder.findRequiredView(source, R.id.shop_return_money_price, "field 'shop_return_money_price'");
    target.shop_return_money_price = finder.castView(view, R.id.shop_return_money_price, "field 'shop_return_money_price'");
    view = finder.findRequiredView(source, R.id.shop_return_money_original_tip, "field 'shop_return_money_original_tip'");
    target.shop_return_money_original_tip = finder.castView(view, R.id.shop_return_money_original_tip, "field 'shop_return_money_original_tip'");
    view = finder.findRequiredView(source, R.id.shop_return_money_coupon, "field 'shop_return_money_coupon'");
    target.shop_return_money_coupon = finder.castView(view, R.id.shop_return_money_coupon, "field 'shop_return_money_coupon'");
    view = finder.findRequiredView(source, R.id.shop_return_money_fan, "field 'shop_return_money_fan'");
    target.shop_return_money_fan = finder.castView(view, R.id.shop_return_money_fan, "field 'shop_return_money_fan'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text1, "field 'shop_return_money_text1'");
    target.shop_return_money_text1 = finder.castView(view, R.id.shop_return_money_text1, "field 'shop_return_money_text1'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text1_2, "field 'shop_return_money_text1_2'");
    target.shop_return_money_text1_2 = finder.castView(view, R.id.shop_return_money_text1_2, "field 'shop_return_money_text1_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text2, "field 'shop_return_money_text2'");
    target.shop_return_money_text2 = finder.castView(view, R.id.shop_return_money_text2, "field 'shop_return_money_text2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text2_2, "field 'shop_return_money_text2_2'");
    target.shop_return_money_text2_2 = finder.castView(view, R.id.shop_return_money_text2_2, "field 'shop_return_money_text2_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text3, "field 'shop_return_money_text3'");
    target.shop_return_money_text3 = finder.castView(view, R.id.shop_return_money_text3, "field 'shop_return_money_text3'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text3_2, "field 'shop_return_money_text3_2'");
    target.shop_return_money_text3_2 = finder.castView(view, R.id.shop_return_money_text3_2, "field 'shop_return_money_text3_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_image, "field 'shop_return_money_image'");
    target.shop_return_money_image = finder.castView(view, R.id.shop_return_money_image, "field 'shop_return_money_image'");
    // This view is both kept in a field and wired to onClick, so its description names both.
    view = finder.findRequiredView(source, R.id.shop_return_money_toTaoBao, "field 'shop_return_money_toTaoBao' and method 'onClick'");
    target.shop_return_money_toTaoBao = finder.castView(view, R.id.shop_return_money_toTaoBao, "field 'shop_return_money_toTaoBao'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so fast double taps call onClick once rather than opening the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        // All three listeners call the same target.onClick, so the activity must tell them apart
        // by clickedView's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_return_money_tao_bao_ll, "field 'shop_return_money_tao_bao_ll'");
    target.shop_return_money_tao_bao_ll = finder.castView(view, R.id.shop_return_money_tao_bao_ll, "field 'shop_return_money_tao_bao_ll'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_ll, "field 'shop_return_money_jing_dong_ll'");
    target.shop_return_money_jing_dong_ll = finder.castView(view, R.id.shop_return_money_jing_dong_ll, "field 'shop_return_money_jing_dong_ll'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_tv1, "field 'shop_return_money_jing_dong_tv1'");
    target.shop_return_money_jing_dong_tv1 = finder.castView(view, R.id.shop_return_money_jing_dong_tv1, "field 'shop_return_money_jing_dong_tv1'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_tv2, "field 'shop_return_money_jing_dong_tv2'");
    target.shop_return_money_jing_dong_tv2 = finder.castView(view, R.id.shop_return_money_jing_dong_tv2, "field 'shop_return_money_jing_dong_tv2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_tv3, "field 'shop_return_money_jing_dong_tv3'");
    target.shop_return_money_jing_dong_tv3 = finder.castView(view, R.id.shop_return_money_jing_dong_tv3, "field 'shop_return_money_jing_dong_tv3'");
    // The field name bannerView differs from the id name vertical_banner_view; the description
    // uses the field name, which is what an error message would show.
    view = finder.findRequiredView(source, R.id.vertical_banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.vertical_banner_view, "field 'bannerView'");
    // The title back button and the right title text are looked up only to attach listeners; no
    // field keeps them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls each field bind assigned, in the same order. Listeners set in bind stay attached to the
   * views; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.shop_return_money_title = null;
    target.shop_return_money_return = null;
    target.shop_return_money_price = null;
    target.shop_return_money_original_tip = null;
    target.shop_return_money_coupon = null;
    target.shop_return_money_fan = null;
    target.shop_return_money_text1 = null;
    target.shop_return_money_text1_2 = null;
    target.shop_return_money_text2 = null;
    target.shop_return_money_text2_2 = null;
    target.shop_return_money_text3 = null;
    target.shop_return_money_text3_2 = null;
    target.shop_return_money_image = null;
    target.shop_return_money_toTaoBao = null;
    target.shop_return_money_tao_bao_ll = null;
    target.shop_return_money_jing_dong_ll = null;
    target.shop_return_money_jing_dong_tv1 = null;
    target.shop_return_money_jing_dong_tv2 = null;
    target.shop_return_money_jing_dong_tv3 = null;
    target.bannerView = null;
  }
}
