/*
 * Binds the child adapter's view holder to its layout: bind looks up the optional item_child_tv
 * view in the source and casts it into the holder's field, and unbind clears that field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CustomMadeChildAdapter$ViewHolder$$ViewBinder<T extends CustomMadeChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_child_tv, null);
    target.item_child_tv = (TextView) finder.castView(view, R.id.item_child_tv, "field 'item_child_tv'");
  }

  @Override
  public void unbind(T target) {
    target.item_child_tv = null;
  }
}
