/*
 * Binds the comment fragment's views after inflation: bind finds four required views by id in the
 * source, stores them on the target, and routes debounced taps on the comment box to target.click.
 * unbind nulls the same four fields so the target stops holding the views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import com.syrorex.magicalpocket.R;

public class NewDynamicCommentFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.NewDynamicCommentFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, so all four ids must be in the inflated layout;
   * the quoted strings only label the field in that failure.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'");
    target.activityCommentDetailsListRv = finder.castView(view, R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'");
    view = finder.findRequiredView(source, R.id.comment_details_head_sv, "field 'comment_details_head_sv'");
    target.comment_details_head_sv = finder.castView(view, R.id.comment_details_head_sv, "field 'comment_details_head_sv'");
    view = finder.findRequiredView(source, R.id.activity_comment_details_tv_comment, "field 'activity_comment_details_tv_comment' and method 'click'");
    target.activity_comment_details_tv_comment = finder.castView(view, R.id.activity_comment_details_tv_comment, "field 'activity_comment_details_tv_comment'");
    // The listener goes on the view just stored in the field, so target.click receives that same
    // view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.like_and_commend_bottom_line_1, "field 'like_and_commend_bottom_line_1'");
    // The divider is stored as a plain View, so no cast is needed.
    target.like_and_commend_bottom_line_1 = view;
  }

  @Override public void unbind(T target) {
    target.activityCommentDetailsListRv = null;
    target.comment_details_head_sv = null;
    target.activity_comment_details_tv_comment = null;
    target.like_and_commend_bottom_line_1 = null;
  }
}
