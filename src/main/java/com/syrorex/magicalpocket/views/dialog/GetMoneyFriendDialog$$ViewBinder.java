/*
 * Wires the friend dialog's views and click handlers: seven views are cast into fields, and the
 * apply, record and close buttons each forward their clicks to target.onClick through a debouncing
 * listener. unbind nulls the same seven fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GetMoneyFriendDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.GetMoneyFriendDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the source, and the description string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.get_money_friend_ketixian, "field 'get_money_friend_ketixian'");
    target.get_money_friend_ketixian = finder.castView(view, R.id.get_money_friend_ketixian, "field 'get_money_friend_ketixian'");
    view = finder.findRequiredView(source, R.id.get_money_friend_daitixian, "field 'get_money_friend_daitixian'");
    target.get_money_friend_daitixian = finder.castView(view, R.id.get_money_friend_daitixian, "field 'get_money_friend_daitixian'");
    view = finder.findRequiredView(source, R.id.get_money_friend_zong, "field 'get_money_friend_zong'");
    target.get_money_friend_zong = finder.castView(view, R.id.get_money_friend_zong, "field 'get_money_friend_zong'");
    view = finder.findRequiredView(source, R.id.get_money_friend_daitixian_ll, "field 'get_money_friend_daitixian_ll'");
    target.get_money_friend_daitixian_ll = finder.castView(view, R.id.get_money_friend_daitixian_ll, "field 'get_money_friend_daitixian_ll'");
    view = finder.findRequiredView(source, R.id.title_content, "field 'title_content'");
    target.title_content = finder.castView(view, R.id.title_content, "field 'title_content'");
    view = finder.findRequiredView(source, R.id.bottom_content, "field 'bottom_content'");
    target.bottom_content = finder.castView(view, R.id.bottom_content, "field 'bottom_content'");
    // The apply button is both a field and a click source, so one lookup feeds both, and the
    // description mentions both uses.
    view = finder.findRequiredView(source, R.id.get_money_friend_btn, "field 'get_money_friend_btn' and method 'onClick'");
    target.get_money_friend_btn = finder.castView(view, R.id.get_money_friend_btn, "field 'get_money_friend_btn'");
    // Debouncing drops a click that comes right after one already passed on, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The record and close buttons are looked up only to attach listeners and are kept in no
    // field.
    view = finder.findRequiredView(source, R.id.get_money_friend_record_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_friend_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.get_money_friend_ketixian = null;
    target.get_money_friend_daitixian = null;
    target.get_money_friend_zong = null;
    target.get_money_friend_daitixian_ll = null;
    target.title_content = null;
    target.bottom_content = null;
    target.get_money_friend_btn = null;
  }
}
