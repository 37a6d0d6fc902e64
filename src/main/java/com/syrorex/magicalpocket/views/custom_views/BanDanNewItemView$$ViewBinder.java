/*
 * Connects BanDanNewItemView's four view fields to the children with matching ids: a pop
 * container, an image, a title and a pop text. bind finds each id in source, throws with the field
 * description if one is missing or of the wrong type, and casts it; unbind sets the same four
 * fields to null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class BanDanNewItemView$$ViewBinder<T extends BanDanNewItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    target.main_top_circle_item_pop_ll = finder.castView(view, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    // Field names differ from ids here: itemPic is bound to main_top_circle_item_sd.
    view = finder.findRequiredView(source, R.id.main_top_circle_item_sd, "field 'itemPic'");
    target.itemPic = finder.castView(view, R.id.main_top_circle_item_sd, "field 'itemPic'");
    view = finder.findRequiredView(source, R.id.main_top_circle_item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.main_top_circle_item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.main_top_circle_item_pop, "field 'itemPop'");
    target.itemPop = finder.castView(view, R.id.main_top_circle_item_pop, "field 'itemPop'");
  }

  @Override public void unbind(T target) {
    target.main_top_circle_item_pop_ll = null;
    target.itemPic = null;
    target.itemTitle = null;
    target.itemPop = null;
  }
}
