/*
 * Copies four views out of an inflated row into a PindaoContentTopAdapter.ViewHolder, and unbind
 * later clears the same four fields. Bind has to run before the holder's fields are read.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PindaoContentTopAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.PindaoContentTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here, naming the quoted
    // field in the error instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.top_item, "field 'top_item'");
    target.top_item = finder.castView(view, R.id.top_item, "field 'top_item'");
    view = finder.findRequiredView(source, R.id.top_item_text_ll, "field 'top_item_text_ll'");
    target.top_item_text_ll = finder.castView(view, R.id.top_item_text_ll, "field 'top_item_text_ll'");
    view = finder.findRequiredView(source, R.id.top_share_title, "field 'top_share_title'");
    target.top_share_title = finder.castView(view, R.id.top_share_title, "field 'top_share_title'");
    view = finder.findRequiredView(source, R.id.top_share_num, "field 'top_share_num'");
    target.top_share_num = finder.castView(view, R.id.top_share_num, "field 'top_share_num'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound reference lets the holder drop the views it was bound to once unbinding
    // happens.
    target.top_item = null;
    target.top_item_text_ll = null;
    target.top_share_title = null;
    target.top_share_num = null;
  }
}
