/*
 * Wires an OrderStatusMyDialog to the views of its inflated layout. bind looks up each required id
 * in the given source, casts it to the field's type and stores it on the target. It also attaches
 * click listeners that all forward to the single target.onClick, which tells the views apart by
 * id. unbind clears the view fields again so the dialog no longer holds the view tree. bind must
 * run after the content view is set, because each lookup fails on an id that is absent from the
 * layout.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;
import com.syrorex.magicalpocket.views.custom_views.HuangTiaoView;
import com.syrorex.magicalpocket.views.custom_views.TransverseRecyclerView;

public class OrderStatusMyDialog$$ViewBinder<T extends OrderStatusMyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing, using the quoted description in its
   * message. castView likewise fails if the view is not of the field's declared type. One local
   * view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    target.dialog_order_confirm_recyclerView = finder.<TransverseRecyclerView>castView(view, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    target.dialog_order_confirm_num = finder.<TextView>castView(view, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    target.dialog_order_status_title = finder.<TextView>castView(view, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    target.dialog_order_status_tip = finder.<TextView>castView(view, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_tip_ll, "field 'dialog_order_confirm_tip_ll'");
    target.dialog_order_confirm_tip_ll = finder.<LinearLayout>castView(view, R.id.dialog_order_confirm_tip_ll, "field 'dialog_order_confirm_tip_ll'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_tip_desc1_tv, "field 'dialog_order_confirm_tip_desc1_tv'");
    target.dialog_order_confirm_tip_desc1_tv = finder.<TextView>castView(view, R.id.dialog_order_confirm_tip_desc1_tv, "field 'dialog_order_confirm_tip_desc1_tv'");
    // The description names both the field and onClick because this view is stored and also made
    // clickable; the dialog underlines it and opens the remark link from it.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_tip_desc2_tv, "field 'dialog_order_confirm_tip_desc2_tv' and method 'onClick'");
    target.dialog_order_confirm_tip_desc2_tv = finder.<TextView>castView(view, R.id.dialog_order_confirm_tip_desc2_tv, "field 'dialog_order_confirm_tip_desc2_tv'");
    // DebouncingOnClickListener drops quick repeat taps before calling doClick, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
    target.huangTiaoView = finder.<HuangTiaoView>castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.<DialogBottomBannerView>castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    // The close, reward and confirm views are looked up only to attach listeners. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_reward_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.dialog_order_confirm_recyclerView = null;
    target.dialog_order_confirm_num = null;
    target.dialog_order_status_title = null;
    target.dialog_order_status_tip = null;
    target.dialog_order_confirm_tip_ll = null;
    target.dialog_order_confirm_tip_desc1_tv = null;
    target.dialog_order_confirm_tip_desc2_tv = null;
    target.huangTiaoView = null;
    target.bottomBannerView = null;
  }
}
