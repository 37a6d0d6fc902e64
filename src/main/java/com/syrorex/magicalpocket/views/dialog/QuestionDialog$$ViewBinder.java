/*
 * Connects the question dialog's inflated layout to its package-private fields. bind looks up five
 * check boxes, the free-text field and the send label by resource id and casts each one to its
 * field type. unbind clears the same seven fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class QuestionDialog$$ViewBinder<T extends QuestionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is missing from the layout,
    // so every id here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.cb5, "field 'cb5'");
    target.cb5 = finder.castView(view, R.id.cb5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.et_other_question, "field 'etOtherQuestion'");
    target.etOtherQuestion = finder.castView(view, R.id.et_other_question, "field 'etOtherQuestion'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the dialog's references to the views; the listeners QuestionDialog
    // attached in onCreate stay on the views themselves.
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.etOtherQuestion = null;
    target.tv_send = null;
  }
}
