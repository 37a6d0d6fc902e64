/*
 * Binds the label TextView and the selection ImageView of HowKnowAppAdapter.ViewHolder and clears
 * both on unbind. Both lookups use findRequiredView, so a row layout missing either id fails at
 * bind time with an exception that names the field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class HowKnowAppAdapter$ViewHolder$$ViewBinder<T extends HowKnowAppAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_item, "field 'tagItem'");
    target.tagItem = finder.castView(view, R.id.tag_item, "field 'tagItem'");
    view = finder.findRequiredView(source, R.id.tag_item_iv, "field 'tag_item_iv'");
    target.tag_item_iv = finder.castView(view, R.id.tag_item_iv, "field 'tag_item_iv'");
  }

  @Override
  public void unbind(T target) {
    target.tagItem = null;
    target.tag_item_iv = null;
  }
}
