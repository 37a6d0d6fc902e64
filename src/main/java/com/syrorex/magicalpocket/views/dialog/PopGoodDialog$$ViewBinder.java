/*
 * Connects PopGoodDialog to its layout: nine display fields are looked up optionally and the
 * bottom banner is required. The close, go and share buttons are wired without being stored, each
 * sending its click through a debouncing listener to the dialog's single onClick, which branches
 * on the view id. unbind clears the ten stored fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;

public class PopGoodDialog$$ViewBinder<T extends PopGoodDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView does not fail when the id is absent, so these nine can be null for a layout
    // lacking them; PopGoodDialog's initView writes to each, so a missing one ends initView in its
    // catch.
    view = finder.findOptionalView(source, R.id.popup_good_image, null);
    target.popup_good_image = finder.castView(view, R.id.popup_good_image, "field 'popup_good_image'");
    view = finder.findOptionalView(source, R.id.popup_good_huangtiao, null);
    target.popup_good_huangtiao = finder.castView(view, R.id.popup_good_huangtiao, "field 'popup_good_huangtiao'");
    view = finder.findOptionalView(source, R.id.popup_good_title_tv, null);
    target.popup_good_title_tv = finder.castView(view, R.id.popup_good_title_tv, "field 'popup_good_title_tv'");
    view = finder.findOptionalView(source, R.id.popup_good_name, null);
    target.popup_good_name = finder.castView(view, R.id.popup_good_name, "field 'popup_good_name'");
    view = finder.findOptionalView(source, R.id.pop_good_item_zkPrice, null);
    target.pop_good_item_zkPrice = finder.castView(view, R.id.pop_good_item_zkPrice, "field 'pop_good_item_zkPrice'");
    view = finder.findOptionalView(source, R.id.pop_good_item_price, null);
    target.pop_good_item_price = finder.castView(view, R.id.pop_good_item_price, "field 'pop_good_item_price'");
    view = finder.findOptionalView(source, R.id.pop_good_item_price_desc, null);
    target.pop_good_item_price_desc = finder.castView(view, R.id.pop_good_item_price_desc, "field 'pop_good_item_price_desc'");
    view = finder.findOptionalView(source, R.id.pop_good_item_quan, null);
    target.pop_good_item_quan = finder.castView(view, R.id.pop_good_item_quan, "field 'pop_good_item_quan'");
    view = finder.findOptionalView(source, R.id.pop_good_item_fan, null);
    target.pop_good_item_fan = finder.castView(view, R.id.pop_good_item_fan, "field 'pop_good_item_fan'");
    // The banner is required; initView configures it before any other view.
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    // The buttons need only listeners, not fields; the id passed with each click tells onClick
    // which button it was.
    view = finder.findRequiredView(source, R.id.popup_good_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.popup_good_go_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.popup_good_share_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the listeners set in bind stay on the button views.
   */
  @Override
  public void unbind(T target) {
    target.popup_good_image = null;
    target.popup_good_huangtiao = null;
    target.popup_good_title_tv = null;
    target.popup_good_name = null;
    target.pop_good_item_zkPrice = null;
    target.pop_good_item_price = null;
    target.pop_good_item_price_desc = null;
    target.pop_good_item_quan = null;
    target.pop_good_item_fan = null;
    target.bottomBannerView = null;
  }
}
