/*
 * Connects MoneyTipDialog's layout to its seventeen view fields and to its click handling. bind
 * finds each required view by id in the source, casts it to the field's type and stores it on the
 * target. The three tip_good_ll_N rows are stored and also given debouncing listeners, while
 * tip_good_right_iv only gets a listener. Every listener forwards to target.onClick, which chooses
 * a link from the clicked view's id. unbind nulls all seventeen fields and leaves the listeners
 * attached.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MoneyTipDialog$$ViewBinder<T extends MoneyTipDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * MoneyTipDialog calls ButterKnife.bind(this), so the dialog itself is both the target and the
   * source that views are looked up in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the id is absent, and castView fails if the view's class does not fit
    // the field's type. The layout and the field types must therefore agree.
    view = finder.findRequiredView(source, R.id.get_money_details_ketixian_ll, "field 'get_money_details_ketixian_ll'");
    target.get_money_details_ketixian_ll = finder.castView(view, R.id.get_money_details_ketixian_ll, "field 'get_money_details_ketixian_ll'");
    view = finder.findRequiredView(source, R.id.money_tip_ll, "field 'money_tip_ll'");
    target.money_tip_ll = finder.castView(view, R.id.money_tip_ll, "field 'money_tip_ll'");
    view = finder.findRequiredView(source, R.id.get_money_details_get, "field 'get_money_details_get'");
    target.get_money_details_get = finder.castView(view, R.id.get_money_details_get, "field 'get_money_details_get'");
    // Only stored here. The dialog sets its own plain listener on this view, and that listener
    // dismisses.
    view = finder.findRequiredView(source, R.id.money_tip_ok_iv, "field 'money_tip_ok_iv'");
    target.money_tip_ok_iv = finder.castView(view, R.id.money_tip_ok_iv, "field 'money_tip_ok_iv'");
    view = finder.findRequiredView(source, R.id.money_tip_ketixian_rl, "field 'money_tip_ketixian_rl'");
    target.money_tip_ketixian_rl = finder.castView(view, R.id.money_tip_ketixian_rl, "field 'money_tip_ketixian_rl'");
    view = finder.findRequiredView(source, R.id.money_tip_qishijine_tv, "field 'money_tip_qishijine_tv'");
    target.money_tip_qishijine_tv = finder.castView(view, R.id.money_tip_qishijine_tv, "field 'money_tip_qishijine_tv'");
    view = finder.findRequiredView(source, R.id.money_tip_content_tv, "field 'money_tip_content_tv'");
    target.money_tip_content_tv = finder.castView(view, R.id.money_tip_content_tv, "field 'money_tip_content_tv'");
    view = finder.findRequiredView(source, R.id.tip_good_ll, "field 'tip_good_ll'");
    target.tip_good_ll = finder.castView(view, R.id.tip_good_ll, "field 'tip_good_ll'");
    // Each product row is kept as a field so the response handler can change its visibility. It
    // also gets a listener because tapping a row opens that item's link.
    view = finder.findRequiredView(source, R.id.tip_good_ll_1, "field 'tip_good_ll_1' and method 'onClick'");
    target.tip_good_ll_1 = finder.castView(view, R.id.tip_good_ll_1, "field 'tip_good_ll_1'");
    // The debouncing listener drops a click that arrives too soon after the previous one, and
    // otherwise doClick passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_good_ll_2, "field 'tip_good_ll_2' and method 'onClick'");
    target.tip_good_ll_2 = finder.castView(view, R.id.tip_good_ll_2, "field 'tip_good_ll_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_good_ll_3, "field 'tip_good_ll_3' and method 'onClick'");
    target.tip_good_ll_3 = finder.castView(view, R.id.tip_good_ll_3, "field 'tip_good_ll_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image and price views are only stored. The dialog's bus response handler fills them once
    // product data arrives.
    view = finder.findRequiredView(source, R.id.tip_good_pic_1, "field 'tip_good_pic_1'");
    target.tip_good_pic_1 = finder.castView(view, R.id.tip_good_pic_1, "field 'tip_good_pic_1'");
    view = finder.findRequiredView(source, R.id.tip_good_pic_2, "field 'tip_good_pic_2'");
    target.tip_good_pic_2 = finder.castView(view, R.id.tip_good_pic_2, "field 'tip_good_pic_2'");
    view = finder.findRequiredView(source, R.id.tip_good_pic_3, "field 'tip_good_pic_3'");
    target.tip_good_pic_3 = finder.castView(view, R.id.tip_good_pic_3, "field 'tip_good_pic_3'");
    view = finder.findRequiredView(source, R.id.tip_good_price_1, "field 'tip_good_price_1'");
    target.tip_good_price_1 = finder.castView(view, R.id.tip_good_price_1, "field 'tip_good_price_1'");
    view = finder.findRequiredView(source, R.id.tip_good_price_2, "field 'tip_good_price_2'");
    target.tip_good_price_2 = finder.castView(view, R.id.tip_good_price_2, "field 'tip_good_price_2'");
    view = finder.findRequiredView(source, R.id.tip_good_price_3, "field 'tip_good_price_3'");
    target.tip_good_price_3 = finder.castView(view, R.id.tip_good_price_3, "field 'tip_good_price_3'");
    // Not kept in a field. A click here makes onClick use the list-level androidUrl instead of one
    // item's link.
    view = finder.findRequiredView(source, R.id.tip_good_right_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields in the same order bind set them. Views that only have a listener have no
   * field to clear.
   */
  @Override public void unbind(T target) {
    target.get_money_details_ketixian_ll = null;
    target.money_tip_ll = null;
    target.get_money_details_get = null;
    target.money_tip_ok_iv = null;
    target.money_tip_ketixian_rl = null;
    target.money_tip_qishijine_tv = null;
    target.money_tip_content_tv = null;
    target.tip_good_ll = null;
    target.tip_good_ll_1 = null;
    target.tip_good_ll_2 = null;
    target.tip_good_ll_3 = null;
    target.tip_good_pic_1 = null;
    target.tip_good_pic_2 = null;
    target.tip_good_pic_3 = null;
    target.tip_good_price_1 = null;
    target.tip_good_price_2 = null;
    target.tip_good_price_3 = null;
  }
}
