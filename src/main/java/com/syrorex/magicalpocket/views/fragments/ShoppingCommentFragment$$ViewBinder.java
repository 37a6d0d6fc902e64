/*
 * Wires a ShoppingCommentFragment to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching fragment field. It also attaches a debounced click
 * listener that forwards to the fragment's onClick. unbind clears the same view fields. bind must
 * run on the inflated layout before the fields are read.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShoppingCommentFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.ShoppingCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_item_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.shopping_mark_comment_item_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.shopping_mark_comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_item_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.shopping_mark_comment_item_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_item_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.shopping_mark_comment_item_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_item_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.shopping_mark_comment_item_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.shopping_comment_tag_flow, "field 'shopping_comment_tag_flow'");
    target.shopping_comment_tag_flow = finder.castView(view, R.id.shopping_comment_tag_flow, "field 'shopping_comment_tag_flow'");
    // The row view is looked up only to attach the listener and is not stored, so unbind has
    // nothing to clear for it and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.shopping_mark_comment_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops clicks that arrive in rapid succession, so onClick runs
        // once per tap.
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the six view fields are nulled; the fragment's data, adapters and listener are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.commentNum = null;
    target.headView = null;
    target.nameTv = null;
    target.titleTv = null;
    target.shopping_comment_tag_flow = null;
  }
}
