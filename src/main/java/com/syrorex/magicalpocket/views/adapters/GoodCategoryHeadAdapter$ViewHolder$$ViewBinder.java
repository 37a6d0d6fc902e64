/*
 * Binds the category-head holder's image, name and line views by id and clears them on unbind. The
 * lookups are optional because the three layouts the adapter can inflate need not all contain
 * every view. A missing view leaves its field null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class GoodCategoryHeadAdapter$ViewHolder$$ViewBinder<T extends GoodCategoryHeadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.good_category_item_iv, null);
    target.simpleDraweeView = finder.castView(view, R.id.good_category_item_iv, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.good_category_item_tv, null);
    target.name = finder.castView(view, R.id.good_category_item_tv, "field 'name'");
    view = finder.findOptionalView(source, R.id.view_line, null);
    target.view_line = view;
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.name = null;
    target.view_line = null;
  }
}
