/*
 * Binds BabyInfoActivity to its layout. The title text and the baby list container are looked up
 * as optional views and stored in the target's fields. Clicks on the confirm, return and add-baby
 * views all go to the target's single onClick, which tells them apart by view id. Those three
 * click views are required, so binding fails if any is missing from the layout. Unbind clears only
 * the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class BabyInfoActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.BabyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.common_title_tv, null);
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findOptionalView(source, R.id.add_baby_ll, null);
    target.add_baby_ll = finder.castView(view, R.id.add_baby_ll, "field 'add_baby_ll'");
    view = finder.findRequiredView(source, R.id.baby_info_add_ok, "method 'onClick'");
    // The debouncing listener ignores further clicks on any bound view until the main thread
    // re-enables clicks, so a fast double tap on confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_baby_click_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.add_baby_ll = null;
  }
}
