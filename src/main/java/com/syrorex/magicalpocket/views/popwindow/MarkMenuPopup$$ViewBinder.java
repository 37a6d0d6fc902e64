/*
 * Binds the views of the mark list item menu layout to a MarkMenuPopup and routes clicks from five
 * of those views to its onClick. bind looks up each view by id in source, stores the read-status
 * ImageView and the LinearLayout in the target's fields, and gives every clickable view its own
 * debouncing listener; unbind clears only the two fields.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MarkMenuPopup$$ViewBinder<T extends MarkMenuPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.mark_list_item_menu_readstauts, "field 'mark_list_item_menu_readstauts' and method 'onClick'");
    target.mark_list_item_menu_readstauts = finder.<ImageView>castView(view, R.id.mark_list_item_menu_readstauts, "field 'mark_list_item_menu_readstauts'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click's
    // reset is still pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mark_list_item_menu_ll = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.mark_list_item_menu_ll, "field 'mark_list_item_menu_ll'"), R.id.mark_list_item_menu_ll, "field 'mark_list_item_menu_ll'");
    // This view and the three after it are not stored in fields; the popup tells them apart by
    // view id in onClick.
    view = finder.findRequiredView(source, R.id.mark_list_item_menu_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_list_item_menu_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_list_item_menu_category, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_list_item_menu_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are cleared.
    target.mark_list_item_menu_readstauts = null;
    target.mark_list_item_menu_ll = null;
  }
}
