/*
 * Binds the two text inputs of AddSuperLinkDialog to its fields and sends clicks from the cancel,
 * confirm and close views to the same onClick, which tells them apart by view id. unbind clears
 * only the two input fields; the click listeners stay attached to their views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class AddSuperLinkDialog$$ViewBinder<T extends AddSuperLinkDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.add_super_link_html = finder.castView(finder.findRequiredView(source, R.id.add_super_link_html, "field 'add_super_link_html'"), R.id.add_super_link_html, "field 'add_super_link_html'");
    target.add_super_link_title = finder.castView(finder.findRequiredView(source, R.id.add_super_link_title, "field 'add_super_link_title'"), R.id.add_super_link_title, "field 'add_super_link_title'");
    // The button views are only listened to, not stored in fields, so their description mentions
    // just the method.
    view = finder.findRequiredView(source, R.id.add_super_link_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The single local is reused for each button, and each button gets its own debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.add_super_link_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_super_link_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.add_super_link_html = null;
    target.add_super_link_title = null;
  }
}
