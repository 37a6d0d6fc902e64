/*
 * Wires a Template335Adapter row: ButterKnife.bind in the holder's constructor looks up the title
 * text and the background layout and stores them on the holder, and unbind clears both.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template335Adapter$RecyclerViewHolder$$ViewBinder<T extends Template335Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are optional, but the holder's constructor reads the title's colors right after
   * binding, so the title id must be present.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_335_item_title, null);
    target.template_335_item_title = finder.castView(view, R.id.template_335_item_title, "field 'template_335_item_title'");
    view = finder.findOptionalView(source, R.id.template_335_item_rl, null);
    target.template_335_item_rl = finder.castView(view, R.id.template_335_item_rl, "field 'template_335_item_rl'");
  }

  @Override
  public void unbind(T target) {
    target.template_335_item_title = null;
    target.template_335_item_rl = null;
  }
}
