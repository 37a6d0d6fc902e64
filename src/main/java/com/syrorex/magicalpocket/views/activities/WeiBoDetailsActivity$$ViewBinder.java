/*
 * Connects an inflated WeiBoDetailsActivity layout to the activity's view fields and its
 * back-button handler, then releases those fields again. bind looks up each id on the source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it
 * directly in the activity's package-private fields, which is why this class sits in the same
 * package. unbind is meant to follow bind and sets each of those fields back to null so the
 * activity no longer references the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Typed on the activity class or a subclass so bind and unbind can reach its fields without casts.
 */
public class WeiBoDetailsActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.WeiBoDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are looked up in a fixed order: fourteen required views first, then four optional ones,
   * then the back button's click handler; source is the root the Finder searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these views stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
    target.mark_content_top_sourceLogo_draweeView = finder.castView(view, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
    view = finder.findRequiredView(source, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
    target.mark_content_top_sourceName_tv = finder.castView(view, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    target.fragment_follow_moments_list_item_more_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
    target.mark_content_top_readlength = finder.castView(view, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
    view = finder.findRequiredView(source, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
    target.mark_content_top_ll3 = finder.castView(view, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
    view = finder.findRequiredView(source, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
    target.mark_content_top_url_tv = finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    target.fragment_follow_moments_share_ll = finder.castView(view, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_iv, "field 'fragment_follow_moments_share_iv'");
    target.fragment_follow_moments_share_iv = finder.castView(view, R.id.fragment_follow_moments_share_iv, "field 'fragment_follow_moments_share_iv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    target.fragment_follow_moments_share_num = finder.castView(view, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    target.fragment_follow_moments_comment_ll = finder.castView(view, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    target.fragment_follow_moments_comment_num = finder.castView(view, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    target.fragment_follow_moments_collect_ll = finder.castView(view, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    target.fragment_follow_moments_collect_num = finder.castView(view, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    target.fragment_follow_moments_collect_iv = finder.castView(view, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    // The like row and the list are optional: when the layout has no view with the id,
    // findOptionalView returns null and no error is raised.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_ll, null);
    // castView passes a null view through, so the field ends up null and activity code touching it
    // has to allow for that; a view of the wrong type raises an error naming the field.
    target.fragment_follow_moments_like_ll = finder.castView(view, R.id.fragment_follow_moments_like_ll, "field 'fragment_follow_moments_like_ll'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_iv, null);
    target.fragment_follow_moments_like_iv = finder.castView(view, R.id.fragment_follow_moments_like_iv, "field 'fragment_follow_moments_like_iv'");
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_num, null);
    target.fragment_follow_moments_like_num = finder.castView(view, R.id.fragment_follow_moments_like_num, "field 'fragment_follow_moments_like_num'");
    view = finder.findOptionalView(source, R.id.dynamic_rv, null);
    target.dynamic_rv = finder.castView(view, R.id.dynamic_rv, "field 'dynamic_rv'");
    // The back button is not kept in a field; it is looked up only to attach the click handler,
    // and its description names the method for the error if the id is missing.
    view = finder.findRequiredView(source, R.id.return_image_btn, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind filled, in the same order; optional fields that were
   * never found are simply set to null again.
   */
  @Override public void unbind(T target) {
    target.mark_content_top_sourceLogo_draweeView = null;
    target.mark_content_top_sourceName_tv = null;
    target.fragment_follow_moments_list_item_more_iv = null;
    target.mark_content_top_readlength = null;
    target.mark_content_top_ll3 = null;
    target.mark_content_top_url_tv = null;
    target.fragment_follow_moments_share_ll = null;
    target.fragment_follow_moments_share_iv = null;
    target.fragment_follow_moments_share_num = null;
    target.fragment_follow_moments_comment_ll = null;
    target.fragment_follow_moments_comment_num = null;
    target.fragment_follow_moments_collect_ll = null;
    target.fragment_follow_moments_collect_num = null;
    target.fragment_follow_moments_collect_iv = null;
    target.fragment_follow_moments_like_ll = null;
    target.fragment_follow_moments_like_iv = null;
    target.fragment_follow_moments_like_num = null;
    target.dynamic_rv = null;
  }
}
