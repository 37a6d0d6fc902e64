/*
 * Connects BindZhifubaoPhoneDialog to its layout during ButterKnife.bind. It assigns the two
 * TextViews that initView later fills with the phone number and its digit-count text. Taps on the
 * change and ok views are sent to the dialog's onClick through debounced listeners. unbind sets
 * both TextView fields back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BindZhifubaoPhoneDialog$$ViewBinder<T extends BindZhifubaoPhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.bind_zhifubao_phone_num = finder.castView(finder.findRequiredView(source, R.id.bind_zhifubao_phone_num, "field 'bind_zhifubao_phone_num'"), R.id.bind_zhifubao_phone_num, "field 'bind_zhifubao_phone_num'");
    target.bind_zhifubao_phone_num_des = finder.castView(finder.findRequiredView(source, R.id.bind_zhifubao_phone_num_des, "field 'bind_zhifubao_phone_num_des'"), R.id.bind_zhifubao_phone_num_des, "field 'bind_zhifubao_phone_num_des'");
    view = finder.findRequiredView(source, R.id.bind_zhifubao_phone_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one handler, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bind_zhifubao_phone_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bind_zhifubao_phone_num = null;
    target.bind_zhifubao_phone_num_des = null;
  }
}
