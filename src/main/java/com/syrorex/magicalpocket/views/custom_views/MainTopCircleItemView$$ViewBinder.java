/*
 * Generated ButterKnife binder for MainTopCircleItemView. bind looks up four required child views
 * in the inflated layout by id and casts each one into the target's package-visible field. unbind
 * sets those same four fields back to null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MainTopCircleItemView$$ViewBinder<T extends MainTopCircleItemView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field name in its message if an id is absent. castView
   * fails if the found view does not fit the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    target.main_top_circle_item_pop_ll = finder.castView(view, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    view = finder.findRequiredView(source, R.id.main_top_circle_item_sd, "field 'itemPic'");
    target.itemPic = finder.castView(view, R.id.main_top_circle_item_sd, "field 'itemPic'");
    view = finder.findRequiredView(source, R.id.main_top_circle_item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.main_top_circle_item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.main_top_circle_item_pop, "field 'itemPop'");
    target.itemPop = finder.castView(view, R.id.main_top_circle_item_pop, "field 'itemPop'");
  }

  /**
   * Releases the view references so the target no longer holds them.
   */
  @Override public void unbind(T target) {
    target.main_top_circle_item_pop_ll = null;
    target.itemPic = null;
    target.itemTitle = null;
    target.itemPop = null;
  }
}
