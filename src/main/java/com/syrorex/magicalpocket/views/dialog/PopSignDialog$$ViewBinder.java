/*
 * Binds PopSignDialog's three text views by id through findRequiredView, so a layout lacking any
 * of them fails at bind time instead of leaving a field null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PopSignDialog$$ViewBinder<T extends PopSignDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_sign_content, "field 'pop_sign_content'");
    target.pop_sign_content = finder.castView(view, R.id.pop_sign_content, "field 'pop_sign_content'");
    view = finder.findRequiredView(source, R.id.pop_sign_mei_dou, "field 'pop_sign_mei_dou'");
    target.pop_sign_mei_dou = finder.castView(view, R.id.pop_sign_mei_dou, "field 'pop_sign_mei_dou'");
    view = finder.findRequiredView(source, R.id.pop_sign_btn_content, "field 'pop_sign_btn_content'");
    target.pop_sign_btn_content = finder.castView(view, R.id.pop_sign_btn_content, "field 'pop_sign_btn_content'");
  }

  /**
   * Clears the same three fields bind filled, so the dialog stops referring to those views after
   * unbinding; no listeners were set, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.pop_sign_content = null;
    target.pop_sign_mei_dou = null;
    target.pop_sign_btn_content = null;
  }
}
