/*
 * Binds the tagItem TextView of MyMoneyYuShouAdapter.ViewHolder from the tag_item id and nulls it
 * on unbind. The lookup is required, so a layout without that id fails at bind time rather than
 * leaving tagItem null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MyMoneyYuShouAdapter$ViewHolder$$ViewBinder<T extends MyMoneyYuShouAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_item, "field 'tagItem'");
    target.tagItem = (TextView) finder.castView(view, R.id.tag_item, "field 'tagItem'");
  }

  public void unbind(T target) {
    target.tagItem = null;
  }
}
