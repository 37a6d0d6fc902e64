/*
 * Binds the seven views of a CommentItemAdapter reply row to the holder's fields when
 * ButterKnife.bind runs in the holder's constructor: the reply text, its picture and container,
 * the nested goods list, and the expand/collapse bar with its label and arrow. Each lookup is
 * optional, so an id absent from the row layout leaves its field null instead of failing. unbind
 * clears every field so the holder no longer keeps the row's views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CommentItemAdapter$ViewHolder$$ViewBinder<T extends CommentItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks are keyed by the R.id names, so renaming a field or a layout id in
    // CommentItemAdapter's row layout means changing both the lookup and the cast message here.
    view = finder.findOptionalView(source, R.id.comment_reply_content, null);
    target.comment_reply_content = finder.castView(view, R.id.comment_reply_content, "field 'comment_reply_content'");
    view = finder.findOptionalView(source, R.id.comment_reply_content_sd, null);
    target.comment_reply_content_sd = finder.castView(view, R.id.comment_reply_content_sd, "field 'comment_reply_content_sd'");
    view = finder.findOptionalView(source, R.id.comment_reply_content_ll, null);
    target.comment_reply_content_ll = finder.castView(view, R.id.comment_reply_content_ll, "field 'comment_reply_content_ll'");
    // The nested RecyclerView bound here is the one CommentItemAdapter fills with a
    // CommentGoodItemAdapter for each reply that has goods.
    view = finder.findOptionalView(source, R.id.comment_reply_item_good_recycler_view, null);
    target.comment_reply_item_good_recycler_view = finder.castView(view, R.id.comment_reply_item_good_recycler_view, "field 'comment_reply_item_good_recycler_view'");
    view = finder.findOptionalView(source, R.id.comment_reply_item_good_bottom_ll, null);
    target.comment_reply_item_good_bottom_ll = finder.castView(view, R.id.comment_reply_item_good_bottom_ll, "field 'comment_reply_item_good_bottom_ll'");
    view = finder.findOptionalView(source, R.id.comment_reply_item_good_bottom_tv, null);
    target.comment_reply_item_good_bottom_tv = finder.castView(view, R.id.comment_reply_item_good_bottom_tv, "field 'comment_reply_item_good_bottom_tv'");
    view = finder.findOptionalView(source, R.id.comment_reply_item_good_bottom_iv, null);
    target.comment_reply_item_good_bottom_iv = finder.castView(view, R.id.comment_reply_item_good_bottom_iv, "field 'comment_reply_item_good_bottom_iv'");
  }

  /**
   * Clears all seven references that bind set.
   */
  @Override public void unbind(T target) {
    target.comment_reply_content = null;
    target.comment_reply_content_sd = null;
    target.comment_reply_content_ll = null;
    target.comment_reply_item_good_recycler_view = null;
    target.comment_reply_item_good_bottom_ll = null;
    target.comment_reply_item_good_bottom_tv = null;
    target.comment_reply_item_good_bottom_iv = null;
  }
}
