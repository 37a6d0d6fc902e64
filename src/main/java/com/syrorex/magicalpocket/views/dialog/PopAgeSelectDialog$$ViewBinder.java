/*
 * Binds the dialog's views and click handling once its layout is set. bind looks up the sex radio
 * group, both radio buttons and the recycler view by id and stores them in the target's fields. It
 * then routes the commit and close buttons to target.onClick. unbind clears those four fields and
 * leaves the click listeners in place.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PopAgeSelectDialog$$ViewBinder<T extends PopAgeSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and castView
    // converts the view to the field's type; the quoted text names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.sex_select_gp, "field 'sex_select_gp'");
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findRequiredView(source, R.id.boy_select_rb, "field 'boy_select_rb'");
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findRequiredView(source, R.id.girl_select_rb, "field 'girl_select_rb'");
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    view = finder.findRequiredView(source, R.id.item_personal_rv, "field 'item_personal_rv'");
    target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_commit_btn, "method 'onClick'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing wrapper
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_age_select_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.item_personal_rv = null;
  }
}
