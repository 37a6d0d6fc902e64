/*
 * Generated ButterKnife binder for CommentReplyActivity. bind looks up each annotated view in the
 * source by resource id, casts it to the field's declared type and stores it on the target
 * activity. It then attaches debouncing click listeners that route three clickable ids to the
 * target's single click(View) method, which switches on the view id. unbind nulls the stored view
 * fields so the activity no longer holds them, but it leaves the click listeners on the views.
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

public class CommentReplyActivity$$ViewBinder<T extends CommentReplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that includes the quoted description when the id is
   * absent from the inflated layout, so any layout change must keep every id below.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'commonTitleLine'");
    // commonTitleLine is declared as a plain View, so it is stored without a cast.
    target.commonTitleLine = view;
    view = finder.findRequiredView(source, R.id.reply_details_head_sv, "field 'reply_details_head_sv'");
    target.reply_details_head_sv = finder.castView(view, R.id.reply_details_head_sv, "field 'reply_details_head_sv'");
    view = finder.findRequiredView(source, R.id.activity_reply_details_list_rv, "field 'activityReplyDetailsListRv'");
    target.activityReplyDetailsListRv = finder.castView(view, R.id.activity_reply_details_list_rv, "field 'activityReplyDetailsListRv'");
    view = finder.findRequiredView(source, R.id.activity_reply_details_list_sf, "field 'activityReplyDetailsListSf'");
    target.activityReplyDetailsListSf = finder.castView(view, R.id.activity_reply_details_list_sf, "field 'activityReplyDetailsListSf'");
    view = finder.findRequiredView(source, R.id.iv_person_head, "field 'ivPersonHead'");
    target.ivPersonHead = finder.castView(view, R.id.iv_person_head, "field 'ivPersonHead'");
    view = finder.findRequiredView(source, R.id.activity_comment_reply_ll_content_linear, "field 'activity_comment_reply_ll_content_linear'");
    target.activity_comment_reply_ll_content_linear = finder.castView(view, R.id.activity_comment_reply_ll_content_linear, "field 'activity_comment_reply_ll_content_linear'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    // The description names the method, not a field, because this view is only wired for clicks
    // and is never stored on the target.
    view = finder.findRequiredView(source, R.id.activity_reply_details_tv_comment, "method 'click'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been
    // dispatched, so a fast double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.activity_comment_reply_ll_content, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0
          );
        }
      });
    // All three listeners pass the tapped view through, and the activity's click tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eight stored fields are cleared here; the listeners set in bind stay attached to
    // their views.
    target.commonTitleTv = null;
    target.commonTitleLine = null;
    target.reply_details_head_sv = null;
    target.activityReplyDetailsListRv = null;
    target.activityReplyDetailsListSf = null;
    target.ivPersonHead = null;
    target.activity_comment_reply_ll_content_linear = null;
    target.commentTitle = null;
  }
}
