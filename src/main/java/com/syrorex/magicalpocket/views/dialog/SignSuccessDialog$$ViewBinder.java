/*
 * Looks up the three text views and the grid RecyclerView of the sign-in success layout, casts
 * each with castView and stores it in the dialog's fields. unbind sets all four fields to null.
 * bind must finish before SignSuccessDialog.initView runs, because that method uses every one of
 * these fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class SignSuccessDialog$$ViewBinder<T extends SignSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_success_today_add, "field 'sign_success_today_add'");
    target.sign_success_today_add = (TextView) finder.castView(view, R.id.sign_success_today_add, "field 'sign_success_today_add'");
    view = finder.findRequiredView(source, R.id.sign_success_today_current, "field 'sign_success_today_current'");
    target.sign_success_today_current = (TextView) finder.castView(view, R.id.sign_success_today_current, "field 'sign_success_today_current'");
    view = finder.findRequiredView(source, R.id.sign_success_tomorrow_add, "field 'sign_success_tomorrow_add'");
    target.sign_success_tomorrow_add = (TextView) finder.castView(view, R.id.sign_success_tomorrow_add, "field 'sign_success_tomorrow_add'");
    // The view is cast to the support library's RecyclerView, which the dialog then sets up with a
    // four-column GridLayoutManager and an adapter.
    view = finder.findRequiredView(source, R.id.sign_success_recycleView, "field 'sign_success_recycleView'");
    target.sign_success_recycleView = (RecyclerView) finder.castView(view, R.id.sign_success_recycleView, "field 'sign_success_recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.sign_success_today_add = null;
    target.sign_success_today_current = null;
    target.sign_success_tomorrow_add = null;
    target.sign_success_recycleView = null;
  }
}
