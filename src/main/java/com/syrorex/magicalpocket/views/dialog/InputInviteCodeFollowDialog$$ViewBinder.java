/*
 * Wires an InputInviteCodeFollowDialog to its inflated layout. bind looks up the money text view
 * and the bottom banner by id and assigns them to the dialog's fields. It then sends taps on the
 * success view and on the close button to the dialog's single click method. unbind clears the two
 * field references again.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DialogBottomBannerView;

public class InputInviteCodeFollowDialog$$ViewBinder<T extends InputInviteCodeFollowDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // any layout change must keep these ids.
    view = finder.findRequiredView(source, R.id.input_invite_code_money_tv, "field 'input_invite_code_money_tv'");
    target.input_invite_code_money_tv = finder.<TextView>castView(view, R.id.input_invite_code_money_tv, "field 'input_invite_code_money_tv'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.<DialogBottomBannerView>castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.input_invite_code_success_view_tv, "method 'click'");
    // Both views share one handler, which tells them apart by view id; the debouncing listener
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_invite_code_follow_close_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.input_invite_code_money_tv = null;
    target.bottomBannerView = null;
  }
}
