/*
 * Binds BottomMiniDialog's title, content and head-image views into the target's fields. Taps on
 * the close view and on toast_custom_parent are routed to onClick through debounced listeners.
 * onClick handles the two differently: the close view only dismisses, while toast_custom_parent
 * may also start login or open a deep link. unbind sets the three view fields back to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BottomMiniDialog$$ViewBinder<T extends BottomMiniDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.system_notice_title = finder.castView(finder.findRequiredView(source, R.id.system_notice_title, "field 'system_notice_title'"), R.id.system_notice_title, "field 'system_notice_title'");
    target.system_notice_content = finder.castView(finder.findRequiredView(source, R.id.system_notice_content, "field 'system_notice_content'"), R.id.system_notice_content, "field 'system_notice_content'");
    // Cast to the field's SimpleDraweeView type so that initView can give it a Fresco controller.
    target.system_notice_item_head_iv = finder.castView(finder.findRequiredView(source, R.id.system_notice_item_head_iv, "field 'system_notice_item_head_iv'"), R.id.system_notice_item_head_iv, "field 'system_notice_item_head_iv'");
    view = finder.findRequiredView(source, R.id.system_notice_item_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on toast_custom_parent reach the same onClick, which tells them from the close view by
    // id.
    view = finder.findRequiredView(source, R.id.toast_custom_parent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.system_notice_title = null;
    target.system_notice_content = null;
    target.system_notice_item_head_iv = null;
  }
}
