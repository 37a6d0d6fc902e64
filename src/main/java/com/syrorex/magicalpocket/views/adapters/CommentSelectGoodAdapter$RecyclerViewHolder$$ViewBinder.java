/*
 * Connects the view fields of CommentSelectGoodAdapter.RecyclerViewHolder to the views of an
 * inflated row, and clears them again. Each lookup goes through findOptionalView, because one
 * holder class is built over four different row layouts and each layout carries only some of these
 * ids. A field whose id is absent is left null instead of failing. bind runs when the holder's
 * constructor calls ButterKnife.bind, and unbind nulls the same nine fields.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CommentSelectGoodAdapter$RecyclerViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.CommentSelectGoodAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id yields null here, and casting a null leaves the field null, so code that uses
    // these fields must null-check them.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_image, null);
    target.comment_select_good_item_image = finder.castView(view, R.id.comment_select_good_item_image, "field 'comment_select_good_item_image'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_title, null);
    target.comment_select_good_item_title = finder.castView(view, R.id.comment_select_good_item_title, "field 'comment_select_good_item_title'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_price, null);
    target.comment_select_good_item_price = finder.castView(view, R.id.comment_select_good_item_price, "field 'comment_select_good_item_price'");
    view = finder.findOptionalView(source, R.id.modify_first_pic_item_select_iv, null);
    target.modify_first_pic_item_select_iv = finder.castView(view, R.id.modify_first_pic_item_select_iv, "field 'modify_first_pic_item_select_iv'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_cl, null);
    target.comment_select_good_item_cl = finder.castView(view, R.id.comment_select_good_item_cl, "field 'comment_select_good_item_cl'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_ll, null);
    target.comment_select_good_item_ll = finder.castView(view, R.id.comment_select_good_item_ll, "field 'comment_select_good_item_ll'");
    // The top overlay needs no specific view class, so it is stored as a plain View without a
    // cast.
    view = finder.findOptionalView(source, R.id.comment_select_good_item_top, null);
    target.comment_select_good_item_top = view;
  }

  /**
   * Nulls exactly the fields that bind set, which releases the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.comment_select_good_item_image = null;
    target.comment_select_good_item_title = null;
    target.comment_select_good_item_price = null;
    target.modify_first_pic_item_select_iv = null;
    target.comment_select_good_item_cl = null;
    target.comment_select_good_item_ll = null;
    target.comment_select_good_item_top = null;
  }
}
