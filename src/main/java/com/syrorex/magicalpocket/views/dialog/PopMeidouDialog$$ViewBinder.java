/*
 * Binds PopMeidouDialog's three text views from its layout and sends clicks on the container view
 * to the dialog's onClick. It clears those fields again on unbind. Each lookup goes through
 * findRequiredView, so a layout that lacks any of these ids fails at bind time instead of leaving
 * a field null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PopMeidouDialog$$ViewBinder<T extends PopMeidouDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_mei_dou_content, "field 'pop_mei_dou_content'");
    target.pop_mei_dou_content = finder.castView(view, R.id.pop_mei_dou_content, "field 'pop_mei_dou_content'");
    view = finder.findRequiredView(source, R.id.pop_mei_dou_num, "field 'pop_mei_dou_num'");
    target.pop_mei_dou_num = finder.castView(view, R.id.pop_mei_dou_num, "field 'pop_mei_dou_num'");
    view = finder.findRequiredView(source, R.id.pop_mei_dou_bottom_content, "field 'pop_mei_dou_bottom_content'");
    target.pop_mei_dou_bottom_content = finder.castView(view, R.id.pop_mei_dou_bottom_content, "field 'pop_mei_dou_bottom_content'");
    view = finder.findRequiredView(source, R.id.pop_mei_dou_container, "method 'onClick'");
    // DebouncingOnClickListener passes clicks on only through doClick, so a burst of rapid taps on
    // the container reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listener set on the container in bind
   * stays on that view.
   */
  @Override public void unbind(T target) {
    target.pop_mei_dou_content = null;
    target.pop_mei_dou_num = null;
    target.pop_mei_dou_bottom_content = null;
  }
}
