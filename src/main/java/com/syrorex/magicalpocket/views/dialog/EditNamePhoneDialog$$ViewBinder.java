/*
 * Binds the three EditText fields of an EditNamePhoneDialog and sends clicks on its submit and
 * close views to the dialog's onClick. All five views are required, so a layout missing any of
 * them fails at bind time, and the error names the quoted field or method. The two buttons get
 * listeners but no fields, which is why unbind clears only the three text fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class EditNamePhoneDialog$$ViewBinder<T extends EditNamePhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_edit_name_phone_ed1, "field 'dialog_edit_name_phone_ed1'");
    target.dialog_edit_name_phone_ed1 = finder.castView(view, R.id.dialog_edit_name_phone_ed1, "field 'dialog_edit_name_phone_ed1'");
    view = finder.findRequiredView(source, R.id.dialog_edit_name_phone_ed2, "field 'dialog_edit_name_phone_ed2'");
    target.dialog_edit_name_phone_ed2 = finder.castView(view, R.id.dialog_edit_name_phone_ed2, "field 'dialog_edit_name_phone_ed2'");
    view = finder.findRequiredView(source, R.id.dialog_edit_name_phone_ed3, "field 'dialog_edit_name_phone_ed3'");
    target.dialog_edit_name_phone_ed3 = finder.castView(view, R.id.dialog_edit_name_phone_ed3, "field 'dialog_edit_name_phone_ed3'");
    // The submit view is looked up only to attach a listener; the binder keeps no reference to it.
    view = finder.findRequiredView(source, R.id.dialog_edit_name_phone_submit, "method 'onClick'");
    // Debouncing filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_return_money_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialog_edit_name_phone_ed1 = null;
    target.dialog_edit_name_phone_ed2 = null;
    target.dialog_edit_name_phone_ed3 = null;
  }
}
