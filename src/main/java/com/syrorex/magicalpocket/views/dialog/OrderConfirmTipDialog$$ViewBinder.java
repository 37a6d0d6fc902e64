/*
 * Binds the tip dialog's seven views to its package-private fields and routes its two clickable
 * views to onClick, and unbind clears the same seven fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic over T so a subclass of the dialog can reuse this binding.
 */
public class OrderConfirmTipDialog$$ViewBinder<T extends OrderConfirmTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field takes two steps: findRequiredView fails if the id is absent, and castView
    // converts the view to the field's declared type, failing if the view in the layout has
    // another type; the quoted string names the field in the error.
    View view;
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_order, "field 'dialog_order_confirm_order'");
    target.dialog_order_confirm_order = finder.castView(view, R.id.dialog_order_confirm_order, "field 'dialog_order_confirm_order'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok, "field 'dialog_order_confirm_ok'");
    target.dialog_order_confirm_ok = finder.castView(view, R.id.dialog_order_confirm_ok, "field 'dialog_order_confirm_ok'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_image, "field 'dialog_order_confirm_ok_image'");
    target.dialog_order_confirm_ok_image = finder.castView(view, R.id.dialog_order_confirm_ok_image, "field 'dialog_order_confirm_ok_image'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_tip_tv, "field 'dialog_order_confirm_tip_tv'");
    target.dialog_order_confirm_tip_tv = finder.castView(view, R.id.dialog_order_confirm_tip_tv, "field 'dialog_order_confirm_tip_tv'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_reward_tv, "field 'dialog_order_confirm_reward_tv'");
    target.dialog_order_confirm_reward_tv = finder.castView(view, R.id.dialog_order_confirm_reward_tv, "field 'dialog_order_confirm_reward_tv'");
    // The two custom views are bound the same way as the stock widgets, so their entries in the
    // layout must be these exact classes or subclasses.
    view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
    target.huangTiaoView = finder.castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    // The close view and the whole ok row, not the ok text alone, are clickable; both use a
    // debouncing listener that filters rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulling the fields drops the references to the views, but the click listeners set in bind stay
   * on the views.
   */
  @Override
  public void unbind(T target) {
    target.dialog_order_confirm_order = null;
    target.dialog_order_confirm_ok = null;
    target.dialog_order_confirm_ok_image = null;
    target.dialog_order_confirm_tip_tv = null;
    target.dialog_order_confirm_reward_tv = null;
    target.huangTiaoView = null;
    target.bottomBannerView = null;
  }
}
