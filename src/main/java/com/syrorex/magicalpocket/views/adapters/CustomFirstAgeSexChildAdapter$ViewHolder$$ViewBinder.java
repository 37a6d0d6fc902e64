/*
 * Looks up the option text view of one child grid cell by id, leaving the field null if the layout
 * lacks it, and clears that field again on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CustomFirstAgeSexChildAdapter$ViewHolder$$ViewBinder<T extends CustomFirstAgeSexChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_child_tv, null);
    target.item_child_tv = finder.castView(view, R.id.item_child_tv, "field 'item_child_tv'");
  }

  @Override
  public void unbind(T target) {
    target.item_child_tv = null;
  }
}
