/*
 * Binds fourteen view fields of a SearchGoodsFragment target to views in its layout and routes
 * five of those views' clicks to target.viewClick; unbind clears the same fourteen fields. bind
 * finds each id under source, casts it to the field's declared type and stores it. The five
 * clickable views are the four sort controls and dialog_bind_pdd_bag. The fragment's fields are
 * usable only between bind and unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SearchGoodsFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.SearchGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in layout order. Each lookup must succeed, so one missing id or wrong view type fails the
   * whole bind and leaves any later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the method for clickable views. It appears in
    // the error raised when the id is not found or the cast to the field type fails.
    view = finder.findRequiredView(source, R.id.good_list_rv, "field 'good_list_rv'");
    target.good_list_rv = finder.castView(view, R.id.good_list_rv, "field 'good_list_rv'");
    view = finder.findRequiredView(source, R.id.empty_good_tv, "field 'empty_good_tv'");
    target.empty_good_tv = finder.castView(view, R.id.empty_good_tv, "field 'empty_good_tv'");
    // One lookup serves two purposes here: it fills the field and it receives the click listener.
    // That is why the description names both.
    view = finder.findRequiredView(source, R.id.good_list_sort_comp, "field 'good_list_sort_comp' and method 'viewClick'");
    target.good_list_sort_comp = finder.castView(view, R.id.good_list_sort_comp, "field 'good_list_sort_comp'");
    // Debouncing drops a second click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls viewClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.viewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.good_list_sort_commission, "field 'good_list_sort_commission' and method 'viewClick'");
    target.good_list_sort_commission = finder.castView(view, R.id.good_list_sort_commission, "field 'good_list_sort_commission'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.viewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.good_list_sort_price, "field 'good_list_sort_price' and method 'viewClick'");
    target.good_list_sort_price = finder.castView(view, R.id.good_list_sort_price, "field 'good_list_sort_price'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.viewClick(v);
        }
      });
    // The price label and arrow image get no listener. The fragment only recolors them and swaps
    // the arrow image when the price sort is selected.
    view = finder.findRequiredView(source, R.id.good_list_sort_price_tv, "field 'good_list_sort_price_tv'");
    target.good_list_sort_price_tv = finder.castView(view, R.id.good_list_sort_price_tv, "field 'good_list_sort_price_tv'");
    view = finder.findRequiredView(source, R.id.good_list_sort_price_image, "field 'good_list_sort_price_image'");
    target.good_list_sort_price_image = finder.castView(view, R.id.good_list_sort_price_image, "field 'good_list_sort_price_image'");
    view = finder.findRequiredView(source, R.id.good_list_sort_sale, "field 'good_list_sort_sale' and method 'viewClick'");
    target.good_list_sort_sale = finder.castView(view, R.id.good_list_sort_sale, "field 'good_list_sort_sale'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.viewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.good_list_coupon, "field 'good_list_coupon'");
    target.good_list_coupon = finder.castView(view, R.id.good_list_coupon, "field 'good_list_coupon'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.bind_pdd_ll, "field 'bind_pdd_ll'");
    target.bind_pdd_ll = finder.castView(view, R.id.bind_pdd_ll, "field 'bind_pdd_ll'");
    view = finder.findRequiredView(source, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    target.bind_pdd_title_tv = finder.castView(view, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    // This listener sends the bind button through the same viewClick as the sort controls;
    // viewClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag' and method 'viewClick'");
    target.dialog_bind_pdd_bag = finder.castView(view, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.viewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    target.dialog_bind_pdd_progress_bar = finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment must not touch them after unbind until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.good_list_rv = null;
    target.empty_good_tv = null;
    target.good_list_sort_comp = null;
    target.good_list_sort_commission = null;
    target.good_list_sort_price = null;
    target.good_list_sort_price_tv = null;
    target.good_list_sort_price_image = null;
    target.good_list_sort_sale = null;
    target.good_list_coupon = null;
    target.animation_view = null;
    target.bind_pdd_ll = null;
    target.bind_pdd_title_tv = null;
    target.dialog_bind_pdd_bag = null;
    target.dialog_bind_pdd_progress_bar = null;
  }
}
