/*
 * Wires a Template333Adapter row: when the holder calls ButterKnife.bind, the circle image and
 * title views are looked up in the row and stored on the holder, and unbind clears both
 * references.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template333Adapter$ViewHolder$$ViewBinder<T extends Template333Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are optional, so an id that is absent from the layout leaves its field null
   * instead of throwing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.main_top_circle_item_sd, null);
    target.main_top_circle_item_sd = finder.castView(view, R.id.main_top_circle_item_sd, "field 'main_top_circle_item_sd'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_title, null);
    target.main_top_circle_item_title = finder.castView(view, R.id.main_top_circle_item_title, "field 'main_top_circle_item_title'");
  }

  @Override
  public void unbind(T target) {
    target.main_top_circle_item_sd = null;
    target.main_top_circle_item_title = null;
  }
}
