/*
 * Copies the tag TextView of an AgeAdapter row into tagItem and clears it on unbind. The lookup is
 * required, so a layout without tag_item fails at bind time.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class AgeAdapter$ViewHolder$$ViewBinder<T extends AgeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_item, "field 'tagItem'");
    target.tagItem = finder.castView(view, R.id.tag_item, "field 'tagItem'");
  }

  @Override public void unbind(T target) {
    target.tagItem = null;
  }
}
