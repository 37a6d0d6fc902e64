/*
 * Binds the five views of a CommentGoodItemAdapter row to the holder's fields when
 * ButterKnife.bind(this, itemView) runs in the holder's constructor, and unbind clears them again.
 * Each view is looked up with findOptionalView, so an id missing from the inflated layout leaves
 * its field null instead of failing. This matters because the adapter inflates one of two
 * different row layouts.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CommentGoodItemAdapter$ViewHolder$$ViewBinder<T extends CommentGoodItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks are keyed by the R.id names, so renaming a holder field or a layout id means changing
    // both the lookup and the cast message here.
    view = finder.findOptionalView(source, R.id.comment_good_item_good_title_tv, null);
    target.comment_good_item_good_title_tv = finder.castView(view, R.id.comment_good_item_good_title_tv, "field 'comment_good_item_good_title_tv'");
    view = finder.findOptionalView(source, R.id.comment_good_item_yuanjia, null);
    target.comment_good_item_yuanjia = finder.castView(view, R.id.comment_good_item_yuanjia, "field 'comment_good_item_yuanjia'");
    view = finder.findOptionalView(source, R.id.comment_good_item_quanhoujia, null);
    target.comment_good_item_quanhoujia = finder.castView(view, R.id.comment_good_item_quanhoujia, "field 'comment_good_item_quanhoujia'");
    view = finder.findOptionalView(source, R.id.comment_good_item_good_look, null);
    target.comment_good_item_good_look = finder.castView(view, R.id.comment_good_item_good_look, "field 'comment_good_item_good_look'");
    view = finder.findOptionalView(source, R.id.comment_good_item_iv, null);
    target.comment_good_item_iv = finder.castView(view, R.id.comment_good_item_iv, "field 'comment_good_item_iv'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.comment_good_item_good_title_tv = null;
    target.comment_good_item_yuanjia = null;
    target.comment_good_item_quanhoujia = null;
    target.comment_good_item_good_look = null;
    target.comment_good_item_iv = null;
  }
}
