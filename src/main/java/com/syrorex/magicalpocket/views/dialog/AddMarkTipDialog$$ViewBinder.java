/*
 * Wires AddMarkTipDialog's three views into its fields through ButterKnife's Finder and routes
 * clicks on the talk text to the dialog's onClick; unbind clears the same three fields again.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class AddMarkTipDialog$$ViewBinder<T extends AddMarkTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.add_mark_tip_pic_sdv = finder.castView(finder.findRequiredView(source, R.id.add_mark_tip_pic_sdv, "field 'add_mark_tip_pic_sdv'"), R.id.add_mark_tip_pic_sdv, "field 'add_mark_tip_pic_sdv'");
    target.add_mark_tip_category_tv_ll = finder.castView(finder.findRequiredView(source, R.id.add_mark_tip_category_tv_ll, "field 'add_mark_tip_category_tv_ll'"), R.id.add_mark_tip_category_tv_ll, "field 'add_mark_tip_category_tv_ll'");
    // The talk view is looked up once and serves both as a field and as a click source, which is
    // why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.add_mark_tip_talk_tv, "field 'add_mark_tip_talk_tv' and method 'onClick'");
    target.add_mark_tip_talk_tv = finder.castView(view, R.id.add_mark_tip_talk_tv, "field 'add_mark_tip_talk_tv'");
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.add_mark_tip_pic_sdv = null;
    target.add_mark_tip_category_tv_ll = null;
    target.add_mark_tip_talk_tv = null;
  }
}
