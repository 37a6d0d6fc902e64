/*
 * Connects a LunchXieYiDialog to its layout. bind stores the agreement text view in the dialog and
 * sends debounced taps on the yes and no views to its single onClick, which tells them apart by
 * id. unbind clears the text view reference.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class LunchXieYiDialog$$ViewBinder<T extends LunchXieYiDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lunch_xieyi_content, "field 'lunch_xieyi_content'");
    target.lunch_xieyi_content = finder.<TextView>castView(view, R.id.lunch_xieyi_content, "field 'lunch_xieyi_content'");
    // onClick is package-private on the dialog, and this binder can call it because both classes
    // are in the same package.
    view = finder.findRequiredView(source, R.id.lunch_xieyi_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lunch_xieyi_no, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lunch_xieyi_content = null;
  }
}
