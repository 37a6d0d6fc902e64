/*
 * Wires the module-entry holder of Template324Adapter to the icon, title, bubble text and two
 * containers in its layout. Each lookup is optional, so an id missing from the inflated item
 * leaves its field null, and unbind nulls all five.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Typed on the holder class so it can set the holder's package-visible fields. The holder's
 * shakeAnimator is not bound here and stays under the adapter's control.
 */
public class Template324Adapter$RecyclerViewHolder$$ViewBinder<T extends Template324Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.main_top_circle_item_sd, null);
    target.main_top_circle_item_sd = (SimpleDraweeView) finder.castView(view, R.id.main_top_circle_item_sd, "field 'main_top_circle_item_sd'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_title, null);
    target.main_top_circle_item_title = (TextView) finder.castView(view, R.id.main_top_circle_item_title, "field 'main_top_circle_item_title'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_pop, null);
    // The bubble text id is stored in the field itemPop, whose name does not follow the id the way
    // the other fields do.
    target.itemPop = (TextView) finder.castView(view, R.id.main_top_circle_item_pop, "field 'itemPop'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_pop_ll, null);
    target.main_top_circle_item_pop_ll = (LinearLayout) finder.castView(view, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_ll, null);
    target.main_top_circle_item_ll = (LinearLayout) finder.castView(view, R.id.main_top_circle_item_ll, "field 'main_top_circle_item_ll'");
  }

  /**
   * unbind nulls exactly the fields bind set, and shakeAnimator is left as it was.
   */
  @Override
  public void unbind(T target) {
    target.main_top_circle_item_sd = null;
    target.main_top_circle_item_title = null;
    target.itemPop = null;
    target.main_top_circle_item_pop_ll = null;
    target.main_top_circle_item_ll = null;
  }
}
