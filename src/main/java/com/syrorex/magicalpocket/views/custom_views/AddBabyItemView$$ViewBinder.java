/*
 * Binds AddBabyItemView's three view fields from the inflated layout using ButterKnife, casting
 * each view to its field's type. The birthday and delete views are optional lookups, so a missing
 * id leaves that field null. The sex RadioGroup is required, so a missing id makes
 * findRequiredView throw and names the field in its message.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class AddBabyItemView$$ViewBinder<T extends AddBabyItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.dialog_add_baby_item_birthday, null);
    target.dialog_add_baby_item_birthday = (TextView) finder.castView(view, R.id.dialog_add_baby_item_birthday, "field 'dialog_add_baby_item_birthday'");
    view = finder.findOptionalView(source, R.id.dialog_add_baby_item_delete, null);
    target.dialog_add_baby_item_delete = (TextView) finder.castView(view, R.id.dialog_add_baby_item_delete, "field 'dialog_add_baby_item_delete'");
    view = finder.findRequiredView(source, R.id.baby_sex_gp, "field 'baby_sex_gp'");
    target.baby_sex_gp = (RadioGroup) finder.castView(view, R.id.baby_sex_gp, "field 'baby_sex_gp'");
  }

  /**
   * Clears all three fields so the target stops referring to the views after unbinding.
   */
  @Override public void unbind(final T target) {
    target.dialog_add_baby_item_birthday = null;
    target.dialog_add_baby_item_delete = null;
    target.baby_sex_gp = null;
  }
}
