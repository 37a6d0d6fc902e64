/*
 * Binds the return-money dialog's layout to its fields and clicks. The image view and three text
 * views are looked up by id and cast to their field types. The red-bag and wallet views get
 * debouncing click listeners that call the dialog's onClick. unbind nulls the four view fields but
 * leaves the listeners in place.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ReturnMoneyDialog$$ViewBinder<T extends ReturnMoneyDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_return_money_image, "field 'dialog_return_money_image'");
    // castView casts the found view to the field's declared type, so a layout view of a different
    // type fails here, with the field named in the message.
    target.dialog_return_money_image = finder.castView(view, R.id.dialog_return_money_image, "field 'dialog_return_money_image'");
    view = finder.findRequiredView(source, R.id.dialog_return_money_title, "field 'dialog_return_money_title'");
    target.dialog_return_money_title = finder.castView(view, R.id.dialog_return_money_title, "field 'dialog_return_money_title'");
    view = finder.findRequiredView(source, R.id.dialog_return_money_pay, "field 'dialog_return_money_pay'");
    target.dialog_return_money_pay = finder.castView(view, R.id.dialog_return_money_pay, "field 'dialog_return_money_pay'");
    view = finder.findRequiredView(source, R.id.dialog_return_money_return, "field 'dialog_return_money_return'");
    target.dialog_return_money_return = finder.castView(view, R.id.dialog_return_money_return, "field 'dialog_return_money_return'");
    // The view found here is not stored in a field; only its listener holds a reference to the
    // target dialog.
    view = finder.findRequiredView(source, R.id.dialog_return_money_red_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_return_money_my_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialog_return_money_image = null;
    target.dialog_return_money_title = null;
    target.dialog_return_money_pay = null;
    target.dialog_return_money_return = null;
  }
}
