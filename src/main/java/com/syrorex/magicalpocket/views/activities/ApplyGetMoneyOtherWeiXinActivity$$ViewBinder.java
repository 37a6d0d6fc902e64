/*
 * Wires the ApplyGetMoneyOtherWeiXinActivity layout to that activity. The avatar and account views
 * are cast into fields. The close, submit and change views each get a debouncing listener that
 * forwards to target.onClick, which tells them apart by view id.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ApplyGetMoneyOtherWeiXinActivity$$ViewBinder<T extends ApplyGetMoneyOtherWeiXinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not a SimpleDraweeView, makes binding fail with the given
    // description.
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_head, "field 'apply_get_money_other_weixin_head'");
    target.apply_get_money_other_weixin_head = (SimpleDraweeView) finder.castView(view, R.id.apply_get_money_other_weixin_head, "field 'apply_get_money_other_weixin_head'");
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_account, "field 'apply_get_money_other_weixin_account'");
    target.apply_get_money_other_weixin_account = (TextView) finder.castView(view, R.id.apply_get_money_other_weixin_account, "field 'apply_get_money_other_weixin_account'");
    // These three views are looked up only to attach listeners; they have no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the two view fields; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.apply_get_money_other_weixin_head = null;
    target.apply_get_money_other_weixin_account = null;
  }
}
