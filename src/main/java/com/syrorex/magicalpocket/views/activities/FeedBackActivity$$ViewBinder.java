/*
 * Connects the feedback layout to FeedBackActivity. bind fills seven view fields and sends clicks
 * on four views (the phone field, the back button, the submit button and the support image) to the
 * activity's onClick, which switches on the view id. unbind clears the seven fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source and quotes the description in that
   * error, so every id here must exist in the layout handed to bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.feedback_title, "field 'feedback_title'");
    target.feedback_title = finder.castView(view, R.id.feedback_title, "field 'feedback_title'");
    view = finder.findRequiredView(source, R.id.feedback_recycler_view, "field 'feedback_recycler_view'");
    target.feedback_recycler_view = finder.castView(view, R.id.feedback_recycler_view, "field 'feedback_recycler_view'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
    target.feedback_content = finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
    // The phone field is both stored and made clickable, which is why its description names a
    // field and a method; one lookup serves both.
    view = finder.findRequiredView(source, R.id.feedback_phone_number, "field 'feedback_phone_number' and method 'onClick'");
    target.feedback_phone_number = finder.castView(view, R.id.feedback_phone_number, "field 'feedback_phone_number'");
    // The debouncing listener drops a repeat click until the main thread has run again, so a
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_contact_information, "field 'feedback_contact_information'");
    target.feedback_contact_information = finder.castView(view, R.id.feedback_contact_information, "field 'feedback_contact_information'");
    view = finder.findRequiredView(source, R.id.feedback_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.feedback_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back_kefu_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.feedback_title = null;
    target.feedback_recycler_view = null;
    target.feedback_content = null;
    target.feedback_phone_number = null;
    target.feedback_contact_information = null;
    target.mScrollView = null;
  }
}
