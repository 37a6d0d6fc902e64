/*
 * Binds BonusInviteActivity to its layout. Six views are looked up as required and stored in the
 * target's fields. Seven views get click listeners that all forward to onViewClicked, which tells
 * them apart by id. The more-resource text view is both a field and a click source, so it is found
 * once and used for both. If any required view is missing, binding fails with the description
 * string given, for example "field 'iv_qrcode'". Unbind clears the six fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BonusInviteActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.BonusInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bonus_invite_ll, "field 'bonus_invite_ll'");
    target.bonus_invite_ll = finder.castView(view, R.id.bonus_invite_ll, "field 'bonus_invite_ll'");
    view = finder.findRequiredView(source, R.id.bonus_invite_rl, "field 'bonus_invite_rl'");
    target.bonus_invite_rl = finder.castView(view, R.id.bonus_invite_rl, "field 'bonus_invite_rl'");
    view = finder.findRequiredView(source, R.id.bonus_invite_qrcode_rl, "field 'bonus_invite_qrcode_rl'");
    target.bonus_invite_qrcode_rl = finder.castView(view, R.id.bonus_invite_qrcode_rl, "field 'bonus_invite_qrcode_rl'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'item_icon'");
    target.item_icon = finder.castView(view, R.id.item_icon, "field 'item_icon'");
    // The description names both uses, so a failure message points at the field and at the click
    // handler.
    view = finder.findRequiredView(source, R.id.bonus_invite_more_resource, "field 'bonus_invite_more_resource' and method 'onViewClicked'");
    target.bonus_invite_more_resource = finder.castView(view, R.id.bonus_invite_more_resource, "field 'bonus_invite_more_resource'");
    // After one click is dispatched, clicks on every bound view are ignored until the main thread
    // re-enables them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The share-channel views are bound only for clicks. ClickRunnable maps each of their ids to a
    // share platform.
    view = finder.findRequiredView(source, R.id.invent_vxin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invent_vxin_friends, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invent_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invent_qzone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invent_sina, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The QR view shares the same handler. ClickRunnable checks for its id before the platform
    // switch.
    view = finder.findRequiredView(source, R.id.invent_qrcode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, so the target must not use these views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.bonus_invite_ll = null;
    target.bonus_invite_rl = null;
    target.bonus_invite_qrcode_rl = null;
    target.iv_qrcode = null;
    target.item_icon = null;
    target.bonus_invite_more_resource = null;
  }
}
