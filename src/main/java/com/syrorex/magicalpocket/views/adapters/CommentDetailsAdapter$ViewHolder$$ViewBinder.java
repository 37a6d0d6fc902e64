/*
 * Connects the views of one comment-list row to the fields of CommentDetailsAdapter.ViewHolder and
 * later clears those fields. The ButterKnife.bind call in the holder's constructor locates this
 * class by its name and runs bind, which looks up each view id in the row's view and stores the
 * result in the matching holder field. The lookups are optional, so an id that a layout lacks
 * leaves its field null rather than failing. unbind is the reverse step and clears every field
 * that bind sets.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * Typed on the holder so bind and unbind can write its package-private fields directly;
 * ButterKnife only reaches it through the ViewBinder interface.
 */
public class CommentDetailsAdapter$ViewHolder$$ViewBinder<T extends CommentDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row's item view passed from the holder constructor, and the finder searches
   * it by id. Each pair of lines looks up one id and then assigns it with castView, whose text
   * names the field in the error raised if the found view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Optional lookup, so both the footer layout and the comment-body layout can share this holder
    // without failing on ids they lack.
    view = finder.findOptionalView(source, R.id.comment_view_header_head_iv, null);
    target.commentViewHeaderHeadIv = finder.castView(view, R.id.comment_view_header_head_iv, "field 'commentViewHeaderHeadIv'");
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
    view = finder.findOptionalView(source, R.id.comment_tv_content_rl, null);
    target.comment_tv_content_rl = finder.castView(view, R.id.comment_tv_content_rl, "field 'comment_tv_content_rl'");
    view = finder.findOptionalView(source, R.id.comment_tv_name, null);
    target.commentTvName = finder.castView(view, R.id.comment_tv_name, "field 'commentTvName'");
    view = finder.findOptionalView(source, R.id.comment_tv_content, null);
    target.commentTvContent = finder.castView(view, R.id.comment_tv_content, "field 'commentTvContent'");
    view = finder.findOptionalView(source, R.id.comment_tv_time, null);
    target.commentTvTime = finder.castView(view, R.id.comment_tv_time, "field 'commentTvTime'");
    view = finder.findOptionalView(source, R.id.comment_iv_point, null);
    target.commentIvPoint = finder.castView(view, R.id.comment_iv_point, "field 'commentIvPoint'");
    view = finder.findOptionalView(source, R.id.comment_tv_num, null);
    target.commentTvNum = finder.castView(view, R.id.comment_tv_num, "field 'commentTvNum'");
    view = finder.findOptionalView(source, R.id.comment_ll_point, null);
    target.commentLlPoint = finder.castView(view, R.id.comment_ll_point, "field 'commentLlPoint'");
    view = finder.findOptionalView(source, R.id.view_bottom, null);
    // viewBottom is declared as a plain View, so the found view is stored without a cast.
    target.viewBottom = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.comment_item_good_recycler_view, null);
    target.comment_item_good_recycler_view = finder.castView(view, R.id.comment_item_good_recycler_view, "field 'comment_item_good_recycler_view'");
    view = finder.findOptionalView(source, R.id.comment_item_recycler_view, null);
    target.comment_item_recycler_view = finder.castView(view, R.id.comment_item_recycler_view, "field 'comment_item_recycler_view'");
    view = finder.findOptionalView(source, R.id.comment_item_good_bottom_ll, null);
    target.comment_item_good_bottom_ll = finder.castView(view, R.id.comment_item_good_bottom_ll, "field 'comment_item_good_bottom_ll'");
    view = finder.findOptionalView(source, R.id.comment_item_good_bottom_tv, null);
    target.comment_item_good_bottom_tv = finder.castView(view, R.id.comment_item_good_bottom_tv, "field 'comment_item_good_bottom_tv'");
    view = finder.findOptionalView(source, R.id.comment_item_good_bottom_iv, null);
    target.comment_item_good_bottom_iv = finder.castView(view, R.id.comment_item_good_bottom_iv, "field 'comment_item_good_bottom_iv'");
    view = finder.findOptionalView(source, R.id.comment_item_reply_num, null);
    target.comment_item_reply_num = finder.castView(view, R.id.comment_item_reply_num, "field 'comment_item_reply_num'");
    view = finder.findOptionalView(source, R.id.comment_item_reply_ll, null);
    target.comment_item_reply_ll = finder.castView(view, R.id.comment_item_reply_ll, "field 'comment_item_reply_ll'");
    view = finder.findOptionalView(source, R.id.comment_item_reply_linear, null);
    target.comment_item_reply_linear = finder.castView(view, R.id.comment_item_reply_linear, "field 'comment_item_reply_linear'");
    view = finder.findOptionalView(source, R.id.comment_tag_tv, null);
    target.comment_tag_tv = finder.castView(view, R.id.comment_tag_tv, "field 'comment_tag_tv'");
    view = finder.findOptionalView(source, R.id.comment_tag_good_tv, null);
    target.comment_tag_good_tv = finder.castView(view, R.id.comment_tag_good_tv, "field 'comment_tag_good_tv'");
    view = finder.findOptionalView(source, R.id.comment_tv_content_sd, null);
    target.comment_tv_content_sd = finder.castView(view, R.id.comment_tv_content_sd, "field 'comment_tv_content_sd'");
  }

  /**
   * Nulls the same 22 fields that bind assigns, in the same order, so the holder stops referencing
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.commentViewHeaderHeadIv = null;
    target.rl_root = null;
    target.comment_tv_content_rl = null;
    target.commentTvName = null;
    target.commentTvContent = null;
    target.commentTvTime = null;
    target.commentIvPoint = null;
    target.commentTvNum = null;
    target.commentLlPoint = null;
    target.viewBottom = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.comment_item_good_recycler_view = null;
    target.comment_item_recycler_view = null;
    target.comment_item_good_bottom_ll = null;
    target.comment_item_good_bottom_tv = null;
    target.comment_item_good_bottom_iv = null;
    target.comment_item_reply_num = null;
    target.comment_item_reply_ll = null;
    target.comment_item_reply_linear = null;
    target.comment_tag_tv = null;
    target.comment_tag_good_tv = null;
    target.comment_tv_content_sd = null;
  }
}
