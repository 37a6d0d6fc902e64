/*
 * Generated-style view binder for the comment detail screen. bind looks up each required view in
 * source by resource id, casts it to the field's declared type and stores it on the activity. It
 * wires three click listeners that all call target.click, which then branches on the clicked
 * view's id. unbind clears the stored fields so the activity no longer holds its views.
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

/**
 * Binder parameterised on the activity type, so the same binding also serves subclasses of
 * CommentDetailsActivity.
 */
public class CommentDetailsActivity$$ViewBinder<T extends CommentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field in that error, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'commonTitleLine'");
    // commonTitleLine is declared as a plain View, so no castView step is needed.
    target.commonTitleLine = view;
    view = finder.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead'");
    target.ivPersonHead = finder.castView(view, R.id.iv_person_head, "field 'ivPersonHead'");
    view = finder.findRequiredView(source, R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'");
    target.activityCommentDetailsListRv = finder.castView(view, R.id.activity_comment_details_list_rv, "field 'activityCommentDetailsListRv'");
    view = finder.findRequiredView(source, R.id.activity_comment_details_list_sf, "field 'activityCommentDetailsListSf'");
    target.activityCommentDetailsListSf = finder.castView(view, R.id.activity_comment_details_list_sf, "field 'activityCommentDetailsListSf'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.activity_comment_details_tv_comment, "field 'activityCommentDetailsTvComment' and method 'click'");
    target.activityCommentDetailsTvComment = finder.castView(view, R.id.activity_comment_details_tv_comment, "field 'activityCommentDetailsTvComment'");
    // The comment button is both a bound field and a click target. DebouncingOnClickListener drops
    // rapid repeat taps, so one quick double tap cannot open two input popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_details_head_sv, "field 'comment_details_head_sv'");
    target.comment_details_head_sv = finder.castView(view, R.id.comment_details_head_sv, "field 'comment_details_head_sv'");
    view = finder.findRequiredView(source, R.id.activity_comment_details_ll_content_linear, "field 'activity_comment_details_ll_content_linear'");
    target.activity_comment_details_ll_content_linear = finder.castView(view, R.id.activity_comment_details_ll_content_linear, "field 'activity_comment_details_ll_content_linear'");
    // The return button and the content row only get a click listener and are not kept in a field;
    // click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_comment_details_ll_content, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are nulled; the click listeners set in bind stay attached to their
    // views.
    target.commonTitleTv = null;
    target.commonTitleLine = null;
    target.ivPersonHead = null;
    target.activityCommentDetailsListRv = null;
    target.activityCommentDetailsListSf = null;
    target.commentTitle = null;
    target.activityCommentDetailsTvComment = null;
    target.comment_details_head_sv = null;
    target.activity_comment_details_ll_content_linear = null;
  }
}
