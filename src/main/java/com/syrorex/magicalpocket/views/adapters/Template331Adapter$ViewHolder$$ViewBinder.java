/*
 * Binds the image, title and content views of Template331Adapter.ViewHolder from an item layout,
 * and nulls them on unbind. Lookups are optional, so a missing id leaves its field null. castView
 * checks the view's type and names the field in its error on a mismatch.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template331Adapter$ViewHolder$$ViewBinder<T extends Template331Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_331_item_item_imageView, null);
    target.simpleDraweeView = finder.castView(view, R.id.template_331_item_item_imageView, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.template_331_item_item_title, null);
    target.title = finder.castView(view, R.id.template_331_item_item_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.template_331_item_item_content, null);
    target.content = finder.castView(view, R.id.template_331_item_item_content, "field 'content'");
  }

  /**
   * Releases the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.title = null;
    target.content = null;
  }
}
