/*
 * Wires the comment-details screen's views into its activity. bind looks up each required view by
 * id in source, casts it to the field's type and stores it on target; ButterKnife's
 * findRequiredView fails with the given description when an id is missing from the layout. Three
 * views (the comment box, the content block and the back button) get debounced click listeners
 * that all call target.click, which tells them apart by view id. unbind clears the stored fields
 * but leaves the listeners on the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class CommentDetailsBaoLiaoActivity$$ViewBinder<T extends CommentDetailsBaoLiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field type, so a layout that uses a different
    // widget for this id fails here rather than at first use.
    target.commonTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'"), R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleLine = (View) finder.findRequiredView(source, R.id.common_title_line, "field 'commonTitleLine'");
    target.activityCommentDetailsListRv = (LoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'"), R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'");
    target.activityCommentDetailsListSf = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_comment_details_list_sf, "field 'activityCommentDetailsListSf'"), R.id.activity_comment_details_list_sf, "field 'activityCommentDetailsListSf'");
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance the field holds.
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_comment_details_tv_comment, "field 'activityCommentDetailsTvComment' and method 'click'");
    target.activityCommentDetailsTvComment = (TextView) finder.castView(view, R.id.activity_comment_details_tv_comment, "field 'activityCommentDetailsTvComment'");
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.comment_details_head_sv = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.comment_details_head_sv, "field 'comment_details_head_sv'"), R.id.comment_details_head_sv, "field 'comment_details_head_sv'");
    target.activity_comment_details_ll_content_linear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_comment_details_ll_content_linear, "field 'activity_comment_details_ll_content_linear'"), R.id.activity_comment_details_ll_content_linear, "field 'activity_comment_details_ll_content_linear'");
    view = (View) finder.findRequiredView(source, R.id.activity_comment_details_ll_content, "field 'activity_comment_details_ll_content' and method 'click'");
    target.activity_comment_details_ll_content = (LinearLayout) finder.castView(view, R.id.activity_comment_details_ll_content, "field 'activity_comment_details_ll_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Fields are nulled in the same set that bind assigned; the back button is absent because it was
   * never stored.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.commonTitleLine = null;
    target.activityCommentDetailsListRv = null;
    target.activityCommentDetailsListSf = null;
    target.activityCommentDetailsTvComment = null;
    target.comment_details_head_sv = null;
    target.activity_comment_details_ll_content_linear = null;
    target.activity_comment_details_ll_content = null;
  }
}
