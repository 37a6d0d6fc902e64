/*
 * Binds PayMoneyDialog's three text views by id and makes its two payment options clickable. Both
 * options forward to onViewClicked, which tells them apart by view id. Lookups fail if an id is
 * absent from the layout, so bind must run after the content view is set. unbind clears only the
 * three stored fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PayMoneyDialog$$ViewBinder<T extends PayMoneyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_moeny, "field 'tvMoeny'");
    target.tvMoeny = finder.<TextView>castView(view, R.id.tv_moeny, "field 'tvMoeny'");
    view = finder.findRequiredView(source, R.id.tv_pay_introduce, "field 'tv_pay_introduce'");
    target.tv_pay_introduce = finder.<TextView>castView(view, R.id.tv_pay_introduce, "field 'tv_pay_introduce'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.<TextView>castView(view, R.id.tv, "field 'tv'");
    // The two payment views are not kept as fields. DebouncingOnClickListener drops quick repeat
    // taps, so a single choice is reported once.
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vxin_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvMoeny = null;
    target.tv_pay_introduce = null;
    target.tv = null;
  }
}
