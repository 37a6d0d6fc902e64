/*
 * Fills the four view fields of a ShareWebView from the views in its inflated hierarchy, looking
 * each one up by resource id and casting it to the field's type, and sets them back to null on
 * unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShareWebView$$ViewBinder<T extends ShareWebView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists; the third argument names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.hong_bao_sd, "field 'hong_bao_sd'");
    target.hong_bao_sd = finder.castView(view, R.id.hong_bao_sd, "field 'hong_bao_sd'");
    view = finder.findRequiredView(source, R.id.share_new_web_include, "field 'share_new_web_include'");
    target.share_new_web_include = finder.castView(view, R.id.share_new_web_include, "field 'share_new_web_include'");
    view = finder.findRequiredView(source, R.id.webView_fl, "field 'webView_fl'");
    target.webView_fl = finder.castView(view, R.id.webView_fl, "field 'webView_fl'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Dropping the references lets the target stop holding its views.
   */
  @Override public void unbind(T target) {
    target.hong_bao_sd = null;
    target.share_new_web_include = null;
    target.webView_fl = null;
    target.webView = null;
  }
}
