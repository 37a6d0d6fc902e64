/*
 * Binds PopSexChangeDialog's single text view by id, failing at bind time if the layout lacks it,
 * and clears the field on unbind.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PopSexChangeDialog$$ViewBinder<T extends PopSexChangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_change_img_tv, "field 'sex_change_img_tv'");
    target.sex_change_img_tv = finder.castView(view, R.id.sex_change_img_tv, "field 'sex_change_img_tv'");
  }

  @Override public void unbind(T target) {
    target.sex_change_img_tv = null;
  }
}
