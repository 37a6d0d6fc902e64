/*
 * Binds the web view and title text of AliSdkWebViewProxyActivity, and routes taps on the title
 * bar's return button to its onClick through a debounced listener. unbind nulls the two fields;
 * the return button is never kept in a field.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class AliSdkWebViewProxyActivity$$ViewBinder<T extends AliSdkWebViewProxyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.common_title_tv = null;
  }
}
