/*
 * Binds the picture, title and subtitle views of one Template316Adapter row from their view IDs
 * onto the holder, and nulls them on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template316Adapter$ViewHolder$$ViewBinder<T extends Template316Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are optional, so an ID absent from the layout does not abort binding.
    view = finder.findOptionalView(source, R.id.template_316_item_pic, null);
    target.template_316_item_pic = finder.castView(view, R.id.template_316_item_pic, "field 'template_316_item_pic'");
    view = finder.findOptionalView(source, R.id.template_316_item_title, null);
    target.template_316_item_title = finder.castView(view, R.id.template_316_item_title, "field 'template_316_item_title'");
    view = finder.findOptionalView(source, R.id.template_316_item_vice_title, null);
    target.template_316_item_vice_title = finder.castView(view, R.id.template_316_item_vice_title, "field 'template_316_item_vice_title'");
  }

  /**
   * Releases the three view references set by bind.
   */
  @Override
  public void unbind(T target) {
    target.template_316_item_pic = null;
    target.template_316_item_title = null;
    target.template_316_item_vice_title = null;
  }
}
