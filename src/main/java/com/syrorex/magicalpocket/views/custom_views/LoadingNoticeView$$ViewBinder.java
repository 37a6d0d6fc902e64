/*
 * Assigns the notice text switcher and close icon of a LoadingNoticeView by id when ButterKnife
 * binds it, and nulls both on unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class LoadingNoticeView$$ViewBinder<T extends LoadingNoticeView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the layout, and otherwise casts the found view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.loading_notice_tv, "field 'loading_notice_tv'");
    target.loading_notice_tv = finder.castView(view, R.id.loading_notice_tv, "field 'loading_notice_tv'");
    view = finder.findRequiredView(source, R.id.loading_notice_close, "field 'loading_notice_close'");
    target.loading_notice_close = finder.castView(view, R.id.loading_notice_close, "field 'loading_notice_close'");
  }

  @Override
  public void unbind(T target) {
    target.loading_notice_tv = null;
    target.loading_notice_close = null;
  }
}
